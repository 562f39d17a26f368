package com.ibm.swdagent.task;

import com.ibm.swdagent.beans.SystemProperties;
import com.ibm.swdagent.beans.Update;
import com.ibm.swdagent.beans.UpdateDetails;
import com.ibm.swdagent.beans.UpdateStatus;
import com.ibm.swdagent.engine.Engine;
import com.ibm.swdagent.engine.UpdateBeansUtilities;
import com.ibm.swdagent.log.Log;
import com.ibm.swdagent.procedures.DeferredUpdatesManager;
import com.ibm.swdagent.procedures.UpdateBeanManager;
import com.ibm.swdagent.process.DownloadUpdatesProcess;
import com.ibm.swdagent.process.HelpCenterUpdatesProcess;
import com.ibm.swdagent.process.InstallUpdatesProcess;
import com.ibm.swdagent.process.ProcessException;
import com.ibm.swdagent.process.ProcessName;
import com.ibm.swdagent.process.ProcessStatus;
import com.ibm.swdagent.process.SystemRecognitionProcess;
import com.ibm.swdagent.process.UpdateRecognitionProcess;
import com.ibm.swdagent.sdk.TaskException;
import com.ibm.swdagent.sdk.UtsException;
import com.ibm.swdagent.sdk.event.ProcessEvent;
import com.ibm.swdagent.sdk.event.ProcessListener;
import com.ibm.swdagent.sdk.event.TaskEvent;

import java.util.GregorianCalendar;
import java.util.HashSet;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * This class is in charge of running a Task that could have different 
 * processes to perform.
 * This class keeps track of the current process executing advising the
 * application.
 * When a task is initialized it receives an integer with the
 * number of processes to perform in order to get the percentage for
 * this task.
 * 
 *
 */
public class Task implements TaskInterface, ProcessListener {

	public final static int RECOGNITION_TASK=0;
	public final static int LIST_UPDATES_TASK=1;
	public final static int DOWNLOAD_UPDATES_TASK=2;
	public final static int INSTALL_UPDATES_TASK=3;

	private SystemProperties localSystemProperties;
	private UpdateDetails[] updateRequest;
	private UpdateDetails[] updateRequestToDefer;
	private UpdateDetails[] updateResponse;
	
	private int totalProcessToExecute=0;
	private int currentProcessNumberExecuting=0;
	
	private ProcessStatus processStatus;
	
	private Logger logger;
	private boolean isTaskRunning=false;
	
	//Indicate if the installation files should be downloaded before installing.
	private boolean downloadInstallationFiles=true;
	
	public Task(){
		logger=Log.getLogger("TASK_LOGGER");
		logger.info("Creating the Task object");
		processStatus = new ProcessStatus();
	}
	
	
	private void incrementProcessNumberExecuting(){
		setCurrentProcessNumberExecuting(getCurrentProcessNumberExecuting()+1);
	}
	
	
	/**
	 * This method call the recognition process in charge of discover the required properties in the local machine
	 * required by the server in order to get the information to match against the updates in the listUpdate process.
	 * The method runs the process synchronously and stores the returned system properties.
	 * 
	 * @throws TaskException in case there is a problem
	 * @throws UtsException
	 */
	private void doRecognitionProcess() throws TaskException, UtsException  {
		logger.warning("Creating the Recognition Process Object (Hello)");
		incrementProcessNumberExecuting();
		SystemRecognitionProcess process = new SystemRecognitionProcess(processStatus);
		process.setProcessStatus(getProcessStatus());

		try {
			logger.warning("Starting the Recognition Process (Hello)");
			final SystemProperties sysProperties = process.getSystemProperties();
			setLocalSystemProperties(sysProperties);
			logger.warning("Done the Recognition Process (Hello) return: " +sysProperties);
			//TODO report the progress Event
		} catch (ProcessException e) {
			logger.log(Level.SEVERE,"Error in the Recognition Process (Hello)",e);
			// Only the cause is wrapped, so the ProcessException's own message is lost.
			throw new TaskException(e.getCause());
		} 
	}
	
