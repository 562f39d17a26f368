/*
 * Asks the help center for candidate updates and turns the returned descriptor files into Update
 * objects that carry server and local download paths. executeQuery is the entry point, and each
 * pass through its loop runs two steps. First, isValidSession checks that contact is enabled and
 * that any stored waiting period has passed. Then doQuery configures the connection, sends the
 * request through QuestInterface, turns result codes into exceptions, saves the Tequila values and
 * builds the response. An unavailable service has its wait saved in QuestConfiguration. A moved
 * endpoint or a no-results answer leads to another pass, up to ten in all.
 */
package com.ibm.swdagent.helpcenter.quest;

import com.ibm.swdagent.beans.FileToDownloadInfo;
import com.ibm.swdagent.beans.Update;
import com.ibm.swdagent.helpcenter.HelpCenterQuery;
import com.ibm.swdagent.helpcenter.HelpCenterRequest;
import com.ibm.swdagent.helpcenter.HelpCenterResponse;
import com.ibm.swdagent.helpcenter.exception.HelpCenterDisabledException;
import com.ibm.swdagent.helpcenter.exception.HelpCenterInvalidServerException;
import com.ibm.swdagent.helpcenter.exception.HelpCenterMovedPermanentlyException;
import com.ibm.swdagent.helpcenter.exception.HelpCenterProcessingException;
import com.ibm.swdagent.helpcenter.exception.HelpCenterServiceUnavailableException;
import com.ibm.swdagent.helpcenter.exception.HelpCenterUnknownException;
import com.ibm.swdagent.helpcenter.exception.NoResultsFoundException;
import com.ibm.swdagent.helpcenter.quest.beans.DescriptorFile;
import com.ibm.swdagent.helpcenter.quest.beans.DescriptorQueryResult;
import com.ibm.swdagent.log.Log;
import com.ibm.swdagent.net.AutoScriptEvaluationException;
import com.ibm.swdagent.net.NetManager;
import com.ibm.swdagent.net.ProxyAuthenticationException;
import com.ibm.swdagent.net.ProxyConnectionException;
import com.ibm.swdagent.net.SocksAuthenticationException;
import com.ibm.swdagent.net.SocksConnectionException;
import com.ibm.swdagent.sdk.SdkSettings;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

public class QuestQuery implements HelpCenterQuery{
	
	// Candidate updates temporal folder
	private static String candidateUpdatesTmpDirectoryPath = null;
	
	//Initialise the property file
    static {
    	 // Read once when the class loads and shared by every instance; later changes to the
    	 // setting are not seen here. It is both the root of every local download path and the
    	 // folder that isInsideFolder checks against.
    	 candidateUpdatesTmpDirectoryPath = SdkSettings.getInstance().getCandidateUpdatesTmpFolder();
    }
    
	/** The Logger object */
	private static Logger logger = Log.getLogger("HELP_CENTER_LOGGER");
	
	// Number of attempts to HelpCenter
	private static final int MAX_ATTEMPS_TO_HELPCENTER = 10;
	
	/**
	 * Method that return the current time in seconds
	 * @return seconds
	 */
	private long getCurrentTimeInSeconds(){
		// Date.getTime gives milliseconds, and integer division drops the remainder, so 5999 ms
		// gives 5 seconds. Every stored disabled time and retry period in this class is in these
		// whole seconds.
		return ((new Date()).getTime() / 1000L);
	}
	
