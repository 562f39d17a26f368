/*
 * Installs a batch of updates: the picklist is reordered and merged with the deferred updates into
 * one returned array, and the deferred ones are stored as DEFERRED. Each picklist update is then
 * checked again for applicability through GUR2 and extracted. It is then installed either by
 * running a cmd or shell command line or by installing an INF driver through JNITools. Each
 * attempt's result goes both onto the Update object and, through Engine's database, into storage,
 * and reboot types 1 and 4 get INSTALL_UNDEFINED in place of INSTALLED or INSTALL_FAILED.
 * getCommand and runCmd share the context field, so getCommand has to run just before the runCmd
 * it sets up.
 */
package com.ibm.swdagent.process;

import com.ibm.swdagent.beans.InfContainerBean;
import com.ibm.swdagent.beans.Update;
import com.ibm.swdagent.beans.UpdateStatus;
import com.ibm.swdagent.coreq.OrderOfInstallProcessor;
import com.ibm.swdagent.egather.EgatherManager;
import com.ibm.swdagent.engine.Engine;
import com.ibm.swdagent.engine.UpdateNotFoundException;
import com.ibm.swdagent.gur.GUR2;
import com.ibm.swdagent.gur.GURException;
import com.ibm.swdagent.gur.PathExpander;
import com.ibm.swdagent.jni.JNIException;
import com.ibm.swdagent.jni.JNITools;
import com.ibm.swdagent.log.Log;
import com.ibm.swdagent.sdk.event.InstallProgressEvent;
import com.ibm.swdagent.settings.XmlPropertiesManager;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.SimpleTimeZone;
import java.util.TimeZone;
import java.util.logging.Level;
import java.util.logging.Logger;

public class InstallUpdatesProcess extends CommonProcess {

	private Logger logger = Log.getLogger("TASK_LOGGER");
	/**
	 * Set by getCommand when the install context is "user", then read and cleared by runCmd;
	 * because it is instance state, calls on one instance have to keep that order.
	 */
	private boolean context = false;
	
	public InstallUpdatesProcess(ProcessStatus processStatus) {
		super(processStatus);
		logger.fine("Creating an instance");
	}

