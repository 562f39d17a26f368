/*
 * Runs one download through the Tequila multi-connection engine and reports its progress to the
 * application's listeners. A caller sets a request and configuration settings, then calls
 * startDownloadProcess. That method passes the settings, signer, server address and file list to
 * the engine, runs it, and turns the final return code into one of the agent's checked exceptions.
 * While the engine runs, multiMonitor updates the byte counters, checks free disk space, fires
 * DownloadProgressEvents and records the return code from the done callback. The return code and
 * progress percentage are static fields, so all instances share them.
 */
package com.ibm.swdagent.filedownloader.tequila;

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
import com.ibm.swdagent.nls.ResourceManager;
import com.ibm.swdagent.nls.ResourceStringParser;
import com.ibm.swdagent.process.ProcessStatus;
import com.ibm.swdagent.sdk.event.ApplicationEventManager;
import com.ibm.swdagent.sdk.event.DownloadProgressEvent;
import com.ibm.swdagent.sdk.event.DownloadProgressListener;
import com.ibm.swdagent.sdk.event.UserCancelException;
import com.ibm.swdagent.util.Tools;
import com.ibm.tequila.api.TQfamily;
import com.ibm.tequila.common.TQconstants;
import com.ibm.tequila.common.TQfile;
import com.ibm.tequila.common.TQfileList;
import com.ibm.tequila.common.TQsecureSignerExtension;
import com.ibm.tequila.serrano.TQmultiConnection;

import java.io.File;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.Iterator;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * TequilaFileDownloader extends TQmultiConnection and implements
 * FileDownloaderInterface and it is responsible to initiate the Tequila
 * engine, and configure the download process
 */
public class TequilaFileDownloader extends TQmultiConnection implements FileDownloaderInterface {
    /**
     * Defaults to the shared Tequila logger; setLogger can replace it before a run.
     */
    private Logger logger = Log.getLogger("TEQUILA_LOGGER");
    /**
     * Static and shared by all instances. multiMonitor writes the raw engine code here when the
     * done state arrives, and tqReturnCodeHandler then overwrites it with one of the negative
     * internal codes below.
     */
    private static int TQ_RETURN_CODE_VALUE;
    /**
     * Set by validateRemainigDiskSpace when the remaining bytes no longer fit.
     * startDownloadProcess then passes -7 to the handler in place of the engine's return code.
     */
    private boolean notEnoughSpace = false;

    // TQ return code values
    private static final int TQ_SUCCESS = 0;
    /**
     * The negative codes are internal results that startDownloadProcess's switch maps to
     * exceptions; 0 falls through that switch to a normal return.
     */
    private static final int TQ_CONNECTION_EXCEPTION = -1;
    private static final int TQ_CONNECTION_LOST_EXCEPTION = -2;
    private static final int TQ_CONNECT_PROXY_EXCEPTION = -3;
    private static final int TQ_CONNECT_SOCKS_EXCEPTION = -4;
    private static final int TQ_DOWNLOAD_EXCEPTION = -5;
    private static final int TQ_USER_CANCEL_EXCEPTION = -6;
    private static final int TQ_NOT_ENOUGH_SPACE_EXCEPTION = -7;

    private static int TQ_CANCEL = 0;

    /**
     * Supplied by the caller; sendDownloadEvent polls it after each event to see whether the user
     * asked to cancel.
     */
    private ProcessStatus procStatus;

    // totalDownloadProgress is set to 1, when the DownloadEngine
    // start the download process
    // this is necessary to avoid total download progress = 100% before
    // the download process initiate
    private static int totalDownloadProgress = 1;
    /**
     * Supplies the localized messages logged just before each exception is thrown.
     */
    private ResourceStringParser resourceStringParser = ResourceManager.getStrings();

    /**
     * Holds the request and settings cast to their Tequila types; both must be set before
     * startDownloadProcess, because configureSettings reads them directly.
     */
    private TequilaRequest downloadRequest;
    private TequilaConfigurationSettings downloadConfSettings;

    private static TequilaFileDownloader teq = null;

