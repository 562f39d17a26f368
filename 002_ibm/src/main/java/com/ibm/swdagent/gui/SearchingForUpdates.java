package com.ibm.swdagent.gui;

import com.ibm.swdagent.beans.UpdateDetails;
import com.ibm.swdagent.gui.util.StepsPanel;
import com.ibm.swdagent.helpcenter.exception.NoResultsFoundException;
import com.ibm.swdagent.log.Log;
import com.ibm.swdagent.nls.ResourceManager;
import com.ibm.swdagent.process.ProcessName;
import com.ibm.swdagent.sdk.Sdk;
import com.ibm.swdagent.sdk.TaskException;
import com.ibm.swdagent.sdk.event.TaskEvent;
import com.ibm.swdagent.sdk.event.TaskListener;
import com.ibm.swdagent.sdk.event.UserCancelException;
import com.ibm.swdagent.settings.XmlPropertiesManager;

import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * This class is the global container of all the steps performed during the
 * search for uddates 
 * The steps are connect to the server - download information - process infomration
 * It needs to listen to events too
 */
public class SearchingForUpdates extends Thread implements TaskListener {

	//the global sdk object
	private Sdk sdk;
	
	//flag to signal if user has clicked on cancel 
	private boolean cancelprogress = false;
	//flag to signal if an error occurred during the progress
	private boolean errorinprogress = false;
	
	//steps array 
	private StepsPanel.Step[] steps = null;
	
	//current step, processName
	private int currentstep = 0;
	private String currentstepname = null;
	
	private Logger logger = null;

    /**
     * 
     * @param sdk Global SDK object
     */
	public SearchingForUpdates(Sdk sdk) {
		// cancelprogress and errorinprogress start false; run() reads them once the SDK call
		// returns.
		this.sdk = sdk;
		logger = Log.getLogger ("GUI_LOGGER"); //$NON-NLS-1$
	}
	
	/**
     * private method to set the steps in the panel
     */
	private void setSteps (){
		//instantiate the array
		steps = new StepsPanel.Step[3];
		
		StepsPanel.Step step1 = new StepsPanel.Step(ResourceManager.getStrings().getString("CONNECTING_TO_SERVER_STEP_TEXT"), ResourceManager.getStrings().getString("PROCESSING_STATUS_TEXT"), true);
		steps [0] = step1;
		
		StepsPanel.Step step2 = new StepsPanel.Step (ResourceManager.getStrings().getString("DOWNLOADING_INFORMATION_STEP_TEXT"), "", false);
		steps [1] = step2;
		
		StepsPanel.Step step3 = new StepsPanel.Step (ResourceManager.getStrings().getString("PROCESSING_INFORMATION_STEP_TEXT"), "", false);
		steps [2] = step3;
		
		setProgressSteps();
	}
	
	private void setProgressSteps (){
		// The whole array is handed over again each time, so any change to a single step only
		// shows after this call.
		Actions.getGUIModel().setSteps(steps);
	}
	 
	private void setStepStatus (int i, String status, boolean bold){
		// i must lie in 0 to 2, the size of the array that setSteps() builds.
		steps[i].setStatus(status);
		steps[i].setBold(bold);
		setProgressSteps();
	}
	