	/**
	 * The method sends the local system properties to the HelpCenter and requests the updates for these properties, then downloads the descriptor files,
	 * loads the descriptor files as update objects, removes the declined updates and proceeds with the deferred procedure. This procedure indicates
	 * which patches must continue on the list; the newly created ones are inserted in the data base with the status candidate.
	 * 
	 * After that deferred package manager process, download the required files for these updates, the coreqs and the detection files
	 * 
	 * Then check against coreqs process and returns the updates that are real candidates to install.
	 * 
	 * @throws TaskException
	 */
	private void doListUpdates() throws TaskException {
		logger.info("Starting the List Updates Process");
		try {
			
			// Each incrementProcessNumberExecuting call starts the next of the 5 steps counted in
			// getApplicableUpdates. If a step is added without updating that count, the reported
			// progress goes above 100%.
			incrementProcessNumberExecuting();
			logger.info("Start contacting the HelpCenter process");
			HelpCenterUpdatesProcess helpCenterProcess = new HelpCenterUpdatesProcess(getProcessStatus());
			logger.info("Properties to send to Quest: "+getLocalSystemProperties());
			Update[] helpCenterUpdates = helpCenterProcess.getCandidateUpdates(getLocalSystemProperties());
			//TODO download the files in case of success and fire GUI message
			logger.info("Done contacting the HelpCenter process");
			UpdateBeansUtilities.printArray("Candidate updates returned from HelpCenter",helpCenterUpdates,logger);
			

			// The result list contains the xml file of the updates
			// This xml should be downloaded and load as java bean object in the current
			// session directory.
			
			

			//DOWNLOAD THE XML files (descriptor files)
			incrementProcessNumberExecuting();
			logger.info("Start downloading files (Descriptor files)");
			// The second argument selects which files to download: 31 for the descriptors, 36 for
			// the readme, license and detection files, 32 for the installation files.
			doDownloadUpdates(helpCenterUpdates,31,true);
			logger.info("Done downloading files (Descriptor files)");
			UpdateBeansUtilities.printArray("Updates from downloaded from HelpCenter",helpCenterUpdates,logger);
			
			
			//LOAD THE XML DESCRIPTOR
			incrementProcessNumberExecuting();
			logger.info("Start loading the xml descriptors");
			Update[] beanUpdatesLoaded = UpdateBeanManager.loadUpdatesfromXMLdescriptor(helpCenterUpdates,getProcessStatus());
			logger.info("Done loading the xml descriptors");
			UpdateBeansUtilities.printArray("Updates loaded from session directory",beanUpdatesLoaded,logger);

			//CLEAR THE DECLINED UPDATES SENT FROM THE HELP CENTER
			Update[] candidateUpdates = UpdateBeansUtilities.clearUpdatesWithStatusFromList(beanUpdatesLoaded, UpdateStatus.DECLINED, logger); 
			UpdateBeansUtilities.printArray("Candidate updates returned from HelpCenter without declined updates",candidateUpdates,logger);

			
			//DEFERRED PROCEDURE
			logger.info("Start Deferring Updates process");
			DeferredUpdatesManager deferedManager = new DeferredUpdatesManager();
			Update[] candidateDeferredUpdates = deferedManager.manageDeferredPackages(candidateUpdates);
			logger.info("Done Deferring Updates process");
			UpdateBeansUtilities.printArray("Updates After the Deferred Procedure",candidateDeferredUpdates,logger);
	
			//INSERT THE MARKED UPDATES IN THE DATABASE
			for (int i = 0; i < candidateDeferredUpdates.length; i++) {
				// Only updates with status CREATED are new. They are moved to CANDIDATE before
				// they are inserted, so updates already in the database are not inserted again.
				if(candidateDeferredUpdates[i].getStatus().equals(UpdateStatus.CREATED)){
					logger.info("Inserting the Update in the DB");
					candidateDeferredUpdates[i].setStatus(UpdateStatus.CANDIDATE);
					Engine.getInstance().getDatabase().insertUpdate(candidateDeferredUpdates[i]);
				}
			}

			
			//GET THE UPDATES TO CHECK COREQS
			UpdateBeansUtilities.printArray("Updates in the DataBase ready to be evaluated",candidateDeferredUpdates,logger);
			
			//DONWLOAD PROCESS FOR THE COREQS AND THE ADDITIONAL FILES
			logger.info("Start downloading the readme, license, external detection files");
			incrementProcessNumberExecuting();
			doDownloadUpdates(candidateDeferredUpdates,36,true);
			logger.info("Done downloading the readme, license, external detection files");
			
			//COREQ CHECK
			incrementProcessNumberExecuting();
			logger.info("Start Coreqs process");
			UpdateRecognitionProcess updateRecognitionProcess = new UpdateRecognitionProcess();
			Update[] pickList = updateRecognitionProcess.getApplicableUpdates(candidateDeferredUpdates);
			
			UpdateBeansUtilities.printArray("Updates to be displayed in the pick list",pickList,logger);
			final UpdateDetails[] updateDetails = UpdateBeansUtilities.getUpdateDetailsFromUpdates(pickList,logger);
			setUpdateResponse(updateDetails);
			logger.info("UpdateDetails to return: "+updateDetails.length);
			logger.info("Setting hte response in the sdk");
			setUpdateResponse(updateDetails);
		} catch (ProcessException e) {
			throw new TaskException(e.getCause());
		}
	}
	
