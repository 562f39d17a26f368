package com.ibm.swdagent.util;

/**
 * Thrown when the application is started while another instance of it is running.
 */
public class AnotherInstanceRunningException extends Exception {

	/**
	 * Takes only a message; this type has no constructor for a cause.
	 */
	public AnotherInstanceRunningException(String message) {
		super(message);
	}
}