	/**
	 * Unlike the ProcessStatus constructor, this one names the process
	 * INSTALL_PACKAGES_PROCESS_NAME itself.
	 */
	public InstallUpdatesProcess() {
		this.setProcessName(ProcessName.INSTALL_PACKAGES_PROCESS_NAME);
		logger.fine("An instance of InstallUpdate Process has been created");
	}
	
	
	public Update[] installUpdates(Update[] picklist, Update[] deferred){
		
		// Reordering happens first, so picklist[i] and allupdates[i] refer to the same Update
		// object for every i below totPicklist.
		picklist = (new OrderOfInstallProcessor()).processUpdates(picklist);
		String processDescr = "";
		

		// A null array counts as zero updates, so either argument may be null.
		int totPicklist = 0;
		int totDeferred = 0;
		if (picklist == null)
			totPicklist = 0;
		else
			totPicklist = picklist.length;
		if (deferred == null)
			totDeferred = 0;
		else
			totDeferred = deferred.length;

		// Picklist entries fill the front and deferred ones follow; this array, with its final
		// statuses, is the return value.
		Update[] allupdates = new Update[totPicklist + totDeferred];

		logger.info(totPicklist + " updates in PICKLIST, " + totDeferred +
					" updates in DEFERRED");

		// Picklist updates only get a date and INSTALL_PENDING in memory here; the database is
		// written once an install attempt ends.
		for (int index = 0; index < totPicklist; index++) {
			allupdates[index] = picklist[index];
			allupdates[index].setDate(this.getTodaysDate());
			allupdates[index].setStatus(UpdateStatus.INSTALL_PENDING);
		}
		int k = 0;
		// k walks the deferred array while index continues after the picklist; a missing database
		// record is logged and the loop goes on.
		for (int index = totPicklist; index < totPicklist + totDeferred; index++) {
			allupdates[index] = deferred[k];
			allupdates[index].setStatus(UpdateStatus.DEFERRED);
			Engine engine = null;
			try {
				logger.info("The status of the update" + allupdates[index].getId() +
							" will be changed to DEFERRED");
				engine = Engine.getInstance();
				engine.getDatabase().changeStatus(allupdates[index],
												  UpdateStatus.DEFERRED);
			} catch (UpdateNotFoundException unfe) {
				unfe.printStackTrace();
				logger.log(Level.SEVERE, "Error update the status update", unfe);
			}
			k++;
		}
		
		logger.info(
				"\u00aa\u00aa\u00aa\u00aa\u00aa\u00aa\u00aa\u00aa\u00aa\u00aa\u00aa\u00aa\u00aaBelow are the recieved updates\u00aa\u00aa\u00aa\u00aa\u00aa\u00aa\u00aa\u00aa\u00aa\u00aa\u00aa\u00aa\u00aa\u00aa\u00aa\u00aa");
		for (int i = 0; i < allupdates.length; i++) {
			logger.info("Update name -> " + allupdates[i].getUpdateName() + 
						" status -> " + allupdates[i].getStatus());

		}
		// Allots one step per returned update plus one for the closing progress event fired after
		// the loop.
		this.resetProcessEvents(ProcessName.INSTALL_PACKAGES_PROCESS_NAME,
								allupdates.length + 1);
		
		// Only picklist entries are installed; deferred entries keep the DEFERRED status set
		// above.
		for (int i = 0; i < totPicklist; i++) {
			// If someone ( the UCGUI ) is asking to stop the installation process
			if (!isCancelRequest()) {
				// Saved so the finally block can restore it; that block also runs when a continue
				// leaves the try.
				String currentDirectory = JNITools.getCurrentDirectory();
				try {
					// Working inside the update's container folder lets relative paths in the
					// extract line and command lines resolve there.
					JNITools.setCurrentDirectory(allupdates[i].getLocalContainerFolderName());
					logger.log(Level.SEVERE,"Current directory set to: "+JNITools.getCurrentDirectory());
					String cd = PathExpander.getExpandedPath(allupdates[i].getExtractLine());
					String commandline = "";
					// For the third of five picklist updates the event carries 3 of 5, since i is
					// zero-based.
					InstallProgressEvent installProgressEvent = new InstallProgressEvent("");
					installProgressEvent.setTotalUpdatesToInstall(totPicklist);
					installProgressEvent.setCurrentUpdateInstalled(i + 1);
					processDescr = allupdates[i].getCurrentUpdateTitleDescription();
					installProgressEvent.setCurrentUpdateDescriptionInstalling(allupdates[i].getCurrentUpdateTitleDescription());
					incrementStepAndFireEventInstalling(installProgressEvent);
					allupdates[i].setDate(this.getTodaysDate());

					GUR2 gur = new GUR2();
					// Dropped before each update so the dependency check sees the system as
					// earlier installs in this batch left it.
					EgatherManager.invalidateEgatherParser();
					try {
						gur.setEGathererParser(EgatherManager.getEgather());
						// The descriptor comes from picklist[i], which is the same object as
						// allupdates[i] after the copy loop above.
						gur.setXmlDescriptor(GUR2.extractDocumentFormUpdate(picklist[i]));
						// Second check, validate if the update is still applicable
						
						if (gur.evaluateDependencies(false)) {
							logger.severe("Update " +
										  allupdates[i].getId() + 
										  " is APPLICABLE. Continue" +
										  " installation");
							try {
							int extractReturnCode = -1;

							// An empty or null extract line skips extraction; an IOException while
							// extracting marks the update failed and moves on to the next one.
							if (cd != null && !cd.equals("")) {
								extractReturnCode = runCmd(cd);
								logger.severe("Package " +
										  allupdates[i].getId() + 
										  " has been extracted");
							} else
								logger.severe(
										"Extract command is null or empty, no extraction performed");
							} catch (IOException io) {
								io.printStackTrace();
								logger.log(Level.SEVERE,"It was not possible to extract the update" + allupdates[i].getId(), io);
								setUpdateToFail(allupdates[i]);
								continue;
							}
							//If the Install Attribute contains the Setup Type cmd or shell, the agent has 
							//to execute the command line
							if (allupdates[i].getInstall().getSetupType().
								equals("cmd") || allupdates[i].getInstall().
								getSetupType().equals("shell")) {
								// This branch covers setup types "cmd" and "shell"; any other type
								// falls through to the INF install below.
								logger.info("Extracting Command Line...");

								// Also sets the context flag that the runCmd call below consumes.
								commandline = this.getCommand(allupdates[i]);

								// For reboot types 1 and 4 the stored status is already
								// INSTALL_UNDEFINED while the command runs.
								if (allupdates[i].getRebootType() == 1 ||
									allupdates[i].getRebootType() == 4) {
									allupdates[i].setStatus(UpdateStatus.INSTALL_UNDEFINED);
									logger.severe("The status of the update" +
												  allupdates[i].getId() + 
												  " will be changed to INSTALL_UNDEFINED");
									Engine engine = Engine.getInstance();
									engine.getDatabase().
											changeStatus(allupdates[i], 
													     UpdateStatus.INSTALL_UNDEFINED);
								}

								logger.info(
										"This is the command line ->" +
										commandline);
								// The expected code is parsed with Integer.parseInt, so a
								// non-numeric value throws NumberFormatException and the generic
								// handler below marks the update failed.
								int exitCode = this.runCmd(commandline);
								
								//If the return code is not the Expected code in the INSTALL CMD_CMD Attribute
								//the update is not marked as INSTALLED and The INSTALL FAILS
								if (exitCode != Integer.parseInt(allupdates[i].getInstall().
									getReturnCode())) {
									logger.severe("The return code is not the same as the expected: returned code -> " +
												  exitCode + " expected code " + 
												  picklist[i].getInstall().
												  getReturnCode());
									this.setUpdateToFail(allupdates[i]);
								} else {
									// On the expected exit code, reboot types 1 and 4 become
									// INSTALL_UNDEFINED and the rest INSTALLED, in the database
									// first and then on the object.
									try {
										if (allupdates[i].getRebootType() == 1 ||
											allupdates[i].getRebootType() == 4) {
											logger.info(
													"The status of the update" +
													allupdates[i].getId() + 
													" will be changed to UNDEFINED");
											Engine engine = Engine.getInstance();
											engine.getDatabase().
													changeStatus(allupdates[i], 
															     UpdateStatus.INSTALL_UNDEFINED);
											allupdates[i].setStatus(UpdateStatus.
																	INSTALL_UNDEFINED);
										} else {
											logger.info("Changing update status to INSTALLED");
											Engine engine = Engine.getInstance();
											engine.getDatabase().
													changeStatus(allupdates[i], 
															     UpdateStatus.INSTALLED);
											allupdates[i].setStatus(UpdateStatus.
																	INSTALLED);
										}
									} catch (UpdateNotFoundException e) {
										e.printStackTrace();
										logger.log(Level.SEVERE,
												"Error update the status update",
												e);
									}
								}
							} else {
								logger.info(
										"We are going to install inf packages in here");
								InfContainerBean infBean = null;
								// Uses the INF bean for the active language when one exists,
								// otherwise the bean for the update's default language.
								if (allupdates[i].getInstall().getInfBeans(
										XmlPropertiesManager.getUCSettingsManager().
										getActiveLanguage()) != null)
									infBean = allupdates[i].getInstall().
											  getInfBeans(XmlPropertiesManager.
											  getUCSettingsManager().
											  getActiveLanguage());
								else
									infBean = allupdates[i].getInstall().
											  getInfBeans(allupdates[i].
											  getInstall().getDefaultLanguage());
								boolean installResult = false;
								
								// First looks for the INF file under %PACKAGEPATH%; if nothing
								// exists there, it expands the bare file name.
								String infFile = PathExpander.getExpandedPath("%PACKAGEPATH%/"+infBean.getInfFile());
								System.out.println("infFile: "+infFile);
								File file=new File(infFile);
									
								if ( !file.exists() ) {
									infFile = PathExpander.getExpandedPath(infBean.getInfFile());
									System.out.println("infFile: "+infFile);
								}
          						
								String manufacturer = infBean.getMfg()	;							
								String[] description = infBean.getDeviceDescriptors();
								try {
									// The hardware IDs come as one comma-separated string; each is
									// tried in turn and the loop stops at the first that installs
									// the driver.
									INFInstaller infInstaller = new INFInstaller(infFile,manufacturer,description);
									String[] hwids =  infInstaller.getHardwareID().split(",");
									if ( hwids.length != 0 ) {
										for ( int h=0; h< hwids.length; h++) {
											logger.info("Executing inf commands inf ->"+infFile+"  hwid->"+ hwids[h] );											
											installResult = JNITools.updateDriverForPlugAndPlayDevices(hwids[h], infFile);
											if ( installResult )
												break;
										}
									}else {
										installResult = false;
									}
									if ( !installResult ) {
										// Maps the native last-error value to a log message: 0
										// means the present driver is preferred, 1004 bad flags, 2
										// file not found, anything else an unmatched hardware ID.
										int iTemp = JNITools.getLastError();
										String errorMessage = "";
										System.out.println("Error: " +iTemp);
										if ( iTemp == 0 ) {
											errorMessage = "NO_ERROR: The current driver is better than the new one.";
										} else if ( iTemp == 1004 ) {
											errorMessage = "Wrong flags used in the call to updateDrivers.";
										} else if ( iTemp == 2 ) {
											// ERROR_FILE_NOT_FOUND
											errorMessage = "INF file not found.";
										} else {
											errorMessage = "Invalid Hardware ID, it does not match any device in the system.";
										}										
										logger.severe("The update "+allupdates[i].getId()+" could not be installed due to an error on the INF file execution:" + errorMessage + ", status change to INSTALL_FAILED");
										this.setUpdateToFail(allupdates[i]);
										continue;
									}
								} catch ( JNIException je ) {
									logger.log(Level.SEVERE, "There was an error executing DDK api ", je );
									this.setUpdateToFail(allupdates[i]);
								} catch ( Exception e ){
									logger.log(Level.SEVERE, "The INF installation failed when processing the INF file: " + e.getMessage());
									this.setUpdateToFail(allupdates[i]);
								}
								if ( installResult ) {
									try {
										if (allupdates[i].getRebootType() == 1 ||
											allupdates[i].getRebootType() == 4) {
											logger.info(
													"Changing update status to UNDEFINED");
											Engine engine = Engine.getInstance();
											engine.getDatabase().
												changeStatus(allupdates[i], 
																 UpdateStatus.INSTALL_UNDEFINED);
											allupdates[i].setStatus(UpdateStatus.
																INSTALL_UNDEFINED);
										} else {
											logger.info("Changing update status to INSTALLED");
											Engine engine = Engine.getInstance();
											engine.getDatabase().
												changeStatus(allupdates[i], 
																 UpdateStatus.INSTALLED);
											allupdates[i].setStatus(UpdateStatus.
																INSTALLED);
										}
									} catch (UpdateNotFoundException e) {
										e.printStackTrace();
										logger.log(Level.SEVERE, "Error update the status update", e);
									}
								}
							}
							
						} else {
							// An update that fails the second applicability check is never
							// extracted or run.
							logger.severe("The update " +
										  allupdates[i].getId() + 
										  " is not applicable to the system");
							this.setUpdateToFail(allupdates[i]);
						}
					} catch (IOException ioe) {
						logger.severe(
								"The installation failed due to a problem in the commandline -> " +
								commandline);
						ioe.printStackTrace();
						this.setUpdateToFail(allupdates[i]);
					} catch (GURException gure) {
					    
						logger.severe(
								"The installation failed because the update was no longer applicable");
						gure.printStackTrace();
						this.setUpdateToFail(allupdates[i]);
					}
					catch(Exception e) {
						logger.severe("The installation failed due to an unknown error");
						e.printStackTrace();
						this.setUpdateToFail(allupdates[i]);
					}

				} finally {
					JNITools.setCurrentDirectory(currentDirectory);
					logger.log(Level.INFO,"Current directory set to: "+JNITools.getCurrentDirectory());
				}
			} else {
					// Once cancel is requested, each remaining picklist update passes through here
					// and is marked failed, or INSTALL_UNDEFINED for reboot types 1 and 4.
					logger.severe(
					"There was a user request to stop installing updates");
					this.setUpdateToFail(allupdates[i]);
				}

			// Runs whatever the outcome; setting i to totPicklist ends the loop after i++, and
			// later picklist entries keep the in-memory INSTALL_PENDING status.
			if (allupdates[i].getRebootType() == 1) {
				// If the current update must reboot the system, stop here
				i = totPicklist;
			}
		}

		// Closing event reports all picklist updates done, with the description of the last one
		// attempted.
		InstallProgressEvent installProgressEvent = new InstallProgressEvent("");
		installProgressEvent.setTotalUpdatesToInstall(totPicklist);
		installProgressEvent.setCurrentUpdateInstalled(totPicklist);
		installProgressEvent.setCurrentUpdateDescriptionInstalling(processDescr);
		incrementStepAndFireEventInstalling(installProgressEvent);
		for (int i = 0; i < allupdates.length; i++) {
			logger.info("Update name -> " + allupdates[i].getUpdateName() + 
						" the status is ->" + allupdates[i].getStatus());

		}
		// Invalidate the gather parser in order to refresh gathered
		// information variables in the GUR
		EgatherManager.invalidateEgatherParser();
		return allupdates;
	}
	
	
	/**
	 * Translates paths relative to a package into paths completed with the
	 * %PACKAGEPATH% system variable.<br>
	 * Paths containing any of / \ : * < > | are returned unchanged.<br>
	 */ 
	private static String getInCurrDirectory(String infFile) {
		// The name is trimmed first, so even a path returned "unchanged" comes back without
		// surrounding spaces, and a null argument throws NullPointerException. For example
		// "driver.inf" becomes "%PACKAGEPATH%/driver.inf", while "C:\x.inf" is returned as is.
		String inFile = infFile.trim();
		char c; 
		// look for chars that identify a path that is not a plain relative one
		for (int ci=0; ci<inFile.length(); ci++) {
			c = inFile.charAt(ci);
			if( c == '\\' || c == '/' || c == ':' || c == '*' || c == '<' || c == '>' || c =='|') 
				return inFile;
		}
		// assume it is a relative path
		return "%PACKAGEPATH%/"+inFile;
	}

