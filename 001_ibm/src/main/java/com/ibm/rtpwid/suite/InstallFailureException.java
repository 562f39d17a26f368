package com.ibm.rtpwid.suite;

/**
 * Exception class thrown if the current product encounters a catastrophic
 * installation failure.
 */
public class InstallFailureException extends Exception {
    // Constants
  static final String copyright = 
    "\n\n(C) Copyright Example Holdings 2001." +
    "\n(C) Copyright Sample Works Ltd., an Example Holdings company 2001.\n\n";
  /* The message */
  public String failMessage;
  
  /**
   * Default constructor.  Sets failMessage to the standard
   * message "Install failed".
   */
  public InstallFailureException() {
      // This is set only in failMessage; getMessage() returns null for this constructor.
      failMessage = "Install failed";
  } /* ---------- InstallFailureException() ---------- */


 /**
  * Constructor allowing the throwing entity to insert
  * a specific message describing the error.
  * @param msg The message text as it should be displayed
  */
  public InstallFailureException(String msg) {
    // The message is passed to the superclass so getMessage() returns the same text as
    // failMessage.
    super(msg);
    failMessage = msg;
  } /* ---------- InstallFailureException() ---------- */

} /* ---------- InstallFailureException ---------- */
