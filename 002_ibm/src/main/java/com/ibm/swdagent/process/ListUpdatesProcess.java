/*
 * A CommonProcess that also listens for download progress; getApplicableUpdates and the candidate
 * helpers return null and the progress callback does nothing, so callers must handle a null
 * result.
 */
package com.ibm.swdagent.process;

import com.ibm.swdagent.beans.Update;
import com.ibm.swdagent.beans.UpdateDetails;
import com.ibm.swdagent.sdk.event.DownloadProgressEvent;
import com.ibm.swdagent.sdk.event.DownloadProgressListener;

public class ListUpdatesProcess extends CommonProcess implements DownloadProgressListener {

	public static final int TOTAL_STEPS = 3;

	/**
	 * The ProcessStatus is handed to CommonProcess unchanged.
	 */
	public ListUpdatesProcess(ProcessStatus cancelRequest){
		super(cancelRequest);
	}

	private Update[] getCandidateUpdates()throws ProcessException {
		return null;
	}

	private void downloadCandidateRecognizerFiles(Update[] updates)throws ProcessException {
	}

	private UpdateDetails[] runCandidateRecognizers(Update[] updates)throws ProcessException {
		return null;
	}

	public UpdateDetails[] getApplicableUpdates() throws ProcessException {
		return null;
	}

	public void downloadProgressUpdated(DownloadProgressEvent e) {
		
	}
}
