package com.ibm.rtpwid.util;

import java.io.File;
import java.net.URL;

import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.Clip;

/**
 * Plays a sound clip (a file, or a resource on the class path) for an application.
 */
public class ApplicationAudioPlayer {

   public ApplicationAudioPlayer() {
   }

   /**
    * Starts playing the clip and returns at once. A clip that cannot be found or played (or a
    * machine without a sound device) is reported on the console and skipped.
    */
   public void audioPlay(String sClip) {
      try {
         // A file that exists on disk wins over a class path resource of the same name. The class
         // loader gives null when neither is found.
         URL url = new File(sClip).exists() ? new File(sClip).toURI().toURL()
                                            : getClass().getClassLoader().getResource(sClip);
         if (url == null) {
            System.out.println("Sound clip not found: " + sClip);
            return;
         }
         AudioInputStream in = AudioSystem.getAudioInputStream(url);
         // Each call opens its own clip, so clips started in quick succession play over each
         // other; start returns without waiting for the end.
         Clip clip = AudioSystem.getClip();
         clip.open(in);
         clip.start();
      } catch (Exception e) {
         System.out.println("Cannot play " + sClip + ": " + e);
      }
   }
}
