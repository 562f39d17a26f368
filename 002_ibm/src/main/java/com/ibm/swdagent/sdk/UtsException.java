package com.ibm.swdagent.sdk;

/**
 * Thrown by the system recognition when a newer agent is available: the agent
 * must update itself before it searches for updates.
 */
public class UtsException extends Exception {

	/**
	 * No message or cause: the type alone tells the caller to update first.
	 */
	public UtsException() {
	}
}
