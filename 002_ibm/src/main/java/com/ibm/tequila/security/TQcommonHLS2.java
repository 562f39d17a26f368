/*
 * Turns bytes into lower-case hex, two characters per byte, and back; TQhash uses bytes2hex for
 * its SHA-1 values.
 */
package com.ibm.tequila.security;

/*********************************************************************
 * Hex conversions of key and hash bytes.
 */
public class TQcommonHLS2
{
  private static final String HEX = "0123456789abcdef";

  //
  public static String bytes2hex(byte[] bytes)
  {
    StringBuffer buf = new StringBuffer(bytes.length * 2);
    for(int i = 0; i < bytes.length; i++) {
      // The mask drops the sign bits of the shift, so byte -1 gives "ff".
      buf.append(HEX.charAt((bytes[i] >> 4) & 0x0f));
      buf.append(HEX.charAt(bytes[i] & 0x0f));
    }
    return buf.toString();
  }
  //
  public static byte[] hex2bytes(String hex)
  {
    // An odd length drops the last character; a non-hex pair throws NumberFormatException.
    byte[] bytes = new byte[hex.length() / 2];
    for(int i = 0; i < bytes.length; i++)
      bytes[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
    return bytes;
  }
}
