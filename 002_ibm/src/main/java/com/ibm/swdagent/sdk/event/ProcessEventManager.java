/*
 * Holds ProcessListener callbacks and calls each one in registration order on the firing thread; a
 * listener added twice is called twice.
 */
package com.ibm.swdagent.sdk.event;

import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Keeps the process listeners and hands them every process event.
 */
public class ProcessEventManager {

	/**
	 * Copy-on-write, so listeners added or removed during a fire do not disturb the running loop.
	 */
	private final List listeners = new CopyOnWriteArrayList();

	public void addListener(ProcessListener listener) {
		listeners.add(listener);
	}

	public void removeListener(ProcessListener listener) {
		listeners.remove(listener);
	}

	public void fireProcessEvent(ProcessEvent e) {
		for (Iterator it = listeners.iterator(); it.hasNext();) {
			((ProcessListener) it.next()).processUpdated(e);
		}
	}
}
