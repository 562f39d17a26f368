package com.ibm.tequila.ext;

/*********************************************************************
 * Output of the server side (TQconstants.debug when runOnServer).
 */
public class TQserverConstants
{
  public static void println(String txt)
  {
    // Goes to standard output, one line per call, with no prefix.
    System.out.println(txt);
  }
}
