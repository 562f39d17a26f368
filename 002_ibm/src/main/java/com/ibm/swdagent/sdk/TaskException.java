package com.ibm.swdagent.sdk;

/**
 * Thrown by a task of the Sdk when one of its processes fails; the cause tells
 * why (a UserCancelException when the user cancelled).
 */
public class TaskException extends Exception {

	/**
	 * Throwable keeps the cause and uses its toString as the message.
	 */
	public TaskException(Throwable cause) {
		super(cause);
	}
}
