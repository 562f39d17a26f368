/*
 * Tracks a process's step counter and turns download or install progress into ProcessEvent objects
 * sent through the engine's process event manager. A subclass calls resetProcessEvents to set the
 * name and step total, then incrementStep or the increment-and-fire helpers as steps complete. The
 * step-based fireEvent overloads compute an overall percentage and delegate to
 * fireEvent(ProcessEvent). Cancellation is polled from a shared ProcessStatus, which
 * throwExceptionIfCancelisRequested turns into a UserCancelException.
 */
package com.ibm.swdagent.process;

import com.ibm.swdagent.engine.Engine;
import com.ibm.swdagent.log.Log;
import com.ibm.swdagent.sdk.event.DownloadProgressEvent;
import com.ibm.swdagent.sdk.event.InstallProgressEvent;
import com.ibm.swdagent.sdk.event.ProcessEvent;
import com.ibm.swdagent.sdk.event.UserCancelException;

import java.util.logging.Logger;

public abstract class CommonProcess {

	private ProcessName processName;
	private int currentProcessStep = 0;
	private int totalProcessSteps = 0;
	private ProcessStatus processStatus;
	Logger logger = Log.getLogger("TASK_LOGGER");
	
	/**
	 * Must run before any step-based fireEvent call, since it zeroes the counter and sets the
	 * total that progress is divided by.
	 */
	protected void resetProcessEvents(ProcessName procName, int totalSteps) {
		setProcessName(procName);
		setCurrentProcessStep(0);
		setTotalProcessSteps(totalSteps);
	}

	protected void fireEvent(ProcessEvent event) {
		// Events without a process name are dropped with only a severe log entry; nothing is
		// thrown.
		if (event.getProcessName() == null) {
			logger.severe("Unable to send the event some information is missing");
		}else{
			Engine.getInstance().getApplicationEventManager().getProcessEventManager().fireProcessEvent(event);
		}
	}

	protected void fireEvent(DownloadProgressEvent downloadEvent) {
		// Integer percentage of completed steps, truncated: step 2 of 3 gives 200 / 3 = 66, while
		// a total of zero, the value before resetProcessEvents, throws ArithmeticException.
		int processProgress = (getCurrentProcessStep() * 100)
				/ getTotalProcessSteps();
		ProcessEvent event = new ProcessEvent("");
		event.setDownloadProgressEvent(downloadEvent);
		event.setInstallProgressEvent(null);
		event.setProcessName(getProcessName());
		event.setProgress(processProgress);
		fireEvent(event);
	}

	protected void fireEvent(InstallProgressEvent installEvent) {
		int processProgress = (getCurrentProcessStep() * 100)
				/ getTotalProcessSteps();
		ProcessEvent event = new ProcessEvent("");
		event.setDownloadProgressEvent(null);
		event.setInstallProgressEvent(installEvent);
		event.setProcessName(getProcessName());
		event.setProgress(processProgress);
		fireEvent(event);
	}

	protected void incrementStep() {
		setCurrentProcessStep(getCurrentProcessStep() + 1);
		// The counter is raised before the check, so on overflow it is left one past the total
		// when the exception is thrown; with a total of 1, the second call throws.
		if (getCurrentProcessStep() > getTotalProcessSteps())
			throw new IllegalArgumentException("Unable to increment the current Step");
	}

	protected void incrementStepAndFireEvent(DownloadProgressEvent downloadEvent) {
		incrementStep();
		fireEvent(downloadEvent);
	}

	protected void incrementStepAndFireEventInstalling(
			InstallProgressEvent installEvent) {
		incrementStep();
		fireEvent(installEvent);
	}

	public CommonProcess() {
		super();
	}

	public CommonProcess(ProcessStatus processStatus) {
		super();
		this.processStatus = processStatus;
	}

	protected boolean isCancelRequest() {
		// Needs a ProcessStatus from the constructor or setProcessStatus; with none set this
		// throws NullPointerException.
		return getProcessStatus().isCancelRequest();
	}

	protected ProcessStatus getProcessStatus() {
		return processStatus;
	}

	public void setProcessStatus(ProcessStatus processStatus) {
		this.processStatus = processStatus;
	}

	public int getCurrentProcessStep() {
		return currentProcessStep;
	}

	public void setCurrentProcessStep(int currentStep) {
		this.currentProcessStep = currentStep;
	}

	public int getTotalProcessSteps() {
		return totalProcessSteps;
	}

	public void setTotalProcessSteps(int totalProcessSteps) {
		this.totalProcessSteps = totalProcessSteps;
	}

	public ProcessName getProcessName() {
		return processName;
	}

	public void setProcessName(ProcessName processName) {
		this.processName = processName;
	}
	
	
	/**
	    * Throws exception if cancelled.
	    *
	    * @throws UserCancelException the user cancelled exception
	    */
	   protected void throwExceptionIfCancelisRequested()
	      throws UserCancelException
	   {

	      if ( this.isCancelRequest()) {
	         logger.info("The process must be cancelled");
	         throw new UserCancelException("The user cancel the request");
	      }
	      logger.info("The process must NOT be cancelled");
	   }


}
