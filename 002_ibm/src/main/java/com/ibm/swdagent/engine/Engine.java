package com.ibm.swdagent.engine;

import com.ibm.swdagent.beans.FileToDownloadInfo;
import com.ibm.swdagent.beans.SystemProperties;
import com.ibm.swdagent.beans.Update;
import com.ibm.swdagent.filedownloader.FactoryFileDownloader;
import com.ibm.swdagent.filedownloader.FileDownloaderInterface;
import com.ibm.swdagent.filedownloader.exception.FileDownloaderConnectSocksException;
import com.ibm.swdagent.filedownloader.exception.FileDownloaderConnectionException;
import com.ibm.swdagent.filedownloader.exception.FileDownloaderConnectionLostException;
import com.ibm.swdagent.filedownloader.exception.FileDownloaderConnectionProxyException;
import com.ibm.swdagent.filedownloader.exception.FileDownloaderDownloadException;
import com.ibm.swdagent.filedownloader.exception.NotEnoughSpaceException;
import com.ibm.swdagent.filedownloader.tequila.TequilaFamilyLoader;
import com.ibm.swdagent.filedownloader.tequila.TequilaRequest;
import com.ibm.swdagent.helpcenter.FactoryHelpCenterQuery;
import com.ibm.swdagent.helpcenter.HelpCenterQuery;
import com.ibm.swdagent.helpcenter.HelpCenterRequest;
import com.ibm.swdagent.helpcenter.HelpCenterResponse;
import com.ibm.swdagent.helpcenter.exception.HelpCenterDisabledException;
import com.ibm.swdagent.helpcenter.exception.HelpCenterInvalidServerException;
import com.ibm.swdagent.helpcenter.exception.HelpCenterProcessingException;
import com.ibm.swdagent.helpcenter.exception.HelpCenterServiceUnavailableException;
import com.ibm.swdagent.helpcenter.exception.HelpCenterUnknownException;
import com.ibm.swdagent.helpcenter.exception.LocalRepositoryNotFoundException;
import com.ibm.swdagent.helpcenter.exception.NoResultsFoundException;
import com.ibm.swdagent.helpcenter.quest.QuestRequest;
import com.ibm.swdagent.log.Log;
import com.ibm.swdagent.net.AutoScriptEvaluationException;
import com.ibm.swdagent.net.NetManager;
import com.ibm.swdagent.net.ProxyAuthenticationException;
import com.ibm.swdagent.net.ProxyConnectionException;
import com.ibm.swdagent.net.SocksAuthenticationException;
import com.ibm.swdagent.net.SocksConnectionException;
import com.ibm.swdagent.process.ProcessStatus;
import com.ibm.swdagent.sdk.SdkSettings;
import com.ibm.swdagent.sdk.event.ApplicationEventManager;
import com.ibm.swdagent.sdk.event.DownloadProgressListener;
import com.ibm.swdagent.sdk.event.UserCancelException;

import java.io.File;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;
import java.util.logging.Logger;

/**
 * This class will be the representative of the entire application.
 * All the main components and functionalities will be accessed by the
 * application through this class.  
 */
public class Engine 
{
	/**Reference of the Engine*/
	private static Engine  instance;
	
	/**
	 * The LOGGER for this class.
	 */
	private static Logger LOGGER = Log.getLogger("ENGINE_LOGGER");
	
	/**
	 * Temporal:
	 * The SDK settings.
	 */
	private SdkSettings settings;
		
	/**
	 * A reference to the database
	 */
	private com.ibm.swdagent.engine.Database database;
	
	/**
	 * Creates singleton instance of the engine.
	 * 
	 * @param settings the SDK settings.
	 */
	public static void createInstance(SdkSettings settings)
	{
		LOGGER.info("Start Creating the Engine instance");
		// A second call is rejected so the Engine, its Database and the managers it creates are
		// set up only once per run.
		if(instance != null)
		{
			throw new IllegalArgumentException("The engine has already started.");
		}
		instance = new Engine(settings);
		LOGGER.info("Done Creating the Engine instance");
	}

