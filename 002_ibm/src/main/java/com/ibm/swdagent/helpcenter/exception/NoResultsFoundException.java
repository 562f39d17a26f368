package com.ibm.swdagent.helpcenter.exception;

/*******************************************************************************
 * A <code>NoResultsFoundException</code> signals that the Help Center returned no
 * update for the system.
 *
 */

public class NoResultsFoundException extends Exception {

  /**
   * Carries no message, so getMessage returns null.
   */
  public NoResultsFoundException() {
  }
}
