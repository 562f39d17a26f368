package com.ibm.rtpwid.suite;

import java.io.File;
import java.io.IOException;

/**
 * Facts about the machine and the install medium the suite runs on. m_ostools answers for the
 * operating system at hand.
 */
public class WIDtools {

  /**
   * One shared instance serves all callers.
   */
  public static final WIDtools m_ostools = new WIDtools();

  static final String fs = System.getProperty("file.separator");

  /**
   * @return the temporary directory, ending with a file separator
   */
  public String getTempDir() {
    String sDir = System.getProperty("java.io.tmpdir");
    // "/tmp" gives "/tmp/". A value that already ends with the separator is kept as it is.
    return sDir.endsWith(fs) ? sDir : sDir + fs;
  }

  /**
   * @return whether a file with a long name can be made on the drive (or file system) sDrive
   */
  public boolean areLongFilenamesSupported(String sDrive) {
    try {
      // The prefix alone is longer than an 8.3 name allows. Any IOException or SecurityException,
      // including one for a missing or read-only directory, counts as no support.
      File f = File.createTempFile("long_filename_check", ".temporary", new File(sDrive));
      // The result of delete is not checked.
      f.delete();
      return true;
    } catch (IOException e) {
      return false;
    } catch (SecurityException e) {
      return false;
    }
  }

  /**
   * @return the directory the install runs from (the current directory), ending with a file
   *         separator
   */
  public static String getInstallRoot() {
    String sDir = System.getProperty("user.dir");
    // The current directory, given a trailing separator so file names can be appended.
    return sDir.endsWith(fs) ? sDir : sDir + fs;
  }
}