    /**
     * The family object given here is the one configureSettings later fetches with getFamily and
     * fills in with the directory and server URL.
     */
    public TequilaFileDownloader(TQfamily inFamily) {
        super(inFamily);
    }

    public void setLogger(Logger log) {
        this.logger = log;
    }

    /**
     * The argument must be a TequilaRequest, otherwise the cast throws ClassCastException here
     * rather than at download time.
     */
    public void setDownloadRequest(DownloadRequest adownloadRequest) {
        this.downloadRequest = (TequilaRequest) adownloadRequest;
    }

    /**
     * As with the request, only a TequilaConfigurationSettings instance is accepted; the cast
     * fails for any other implementation.
     */
    public void setDownladConfigurationSettings(DownloadConfigurationSettings confSettings) {
        this.downloadConfSettings = (TequilaConfigurationSettings) confSettings;
    }

    /**
     * Synchronized so two callers cannot configure and run the same engine at once; the call
     * blocks until the engine's run returns.
     */
    public synchronized void startDownloadProcess() throws FileDownloaderConnectionException,
            FileDownloaderConnectionProxyException, FileDownloaderConnectSocksException,
            FileDownloaderConnectionLostException, FileDownloaderDownloadException, NotEnoughSpaceException,
            UserCancelException {
        // this is necessary to avoid total download progress = 100% before
        // the download process initiate
        totalDownloadProgress = 1;
        // Configuration has to finish before run, because the engine reads the family directory,
        // server URL and file list during the run.
        configureSettings();

        // run in download mode
        super.run(3);
        // The handler rewrites the shared return code; when disk space ran out, -7 is passed in,
        // so the switch below throws NotEnoughSpaceException whatever the engine returned. For
        // example, engine code 131 becomes -2 and leads to FileDownloaderConnectionLostException.
        tqReturnCodeHandler(notEnoughSpace ? TQ_NOT_ENOUGH_SPACE_EXCEPTION : TQ_RETURN_CODE_VALUE);
        // Each negative code is logged with its localized message and thrown as the matching
        // exception, except user cancel, which is thrown without logging.
        switch (TQ_RETURN_CODE_VALUE) {
            case TQ_NOT_ENOUGH_SPACE_EXCEPTION:
                logger.severe(resourceStringParser.getString("MSG_ERR_NOT_ENGH_SPACE"));
                throw new NotEnoughSpaceException();
            case TQ_USER_CANCEL_EXCEPTION:
                throw new UserCancelException();
            case TQ_DOWNLOAD_EXCEPTION:
                logger.severe(resourceStringParser.getString("MSG_ERR_DOWNLOADING"));
                throw new FileDownloaderDownloadException();
            case TQ_CONNECT_SOCKS_EXCEPTION:
                logger.severe(resourceStringParser.getString("MSG_ERR_CONNECT_SOCKS"));
                throw new FileDownloaderConnectSocksException();
            case TQ_CONNECT_PROXY_EXCEPTION:
                logger.severe(resourceStringParser.getString("MSG_ERR_CONNECT_PROXY"));
                throw new FileDownloaderConnectionProxyException();
            case TQ_CONNECTION_LOST_EXCEPTION:
                logger.severe(resourceStringParser.getString("MSG_ERR_CONNECTION_LOST"));
                throw new FileDownloaderConnectionLostException();
            case TQ_CONNECTION_EXCEPTION:
                logger.severe(resourceStringParser.getString("MSG_ERR_CONNECT_TQ"));
                throw new FileDownloaderConnectionException();
            // Success (0) and any value the handler left outside -1 to -7 reach here, and the
            // method returns normally.
            default :
                break;
        }
    }