	private void doDownloadUpdates(Update[] updsToDownload, int UpdateFilesType, boolean reportProgress )throws ProcessException{
		logger.info("Start downloading the files");
		DownloadUpdatesProcess downloadProcessDescriptors = new DownloadUpdatesProcess(getProcessStatus());
		downloadProcessDescriptors.setReportProgress(reportProgress);
		downloadProcessDescriptors.downloadUpdatesFiles(updsToDownload, UpdateFilesType, getProcessStatus());
		//TODO report progress downloaded all descriptors.
		logger.info("Start downloading the files Done");
	}
	
	
	/**
	 * For the Connecet We must send one connect event indicating the process
	 * if we are downloading the update files.
	 */
	private void sendInitilializerEvent(){
		logger.info("Sending the connect event");
		// The connect event reports 100% at once, so this step counts as complete before the
		// download starts.
		ProcessEvent processEvent=new ProcessEvent("");
		processEvent.setDownloadProgressEvent(null);
		processEvent.setInstallProgressEvent(null);
		processEvent.setProcessName(ProcessName.CONNECT_PACKAGE_SERVER_PROCESS_NAME);
		processEvent.setProgress(100);
		Engine.getInstance().getApplicationEventManager().getProcessEventManager().fireProcessEvent(processEvent);
		logger.info("Done");
	}
	