    /**
     * Determines if is possible to send new requests to Help Center, some cases:
     * 
     * -The contact to the Help Center is not disabled 
     * 
     * -If the seconds has elapsed and is able to allow contact to the Help Center (retry after ...)
     * 
     * @return true if the Help Center can be contacted
     */
    private boolean isValidSession() throws HelpCenterServiceUnavailableException, HelpCenterDisabledException{
    	
    	//Load Help Center configuration
    	QuestConfiguration questConfiguration = QuestConfiguration.getInstance();
    	// The configuration is loaded before any flag is read, because every decision below
    	// depends on it.
    	questConfiguration.loadConfiguration();
    		
		StringBuffer sb = new StringBuffer();
		sb.append("The properties starting this session are : ");
		sb.append("\n\r");
		sb.append("Help Center contact enabled: ");
		sb.append(questConfiguration.isContactQuestEnabled());
		sb.append("\n\r");
		sb.append("Help Center contact temporarily disabled: ");
		sb.append(questConfiguration.isQuestTemporalyDisabled());
		
		if (questConfiguration.isQuestTemporalyDisabled()){
			sb.append("\n\r");
			sb.append("Help Center contact temporarily disabled at time : ");
			sb.append(new Date(questConfiguration.getQuestDisabledAtTime() * 1000L));
			sb.append("\n\r");
			sb.append("Disabled for seconds: ");
			sb.append(questConfiguration.getQuestRetryAfter());
			sb.append("\n\r");
			sb.append("Help Center contact will be available at: ");
			// Stored values are seconds and are multiplied by 1000 for Date. For example, disabled
			// at 1000 s with a retry of 300 s shows availability at 1300 s.
			sb.append(new Date((questConfiguration.getQuestDisabledAtTime() * 1000L) + (questConfiguration.getQuestRetryAfter() * 1000L)));
			sb.append("\n\r");
		}
		
		logger.info(sb.toString());
    	
    	// This check comes before the temporary one, so a disabled contact always throws
    	// HelpCenterDisabledException, even when the waiting period is over.
    	if (!questConfiguration.isContactQuestEnabled()){
    		logger.severe("Unable to contact the Help Center due is disabled with the contact Quest property");
    		throw new HelpCenterDisabledException("The communication with the Help Center is disabled.");
    	}
    	   	
    	if (questConfiguration.isQuestTemporalyDisabled()){
    		logger.info("The connection with the Help Center is temporarily disabled, let's see if the elapsed  time has elapsed");
    				
    		long currentTime = getCurrentTimeInSeconds();
    		// Example: disabled at 1000 s with a retry of 300 s gives 1300 s. At a current time of
    		// 1200 the caller is told to wait 100 s. At 1300 or later the temporary flag is
    		// cleared and the session goes ahead.
    		long availableQuestTime = questConfiguration.getQuestDisabledAtTime() + questConfiguration.getQuestRetryAfter();
    			
    		logger.info(new StringBuffer("Checking if the time has elapsed and is able to connect: Current Time: ")
    				.append(new Date(currentTime * 1000L))
    				.append("  Help Center will be available at: ")
    				.append(new Date(availableQuestTime * 1000L))
    				.toString());
    			
    		if (currentTime < availableQuestTime){
    			//Left time
    			long leftTimeToAvailability = availableQuestTime - currentTime;
    			
    			logger.info(new StringBuffer("Left time in long: ").append(leftTimeToAvailability).toString());
    			logger.info(new StringBuffer("Left time in int: ").append((int)leftTimeToAvailability).toString());
    			
    			//Connection with Quest is temporarily unavailable, the unique way to get out is wait until client can contact to Quest
    			HelpCenterServiceUnavailableException helpCenterServiceUnavailableException = new HelpCenterServiceUnavailableException("The Help Center is temporaly disabled");
    			// The remaining seconds are cast to int. The exception reports them as seconds and
    			// also as hours and minutes for the log below.
    			helpCenterServiceUnavailableException.setRetrySecondsPeriod((int)leftTimeToAvailability);
    			
			
    			logger.info(new StringBuffer().append("The time has not been elapsed, wait for ")
    					.append("Hours: ")
    					.append(helpCenterServiceUnavailableException.getHours())
    					.append(" Minutes: ")
    					.append(helpCenterServiceUnavailableException.getMinutes())
    					.toString());

    			// executeQuery calls this method outside its try block, so this exception goes
    			// straight to the caller. It does not pass through the catch that stores a new
    			// disabled time.
    			throw helpCenterServiceUnavailableException;
    		}else{
    			
    			logger.info("The time has elapsed now The client can connect with the Help Center, disabling the temporarily disabled property");
    			//Unset temporarily Disabled
    			questConfiguration.setQuestTemporalyDisabled(false);	
    		}
    	}
    	
		logger.fine("Is a valid session to connect with the Help Center");
		//Restore the temporarily unavailability values, allowing multiple attempts against Help Center if it is necessary
		questConfiguration.restoreTemporarilyUnavailability();
    	// The method always returns true. A refused session is signalled only by the exceptions
    	// above, and executeQuery ignores the returned value.
    	return true;
    }
    
