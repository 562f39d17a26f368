package com.ibm.swdagent.net;

/**
 * Throws exceptions related to the connections settings.
 */
public class ConnectionSettingsException extends Exception {
	
	/**
	 * Builds a new instance of this class. 
	 * @param msg The message related to this exception.
	 */
	public ConnectionSettingsException(String msg){
		super(msg);
	}
}
