package com.ibm.swdagent.process;

import com.ibm.swdagent.beans.FileToDownloadInfo;
import com.ibm.swdagent.beans.SystemProperties;
import com.ibm.swdagent.egather.Egather2Parser;
import com.ibm.swdagent.egather.EgatherManager;
import com.ibm.swdagent.engine.Engine;
import com.ibm.swdagent.filedownloader.exception.NotEnoughSpaceException;
import com.ibm.swdagent.log.Log;
import com.ibm.swdagent.mapping.MappingParser;
import com.ibm.swdagent.recognition.UDFParser;
import com.ibm.swdagent.recognition.UDFParserInterface;
import com.ibm.swdagent.sdk.SdkSettings;
import com.ibm.swdagent.sdk.UtsException;
import com.ibm.swdagent.sdk.event.DownloadProgressEvent;
import com.ibm.swdagent.sdk.event.DownloadProgressListener;
import com.ibm.swdagent.sdk.event.ProcessEvent;
import com.ibm.swdagent.settings.ucsettings.UCSettingsManager;
import com.ibm.swdagent.util.Tools;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Properties;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * The SystemRecognitionProcess class will get the needed files for the
 * SystemRecognition, such as the UDF and UpdateFiles.
 * It will also parse the UDF and the MappingInterface file.
 *On getSystemProperties(), will create a SystemProperties bean with the configuration
 *of the user's operating system.
 */
