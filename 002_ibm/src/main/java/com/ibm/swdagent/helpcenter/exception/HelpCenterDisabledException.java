package com.ibm.swdagent.helpcenter.exception;

/*******************************************************************************
 * A <code>HelpCenterDisabledException</code> signals that a Help Center Service, 
 * knowingly, won't respond for some reason
 *
 */

public class HelpCenterDisabledException extends Exception {

  /**
   * Thrown when the service is known to be off and a retry will not succeed until that changes.
   */
  public HelpCenterDisabledException() {
  }

  /**
   * @param detailMessage
   */
  public HelpCenterDisabledException(String detailMessage) {
    super(detailMessage);
  }

  /**
   * @param detailMessage
   * @param throwable
   */
  public HelpCenterDisabledException(String detailMessage, Throwable throwable) {
    super(detailMessage, throwable);
  }

  /**
   * @param throwable
   */
  public HelpCenterDisabledException(Throwable throwable) {
    super(throwable);
  }

}
