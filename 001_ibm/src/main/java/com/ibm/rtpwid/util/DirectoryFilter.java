package com.ibm.rtpwid.util;

import java.io.File;
import java.io.FilenameFilter;

/**
 * Accepts only directories, or only what is not a directory.
 */
public class DirectoryFilter implements FilenameFilter {

   private boolean m_bDirsOnly;

   public DirectoryFilter(boolean bDirsOnly) {
      m_bDirsOnly = bDirsOnly;
   }

   public boolean accept(File dir, String name) {
      // True selects directories; false selects everything else, including names that do not
      // exist.
      return new File(dir, name).isDirectory() == m_bDirsOnly;
   }
}
