/*
 * Draws one line of text across the width of a given panel, optionally centered and optionally
 * inside a pale rounded bubble. setText stores the text and paints at once, and paint always
 * clears to the panel's background first. The panel is also used for the preferred width, so it
 * must not be null.
 */
package com.ibm.rtpwid.util;

/**
 * Canvas with the information line
 */
public class InformationBar extends java.awt.Canvas
{
  static final String copyright =
  "\n\n(C) Copyright IBM Corp. 2001.\n" +
  "(C) Copyright Tivoli Systems Inc., an IBM Company 2001.\n\n";

  private java.awt.Panel panel;
  private String infotext;
  private java.awt.Font f;
  private java.awt.FontMetrics fm;
  private boolean bubbleText;
  private boolean centerText;

  /**
   * Generic information tip bar
   * @param              panel

   * @param              aBubbleText

   * @param              aCenterText

   */
  public InformationBar(final java.awt.Panel panel,
                        final boolean aBubbleText,
                        final boolean aCenterText)
  {
    this.panel = panel;
    this.bubbleText = aBubbleText;
    this.centerText = aCenterText;
    f = new java.awt.Font("Dialog", java.awt.Font.PLAIN, 12);
    fm = this.getFontMetrics(f);
  }


  /**
   * Sets text to the information line.
   * @param              aStr - String
   */
  public void setText(final String aStr) {
    infotext = aStr;
    // Paints straight away instead of waiting for repaint; if the canvas is not yet displayable,
    // getGraphics gives null and paint's catch swallows the resulting exception.
    paint(this.getGraphics());
  }


  /**
   * Updates text to the information line.
   * @param              g - Graphics
   */
  public void update(final java.awt.Graphics g) {
    try {
      paint(g);
    } catch(Exception e) {}
  }


  /**
   * Paint the information line
   * @param              g - Graphics
   */
  public void paint(final java.awt.Graphics g) {
    try {
      java.awt.Dimension d = getSize();
      g.setColor(this.panel.getBackground());
      // Clearing first erases any longer previous text, because update calls paint without the
      // usual clear.
      g.fillRect(0, 0, d.width, d.height);

      if ((infotext != null) && (infotext.length() > 0)) {
        int start = 0;
        if (centerText) {
          // Centers on the text width alone; with a width of 300 and text 100 wide, start is 100,
          // so the bubble is shifted right by its 20 pixels of padding.
          start = (d.width / 2) - (fm.stringWidth(infotext) / 2);
        }

        if (this.bubbleText) {
          g.setColor(new java.awt.Color(255, 255, 220));
          // The bubble is 20 pixels wider than the text, which gives 10 pixels each side to match
          // the start+10 text position below.
          g.fillRoundRect(start, 0,
                          fm.stringWidth(infotext)+20,
                          d.height-1, 20, 20);
          g.setColor(this.panel.getBackground().darker());
          g.drawRoundRect(start, 0,
                          fm.stringWidth(infotext)+20,
                          d.height-1, 20, 20);
        }
        g.setFont(f);
        g.setColor(java.awt.Color.black);
        // Font height minus descent puts the baseline at ascent plus leading, and the extra 2
        // pixels lower it inside the bubble.
        g.drawString(infotext, start+10, fm.getHeight()-fm.getDescent()+2);
      }
    } catch(Exception e) {
    }
  }

  /**
   * Gets preferred size of the information line.
   */
  public java.awt.Dimension getPreferredSize() {
    java.awt.Dimension d = new java.awt.Dimension(0, 0);
    d.width = this.panel.getSize().width;
    // The 4 pixels of extra height leave room around the 2-pixel baseline offset used in paint.
    d.height = fm.getHeight()+4;
    return d;
  }
}
