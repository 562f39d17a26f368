/*
 * Copies the requested files from a repository into their local destinations, reporting progress
 * once a second while it runs. The constructor maps a drive-letter path to a share name through a
 * user property and fixes three work-file paths under the install directory's session folder.
 * startDownloadProcess then takes one of two routes. For a path starting with two backslashes, it
 * writes every source and destination pair to the arguments file, hands the copy to
 * JNITools.executeProcessAsLoggedUser and reads failures back from the result file. Otherwise it
 * copies each file itself in chunks, checking free space first. Both routes share the canceled
 * flag and the byte counters read by the progress thread.
 */
package com.ibm.swdagent.filedownloader.localrepository;

import com.ibm.swdagent.beans.FileToDownloadInfo;
import com.ibm.swdagent.filedownloader.DownloadConfigurationSettings;
import com.ibm.swdagent.filedownloader.DownloadRequest;
import com.ibm.swdagent.filedownloader.FileDownloaderInterface;
import com.ibm.swdagent.filedownloader.exception.FileDownloaderConnectSocksException;
import com.ibm.swdagent.filedownloader.exception.FileDownloaderConnectionException;
import com.ibm.swdagent.filedownloader.exception.FileDownloaderConnectionLostException;
import com.ibm.swdagent.filedownloader.exception.FileDownloaderConnectionProxyException;
import com.ibm.swdagent.filedownloader.exception.FileDownloaderDownloadException;
import com.ibm.swdagent.filedownloader.exception.NotEnoughSpaceException;
import com.ibm.swdagent.jni.JNITools;
import com.ibm.swdagent.log.Log;
import com.ibm.swdagent.process.ProcessStatus;
import com.ibm.swdagent.sdk.SdkSettings;
import com.ibm.swdagent.sdk.event.ApplicationEventManager;
import com.ibm.swdagent.sdk.event.DownloadProgressEvent;
import com.ibm.swdagent.sdk.event.DownloadProgressListener;
import com.ibm.swdagent.sdk.event.UserCancelException;
import com.ibm.swdagent.util.Tools;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Iterator;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;

public class RepositoryFileDownloader implements FileDownloaderInterface {
	private static Logger logger = Log.getLogger("DOWNLOAD_PROCESS_LOGGER");

	private DownloadRequest downloaRequest = null;
	private ProcessStatus procStatus = null;
	private String resultPath = null;
	private String argsPath = null;
	private String cancelFilePath = null;
	/**
	 * Streams of the copy in progress, kept as fields so cancelDownloadProcess can close them to
	 * break off a copy.
	 */
	FileInputStream in = null;
	FileOutputStream out = null;
	

    //progress bar
    private Thread progressViewer = new Thread() {
        // Sends a progress event each second until interrupted or canceled; since
        // sendDownloadEvent also checks the process status, a cancel request set elsewhere is
        // acted on within about a second.
        public void run () {
            boolean stop = false;
            while (stop == false && canceled == false) {
                try {
                    sleep (1000);
                    sendDownloadEvent();
                }
                catch (InterruptedException ex) {
                    stop = true;
                }
            }
        }
    };   
    /**
     * Used by the local route only; the remote route leaves both at zero, so its events report 0
     * of 0 bytes and 0 percent.
     */
    private long filesSize = 0;
    private long bytesLoaded = 0;
    /**
     * Read by every copy loop and by the progress thread; once set it is never cleared.
     */
    boolean canceled = false;
    private String localRepositoryPath = null;
    /*
     *  Public methods
     */
    
    /**
     * Standard constructor.
     */
    public RepositoryFileDownloader(String localRepositoryPath) {
    	
    	this.localRepositoryPath = localRepositoryPath;
    	
    	// The install directory ends with a separator.
    	resultPath = SdkSettings.getInstance().getInstallDirectoryApplication()+
    	"session/lr_result.txt";
    	argsPath = SdkSettings.getInstance().getInstallDirectoryApplication()+
    	"session/lr_args.txt";
    	// Passed to the external copy with the other two work paths; a cancel creates it and each
    	// remote run deletes it beforehand.
    	cancelFilePath = SdkSettings.getInstance().getInstallDirectoryApplication()+
    	"session/cancel.dat";
    	
    	// check if the path match the <LETTER>:\SOMETHING patth style
    	if ((localRepositoryPath.length() >= 2) && 
    			(Character.isLetter(localRepositoryPath.charAt(0)) &&
    			(localRepositoryPath.charAt(1) == ':'))) {
    		
    			// take the drive letter and map it to the real share name. 
    			String unmap = Tools.getCurrentUserProperty(localRepositoryPath.substring(0, 2).toUpperCase());
    			
    			// Example: for "z:\pkgs" the property key is "Z:"; if it holds "\\host\share", the
    			// path becomes "\\host\share\pkgs" and counts as remote. Without the property the
    			// drive path is kept and copied locally.
    			if (unmap != null) {
    				unmap += ((localRepositoryPath.length() >= 3) ? localRepositoryPath.substring(2) : "");
    				this.localRepositoryPath = unmap;
    			}
    	}
    }
    
