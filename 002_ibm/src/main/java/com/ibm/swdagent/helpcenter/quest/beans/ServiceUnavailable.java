/*
 * Immutable holder of a retry-after value; being an Integer, it may be null.
 */
package com.ibm.swdagent.helpcenter.quest.beans;

public class ServiceUnavailable {
	
	private Integer retryAfter;
	
	public ServiceUnavailable(Integer retryAfterNumber) {
		this.retryAfter = retryAfterNumber;
	}
	
	public Integer getRetryAfter() {
		return retryAfter;
	}
}