	/**
	 * @return the instance of the engine.
	 */
	public static Engine getInstance()
	{
		if(instance == null)
		{
			// Callers must run createInstance first; the helpers in UpdateBeansUtilities reach the
			// database through here and fail the same way when it was skipped.
			throw new NullPointerException("Instance not created");
		}
		return instance;
	}
	
	/**
	 * Shutdown routine. 
	 */
	public void shutDown()
	{
		LOGGER.info("Shut Down the application");
		// Only the database is shut down here; the event manager and help center instances created
		// by the constructor are left as they are.
		this.getDatabase().shutDown();
	}
	
	/**
	 * Creates the engine with the SDK settings.
	 * 
	 * @param settings the SDK settings.
	 */
	private Engine(SdkSettings settings)
	{
		LOGGER.info("Creating the Engine instance");
		this.settings = settings;
		
		//Create the database
		LOGGER.info("Creating the Data Base");
		String dataBaseFile = new StringBuffer()
        .append(SdkSettings.getInstance().getSessionFolder())
        .append("/updates.ser").toString();
		
		this.database =new Database( new File( dataBaseFile ) );
		
		//Create the Application Events Handler instance
		LOGGER.info("Creating the Events handler");
		// The event manager is created before the help center so that getApplicationEventManager
		// and the listener methods work once the constructor returns.
		ApplicationEventManager.createInstance();
		
		//Create the HelpCenter instance
		LOGGER.info("Creating the HelpCenter instance");
		FactoryHelpCenterQuery.createInstance();
		
		//Activate the active language in the Update Class
		LOGGER.severe("Reading the Active language from the xml properties file");
		String activeAppLanguage = SdkSettings.getUcSettingsManagerInstance().getActiveLanguage();
		LOGGER.severe("The application active language from properties is : " + activeAppLanguage);
		// The documentation language is set on the Update class itself, so every Update shares it
		// rather than each instance holding its own.
		Update.setDocumentationFilesLanguage(activeAppLanguage);
			
	}


	/**
	 * @return the Event Manager reference
	 */
	public ApplicationEventManager getApplicationEventManager()
	{
		return ApplicationEventManager.getInstance();
	}
	
	/**
	 * @return the database object
	 */
	public Database getDatabase()
	{
		return this.database;
	}
	
	/**
	 * @return the engine settings.
	 */
	public SdkSettings getSettings()
	{
		return settings;
	}
	
