/*
 * An exception for help center processing failures that can carry an integer error code along with
 * the usual message and cause.
 */
package com.ibm.swdagent.helpcenter.exception;

public class HelpCenterProcessingException extends Exception {
	
  public HelpCenterProcessingException() {
  } 

  /**
   * Only this constructor sets the code. The others leave it at 0 unless setHelpCenterErrorCode is
   * called later, so a 0 cannot be told apart from an explicit zero code.
   */
  public HelpCenterProcessingException(int helpCenterError) {
    setHelpCenterErrorCode(helpCenterError);
  } 
  /**
   * @param detailMessage
   */
  public HelpCenterProcessingException(String detailMessage) {
    super(detailMessage);
  }

  /**
   * @param detailMessage
   * @param throwable
   */
  public HelpCenterProcessingException(String detailMessage, Throwable throwable) {
    super(detailMessage, throwable);
  }

  /**
   * @param throwable
   */
  public HelpCenterProcessingException(Throwable throwable) {
    super(throwable);
  }
  
  private int helpCenterErrorCode;

  public int getHelpCenterErrorCode() {
    return helpCenterErrorCode;
  }

  public void setHelpCenterErrorCode(int helpCenterErrorCode) {
    this.helpCenterErrorCode = helpCenterErrorCode;
  }
  
  
}