    /**
     * Execute the request to the Help Center
     * 
     * @param request
     * @return Help Center answer
     * @throws HelpCenterUnknownException
     * @throws HelpCenterMovedPermanentlyException
     * @throws HelpCenterServiceUnavailableException
     * @throws NoResultsFoundException
     * @throws HelpCenterProcessingException
     * @throws AutoScriptEvaluationException
     */
	public HelpCenterResponse doQuery(HelpCenterRequest request) 
				throws HelpCenterUnknownException, 
					HelpCenterMovedPermanentlyException, 
					HelpCenterServiceUnavailableException, 
					NoResultsFoundException, 
					HelpCenterProcessingException, 
					AutoScriptEvaluationException,
					ProxyConnectionException,
					ProxyAuthenticationException,
					SocksConnectionException,
					SocksAuthenticationException,
					HelpCenterInvalidServerException{
		
		//Show information
		StringBuffer sb = new StringBuffer("Sending the Request to Quest: ");
		sb.append(" -User Agent: ");
		sb.append(request.getUserAgent());
		sb.append(" -Model Number: ");
		sb.append(request.getModelNumber());
		sb.append(" -Operating System: ");
		sb.append(request.getOperatingSystem());
		sb.append(" -Operating System Language: ");
		sb.append(request.getOperatingSystemLanguage());
		
		logger.info(sb.toString());
		
		// Connection settings are applied through NetManager before QuestInterface is created and
		// the request is sent.
		logger.info("Configuring the connection mode");
		
		//Configure all the configuration that it is need it for the sending the query
		NetManager.getInstance().configureQuestConnection();
		
		logger.info("Done - Configuring the connection mode");
		
		//Instance the Quest connection interface
		QuestInterface questInterface = new QuestInterface();
		
		logger.info("Send the request to the Help Center");
		
		Date dStart = new Date();
		
		//Initiate the connection against Help Center
		DescriptorQueryResult result = questInterface.getDescriptors(request);
		
		Date dEnd = new Date();
		
		logger.info(new StringBuffer().append("Get answer from help center at: ").append(dEnd).toString());
		// Elapsed milliseconds are divided as integers, so 2500 ms logs as 2 seconds.
		logger.info(new StringBuffer().append("Seconds to get the answer from help center: ").append((dEnd.getTime() - dStart.getTime())/1000).toString());
		
		// A null result becomes HelpCenterUnknownException. executeQuery does not catch it, so it
		// ends any retrying.
		if (result == null) {
			logger.log(Level.SEVERE,"the Help Center returned null in the response");
			throw new HelpCenterUnknownException("The Quest response is null");
		}
		
		logger.info(new StringBuffer().append("The result was received, the result code is : ").append(result.getResultCode()).toString());
		
		// Code 0 is success. Code 40 becomes NoResultsFoundException, which executeQuery may retry
		// with a wildcard model. Any other non-zero code becomes HelpCenterProcessingException
		// carrying that code and reaches the caller without a retry.
		if (result.getResultCode() == 40) {
			//It was not possible to get descriptors
			logger.log(Level.SEVERE,"The Help Center did not return candidate Updates");
			throw new NoResultsFoundException();
		}else if (result.getResultCode() != 0) {
			logger.log(Level.SEVERE,new StringBuffer().append("The Help Center returned the error code ").append(result.getResultCode()).toString());
			throw new HelpCenterProcessingException(result.getResultCode());
		}
		
		//Set Tequila package values
		setTequilaPackageValues(result);
		
		//Get the Updates returned by Quest
		return getCandidateUpdatesFromResponse(result);
	}
	
