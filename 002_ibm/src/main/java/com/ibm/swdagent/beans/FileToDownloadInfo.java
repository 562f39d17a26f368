package com.ibm.swdagent.beans;

import java.io.Serializable;

/**
 * Store infromations of files that have to be downloaed from the server.
 * 
 */
public class FileToDownloadInfo implements Serializable {

	private String serverFiletoDownload;
	private String localPathtoDownload;

	/**
	 * The no-argument constructor leaves both paths null until the setters are called.
	 */
	public FileToDownloadInfo() {
	}

	/**
		 * Create a instance of FileToDownloadInfo specifing the 
	 * filename to download from server and also the local path where to 
	 * save the file once downloaded.
	 * @param sFileName The file name to download from server
	 * @param slocalPath The local path to save the file
	 */
	public FileToDownloadInfo(String sFileName, String slocalPath) {
		// Goes through the setters so that the constructor and later updates store values the same
		// way.
		setServerFiletoDownload(sFileName);
		setLocalPathtoDownload(slocalPath);
	}

	/**
	 * Get the local path to save the downloded file.
	 * @return The local path
	 */
	public String getLocalPathtoDownload() {
		return localPathtoDownload;
	}
	/**
	 * Set the local path to save the downloded file   
	 * @param localPathtoDownload The local path to assign
	 */
	public void setLocalPathtoDownload(String localPathtoDownload) {
		this.localPathtoDownload = localPathtoDownload;
	}
	/**
	 * Get the server filename to download.
	 * @return Server filename
	 */
	public String getServerFiletoDownload() {
		return serverFiletoDownload;
	}
	/**
	 * Set the server filename to download.
	 * @param serverFiletoDownload
	 */
	public void setServerFiletoDownload(String serverFiletoDownload) {
		this.serverFiletoDownload = serverFiletoDownload;
	}

	/**
	 * Useful for debugging.
	 */
	public String toString() {
		// Joins server name and local path with a dash, printing "null" for an unset field.
		return new StringBuffer().append(this.getServerFiletoDownload()).append("-").append(this.getLocalPathtoDownload())
		.toString(); 
	}

}