    /**
     * Most values come from static getters on TequilaConfigurationSettings; only the signer class
     * and server name and port come from the instance set through setDownladConfigurationSettings.
     */
    private void configureSettings() {
        // Set the user id
        super.setUserID(TequilaConfigurationSettings.getUserID());

        // Set min and max block sizes
        super.setBlockSize(TequilaConfigurationSettings.getMinBlockSize(),
                           TequilaConfigurationSettings.getMaxBlockSize(), true);

        // Set thread limit
        super.setThreadLimit(TequilaConfigurationSettings.getThreadLimit(),
                             TequilaConfigurationSettings.isDynamicThreads());

        // Set retry limit, wait time and read timeout
        super.setUpdateOptions(TequilaConfigurationSettings.getRetryLimit(),
                               TequilaConfigurationSettings.getRetryWaitTime(),
                               TequilaConfigurationSettings.getReadTimeout());

        super.setUserID(TequilaConfigurationSettings.getUserID());

        // Set the monitoring interval
        TQconstants.TQ_FILE_MULTI_MONITOR_INTERVAL = TequilaConfigurationSettings.getMonitorInterval();

        // These assignments change static fields of TQconstants, so they apply to every Tequila
        // connection in this JVM, not just this one. The debug level is narrowed to a short.
        TQconstants.TQ_DEBUG_LEVEL = (short) TequilaConfigurationSettings.getDebugLevel();
        // The engine's own debug log is written under the logs folder of the application install
        // directory.
        TQconstants.setLogName(Tools.getApplicationInstallDir() + "/logs/"
                               + TequilaConfigurationSettings.getDebugLog());
        logger.info("\nThis is the TQ log file: " + TequilaConfigurationSettings.getDebugLog() + "\n"
                    + "This is the TQ log level: " + TequilaConfigurationSettings.getDebugLevel());

        // Set the signer
        if (downloadConfSettings.getTequilaSignerClass().length() > 0) {

            // An empty signer class name skips this block, and the engine keeps whatever signer it
            // already has.
            try {
                File file = new File(Tools.getApplicationInstallDir());
                URL url = file.toURL();
                URL[] urls = new URL[]{url};

                // The class is loaded through a URL class loader rooted at the install directory.
                // The named class must implement TQsecureSignerExtension and have an accessible
                // no-argument constructor.
                ClassLoader cl = new URLClassLoader(urls);
                logger.warning("This is the signature class to use: " + downloadConfSettings.getTequilaSignerClass());
                Class cls = cl.loadClass(downloadConfSettings.getTequilaSignerClass());
                TQsecureSignerExtension mySigner = (TQsecureSignerExtension) cls.newInstance();
                super.setSigner(mySigner);
            } catch (Exception e) {
                logger.log(Level.SEVERE, "Unable to load the TQsecureSignerExtension class (" +
                                         downloadConfSettings.getTequilaSignerClass() + "), from " +
                                         System.getProperty("user.dir"));
                // Any load, instantiation or cast failure surfaces as an unchecked
                // IllegalArgumentException, which is not among startDownloadProcess's declared
                // exceptions and propagates to its caller.
                throw new IllegalArgumentException();
            }
        }

        TQfamily family = super.getFamily();
        // Files added later go to this directory unless setFilesToDownload gives them their own
        // path.
        family.setFamilyDir(downloadRequest.getDefaultDirectoryToDownload());

        family.setFileDatesFlag(true);
        // The URL is built as plain http from the configured host name and port, separated by a
        // colon.
        family.setServerURL("http://" + downloadConfSettings.getTequilaServerName() + ":"
                            + downloadConfSettings.getTequilaServerPort());
        // Must run last, after the family directory is set, because it adds files to that family's
        // list.
        setFilesToDownload();
    }

    /**
     * Works in two passes: first every server path is registered with the engine, then each
     * registered entry is found again by server path and pointed at its local destination.
     */
    private void setFilesToDownload() {
        Iterator i = this.downloadRequest.getFilesToDownload().iterator();
        while (i.hasNext()) {
            FileToDownloadInfo finfo = (FileToDownloadInfo) i.next();
            super.addDownloadFile(finfo.getServerFiletoDownload());
        }
        // The list is fetched only after all additions, so it contains an entry for every
        // requested server path.
        TQfileList fileList = (TQfileList) super.getFamily().getFileList();

        // Set the client path and file name for all the files to be downloaded
        i = this.downloadRequest.getFilesToDownload().iterator();
        while (i.hasNext()) {
            FileToDownloadInfo finfo = (FileToDownloadInfo) i.next();
            // The lookup key is the same server path that was passed to addDownloadFile above.
            TQfile file = (TQfile) fileList.getFileItem(finfo.getServerFiletoDownload());
            File f = new File(finfo.getLocalPathtoDownload());
            file.setPath(f.getParent(), true);
            file.setName(f.getName());
        }
    }

