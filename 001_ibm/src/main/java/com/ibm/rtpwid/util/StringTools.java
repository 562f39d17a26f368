package com.ibm.rtpwid.util;

/**
 * Text helpers for the installer messages.
 */
public class StringTools {

   /**
    * Puts sArg in place of every "{0}" in sPattern; for example format("Installing {0}...", "X")
    * gives "Installing X...". A pattern without "{0}" is returned as it is.
    */
   public static String format(String sPattern, String sArg) {
      // A null argument is put in as the text "null".
      return RtpwidUtils.replaceChar(sPattern, "{0}", String.valueOf(sArg));
   }
}