	/**
	 * Download the recognition files sequentially 
	 * @param sfiles the files to download
	 * @param processStatus the status of the current process 
	 * @throws FileDownloaderConnectionException
	 * @throws FileDownloaderConnectionProxyException
	 * @throws FileDownloaderConnectSocksException
	 * @throws FileDownloaderConnectionLostException
	 * @throws FileDownloaderDownloadException
	 * @throws NotEnoughSpaceException
	 * @throws UserCancelException
	 * @throws AutoScriptEvaluationException
	 * @throws ProxyConnectionException
	 * @throws ProxyAuthenticationException
	 * @throws SocksConnectionException
	 * @throws SocksAuthenticationException
	 */
	public void downloadRecognitionFiles(Set sfiles, ProcessStatus processStatus) throws FileDownloaderConnectionException, FileDownloaderConnectionProxyException, FileDownloaderConnectSocksException, FileDownloaderConnectionLostException, FileDownloaderDownloadException, NotEnoughSpaceException, UserCancelException, AutoScriptEvaluationException, ProxyConnectionException, ProxyAuthenticationException, SocksConnectionException, SocksAuthenticationException
	{
		LOGGER.info("Start Download the Recognition files(hello): " + sfiles);

		//Create the object to download the files
		TequilaRequest request = new TequilaRequest();
		// Both download methods use the same default directory value.
		request.setDefaultDirectoryToDownload("algo");
		request.setFilesToDownload(sfiles);		
		
		FactoryFileDownloader fac = FactoryFileDownloader.getInstance();
		FileDownloaderInterface fileDownloader = fac.getRecognitionFileDownloader();
		fileDownloader.setDownloadRequest(request);
		fileDownloader.setProcessStatus(processStatus);
		
		// The hello connection is configured after the downloader is prepared and before the
		// download starts, so the network settings are in place when the first file is fetched.
		NetManager.getInstance().configureTequilaHelloConnection(TequilaFamilyLoader.getFamilyList());
		
		//Start the download process
		fileDownloader.startDownloadProcess();

		LOGGER.info("Done Download the Recognition files(hello): " + sfiles);
	}
	
	
	/**
	 * This method downloads all the files of a set in the SwdAgent engineFolder
	 *
	 * @param sfiles the set of files to download.
	 * @param processStatus the status of the current process 
	 * @throws FileDownloaderConnectionException
	 * @throws FileDownloaderConnectionProxyException
	 * @throws FileDownloaderConnectSocksException
	 * @throws FileDownloaderConnectionLostException
	 * @throws FileDownloaderDownloadException
	 * @throws NotEnoughSpaceException
	 * @throws UserCancelException
	 * @throws AutoScriptEvaluationException
	 * @throws ProxyConnectionException
	 * @throws ProxyAuthenticationException
	 * @throws SocksConnectionException
	 * @throws SocksAuthenticationException
	 */
	public void downloadPackageFiles(Set sfiles, ProcessStatus processStatus) throws FileDownloaderConnectionException, FileDownloaderConnectionProxyException, FileDownloaderConnectSocksException, FileDownloaderConnectionLostException, FileDownloaderDownloadException, NotEnoughSpaceException, UserCancelException, AutoScriptEvaluationException, ProxyConnectionException, ProxyAuthenticationException, SocksConnectionException, SocksAuthenticationException
	{
		LOGGER.info("Start Download the Package Files: " + sfiles);

		//Create the object to download the files
		TequilaRequest request = new TequilaRequest();
		request.setDefaultDirectoryToDownload("algo");
		request.setFilesToDownload(sfiles);		
		
		FactoryFileDownloader fac = FactoryFileDownloader.getInstance();
		FileDownloaderInterface fileDownloader = fac.getPackageFileDownloader();
		fileDownloader.setDownloadRequest(request);
		fileDownloader.setProcessStatus(processStatus);
		
		// The packages connection is configured only in the "SUPPORTCENTER" repository mode; in
		// any other mode the download runs on whatever connection is already configured. A null
		// repository mode throws a NullPointerException here.
		if ( SdkSettings.getUserSettingsManagerInstance().getRepositoryMode().equals("SUPPORTCENTER") )
			NetManager.getInstance().configureTequilaPackagesConnection(TequilaFamilyLoader.getFamilyList());

		//Start the download process
		fileDownloader.startDownloadProcess();
		
		LOGGER.info("Done Download the Package Files: " + sfiles);
		
	}

