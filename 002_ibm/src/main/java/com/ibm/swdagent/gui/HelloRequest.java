/*
 * Fetches the system properties from the Sdk on its own thread before the update search, while a
 * one-step progress screen is shown. run waits for any other Sdk task to end and listens for task
 * events during the fetch. It then opens the user information screen or starts the update search,
 * returns to the selection screen on error, or restarts the application when the agent must update
 * itself. cancel may come from another thread, and the synchronized finished method decides
 * whether cancel or completion came first.
 */
package com.ibm.swdagent.gui;

import com.ibm.swdagent.beans.SystemProperties;
import com.ibm.swdagent.gui.util.Messages;
import com.ibm.swdagent.gui.util.StepsPanel;
import com.ibm.swdagent.log.Log;
import com.ibm.swdagent.nls.ResourceManager;
import com.ibm.swdagent.procedures.ApplicationManagement;
import com.ibm.swdagent.sdk.Sdk;
import com.ibm.swdagent.sdk.TaskException;
import com.ibm.swdagent.sdk.UtsException;
import com.ibm.swdagent.sdk.event.TaskEvent;
import com.ibm.swdagent.sdk.event.TaskListener;
import com.ibm.swdagent.sdk.event.UserCancelException;

import java.util.logging.Level;
import java.util.logging.Logger;

public class HelloRequest extends Thread implements TaskListener {
	
	/** Hold the {@link Sdk}. */
	private Sdk sdk;
	
	/** The Logger */
	private Logger logger = null;
	
	/**
	 * When true, a successful fetch opens the user information screen; otherwise the update search
	 * starts directly.
	 */
	private boolean showuserinformation;
	
	private SearchForAgentUpdatesProgressPanel hellopanel = null;
	
	/**
	 * Set only by finished(true) before completion; read by the wait loop and by run after the
	 * fetch to choose the cancel route.
	 */
	private boolean cancelprogress = false;
	
	private boolean errorinprogress = false;
	
	private boolean finished = false;
	
	private StepsPanel.Step[] steps = null;
	
	/**
	 * Screen to show after a cancel; the value "EXIT" closes the application instead.
	 */
	private String nextscreen = null;
	
	
	
	public HelloRequest(Sdk sdk, boolean showuserinformation){
		super();
		this.sdk = sdk;
		this.showuserinformation = showuserinformation;
		hellopanel = (SearchForAgentUpdatesProgressPanel)Actions.getActionPane().getPanel("SEARCHING_AGENT_HEADING_TEXT");
		logger = Log.getLogger("GUI_LOGGER");
	}
	
	private void setSteps(){
		steps = new StepsPanel.Step[1];
		StepsPanel.Step step = new StepsPanel.Step(ResourceManager.getStrings().getString("SEARCHING_AGENT_STEP_TEXT"),ResourceManager.getStrings().getString("PROCESSING_STATUS_TEXT"),true);
		steps [0] = step; 
		setProgressSteps();
	}

	private void setProgressSteps(){
		Actions.getGUIModel().setSteps(steps);
	}
	
	/**
	 * Changes one step's status text, pushes the whole array to the GUI model again and redraws
	 * progress screen 0; which must be a valid index, and only 0 exists here.
	 */
	private void setStepStatus(int which, String status){
		steps[which].setStatus(status);
		setProgressSteps();
		Actions.getController().updateProgressScreen(0);		
	}

	public void taskUpdated(TaskEvent e) {
		Actions.getController().setProgressEvent(e);
		Actions.getController().updateProgressScreen(0);
	}
	
	/**
	 * Acts only if the fetch has not already finished; otherwise the call does nothing and run's
	 * own routing wins.
	 */
	public void cancel(String nextscreen){
		if (!finished(true)){
			System.out.println("CANCELED THE HELLO REQUEST PROCESS!!");
			Actions.getController().disableAll();
			this.nextscreen = nextscreen;
			if (nextscreen == "EXIT")
				setStepStatus(0,ResourceManager.getStrings().getString("CLOSING_STATUS_TEXT"));
			else
				setStepStatus(0,ResourceManager.getStrings().getString("CANCELING_STATUS_TEXT"));			
		}
	}
	
