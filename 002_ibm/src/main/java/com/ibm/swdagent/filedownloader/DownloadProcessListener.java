package com.ibm.swdagent.filedownloader;

import java.util.EventListener;

/**
 * <i>DownloadProcessListener</i> interface defines a listener object whose abstract 
 * method is defined in an adaptive class. 
 * 
 * 
 * @see java.util.EventListener;
 * @see java.util.EventObject;
 * 
 */
public interface DownloadProcessListener extends EventListener {
	
	/**
	 * Notifies listeners that the download process has changed.
	 * 
	 * @param downloadProcessEvent The download process that has a change.
	 */
	public void downloadProgressEvent(DownloadProcessEvent downloadProcessEvent);
}