    /**
     * Can be called from another thread while startDownloadProcess is blocked in run; the run then
     * ends and its return code goes through the normal handler.
     */
    public void cancelDownloadProcess() {
        logger.log(Level.WARNING, ">>>>>>Cancelling Tequila<<<<<<");
        super.cancel(true);
    }

    /**
     * These progress fields are written by sendDownloadEvent during a run and copied into each
     * DownloadProgressEvent.
     */
    String currentFileDownloading = "";
    long currentBytesDownloaded;
    long totalBytesToDownload;
    /**
     * Holds two rates: the average since the receiving state began, and the rate of the latest
     * chunk.
     */
    String Rate; // This is where the transfer rate is stored.
    int processStatus;
    private int reasonForFailure;

    /**
     * Turns engine callbacks into DownloadProgressEvents. States 111, 115 and 116 fall through to
     * the shared event code at the end; every other state either updates counters and returns, or
     * returns at once.
     */
    private synchronized void sendDownloadEvent(int msgNo, long msgVal) {
        DownloadProgressEvent downloadProgressEvent;

        switch (msgNo) {
            // validating, sending, retry wait, threads, file end: no event
            case 110:
            case 112:
            case 117:
            case 118:
            case 119:
                return;

            // connecting
            case 111:
                break;

            // receiving: reset the transfer counters
            case 113:
                // The receiving state resets the timer and sizes. totalStartSize is the part of
                // totalEndSize that getSize(false) does not count, so reported bytes begin at that
                // offset rather than at zero.
                startTime = System.currentTimeMillis();
                totalEndSize = super.getClientDownloadList().getSize(true);
                totalStartSize = totalEndSize - super.getClientDownloadList().getSize(false);
                transferSize = 0;
                return;

            // file start
            case 114: {
                    TQfile fi;
                    // While the run state is 112, msgVal indexes the server upload list; otherwise
                    // it indexes the client download list.
                    if (super.getRunState() == 112) {
                        fi = (TQfile) super.getServerUploadList().getFileItem((int) msgVal);
                    } else {
                        fi = (TQfile) super.getClientDownloadList().getFileItem((int) msgVal);
                    }
                    currentFileDownloading = fi.getName();
                    return;
                }

            // file bytes
            case 115: {
                    // Here msgVal is the number of bytes in the latest chunk, so transferSize adds
                    // them up since the receiving state began.
                    transferSize += msgVal;
                    long currentTime = System.currentTimeMillis();
                    // Adding 1 keeps both divisors at least 1 when the times are equal.
                    // previousTime starts at 0, so the first chunk's rate2 is divided by the whole
                    // epoch time and comes out near 0.
                    long time1 = (currentTime + 1) - startTime;
                    long time2 = (currentTime + 1) - this.previousTime;
                    // Rates are bytes per millisecond, which equals thousands of bytes per second.
                    // For example, 512000 bytes in 1000 ms gives rate1 = 512.
                    long rate1 = transferSize / time1;
                    long rate2 = msgVal / time2;
                    previousTime = currentTime;
                    new StringBuffer().append("             ").append(totalStartSize + transferSize).append("/").append(totalEndSize).toString();
                    int sizeLen = String.valueOf(totalEndSize).length() * 2 + 2;
                    // For example, with totalStartSize 200, transferSize 300 and totalEndSize
                    // 1000, the event reports 500 downloaded and 500 remaining.
                    currentBytesDownloaded = totalStartSize + transferSize;
                    totalBytesToDownload = totalEndSize;

                    Rate = "" + rate1 + ',' + rate2 + " KB/sec";
                    break;
                }

            // done
            case 116: {
                    // At the end of a run, files in state 0, which getStatusMsg names
                    // TQ_FILE_STATE_UNKNOWN, are logged as not found on the server; all others are
                    // logged as found.
                    StringBuffer strbFilesFound = new StringBuffer();
                    StringBuffer strbFilesNotFound = new StringBuffer();

                    TQfileList list = super.getClientDownloadList();
                    for (int i = 0; i < list.getItemCount(); i++) {
                        TQfile fiItem = (TQfile) list.getFileItem(i);
                        String state = new StringBuffer().append("File: ").append(fiItem.getFullName("N")).append(" : ").append(TequilaFileDownloader.getStatusMsg(fiItem.getState())).toString();
                        if (fiItem.getState() == 0) {
                            strbFilesNotFound.append(new StringBuffer().append(fiItem.getFullName("N")).append("\n").toString());
                        } else {
                            strbFilesFound.append(new StringBuffer().append(fiItem.getFullName("N")).append("\n").toString());
                        }
                    }
                    logger.warning(new StringBuffer().append("Files found on the server: \n").append(strbFilesFound.toString()).toString());
                    logger.warning(new StringBuffer().append("Files not found on the server: \n").append(strbFilesNotFound.toString()).toString());
                    break;
                }

            default:
                return;
        }
        // Runs before the event is built, so a shortage found here cancels the engine while the
        // current event is still fired.
        validateRemainigDiskSpace(totalBytesToDownload);

        downloadProgressEvent = new DownloadProgressEvent(this);
        downloadProgressEvent.setBytesDownloaded(this.currentBytesDownloaded);
        downloadProgressEvent.setBytesRemaining(this.totalBytesToDownload - this.currentBytesDownloaded);
        downloadProgressEvent.setTotalBytesToDownload(this.totalBytesToDownload);
        // The guard avoids dividing by zero; when the total is 0 the previous percentage is kept,
        // which is 1 at the start of a run. For example, 250 of 1000 bytes gives 25.
        if (totalBytesToDownload > 0) {
            this.totalDownloadProgress = (int) (currentBytesDownloaded * 100 / totalBytesToDownload);
        }
        downloadProgressEvent.setProgress(totalDownloadProgress);

        logger.info("\n__________DOWNLOAD FILES DETAILS__________\n" + "Current bytes downloaded = "
                    + currentBytesDownloaded + "\n" + "Bytes remaining = "
                    + (totalBytesToDownload - currentBytesDownloaded) + "\n" + "Total bytes to download = "
                    + totalBytesToDownload + "\n" + "__________________________________________");

        // fire DownloadProgressEventManager listeners
        ApplicationEventManager.getInstance().getDownloadProgressEventManager().
                fireProcessEvent(downloadProgressEvent);
        // Cancel requests are checked only when an event is fired, so a request takes effect at
        // the next connecting, byte or done callback.
        if ((getProcessStatus() != null) && (getProcessStatus().isCancelRequest())) {
            super.cancel(false);
            logger.warning(">>>The user canceled the download process<<<");
        }
    }

