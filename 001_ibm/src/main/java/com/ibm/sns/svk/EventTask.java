package com.ibm.sns.svk;

public abstract class EventTask
	extends TaskTools
{
	/**
	 * Tasks form a singly linked chain through this field; null ends it.
	 */
	EventTask nextTask_ = null; // The task to execute next.

	public abstract boolean execute()
		throws TaskException;
}
