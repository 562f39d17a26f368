/*
 * Declares OS/2 queries for drives, free space, installed products and system shutdown, all
 * implemented in the native library IBMOS2, which the static initializer loads when the class is
 * first initialized.
 */
package com.ibm.rtpwid.util;

// IBM Native OS/2 API Implementation
public class NativeOS2API {
   static {
      System.loadLibrary("IBMOS2");
   }

   public native String getDrives();
   public native boolean isDriveHPFS(String drive);
   public native int getSpace(String drive);
   public native String getProductVersion(String productID);
   public native String getProductName(String productID);
   public native String getProductPath(String productID);
   public native String getProductPathbyDLL(String productID);
   public native int shutDown();
}
