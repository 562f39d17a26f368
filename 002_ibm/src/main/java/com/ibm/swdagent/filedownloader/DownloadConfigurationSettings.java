package com.ibm.swdagent.filedownloader;

/**
 * Implementations hand one instance to a file downloader through setDownladConfigurationSettings;
 * the repository downloader ignores it.
 */
public interface DownloadConfigurationSettings {
	
	/**
	 * @return this.
	 */
	public DownloadConfigurationSettings getDownloadConfigurationSettings();
	
	/**
	 * @return a string with all the configuration settings.
	 */
	public String toString();
}