	/**
	 * This method downloads all the files of a set of updates in the SwdAgent engineFolder
	 * Only the files identified for type, will be downloaded
	 * 
	 * @param updates The array of updates.
	 * @param FILE_TYPE the constant of the type of file to download.
	 * @param processStatus the status of the current process 
	 * @throws FileDownloaderConnectionException
	 * @throws FileDownloaderConnectionProxyException
	 * @throws FileDownloaderConnectSocksException
	 * @throws FileDownloaderConnectionLostException
	 * @throws FileDownloaderDownloadException
	 * @throws NotEnoughSpaceException
	 * @throws UserCancelException
	 * @throws AutoScriptEvaluationException
	 * @throws ProxyConnectionException
	 * @throws ProxyAuthenticationException
	 * @throws SocksConnectionException
	 * @throws SocksAuthenticationException
	 */
	public void downloadUpdateFiles(Update[] updates, int FILE_TYPE, ProcessStatus processStatus) throws FileDownloaderConnectionException, FileDownloaderConnectionProxyException, FileDownloaderConnectSocksException, FileDownloaderConnectionLostException, FileDownloaderDownloadException, NotEnoughSpaceException, UserCancelException, AutoScriptEvaluationException, ProxyConnectionException, ProxyAuthenticationException, SocksConnectionException, SocksAuthenticationException
	{
		
		LOGGER.info("Start Download the Package Files: " + updates.length);
		
		// The set merges the files of all updates, so a file shared by two updates is downloaded
		// once, provided FileToDownloadInfo defines equality that way.
		Set sfiles = new HashSet();
		
		//Add to the files the update
		for (int i=0; i< updates.length; i++) {
		
			sfiles.addAll(updates[i].getFilesType(FILE_TYPE));
		
		}
		
		LOGGER.info("Files to download : " + sfiles);
		
		this.downloadPackageFiles(sfiles, processStatus);
		
	}

	/**
	 * This method downloads all the files of a update in the SwdAgent engineFolder
	 * Only the files identified for type, will be downloaded
	 *
	 * @param update The update.
	 * @param FILE_TYPE the constant of the type of file to download.
	 * @param processStatus the status of the current process 
	 * @throws FileDownloaderConnectionException
	 * @throws FileDownloaderConnectionProxyException
	 * @throws FileDownloaderConnectSocksException
	 * @throws FileDownloaderConnectionLostException
	 * @throws FileDownloaderDownloadException
	 * @throws NotEnoughSpaceException
	 * @throws UserCancelException
	 * @throws AutoScriptEvaluationException
	 * @throws ProxyConnectionException
	 * @throws ProxyAuthenticationException
	 * @throws SocksConnectionException
	 * @throws SocksAuthenticationException
	 */
	public void downloadUpdateFiles(Update update, int FILE_TYPE, ProcessStatus processStatus) throws FileDownloaderConnectionException, FileDownloaderConnectionProxyException, FileDownloaderConnectSocksException, FileDownloaderConnectionLostException, FileDownloaderDownloadException, NotEnoughSpaceException, UserCancelException, AutoScriptEvaluationException, ProxyConnectionException, ProxyAuthenticationException, SocksConnectionException, SocksAuthenticationException
	{
		
		LOGGER.info("download update files of the Update: " + update);
		
		Set sfiles = new HashSet();
		
		sfiles.addAll(update.getFilesType(FILE_TYPE));
		
		LOGGER.info("files to download : " + sfiles);

		this.downloadPackageFiles(sfiles, processStatus);
				
	}

	
	/**
	 * Used to download the read me or license files and retrieve them
	 * 
	 * @param updId the ID of the update to return the ReadMe or License file
	 * @param FILE_TYPE the file desired (33 read me, 35 license)
	 * @param processStatus the status of the current process 
	 * @return the file of read me or license
	 */
	private File downloadReadOrMeLicenseFile(String updId, int FILE_TYPE, ProcessStatus processStatus)
	{
		try{
			// Any failure from lookup to download, including an unknown id or a cancelled
			// download, is caught below and turned into a null result.
			Update upd = getDatabase().getUpdateFromAllDB(updId);
		
			LOGGER.info("Update found, looking for its read me or license files");
			
			//Download all files of the requested type
			downloadUpdateFiles(upd, FILE_TYPE, processStatus);
		
			//Get the readme or license file
			Set sFiles = new HashSet();
			// The download uses FILE_TYPE, but the returned file is picked only for 33 (read me)
			// or 35 (license); any other value leaves the set empty.
			if (FILE_TYPE == 33)
				sFiles.addAll(upd.getReadMeFiles());
			else if (FILE_TYPE == 35)
				sFiles.addAll(upd.getLicenseFiles());
 
			LOGGER.info("Updates to download: " + sFiles);
			
			// With no matching file, the result is a File built from the empty string rather than
			// null.
			String sFile = "";
			Iterator i = sFiles.iterator();
			// Only the first file from the set is returned; with several read me or license files,
			// which one comes first depends on the HashSet iteration order.
			if (i.hasNext())
			{
				FileToDownloadInfo finfo = (FileToDownloadInfo) i.next();
				sFile = finfo.getLocalPathtoDownload();
			}
			
			LOGGER.info("File to return : " + sFile);
			
			return new File(sFile);
		
		}catch(Exception e)
		{
			return null;
		}
	
	}
	
