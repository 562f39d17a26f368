package com.ibm.swdagent.sdk.event;

import java.util.EventListener;

/**
 * Listens to the progress of the process that a task is running.
 */
public interface ProcessListener extends EventListener {

	/**
	 * Gets every process event, including those that carry download or install progress.
	 */
	public void processUpdated(ProcessEvent e);
}
