/*
 * A worker thread runs one SDK install task, shows its progress as a list of steps in the GUI, and
 * then deals with errors, cancellation and an optional system reboot. Without a deferred list it
 * shows a single installing step and calls installDeferredUpdates. Otherwise it shows three steps
 * (connect, download, install) and calls installUpdates. While the blocking SDK call runs, the
 * instance is registered as a TaskListener, and taskUpdated moves to the next step whenever the
 * reported process description differs from the last one. A cancel from another thread and the end
 * of run() both pass through the synchronized finished(), which decides whether run() shows the
 * normal result or the screen the canceller asked for.
 */
package com.ibm.swdagent.gui;

import com.ibm.swdagent.beans.UpdateDetails;
import com.ibm.swdagent.beans.UpdateStatus;
import com.ibm.swdagent.gui.util.Messages;
import com.ibm.swdagent.gui.util.StepsPanel.Step;
import com.ibm.swdagent.jni.JNITools;
import com.ibm.swdagent.log.Log;
import com.ibm.swdagent.nls.ResourceManager;
import com.ibm.swdagent.sdk.Sdk;
import com.ibm.swdagent.sdk.TaskException;
import com.ibm.swdagent.sdk.event.TaskEvent;
import com.ibm.swdagent.sdk.event.TaskListener;
import com.ibm.swdagent.sdk.event.UserCancelException;

import java.util.logging.Level;
import java.util.logging.Logger;

public class InstallUpdates extends Thread implements TaskListener {
	
	private Sdk sdk;
	private UpdateDetails[] tobeinstalled;
	private UpdateDetails[] tobedeferred;
	/**
	 * cancelprogress is set by finished(true) when a cancel arrives before the task ends.
	 * errorinprogress is set when the task fails for any reason other than a user cancel.
	 */
	private boolean cancelprogress = false;
	private boolean errorinprogress = false;
	private boolean finished = false;
	private Step[] steps = null;
	/**
	 * Index into steps. totalsteps stays 1 in install-only mode, and setSteps raises it to 3
	 * otherwise, so currentstep ranges over 0..totalsteps-1.
	 */
	private int currentstep = 0;
	private int totalsteps = 1;
	/**
	 * Description of the process last reported to taskUpdated. It is null until the first event
	 * arrives.
	 */
	private String currentstepname = null;
	/**
	 * Set by cancel(). run() reads it only when cancelprogress is true, and only cancel() sets
	 * that flag, so it is non-null there.
	 */
	private String nextscreen = null;
	private Logger logger;
	
	public InstallUpdates(Sdk sdk, UpdateDetails[] installed, UpdateDetails[] deferred) {
		this.sdk = sdk;
		this.tobeinstalled = installed;
		this.tobedeferred = deferred;
		logger = Log.getLogger("GUI_LOGGER"); //$NON-NLS-1$
	}
	
	/**
	 * Must run before setStepStatus or taskUpdated, because both index into steps. Only the first
	 * step starts bold with a processing status; the later steps start with empty status text.
	 */
	private void setSteps() {
		if(tobedeferred == null) { // install only
			steps = new Step[totalsteps];
			Step step1 = new Step(ResourceManager.getStrings().getString("INSTALLING_STEP_TEXT"), //$NON-NLS-1$
					ResourceManager.getStrings().getString("PROCESSING_STATUS_TEXT"), true); //$NON-NLS-1$
			steps[0] = step1;	
		} else {
			totalsteps = 3;
			steps = new Step[totalsteps];
			Step step1 = new Step(ResourceManager.getStrings().getString("CONNECTING_TO_SERVER_STEP_TEXT"), //$NON-NLS-1$
					ResourceManager.getStrings().getString("PROCESSING_STATUS_TEXT"), true); //$NON-NLS-1$
			steps[0] = step1;	
			Step step2 = new Step(ResourceManager.getStrings().getString("DOWNLOADING_STEP_TEXT"), "" ,false); //$NON-NLS-1$ //$NON-NLS-2$
			steps[1] = step2;	
			Step step3 = new Step(ResourceManager.getStrings().getString("INSTALLING_STEP_TEXT"), "" ,false); //$NON-NLS-1$ //$NON-NLS-2$
			steps[2] = step3;	
		}
		
		setProgressSteps();
	}
	
	private void setProgressSteps() {
		Actions.getGUIModel().setSteps(steps);
	}
	
