/*
 * Same pattern as ProcessEventManager, for TaskListener: fireTaskEvent calls each registered
 * listener in order on the caller's thread.
 */
package com.ibm.swdagent.sdk.event;

import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Keeps the task listeners and hands them every task event.
 */
public class TaskEventManager {

	private final List listeners = new CopyOnWriteArrayList();

	public void addListener(TaskListener listener) {
		listeners.add(listener);
	}

	public void removeListener(TaskListener listener) {
		listeners.remove(listener);
	}

	public void fireTaskEvent(TaskEvent e) {
		// Iterates a snapshot; an exception from one listener stops delivery to the later ones.
		for (Iterator it = listeners.iterator(); it.hasNext();) {
			((TaskListener) it.next()).taskUpdated(e);
		}
	}
}
