package com.ibm.swdagent.helpcenter.exception;

/*******************************************************************************
 * A <code>HelpCenterInvalidServerException</code> signals that the server used to
 * access a Help Center Service cannot be accessed as a valid Help Center.
 *
 */

public class HelpCenterInvalidServerException extends Exception {

  /**
   * Thrown when the reached server does not behave as a Help Center, as opposed to being
   * unreachable.
   */
  public HelpCenterInvalidServerException() {
  }

  /**
   * @param detailMessage
   */
  public HelpCenterInvalidServerException(String detailMessage) {
    super(detailMessage);
  }

  /**
   * @param detailMessage
   * @param throwable
   */
  public HelpCenterInvalidServerException(String detailMessage, Throwable throwable) {
    super(detailMessage, throwable);
  }

  /**
   * @param throwable
   */
  public HelpCenterInvalidServerException(Throwable throwable) {
    super(throwable);
  }

}
