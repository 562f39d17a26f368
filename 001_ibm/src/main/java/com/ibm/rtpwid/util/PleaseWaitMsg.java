/*
 * Builds a light-grey panel that shows a message, possibly over several lines, centered over a
 * given frame, and adds it to that frame on construction. The constructor splits the text on
 * newlines, sizes itself from the widest line and the line count, and hands the lines and font to
 * an ImageCanvas child for drawing.
 */
package com.ibm.rtpwid.util;

import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Frame;
import java.awt.Panel;
import java.util.Locale;
import java.util.Vector;

public class PleaseWaitMsg extends Panel 
{


  private Font        msgFont;
  private ImageCanvas msgArea;

  public PleaseWaitMsg(String sMsg, Frame bFrame)
  {

      // sMsg must not be null, since splitString calls indexOf on it.
      Vector msgVector = splitString( sMsg );

      //Chinese (traditional or simplified), Japanese and Korean strings
      //use a plain font so DBCS characters can be displayed; all other
      //languages use bold.

      String sLang = Locale.getDefault().getLanguage();
      if( sLang.equals("zh") || sLang.equals("ja") || sLang.equals("ko"))
          msgFont = new Font("SansSerif", Font.PLAIN, 13);
      else
          msgFont = new Font("SansSerif", Font.BOLD, 13);

      setLayout(new FlowLayout(FlowLayout.CENTER));
      setBackground(Color.lightGray);

      FontMetrics fm = getFontMetrics( msgFont );
      int iMaxStringLength = 0;

      for (int i = 0; i < msgVector.size(); i++)
      {
	  iMaxStringLength = Math.max (iMaxStringLength, fm.stringWidth
				       ((String) msgVector.elementAt(i)));
      }

      // Two lines, the widest 200 px, font height 16: the panel is 220 by 42, and the canvas below
      // gets 220 by 37.
      setSize( iMaxStringLength + 20, fm.getHeight()*msgVector.size()+10 ); 
      // A 600-wide frame at x 100 and a 220-wide panel give x = (600 - 220) / 2 + 100 = 290.
      setLocation((bFrame.getSize().width - getSize().width) / 2 + bFrame.getLocation().x,
		  (bFrame.getSize().height - getSize().height) / 2 + bFrame.getLocation().y);	

      msgArea = new ImageCanvas( msgVector, msgFont );

      msgArea.setSize( iMaxStringLength + 20, fm.getHeight()*msgVector.size()+5 );

      bFrame.add( this );

      add( msgArea );

  }
      
  //Given a long (multi-line) string, the substring of each part
  //is added to a messageVector.

  private Vector splitString( String sLongString )
  {

      Vector messageVector = new Vector();

      // "a\nb" yields "a" and "b"; "a\n\nb" gives an empty middle entry, and a trailing newline
      // leaves a final empty string that still takes a line of height.
      while ( sLongString.indexOf( "\n" ) > -1 )
      {
	  int iBreakPt = sLongString.indexOf("\n");
	  String tempSubstring = sLongString.substring(0,iBreakPt);
	  if ( (iBreakPt + 1) <= sLongString.length() )
	  {
	      sLongString = sLongString.substring(iBreakPt+1);
	  } else {

	      sLongString = "";
	  
          }
	  messageVector.addElement( (Object) tempSubstring);
      }

      messageVector.addElement( sLongString );

      return ( messageVector );

  }

}