    /**
     * Measures free space on the drive of the application install directory and compares it with
     * the bytes not yet downloaded. For example, with 1000 total, 600 done and 300 free, the
     * missing 400 do not fit and the engine is cancelled.
     */
    private void validateRemainigDiskSpace(long totalBytesToDownload) {

        logger.log(Level.INFO, "RemainingSpace: " + JNITools.remainingDriveSpace(Tools.getApplicationInstallDir()));
        // The free space is compared with the bytes still remaining, so a partial download is
        // only cancelled if its missing part no longer fits.
        if (JNITools.remainingDriveSpace(Tools.getApplicationInstallDir())
                < totalBytesToDownload - currentBytesDownloaded) {
            notEnoughSpace = true;
            super.cancel(false);
        }
    }

    private int translateTQErrorintoSCError(int TQerror) {
        switch (TQerror) {
            case 100:
                return TQ_SUCCESS;
            default :
                return TQ_SUCCESS;
        }
    }

    /**
     * Maps engine return codes to the internal negative codes: configuration, connection and
     * server errors become -1, file errors -5, proxy -3, socks -4, lost connection -2 and user
     * cancel -6.
     */
    private void tqReturnCodeHandler(int returnCode) {
        switch (returnCode) {
            case 100: // TQ_OK
                TQ_RETURN_CODE_VALUE = TQ_SUCCESS;
                break;
            case 120: // TQ_ERROR_NO_FAMILY_TAG
                TQ_RETURN_CODE_VALUE = TQ_CONNECTION_EXCEPTION;
                break;
            case 121: // TQ_ERROR_NO_SERVER_NAME
                TQ_RETURN_CODE_VALUE = TQ_CONNECTION_EXCEPTION;
                break;
            case 123: // TQ_ERROR_NO_FAMILY_PATH
                TQ_RETURN_CODE_VALUE = TQ_CONNECTION_EXCEPTION;
                break;
            case 124: // TQ_ERROR_CANT_SAVE_PROPERTIES
                TQ_RETURN_CODE_VALUE = TQ_CONNECTION_EXCEPTION;
                break;
            case 125: // TQ_ERROR_NO_FAMILY_FILE
                TQ_RETURN_CODE_VALUE = TQ_CONNECTION_EXCEPTION;
                break;
            case 130: // TQ_ERROR_CONNECTION_REFUSED
                TQ_RETURN_CODE_VALUE = TQ_CONNECTION_EXCEPTION;
                break;
            case 131: // TQ_ERROR_CONNECTION_LOST
                TQ_RETURN_CODE_VALUE = TQ_CONNECTION_LOST_EXCEPTION;
                break;
            case 132: // TQ_ERROR_CANT_CREATE_DIR
                TQ_RETURN_CODE_VALUE = TQ_DOWNLOAD_EXCEPTION;
                break;
            case 133: // TQ_ERROR_CANT_OPEN_FILE
                TQ_RETURN_CODE_VALUE = TQ_DOWNLOAD_EXCEPTION;
                break;
            case 134: // TQ_ERROR_CANT_READ
                TQ_RETURN_CODE_VALUE = TQ_DOWNLOAD_EXCEPTION;
                break;
            case 135: // TQ_ERROR_CANT_WRITE
                TQ_RETURN_CODE_VALUE = TQ_DOWNLOAD_EXCEPTION;
                break;
            case 136: // TQ_ERROR_BAD_CRC
                TQ_RETURN_CODE_VALUE = TQ_DOWNLOAD_EXCEPTION;
                break;
            case 137: // TQ_ERROR_PROXY_REFUSED
                TQ_RETURN_CODE_VALUE = TQ_CONNECT_PROXY_EXCEPTION;
                break;
            case 138: // TQ_ERROR_SOCKS_REFUSED
                TQ_RETURN_CODE_VALUE = TQ_CONNECT_SOCKS_EXCEPTION;
                break;
            case 139: // TQ_ERROR_PROXY_UNAUTHORIZED
                TQ_RETURN_CODE_VALUE = TQ_CONNECT_PROXY_EXCEPTION;
                break;
            case 141: // TQ_USER_CANCEL
                TQ_RETURN_CODE_VALUE = TQ_USER_CANCEL_EXCEPTION;
                break;
            case 150: // TQ_ERROR_NO_FAMILY
                TQ_RETURN_CODE_VALUE = TQ_CONNECTION_EXCEPTION;
                break;
            case 151: // TQ_ERROR_BAD_VERSION
                TQ_RETURN_CODE_VALUE = TQ_CONNECTION_EXCEPTION;
                break;
            case 153: // TQ_ERROR_NO_FAMILY_ACCESS
                TQ_RETURN_CODE_VALUE = TQ_CONNECTION_EXCEPTION;
                break;
            case 154: // TQ_ERROR_SERVER_BUSY
                TQ_RETURN_CODE_VALUE = TQ_CONNECTION_EXCEPTION;
                break;
            case 155: // TQ_ERROR_BAD_DICT
                TQ_RETURN_CODE_VALUE = TQ_CONNECTION_EXCEPTION;
                break;
            case 157: // TQ_ERROR_SE_NO_KEY_SUPPORT
                TQ_RETURN_CODE_VALUE = TQ_CONNECTION_EXCEPTION;
                break;
            case 158: // TQ_ERROR_SE_NO_RECIPIENT_KEY
                TQ_RETURN_CODE_VALUE = TQ_CONNECTION_EXCEPTION;
                break;
            case 159: // TQ_ERROR_SE_DUP_KEY
                TQ_RETURN_CODE_VALUE = TQ_CONNECTION_EXCEPTION;
                break;
            case 160: // TQ_ERROR_CANT_DELETE
                TQ_RETURN_CODE_VALUE = TQ_DOWNLOAD_EXCEPTION;
                break;
            // Lets the disk-space marker passed in by startDownloadProcess keep its own code.
            case -7:
                TQ_RETURN_CODE_VALUE = TQ_NOT_ENOUGH_SPACE_EXCEPTION;
                break;
            // Codes not listed, such as 156, leave the shared value as it was.
            default :
                break;
        }
        logger.log(Level.WARNING, "TQ_RETURN_CODE_VALUE: " + TQ_RETURN_CODE_VALUE);
    }

