/*
 * Defines the query sent to a help center service as four string properties, each with a getter
 * and a setter: model number, operating system, its language and user agent.
 */
package com.ibm.swdagent.helpcenter;

/*******************************************************************************
 * This class represents a help center service query
 *
 */

public interface HelpCenterRequest {

  public String getModelNumber();

  public void setModelNumber(String modelNumber);

  public String getOperatingSystem();

  public void setOperatingSystem(String operatingSystem);

  public String getOperatingSystemLanguage();

  public void setOperatingSystemLanguage(String operatingSystemLanguage);

  public String getUserAgent();

  public void setUserAgent(String userAgent);
  
}