	/**
	 * Returns the readme file
	 * @param updId the id of the Update to return the ReadMe file
	 * @return the readme file to show
	 */
	public File getReadmeFile(String updId) 
	{	
	
		// Each call gets a fresh ProcessStatus, so no caller status is shared or reported.
		return this.downloadReadOrMeLicenseFile(updId, 33, new ProcessStatus());
	}

	/**
	 * Returns the license file
	 * @param updId the id of the Update to return the license file
	 * @return the license object to show
	 */
	public File getLicenseFile(String updId) 
	{
		return this.downloadReadOrMeLicenseFile(updId, 35, new ProcessStatus());
	}
	
	
	
	/**
	 * GUI - Callback method registration.
	 * 
	 * Adds the given progress listener.
	 * 
	 * 
	 * @param listener the listener to add.
	 * @see DownloadProgressListener
	 **/
	public void addDownloadProgressListener(DownloadProgressListener listener)
	{
		getApplicationEventManager().getDownloadProgressEventManager().addListener(listener);
		
	}
	
	/**
	 * GUI - Callback method registration.
	 * 
	 * Removes the given progress listener.
	 * 
	 * @param listener the listener to remove.
	 * @see DownloadProgressListener
	 **/
	public void removeDownloadProgressListener(DownloadProgressListener listener)
	{
		getApplicationEventManager().getDownloadProgressEventManager().removeListener(listener);
		
	}

	/**
	 * @throws AutoScriptEvaluationException
	 * @throws ProxyConnectionException
	 * @throws ProxyAuthenticationException
	 * @throws SocksConnectionException
	 * @throws SocksAuthenticationException
	 * @throws LocalRepositoryNotFoundException
	 */
	public Update[] getCandidateUpdates(SystemProperties systemProperties) throws HelpCenterServiceUnavailableException, HelpCenterDisabledException, HelpCenterUnknownException, HelpCenterProcessingException, NoResultsFoundException, AutoScriptEvaluationException, ProxyConnectionException, ProxyAuthenticationException, SocksConnectionException, SocksAuthenticationException, LocalRepositoryNotFoundException, HelpCenterInvalidServerException
	{
		
		//Reset the previous iteration data
		LOGGER.info("Clean the temporary data");
		// Temporary updates from the previous query are cleared first so that the new results do
		// not mix with older ones.
		this.getDatabase().cleanTemporaryUpdates();
		
		
		FactoryHelpCenterQuery factory = FactoryHelpCenterQuery.getInstance();
		HelpCenterQuery query = factory.getHelpCenterQueryInterface();
		
		LOGGER.info("Creating the request to help center");
	
		HelpCenterRequest request = new QuestRequest();
		request.setModelNumber(systemProperties.getModelNumber());
		request.setOperatingSystem(systemProperties.getOperatingSystem());
		request.setOperatingSystemLanguage(systemProperties.getOperatingSystemLanguage());
		request.setUserAgent(systemProperties.getUserAgent());
		
		LOGGER.info("Executing the query against the help center");
		
		HelpCenterResponse response = query.executeQuery(request);
		// Only the first getLenght() entries of the response are copied, so the candidate array
		// may be shorter than the response's own array.
		Update[] candidates = new Update[response.getLenght()];
		
		System.arraycopy(response.getCandidateUpdates(), 0, candidates, 0, response.getLenght());
	
		return candidates;
		
	}
	
	
}
