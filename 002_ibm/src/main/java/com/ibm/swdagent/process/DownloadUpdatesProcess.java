/*
 * Runs the package-file download through the engine singleton while registered as its download
 * progress listener, relaying each progress callback as a ProcessEvent. The listener is added just
 * before the engine call and removed in finally, so it is detached whether the download succeeds
 * or fails.
 */
package com.ibm.swdagent.process;

import com.ibm.swdagent.beans.Update;
import com.ibm.swdagent.engine.Engine;
import com.ibm.swdagent.log.Log;
import com.ibm.swdagent.sdk.event.DownloadProgressEvent;
import com.ibm.swdagent.sdk.event.DownloadProgressListener;
import com.ibm.swdagent.sdk.event.ProcessEvent;

import java.util.logging.Logger;

public class DownloadUpdatesProcess extends CommonProcess implements
		DownloadProgressListener {

	private static final int TOTAL_PROCESS_STEPS = 1;
	private boolean reportProgress = true;
	
	private static Logger log = Log.getLogger("ENGINE_LOGGER");

	public DownloadUpdatesProcess(ProcessStatus processStatus) {
		super(processStatus);
		setProcessName(ProcessName.DOWNLOAD_PACKAGE_FILES_PROCESS_NAME);
		setReportProgress(true);
	}

	/**
	 * Downloads the update files
	 */
	public void downloadUpdatesFiles(Update[] updates, int TYPE_FILES,
			ProcessStatus processStatus) throws ProcessException {
		// The null check sits outside the try, so callers get a plain IllegalArgumentException
		// here rather than a ProcessException.
		if (updates == null) {
			logger.info("The updates to download are null, returning ....");
			throw new IllegalArgumentException("The updates to download could not be null");
		}

		try {
			logger.info("Start download packages process");
			resetProcessEvents(
					ProcessName.DOWNLOAD_PACKAGE_FILES_PROCESS_NAME,
					TOTAL_PROCESS_STEPS);
			Engine.getInstance().addDownloadProgressListener(this);
			Engine.getInstance().downloadUpdateFiles(updates,TYPE_FILES,
					processStatus);
			logger.info("End download packages process");
		}catch (Exception e) {
			// Any failure from the engine, runtime exceptions included, reaches the caller wrapped
			// in a ProcessException.
			throw new ProcessException(e);
		}
		finally{
			Engine.getInstance().removeDownloadProgressListener(this);
		}
	}

	public void downloadProgressUpdated(DownloadProgressEvent downloadEvent) {
		if(!isReportProgress()){
			logger.info("The download will not be reported because it is disabled.");
		}else{
			ProcessEvent processEvent = new ProcessEvent("");
			processEvent.setDownloadProgressEvent(downloadEvent);
			processEvent.setProcessName(ProcessName.DOWNLOAD_PACKAGE_FILES_PROCESS_NAME);
			// Progress is copied from the download event itself, not derived from the step
			// counter, so this path does not depend on the step total.
			processEvent.setProgress(downloadEvent.getProgress());
			fireEvent(processEvent);
		}
	}

	public boolean isReportProgress() {
		return reportProgress;
	}

	public void setReportProgress(boolean reportProgress) {
		this.reportProgress = reportProgress;
	}
}
