/*
 * Declares one boolean query that reports whether a process cancellation was requested.
 */
package com.ibm.swdagent.process;

public interface ProcessStatusInterface {

	public boolean isCancelRequest();
	
}
