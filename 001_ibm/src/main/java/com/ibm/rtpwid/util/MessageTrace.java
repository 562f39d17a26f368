package com.ibm.rtpwid.util;

/**
 * The older name of the logging facade, kept for its callers; the work is done by MessageTrace2.
 */
public class MessageTrace {

   /**
    * Logs the exception as an error record (message INS1003E followed by the stack trace).
    */
   public static void traceException(Exception exc) {
      // The record names this class and method, not the caller's.
      MessageTrace2.LogData(MessageTrace2.TYPE_EXC, MessageTrace.class, "traceException", "INS1003E", exc);
   }
}
