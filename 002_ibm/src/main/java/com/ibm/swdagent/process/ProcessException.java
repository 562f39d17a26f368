package com.ibm.swdagent.process;

/**
 * Thrown by a process when it can not complete; the Task reads the cause and hands it on
 * wrapped in a TaskException.
 */
public class ProcessException extends Exception {

	/**
	 * With this constructor, getCause returns null.
	 */
	public ProcessException() {
	}

	public ProcessException(Throwable cause) {
		super(cause);
	}
}
