package com.ibm.rtpwid.util;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.image.ImageObserver;
import java.util.Vector;

/* This class launches a frame to be seen during start-up.
 */
public class SplashFrame
        extends Window
        implements Runnable, ImageObserver, MouseListener {

    private Toolkit toolKit = Toolkit.getDefaultToolkit ();
    private Thread runner;
    private Image image;
    private Image image2;
    private Frame frame;
    private boolean timed;
    private Vector vector;
    private Font f;
    private FontMetrics fm;
    private int vectorHeight; // Total pixels to represent Vector
    private int imageHeight; // Total height of info image
    private boolean twoImages; // if two images are displayed or not

    /**
     * aBoolean set to true hides the splash after 12 s. A mouse release always hides it. The image
     * is loaded before any size is computed.
     */
    public SplashFrame (Frame aFrame, Image aImage,
                        Vector aVector, boolean aBoolean) {
        super (aFrame);
        image = aImage;
        frame = aFrame;
        timed = aBoolean;
        vector = aVector;

        MediaTracker tracker = new MediaTracker (this);

        tracker.addImage (image, 0);
        try {
            tracker.waitForID (0);
        } catch (InterruptedException e) {
            // An interrupt returns before f, fm and the heights are set, and the thread is never
            // started.
            return;
        }
        // set system base font.
        f = new Font("Serif", Font.PLAIN, 12);
        fm = getFontMetrics(f);
        // extra FontMetrics.getHeight is needed because it's getLeading
        // that tells how much "top" linespacing needs to be between lines,
        // but we don't need leading on the bottom of the last line.
        vectorHeight = fm.getHeight()-fm.getLeading();
        // now calculate vectorHeight based on number of lines -
        vectorHeight = vectorHeight * vector.size();

        // Find out how much room the label will take at the bottom of image.
        imageHeight = image.getHeight(this);

        // only one image is being used to display
        twoImages = false;

        // hide the window on mouse release
        addMouseListener (this);

        // start the display thread
        start ();
    }

    /**
     * Both images share tracker id 0, so a single wait covers both. imageHeight is the taller of
     * the two.
     */
    public SplashFrame (Frame aFrame, Image aImage, Image bImage,
                        Vector aVector, boolean aBoolean) {
        super (aFrame);
        image = aImage;
        image2 = bImage;
        frame = aFrame;
        timed = aBoolean;
        vector = aVector;

        MediaTracker tracker = new MediaTracker (this);

        tracker.addImage (image, 0);
        tracker.addImage (image2, 0);
        try {
            tracker.waitForID (0);
        } catch (InterruptedException e) {
            return;
        }
        // set system base font.
        f = new Font("Serif", Font.PLAIN, 12);
        fm = getFontMetrics(f);
        // extra FontMetrics.getHeight is needed because it's getLeading
        // that tells how much "top" linespacing needs to be between lines,
        // but we don't need leading on the bottom of the last line.
        vectorHeight = fm.getHeight()-fm.getLeading();
        // now calculate vectorHeight based on number of lines -
        vectorHeight = vectorHeight * vector.size();

        // Find out how much room the label will take at the bottom of image.
        if (image.getHeight(this) > image2.getHeight(this))
           imageHeight = image.getHeight(this);
        else
           imageHeight = image2.getHeight(this);

        // both images are being used to display
        twoImages = true;

        // hide the window on mouse release
        addMouseListener (this);

        // start the display thread
        start ();
    }

    public void start () {
        if (runner == null) {
            runner = new Thread (this);
            runner.start ();
        }
    }

    public void stop () {
        if (runner != null) {
            runner.stop ();
            runner = null;
        }
    }

    public void run () {
        try {
            super.pack ();
            Rectangle bounds  = frame.getBounds ();
            Rectangle abounds = this.getBounds ();
            // Center the splash on the main frame.
            super.setLocation (bounds.x + (bounds.width - abounds.width)/2,
                               bounds.y + (bounds.height - abounds.height)/2);
            super.setVisible (true);
            frame.requestFocus ();
            if (timed) {
                // Hides the splash after 12 s; an untimed splash stays until the mouse is
                // released.
                Thread.sleep (12*1000 /* 12 seconds */);
                super.setVisible (false);
                frame.requestFocus ();
                stop ();
            }
        } catch (InterruptedException e) {
        }
    }


    /* MouseListener Interface */

    public void mousePressed (MouseEvent event) {
    }


    /**
     * Hides the splash and kills the display thread; this is the only way to close an untimed
     * splash.
     */
    public void mouseReleased (MouseEvent event) {
        super.setVisible (false);
        frame.requestFocus ();
        stop ();
    }


    public void mouseEntered (MouseEvent event) {
    }


    public void mouseExited (MouseEvent event) {
    }


    public void mouseClicked (MouseEvent event) {
    }

    public void paint (Graphics g) {

        Dimension d = this.getSize ();

        // The first prepareImage call starts loading the image; a partly loaded image is skipped
        // and redrawn through imageUpdate.
        prepareImage (image, image.getWidth (this), image.getHeight (this), this);

        g.setColor(Color.white);
        g.fillRect(0, 0, d.width, d.height);

        // ensure 100% of background image is read from disk
        if (prepareImage (image, image.getWidth (this), image.getHeight (this), this)) {
            // left border of image is 10px, top at 0px.
            g.drawImage (image, 10, 0, image.getWidth (this), image.getHeight (this), this);
        }

        if (twoImages) {
            // ensure 100% of foreground image is read from disk
            if (prepareImage (image2, image2.getWidth (this), image2.getHeight (this), this)) {
                // Simultaneously display top-right image.
                g.drawImage (image2, d.width - 75, 5,
                             image2.getWidth (this), image2.getHeight (this), this);
            }
        }

        /* Write out our vector of strings */
        g.setColor(Color.black);
        if (vector != null) {
            g.setFont(f);
            for (int i = 0; i < vector.size(); i++) {
                g.drawString(vector.elementAt(i).toString(),   // Draw this string.
                             10,                              // Starting at x=10,
                             // y = 20 pixels below image.
                             Math.max(imageHeight + 20, imageHeight + 20 + (i*fm.getHeight() - fm.getLeading())));
            }
        }
        g.drawRect(0, 0, d.width-1, d.height-1);
    }


    /**
     * Calls paint directly, without the usual clear-to-background, since paint fills the whole
     * area itself.
     */
    public void update (Graphics g) {
        this.paint (g);
    }


    public boolean imageUpdate (Image aImage,
                                int flags,
                                int x,
                                int y,
                                int width,
                                int height)
    {
        // Returning true keeps the notifications coming even after an error.
        if (flags == (ERROR | ABORT))
            return true;
        if ((flags & ALLBITS) != 0)
            this.repaint ();
        return true;
    }

    /* Iterate through vector to determine longest line */
    private int getMyRowWidth() {
        String sWork;
        int width = 0;
        int len;
        int j = vector.size();

        for (int i=0; i< j; i++) {
            sWork = vector.elementAt(i).toString();
            len = fm.stringWidth(vector.elementAt(i).toString());
            if (len > width) width = len;
        }

        return width;
    }


    /**
     * The 30 px covers the 20 px text offset and a bottom margin. The width ignores the image
     * width, so a wide image is clipped by a short text.
     */
    public Dimension getPreferredSize () {
        Dimension d = new Dimension ();
        // The height is the image height, a 30 pixel gap and
        // the lines of text; the width fits the longest line.
        d.width  = getMyRowWidth() + 20;
        d.height = imageHeight + 30 + vectorHeight;
        return d;
    }


}
