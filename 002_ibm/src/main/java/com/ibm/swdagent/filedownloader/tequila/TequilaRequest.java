package com.ibm.swdagent.filedownloader.tequila;

import com.ibm.swdagent.filedownloader.DownloadRequest;

import java.util.Set;

/**
 * Holds one download request: a task id, the default target directory and a set of file entries.
 * The set is typed by the caller; the downloader casts each element to FileToDownloadInfo.
 */
public class TequilaRequest implements DownloadRequest {
    public TequilaRequest() {
    }

    private long taskId;
    /**
     * Stays null until it is set. The downloader iterates over this set without a null check, so
     * it must be set before a download starts.
     */
    private Set filesToDownload = null;
    /**
     * Stays null until it is set. The downloader passes it to the family as the family directory.
     */
    private String defaultDirectoryToDownload = null;

    public String toString() {
        StringBuffer sb = new StringBuffer();
        sb.append("\n+---------------------------------------------------------+\n");
        sb.append("| Files to Download Request                               |\n");
        sb.append("+---------------------------------------------------------+\n");
        sb.append("Task id: ");
        sb.append(getTaskId());
        sb.append("\n");
        sb.append("Default Directory to Download : ");
        sb.append(getDefaultDirectoryToDownload());
        sb.append("\n");
        sb.append("files to download : ");
        // The set is appended through its own toString, so the output shows each element's own
        // text.
        sb.append(getFilesToDownload());
        sb.append("\n");
        sb.append("-----------------------------------------------------------\n");

        return sb.toString();
    }

    /**
     * get the default directory where Tequila will download the files
     * 
     * @return String
     */
    public String getDefaultDirectoryToDownload() {
        return defaultDirectoryToDownload;
    }

    /**
     * get files to download, each file consists of : server : the server path
     * of the file local: The local path where the file will be downloaded
     * 
     * @return Set
     */
    public Set getFilesToDownload() {
        return filesToDownload;
    }

    /**
     * get Task id that will identify the request
     * 
     * @return long
     */
    public long getTaskId() {
        return this.taskId;
    }

    /**
     * set the default directory where Tequila will download the files
     * 
     * @param defaultDirectoryToDownload
     */
    public void setDefaultDirectoryToDownload(String defaultDirectoryToDownload) {
        this.defaultDirectoryToDownload = defaultDirectoryToDownload;
    }

    /**
     * set the files that Tequila will download, each file consists of : server :
     * the server path of the file; local: The local path where the file will
     * be downloaded
     * 
     * @param filesToDownload
     */
    public void setFilesToDownload(Set filesToDownload) {
        this.filesToDownload = filesToDownload;
    }

    /**
     * set the task id that will identify the request
     * 
     * @param taskID
     */
    public void setTaskId(long taskID) {
        taskId = taskID;
    }
}
