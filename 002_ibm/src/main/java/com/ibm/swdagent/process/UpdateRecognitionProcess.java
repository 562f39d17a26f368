package com.ibm.swdagent.process;

import com.ibm.swdagent.beans.Update;
import com.ibm.swdagent.coreq.CoreqProcessor;
import com.ibm.swdagent.engine.UpdateBeansUtilities;
import com.ibm.swdagent.log.Log;
import com.ibm.swdagent.sdk.SdkSettings;
import com.ibm.swdagent.sdk.event.ProcessEvent;

import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * This class will handle the update recognition process
 * so we can get the updates that are not yet install in our system.
 */
public class UpdateRecognitionProcess extends CommonProcess {
	/**
	 * Shares the task logger by name, so these messages go to the same log as other tasks.
	 */
	Logger logger = Log.getLogger("TASK_LOGGER");
	/**
	 * Creates a new instance of UpdateRecognition
	 */
	public UpdateRecognitionProcess() {
	}

	public UpdateRecognitionProcess(ProcessStatus processStatus) {
		super(processStatus);
	}
	/**
	 * Fires a zero-progress event under the recognizers process name before the coreq work starts;
	 * a failure is only logged, so recognition still goes on.
	 */
	private void sendEvent() {
		try {
			ProcessName processName = ProcessName.RUN_RECOGNIZERS_PROCESS_NAME;
			logger.info("Sending the initial event for the " + processName);
			ProcessEvent processEvent = new ProcessEvent("");
			processEvent.setDownloadProgressEvent(null);
			processEvent.setProcessName(processName);
			processEvent.setProgress(0);
			fireEvent(processEvent);
		} catch (Exception ex) {
			logger.log(Level.SEVERE, "This error should never happen", ex);
		}
	}
	/**
	 * Process the updates candidates passed, and returns the list of
	 * those applicables to the current system.
	 * In other words, removes the undesired updates
	 */
	public Update[] getApplicableUpdates(Update[] candidatesAndDefered) {
		UpdateBeansUtilities.printArray(
			"Verify Applicabiltity in Updates Candidates and Deferred",
			candidatesAndDefered,
			logger);
		// The initial event is sent before the app ID lookup and the coreq processing, so
		// listeners see progress start even if those later steps throw.
		sendEvent();
		Update [] pickList;
		// The coreq processor is bound to the application ID read from the SDK settings at each
		// call, not cached in this object.
		String appId = SdkSettings.getInstance().getAppID();
		CoreqProcessor coreqs = new CoreqProcessor(appId);

		System.out.println("ApplicationID obtained: " + appId);
		// The returned pick list comes straight from the coreq processor; this method adds no
		// filtering of its own.
		pickList = coreqs.processUpdates(candidatesAndDefered);

		UpdateBeansUtilities.printArray(
			"Applicable Updates, returned to the Pick list",
			pickList,
			logger);
		return pickList;
	}

}