	public void addDownloadProgressListener(DownloadProgressListener listener) {
		ApplicationEventManager.getInstance().getDownloadProgressEventManager().addListener(listener);
	}

	/**
	 * Sets the flag first so running loops stop. The remote route then creates the cancel file.
	 * The local route closes the open streams, so a read or write under way fails with an
	 * IOException that copyFile treats as a cancel, not a failure.
	 */
	public void cancelDownloadProcess() {
		canceled = true;
		//cancela el proceso de descarga
		if (isRemoteRepository()) {
			createCancelFile();
		}
		else {
			try {
				if (in != null) {
					in.close();
				}
				if (out != null) {
					out.close();
				}
			}
			catch (IOException ex) {
				logger.log(Level.WARNING, "The user has canceled the copy of files", ex);
			}
		}
		// Mirrors the cancel into the shared status; when sendDownloadEvent later sees that
		// request it calls this method again, which only repeats these steps.
		if (procStatus != null) {
			procStatus.setCancelRequest(true);
		}
		
		// Cuts the progress thread's sleep short so it exits at once.
		if (progressViewer != null) {
			progressViewer.interrupt();
		}
		
		logger.log(Level.WARNING, "load files from local repository was canceled");
	}

	public ProcessStatus getProcessStatus() {
		return procStatus;
	}

	public void removeDownloadProgressListener(DownloadProgressListener listener) {
		ApplicationEventManager.getInstance().getDownloadProgressEventManager().removeListener(listener);

	}

	public void setDownladConfigurationSettings(
			DownloadConfigurationSettings confSettings) {
		
		
	}

	public void setDownloadRequest(DownloadRequest downloaRequest) {
		this.downloaRequest = downloaRequest;
		
	}

	public void setProcessStatus(ProcessStatus processStatus) {
		procStatus = processStatus;
		
	}

	/**
	 * The first event throws NullPointerException unless setProcessStatus was called. With no
	 * request, or a null file set, nothing else happens.
	 */
	public void startDownloadProcess() throws FileDownloaderConnectionException,
			FileDownloaderConnectionProxyException,
			FileDownloaderConnectSocksException,
			FileDownloaderConnectionLostException,
			FileDownloaderDownloadException, NotEnoughSpaceException,
			UserCancelException {
		
		sendDownloadEvent();
		
		if (downloaRequest != null) {
			Set filesToDownload = downloaRequest.getFilesToDownload();
			
			if (filesToDownload != null)  {
				if (isRemoteRepository()) {
					String args = "";
					// Command for the external copy: a fixed leading field, then the arguments,
					// result and cancel file paths, separated by bars.
					String com = "|<2>|"+argsPath+"|"+resultPath+"|"+cancelFilePath+"|";
					int nl = 0;
					
					// A Thread can start only once, so a second startDownloadProcess on the same
					// instance throws IllegalThreadStateException here or in the local branch.
					progressViewer.start();
					for (Iterator i = filesToDownload.iterator(); i.hasNext() && canceled == false ;) {
						FileToDownloadInfo info = (FileToDownloadInfo)i.next();
						File destLoc = new File (info.getLocalPathtoDownload());
						// Destination folders are made here, before the external process runs.
						mkdir(destLoc.getParentFile());
						args += info.getServerFiletoDownload() + "\r\n" +
						info.getLocalPathtoDownload() + "\r\n";
						nl += 2;
						}
					// Arguments layout: the line count, then a source line and a destination line
					// per file. Example: two files give "4" followed by four path lines, each
					// ending in CR LF.
					args = nl+"\r\n"+args;
					args = replaceAll(args);
					createArgsFile(args);
					// Removes a cancel file left by an earlier cancel before the new run.
					removeCancelFile();
					// nl grows by two per file, so the even test always holds and only an empty
					// set skips the external call and the result check.
					if (((nl > 0)& (nl%2 == 0))){

						JNITools.executeProcessAsLoggedUser(com);
						// Throws when the result file names any failed file.
						processResultFile();
					}
			        progressViewer.interrupt();
				}
				else {
					
					//Calculamos el tamaño del los archivos que se van a descargar
					filesSize = calculateFilesSize(filesToDownload);
					// Source sizes are summed before any copy; a missing source counts as 0 bytes,
					// as File.length returns 0 for it.
					bytesLoaded = 0;
					
					progressViewer.start();
					// A cancel takes effect after the current file's loop exits.
					for (Iterator i = filesToDownload.iterator(); i.hasNext() && canceled == false ; ) {				
						downloadFile((FileToDownloadInfo)i.next());
					}
			        progressViewer.interrupt();
				}
			}
		} 
	}