	/**
	 * Settles the race between completion and cancel under the object lock. With canceling false
	 * it marks the fetch finished unless a cancel came first, and returns true if it did. With
	 * canceling true it sets cancelprogress and returns false if not yet finished, or returns true
	 * if already finished.
	 */
	private synchronized boolean finished(boolean canceling){
		boolean answer = false;
		if (!canceling){
			if (!cancelprogress){
				finished = true;
				answer = true;
			}
		}else
			if (!finished) 
				cancelprogress = true; 
			else
				answer = true;
		return answer;
	}

	public void run() {
		Actions.getController().setScreen("SEARCHING_AGENT_HEADING_TEXT");
		Actions.getGUIModel().setProgressItems(Actions.getGUIModel().new UpdateProgressItems("", 0, 0, 0, 0, 0, 0, 0,""));
		setSteps();		
		Actions.getController().updateProgressScreen(0);
		// Polls every 200 ms until the Sdk is free or a cancel is requested; an interrupt is only
		// logged and the loop goes on.
		while (sdk.isTaskRunning()&&!cancelprogress){
			logger.log(Level.INFO,"Another task is already running... waiting...");
			try {
				Thread.sleep(200);
			} catch (InterruptedException e) {
				logger.log(Level.SEVERE, "Unexpected exception encountered.", e);
			}
		}			
		// Registered only for the duration of the fetch so taskUpdated forwards its progress
		// events to the progress screen.
		sdk.addTaskListener(this);
		SystemProperties sysprop = null;
		try{
			logger.log(Level.INFO,"Getting System Properties...");
			sysprop = sdk.getSystemProperties();			
		}catch(TaskException tex){
			// A task stopped by the user is not reported and errorinprogress stays false.
			if (!(tex.getCause() instanceof UserCancelException)){
				setStepStatus(0,ResourceManager.getStrings().getString("FAILED_STATUS_TEXT"));
				Actions.getController().showErrorMessage(tex);
				errorinprogress = true;
			}
		}catch(UtsException utsex){
			// The agent must update itself: the user is notified, then the Sdk is shut down, the
			// application restarted and the JVM exited, so nothing below runs.
			setStepStatus(0,ResourceManager.getStrings().getString("DONE_STATUS_TEXT"));
			Actions.getController().updateProgressScreen(0);
			logger.log(Level.INFO,"Agent will update itself.");
			Actions.getMessages().showMessage(Messages.NOTIFY,ResourceManager.getStrings().getString("TXT_UTS_TITLE"),ResourceManager.getStrings().getString("MSG_UTS"));			
			sdk.shutDownApplication();
			ApplicationManagement.restartApplication();
			System.exit(0);
		}
		sdk.removeTaskListener(this);
		// Its result is ignored; cancelprogress, read next, already holds the outcome.
		finished(false);
		if (!cancelprogress){
			Actions.getMessages().hideMessageIfAny();
			if (errorinprogress){
				// Waits for the user to accept the error message shown above before returning to
				// the selection screen.
				Actions.getMessages().waitForMessageToBeAccepted();
				Actions.getController().setScreen("SELECTION_MODE_HEADING_TEXT");
			}else{
				Actions.getGUIModel().setSystemproperties(sysprop);
				if (showuserinformation){
					((UserInformationPanel)Actions.getActionPane().getPanel("USER_INFORMATION_HEADING_TEXT")).setSystemProperties(sysprop);
					Actions.getMessages().hideMessageIfAny();
					Actions.getController().setScreen("USER_INFORMATION_HEADING_TEXT");
				}else{
					Actions.getMessages().hideMessageIfAny();
					Actions.getController().startSearchingForUpdates();
				}
			}
		}else{
			if (nextscreen != "EXIT"){
				Actions.getController().setScreen(nextscreen);
				Actions.getController().enableAll();
			}else{
				Actions.getController().closeApplication();
			}
		}
	}
}
