package com.ibm.rtpwid.util;

import java.awt.Frame;
import java.io.File;

/**
 * Use the Browser class from your applets or
 * applications.
 */

public class Os2Browser extends Browser {

  ///////////////////////
  //Constructors
  ///////////////////////

  /**
   * Create the Browser.
   *
   */
  public Os2Browser(Frame frame){
    super(frame);
  }

  /**
   * Create the Browser.
   *
   */
  public Os2Browser(){
    super();
  }


  ///////////////
  // public methods
  ///////////////

  /**
   * Get the command to run the browser in OS2.
   * On OS/2 this is netscape.exe.
   *
   * @return String
   */
  public String browserCommand() throws NullPointerException
  {
      // Only OS/2 has a command; on any other system a NullPointerException signals no browser, as
      // callers expect.
      if (System.getProperty("os.name").indexOf("OS/2") != -1)
          return "netscape.exe";
      else
      {
          throw new NullPointerException("Error finding default internet browser.");
      }
  }

  //////////////////////
  // private methods
  //////////////////////

  private boolean fileExists(String path){
    File tempFile = new File(path);
    return tempFile.exists();
  }

  public static void main(String[] args) {

    Browser ar = new Os2Browser();
    String arCmd = new String();

    try {
      arCmd = ar.getBrowserCommand();
    }catch (NullPointerException e) {
      System.out.println(e);
    }
    System.out.println   ("Browser command = " + arCmd);
    System.exit(0);
  }
}
