package com.ibm.swdagent.sdk.event;

/**
 * Thrown when the user cancels the running task.
 */
public class UserCancelException extends Exception {

	/**
	 * Without a message, getMessage gives null; the other constructor takes a message.
	 */
	public UserCancelException() {
	}

	public UserCancelException(String message) {
		super(message);
	}
}