	/**
	 * The task starts and, when the installation files must be downloaded, calls the download process.
	 * The order for the Installation process is:
	 * 
	 * - Download the files of the Updates required by the user, also of the updates to defer
	 * - Call the installation process with the updates to install and to defer.
	 * 
	 * If a process fails, the requested updates are returned with the INSTALL_FAILED status.
	 * 
	 * @throws TaskException
	 */
	private void doInstallUpdates() throws TaskException{
		try {
			logger.info("Starting  the Installation Process");
			// Three increments in this method match the 3 processes set by installUpdates: the
			// connect or request step, the download and the install.
			incrementProcessNumberExecuting();
			if(isDownloadInstallationFiles()){
				sendInitilializerEvent();
			}
			logger.info("The updates to install ");
			final UpdateDetails[] updsInstall = getUpdateRequest();
			final UpdateDetails[] updsDefer = getUpdateRequestToDefer();
			

			String slength = updsInstall==null? "NULL value": ""+updsInstall.length;
			logger.info("Update Details to install length: "+slength);

			slength = updsDefer==null? "NULL value": ""+updsDefer.length;
			logger.info("Update Details to defer length  : "+slength);
			
			//Get the updates from the beans
			final Update[] updatesInstall = UpdateBeansUtilities.getUpdatesFromUpdateDetails(updsInstall,logger);
			final Update[] deferredUpdates = UpdateBeansUtilities.getUpdatesFromUpdateDetails(updsDefer,logger);

			slength = updatesInstall==null? "NULL value": ""+updatesInstall.length;
			logger.info("Updates to install length(after DB): "+slength);

			slength = deferredUpdates==null? "NULL value": ""+deferredUpdates.length;
			logger.info("Updates to defer length  (after DB): "+slength);
			
			incrementProcessNumberExecuting();
			if(isDownloadInstallationFiles()){
				logger.info("Start downloading the installation files");
				// The deferred updates are downloaded along with the installed ones, so the
				// install process has the files for both.
				final Update[] updsToDownload = UpdateBeansUtilities.joinUpdatesList(updatesInstall, deferredUpdates, logger);
				doDownloadUpdates(updsToDownload,32,true);
				logger.info("Done downloading the installation files");
			}else{
				logger.info("The installation files will not be downloaded");
			}
			
			incrementProcessNumberExecuting();
			logger.info("Call the Installation Process");
			final InstallUpdatesProcess installUpdatesProcess = new InstallUpdatesProcess(getProcessStatus());
			final Update[] updatesInstalled = installUpdatesProcess.installUpdates(updatesInstall,deferredUpdates);
			logger.info("End the Installation Process");
			final UpdateDetails[] updateDetails = UpdateBeansUtilities.getUpdateDetailsFromUpdates(updatesInstalled,logger);
			UpdateBeansUtilities.printArray("Update Details to return",updateDetails,logger);
			logger.info("Setting the response in the sdk");
			setUpdateResponse(updateDetails);
		} catch (ProcessException e) {
			logger.log(Level.SEVERE,"Unable to download the files due, Returning the updates to install as install failed: ",e);
			
			
			//In case the process fail here we should return the beans with the INSTALL_FAILED as Status
			final Update[] updatesReturn = UpdateBeansUtilities.getUpdatesFromUpdateDetails(getUpdateRequest(),logger);
			// The Set drops duplicate Update objects before the response is built.
			final Set sUpds=new HashSet();
			final GregorianCalendar cal = (GregorianCalendar)GregorianCalendar.getInstance();
			for (int i = 0; i < updatesReturn.length; i++) {
				try {
					updatesReturn[i].setDate(cal);//TODO This date should be the execution date of this task
					updatesReturn[i].setStatus(UpdateStatus.INSTALL_FAILED);
					Engine.getInstance().getDatabase().changeStatus(updatesReturn[i], UpdateStatus.INSTALL_FAILED);
					sUpds.add(updatesReturn[i]);
				} catch (Exception updNotFound) {
					logger.info("Unable to find the update"+updatesReturn[i]);
				}
			}
			final Update[] updateDetailsFailed = UpdateBeansUtilities.cloneSet(sUpds);
			final UpdateDetails[] updsDetails = UpdateBeansUtilities.getUpdateDetailsFromUpdates(updateDetailsFailed,logger);
			UpdateBeansUtilities.printArray("Update Details to return",updsDetails,logger);
			logger.info("Setting the response in the sdk");
			setUpdateResponse(updsDetails);
		}
	}
	
	
	/**
	 * Resets the request, the response and the progress counters for a new task
	 * that will run the given number of processes.
	 */
	private void initialiceTask(int processToExecute){  
		logger.info("Initializing a new Task");
		setUpdateRequest(null);
		setUpdateResponse(null);
		setUpdateRequestToDefer(null);
		processStatus=null;
		processStatus = new ProcessStatus();
		setCurrentProcessNumberExecuting(0); 
		setTotalProcessToExecute(processToExecute);
	}
	
