/*
 * Contract shared by the downloaders the factory returns. A caller sets a download request,
 * configuration settings and a process status, registers progress listeners, then calls
 * startDownloadProcess. That call reports connection, proxy, SOCKS, lost-connection, download,
 * disk-space and user-cancel failures through its checked exceptions, while cancelDownloadProcess
 * asks a run in progress to stop.
 */
package com.ibm.swdagent.filedownloader;

import com.ibm.swdagent.filedownloader.exception.FileDownloaderConnectSocksException;
import com.ibm.swdagent.filedownloader.exception.FileDownloaderConnectionException;
import com.ibm.swdagent.filedownloader.exception.FileDownloaderConnectionLostException;
import com.ibm.swdagent.filedownloader.exception.FileDownloaderConnectionProxyException;
import com.ibm.swdagent.filedownloader.exception.FileDownloaderDownloadException;
import com.ibm.swdagent.filedownloader.exception.NotEnoughSpaceException;
import com.ibm.swdagent.process.ProcessStatus;
import com.ibm.swdagent.sdk.event.DownloadProgressListener;
import com.ibm.swdagent.sdk.event.UserCancelException;

import java.util.EventListener;

public interface FileDownloaderInterface extends EventListener {
    
	//the types of connections
	public static final int CONNECT_TYPE_DIRECT = 0;
	public static final int CONNECT_TYPE_PROXY = 1;
	public static final int CONNECT_TYPE_SOCKS = 2;
	    
    
    public void startDownloadProcess () 
    throws FileDownloaderConnectionException, FileDownloaderConnectionProxyException, FileDownloaderConnectSocksException,
    FileDownloaderConnectionLostException, FileDownloaderDownloadException, NotEnoughSpaceException, UserCancelException;
    
    /**
     * In the repository implementation a cancel makes startDownloadProcess return early instead of
     * throwing.
     */
    public void cancelDownloadProcess ();

    public void setDownloadRequest (DownloadRequest downloaRequest); 
    
    /**
     * The repository implementation ignores these settings.
     */
    public void setDownladConfigurationSettings (DownloadConfigurationSettings confSettings);

    public void addDownloadProgressListener (DownloadProgressListener listener);
    
    public void removeDownloadProgressListener (DownloadProgressListener listener);        
    
    /**
     * Get the process status.
     * @return the actual process status.
     */
    public ProcessStatus getProcessStatus();

    /**
     * The repository implementation needs this before startDownloadProcess, since its progress
     * events throw NullPointerException on a null status.
     */
    public void setProcessStatus(ProcessStatus procStatus);

}
