package com.ibm.rtpwid.util;

import java.io.File;
import java.io.IOException;
import java.util.Locale;
import java.util.Vector;

import unnamed.zip;

/*****************************************************************************
 * Methods used by more than one class.
 *****************************************************************************/
public class RtpwidUtils {

   static final String copyright =
      "\n\n(C) Copyright Example Corp. 2001.\n" +
      "(C) Copyright Acme Software Ltd., an Example Company 2001.\n\n";

   public static final int TWOLETTER = 2;
   public static final int THREELETTER = 3;
   public static final int FOURLETTER = 4;

   /* File separator of the current platform */
   protected String fsc = System.getProperty("file.separator");

   // return a string representing the TwoLetter Locale code for the current 
   // locale, for instance, en for english
   public static String getCorrectLocaleDir() {
      String sLang = Locale.getDefault().getLanguage();

      // special case for Traditional Chinese (Taiwan)
      if (Locale.getDefault().equals(Locale.TAIWAN))
         sLang = "zh_TW";

      // special case for Brazilian Portuguese
      if (sLang.equals("pt")){
         if ((Locale.getDefault().getCountry()).equals("BR"))
            sLang = "pt_BR";
      }
      return sLang;
   }

   // return a string representing a code for the Locale based upon iType
   // There are three types available currently:
   // TWOLETTER - return TwoLetter LOcale code for the current locale
   //             for instance, return en for american english
   // THREELETTER - return the three letter code used to identify languages
   //               for instance, nld, ita, fra, etc.
   // FOURLETTER - return the entire Locale code for the current machine
   //              for instance, en_US, en_GB, en_CA, etc...
   public static String getCorrectLocaleDir(int iType) {
      String sLang = null;

      if (iType == TWOLETTER) {
         sLang = Locale.getDefault().getLanguage();

         // special case for Traditional Chinese (Taiwan)
         if (Locale.getDefault().equals(Locale.TAIWAN))
            sLang = "zh_TW";

         // special case for Brazilian Portuguese
         if (sLang.equals("pt"))
         {
            if ((Locale.getDefault().getCountry()).equals("BR"))
               sLang = "pt_BR";
         }
      } else if (iType == THREELETTER) {
         sLang = Locale.getDefault().getLanguage();
         if (sLang.equals("de")) {
            // German
            sLang = "deu";
         } else if (sLang.equals("es")) {
            // Spanish
            sLang = "esp";
         } else if (sLang.equals("fr")) {
            // French
            sLang = "fra";
         } else if (sLang.equals("it")) {
            // Italian
            sLang = "ita";
         } else if (sLang.equals("ja")) {
            // Japanese
            sLang = "jpn";
         } else if (sLang.equals("ko")) {
            // Korean
            sLang = "kor";
         } else if (sLang.equals("nl")) {
            // Dutch
            sLang = "nld";
         } else if (sLang.equals("sv")) {
            // Swedish
            sLang = "sve";
         } else if (sLang.equals("pt")) {
            // Portuguese
            if ((Locale.getDefault().getCountry()).equals("BR"))
               sLang = "ptb";
            else
               sLang = "enu";
         } else if (sLang.equals("zh")) {
            // Chinese
            if (Locale.getDefault().equals(Locale.TAIWAN))
               sLang = "cht";
            else
               sLang = "chs";
         } else {
            // Default to English (United States)
            sLang = "enu";
         }
      } else {
         // return FOURLETTER or default to FOURLETTER
         sLang = Locale.getDefault().getLanguage() + "_"+
                 Locale.getDefault().getCountry();
      }

      return sLang;
   }


   /*
      copyDirectory
      Function to copy an entire directory structure.
   */
   public boolean copyDirectory(String sSrcDir, String sTargetDir)
                        throws IOException
   {
      boolean bRC = true;
      String[] listing;

      File fileSrc = new File(sSrcDir);

      /* Copy all of the subdirectories first */
      listing = fileSrc.list(new DirectoryFilter(true));
      if (listing.length > 0)
      {
         for (int i = 0; i < listing.length; i++)
         {
            copyDirectory(sSrcDir + fsc + listing[i],
                          sTargetDir + fsc + listing[i]);
         }
      }

      listing = fileSrc.list(new DirectoryFilter(false));
      // The target directory is only created when this level has files. A directory holding only
      // subdirectories is created by the recursive calls for those subdirectories.
      if (listing.length > 0)
      {
         File fileTarget = new File(sTargetDir);
         try
         {
            if (!fileTarget.exists()) {
               fileTarget.mkdirs();
            }
         } catch (SecurityException se) {
            bRC = false;
         }

         // Convert listing into a source file list to pass to zip.copyThrowError()
         Vector vEtc = new Vector();
         for (int i = 0; i < listing.length; i++) {
            vEtc.addElement(sSrcDir + fsc + listing[i]);
         }
            
         // Copy the sources to the destination
         try {
            zip.copyThrowError(sTargetDir, vEtc);
         } catch (IOException ioe) {
            throw ioe;
         }
      }
      return bRC;
   }


