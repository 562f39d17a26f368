package com.ibm.swdagent.helpcenter.exception;

/*******************************************************************************
 * A <code>LocalRepositoryNotFoundException</code> signals that a 
 * repository is not reachable.
 *
 */

public class LocalRepositoryNotFoundException extends Exception {

  /**
   * Thrown when the configured local repository location cannot be reached.
   */
  public LocalRepositoryNotFoundException() {
  }

  /**
   * @param detailMessage
   */
  public LocalRepositoryNotFoundException(String detailMessage) {
    super(detailMessage);
  }

  /**
   * @param detailMessage
   * @param throwable
   */
  public LocalRepositoryNotFoundException(String detailMessage, Throwable throwable) {
    super(detailMessage, throwable);
  }

  /**
   * @param throwable
   */
  public LocalRepositoryNotFoundException(Throwable throwable) {
    super(throwable);
  }

}
