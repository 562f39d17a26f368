package com.ibm.swdagent.process;

import com.ibm.swdagent.engine.Engine;
import com.ibm.swdagent.sdk.event.ProcessEvent;

/**
 * Description: This class handles a thread that is used to report
 	 * the progress (Thread that acts like a time) which is	reported by ProcessEvent
 */
class ThreadProgress implements Runnable {
	/** Interval of Percentage used to report */
	private static final int INCREMENT_PROGRESS = 5;
	/** The cancel requested by the user */
	private ProcessStatus processStatus;
	/** Represents the progress of the fake report */
	int progress = 0;
	/** If the process was finished or not */
	public boolean finished;

	/**
	 * Constructor of the class.
	 * @param procStat - Cancel requested by the user
	 */
	public ThreadProgress(ProcessStatus procStat) {
		this.processStatus = procStat;
	}

	/**
	 * This method increments the progress bar by the percentage defined by INCREMENT_PROGRESS
	 * every 950 miliseconds.
	 */
	public void run() {
		// Progress runs 5, 10, ... 95; at 100 the loop breaks before reporting, so 95 is the last
		// value ever fired, one step about every 950 ms.
		System.err.println("Launching the report thread.");
		// Both fields are reset on every run, so a caller that sets finished before the thread
		// starts has that value overwritten.
		finished = false;
		progress = 0;
		ProcessEvent processEvent;
		/*This loop continues to be running until the progress
				 bar has finished (99%) */
		while (true) {
			// Any Throwable from building or firing the event is only printed, and the loop then
			// goes on with the next increment instead of stopping.
			try {
				//Increments Progress by the increment factor
				progress += INCREMENT_PROGRESS;
				//Stops silently when there is no process status
				if (this.processStatus != null) {
					// Ends the progress when reaches max value
					if (progress >= 99)
						break;
					//Sets all the information in the ProcessEvent
					processEvent = new ProcessEvent("");
					// The event is built fresh on every pass, so listeners never share one
					// instance between two reports.
					processEvent.setDownloadProgressEvent(null);
					processEvent.setInstallProgressEvent(null);
					processEvent.setProcessName(ProcessName.CONNECT_HELP_CENTER_PROCESS_NAME);
					processEvent.setProgress(progress);
					System.out.println("Reporting " + progress);
				} else {
					// With no status there is nothing to check for cancel, so the thread ends
					// after the first increment and never fires an event.
					return;
				}
				//Verifies if the process is cancel
				if (this.processStatus.isCancelRequest()) {
					System.out.println("Stop reporting at " + progress);
					return;
				}
				//Reports only while the process has not finished
				if (!finished) {
					//Calls the event in the Process Event Manager
					Engine
						.getInstance()
						.getApplicationEventManager()
						.getProcessEventManager()
						.fireProcessEvent(processEvent);
				} else {
					// The finished flag is read only once per pass, so setting it takes effect at
					// the next wake-up, up to 950 ms later.
					System.out.println("Process finished");
					return;
				}
				try {
					//Sleeps for x time
					Thread.sleep(950);
				} catch (Exception e) {
				}
				// An interrupted sleep is swallowed, so interrupting the thread only shortens one
				// wait; cancel or finished is the only way to stop it.
				;
			} catch (Throwable tr) {
				System.err.println("There is an error," + tr.getMessage());
			}
			// Reached only after the catch, since the check inside the try sits after the
			// increment but is skipped when an exception is thrown earlier.
			if (progress > 99)
				break;
		}
	}
}
