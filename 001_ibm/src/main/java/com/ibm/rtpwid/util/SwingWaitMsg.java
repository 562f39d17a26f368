/*
 * Builds a borderless window, owned by a frame, that shows an icon beside a column of message
 * lines. Each newline-separated part of the message becomes its own bold dark-blue label padded
 * with two spaces, with blank labels above and below the text. Both constructors build the whole
 * window at once through waitMsg and place it over the centre of the frame. The window stays
 * hidden until setVisible(true) is called, and dispose releases it.
 */
package com.ibm.rtpwid.util;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.Image;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JWindow;

/**
 * Borderless wait message window with an icon, centered on its parent frame
 */
public class SwingWaitMsg
{
	private Frame m_frame;
	private JWindow m_msgWindow;
	private Vector m_vLabels;
	private JPanel m_msgPanel;
        /**
         * Default font of 14-point bold sans serif, replaced only when the four-argument
         * constructor supplies a font.
         */
        Font m_msgFont = new Font("SansSerif", Font.BOLD, 14);


	public SwingWaitMsg(String sMsg, Image iIcon, Frame myframe, Font font)
        {
          // This must run before waitMsg, because the labels read m_msgFont while they are being
          // built.
          m_msgFont = font;
	  waitMsg(sMsg, iIcon, myframe);
	}

	public SwingWaitMsg(String sMsg, Image iIcon, Frame myframe)
        {
	  waitMsg(sMsg, iIcon, myframe);
	}


        private void waitMsg(String sMsg, Image iIcon, Frame myframe)
	{
    	   m_frame = myframe;
	   m_msgWindow = new JWindow(m_frame);
	   m_vLabels = splitString( sMsg );
    	   // Zero rows and one column gives a single column that grows with each label, and every
    	   // row gets the same height.
    	   m_msgPanel = new JPanel(new GridLayout(0,1));
	
	   // Blank labels at the top and bottom act as vertical padding around the text.
	   m_msgPanel.add( new JLabel(" "));

	   for( int i=0; i < m_vLabels.size(); i++ )
	   {
		 JLabel nextLine = new JLabel((String)m_vLabels.elementAt(i));
                 nextLine.setFont( m_msgFont );
                 nextLine.setForeground(Color.blue.darker().darker());
		 m_msgPanel.add( nextLine );
	   }
	
	   m_msgPanel.add(new JLabel(" "));
	
	   JLabel imageLabel = new JLabel( new ImageIcon(iIcon) );

    	   JPanel biggerPanel = new JPanel();
	   biggerPanel.add(imageLabel);
	   biggerPanel.add(m_msgPanel);

	   biggerPanel.setBorder(BorderFactory.createRaisedBevelBorder());

	   m_msgWindow.getContentPane().add(biggerPanel,
                                              BorderLayout.CENTER);

	   centerWindow();

	}
    
    private void centerWindow()
    {
	// center onscreen
    	Dimension labelSize = m_msgWindow.getPreferredSize();

	// Uses the preferred size, before pack. For a frame at (100,50) sized 800x600 and a window of
	// 300x120, the window goes to x=100+400-150=350 and y=50+300-60=290.
	m_msgWindow.setLocation(  m_frame.getLocation().x +
                              (m_frame.getSize().width/ 2 - labelSize.width / 2),
                            m_frame.getLocation().y +
                              (m_frame.getSize().height/ 2 - labelSize.height / 2) );
	// pack sets the window to its preferred size and keeps the location set above.
	m_msgWindow.pack();


    }

    private Vector splitString( String sLongString )
    {
	Vector messageVector = new Vector();
	int iBreakPt;

	// For "Please wait\nLoading" this yields "  Please wait  " and "  Loading  ". A trailing
	// newline adds a last line of four spaces.
	while( sLongString.indexOf("\n") > -1 )
	{
		iBreakPt = sLongString.indexOf("\n");
		String tempSubstring = sLongString.substring(0,iBreakPt);

		if ( iBreakPt + 1 <= sLongString.length() )
		{ 	sLongString = sLongString.substring(iBreakPt+1); }
		else
		{	sLongString = ""; }

		messageVector.addElement( new StringBuffer("  ").append(tempSubstring).append("  ").toString() );
	}
	// The part after the last newline is always added, so the result has at least one line.
	messageVector.addElement( new StringBuffer("  ").append(sLongString).append("  ").toString() );

	return messageVector;
	
    }

	public void setVisible( boolean bShow )
	{
		m_msgWindow.setVisible( bShow );
	}

	public void dispose()
	{
		m_msgWindow.dispose();
	}

	public void setLocation( int x, int y )
	{
		m_msgWindow.setLocation(x,y);

	}

	public Dimension getSize()
	{
		return( m_msgWindow.getSize() );
	}

}