  /**
   * Reads and discards a child process stream on its own thread so the child does not block on a
   * full pipe; read and close errors are swallowed.
   */
  private void drainStream(final InputStream in) {
    Thread t = new Thread() {
      public void run() {
        byte[] buf = new byte[4096];
        try {
          while (in.read(buf) != -1) {
          }
        } catch (IOException e) {
        } finally {
          try {
            in.close();
          } catch (IOException e) {
          }
        }
      }
    };
    // A daemon thread does not keep the JVM running after the main work ends.
    t.setDaemon(true);
    t.start();
  }

  private GregorianCalendar getTodaysDate(){
    // Takes the first zone ID whose raw offset is UTC-8; the SimpleTimeZone built from it has no
    // daylight-saving rules.
    String [] simpl = TimeZone.getAvailableIDs(-8 * 60 * 60 * 1000);
    if(simpl.length == 0){
    	logger.log(Level.SEVERE, "There was not possible to get the available IDs");
    }

    SimpleTimeZone pdt = new SimpleTimeZone( -8 * 60 * 60 * 1000, simpl[0]);

    GregorianCalendar cal = new GregorianCalendar(pdt);
    // Calendar.MONTH is zero-based, so January logs as 0.
    logger.info("Last move performed at " + cal.get(Calendar.YEAR) + " " +
    							cal.get(Calendar.MONTH) + " " +
    							cal.get(Calendar.DAY_OF_MONTH));
	return cal;
  }

