/*
 * Signals that a help center service is unavailable. It carries a retry period in seconds, which
 * is split into whole hours and remaining minutes each time the period is set.
 */
package com.ibm.swdagent.helpcenter.exception;

/*******************************************************************************
 * A <code>HelpCenterServiceUnavailableException</code> signals that a Help Center Service, 
 * isn't available.
 *
 */

public class HelpCenterServiceUnavailableException extends Exception {

  private int hours;
  private int minutes;
  private int retrySecondsPeriod;
  
	public int getHours() {
		return hours;
	}
	/**
	 * Both setters are private, so hours and minutes change only through calculateHoursMinutes.
	 */
	private void setHours(int hours) {
		this.hours = hours;
	}
	public int getMinutes() {
		return minutes;
	}
	private void setMinutes(int minutes) {
		this.minutes = minutes;
	}


	public HelpCenterServiceUnavailableException() {
  }

  /**
   * @param detailMessage
   */
  public HelpCenterServiceUnavailableException(String detailMessage) {
    super(detailMessage);
  }

  /**
   * @param detailMessage
   * @param throwable
   */
  public HelpCenterServiceUnavailableException(String detailMessage, Throwable throwable) {
    super(detailMessage, throwable);
  }

  /**
   * @param throwable
   */
  public HelpCenterServiceUnavailableException(Throwable throwable) {
    super(throwable);
  }
  
  /**
   * Splits the period with integer division. For example, 5430 seconds gives 1 hour with 1830
   * seconds left, then 30 minutes; the final 30 seconds are dropped. Each call also prints to
   * standard error.
   */
  public void calculateHoursMinutes(){
	  System.err.println("The retrey time is : " + this.retrySecondsPeriod);
	  int hours=this.retrySecondsPeriod/3600;
	  int tmpRetrySecondsPeriod= this.retrySecondsPeriod-(hours*3600); 
	  System.err.println("The retrey time is : " + tmpRetrySecondsPeriod);
	  int minutes=tmpRetrySecondsPeriod/60;	  
	  this.setHours(hours);
	  this.setMinutes(minutes);
	  System.err.println("Able in " + this.getHours() + " Hours, " + this.getMinutes() + " Minutes.");

  }

  public int getRetrySecondsPeriod() {
    return retrySecondsPeriod;
  }

  /**
   * Recomputes hours and minutes at once, so the getters always match the latest period; the
   * constructors leave all three values at 0.
   */
  public void setRetrySecondsPeriod(int retrySecondsPeriod) {
    this.retrySecondsPeriod = retrySecondsPeriod;
    calculateHoursMinutes();
  }
  
}
