/*
 * Holds a single cancel flag, false until set, read and written through its accessors.
 */
package com.ibm.swdagent.process;

public class ProcessStatus {

	private boolean cancelRequest;

	public boolean isCancelRequest() {
		return cancelRequest;
	}
	public void setCancelRequest(boolean cancelRequest) {
		this.cancelRequest = cancelRequest;
	}
}
