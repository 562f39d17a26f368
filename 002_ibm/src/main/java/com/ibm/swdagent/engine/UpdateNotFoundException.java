package com.ibm.swdagent.engine;

/**
 * Thrown by the Database when an update id is not stored in it.
 */
public class UpdateNotFoundException extends Exception {

	/**
	 * Carries a message only; no cause is chained.
	 */
	public UpdateNotFoundException(String message) {
		super(message);
	}
}
