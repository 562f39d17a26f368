package com.ibm.rtpwid.util;

import java.awt.Frame;

/**
 * Base of the classes that find the Acrobat Reader of a platform. The subclass finds the
 * command; it is looked up once and then kept.
 */
public abstract class AcrobatReader {

   /* File separator of the current platform */
   protected String fs = System.getProperty("file.separator");
   protected Frame parent = null;
   private String sCommand = null;

   public AcrobatReader() {
   }

   public AcrobatReader(Frame parent) {
      this.parent = parent;
   }

   /**
    * @return the command that starts the reader
    * @exception NullPointerException if no reader can be found
    */
   public abstract String readerCommand() throws NullPointerException;

   /**
    * Caches the first result. If readerCommand throws or returns null, nothing is kept and the
    * next call asks the subclass again.
    */
   public String getReaderCommand() throws NullPointerException {
      if (sCommand == null) {
         sCommand = readerCommand();
      }
      return sCommand;
   }
}
