/*
 * Fans each download progress event out to every registered listener, in the order the listeners
 * were added.
 */
package com.ibm.swdagent.sdk.event;

import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Keeps the download progress listeners and hands them every download progress event.
 */
public class DownloadProgressEventManager {

	/**
	 * Because the list is copy-on-write, a fire walks a snapshot, so a listener added or removed
	 * during a fire takes part only from the next event.
	 */
	private final List listeners = new CopyOnWriteArrayList();

	public void addListener(DownloadProgressListener listener) {
		listeners.add(listener);
	}

	public void removeListener(DownloadProgressListener listener) {
		listeners.remove(listener);
	}

	public void fireProcessEvent(DownloadProgressEvent e) {
		for (Iterator it = listeners.iterator(); it.hasNext();) {
			((DownloadProgressListener) it.next()).downloadProgressUpdated(e);
		}
	}
}
