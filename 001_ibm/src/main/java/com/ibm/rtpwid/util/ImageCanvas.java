package com.ibm.rtpwid.util;

import java.awt.event.MouseListener;

/**
 * Canvas with the functionality to draw an image and contains text 
 *
 */
public class ImageCanvas extends java.awt.Canvas
implements java.awt.image.ImageObserver, MouseListener
{
  static final String copyright =
  "\n\n(C) Copyright IBM Corp. 2001.\n" +
  "(C) Copyright Tivoli Systems Inc., an IBM Company 2001.\n\n";

  private java.awt.Toolkit toolKit = java.awt.Toolkit.getDefaultToolkit();
  private java.awt.Image imageReg;
  private java.awt.Image imageHot;
  private java.util.Vector vector;
  private java.awt.Frame topFrame;
  private boolean mouseover = false;
  private boolean centerText = true;
  private java.awt.Font f;
  private java.awt.FontMetrics fm;
  private int vectorHeight;
  private java.awt.Color foregroundColor = java.awt.Color.blue.darker().darker();
  private java.awt.Color backgroundColor = java.awt.Color.lightGray;

  /**
   * ImageCanvas with text and image
   * @param              aImage1

   * @param              aImage2

   * @param              aVector

   */
  public ImageCanvas(final java.awt.Image aImage1,       // normal image
                     final java.awt.Image aImage2,       // mousover image
                     final java.util.Vector aVector)
  {
    // Both images are loaded synchronously before the font metrics are taken, so the constructor
    // blocks until both finish or fail.
    this.imageReg = aImage1;
    this.imageHot = aImage2;
    this.vector = aVector;
    this.loadImage(this.imageReg);
    this.loadImage(this.imageHot);
    f = new java.awt.Font("Dialog", java.awt.Font.PLAIN, 12);
    fm = this.getFontMetrics(f);

    // number of lines * line height - leading
    vectorHeight = fm.getHeight() - fm.getLeading();
    // The vertical space reserved for the text block below the image, e.g. with line height 15,
    // leading 0 and three lines this is 45 pixels.
    vectorHeight*= vector.size();

    // Only the constructors that take a mouseover image register the listener; the others never
    // swap images or change the cursor.
    this.addMouseListener(this);
  }


  /**
   * ImageCanvas with normal and mouseover image
   * @param              aImage1

   * @param              aImage2

   */
  public ImageCanvas(final java.awt.Image aImage1,       // normal image
                     final java.awt.Image aImage2)       // mousover image
  {
    this.imageReg = aImage1;
    this.imageHot = aImage2;
    this.loadImage(this.imageReg);
    this.loadImage(this.imageHot);
    this.addMouseListener(this);
  }


  /**
   * ImageCanvas with image - text doesn't change a mouseover
   * @param              aImage1

   * @param              aVector

   */
  public ImageCanvas(final java.awt.Image aImage1,       // normal image
                     final java.util.Vector aVector)
  {
    this.imageReg = aImage1;
    this.vector = aVector;
    this.loadImage(this.imageReg);
    f = new java.awt.Font("Dialog", java.awt.Font.PLAIN, 12);
    fm = this.getFontMetrics(f);

    // number of lines * line height - leading
    vectorHeight = fm.getHeight() - fm.getLeading();
    // Here no mouseover image exists, so mouseEntered and mouseExited do nothing and the text
    // colour stays fixed.
    vectorHeight *= vector.size();
  }


  /**
   * ImageCanvas with vector
   * @param              aVector

   * @param              aFont

   */
  public ImageCanvas(final java.util.Vector aVector,
                     final java.awt.Font    aFont)
  {
    this.vector = aVector;
    f = aFont;
    // Without an image, paint draws only text, and getPreferredSize sizes the canvas from the
    // longest row and this height.
    fm = this.getFontMetrics(f);

    // number of lines * line height - leading
    vectorHeight = fm.getHeight()-fm.getLeading();
    vectorHeight *= vector.size();
  }

  /**
   * ImageCanvas with vector (changing colors)
   * @param              aVector

   * @param              aFont

   * @param              aForgroundColor

   * @param              aBackgroundColor

   */
  public ImageCanvas(final java.util.Vector aVector,
                     final java.awt.Font    aFont,
                     final java.awt.Color   aForgroundColor,
                     final java.awt.Color   aBackgroundColor)
  {
    this.vector = aVector;
    this.foregroundColor = aForgroundColor;
    this.backgroundColor = aBackgroundColor;
    f = aFont;
    fm = this.getFontMetrics(f);

    // Number of lines * line height - leading
    this.vectorHeight = (fm.getHeight() - fm.getLeading()) * (aVector.size());
  }

  /**
   * ImageCanvas with vector (changing colors) and alignment
   * @param              aVector

   * @param              aFont

   * @param              aForgroundColor

   * @param              aBackgroundColor

   * @param              aCenter

   */
  public ImageCanvas(final java.util.Vector aVector,
                     final java.awt.Font    aFont,
                     final java.awt.Color   aForgroundColor,
                     final java.awt.Color   aBackgroundColor,
                     final boolean          aCenter)
  {
    this.vector = aVector;
    this.foregroundColor = aForgroundColor;
    this.backgroundColor = aBackgroundColor;
    this.centerText = aCenter;
    f = aFont;
    fm = this.getFontMetrics(f);

    // number of lines * line height - leading
    this.vectorHeight = (fm.getHeight() - fm.getLeading()) * (aVector.size());
  }


  /**
   * ImageCanvas with just image
   * @param              aImage1
   */
  public ImageCanvas(final java.awt.Image aImage1) // normal image
  {
    this.imageReg = aImage1;
    this.loadImage(this.imageReg);
  }


  /**
   * loadImage
   * @param              aImage
   */
  synchronized private void loadImage(final java.awt.Image aImage) {
    // Blocks the calling thread until the image has loaded, errored or been aborted; an interrupt
    // ends the wait early and is ignored.
    java.awt.MediaTracker tracker = new java.awt.MediaTracker(this);
    tracker.addImage(aImage, 0);
    try {
      tracker.waitForID(0);
    } catch (InterruptedException ie) {
    }
  }


  /**
   * update the image on the canvas (NEEDED)
   * @param              g
   */
  public void update(final java.awt.Graphics g ) {
    // Overriding update to call paint directly skips the default clear-to-background, which avoids
    // flicker on repaint.
    try {
      paint(g);
    }catch(Exception e) {}
  }


  /**
   * paint the image on the canvas (NEEDED)
   * @param              g
   */
  public void paint(final java.awt.Graphics g) {
    try {
      if (imageReg != null) {
        boolean canDraw;
        // The mouseover image is used only while the pointer is inside and a second image was
        // given.
        if ((mouseover == true) && (imageHot != null)) {
          // prepareImage returns false until the image is fully available; imageUpdate then
          // triggers the repaint that draws it.
          canDraw = this.prepareImage(imageHot,
                                      imageHot.getWidth(this),
                                      imageHot.getHeight(this), this);
          if (canDraw) {
            g.drawImage(imageHot, 0, 0, this);
          }
        } else {
          canDraw = this.prepareImage(imageReg,
                                      imageReg.getWidth(this),
                                      imageReg.getHeight(this), this);
          if (canDraw) {
            g.drawImage(imageReg, 0, 0, this);
          }
        }
      }

      // Vector -> text
      if (this.vector != null) {
        g.setFont(f);

        /** @todo Add the possibility to chose the mouseover-color  */
        java.awt.Color cUseThisColor= this.foregroundColor;
        // With a mouseover image the hovered text switches to plain blue, whatever foreground
        // colour was set.
        if ((mouseover == true) && (imageHot != null)) {
          cUseThisColor = java.awt.Color.blue;
        }

        int hStart = 0;
        java.awt.Dimension d = this.getSize();
        for (int i = 0; i < vector.size(); i++) {
          if (centerText) {
            // Centers each line on its own width; when centering is off every line starts at x =
            // 0.
            hStart = (d.width / 2) -
                      (fm.stringWidth(vector.elementAt(i).toString()) / 2);
          }

          if (imageReg != null) {
            g.setColor(cUseThisColor);
            // The first line's baseline sits at the bottom edge of the image and later lines step
            // down by roughly one line height.
            g.drawString(vector.elementAt(i).toString(), hStart,
                          Math.max(imageReg.getHeight(this),
                          imageReg.getHeight(this) + (i*fm.getHeight()-fm.getLeading())));
          } else {
            // Without an image each line is drawn twice: first in the background colour shifted 2
            // pixels right and down as a shadow, then in the foreground colour on top.
            g.setColor(this.backgroundColor);
            g.drawString(vector.elementAt(i).toString(),
                         hStart + 2,
                        Math.max((fm.getHeight()-fm.getLeading()),
                        (fm.getHeight()-fm.getLeading()) +
                        (i*fm.getHeight()-fm.getLeading())) + 2);

            g.setColor(this.foregroundColor);
            g.drawString(vector.elementAt(i).toString(),
                         hStart,
                        Math.max((fm.getHeight()-fm.getLeading()),
                        (fm.getHeight()-fm.getLeading()) +
                        (i*fm.getHeight()-fm.getLeading())));
          }
        }
      }
    } catch(Exception e) {}
  }


  /**
   * image update (NEEDED)
   * @param              aImage

   * @param              flags

   * @param              x

   * @param              y

   * @param              w

   * @param              h

   */
  public boolean imageUpdate(final java.awt.Image aImage,
                             final int            flags,
                             final int            x,
                             final int            y,
                             final int            w,
                             final int            h)
  {
    // A value of 192 is ERROR|ABORT; returning true keeps the observer registered, as every path
    // here does.
    if (flags == 192) {      // image loading failed and was aborted
      return true;
    } else if ((flags & java.awt.image.ImageObserver.ALLBITS ) != 0 ) {
      repaint();
    }
    return true;
  }


  /**
   * @param              e
   */
  public void mousePressed(final java.awt.event.MouseEvent e) {
    java.awt.Cursor cur = new java.awt.Cursor(java.awt.Cursor.WAIT_CURSOR);
    this.setCursor(cur);
  }
  /**
   * @param              e
   */
  public void mouseReleased(final java.awt.event.MouseEvent e) {
    try {
      // Holds the wait cursor for one second on the event thread, so the UI is unresponsive for
      // that time.
      Thread.sleep(1000);
    }catch(Exception e2) {}

    java.awt.Cursor cur = new java.awt.Cursor(java.awt.Cursor.HAND_CURSOR );
    this.setCursor(cur);
  }
  /**
   * @param              e
   */
  public void mouseEntered(final java.awt.event.MouseEvent e) {
    if (imageHot != null) {
      java.awt.Cursor cur = new java.awt.Cursor(java.awt.Cursor.HAND_CURSOR);
      this.setCursor(cur);
      mouseover = true;
      repaint();
    }
  }
  /**
   * @param              e
   */
  public void mouseExited(final java.awt.event.MouseEvent e) {
    if (imageHot != null) {
      java.awt.Cursor cur = new java.awt.Cursor(java.awt.Cursor.DEFAULT_CURSOR );
      this.setCursor(cur);
      mouseover = false;
      repaint();
    }
  }
  /**
   * @param              e
   */
  public void mouseClicked(final java.awt.event.MouseEvent e) {}


  /**
   * get max width of a row
   */
  private int getMyRowWidth() {
    int maxLength = 0;
    for (int i = 0, j = vector.size(); i < j; i++) {
      vector.elementAt(i).toString();
      int l = fm.stringWidth(vector.elementAt(i).toString());
      if (l > maxLength) {
        maxLength = l;
      }
    }
    return maxLength;
  }

  /**
   * return preferred size
   *
   */
  public java.awt.Dimension getPreferredSize() {

    java.awt.Dimension d = new java.awt.Dimension(0, 0);

    if ((this.imageReg != null) && (vector == null)) {
      d.width  = imageReg.getWidth(this);
      d.height = imageReg.getHeight(this);
    } else if ((imageReg != null) && (vector != null)) {
      d.width  = imageReg.getWidth(this);
      d.height = imageReg.getHeight(this) + vectorHeight;
      // The canvas is at least as wide as the longest text row.
      if (d.width < this.getMyRowWidth()) {
        d.width = this.getMyRowWidth();
      }
    } else if ((imageReg == null) && (vector != null)) {
      d.width  = this.getMyRowWidth();
      // Adds the descent and 5 pixels so the last line's descenders are not clipped.
      d.height = vectorHeight + fm.getDescent() + 5;
    }

    d.width = d.width + 80;      // extra horizontal padding
    return d;
  }


  /**
   * private method to find parent frame
   * @return             Frame
   */
  private java.awt.Frame parentFrame() {
    // The frame found is cached, so later reparenting is not seen.
    if (this.topFrame != null) {
      return this.topFrame;
    }

    for (java.awt.Container c = this.getParent();
                            c != null;
                            c = c.getParent())
    {
      if (c instanceof java.awt.Frame) {
        this.topFrame=(java.awt.Frame)c;
        return this.topFrame;
      }
    }
    System.out.println("[parentFrame null] No parent Frame.");
    return null;
  }
}
