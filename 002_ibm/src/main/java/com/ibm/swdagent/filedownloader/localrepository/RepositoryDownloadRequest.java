/*
 * Plain holder for the set of files a repository download should fetch; RepositoryFileDownloader
 * reads it through DownloadRequest and does nothing when the set is null.
 */
package com.ibm.swdagent.filedownloader.localrepository;

import com.ibm.swdagent.filedownloader.DownloadRequest;

import java.util.Set;

public class RepositoryDownloadRequest implements DownloadRequest {
    private Set filesToDownload = null;
    
    /**
     * Standard constructor.
     */
    public RepositoryDownloadRequest() {
    }
    
    /**
     * @return Returns the filesToDownload.
     */
    public Set getFilesToDownload() {
        return filesToDownload;
    }
    /**
     * @param filesToDownload The filesToDownload to set.
     */
    public void setFilesToDownload(Set filesToDownload) {
        this.filesToDownload = filesToDownload;
    }
    
    
}