	/**
	 * thread code
	 * 
	 */
	public void run() {
		
		Actions.getController().updateAnimationImage(2, "/AnimationSending.gif");//$NON-NLS-1$ 
		Actions.getController().setScreen("SEARCHING_FOR_UPDATES_HEADING_TEXT");//$NON-NLS-1$
		// Clears any progress values left over from an earlier task before this search starts.
		Actions.getGUIModel().setProgressItems(Actions.getGUIModel().new UpdateProgressItems("", 0, 0, 0, 0, 0, 0, 0, "")); //$NON-NLS-1$ //$NON-NLS-2$
		
		setSteps();
		Actions.getController().updateProgressScreen(currentstep );
		// Polls every 200 ms until no other SDK task is running; an interrupt is only logged and
		// the wait goes on.
		while (sdk.isTaskRunning()){
			logger.log (Level.INFO, "Another task is already running... waiting..."); //$NON-NLS-1$
			try {
				Thread.sleep(200);
			} catch (InterruptedException e1) {
				logger.log(Level.SEVERE, "Unexpected exception encountered.", e1); //$NON-NLS-1$
			}
		}
		// The listener is attached only after the wait, so events from another task never move
		// these steps forward.
		sdk.addTaskListener(this);		
		UpdateDetails[] list = null;
		try {
			list = sdk.getApplicableUpdates();
		} catch (TaskException e) {
			// "No results" is not an error: it sends the user to the up-to-date screen and sets
			// cancelprogress so the rest of run() is skipped.
			if ( e.getCause() instanceof NoResultsFoundException ){
				cancelprogress=true;
				Actions.getMessages().hideMessageIfAny();
				Actions.getController().setScreen("UP_TO_DATE_HEADING_TEXT");//$NON-NLS-1$
			}else{
				// A cancel started by the user has already moved the screen in cancel(), so
				// neither a failure nor an error dialog is shown.
				if (! (e.getCause() instanceof UserCancelException) ){ //User has clicked cancel already!!!
					setStepStatus (currentstep, ResourceManager.getStrings().getString("FAILED_STATUS_TEXT"),true); //$NON-NLS-1$
					Actions.getController().showErrorMessage(e);	
				errorinprogress = true;
				}
			}
		}
		
		// The listener is removed on every path; cancel() may already have removed it.
		sdk.removeTaskListener(this);

		if (cancelprogress) //User has clicked already Cancel
			return;	
		
		if (errorinprogress){
			//wait till user accpets the dialog
			Actions.getMessages().waitForMessageToBeAccepted();
			Actions.getController().setScreen("SELECTION_MODE_HEADING_TEXT");//$NON-NLS-1$
			
		}else{
			//Filter by User selection where needed
			list = Actions.getController().filtherByUserSelection(list);

			// Filtering can remove every update, which counts the same as nothing being
			// applicable.
			if (list.length==0){
				Actions.getMessages().hideMessageIfAny();
				Actions.getController().setScreen("UP_TO_DATE_HEADING_TEXT");//$NON-NLS-1$
			}
			else{
				Actions.getGUIModel().setApplicableupdateslist(list);
				Actions.getController().setPickListUpdates();
				Actions.getMessages().hideMessageIfAny();
				// Answer 1 means accept and 2 means accept and stop prompting; any other answer
				// goes back to selection mode.
				int answer = 1; //default accept
				boolean showlicense = Actions.getGUIModel().getShowLicenseNotice();
				if (showlicense ){
					answer = Actions.getLicenseNotice().showLicenseAgreement(true);
					if (answer == 2){
						//user has clicked Do not prompt
						XmlPropertiesManager.getUserSettingsManager().setDisplayLicenseNotice(false);
					}
				}
				if (answer == 1 || answer == 2){//user accepted, with or without further prompting
					// After one acceptance the notice is not shown again during this session.
					Actions.getGUIModel().setShowLicenseNotice(false);
					Actions.getController().setScreen("PICK_LIST_HEADING");
				}else{
					Actions.getController().setScreen("SELECTION_MODE_HEADING_TEXT");//$NON-NLS-1$
				}
			}
		}
		
	}

	/**
	 * Sets the flag first so that taskUpdated and run() ignore whatever the ending task reports
	 * next.
	 */
	public void cancel (String nextscreen){
		cancelprogress = true;
		sdk.cancelCurrentTask();
		sdk.removeTaskListener(this);
		Actions.getController().setScreen(nextscreen);
	}
	
	
	/**
	 * In the future this method needs to check the ProcessName or processId to decide how to process the progres
	 */
	public void taskUpdated(TaskEvent e) {
		if (cancelprogress) //User has clicked already Cancel
			return;
		
		// The first event only records its process name, since step 0 is already marked as
		// processing.
		if (currentstepname == null ){
			currentstepname = e.getProcessEvent().getProcessName().getProcessDescription();
			logger.log (Level.SEVERE, "Process Name received: "+currentstepname);  //$NON-NLS-1$
		}
		else{
			// Events from DUMMY_PROCESS_NAME move the bar only and never move a step forward.
			if (e.getProcessEvent().getProcessName().equals(ProcessName.DUMMY_PROCESS_NAME)){
				Actions.getController().updateProgressOnlyScreen(e.getProgress());
			} else{
				
				// A change of name marks the current step done and makes the next one current.
				if ( currentstepname != e.getProcessEvent().getProcessName().getProcessDescription() ){
					
					currentstepname = e.getProcessEvent().getProcessName().getProcessDescription();
					logger.log (Level.SEVERE, "Process Name received: "+currentstepname);  //$NON-NLS-1$
					
					//set previous step to done
					setStepStatus (currentstep, ResourceManager.getStrings().getString("DONE_STATUS_TEXT"), false); //$NON-NLS-1$
					// Stays at step 2, the last index, so that any further name change only marks
					// step 2 again and logs it.
					if ( currentstep < 2){
						currentstep++;
					}
					else{
						logger.log (Level.SEVERE, "Unexpected process name was received: "+currentstepname); //$NON-NLS-1$
					}
					//set current step to processing,bold
					setStepStatus (currentstep, ResourceManager.getStrings().getString("PROCESSING_STATUS_TEXT"), true); //$NON-NLS-1$
					// Step 1 shows the downloading animation and step 2 the installing one.
					Actions.getController().updateAnimationImage(2, (currentstep==1? "/AnimationDownloading.gif":"/AnimationInstalling.gif"));  //$NON-NLS-1$ //$NON-NLS-2$
				}
			}
		}
		Actions.getController().setProgressEvent(e);
		Actions.getController().updateProgressScreen(currentstep);
	}

}