	/**
	 * Updates one step's text and weight, then republishes the whole array to the model and
	 * refreshes the progress screen.
	 */
	private void setStepStatus(int which, String status, boolean bold) {
		steps[which].setStatus(status);
		steps[which].setBold(bold);
		setProgressSteps();
		// In install-only mode the screen is passed 2 instead of the step index 0; in three-step
		// mode it gets currentstep itself.
		Actions.getController().updateProgressScreen(totalsteps == 1 ? 2 : currentstep);
	}
	
	public void run() {		
		if(tobedeferred == null) { // install only
			Actions.getController().updateAnimationImage(3, "/AnimationInstalling.gif"); //$NON-NLS-1$
		} else {
			Actions.getController().updateAnimationImage(3, "/AnimationSending.gif"); //$NON-NLS-1$					
		}
		Actions.getController().setScreen("DOWNLOADING_AND_INSTALLING_HEADING_TEXT"); //$NON-NLS-1$
		// The progress counters are reset to zeros before the new steps are published, so values
		// from an earlier run do not show.
		Actions.getGUIModel().setProgressItems(Actions.getGUIModel().new UpdateProgressItems("", 0, 0, 0, 0, 0, 0, 0, "")); //$NON-NLS-1$ //$NON-NLS-2$
		
		setSteps();
		Actions.getController().updateProgressScreen(totalsteps == 1 ? 2 : currentstep);
		
		// The listener is registered before the blocking call so that the first process event
		// already reaches taskUpdated. It is removed after the call returns or throws.
		sdk.addTaskListener(this);
		UpdateDetails[] details = null;
		
		try {

			if(tobedeferred == null) { // install only
				// Blocks until the task ends. If it throws, details stays null.
				details = sdk.installDeferredUpdates(tobeinstalled);
			} else { 
				details = sdk.installUpdates(tobeinstalled, tobedeferred);
			}
			

		} catch (TaskException e) {
			// A cancel arrives as a TaskException whose cause is UserCancelException. No failure
			// is shown in that case, because cancel() has already set the step status.
			if(!(e.getCause() instanceof UserCancelException)) {
				setStepStatus(currentstep, ResourceManager.getStrings().getString("FAILED_STATUS_TEXT"), true); //$NON-NLS-1$
				Actions.getController().showErrorMessage(e);
				errorinprogress = true;
			}
		}
		
		sdk.removeTaskListener(this);
		
		// Claims completion. If a cancel won the race, cancelprogress is already true and the else
		// branch follows nextscreen instead.
		finished(false);
		
		if(!cancelprogress) {
			if(errorinprogress) {
				// The error message must be accepted before the selection screen returns. If
				// details is null after a failure, restart asks nothing.
				Actions.getMessages().waitForMessageToBeAccepted();
				Actions.getController().setScreen("SELECTION_MODE_HEADING_TEXT"); //$NON-NLS-1$
				restart(details);
			} else {
				Actions.getMessages().hideMessageIfAny();				
				Actions.getGUIModel().setApplicableupdateslist(details);
				Actions.getController().showFinishScreen(details, Actions.getGUIModel().getDeclined());
				restart(details);
			}			
		} else {
			if(nextscreen.equals("EXIT")) { //$NON-NLS-1$				
				restart(details);
				Actions.getController().closeApplication();
			} else if(nextscreen.equals("FINISH_HEADING_TEXT")) { //$NON-NLS-1$
				Actions.getGUIModel().setApplicableupdateslist(details);
				Actions.getController().showFinishScreen(details, Actions.getGUIModel().getDeclined());
				Actions.getController().enableAll();
				restart(details);
			} else {
				Actions.getController().setScreen(nextscreen);
				Actions.getController().enableAll();
				restart(details);
			}
		}
	}
	
	/**
	 * Returns true as soon as one update is both INSTALLED and flagged
	 * REBOOT_REQUIRED_TO_TAKE_EFFECT; the loop condition stops the scan at that point. A null
	 * array gives false.
	 */
	private boolean needRestart(UpdateDetails[] updates) {
		boolean answer = false;
		if(updates != null) {
			for(int i = 0; i < updates.length && !answer; i++) {
				if(updates[i].getStatus().equals(UpdateStatus.INSTALLED) && updates[i].getRebootType() == UpdateDetails.REBOOT_REQUIRED_TO_TAKE_EFFECT) {
					answer = true;
				}
			}	
		}
		return answer;
	}
	
