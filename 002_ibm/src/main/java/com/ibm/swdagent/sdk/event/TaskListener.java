package com.ibm.swdagent.sdk.event;

import java.util.EventListener;

/**
 * Listens to the progress of the running task, for the applications using the Sdk.
 */
public interface TaskListener extends EventListener {

	/**
	 * Runs on the thread that fires the event, so long work here delays that thread.
	 */
	public void taskUpdated(TaskEvent e);
}