    // multiMonitor is called at a specified interval by Tequila
    public void multiMonitor(int msgNo, long msgVal) {
        // Events are sent before the return code is stored, so the done event is fired while the
        // shared code still holds its previous value.
        sendDownloadEvent(msgNo, msgVal);
        logger.log(Level.WARNING, getStatusMsg(msgVal));
        // Only the end of a run (state 116) carries the return code; other callbacks carry byte
        // counts and file indexes.
        if (msgNo == 116) {
            // For example, a run ending with TQ_OK calls back with 116 and 100, so 100 is stored
            // and the handler later maps it to 0.
            TQ_RETURN_CODE_VALUE = (int) msgVal;
        }
    }

    // Returns the name of a Tequila file state, run state or return code
    public static String getStatusMsg(long inCode) {
        // Used both for logging every callback value and for naming file states in the done
        // summary.
        String msg = "";
        switch ((int) inCode) {
            case 0:
                msg = "TQ_FILE_STATE_UNKNOWN     ";
                break;
            case 1:
                msg = "TQ_FILE_STATE_MATCH       ";
                break;
            case 2:
                msg = "TQ_FILE_STATE_PARTIAL     ";
                break;
            case 3:
                msg = "TQ_FILE_STATE_MISMATCH    ";
                break;
            case 4:
                msg = "TQ_FILE_STATE_CLIENT_ONLY ";
                break;
            case 5:
                msg = "TQ_FILE_STATE_CLIENT_ONLY ";
                break;
        // return messages
            case 100:
                msg = "TQ_OK";
                // This lookup also sets the shared progress to 100. multiMonitor passes every
                // callback value here, so any callback whose value is 100 sets it.
                totalDownloadProgress = 100;
                break;
        // run state
            case 110:
                msg = "TQ_RUN_STATE_VALIDATING";
                break;
            case 111:
                msg = "TQ_RUN_STATE_CONNECTING";
                break;
            case 112:
                msg = "TQ_RUN_STATE_SENDING";
                break;
            case 113:
                msg = "TQ_RUN_STATE_RECEIVING";
                break;
            case 114:
                msg = "TQ_RUN_STATE_FILE_START";
                break;
            case 115:
                msg = "TQ_RUN_STATE_FILE_BYTES";
                break;
            case 116:
                msg = "TQ_RUN_STATE_DONE";
                break;
            case 117:
                msg = "TQ_RUN_STATE_RETRY_WAIT";
                break;
            case 118:
                msg = "TQ_RUN_STATE_THREADS";
                break;
            case 119:
                msg = "TQ_RUN_STATE_FILE_END";
                break;
        // specific error codes
            case 120:
                msg = "TQ_ERROR_NO_FAMILY_TAG";
                break;
            case 121:
                msg = "TQ_ERROR_NO_SERVER_NAME";
                break;
            case 123:
                msg = "TQ_ERROR_NO_FAMILY_PATH";
                break;
            case 124:
                msg = "TQ_ERROR_CANT_SAVE_PROPERTIES";
                break;
            case 125:
                msg = "TQ_ERROR_NO_FAMILY_FILE";
                break;
            case 130:
                msg = "TQ_ERROR_CONNECTION_REFUSED";
                break;
            case 131:
                msg = "TQ_ERROR_CONNECTION_LOST";
                break;
            case 132:
                msg = "TQ_ERROR_CANT_CREATE_DIR";
                break;
            case 133:
                msg = "TQ_ERROR_CANT_OPEN_FILE";
                break;
            case 134:
                msg = "TQ_ERROR_CANT_READ";
                break;
            case 135:
                msg = "TQ_ERROR_CANT_WRITE";
                break;
            case 136:
                msg = "TQ_ERROR_BAD_CRC";
                break;
            case 137:
                msg = "TQ_ERROR_PROXY_REFUSED";
                break;
            case 138:
                msg = "TQ_ERROR_SOCKS_REFUSED";
                break;
            case 139:
                msg = "TQ_ERROR_PROXY_UNAUTHORIZED";
                break;
            case 141:
                msg = "TQ_USER_CANCEL";
                break;
            case 150:
                msg = "TQ_ERROR_NO_FAMILY";
                break;
            case 151:
                msg = "TQ_ERROR_BAD_VERSION";
                break;
            case 153:
                msg = "TQ_ERROR_NO_FAMILY_ACCESS";
                break;
            case 154:
                msg = "TQ_ERROR_SERVER_BUSY";
                break;
            case 155:
                msg = "TQ_ERROR_BAD_DICT";
                break;
            case 156:
                msg = "TQ_ERROR_CANT_UPLOAD";
                break;
            case 157:
                msg = "TQ_ERROR_SE_NO_KEY_SUPPORT";
                break;
            case 158:
                msg = "TQ_ERROR_SE_NO_RECIPIENT_KEY";
                break;
            case 159:
                msg = "TQ_ERROR_SE_DUP_KEY";
                break;
            case 160:
                msg = "TQ_ERROR_CANT_DELETE";
                break;
            default :
                // Unknown codes return at once with the numeric value instead of a name.
                return "  Error: unknown message (" + Long.toString(inCode) + ')';
        }
        return msg;
    }

