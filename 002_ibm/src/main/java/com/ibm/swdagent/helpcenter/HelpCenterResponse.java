/*
 * Defines a help center reply that holds candidate updates and a separately set length value, plus
 * two status codes: 0 for success and 1 for error.
 */
package com.ibm.swdagent.helpcenter;

import com.ibm.swdagent.beans.Update;

/*******************************************************************************
 * This class represents a help center service response
 *
 */

public interface HelpCenterResponse {
  
  public static final int SUCCESSFUL_STATUS = 0;
  public static final int ERROR_STATUS = 1;

  public Update[] getCandidateUpdates();

  public void setCandidateUpdates(Update[] candidateUpdates);
  
  public int getLenght();
  
  public void setLenght(int lenght);
  
  
}