	/**
	 * Execute the Query to Help Center 
	 * 
	 * @param request
	 * @return Help Center answer
	 * @throws HelpCenterServiceUnavailableException
	 * @throws HelpCenterDisabledException
	 * @throws HelpCenterUnknownException
	 * @throws NoResultsFoundException
	 * @throws HelpCenterProcessingException
	 * @throws AutoScriptEvaluationException
	 * @throws ProxyConnectionException
	 * @throws ProxyAuthenticationException
	 * @throws SocksConnectionException
	 * @throws SocksAuthenticationException
	 */
	public HelpCenterResponse executeQuery(HelpCenterRequest request) 
				throws HelpCenterServiceUnavailableException,
					HelpCenterDisabledException,
					HelpCenterUnknownException,
					NoResultsFoundException, 
					HelpCenterProcessingException, 
					AutoScriptEvaluationException,
					ProxyConnectionException,
					ProxyAuthenticationException,
					SocksConnectionException,
					SocksAuthenticationException,
					HelpCenterInvalidServerException {

		boolean issueRequest = false;
		int issuesRequested = 0;
		// Each pass first clears the flag. Only the moved-endpoint and no-results branches can set
		// it again, while a successful query returns and other exceptions leave the method.
		do{
			issueRequest = false;
			
			//Check if is possible contact against Quest
			isValidSession();
			try{
				//Make the query
				return doQuery(request);
			}catch(HelpCenterServiceUnavailableException helpCenterServiceUnavailableException){
				
				// The current time and the wait reported by the exception are stored as the
				// disabled time and the retry period, then saved. A later isValidSession then
				// measures its wait from this moment.
				QuestConfiguration.getInstance().setQuestTemporalyDisabled(false);
				
				QuestConfiguration.getInstance().setQuestDisabledAtTime(getCurrentTimeInSeconds());
				logger.info(new StringBuffer().append("the seconds to wait in is : ").append(helpCenterServiceUnavailableException.getRetrySecondsPeriod()).toString());
				QuestConfiguration.getInstance().setQuestRetryAfter(helpCenterServiceUnavailableException.getRetrySecondsPeriod());
				
				QuestConfiguration.getInstance().saveServiceUnavailableTime();
				
				// Rethrown, so a service-unavailable answer never causes another pass in this
				// loop.
				throw helpCenterServiceUnavailableException;
				
			} catch (HelpCenterMovedPermanentlyException helpCenterMovedPermanentlyException) {
				logger.log(Level.SEVERE,"The Help Center return MovedPermanently Error ", helpCenterMovedPermanentlyException);

				
				// The new access point is passed to redirectEndPointService. Another pass happens
				// only when it is non-null; a null address ends the loop and returns the empty
				// response.
				String snewServer = helpCenterMovedPermanentlyException.getNewAccessPoint();
				helpCenterMovedPermanentlyException.getNewAccessPoint();
				
				
				logger.log(Level.SEVERE,snewServer);
				
				logger.log(Level.SEVERE,new StringBuffer().append("The Help Center will be redirected to:  ").append(snewServer).toString());
				QuestConfiguration.getInstance().redirectEndPointService(snewServer);
				
				if (snewServer == null){
					issueRequest = false;
				}else{
					issueRequest = true;
				}
				
			} catch (NoResultsFoundException noResultsFoundException) {
				
				logger.log(Level.SEVERE,"The Help Center did not found Updates ", noResultsFoundException);
				
				logger.log(Level.SEVERE, new StringBuffer().append("Data Sent to Quest: ").append(request.getModelNumber()).append(" length: ").append(request.getModelNumber().length()).toString());
				//Extract the machine type
				// length 7 6129CT3 insert percent 
				if (request.getModelNumber().length() < 7){
					
					//It was not possible to found more candidate updates
					logger.log(Level.SEVERE,"There is no updates returned for Quest",noResultsFoundException);
					
					// Shorter model numbers end the search by rethrowing. This includes an already
					// widened value such as 6129%, which has five characters, so the wildcard is
					// tried at most once per call.
					throw noResultsFoundException;
				}else{
					// Keeps the first four characters and adds %, so 6129CT3 becomes 6129%. The
					// caller's request object is changed, so it keeps the widened model after this
					// method returns.
					request.setModelNumber(new StringBuffer().append(request.getModelNumber().substring(0,4)).append("%").toString());
				}
				
				logger.log(Level.SEVERE,new StringBuffer().append("Sending a new Request with : ").append(request.getModelNumber()).toString(),noResultsFoundException);
				
				issueRequest = true;
				
				//Wait 1.1 seconds before resending the query with the wildcard model
				try{
                      // Pauses about 1.1 s before the next pass. An interrupt ends the pause
                      // early, and the loop still continues.
                      Thread.sleep(1100);
				} catch (InterruptedException e1) {
					
				}
			}
			
			logger.info(new StringBuffer().append("Resend the Query to the Help Center: ").append(issueRequest).toString());
			
			// Only passes that asked for a retry, or a redirect without a new address, reach this
			// point. So at most ten requests are sent before the loop stops and the empty response
			// is returned.
			issuesRequested ++;
			logger.info(new StringBuffer().append("Request issues against the Help Center ").append(issuesRequested).append(" Total of attempts to perform: ").append(MAX_ATTEMPS_TO_HELPCENTER).toString());
			if (issuesRequested >= MAX_ATTEMPS_TO_HELPCENTER){
				logger.severe("Max attempts reached, No more issues will be launched");
				issueRequest = false;
			}
			
		}while(issueRequest);
		
		//Return empty response
		HelpCenterResponse response = new QuestResponse();
		// Returned when a redirect gave no new address or the attempt limit was reached. It holds
		// a zero length and an empty array, not null.
		response.setLenght(0);

		Update[] candidateUpdates = new Update[0];		
		response.setCandidateUpdates(candidateUpdates);
		
		return response;
	}
	
