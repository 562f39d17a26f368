package com.ibm.swdagent.helpcenter.exception;

/*******************************************************************************
 * A <code>HelpCenterUnknownException</code> signals that a Help Center Service, 
 * unexpectedly, won't respond for some reason.
 *
 */

public class HelpCenterUnknownException extends Exception {

  /**
   * Thrown when the service fails for no recognised reason, unlike HelpCenterDisabledException.
   */
  public HelpCenterUnknownException() {
  }

  /**
   * @param detailMessage
   */
  public HelpCenterUnknownException(String detailMessage) {
    super(detailMessage);
  }

  /**
   * @param detailMessage
   * @param throwable
   */
  public HelpCenterUnknownException(String detailMessage, Throwable throwable) {
    super(detailMessage, throwable);
  }

  /**
   * @param throwable
   */
  public HelpCenterUnknownException(Throwable throwable) {
    super(throwable);
  }

}