	private void restart(UpdateDetails[] updates) {
		if(needRestart(updates)) {

			int answer = Actions.getMessages().showMessage(Messages.QUESTION,ResourceManager.getStrings().getNoTraslatedString("PRODUCT_NAME_TEXT"),ResourceManager.getStrings().getString("MSG_DO_YOU_WANT_TO_REBOOT")); //$NON-NLS-1$ //$NON-NLS-2$

			// only the first option (yes) reboots
			if (answer != 0) {
				return;
			}

			// The SDK is shut down before the reboot is attempted. If the native restart returns
			// false, the JVM still exits with status 0.
			sdk.shutDownApplication();
				
			logger.log(Level.INFO,"Closing System Update..."); //$NON-NLS-1$

			if(JNITools.restartSystem()) {					
				logger.log(Level.INFO,"Restart in progress..."); //$NON-NLS-1$
			} else {
				System.exit(0);
			}				
		}
	}
	
	/**
	 * If finished(true) reports that the task has already completed, nothing else happens;
	 * nextscreen is stored but never read, because cancelprogress stays false. Otherwise the SDK
	 * task is cancelled, the controls are disabled, and the current step shows a closing or
	 * canceling status.
	 */
	public void cancel(String nextscreen) {
		this.nextscreen = nextscreen;
		if(!finished(true)) {
			sdk.cancelCurrentTask();
			Actions.getController().disableAll();
			if(nextscreen.equals("EXIT")) { //$NON-NLS-1$
				setStepStatus(currentstep, ResourceManager.getStrings().getString("CLOSING_STATUS_TEXT"), true); //$NON-NLS-1$
			} else {
				setStepStatus(currentstep, ResourceManager.getStrings().getString("CANCELING_STATUS_TEXT"), true); //$NON-NLS-1$
			}
		}
	}
	
	/**
	 * The check-and-set is synchronized so the run thread and the cancelling thread agree on one
	 * outcome. Run ends first: finished becomes true and a later cancel gets true, meaning there
	 * is nothing to cancel. Cancel first: cancelprogress becomes true and the cancel gets false;
	 * run's later call then also gets false and leaves finished false.
	 */
	private synchronized boolean finished(boolean canceling) {
		
		boolean answer = false;
			
		if(!canceling) {
			if(!cancelprogress) {
				finished = true;
				answer = true;
			}
		} else {
			if(!finished) {
				cancelprogress = true;
			} else {
				answer = true;
			}
		}	
		
		return answer;
	}

	/**
	 * The first event only records the process name, because step 0 already shows processing. Each
	 * later change marks the current step done, advances it unless it is already the last one
	 * (then it logs and stays), and marks the new step as processing. For example, the events
	 * connect, download, install move currentstep 0, 1, 2.
	 */
	public void taskUpdated(TaskEvent e) {
		
		if(currentstepname == null) { // processing first process
			currentstepname = e.getProcessEvent().getProcessName().getProcessDescription();
			logger.log(Level.SEVERE,"Process Name received: " + currentstepname); //$NON-NLS-1$
		} else if(currentstepname != e.getProcessEvent().getProcessName().getProcessDescription()) {
			// end current process and start next process
			currentstepname = e.getProcessEvent().getProcessName().getProcessDescription();
			logger.log(Level.SEVERE,"Process Name received: " + currentstepname); //$NON-NLS-1$
			setStepStatus(currentstep, ResourceManager.getStrings().getString("DONE_STATUS_TEXT"), false); //$NON-NLS-1$
			if(currentstep < totalsteps-1) {
				currentstep++;
			} else {
				logger.log(Level.SEVERE, "Unexpected process name was received: " + currentstepname); //$NON-NLS-1$
			}
			setStepStatus(currentstep, ResourceManager.getStrings().getString("PROCESSING_STATUS_TEXT"), true); //$NON-NLS-1$
			// Step 1 gets the downloading animation; any other step gets the installing one.
			Actions.getController().updateAnimationImage(3, currentstep == 1 ? "/AnimationDownloading.gif" : "/AnimationInstalling.gif"); //$NON-NLS-1$ //$NON-NLS-2$
		} 
		
		// Every event is forwarded to the controller, whether or not the step changed.
		Actions.getController().setProgressEvent(e);
		
		Actions.getController().updateProgressScreen(totalsteps == 1 ? 2 : currentstep);
	}

}