    /**
     * Formats milliseconds as minutes, zero-padded seconds and hundredths between dashes. For
     * example, 125430 becomes 2 minutes, remainder 5430, then 05 seconds and 43 hundredths, giving
     * -2:05.43-.
     */
    public static String formatTime(long inElapsedTime) {
        StringBuffer etString = new StringBuffer();
        etString.append("-");
        etString.append(inElapsedTime / 60000);             // minutes

        etString.append(':');
        inElapsedTime %= 60000;
        if (inElapsedTime / 1000 < 10) {
            etString.append('0');
        }
        etString.append(inElapsedTime / 1000);              // seconds

        etString.append('.');
        inElapsedTime = inElapsedTime % 1000 / 10;
        if (inElapsedTime % 100 < 10) {
            etString.append('0');
        }
        etString.append(inElapsedTime);                     // hundredths of a second

        etString.append("-");

        return etString.toString();
    }

    // transfer timing and size state
    long startTime;
    /**
     * totalEndSize is the full size of the client download list; these counters are reset at each
     * receiving state and used by the byte callbacks.
     */
    long totalEndSize;
    long totalStartSize;
    long transferSize;

    /**
     * Listeners are registered with the application-wide event manager, so they receive events
     * from every downloader that fires through it, not only this one.
     */
    public void addDownloadProgressListener(DownloadProgressListener listener) {
        ApplicationEventManager.getInstance().getDownloadProgressEventManager().addListener(listener);
    }

    public void removeDownloadProgressListener(DownloadProgressListener listener) {
        ApplicationEventManager.getInstance().getDownloadProgressEventManager().removeListener(listener);
    }

    /**
     * May return null; sendDownloadEvent checks for null before reading the cancel request.
     */
    public ProcessStatus getProcessStatus() {
        return this.procStatus;
    }

    public void setProcessStatus(ProcessStatus processStatus) {
        this.procStatus = processStatus;
    }

    /**
     * Time of the previous byte callback, used for the per-chunk rate.
     */
    private long previousTime = 0;
}
