package com.ibm.rtpwid.util;

import java.awt.Canvas;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.Toolkit;
import java.awt.image.ImageObserver;
import java.util.Vector;

public class SplashAnimator
        extends Canvas
        implements Runnable, ImageObserver {

   private Toolkit toolKit = Toolkit.getDefaultToolkit ();
   private Thread runner;
   private Vector vector;
   private int imageNumber;
   private int delayTime;
   private String soundClip;
   private ApplicationAudioPlayer player;
   private MediaTracker tracker;

   public SplashAnimator (Vector aVector) {
       vector = aVector;
       imageNumber = 0;
       // The default is 40 ms between frames, which is 25 frames per second.
       delayTime = 40 /* 40ms */;
       tracker = new MediaTracker (this);

       // set image prior to start of animation
       Image aImage = (Image)vector.elementAt (0);
       loadImage (aImage);

       // start animation
       start ();
   }

   public SplashAnimator (Vector aVector, String aStr) {
       vector = aVector;
       soundClip = aStr;
       delayTime = 40 /* 40ms */;
       imageNumber = 0;
       tracker = new MediaTracker (this);

       // set image prior to start of animation
       Image aImage = (Image)vector.elementAt (0);
       // The audio player is only created when a sound clip is given, and run() plays sound only
       // when player is set.
       loadImage (aImage);

       // set up the audio player
       player = new ApplicationAudioPlayer ();

       // start animation
       start ();
   }

   public SplashAnimator (Vector aVector, int aInt) {
       vector = aVector;
       delayTime = aInt;
       imageNumber = 0;
       tracker = new MediaTracker (this);

       // set image prior to start of animation
       Image aImage = (Image)vector.elementAt (0);
       loadImage (aImage);

       // start animation
       start ();
   }

   public SplashAnimator (Vector aVector, String aStr, int aInt) {
       vector = aVector;
       soundClip = aStr;
       delayTime = aInt;
       imageNumber = 0;
       tracker = new MediaTracker (this);

       // set image prior to start of animation
       Image aImage = (Image)vector.elementAt (0);
       loadImage (aImage);

       // set up the audio player
       player = new ApplicationAudioPlayer ();

       // start animation
       start ();
   }

   /**
    * Blocks until every image tracked under id 0 has loaded. All images share that id, so each
    * call also waits for the ones added earlier.
    */
   private synchronized void loadImage (Image aImage) {
       tracker.addImage (aImage, 0 /* id */);
       try {
           tracker.waitForID (0);
       }
       catch (InterruptedException e) {
       }
   }

   public void start () {
       if (runner == null) {
           runner = new Thread (this);
           runner.start ();
       }
   }

   public void stop () {
       if (runner != null) {
           // Thread.stop kills the animation thread wherever it is; runner is cleared so that
           // start() can create a new one.
           runner.stop ();
           runner = null;
       }
   }

   public void run () {
       Image aImage;
       int i;

       // load all images
       for (i=(vector.size()-1); i > 1; i--) {
           aImage = (Image)vector.elementAt (i);
           loadImage (aImage);

           // ensure 100% of image is read from disk
           if (prepareImage (aImage, aImage.getWidth (this), aImage.getHeight (this), this))
           {
              try {
                  Thread.sleep (500 /*0.5 seconds */);
              }
              catch (InterruptedException e) {
              }
           }
       } // END-FOR

       imageNumber = 0;

       // runner is this same thread, so the loop runs until stop() kills the thread. If stop() has
       // already cleared runner, this throws NullPointerException.
       while (runner.isAlive ()) {
           // Yield the thread if more priority to finish
           Thread.yield ();

           try {
               Thread.sleep (delayTime);
           }
           catch (InterruptedException e) {
           }

           // try to start audio
           if (player != null && imageNumber == 0) {
              try {
                  player.audioPlay (soundClip);

                  // make sure audio and graphics correlate
                  Thread.sleep (2000 /* 2 seconds */);
              }
              catch (InterruptedException e) {
              }
           }

           // animate the icon
           if (imageNumber < (vector.size () - 1)) {
              imageNumber++;
              update (getGraphics ());

              // Yield the thread if more priority to finish
              Thread.yield ();
           }
       }
   }

   public void runAnimation () {
      imageNumber = 0;

      // Draws frame 0 again. Because imageNumber is 0, the running thread also replays the sound
      // and advances through the frames again.
      paint(getGraphics ());
   }


   public void update (Graphics g) {
      try {
         Image aImage = (Image)vector.elementAt (imageNumber);

         // ensure 100% of image is read from disk
         if (prepareImage (aImage, aImage.getWidth (this), aImage.getHeight (this), this)) {
            g.drawImage (aImage, 0, 0, this);
         }
      } catch (Exception e) {
      }
   }


   public void paint (Graphics g) {
      try {
         Image aImage = (Image)vector.elementAt (imageNumber);

         // ensure 100% of background image is read from disk
         if (prepareImage (aImage, aImage.getWidth (this), aImage.getHeight (this), this)) {
            g.drawImage (aImage, 0, 0, this);
         }
      } catch (Exception e) {
      }
   }


   public boolean imageUpdate (Image aImage,
                               int flags,
                               int x,
                               int y,
                               int width,
                               int height)
   {
       // Compares for equality, so only the exact ERROR|ABORT combination is caught; both branches
       // return true.
       if (flags == (ERROR | ABORT))
          return true;

       if ((flags & ALLBITS) != 0)
           paint (getGraphics ());

       return true;
   }


   public Dimension getPreferredSize () {
       Dimension d = new Dimension ();

       Image aImage = (Image)vector.elementAt (0);
       d.width  = aImage.getWidth (this);
       d.height = aImage.getHeight (this);

       return d;
   }


}
