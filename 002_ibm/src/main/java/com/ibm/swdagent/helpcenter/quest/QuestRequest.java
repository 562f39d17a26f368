/*
 * Holds the four text values sent with a help center query. QuestQuery logs them and sends them,
 * and during retries it may replace the model number with a four-character wildcard form.
 */
package com.ibm.swdagent.helpcenter.quest;

import com.ibm.swdagent.helpcenter.HelpCenterRequest;

public class QuestRequest implements HelpCenterRequest{
	
	//User Agent
	private String userAgent;
	private String modelNumber;
	private String OperatingSystem;
	private String OperatingSystemLanguage;
	
	/**
	 * @see java.lang.Object#toString()
	 */
	public String toString() {
		// Joins the four values with single spaces; a null field appears as the text null.
		return  new StringBuffer().append(getUserAgent()).append(" ")
				.append(getModelNumber()).append(" ")
				.append(getOperatingSystem()).append(" ")
				.append(getOperatingSystemLanguage()).toString();				
	}
	
	public String getModelNumber() {
		return modelNumber;
	}
	public void setModelNumber(String modelNumber) {
		this.modelNumber = modelNumber;
	}
	public String getOperatingSystem() {
		return OperatingSystem;
	}
	public void setOperatingSystem(String operatingSystem) {
		OperatingSystem = operatingSystem;
	}
	public String getOperatingSystemLanguage() {
		return OperatingSystemLanguage;
	}
	
	public void setOperatingSystemLanguage(String operatingSystemLanguage) {
		OperatingSystemLanguage = operatingSystemLanguage;
	}
	
	public String getUserAgent() {
		return userAgent;
	}
	
	public void setUserAgent(String userAgent) {
		this.userAgent = userAgent;
	}
}