	/**
	 * Synchronized so that only one task runs at a time on this object. The listener is added
	 * before the work starts and is always removed in finally, so progress events are forwarded
	 * only while a task is running.
	 */
	private synchronized void executeTask(int taskType) throws TaskException,UtsException {
		try{
			isTaskRunning=true;
			Engine.getInstance().getApplicationEventManager().getProcessEventManager().addListener(this);
			switch (taskType) {
			case RECOGNITION_TASK:
				doRecognitionProcess();
				break;
			case LIST_UPDATES_TASK:
				doListUpdates();
				break;
			// Download tasks do nothing here and leave the response as initialiceTask left it,
			// null.
			case DOWNLOAD_UPDATES_TASK:
				//TODO
				break;
			case INSTALL_UPDATES_TASK:
				doInstallUpdates();
				break;
	
			default:
				throw new IllegalArgumentException("Unable to execute the Task: "+taskType);
			}
		}finally{
			Engine.getInstance().getApplicationEventManager().getProcessEventManager().removeListener(this);
			isTaskRunning=false;
		}
	}
	
	
//	------------------------------- API Methods -------------------------------------------
	
	public synchronized SystemProperties getSystemProperties() throws TaskException,UtsException{
//		 total process=recognitionProcess=1
		initialiceTask(1);
		executeTask(RECOGNITION_TASK);
		logger.info("Properties returned to the SDK : "+localSystemProperties);
		return localSystemProperties;
	}
	
	/**
	 * This is the method that request to the HelpCenter the updates available for this systems (context and system properties)
	 * 
	 * @return the applicable update details
	 * @throws TaskException
	 */
	public synchronized UpdateDetails[] getApplicableUpdates( ) throws TaskException{
		try {
			//total process
			// List updates
			// download the xml descriptors
			// loadXmlDescriptors
			// download coreq and update files 
			// check coreqs
			initialiceTask(5);
			// An UtsException is not expected from a list task, so it is only logged and the
			// response, possibly null, is still returned.
			executeTask(LIST_UPDATES_TASK);
		} catch (UtsException e) {
			logger.log(Level.SEVERE,"This exception should never be thrown",e);
		}
		logger.info("Applicable updates returned to the SDK: "+getUpdateResponse());
		return getUpdateResponse();
	}
	
	/**
	 * This method installs the given updates, handling the updates to defer as well.
	 * 
	 * @param updatesInstall
	 * @param updatesDefer
	 * @param downloadFiles whether the installation files must be downloaded
	 * @return the details of the processed updates
	 * @throws TaskException
	 */
	public synchronized UpdateDetails[] installUpdates(UpdateDetails[] updatesInstall,UpdateDetails[] updatesDefer,boolean downloadFiles ) throws TaskException{
		try {
			// initialiceTask clears the request, so the request and the download flag must be set
			// after it and before executeTask.
			initialiceTask(3);
			UpdateBeansUtilities.printArray("Update Details to Install",updatesInstall,logger);
			UpdateBeansUtilities.printArray("Update Details to Deferred",updatesDefer,logger);
		} catch (Exception e) {
			logger.log(Level.SEVERE,"This error should not halt the application",e);
		}
		try {
			setUpdateRequest(updatesInstall);
			setUpdateRequestToDefer(updatesDefer);
			setDownloadInstallationFiles(downloadFiles);
			executeTask(INSTALL_UPDATES_TASK);
		} catch (UtsException e) {
			logger.log(Level.SEVERE,"This exception should never be thrown",e);
		}
		UpdateBeansUtilities.printArray("Updates Installed to return to the SDK: ",getUpdateResponse(),logger);
		return getUpdateResponse();
	}
	
	
	/**
	 * Only raises a flag on the current ProcessStatus; the running process decides when to stop. A
	 * later initialiceTask replaces that status and clears the flag.
	 */
	public void cancel(){
		logger.info("Cancel this task and its process");
		getProcessStatus().setCancelRequest(true);
	}

	
	
// ------------------------ Getter Setters ----------------------
	
	private void setLocalSystemProperties(SystemProperties systemProperties) {
		this.localSystemProperties = systemProperties;
	}