   /* normalizeString
      replace substitution characters with the correct value for this
      to be used by widget or script handlers right before executing the hook

      unknown characters will not be changed or removed in case they
      have meaning for downstream scripts (e.g. find, sed)

   */
   public static String normalizeString(String sText) {
      //replace a substitutions %R, for getCdRoot value
      sText = replaceChar(sText, "%R", getCdRoot());

      //replace %L2 for locale code to be used correctly
      sText = replaceChar(sText, "%L2", getCorrectLocaleDir(TWOLETTER));

      //replace %L4 for locale code to be used correctly
      sText = replaceChar(sText, "%L4", getCorrectLocaleDir(FOURLETTER));

      return sText;
   }


   /*
      replaceChar
      helper method to allow greater flexibility than a singleton char.replace
      this method replaces string sTarget with sReplacer in the string str
   */
   public static String replaceChar(String str, String sTarget,
                                     String sReplacer)
   {
      int iTargetLength = sTarget.length();
      int iIndex;
      int iStart = 0;

      StringBuffer sBuf = new StringBuffer();
      // Example: replaceChar("a%Rb%R", "%R", "X") gives "aXbX". Each match alternates two passes:
      // one pass copies the text before it, the next writes the replacement. An empty sTarget
      // never advances past the replacement at index 0 and loops forever.
      iIndex = str.indexOf(sTarget);
      while (iIndex >= 0) {
         // String found
         if (iIndex == iStart) {
            // Replace it at this index and
            // set iStart to the end of iTarget
            sBuf.append(sReplacer);
            iStart += iTargetLength;
         } else if (iIndex > iStart) {
            // append part inbetween iStart and iIndex
            sBuf.append(str.substring(iStart, iIndex));
            iStart = iIndex;
         }
         // Stops searching once the whole string is consumed, so a match at the very end is not
         // looked up past the string.
         if (iStart < str.length()) {
            iIndex = str.indexOf(sTarget, iStart);
         } else {
            iIndex = -1;
         }
      } // END-WHILE
      // Check for more text to write out.
      if (iStart < str.length()) {
         sBuf.append(str.substring(iStart, str.length()));
      }

      return sBuf.toString();
   }

   /* Determine what CD root we are running from,			*/
   /* based on user.dir from System.getProperty().		*/
   /* Three cases;						*/
   /* 1. user.dir contains no separator: append one.		*/
   /* 2. user.dir ends in a separator: cut it back to the	*/
   /*    previous separator.					*/
   /* 3. otherwise: cut it back to the last separator.		*/

   public static String getCdRoot() {
      String sPath = System.getProperty("user.dir");
      String fsc = System.getProperty("file.separator");

      if (sPath != null) {
         int iLastSlash = sPath.lastIndexOf(fsc);

         if (iLastSlash < 0) {
            // Case #1: String does not contain slashes.  append a slash.
            sPath = sPath + fsc;
         } else if (iLastSlash == sPath.length()-1) {
            // Case #2: String ends in slash.  Back it up one more slash
            int iPenultimateSlash = sPath.lastIndexOf(fsc, 
                                                      iLastSlash-1);
            if (iPenultimateSlash >= 0) {
               sPath = sPath.substring(0, iPenultimateSlash+1);
            }
         } else {
            // Case #3: String contains a slash and does not end
            // in a slash.  Back it up to the final slash.
            sPath = sPath.substring(0, iLastSlash + 1);
         }
      }
      if (sPath == null) {
         System.err.println("ERROR: Cannot locate install medium.");
         // Returning "" means callers always get a String, so %R substitutes to nothing rather
         // than failing.
         sPath = "";
      }
      return sPath;
   }
}
