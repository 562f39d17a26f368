/*
 * Fetches candidate updates for a system from the engine after preparing the run: it empties the
 * candidate-updates temporary folder, starts a progress thread and a background EgatherManager
 * call, then sets the user agent from the client level. Cancellation is polled between stages, and
 * every failure, a user cancel included, comes back as a ProcessException.
 */
package com.ibm.swdagent.process;

import com.ibm.swdagent.beans.SystemProperties;
import com.ibm.swdagent.beans.Update;
import com.ibm.swdagent.egather.EgatherManager;
import com.ibm.swdagent.engine.Engine;
import com.ibm.swdagent.log.Log;
import com.ibm.swdagent.sdk.SdkSettings;

import java.io.File;
import java.util.logging.Level;
import java.util.logging.Logger;

public class HelpCenterUpdatesProcess extends CommonProcess {

	private static final int TOTAL_PROCESS_STEPS = 3;
	private static Logger logger = Log.getLogger("HELP_CENTER_LOGGER");

	public HelpCenterUpdatesProcess() {
		super();
		setProcessName(ProcessName.CONNECT_HELP_CENTER_PROCESS_NAME);
	}

	public HelpCenterUpdatesProcess(ProcessStatus processStatus) {
		// Unlike the no-argument constructor, this one sets no process name; getCandidateUpdates
		// sets it through resetProcessEvents.
		super(processStatus);
		logger.fine("Creating an instance");
	}
	
	
	private void launchEgather() {
		logger.info("Start Launch egather");
		// The thread is not joined and any exception it raises is discarded, so its outcome never
		// affects getCandidateUpdates.
		Thread t = new Thread() {
			public void run() {
				try {
					EgatherManager.getEgather();
				} catch (Exception e) {
				}
			}
		};
		t.start();
		logger.info("End Launch egather");
	}
	/**
	 * Field initialisers run after the superclass constructor, so this captures the ProcessStatus
	 * passed to super; with the no-argument constructor it receives null.
	 */
	ThreadProgress threadProgress = new ThreadProgress(getProcessStatus());
	private void launchThreadProgress(){
		try{
			logger.info("Launchig the thread process progress");
			Thread threadReport = new Thread(threadProgress);
			threadReport.start();	
			logger.info("Launchig the thread process progress Done");
		}catch(Exception e){
			logger.log(Level.SEVERE,"This error should not stop the app",e);
		}
	}

	private boolean deleteTemporaryDirectory(File dir) {
		logger.info("Deleting the directory or file: " + dir);
        try{
        // Children are removed depth-first because File.delete fails on a non-empty directory; a
        // child that cannot be removed is only logged, and the parent's own delete then returns
        // false.
        if (dir.isDirectory()) {
            String[] children = dir.list();
            logger.info("Candidate Files to delete: " + children.length);
            for (int i = 0; i < children.length; i++) {
            	File fdel = new File(dir, children[i]); 
                boolean success = deleteTemporaryDirectory(fdel);
                if (!success) {
                	logger.fine("Unable to delete: " + fdel.getAbsolutePath());
                }
            }
        }
        // The directory is now empty so delete it
        return dir.delete(); 
        }catch (Exception e) {
        	logger.log(Level.SEVERE,"Error deleting the files",e);
        }
        return false;
    }
	
	public Update[] getCandidateUpdates(SystemProperties systemProperties) throws ProcessException {
		try {
			throwExceptionIfCancelisRequested();
			logger.info("Clean the cache directory" + SdkSettings.getInstance().getCandidateUpdatesTmpFolder());
			// The delete result is ignored, so a cache that cannot be cleared does not stop the
			// lookup.
			deleteTemporaryDirectory(new File(SdkSettings.getInstance().getCandidateUpdatesTmpFolder()));
			logger.info("Clean the cache directory Done");
			launchThreadProgress();
			launchEgather();
			throwExceptionIfCancelisRequested();
			logger.entering(getClass().getName(), "getCandidateUpdates()");
			resetProcessEvents(
					ProcessName.CONNECT_HELP_CENTER_PROCESS_NAME,
					TOTAL_PROCESS_STEPS);
			
			systemProperties.setUserAgent((SdkSettings.getUcSettingsManagerInstance().getClientLevel()));
			throwExceptionIfCancelisRequested();
			logger.info("Sending the following user agent to Quest: " + systemProperties.getUserAgent());
			Update[] candidateUpdates = null;
			candidateUpdates = Engine.getInstance().getCandidateUpdates(systemProperties);
			throwExceptionIfCancelisRequested();
			logger.exiting(getClass().getName(), "getCandidateUpdates()", candidateUpdates);
			return candidateUpdates;
		} catch (Exception e) {
			throw new ProcessException(e);
		}finally{
			logger.info("Stop to the thread for the progress");
			// Runs on every exit, success or failure, so the progress runnable is always told it
			// is finished.
			threadProgress.finished = true;
		}
	}
}
