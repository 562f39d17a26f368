package com.ibm.swdagent.helpcenter.exception;

/*******************************************************************************
 * A <code>HelpCenterTemporalyDisabledException</code> signals that a Help Center Service
 * is disabled for a while; the hour and minutes tell when to retry.
 *
 */

public class HelpCenterTemporalyDisabledException extends Exception {

  private int hour;
  private int minutes;

  /**
   * Both values are stored as given, without a range check.
   */
  public HelpCenterTemporalyDisabledException(int hour, int minutes) {
    this.hour = hour;
    this.minutes = minutes;
  }

  public int getHour() {
    return hour;
  }

  public int getMinutes() {
    return minutes;
  }
}
