package com.ibm.tequila;

/******************************************************************
 * This class contains the copyright message.  It can also be run as
 * "java com.ibm.tequila.copyright"
 *****************************************************************/
public class copyright
{
  public final static String IBM_COPYRIGHT = 
  "\r\n\r\nLicensed Materials - Property of Acme Software\r\n"
      + "Package: com.ibm.tequila\r\n"
      + "(C) Copyright Acme Software 1998 2005. All Rights Reserved.\r\n"
      + "US Government Users Restricted Rights - Use, duplication or\r\n"
      + "disclosure restricted by GSA ADP Schedule Contract with Acme Software.\r\n\r\n";

  public final static String IBM_COPYRIGHT_SHORT = 
  "\r\n\r\n(C) Copyright Acme Software 1998 2005."
   + "\r\n\r\n";

  /**
   * Ignores its arguments and only writes the banner to standard output.
   */
  public static void main(String[] args)
  {
    System.out.println("Tequila version: 3.05  (2005/05/25)" +
                       IBM_COPYRIGHT);
  }
}