public class SystemRecognitionProcess extends CommonProcess implements
		DownloadProgressListener {
	
	private Egather2Parser egathererMinimal;

	private static final int TOTAL_STEPS = 10;
	/**
	 * Never reset here, so calling getSystemProperties again on the same instance starts past step
	 * 0 and can go over 100.
	 */
	private int currentStep;
	private int downloadProgress;
	private int totalProgress;
	private int tequilaStep;

	
	/**
	Tequila Settings Interface
	 */
	private UCSettingsManager ucsettings = SdkSettings.getUcSettingsManagerInstance();
	
	/** 
	String where the path of the UDF file is stored
	 */
	private String strUdfPath = "";
	
	/**
	String of the Operating System PCD
	 */
	private String strOsPCD = "";
	
	/**
	String of the Operating System Quest 
	 */
	private String strOsQuest = "";
	
	/**
	String of the Operating System Language PCD
	 */
	private String strOsLangPCD = "";
	
	/**
	String of the Operating System Language Quest
	 */
	private String strOsLangQuest = "";
	
	/**
	String of the Machine Type and Model
	 */
	private String strMTM = "";
	
	/**
	String of the Service Level of the Operating System
	 */
	private String strSR = "";
	
	/**
	String of the Application Install Directory
	 */
	private String appInstallDir = Tools.getApplicationInstallDir();
	
	/**
	Object of class UDFParser to parse the UDF file
	 */
	private static UDFParserInterface udf = new UDFParser();
	
	/**
	Object of class MappingParser to parse the MappingInterface.xml
	 */
	private static MappingParser mapparser = new MappingParser();
	
	/**
	 * Flag to check if the download of the UDF was successful
	 */
	private boolean downloadUdfSucess;
	
	/**
	 * Flag to check if the OS and OS language mapping was successful
	 */
	private boolean mapOsSucess;
	
	
	private Logger logger = Log.getLogger("TEQUILA_LOGGER");
	
	/**
	 * One event object is reused for every fired event, so a listener that keeps it sees it change
	 * later.
	 */
	ProcessEvent processevt = new ProcessEvent("");
	
	
	//*********************************************************************************************
	
	/**
	  Constructor of the class
	  */
	public SystemRecognitionProcess() {
		setProcessName(ProcessName.HELLO_RECOGNITION_PROCESS_NAME);
		logger.info("Creating an instance of SystemRecognitionProcess()");
	}
	
	
	/**
	 * 
	 * Constructor of the class that sets up the process status
	 *
	 * @param processStatus
	 * 			ProcessStatus
	 */
	public SystemRecognitionProcess(ProcessStatus processStatus) {
		super(processStatus);
		logger.info("Creating an instance of SystemRecognitionProcess(ProcessStatus)");
	}
	
	
	
	/**
	 * Reads the given test.properties file and uses its values
	 * instead of running the recognition
	 * 
	 * @return SystemProperties
	 */
	private SystemProperties testProperties(File testFile) {
		logger.log(Level.INFO, "***test.properties file was found***");
			Properties testProp = new Properties();
			SystemProperties systemProperties = new SystemProperties();
		try {
			FileInputStream fisTestProp = new FileInputStream(testFile.getAbsolutePath());
			testProp.load(fisTestProp);
			fisTestProp.close();
			
			logger.log(Level.INFO, "***then we're going to use the test.properties file***");
			ucsettings.setNLSOS(testProp.getProperty("NLSOS"));
			ucsettings.setQOS(testProp.getProperty("QOS")); 
			ucsettings.setNLSOSLang(testProp.getProperty("NLSOSLang"));
			ucsettings.setQOSLang(testProp.getProperty("QOSLang"));
			
			systemProperties.setModelNumber(testProp.getProperty("MTM"));
			systemProperties.setOperatingSystem(testProp.getProperty("QOS"));
			systemProperties.setOperatingSystemLanguage(testProp.getProperty("QOSLang"));
			systemProperties.setUserAgent(testProp.getProperty("UserAgent"));
		}
		catch (Exception e) {
			logger.log(Level.WARNING, "Error using the test.properties file", e);
		}
		//Return sysproperties
		return systemProperties;
	}
	
	
	/**
	 * Method will download the UDF file
	 * 
	 * @throws ProcessException
	 * 			when there is not enough space for the download
	 */
	private void downloadUDF() throws ProcessException {
		logger.log(Level.INFO, "***Preparing to download UDF file***");
		
		try {
			FileToDownloadInfo f = new FileToDownloadInfo();
			
				// The UDF name is HelloClientLevel with '/' and '.' turned into '_'; e.g. "a/1.2"
				// becomes "a_1_2", fetched and saved as "a_1_2.xml". parseUDF reads the same path,
				// so both rules must stay in step.
				strUdfPath = ucsettings.getHelloClientLevel().replace('/', '_');
				strUdfPath = strUdfPath.replace('.', '_');
				logger.log(Level.INFO, "UDF file is going to be downloaded from: " + strUdfPath + ".xml");
				f.setServerFiletoDownload("agent/SSClientCommon/" + strUdfPath + ".xml");
				logger.log(Level.INFO, "UDF file is going to be placed in: " + strUdfPath + ".xml");
				f.setLocalPathtoDownload(appInstallDir + "session/system/SSClientCommon/" + strUdfPath + ".xml");

			Set setUdfFiles = new HashSet();
			setUdfFiles.add(f);
			
			//Download the UDF
			logger.log(Level.INFO, "*** Downloading the UDF file ***");
			Engine.getInstance().downloadRecognitionFiles(setUdfFiles, getProcessStatus());
			downloadUdfSucess = true;
		 }
		catch (Exception e) {
			logger.log(Level.SEVERE, "The UDF file was not downloaded", e);
			
			// Only a full disk stops the process; any other download failure is logged and the run
			// carries on with downloadUdfSucess left false.
			if (e instanceof NotEnoughSpaceException) {
				// Unregister download progress listener
				Engine.getInstance().removeDownloadProgressListener(this);
				
				// Rethrow the exception so that it can be handled by callers
				throw new ProcessException(e);
			}
		}
		 
	}
	
	
	/**
	 * Method will parse the UDF and print out its values.
	 * It will use the udfParser class
	 * 
	 * @throws ProcessException
	 */
	private void parseUDF() throws ProcessException {
		logger.log(Level.INFO, "***Parsing the UDF file***");
		
		try {
			String 		thisLine 	= "";
			StringBuffer strBuf 	= new StringBuffer();
			// The file is first read whole just to log its text; the parser then loads it again by
			// path.
			FileInputStream 	reader 	= new FileInputStream(appInstallDir + "session/system/SSClientCommon/" + strUdfPath + ".xml");
			BufferedReader 	myInput = new BufferedReader(new InputStreamReader(reader));
			
			while ((thisLine = myInput.readLine()) != null) {
				strBuf.append(thisLine + "\n");
			}
			myInput.close();
			reader.close();
			logger.warning("Displaying the contents of the UDF file:\n\n" + strBuf.toString());
			
			
			//Parse the UDF file
			udf.loadXmlFile(appInstallDir + "session/system/SSClientCommon/" + strUdfPath + ".xml");
			
			
			logger.log(Level.INFO, 	"\n==============Values from the UDF===============\n" + 
									"Description: " 		+ udf.getDescription()							+ "\n" +
									"CurrentVersion: " 		+ udf.getCurrentVersion()   					+ "\n" +
									"NewVersion: "     		+ udf.getNewVersion()       					+ "\n" +
									"FilesToDownload: "		+ udf.getFilesToDownload().toString() 			+ "\n" +
									"PropertiesToUpdate: "	+ udf.getPropertiesToUpdate().toString() 		+ "\n" +
									"Restart: "				+ Boolean.toString(udf.getRestart())			+ '\n' +
									"=========================================================");
		}
		catch (Exception e) {
			logger.log(Level.SEVERE, "Error parsing the UDF file", e);
		}
	}
	
	
	/**
	 * Method will download all the files on the FilesToDownload section 
	 * of the UDF
	 * 
	 * @throws ProcessException
	 * 			when there is not enough space for the download
	 */
	private void checkFilesToDownload() throws ProcessException {
		logger.log(Level.INFO, "*** Downloading Files for Hello Request***");
		try {
			Engine.getInstance().downloadRecognitionFiles(udf.getFilesToDownload(), getProcessStatus());
		}
		catch (Exception e) {
			logger.log(Level.SEVERE, "The files specified on the UDF file were not downloaded", e);
			if (e instanceof NotEnoughSpaceException) {
				// Unregister download progress listener
				Engine.getInstance().removeDownloadProgressListener(this);
				
				// Rethrow the exception so that it can be handled by callers
				throw new ProcessException(e);
			}
		}
	}
	
	/**
	 * Method will update the Tequila settings (properties) specified
	 * on the UDF
	 * 
	 */
	private void updateProperties() {
		String strIdProp = "";
		String strvalueProp = "";
		
		try{
			// The two iterators walk keySet and values of the same map, which keeps each key
			// matched to its value for a standard Map.
			Iterator idProp = udf.getPropertiesToUpdate().keySet().iterator();
			Iterator valueProp = udf.getPropertiesToUpdate().values().iterator();
			logger.log(Level.INFO, "The properties and values to update are:");
			while(idProp.hasNext()){
				strIdProp = idProp.next().toString();
				strvalueProp = valueProp.next().toString();
				logger.log(Level.INFO, strIdProp + ", Value: " + strvalueProp);
				// Keys are lowercased before the prefix check, so the prefix matches in any case.
				strIdProp = strIdProp.toLowerCase();
				if(strIdProp.startsWith("tequilahellosettings")){
					// Only the part after the last '/' picks the setting; e.g.
					// "tequilahellosettings/x/retrylimit" sets RetryLimit.
					String[] strTemp = strIdProp.split("/");
					
					strIdProp = strTemp[strTemp.length-1];
					

					if(strIdProp.equalsIgnoreCase("Debug")){
						// A non-numeric value throws out of the whole loop, so any entries after
						// it are not applied.
						ucsettings.setTequilaHelloSettingsDebug(Integer.parseInt(strvalueProp));
					}
					if(strIdProp.equalsIgnoreCase("DebugLog")){
						ucsettings.setTequilaHelloSettingsDebugLog(strvalueProp);
					}
					if(strIdProp.equalsIgnoreCase("DynamicThreads")){
						ucsettings.setTequilaHelloSettingsDynamicThreads(Boolean.parseBoolean(strvalueProp));
					}
					if(strIdProp.equalsIgnoreCase("MaxBlocksSize")){
						ucsettings.setTequilaHelloSettingsMaxBlocksSize(Integer.parseInt(strvalueProp));
					}
					if(strIdProp.equalsIgnoreCase("MinBlocksSize")){
						ucsettings.setTequilaHelloSettingsMinBlocksSize(Integer.parseInt(strvalueProp));
					}
					if(strIdProp.equalsIgnoreCase("MonitorInterval")){
						ucsettings.setTequilaHelloSettingsMonitorInterval(Integer.parseInt(strvalueProp));
					}
					if(strIdProp.equalsIgnoreCase("ReadTimeOut")){
						ucsettings.setTequilaHelloSettingsReadTimeOut(Integer.parseInt(strvalueProp));
					}
					if(strIdProp.equalsIgnoreCase("RetryLimit")){
						ucsettings.setTequilaHelloSettingsRetryLimit(Integer.parseInt(strvalueProp));
					}
					if(strIdProp.equalsIgnoreCase("RetryWaitTime")){
						ucsettings.setTequilaHelloSettingsRetryWaitTime(Integer.parseInt(strvalueProp));
					}
					if(strIdProp.equalsIgnoreCase("ThreadLimit")){
						ucsettings.setTequilaHelloSettingsThreadLimit(Integer.parseInt(strvalueProp));
					}
					if(strIdProp.equalsIgnoreCase("UserID")){
						ucsettings.setTequilaHelloSettingsUserID(strvalueProp);
					}
					if(strIdProp.equalsIgnoreCase("ConnectionName")){
						ucsettings.setTequilaHelloSettingsConnectionName(strvalueProp);
					}
					if(strIdProp.equalsIgnoreCase("ServerName")){
						ucsettings.setTequilaHelloSettingsConnectionServerName(strvalueProp);
					}
					if(strIdProp.equalsIgnoreCase("ServerPort")){
						ucsettings.setTequilaHelloSettingsConnectionServerPort(strvalueProp);
					}
					if(strIdProp.equalsIgnoreCase("FamilyName")){
						ucsettings.setTequilaHelloSettingsConnectionFamilyName(strvalueProp);
					}
					if(strIdProp.equalsIgnoreCase("SignatureClass")){
						ucsettings.setTequilaHelloSettingsConnectionSignatureClass(strvalueProp);
					}

				}
				else if(strIdProp.startsWith("tequilapackagesettings")){
					String[] strTemp = strIdProp.split("/");
					
					strIdProp = strTemp[strTemp.length -1];
					
					if(strIdProp.equalsIgnoreCase("Debug")){
						ucsettings.setTequilaPackageSettingsDebug(Integer.parseInt(strvalueProp));
					}
					if(strIdProp.equalsIgnoreCase("DebugLog")){
						ucsettings.setTequilaPackageSettingsDebugLog(strvalueProp);
					}
					if(strIdProp.equalsIgnoreCase("DynamicThreads")){
						ucsettings.setTequilaPackageSettingsDynamicThreads(Boolean.parseBoolean(strvalueProp));
					}
					if(strIdProp.equalsIgnoreCase("MaxBlocksSize")){
						ucsettings.setTequilaPackageSettingsMaxBlocksSize(Integer.parseInt(strvalueProp));
					}
					if(strIdProp.equalsIgnoreCase("MinBlocksSize")){
						ucsettings.setTequilaPackageSettingsMinBlocksSize(Integer.parseInt(strvalueProp));
					}
					if(strIdProp.equalsIgnoreCase("MonitorInterval")){
						ucsettings.setTequilaPackageSettingsMonitorInterval(Integer.parseInt(strvalueProp));
					}
					if(strIdProp.equalsIgnoreCase("ReadTimeOut")){
						ucsettings.setTequilaPackageSettingsReadTimeOut(Integer.parseInt(strvalueProp));
					}
					if(strIdProp.equalsIgnoreCase("RetryLimit")){
						ucsettings.setTequilaPackageSettingsRetryLimit(Integer.parseInt(strvalueProp));
					}
					if(strIdProp.equalsIgnoreCase("RetryWaitTime")){
						ucsettings.setTequilaPackageSettingsRetryWaitTime(Integer.parseInt(strvalueProp));
					}
					if(strIdProp.equalsIgnoreCase("ThreadLimit")){
						ucsettings.setTequilaPackageSettingsThreadLimit(Integer.parseInt(strvalueProp));
					}
					if(strIdProp.equalsIgnoreCase("UserID")){
						ucsettings.setTequilaPackageSettingsUserID(strvalueProp);
					}
					if(strIdProp.equalsIgnoreCase("ConnectionName")){
						ucsettings.setTequilaPackageSettingsConnectionName(strvalueProp);
					}
					if(strIdProp.equalsIgnoreCase("ServerName")){
						ucsettings.setTequilaPackageSettingsConnectionServerName(strvalueProp);
					}
					if(strIdProp.equalsIgnoreCase("ServerPort")){
						ucsettings.setTequilaPackageSettingsConnectionServerPort(strvalueProp);
					}
					if(strIdProp.equalsIgnoreCase("FamilyName")){
						ucsettings.setTequilaPackageSettingsConnectionFamilyName(strvalueProp);
					}
					if(strIdProp.equalsIgnoreCase("SignatureClass")){
						ucsettings.setTequilaPackageSettingsConnectionSignatureClass(strvalueProp);
					}

				}
				// These checks run on every key, also after a prefixed key was cut to its last
				// segment, so a key ending in "/clientlevel" under either prefix still sets
				// ClientLevel.
				if(strIdProp.equalsIgnoreCase("SelectionServer")){
					ucsettings.setConnectionSelectionServer(strvalueProp);
				}
				if(strIdProp.equalsIgnoreCase("ContactQuest")){
					// Only "No", in any case, turns contact off; any other value turns it on.
					if(strvalueProp.equalsIgnoreCase("No")){
						ucsettings.setContactQuest(false);
					}else{
						ucsettings.setContactQuest(true);
					}
				}
				if (strIdProp.equalsIgnoreCase("HelloClientLevel")) {
					ucsettings.setHelloClientLevel(strvalueProp);
				}
				if (strIdProp.equalsIgnoreCase("ClientLevel")) {
					ucsettings.setClientLevel(strvalueProp);

				}
			}
		}
		catch (Exception e) {
			logger.log(Level.SEVERE, "Error in updating properties", e);
		}

	}
	
	
	/**
	 * Method will check if the application needs to restart
	 * by looking at the udf.restart
	 * 
	 * @throws UtsException
	 */
	private void checkForUTS() throws UtsException {
		// A restart request stops the process with UtsException after properties and the new
		// client level have been stored.
		if (udf.getRestart()) {
			logger.log(Level.WARNING, "Does the application needs to restart?: " +
					udf.getRestart());
			// Unregister download progress listener
			Engine.getInstance().removeDownloadProgressListener(this);
			throw new UtsException();
		}
		
	}
	
	
	/**
	 * Method will load the MappingInterface file, it will use
	 * the MappingParser class
	 * 
	 * @throws ProcessException
	 */
	private void parseMappingInterface() throws ProcessException {
		logger.log(Level.INFO, "***Using the Mapping Interface***");
		logger.log(Level.INFO, "Mapping the values from " + appInstallDir + "session/system/SSClientCommon/MappingInterface.xml");
		
		try {

			mapparser.loadXmlFile(appInstallDir + "session/system/SSClientCommon/MappingInterface.xml");
		}
		catch (Exception e) {
			logger.log(Level.SEVERE, "Error parsing the file MappingInterface.xml", e);
			// Unregister download progress listener
			Engine.getInstance().removeDownloadProgressListener(this);
			// Without the mapping file the OS and language cannot be mapped, so this failure ends
			// the process.
			throw new ProcessException();
		}
		
	}
	
	
	/**
	 * Method will parse the data returned by the execution of egather2 minimal
	 * By getting the values of the OS, OS version (sr or build number),
	 * Language
	 * 
	 * @throws ProcessException
	 */
	private void executeEgathererMinimal() throws ProcessException {
		try {
			
			// Detect OS and language
			egathererMinimal = EgatherManager.getEgatherMinimal();
			
			// Also checks the values: a null OS name, service level or language throws here and
			// ends the process before mapping.
			logger.log(Level.INFO, 	"\n=====Values from egatherer=====\n" + 	
									"OSName: " + 			 egathererMinimal.getOSName().trim()			  									+ "\n" +
									"OSServiceLevel: " +	 egathererMinimal.getOSServiceLevel().trim()      									+ "\n" +
									"OSLanguage: " +		 Tools.getCurrentUserProperty("HKEY_CURRENT_USER\\Control Panel\\International\\sLanguage").trim() 	+ "\n" +
									"============================");
		}
		catch (Exception e) {
			logger.log(Level.SEVERE, "Error running egather2 minimal", e);
			// Unregister download progress listener
			Engine.getInstance().removeDownloadProgressListener(this);
			throw new ProcessException();
		}
	}
	
	
	/**
	 * Method will determine the quest and pcd values of the operating system
	 * and language of the users PC
	 * This is done by using the MappingParser class
	 */
	private void mapOsAndOsLanguage() {
		mapOsSucess = true;
		try {
			
			// Mapping values
			strSR = egathererMinimal.getOSServiceLevel();
			// An empty service level is looked up as "default".
			if (strSR.equals("")) {
				strSR = "default";
			} else {
				strSR = egathererMinimal.getOSServiceLevel();
			}
			
			strOsPCD = mapparser.getOsPCD(egathererMinimal.getOSName().trim(), strSR.trim());
			strOsQuest = mapparser.getOsQuest(egathererMinimal.getOSName().trim(), strSR.trim());
			strOsLangPCD = mapparser.getOSLanguagePCD(Tools.getCurrentUserProperty("HKEY_CURRENT_USER\\Control Panel\\International\\sLanguage").trim());
			// Language codes fall back to "EN" when the mapping returns an empty string.
			if (strOsLangPCD.equals("")){
				strOsLangPCD= "EN";
			}
			strOsLangQuest = mapparser.getOSLanguageQuest(Tools.getCurrentUserProperty("HKEY_CURRENT_USER\\Control Panel\\International\\sLanguage").trim());
			if (strOsLangQuest.equals("")){
				strOsLangQuest= "EN";
			}
			
			// Detect MTM
			strMTM = egathererMinimal.getSystemModel();
			
			logger.log(Level.INFO, 	"\n=====Values of the System are=====\n" +
									"OsPCD: " 		+ strOsPCD 					+ "\n" +
									"OsQuest: " 	+ strOsQuest 				+ "\n" +
									"OsLangPCD: " 	+ strOsLangPCD 				+ "\n" + 
									"OsLangQuest: " + strOsLangQuest 			+ "\n" +
									"MTM: " 		+ strMTM 					+ "\n" +
									"==============================");
		}
		catch (Exception e) {
			logger.log(Level.SEVERE, "Error mapping the Os and the Os Language", e);
			mapOsSucess = false;
		}
	}
	
	
	/**
	 * Method will create a systemProperties attributes in order to return
	 * the OS, Language of the OS, Machine Type and Model of the System
	 * 
	 * @return SystemProperties
	 * 			bean
	 * @throws ProcessException
	 * @throws UtsException
	 */
	public SystemProperties getSystemProperties() throws ProcessException, UtsException {
		// Reset the process events for this process
		this.resetProcessEvents(ProcessName.HELLO_RECOGNITION_PROCESS_NAME, 10);
		logger.log(Level.INFO, "***Starting the Hello Request process***");

		// Register Process as a download listener
		Engine.getInstance().addDownloadProgressListener(this);
		
		if (getProcessStatus().isCancelRequest()) {
			// Unregister download progress listener
			Engine.getInstance().removeDownloadProgressListener(this);
			
			logger.log(Level.WARNING, "User cancel request");
			throw new ProcessException();
		}
		
		logger.log(Level.INFO, "HelloClientLevel is: " + ucsettings.getHelloClientLevel());
		
		// Check if there's a test.properties file
		File test = new File(appInstallDir + "test.properties");
		if (test.exists()) {
		// If so, update the current steps and return the SystemProperties
			currentStep = 10;
			sendProgressEvt(100);
			
			// Unregister download progress listener
			Engine.getInstance().removeDownloadProgressListener(this);
			// Values come from the file with no recognition; a missing key yields null from
			// Properties and is passed on as is, and a load failure leaves a blank bean.
			return testProperties(test);
		}
		
		downloadUDF();
		// Resets the download percent that the next progress events use, so a run starts low
		// whether or not the UDF download succeeded.
		setDownloadProgress(1);
		if (downloadUdfSucess) {
			parseUDF();
		}
		// Send progress information to the UI
		currentStep++;
		sendProgressEvt(1);
		
		currentStep++;
		sendProgressEvt(getDownloadProgress());
		
		// downloadUdfSucess stays false when downloadUDF caught anything but
		// NotEnoughSpaceException, so every step that needs the UDF is skipped.
		if (downloadUdfSucess) { //this is set conditionally due to exceptions on downloadUDF
			checkFilesToDownload();
		}
		currentStep++;
		sendProgressEvt(getDownloadProgress());

		// Update tequila properties
		if (downloadUdfSucess) { //this is set conditionally due to exceptions on downloadUDF
			updateProperties();
		}
		currentStep++;
		sendProgressEvt(getDownloadProgress());
		
		// Update the client hello level version
		logger.log(Level.INFO, "Upgrading the TQHelloClientLevel version to: " + udf.getNewVersion());
		// A null new version leaves HelloClientLevel unchanged, so the same UDF name is requested
		// on the next run.
		if (downloadUdfSucess && udf.getNewVersion() != null) { //this is set conditionally due to exceptions on downloadUDF
			ucsettings.setHelloClientLevel(udf.getNewVersion());
		}
		currentStep++;
		sendProgressEvt(getDownloadProgress());
		
		//Check if Tequila needs to be restarted.
		if (downloadUdfSucess) {//this is set conditionally due to exceptions on downloadUDF
			checkForUTS();
		}
		currentStep++;
		sendProgressEvt(getDownloadProgress());
		
		// Parse MappingInterface.xml
		parseMappingInterface();
		currentStep++;
		sendProgressEvt(getDownloadProgress());
		
		// Execute egather2 minimal
		executeEgathererMinimal();
		currentStep++;
		sendProgressEvt(getDownloadProgress());
		
		// Get OS and Os Lanugage PCD and Quest mapping
		mapOsAndOsLanguage();
		if (!mapOsSucess) {
			// Unregister download progress listener
			Engine.getInstance().removeDownloadProgressListener(this);
			throw new ProcessException();
		}
		currentStep++;
		sendProgressEvt(getDownloadProgress());	
		// These are stored only when mapOsAndOsLanguage succeeded.
		ucsettings.setNLSOS(strOsPCD);
		ucsettings.setQOS(strOsQuest);
		ucsettings.setNLSOSLang(strOsLangPCD);
		ucsettings.setQOSLang(strOsLangQuest);
		
		// Save system properties within SystemProperties bean
		SystemProperties systemProperties = new SystemProperties();
		systemProperties.setModelNumber(strMTM);
		systemProperties.setOperatingSystem(strOsQuest);
		systemProperties.setOperatingSystemLanguage(strOsLangQuest);
		// The user agent is ClientLevel as it stands after any UDF update.
		systemProperties.setUserAgent(ucsettings.getClientLevel()); // setting user agent value to be consumed by caller of hello request
		
		logger.log(Level.INFO, "***Finishing the Hello Request***");
		currentStep++;
		sendProgressEvt(100);
		
		// Unregister download progress listener
		Engine.getInstance().removeDownloadProgressListener(this);
		return systemProperties;
	}


	private void sendProgressEvt(int downloadProgress) {
		processevt.setProcessName(ProcessName.HELLO_RECOGNITION_PROCESS_NAME);
		
		// Average of the step progress and the download progress
		totalProgress = (currentStep*100 / TOTAL_STEPS + downloadProgress)/2; 
		processevt.setProgress(totalProgress);

		logger.log(Level.INFO,"###TOTAL SYSRECO PROGRESS### ["+ totalProgress +"]");
	
		fireEvent(processevt);
	}
	
	
	/**
	 * Get the DownloadProgressEvent from Engine.downloadRecognitionFiles to update the progress bar of the 
	 * SystemRecognitionProcess
	 */
	public void downloadProgressUpdated(DownloadProgressEvent e) {
		// Send Process event
		setDownloadProgress(e.getProgress());
		processevt.setProcessName(ProcessName.HELLO_RECOGNITION_PROCESS_NAME);
		// Only the wrapped download event is set; progress keeps the last total sent by
		// sendProgressEvt.
		processevt.setDownloadProgressEvent(e); // Wrap DownloadProgressEvent from engine in a
												// ProcessEvent
		fireEvent(processevt);
	}


	private int getDownloadProgress() {
		return this.downloadProgress;
	}


	private void setDownloadProgress(int currentProgress) {
		this.downloadProgress = currentProgress;
	}
}
