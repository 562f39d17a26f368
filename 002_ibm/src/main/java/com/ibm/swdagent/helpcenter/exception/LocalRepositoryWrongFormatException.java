package com.ibm.swdagent.helpcenter.exception;

/*******************************************************************************
 * A <code>LocalRepositoryWrongFormatException</code> signals that a 
 * repository format is incorrect or corrupted.
 *
 */

public class LocalRepositoryWrongFormatException extends Exception {

  /**
   * Thrown when the local repository is reachable but its content does not have the expected
   * format.
   */
  public LocalRepositoryWrongFormatException() {
  }

  /**
   * @param detailMessage
   */
  public LocalRepositoryWrongFormatException(String detailMessage) {
    super(detailMessage);
  }

  /**
   * @param detailMessage
   * @param throwable
   */
  public LocalRepositoryWrongFormatException(String detailMessage, Throwable throwable) {
    super(detailMessage, throwable);
  }

  /**
   * @param throwable
   */
  public LocalRepositoryWrongFormatException(Throwable throwable) {
    super(throwable);
  }

}
