package com.ibm.swdagent.util;

/**
 * Thrown by Singleton when its port number or port number file is not valid.
 */
public class ConfigurationException extends Exception {

	/**
	 * Message only: this type has no constructor taking a cause.
	 */
	public ConfigurationException(String message) {
		super(message);
	}
}
