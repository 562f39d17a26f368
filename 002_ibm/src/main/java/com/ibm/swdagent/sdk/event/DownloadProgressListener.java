package com.ibm.swdagent.sdk.event;

import java.util.EventListener;

/**
 * Listens to the progress of a file download.
 */
public interface DownloadProgressListener extends EventListener {

	/**
	 * Called on the firing thread, so a slow listener holds up the one that fires.
	 */
	public void downloadProgressUpdated(DownloadProgressEvent e);
}
