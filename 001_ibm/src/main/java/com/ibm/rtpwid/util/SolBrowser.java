package com.ibm.rtpwid.util;

import java.awt.Frame;
import java.io.File;

import unnamed.RunExec;

/**
 * This is an internet browser class encapsulating routines that find the
 * internet browser for Solaris.
 */
public class SolBrowser extends Browser {
   /**
    * Create a new internet browser.
    */
   public SolBrowser(Frame parent) {
      super(parent);
   } /* end of SolBrowser constructor */

   /**
    * Create a new internet browser.
    */
   public SolBrowser() {
      super();
   } /* end of SolBrowser constructor */

   /**
    * Returns the path that "which netscape" reports, or throws NullPointerException when that path
    * is not an existing file.
    */
   public String browserCommand()
      throws NullPointerException {
      RunExec Exec = new RunExec();
      // run the command to see that netscape is in the path somewhere
      String sWork = Exec.execGetOutput("which netscape");
      // String is immutable, so this result is discarded; the whitespace loop below does the
      // trimming.
      sWork.trim();

      // strip all whitespace from the output; if the result does not
      // name an existing file, netscape is not in the path and the
      // caller is told about it
      StringBuffer sBuf = new StringBuffer();
      // This also removes inner spaces, so a path containing a space would not match an existing
      // file.
      for (int i = 0; i < sWork.length(); i++) {
         if (!Character.isWhitespace(sWork.charAt(i)))
            sBuf.append(sWork.charAt(i));
      }

      String sNetscape = sBuf.toString();
      if (fileExists(sNetscape))
         return sNetscape;

      System.out.println("Error - Browser not found !!");
      throw new NullPointerException("Error finding default internet browser!!");
   } /* end of browserCommand */

   /**
    * Helper method to check to see if a file exists.
    * @param str pathname
    * @return boolean whether file exists
    */
   private boolean fileExists(String str) {
      File file = new File(str);

      return file.exists();
   } /* end of fileExists */

   /**
    * Main method for testing purposes only.
    */
   public static void main(String[] args) {
      Browser browser = new SolBrowser();
      String command = new String();
      try {
         command = browser.getBrowserCommand();
      } catch (NullPointerException e) {
         System.out.println(e);
      }
      System.out.println("Browser command = " + command);
   } /* end of main */
} /* end of SolBrowser class */