	private int runCmd(String cmd) throws IOException{

    logger.log(Level.INFO,"Inside runcmd method");
    logger.log(Level.INFO,"Context is " + context);

    // With context false the command runs under the agent's own account, both output streams are
    // drained, and the process exit value is returned.
    if(!context){
      logger.log(Level.INFO,"Executing as system...");
      Runtime rt = Runtime.getRuntime();
      Process proc = rt.exec(cmd);
      drainStream(proc.getInputStream());
      drainStream(proc.getErrorStream());

	try{
          proc.waitFor();
        } catch( InterruptedException ie){
        	logger.log(Level.WARNING,"Installation was interrupted");
        }
        return proc.exitValue();
    }

    // Clearing the flag before running means a JNI failure still leaves the next command running
    // under the agent's account; the failure is rethrown as IOException so callers handle it like
    // an exec error.
    int rc = 0;
    // Reset the context for the next command
    context = false;
    try{
	    logger.log(Level.INFO,"Executing as current user...");
     	rc = com.ibm.swdagent.jni.JNITools.executeProcessAsLoggedUser(cmd);
    	logger.log(Level.INFO,"Current user return code -> " + rc);
    }catch(JNIException e){
    	logger.log(Level.WARNING,"JNIException was cought...", e);
    	throw new IOException("The command could not be executed as current user: " + e.getMessage());
    }

    return rc;
  }

  
	
	
	/**
	 * Standalone entry point: prints a greeting and whether one fixed file path exists, and has no
	 * part in the install flow.
	 */
	public static void main(String args []){
		
		System.out.println("Hertzliche willkommen");
String path= "c:\\INF_04_A.xml";
		File f = new File(path);
		if(f.exists())
			System.out.println("Can read");
		else
			System.out.println("Cannot read");
		
		
		
	}
	/**
	 * For "cmd" the command line for the active language wins over the default-language one, and
	 * the context flag is set from the default language's context attribute in both branches. For
	 * "shell" the flag is left untouched, and any other setup type yields an empty string.
	 */
	private String getCommand(Update upd){
		String commandline = "";

		//Make sure the SetupType is cmd
		if (upd.getInstall().getSetupType().equals("cmd")) {
			//check if the CommandLine exists for the active language
			if(upd.getInstall().getCmdCommand(XmlPropertiesManager.getUCSettingsManager().getActiveLanguage()) != null){

				logger.log(Level.INFO,"Getting CommandLine... ");
				commandline = PathExpander.getExpandedPath(upd.getInstall().getCmdCommand(XmlPropertiesManager.getUCSettingsManager().getActiveLanguage()));	
							try{
					logger.log(Level.INFO,"Extracting Context Attribute... ");
					if(upd.getInstall().getContext(upd.getInstall().
						getDefaultLanguage()).equals("user")){
						context = true;
						logger.log(Level.INFO,"Context: " + upd.getInstall().
							getContext(XmlPropertiesManager.getUCSettingsManager().getActiveLanguage()));

					}else{
						context = false;
						logger.log(Level.INFO,"Context: " + upd.getInstall().
							getContext(XmlPropertiesManager.getUCSettingsManager().getActiveLanguage()));

					}
				} catch(NullPointerException e){
					logger.log(Level.INFO,"The Context Attribute was not found!!!");
					context = false;
					logger.log(Level.INFO,"Context: " + upd.getInstall().
							getContext(XmlPropertiesManager.getUCSettingsManager().getActiveLanguage()));

				}

			}
			else{

				commandline = PathExpander.getExpandedPath(upd.getInstall().
					getCmdCommand(upd.getInstall().getDefaultLanguage()));
			// A missing context here throws NullPointerException into an empty handler, leaving
			// the flag as it was.
			try{
				if(upd.getInstall().getContext(upd.getInstall().
					getDefaultLanguage()).equals("user")){
					context = true;
					logger.log(Level.INFO,"Context: " + upd.getInstall().
						getContext(upd.getInstall().getDefaultLanguage()));

				}else{
					context = false;
					logger.log(Level.INFO,"Context: " + upd.getInstall().
						getContext(upd.getInstall().getDefaultLanguage()));
				}
			} catch(NullPointerException e){
			}

			}
			//check if the SetupType is shell
		} else if (upd.getInstall().getSetupType().equals("shell")) {
			if(upd.getInstall().getShellCommand(XmlPropertiesManager.getUCSettingsManager().getActiveLanguage()) != null){
				commandline = PathExpander.getExpandedPath(upd.getInstall().
					getShellCommand(XmlPropertiesManager.getUCSettingsManager().getActiveLanguage()));
			}
			else{
				commandline = PathExpander.getExpandedPath(upd.getInstall().
					getShellCommand(upd.getInstall().getDefaultLanguage()));
			}
		}
		return commandline;
	}
	/**
 * Sets the failed status to the update.<br>
 * Updates that require a reboot are set to INSTALL_UNDEFINED instead.<br>
 * This is a helper method to avoid redundant code.<br>
 * @param upd Update
 */
	private void setUpdateToFail(Update upd) {
		// The object's status is set before the database call, so when the record is missing only
		// the in-memory status changes.
		try {
			if (upd.getRebootType() == 1 || upd.getRebootType() == 4) {
				upd.setStatus(UpdateStatus.INSTALL_UNDEFINED);
				logger.info("The status of the update" + upd.getId() +
							" will be changed to INSTALL_UNDEFINED");
				Engine engine = Engine.getInstance();
				engine.getDatabase().changeStatus(upd, UpdateStatus.INSTALL_UNDEFINED);
			} 
			else {
				upd.setStatus(UpdateStatus.INSTALL_FAILED);
				logger.info("The status of the update" + upd.getId() +
							" will be changed to INSTALL_FAILED");
				Engine engine = Engine.getInstance();
				engine.getDatabase().changeStatus(upd,
												  UpdateStatus.INSTALL_FAILED);
			}
		} catch (UpdateNotFoundException e) {
			e.printStackTrace();
			logger.log(Level.SEVERE, "Error updating the status update", e);
		}
	}
}
