/*
 * Holds the start mode and application ID that GUIManager reads; the mode defaults to TVT_MODE,
 * and any value other than TVT_MODE takes the manual path.
 */
package com.ibm.swdagent.gui;

/**
 * Settings passed to the GUIManager when it is created.
 */
public class GUISettings {

	public static final int TVT_MODE = 0;
	public static final int NORMAL_MODE = 1;
	private int startMode = TVT_MODE;
	private String applicationID = null;
	
	public int getStartMode() {
		return startMode;
	}

	public void setStartMode(int startMode) {
		this.startMode = startMode;
	}

	
	public void setApplicationID(String appID) {
		this.applicationID = appID;
	}

	
	public String getApplicationID() {
		return applicationID;
	}	
	
}