	/**
	 * Set Tequila values to the properties file
	 * @param result
	 */
	private void setTequilaPackageValues(DescriptorQueryResult result){
		
		StringBuffer sb = new StringBuffer("The Tequila Data returned is : ");
		sb.append(" Tequila Server: ");
		sb.append(result.getTequilaServer());
		sb.append(" Tequila Port: ");
		sb.append(result.getTequilaPort());
		sb.append(" Tequila Family: ");
		sb.append(result.getTequilaFamily());
		
		logger.info(sb.toString());
		
		// Each of the three values is converted with toString and handed to saveTequilaInformation
		// together.
		QuestConfiguration.getInstance().saveTequilaInformation(result.getTequilaServer().toString(),result.getTequilaPort().toString(), result.getTequilaFamily().toString());
	}
	
	private HelpCenterResponse getCandidateUpdatesFromResponse(DescriptorQueryResult result){
		
		logger.info("reading the candidate Updates returned by Quest");
		
		DescriptorFile[] fileDescriptors = result.getDescriptorFileList();
		List updatesList = new ArrayList();
		// String.valueOf turns a null folder path into the text "null", and isInsideFolder then
		// resolves that text as a relative path.
		String baseFolder = String.valueOf(candidateUpdatesTmpDirectoryPath);
		
		logger.info(new StringBuffer().append("Updates returned by Quest: ").append(fileDescriptors.length).toString());
		
		DescriptorFile descFile;

		StringBuffer sbQuestList = new StringBuffer("Files returned by Quest:\n\r");
		StringBuffer sbPackageList = new StringBuffer("Files to download :\n\r");

		for (int i = 0; i < fileDescriptors.length; i++) {
			descFile = fileDescriptors[i];
			
			//Show all the information
			sbQuestList.append(new StringBuffer().append(" FileDescription: ").append(descFile.getFileDescription()).toString());
			sbQuestList.append(new StringBuffer().append(" Release Date: ").append(descFile.getReleaseDate()).toString());
			sbQuestList.append(new StringBuffer().append(" File Name: ").append(descFile.getFileName()).toString());
			sbQuestList.append(new StringBuffer().append(" Mode: ").append(descFile.getMode()).toString());
			sbQuestList.append(new StringBuffer().append(" Size: ").append(descFile.getSize()).toString());
			sbQuestList.append(new StringBuffer().append(" Version: ").append(descFile.getVersion()).toString());
			sbQuestList.append(new StringBuffer().append(" Url: ").append(descFile.getUrl()).toString());
			sbQuestList.append("\r\n");
						
			//Make the unique path for this files
			File f = new File(descFile.getUrl().toString());
			// The URL is treated as a file path, and the name of its parent folder becomes the
			// container. For example, a URL ending in a/b/desc.xml gives container b, and the
			// server path becomes b/ followed by the descriptor's file name.
			String serverContainerFolder = f.getParentFile().getName();
			
			//Get the path of the file inside the folders in the download server
			String serverPathFileToDownload = new StringBuffer().append(serverContainerFolder).append("/").append(descFile.getFileName()).toString();
			
			//Local temporal folder where the candidate updates are downloaded
			String localContainerPath = new StringBuffer().append(candidateUpdatesTmpDirectoryPath).append("/").append(serverContainerFolder).toString();
			// Example: a base folder /tmp/cu, container b and file name desc.xml give a container
			// path of /tmp/cu/b and a file path of /tmp/cu/b/desc.xml.
			String localPathFileToDownload = new StringBuffer().append(candidateUpdatesTmpDirectoryPath).append("/").append(serverPathFileToDownload).toString();
			
			// Both paths must resolve canonically under the base folder. A container or file name
			// with .. segments that leads outside it is logged and skipped, so the result can hold
			// fewer updates than the descriptors received.
			if (!isInsideFolder(baseFolder, localContainerPath) || !isInsideFolder(baseFolder, localPathFileToDownload)){
				logger.warning(new StringBuffer().append("Skipping the file outside the candidate updates folder: ").append(serverPathFileToDownload).toString());
				continue;
			}
			
			FileToDownloadInfo finfo = new FileToDownloadInfo();
			finfo.setServerFiletoDownload(serverPathFileToDownload);
			finfo.setLocalPathtoDownload(localPathFileToDownload);
			
			// Each Update gets its own set holding a single file entry. The set's text form is
			// also added to the download list that is logged.
			HashSet descFiles = new HashSet();
			descFiles.add(finfo);
			sbPackageList.append(descFiles);
			Update update = new Update();
			
			update.setServerContainerFolder(serverContainerFolder);
			
			update.setDescriptorFiles(descFiles);
			update.setXmlFileName(descFile.getFileName().toString());
			update.setLocalContainerFolderName(localContainerPath);
			
			updatesList.add(update);
		}
		
		// The array keeps descriptor order and has one entry for each descriptor that passed the
		// folder check.
		Update[] candidatesUpdates = (Update[]) updatesList.toArray(new Update[updatesList.size()]);
		
		logger.info(sbQuestList.toString());
		
		logger.info(sbPackageList.toString());
		
		HelpCenterResponse response = new QuestResponse();
		// The length is set to the array size, so it matches the number of updates returned.
		response.setLenght(candidatesUpdates.length);
		response.setCandidateUpdates(candidatesUpdates);
		return response;
	}
	
	/**
	 * Checks that the path resolves to a location inside the base folder
	 * @param baseFolder
	 * @param path
	 * @return true if the path is inside the base folder
	 */
	private static boolean isInsideFolder(String baseFolder, String path){
		try{
			// The base folder is made canonical, and an empty base becomes the root separator. A
			// trailing separator is added so that a sibling such as /tmp/cu2 does not match the
			// prefix /tmp/cu.
			String basePath = new File(baseFolder.length() == 0 ? File.separator : baseFolder).getCanonicalPath();
			if (!basePath.endsWith(File.separator)){
				basePath = basePath + File.separator;
			}
			// Canonical resolution removes . and .. segments before the prefix test. A path equal
			// to the base folder itself lacks the trailing separator, so it is not counted as
			// inside.
			return new File(path).getCanonicalPath().startsWith(basePath);
		}catch(IOException e){
			// Any failure to resolve a path counts as outside, so the caller skips that file.
			return false;
		}
	}
}
