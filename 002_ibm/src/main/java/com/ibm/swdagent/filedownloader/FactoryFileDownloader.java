/*
 * Picks which downloader the agent uses and wires its settings. A single lazily created instance
 * reads the user's repository mode once, at construction. A mode equal to LOCAL, in any letter
 * case, sends package requests to a RepositoryFileDownloader rooted at the user's local repository
 * location. Any other mode, and every recognition request, gets a TequilaFileDownloader built from
 * the matching family and given the matching configuration settings. Callers obtain a downloader
 * here and then drive it through FileDownloaderInterface.
 */
package com.ibm.swdagent.filedownloader;

import com.ibm.swdagent.filedownloader.localrepository.RepositoryFileDownloader;
import com.ibm.swdagent.filedownloader.tequila.TequilaConfigurationSettings;
import com.ibm.swdagent.filedownloader.tequila.TequilaFamilyLoader;
import com.ibm.swdagent.filedownloader.tequila.TequilaFileDownloader;
import com.ibm.swdagent.log.Log;
import com.ibm.swdagent.sdk.SdkSettings;

import java.util.logging.Logger;

public class FactoryFileDownloader {
	private static Logger logger = Log.getLogger("DOWNLOAD_PROCESS_LOGGER");
	
	private static DownloadConfigurationSettings confSettings;
    private static FactoryFileDownloader factoryFileDownloader;
    /**
     * Set only by the constructor, so a mode change made in the settings later is not seen by the
     * existing instance.
     */
    private boolean localMode = false; // default is remote
    
    
    /**
     * Constructor for FactoryFileDownloader.
     */
    private FactoryFileDownloader() {
        // The returned mode must be non-null, since equalsIgnoreCase is called on it.
        String repositoryMode = SdkSettings.getUserSettingsManagerInstance().getRepositoryMode();
        localMode = repositoryMode.equalsIgnoreCase("LOCAL");
        logger.severe("repositoryMode = " + (isLocalMode() ? "LOCAL" : "SUPPORTCENTER"));

    }
    
    /**
     * Created on the first call and reused afterwards, so the repository mode is read once.
     */
    public static FactoryFileDownloader getInstance () {
        if (factoryFileDownloader == null) {
        	factoryFileDownloader = new FactoryFileDownloader();
        }
        return factoryFileDownloader;
    }
    
    /**
     * Returns a new Tequila downloader on each call, whatever the repository mode.
     */
    public FileDownloaderInterface getRecognitionFileDownloader () {
    	FileDownloaderInterface fileDownloaderInterface;
    	
    	DownloadConfigurationSettings confSettings = TequilaConfigurationSettings.getRecognitionDownloadConfigurationSettings();
    	fileDownloaderInterface = new TequilaFileDownloader(TequilaFamilyLoader.getRecognitionFamily());
    	fileDownloaderInterface.setDownladConfigurationSettings(confSettings);

    	
        return fileDownloaderInterface;
    }
    
    public FileDownloaderInterface getPackageFileDownloader () {
    	FileDownloaderInterface fileDownloaderInterface = null;
    	
    	if (isLocalMode() == false) {
	    	DownloadConfigurationSettings confSettings = TequilaConfigurationSettings.getPackageDownloadConfigurationSettings();
	    	fileDownloaderInterface = new TequilaFileDownloader(TequilaFamilyLoader.getPackageFamily());
	    	fileDownloaderInterface.setDownladConfigurationSettings(confSettings);
    	}
    	else {
    		// Local mode ignores the Tequila settings; the repository path alone configures the
    		// downloader.
    		String repositoryLocation = SdkSettings.getUserSettingsManagerInstance().getLocalRepositoryLocation();
    		fileDownloaderInterface = new RepositoryFileDownloader(repositoryLocation);
    	}

        return fileDownloaderInterface;
    }
    
    public boolean isLocalMode() {
        return localMode;
    }

}