	/*
	 *  Aux
	 */
	private String replaceAll(String str) {
		// Copies the text one character at a time, turning each '/' into '\'; "a/b" becomes "a\b".
		// No regular expression is involved.
		String strRes = ""; 
		
		for (int i=0; i < str.length(); i++) {
			strRes += (str.charAt(i) != '/') ? str.charAt(i) : '\\';
		}
		
		return strRes;
	}
	
	private void downloadFile(FileToDownloadInfo info) throws NotEnoughSpaceException, FileDownloaderDownloadException {
		File curLoc = new File(info.getServerFiletoDownload());
		File destLoc = new File(info.getLocalPathtoDownload());

		// A missing source is only logged and skipped, so it does not fail the run.
		if (!curLoc.exists()) {
			logger.log(Level.SEVERE, "can not find the file : "+curLoc.toString());
		}
		else if (canceled == false) {
			//Check if there is enough space to copy this file
			if (! enoughSpace(curLoc.length())) {
				logger.log(Level.SEVERE, 
				"there is not enough space in disk to copy the file "+curLoc.getName());
				// Stops the progress thread here because the exception skips the interrupt in
				// startDownloadProcess.
				progressViewer.interrupt();
				throw new NotEnoughSpaceException("there is not enough space in disk to copy the file "+curLoc.getName());
			}
	
			logger.info("Downloading " + curLoc + " to " + destLoc);
			mkdir (destLoc.getParentFile());
			copyFile(curLoc, destLoc);
		}
	}

	/**
	 * Creates missing folders top down by recursing to the parent first; for C:\a\b with only C:\
	 * present it makes a, then b. Returns false when a level cannot be made.
	 */
	private boolean mkdir(File file) {
		if (file.exists()) {
			return true;
		}
		else {
			if (mkdir(file.getParentFile())) {
				return file.mkdir();
			}
			else {
				return false;
			}
		}
	}
	
	/**
	 * Copies in chunks of at most 100000 bytes, adding each to bytesLoaded for the progress
	 * thread; a 250000-byte file goes as 100000, 100000, then 50000.
	 */
	private void copyFile (File file, File dest) throws FileDownloaderDownloadException {
		boolean failed = false;
		try {
			in = new FileInputStream(file);
			out = new FileOutputStream(dest);
			int dataLength = 0;
			long fileLength = file.length();
			long bytesCopyied = 0;
			int bufSize = 100000;
			
			while ((bytesCopyied < fileLength) && (canceled == false)) {
				if (fileLength - bytesCopyied < bufSize) {
					dataLength = (int)(fileLength - bytesCopyied);
					bytesCopyied = fileLength;
				}
				else {
					dataLength = bufSize;
					bytesCopyied += bufSize;
				}
				// A fresh buffer sized to the chunk, so out.write(data) writes exactly dataLength
				// bytes.
				byte[] data = new byte[dataLength];
				// Reads until the whole chunk is filled, so a short read never writes stale bytes.
				int readTotal = 0;
				while (readTotal < dataLength) {
					int n = in.read(data, readTotal, dataLength - readTotal);
					if (n < 0) {
						// A source that shrinks during the copy ends here as a download failure.
						throw new IOException("unexpected end of file " + file.getName());
					}
					readTotal += n;
				}
				out.write(data);
				
				bytesLoaded += dataLength;
			}
			in.close();
			out.close();
			if (canceled == false) {
				logger.info("File "+dest.getName()+" downloaded to "+dest.getParent());
			}
		}
		catch (IOException ex) {
			logger.log(Level.SEVERE, "error copying the file "+ file.getName(), ex);
			// A cancel closes the streams under the copy; that is not a failure.
			failed = (canceled == false);
		}
		in = null;
		// Cleared on every path so a later cancel does not close the streams of a finished copy.
		out = null;
		if (failed) {
			throw new FileDownloaderDownloadException("error copying the file " + file.getName());
		}
	}
	
