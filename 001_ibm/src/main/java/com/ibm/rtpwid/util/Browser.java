package com.ibm.rtpwid.util;

import java.awt.Frame;

/**
 * Base of the classes that find the internet browser of a platform. The subclass finds the
 * command; it is looked up once and then kept.
 */
public abstract class Browser {

   protected Frame parent = null;
   private String sCommand = null;

   public Browser() {
   }

   public Browser(Frame parent) {
      this.parent = parent;
   }

   /**
    * @return the command that starts the browser
    * @exception NullPointerException if no browser can be found
    */
   public abstract String browserCommand() throws NullPointerException;

   /**
    * Caches the first result. A thrown NullPointerException or a null command leaves nothing
    * cached, so the next call asks the subclass again.
    */
   public String getBrowserCommand() throws NullPointerException {
      if (sCommand == null) {
         sCommand = browserCommand();
      }
      return sCommand;
   }
}
