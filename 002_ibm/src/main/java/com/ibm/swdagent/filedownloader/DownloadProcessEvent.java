package com.ibm.swdagent.filedownloader;

import java.util.EventObject;
import java.util.Set;

/**
 * <i>DowbloadProcessEvent</i> class is an simple object that identify an event
 * in the download process.
 * 
 */
public class DownloadProcessEvent extends EventObject {
	/**
	 * Zero means no error; toString prints "Error" for any other value.
	 */
	private int downloadProcessStatus = 0; 
	private int reasonForFailure;
	/**
	 * Raw set; element type is not fixed here.
	 */
	private Set sFilesDownloaded;
	
	//progress bar
    private long currentBytesDownloaded;
    private String currentFileDownloaded;
    private String rate;
    private long totalBytesToDownload;
    
    
    /**
     * @param source
     */
    public DownloadProcessEvent(Object source) {
        super(source);
    }
    
	/**
	 * @return Returns sFilesDownloaded.
	 */
	public Set getSFilesDownloaded() {
		return sFilesDownloaded;
	}
	/**
	 * @param filesDownloaded The sFilesDownloaded to set.
	 */
	public void setSFilesDownloaded(Set filesDownloaded) {
		sFilesDownloaded = filesDownloaded;
	}
    
	/**
	 * @return Returns downloadProcessStatus.
	 */
	public int getDownloadProcessStatus() {
		return downloadProcessStatus;
	}
	/**
	 * @param downloadProcessStatus The downloadProcessStatus to set.
	 */
	public void setDownloadProcessStatus(int downloadProcessStatus) {
		this.downloadProcessStatus = downloadProcessStatus;
	}
	/**
	 * @return Returns reasonForFailure.
	 */
	public int getReasonForFailure() {
		return reasonForFailure;
	}
	/**
	 * @param reasonForFailure The reasonForFailure to set.
	 */
	public void setReasonForFailure(int reasonForFailure) {
		this.reasonForFailure = reasonForFailure;
	}
    
    /**
     * @return Returns the bytesDownloaded.
     */
    public long getCurrentBytesDownloaded() {
        return currentBytesDownloaded;
    }
    /**
     * @param currentBytesDownloaded The bytesDownloaded to set.
     */
    public void setCurrentBytesDownloaded(long currentBytesDownloaded) {
        this.currentBytesDownloaded = currentBytesDownloaded;
    }
    /**
     * @return Returns the currentFileDownloaded.
     */
    public String getCurrentFileDownloaded() {
        return currentFileDownloaded;
    }
    /**
     * @param currentFileDownloaded The currentFileDownloaded to set.
     */
    public void setCurrentFileDownloaded(String currentFileDownloaded) {
        this.currentFileDownloaded = currentFileDownloaded;
    }
    /**
     * @return Returns the rate.
     */
    public String getRate() {
        return rate;
    }
    /**
     * @param rate The rate to set.
     */
    public void setRate(String rate) {
        this.rate = rate;
    }
    /**
     * @return Returns the totalBytesToDownload.
     */
    public long getTotalBytesToDownload() {
        return totalBytesToDownload;
    }
    /**
     * @param totalBytesToDownload The totalBytesToDownload to set.
     */
    public void setTotalBytesToDownload(long totalBytesToDownload) {
        this.totalBytesToDownload = totalBytesToDownload;
    }
	
	
	public String toString () {
        // Any non-zero status is shown as "Error" with no separator before the file name, so a
        // null file name prints as "Errornull".
        String fal = (getDownloadProcessStatus() == 0)? "" : "Error";
        
        return "EVENT + Download Status: "+" DownloadProcess:  " + fal 
                + getCurrentFileDownloaded() + " " + getCurrentBytesDownloaded() + "/" + getTotalBytesToDownload() + " " 
                + getRate() + " ";
    }

}
