package com.ibm.rtpwid.util;

import java.awt.Frame;
import java.io.File;

import unnamed.CPPOS2;

/**
 * Use the OS2AcrobatReader class from your applets or
 * applications.
 */

public class OS2AcrobatReader extends AcrobatReader {

  ///////////////////////
  //Constructors
  ///////////////////////

  public OS2AcrobatReader(Frame frame){
    super(frame);
  }

  public OS2AcrobatReader(){
    super();
  }


  ///////////////
  // public methods
  ///////////////

  /**
   * Get the command to run the installed Acrobat Reader.
   *
   * @return String
   */
  public String readerCommand() throws NullPointerException{

    String theCmd = null;
    String readerFileName = "acroread.exe";

    // The installed copy registered in EPFIS.INI takes priority over a bundled one.
    theCmd = getInstalledPath();

    if (theCmd != null) {
      return theCmd;
    }

    //if Acrobat Reader is not installed, check for a copy
    //under os2/acrobat in the current directory.

    theCmd = new StringBuffer(String.valueOf(System.getProperty("user.dir"))).append(fs)
                                                             .append("os2").append(fs)
                                                             .append("acrobat").append(fs)
                                                             .append(readerFileName).toString();

    if (fileExists(theCmd)) {
      return theCmd;
    }

    // A missing reader is reported as NullPointerException, the exception callers such as main
    // catch.
    throw new NullPointerException("Error finding Acrobat Reader.");

  }

  /**
   * Look in OS/2 EPFIS.INI to get Acrobat Reader path.
   * @return path | null
   */
  public String getInstalledPath() {
    String retPath = null;
    String readerFileName = "acroread.exe";

    CPPOS2 os2 = new CPPOS2();
    // getRoot() is appended directly to the OS2 subpath, so it must end with a separator.
    String iniFile = new StringBuffer(String.valueOf(os2.getRoot())).append("OS2\\SYSTEM\\EPFIS.INI").toString();
    String path = os2.getRegKeyValueOS2(iniFile, "EPFINST_Adobe Acrobat Reader_000000_0000", "FilePath", 0);
    // Values starting with "%NULL%ERROR%" mean the lookup failed; any other value is taken as the
    // reader directory.
    if (!path.startsWith("%NULL%ERROR%")) {
      path = new StringBuffer(path).append(fs).append(readerFileName).toString();
      if (fileExists(path)) {
	retPath = path;
      }
    }
    return retPath;
  }

   /////////////////////
  // private methods
  ////////////////////////

  private boolean fileExists(String path){
    File tempFile = new File(path);
    return tempFile.exists();
  }

  public static void main(String[] args) {


    AcrobatReader ar = new OS2AcrobatReader();
    String arCmd = new String();

    try {
      arCmd = ar.getReaderCommand();
    }catch (NullPointerException e) {
      System.out.println(e);
    }
    System.out.println   ("Acrobat reader command = " + arCmd);
    System.exit(0);
  }
}
