package com.ibm.swdagent.filedownloader;

import java.util.Set;

/**
 * Carries the set of files a downloader should fetch; a null set makes the repository downloader
 * do nothing.
 */
public interface DownloadRequest {
    /**
     * @return Returns the filesToDownload.
     */
    public Set getFilesToDownload();
    
    /**
     * @param filesToDownload The filesToDownload to set.
     */
    public void setFilesToDownload(Set filesToDownload);
    
}