	private SystemProperties getLocalSystemProperties() {
		return localSystemProperties;
	}

	private UpdateDetails[] getUpdateRequest() {
		return updateRequest;
	}


	private void setUpdateRequest(UpdateDetails[] updateRequest) {
		this.updateRequest = updateRequest;
	}


	private UpdateDetails[] getUpdateResponse() {
		return updateResponse;
	}


	private void setUpdateResponse(UpdateDetails[] updateResponse) {
		this.updateResponse = updateResponse;
	}
	
	private ProcessStatus getProcessStatus() {
		return processStatus;
	}

	private void setProcessStatus(ProcessStatus processStatus) {
		this.processStatus = processStatus;
	}
	
	/**
	 * The current process number executing
	 *
	 * @return
	 */
	public int getCurrentProcessNumberExecuting() {
		return currentProcessNumberExecuting;
	}
	
	public void setCurrentProcessNumberExecuting(int currentProcessNumberExecuting) {
		this.currentProcessNumberExecuting = currentProcessNumberExecuting;
	}
	
	public int getTotalProcessToExecute() {
		return totalProcessToExecute;
	}
	
	public void setTotalProcessToExecute(int totalProcessToExecute) {
		this.totalProcessToExecute = totalProcessToExecute;
	}
	
	/**
	 * Returns the progress of the whole task.
	 *
	 * Consider that if there are 3 process to execute and the current process is
	 * 2 and it is 50% completed, this method return 50%
	 */
	private int getCurrentTaskProgress(int processProgress){
		// A progress event that arrives before the first incrementProcessNumberExecuting call
		// reports 0 instead of a negative value.
		if(getCurrentProcessNumberExecuting()<=0){
			logger.severe("The current number process executing is zero");
			return 0;
		}
		final int totalPorcentage=getTotalProcessToExecute()*100;
		// Progress is computed in hundredths per process: finished processes count 100 each, and
		// the current one adds its own percentage. Example: 3 processes, the 2nd at 50% gives
		// (100+50)*100/300 = 50.
		int currentProcessDone=(getCurrentProcessNumberExecuting()-1)*100;
		currentProcessDone=currentProcessDone+processProgress;
		// A total of zero processes would cause a division by zero, so 0 is returned instead.
		if(totalPorcentage==0){
			StringBuffer sb=new StringBuffer();
			sb.append("total Porcentage: ");
			sb.append(totalPorcentage);
			sb.append("current Process Done: ");
			sb.append(currentProcessDone);
			logger.info(sb.toString());
			logger.severe("The total percentage is zero, is an ERROR but it will not be notified");
			return 0;
		}
		return currentProcessDone*100/totalPorcentage;
	}
	
	public void processUpdated(ProcessEvent e) {
		if(e==null){
			logger.severe("Unable to report a null Process event.");
			return;
		}
		if(e.getProcessName()==null){
			logger.severe("The processName is not set, unable to report this progress");
			return;
		}
		
		//Get the Total position and report this event back to the GUI.
		int nprogress = getCurrentTaskProgress(e.getProgress());
		final TaskEvent tevent = new TaskEvent(new Object());
		tevent.setProcessEvent(e);
		tevent.setProgress(nprogress);
		logger.info("Task progress reported to any registered application: "+tevent);
		Engine.getInstance().getApplicationEventManager().getTaskEventManager().fireTaskEvent(tevent);
	}


	private UpdateDetails[] getUpdateRequestToDefer() {
		return updateRequestToDefer;
	}


	private void setUpdateRequestToDefer(UpdateDetails[] updateRequestToDefer) {
		this.updateRequestToDefer = updateRequestToDefer;
	}


	public boolean isRunning() {
		return isTaskRunning;
	}


	public boolean isDownloadInstallationFiles() {
		return downloadInstallationFiles;
	}


	public void setDownloadInstallationFiles(boolean downloadInstallationFiles) {
		this.downloadInstallationFiles = downloadInstallationFiles;
	}

}
