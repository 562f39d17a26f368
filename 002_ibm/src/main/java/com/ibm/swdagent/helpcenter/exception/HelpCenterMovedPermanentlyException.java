package com.ibm.swdagent.helpcenter.exception;

/*******************************************************************************
 * A <code>HelpCenterMovedPermanentlyException</code> signals that a Help Center Service, 
 * informs that it was moved to a new access point.
 *
 */

public class HelpCenterMovedPermanentlyException extends Exception {
	
  /**
   * The location the service reports it moved to; null until setNewAccessPoint is called, since no
   * constructor sets it.
   */
  private String newAccessPoint;
	
  public HelpCenterMovedPermanentlyException() {
    
  }
  /**
   * @param detailMessage
   */
  public HelpCenterMovedPermanentlyException(String detailMessage) {
    super(detailMessage);
  }

  /**
   * @param detailMessage
   * @param throwable
   */
  public HelpCenterMovedPermanentlyException(String detailMessage, Throwable throwable) {
    super(detailMessage, throwable);
  }

  /**
   * @param throwable
   */
  public HelpCenterMovedPermanentlyException(Throwable throwable) {
    super(throwable);
  }

  public String getNewAccessPoint() {
    return newAccessPoint;
  }

  public void setNewAccessPoint(String newAccessPoint) {
    this.newAccessPoint = newAccessPoint;
  }

}
