package com.ibm.rtpwid.util;

import java.awt.Frame;
import java.io.File;

import unnamed.RunExec;

/**
 * Locates the Acrobat Reader command on Linux.
 *
 */
public class LINAcrobatReader extends AcrobatReader
{

  /**
   * @param              parent
   */
  public LINAcrobatReader(Frame parent) {
    super(parent);
  }

  /**
   * Creates a reader without a parent frame.
   */
  public LINAcrobatReader() {
  }

  /**
   * @return             String

   */
  public String readerCommand() throws NullPointerException {
      RunExec exec = new RunExec();
      // which prints the path when acroread is on the search path; all whitespace is then removed
      // so the path can be tested as a file.
      String sWork = exec.execGetOutput("which acroread");
      sWork.trim();

      // strip all whitespace from the output of "which"
      StringBuffer sBuf = new StringBuffer();
      for (int i = 0; i < sWork.length(); i++) {
          if (!Character.isWhitespace(sWork.charAt(i)) ) {
              sBuf.append(sWork.charAt(i));
          }
      }
      String sAcrobat = sBuf.toString();
      if (this.fileExists(sAcrobat)) {
          // Returns the bare command name, relying on the search path rather than the resolved
          // location.
          return "acroread";
      } else {
          String sDefault = "/usr/Acrobat4/bin/acroread";
          if (this.fileExists(sDefault)) {
              return sDefault;
          } else {
              // Callers must handle this unchecked exception when neither location exists.
              throw new NullPointerException("Error finding Acrobat Reader.");
          }
      }
    }

    private boolean fileExists(String str) {
        File file = new File(str);
        return file.exists();
    }
}