    private boolean enoughSpace(long size) {
    	// Strictly greater: a file exactly as large as the free space is refused.
    	return JNITools.remainingDriveSpace(Tools.getApplicationInstallDir()) > size;
    	
    }
    
    private long calculateFilesSize(Set files) {
    	long filesSize = 0;
    	for (Iterator i = files.iterator(); i.hasNext();) {
			File file = new File (((FileToDownloadInfo)i.next()).getServerFiletoDownload());
			filesSize += file.length();
    	}
    	return filesSize;
    }
    
    /**
     * Runs once at start and then each second on the progress thread, so the null-status exception
     * and the cancel forwarding usually happen on that thread.
     */
    final void sendDownloadEvent () {
		DownloadProgressEvent downloadProgressEvent = new DownloadProgressEvent(this); 
        downloadProgressEvent.setBytesDownloaded(bytesLoaded);
        downloadProgressEvent.setBytesRemaining(filesSize-bytesLoaded);
        downloadProgressEvent.setTotalBytesToDownload(filesSize);
        // Example: 250000 of 1000000 bytes gives 25. With a total of 0 the divisor becomes 1 and
        // progress stays 0. The product is computed in long.
        downloadProgressEvent.setProgress((int) ((bytesLoaded*100)/((filesSize == 0)? 1 : filesSize)));
        
        ApplicationEventManager.getInstance().getDownloadProgressEventManager().fireProcessEvent(downloadProgressEvent);
    	
		//Lanzamos un evento de cancelacion si corresponde
		if (getProcessStatus() == null) {
			logger.severe("ProcessStatus is null");
			throw new NullPointerException ("ProccessStatus is null");
		}
		else if (getProcessStatus().isCancelRequest()) {
			cancelDownloadProcess();
		}

    }
    private boolean isRemoteRepository(){
    	// Only a path starting with two backslashes, such as a share or a drive the constructor
    	// mapped to one, counts as remote.
    	if (localRepositoryPath.startsWith("\\\\")) {
    		return true;
    	}
    	else return false;
    }
    private void createArgsFile(String args) {
    	try {
    		FileWriter fw= new FileWriter (new File(argsPath));
    		BufferedWriter bw = new BufferedWriter(fw);
    		bw.write(args);
    		bw.close();
    		fw.close();
    	}
		catch (IOException ex) {
			// Write errors are only logged, so startDownloadProcess still goes on to the external
			// call.
			logger.log(Level.INFO, "", ex);
		}
    	
    }
    /**
     * A missing or unreadable result file is logged and treated as success, and the work files are
     * then left in place.
     */
    private void processResultFile() throws FileDownloaderDownloadException {
    	File resultFile = new File(resultPath);
    	File argsFile = new File(argsPath);
    	String lin="";
    	boolean failed = false;
    	try {
    		FileReader fr= new FileReader (resultFile);
    		BufferedReader br = new BufferedReader(fr);
	    	// Each line of the result file names a file that failed to copy; both work files are
	    	// deleted after reading, and then any such file fails the download.
	    	while ((lin = br.readLine()) != null) {
    			logger.info("error copying the file "+ lin);
    			failed = true;
	    	}
    		br.close();
    		fr.close();    		
    		resultFile.delete();
    		argsFile.delete();
    	}
		catch (IOException ex) {
			logger.log(Level.INFO, "", ex);
		}    	
		if (failed) {
			throw new FileDownloaderDownloadException("error copying the files of the repository");
		}
    }
    private void createCancelFile() {
    	File cancelFile = new File(cancelFilePath);
    	try {
    		// An existing file is left as it is; createNewFile then returns false.
    		cancelFile.createNewFile();
    	}
		catch (IOException ex) {
			logger.log(Level.INFO, "", ex);
		}
    }
    private void removeCancelFile() {
    	File cancelFile = new File(cancelFilePath);
   		// Deleting a file that is not there just returns false.
   		cancelFile.delete();
    }
}
