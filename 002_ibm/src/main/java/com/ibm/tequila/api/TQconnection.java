package com.ibm.tequila.api;

import com.ibm.tequila.client.TQclientStream;
import com.ibm.tequila.common.DictItem;
import com.ibm.tequila.common.TQconstants;
import com.ibm.tequila.common.TQdataDict;
import com.ibm.tequila.common.TQdirLister;
import com.ibm.tequila.common.TQfile;
import com.ibm.tequila.common.TQfileList;
import com.ibm.tequila.common.TQfileMatch;
import com.ibm.tequila.common.TQsecureSignerExtension;
import com.ibm.tequila.security.TQcommonHLS2;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;
import java.util.Vector;

import netscape.security.PrivilegeManager;

/**
=== TQconnection Class

The TQconnection class is an abstract class that provides client-server connection functionality.  Subclasses implement the monitor() method to follow the progress of a request.

*/
 public abstract class TQconnection implements Runnable {
/** @exclude */
  static String copyright() { return "\r\n\r\nLicensed Materials - Property of Example Corp\r\nPackage: com.ibm.tequila\r\n(C) Copyright Example Corp. 1998 2005. All Rights Reserved.\r\nUS Government Users Restricted Rights - Use, duplication or\r\ndisclosure restricted by GSA ADP Schedule Contract with Example Corp.\r\n\r\n"; }

/**
===== Static Members

@exclude
*/
  protected static Object theAU = null;	// Applet whose document base identifies the client, if any


/**
===== Constructor

@param theFamily the TQfamily object that associates the client files with the server files.
*/
  public TQconnection (TQfamily theFamily) {
    this.theFamily = theFamily;
    // The stream shares these dictionaries and lists by reference, so replacing any of the fields
    // would detach it.
    theStream = new TQclientStream(sendDict, receiveDict, miniDict, uploadList, downloadList, this);
    sendDict.getUlList().replace(uploadList);
  }

/**
 * Specifies the TQfamily object to use to coordinate actions for operations using this connection.
 *
 * @param theFamily A reference to the TQfamily object to associate with the connection.
 * @see #getFamily
 */
 public void setFamily (TQfamily theFamily) {
   // Pending lists belong to the old family and are cleared before switching.
   if (this.theFamily != null) {
     clearDownloadList();
     clearUploadList();
   }
   this.theFamily = theFamily;
 }

/**
 * Returns the TQfamily object associated with the connection.
 *
 * @return A reference to the TQfamily object associated with the connection.
 * @see #setFamily
 */
 public TQfamily getFamily() { return theFamily; }

/**
 * Specifies the server root directory that client file names are relative to. The character '/' is used to separate directories. If this is not specified then client file paths map directly to server file paths.
 *
 * For example, if setServerPath("/serranoSqlJfcTesti/") is specified, and then later addUploadFile("upload","xyz.xyz",false) then the local file "upload/xyz.xyz" maps to the file "serranoSqlJfcTesti/xyz.xyz" on the server. This also can affect addDownloadFile(). Note that this does NOT change the on-disk location of the local files, just how they are mapped to the server. This method takes effect the next time addUploadFile() or addDownloadFile() is called.
 *
 * @param path the server root directory to which all client file names passed to addUploadFile()/addDownloadFile() are relative.
 */
 public void setServerPath (String path) {
    // Normalized to "dir/": a leading slash is removed and a trailing one is added. For "/a/b" the
    // result is "a/b/". Anything shorter than 2 chars, such as "/" or "", becomes empty.
    serverPath = path.replace('\\','/');
    if (serverPath.length() > 0 && serverPath.charAt(0) == '/') serverPath = serverPath.substring(1);
    if (serverPath.length() > 0 && serverPath.charAt(serverPath.length()-1) != '/') serverPath += '/';
    if (serverPath.length() < 2) serverPath = "";
  }

/**
 * Specifies a file that the client is sending to the server (uploading) during synchronization.
 *
 * @param localPath the local path where the file to upload is found.
 * @param name the file name, relative to the server path.
 * @param actualSize true to use the family's existing entry for the file, false to create a new entry.
 * @return true if file is added to the list
 * @see #setFamily
 * @see #setServerPath
 */
 public boolean addUploadFile(String localPath, String name, boolean actualSize) {
    String fullName = serverPath + name;
    // Duplicates are checked against the full server name. addUploadFiles turns the check off for
    // its first batch into an empty list.
    if (checkForDups && uploadList.getItemIndex(fullName) >= 0) return false;

    currentItem = actualSize ? theFamily.getFileList().getFileItem(fullName) : new TQfile(fullName, "");

    currentItem.setPath(localPath, true);
    // With a server path the item's name keeps the path relative to the client, while its value
    // holds the server name.
    if (serverPath.length() > 0) currentItem.setName(name);

    // Only existing, non-empty files are uploaded
    long size = currentItem.getActualSize(theFamily.getFamilyDir());
    // Missing or empty files and files in state 2 are not added.
    if (size <= 0 || currentItem.getState() == 2) return false;
    uploadList.addItem(currentItem);
    return true;
  }

/**
 * Specifies the files that the client is sending to the server (uploading) during synchronization.
 *
 * @param localDir the path from where local files are found and added to the upload list (the family directory if empty).
 * @param pattern the file name pattern.
 * @param actualSize true to use the family's existing entries for the files, false to create new entries.
 * @return the number of files added to list.
 * @see #addUploadFile
 * @see #setFamily
 */
 public int addUploadFiles(String localDir, String pattern, boolean actualSize) {
   int rc = 0;
   checkForDups = uploadList.getItemCount() > 0;

   Vector dirList = new Vector();
   // The upload files are found relative to the family directory unless an override is given
   new TQdirLister((localDir.length() > 0) ? localDir : theFamily.getFamilyDir()).getList(pattern, null, dirList);
   // Entries are added with localDir as given even when the listing used the family directory.
   for (int i=0; i<dirList.size(); i++) if (addUploadFile(localDir, (String) dirList.elementAt(i), actualSize)) rc++;
   checkForDups = true;
   return rc;
 }

/**
 * Specifies that no files are currently being sent to the server (uploaded).
 *
 * @see #addUploadFile
 * @see #addUploadFiles
 * @see #setFamily
 *
 */
  public void clearUploadList() {
    uploadList.removeAllItems();
    checkForDups = false;
  }

/**
 * Specifies a particular file that the client wishes to receive during synchronization.
 *
 * @param name the name of the file to download.
 */
 public void addDownloadFile(String name) {
    // If a session has been started then the name is already set properly
    String fullName = isRunning() ? name : serverPath + name;

    TQfile item = theFamily.getFileList().getFileItem(fullName);
    addDownloadFile(item);
  }

/**
 * Specifies a file mask for files that the client wishes to receive during synchronization.
 *
 * @param fileMask the mask to use (e.g., "*.log").
 */
 public void addDownloadFiles(String fileMask) {

    checkForDups = sendDict.getRequestList().getItemCount() > 0;
    String fullMask = fileMask;
    if (serverPath.length() > 0) {
      // For masks that start with "+", the "+ " prefix is kept in front of the server path. "+x*"
      // with path "p/" gives "+ p/x*".
      if (fileMask.startsWith("+")) fullMask = "+ " + serverPath + fileMask.substring(1).trim();
      else fullMask = serverPath + fileMask;
    }

    // Masks build up as a comma-terminated list until clearDownloadList.
    sendDict.setDownloadMask(sendDict.getDownloadMask() + fullMask + ',');
    TQfileMatch match = new TQfileMatch(fullMask);
    for (int i = 0, l = theFamily.getFileList().getItemCount(); i<l; i++) {
      TQfile item = theFamily.getFileList().getFileItem(i);
      if (match.checkMatch(item.getVal())) addDownloadFile(item);
    }

    checkForDups = true;
  }

/**
 * Specifies a particular file that the client wishes to receive during synchronization.
 *
 * @param item the file to download.
 */
 public void addDownloadFile(TQfile item) {
    TQfileList downloadList = sendDict.getRequestList();
    if (checkForDups && downloadList.getItemIndex(item.getVal()) != -1) return;
    downloadList.addItem(item);
    theFamily.addChangedFile(item);

    // If server path is set, assure that the item's name contains the local path
    if (serverPath.length() > 0 && item.getVal("name").length() == 0 && item.getVal().length() > serverPath.length())
      item.setName(item.getVal().substring(serverPath.length()));
  }

/**
 * Specifies a signature to request during synchronization. There can be zero or more calls to this method preceding a call to start() or run().
 *
 * @param signature the id that specifies the signature, used if no signature was requested yet.
 * @param fullPK a descriptive string that is appended to the signature list.
 */
 public void addSignature(String signature, String fullPK) {
    // The first call's signature id leads the list, followed by every fullPK: "id,pk1,pk2".
    if (reqSignatures.length() == 0) reqSignatures = signature;
    reqSignatures += ',' + fullPK;
  }

/**
 * Specifies that no files are currently being received from the server (downloaded).  A program must call one of the following methods to specify the download files: addDownloadFile, addDownloadFiles.
 *
 * @see #addDownloadFile
 * @see #addDownloadFiles
 *
 */
  public void clearDownloadList() {
    reqSignatures = "";
    checkForDups = false;
    sendDict.setDownloadMask("");
    sendDict.getRequestList().removeAllItems();
    theFamily.addChangedFile(null);
  }


/**
===== run

@param runAction the action to run.
@return The return code from the command, or -1 if a request is already running.
*/
  public int run(int runAction) { 
    // A request is already running, so -1 is returned without changing state.
    if (isRunning()) return -1;

    this.runAction = runAction;
    run();
    return runRC;
  }

/**
===== start

@param runAction the action to run on a new thread.
*/
  public void start(int runAction) { 
    if (isRunning()) return;

    startingFlag = true;
    this.runAction = runAction;
    new Thread(this).start();
  }

/**
===== isRunning

@return true if a request is active.
*/
  public boolean isRunning() { return startingFlag || runState != 116; }

/**
===== setRunAction

*/
  public void setRunAction(int runAction) { this.runAction = runAction; }

/**
===== getRunAction

@return The action that is being run.
*/
 public int getRunAction() { return runAction; }

/**
===== getRunState

This method can be invoked while another thread is processing to get an update as to the status of the request.

@return The current state of this operation.
*/
  public int getRunState() { return runState; }
  
/**
===== getRC

@return The return code from the command.
*/
  public int getRC() { return runRC; }
 
/**
===== getSendDict

@return The send TQdataDict object.
*/
  public TQdataDict getSendDict() { return sendDict; }

/**
===== getReceiveDict

@return The receive TQdataDict object.
*/
  public TQdataDict getReceiveDict() { return receiveDict; }


/**
===== getServerUploadList

@return The list of files that will be uploaded to the server.
*/
  public TQfileList getServerUploadList() { return uploadList; }

/**
===== getClientDownloadList

@return The requested list of files that will be downloaded to the client.
*/
  public TQfileList getClientDownloadList() { return downloadList; }

/**
===== getServerDownloadList

@return The list of files that are being downloaded from the server.
*/
  public TQfileList getServerDownloadList() { return receiveDict.getDlList(); }


/**
===== setUpdateOptions 

@param retryCount The number of retries to perform if a recoverable error is encountered.  The default is zero. 
@param retryWaitTime The number of seconds to wait between retries.  The default value is zero.
@param readTimeout If the server fails to respond within this number of seconds, the socket read times out.  The default value is zero, in which case reads never time out.
*/
  public void setUpdateOptions (int retryCount, int retryWaitTime, int readTimeout) { 
    this.retryCount = retryCount;
    this.retryWaitTime = retryWaitTime;
    this.readTimeout = readTimeout; 
  }

/**
===== setUserID

@param userID The user ID to send to the server.
*/
  public void setUserID (String userID) { this.userID = userID; }

/**
 * Specifies encryption logic for use with the data dictionaries.
 *
 * @param dictSigner Encryption object to use, and/or null if information in dictionaries is unencrypted.
 */
  public void setSigner (TQsecureSignerExtension dictSigner) {
    this.dictSigner = dictSigner;
    doSecureExchange = this.dictSigner != null && this.dictSigner.doSecureExchange();
  }

/**
 * Method invoked to allow application to monitor synchronization events.
 *
 * @param runState A state variable that returns information about how far along the processing is.
 * @param val Auxiliary data about the processing, for example the return code when the state returns to inactive (116), the index into the request list while scanning (114), or the retry number (117).
 */
  public abstract void monitor(int runState, long val);

  ////////////////////////////////////////////////////////////////////////////////
  //// Member Variables and Methods not exposed via Javadoc API ///////////////////
  ////////////////////////////////////////////////////////////////////////////////

  private TQfamily theFamily = null;
  /**
   * Random start, so session IDs differ between processes.
   */
  private static long sessionSeed = new java.security.SecureRandom().nextLong();

  // Connection whose signer, session, server URL and retry options are shared by this instance
  public TQconnection baseConn = this;
  public boolean isSerranoBase = false;


  // Flag that is set if the secure exchange option is in effect
  public boolean doSecureExchange = false;

  // runRC - Run return code
  // runState - Current state of the connection
  // runAction - The action being run
  private boolean isNewSession = true;
  private java.net.Socket socketConnection = null;
  private TQclientStream theStream;
  private String reqSignatures = "";
  private int runRC = 100, runState = 116, runAction = 0;
  private volatile boolean startingFlag = false, cancelFlag = false;

  private int retryCount = 0, retryWaitTime = 0, readTimeout = 0;
  private TQfile currentItem = new TQfile("", "");
  private boolean checkForDups = true;

  // The miniDict dictionary is used for minimal interaction with the server.
  private TQsecureSignerExtension dictSigner = null;
  private String userID = "";
  private TQdataDict miniDict 		= new TQdataDict();

  // The following dictionaries are used once and passed around
  private TQdataDict sendDict 		= new TQdataDict();
  private TQdataDict receiveDict 	= new TQdataDict();

  // The following lists are used once and passed around
  private TQfileList downloadList	= new TQfileList();
  private TQfileList uploadList		= new TQfileList();

  // Server and session information kept across sessions
  private String serverURL = null, sessionID = null, serverPath = "";

  // Information about the signed PKI exchange used to secure the files on the server exchanged between clients
  private String se_sendToID = null;
  private String se_ToCode = null, se_ToPK = null, se_ToESK = null;
  private DictItem se_SymKeys = new DictItem("","");


/**
===== TQconnection.run

Run the requested action.
*/
  public void run() {
    // Cleared first so isRunning() reflects runState from here on. start() sets it before the
    // thread exists so that a second start() cannot slip in during that gap.
    startingFlag = false;
    // Guards a direct run() call while another request is active. run(int) and start(int) check
    // isRunning() themselves.
    if (runState != 116) return;

    runState = 110;
    boolean isBase = (this == baseConn);
    boolean hasUploads = uploadList.getItemCount() > 0;
    boolean hasDLMask = sendDict.getDownloadMask().length() > 0;
    // A derived connection only sends its upload message after an earlier failed run, when runRC
    // was not 100 on entry. This must be computed before runRC is reset below.
    boolean uploadMsg = hasUploads && (isBase || runRC != 100 && !isBase);
    boolean updateValidate = runAction == 2;
    boolean updateReports = runAction == 3;
    boolean updateDL = runAction == 1;
    boolean reportAction = updateValidate || updateDL;
    boolean doUpload, doDownload;

    runRC = 100;
    isNewSession = isBase;
    // The signer is always taken from baseConn, so secure exchange follows the base connection's
    // setting.
    setSigner(baseConn.dictSigner);	// Assure signer is picked up if it was set after connection was created

    if (TQconstants.useNetscapePriviledgeMgr) PrivilegeManager.enablePrivilege("UniversalFileAccess");

    monitor(runState, 0);
    runRC = theFamily.validate();

    // A new session needs its file lists prepared first
    if (isNewSession && runRC == 100) runRC = prepareRequest();

    // If an error occurred during initialization, don't create a TCP/IP connection
    boolean updateComplete = runRC != 100;


    if (updateValidate || updateReports || updateDL) {
      int retryCount = 0;
      boolean doSecureExchange = isBase && this.doSecureExchange;


      while (!updateComplete) {
        // Secure uploads need a recipient from se_getRecipientKey(). Without one the run fails
        // with 158 before connecting.
        if (doSecureExchange && hasUploads && se_sendToID == null) runRC = 158;

        synchronized (theFamily) {
          runState = 111;
          monitor(runState, 0);
          if (runRC == 100 && !cancelFlag) runRC = connect();
        }

        boolean cacheUpdates = isSerranoBase && updateReports;
        boolean realConn = isBase && !isSerranoBase;
        boolean updateDelete = retryCount > 0;
        // The mask/upload phase sends its request and then disconnects. It is skipped for action 1
        // (updateDL).
        boolean doSendMask = (isSerranoBase || hasDLMask || uploadMsg) && !updateDL;
        boolean doSendReq = !cacheUpdates;
        boolean resendRequest = true;
        boolean sendCDReport = realConn || isSerranoBase && reportAction;


        // Send the request (download) list and then disconnect
        if (runRC == 100 && !cancelFlag && doSendMask) {
          TQfileList requestList = sendDict.getRequestList();
          int count = requestList.getItemCount();
          // For report actions without a download mask the dictionary carries rc 100 itself. The
          // separate completion report is then suppressed so the server does not get two.
          if (reportAction && !hasDLMask) { getSendDict().setRC(100); sendCDReport = false; }
          updateRequest(sendDict, doSecureExchange && hasUploads);
          runRC = theStream.sendFiles(resendRequest, false, 2);
          disconnect();

          // The request must be sent again if uploads or downloads remain or the request list changed
          doUpload = !isSerranoBase && updateReports && uploadList.getSize(false) > 0;
          // Compare count with the size after sendFiles: if the server added entries to the
          // request list, the request must be sent again on a fresh connection.
          resendRequest = doUpload || count != requestList.getItemCount() ||
            realConn && updateReports && downloadList.getSize(false) > 0;
          doSendReq = doSendReq || resendRequest;

          // After a successful first exchange the next send on this session is no longer a new
          // session.
          isNewSession = isNewSession && runRC != 100;
          hasDLMask = false;

          if (runRC == 100 && resendRequest) {
            synchronized (theFamily) { runRC = connect(); }
          }
        }

        if (runRC == 100 && !cancelFlag && hasUploads) {
          runState = 112;
          monitor(runState, 0);
        }

        // Send the request and upload lists
        if (runRC == 100 && !cancelFlag && doSendReq) {
          if (reportAction && resendRequest) { getSendDict().setRC(100); sendCDReport = false; }
          if (resendRequest) updateRequest(sendDict, false);

          runRC = theStream.sendFiles(resendRequest, hasUploads, runAction);
        }


        // Read file updates from server and store in downloadList
        doDownload = downloadList.getItemCount() > 0 && !updateDL;
        if (doSecureExchange && doDownload && runRC == 100 && !cancelFlag && updateReports) runRC = se_loadSymKeys();
        if (runRC == 100 && !cancelFlag && doDownload) {
          runState = 113;
          monitor(runState, 0);
          if (!cancelFlag && !cacheUpdates) runRC = theStream.receiveFiles(updateReports && !isSerranoBase);
        }


        // Cleanup
        isNewSession = false;
        disconnect();
        sendDict.removeDict("rc");
        if (cancelFlag) runRC = 141;

        // On the first pass, or after 131/153, retryCount becomes 1. The counter then counts real
        // retries against baseConn.retryCount.
        if (runRC == 131 || runRC == 153 || retryCount == 0) {
          retryCount = 1;
          uploadMsg = hasUploads;
        }
        // Retry on recoverable errors, waiting retryWaitTime seconds unless cancelled
        if ((runRC == 131 || runRC == 130 || runRC == 137 || 
            runRC == 138 || runRC == 153 && isBase) &&
            retryCount <= baseConn.retryCount && (!isBase || updateDelete || runRC == 131)) {
          monitor(117, retryCount);
          // 153 on the base connection restarts with a new session so fresh session credentials
          // are sent.
          isNewSession = isBase && runRC == 153;
          runRC = 100;
          // The wait runs in one-second steps so a cancel ends it within about a second. An
          // interrupt is ignored.
          for (int i = 0; !updateComplete && i<baseConn.retryWaitTime; i++) {
            updateComplete = cancelFlag;
            try { Thread.sleep(1000); } catch (Exception e) { }
          }
        }
        else {
          updateComplete = true;
          // The final code is reported to the server only for success, cancel (141) and
          // 135/136/154. A cancel is always reported as 141.
          if (sendCDReport && (runRC == 100 || runRC == 141 ||
              runRC == 136 || runRC == 135 || runRC == 154))
            sendRC(cancelFlag ? 141 : runRC, null);
        }
        retryCount++;
      }
    }

    if (cancelFlag) runRC = 141;

    // Family changes are saved whenever files were requested or uploaded, even after an error. A
    // failed save overrides the result with 124.
    if (sendDict.getRequestList().getItemCount() > 0 || sendDict.getUlList().getItemCount() > 0) {
      if (!theFamily.saveFamilyChanges(isBase)) runRC = 124;
    }

    // These resets must come before runState returns to 116, because isRunning() turns false then
    // and a new request may start.
    isNewSession = true;
    cancelFlag = false;
    runState = 116;
    monitor(runState, runRC);
  }
  


/**
===== TQconnection.prepareRequest

Prepare the file lists for a new session.
*/
  private final int prepareRequest() {
    int r = 100;


    // Initialize file lists
    String familyDir = theFamily.getFamilyDir();
    TQfileList theList = sendDict.getRequestList();

    downloadList.removeAllItems();
    uploadList.setFileArray(null);

    // For action 0 the requested downloads become the expected download list. For action 1 nothing
    // is uploaded.
    if (runAction == 0) downloadList.replace(theList);
    else if (runAction == 1) clearUploadList();

    // Compute hashes of upload files that have changed
    for (int i=0; r == 100 && i<uploadList.getItemCount(); i++) {
      currentItem = uploadList.getFileItem(i);
      // Hashes are recomputed only for stale files. A failure is 141 if it came from a cancel,
      // otherwise 134, and either stops the loop.
      if (!currentItem.isHashUpToDate(new File(currentItem.getFullName(familyDir))) && !currentItem.createHash(familyDir, true)) r = cancelFlag ? 141 : 134;
    }


    // Update the file information of the requested downloads
    for (int i=0; r == 100 && runAction != 1 && i<theList.getItemCount(); i++) {
      currentItem = theList.getFileItem(i);
      final int tqState = currentItem.getState();

      // Block information is dropped for files in state 2 unless this connection is a Serrano
      // base.
      if (!isSerranoBase && tqState == 2 && currentItem.getIval("blockSize") > 0) currentItem.removeBlockInfo();
      if (runAction == 0) monitor(114, i);

      currentItem.updateFileInfo(familyDir);

      // Remove empty local files from the family file list
      if (runAction == 0 && currentItem.getState() != 4 && currentItem.getActualSize(familyDir) == 0)
        theFamily.getFileList().removeItem(currentItem.getVal());


      // Intercept processing if cancel was requested
      if (cancelFlag) r = 141;
    }

    return r;
  }


/**
===== TQconnection.cancel

Cancel the in-process operation.
*/
  public void cancel(boolean wait) { 
    cancelFlag = true; 
    // Set on the current item so a long hash or file operation can stop early.
    currentItem.quitting = true; 
    theStream.cancel(); 
    disconnect();

    // Wait with growing pauses until the run has ended
    int i = 20;
    // Polls with pauses of 40, 60, 80 ms and so on until run() ends; this never returns if the run
    // never reaches 116.
    while (wait && runState != 116) {
      try { Thread.sleep(i += 20); } catch (Exception e) { }
      TQconstants.debug((short) 2,"Info1(TQconnection): Wait for cancel runState=" + runState);
    }

    // Without waiting, the flag stays set while a run is still active so that run() can see it;
    // run() clears it on exit.
    if (wait || runState == 116) cancelFlag = false; 
  }

/**
===== TQconnection.sendRC

Send a return code to the server.

@param rc Return code from operation.
@param file The file being processed at the time of the error.
*/
  public void sendRC(int rc, String file) {
    synchronized (theFamily) {
      miniDict.setRC(rc);
      if (file != null) miniDict.setVal("file", file);
      // Forces miniRun to reuse the current session and leave runState alone, and the sync on the
      // family keeps it from overlapping a running request's connect.
      isNewSession = false;
      miniRun(true, true);
      isNewSession = true;
    }
  }

/**
===== TQconnection.testConnection

Connect to the server without sending a task request.

@return 100 if successful.
*/
  public int testConnection() {
    int rc = miniRun(false, true);
    // 150 from a bare connection test without a request counts as success.
    if (rc == 150) rc = 100;
    return rc;
  }

  private final int miniRun(boolean sendRequest, boolean forceDisconnect) {
    // A standalone mini request is refused with 130 while a full request is running, because both
    // would share the stream.
    if (isNewSession && isRunning()) return 130;
    if (sendRequest) updateRequest(miniDict, false);
    if (isNewSession) runState = 111;

    int rc = connect();
    if (rc == 100) rc = theStream.miniReq();

    // The dictionary is kept when the caller still needs the server's reply, as se_listKeys and
    // se_getRecipientKey read it afterwards.
    if (forceDisconnect) miniDict.removeAllItems();
    disconnect();
    if (isNewSession) runState = 116;
    return rc;
  }

/**
===== TQconnection.connect

Creates a socket over which information will be sent or received.

@return 100 if successful.
*/
  private final int connect() { 
    int connectType;
    int rc = 100;
    TQfamilyList familyList = theFamily.getParent();
    connectType = familyList.getConnectType();

    // Request socket permission when running under the Netscape privilege manager
    if (TQconstants.useNetscapePriviledgeMgr) PrivilegeManager.enablePrivilege("UniversalConnect");

    // Target server host and port
    String serverName = null;
    int port = 0;

    // Only a new session refreshes serverURL from the family. The URL actually used is always
    // baseConn.serverURL, so a derived connection follows its base.
    if (isNewSession) serverURL = theFamily.getServerURL();
    try {
      java.net.URL server = new java.net.URL(baseConn.serverURL);
      serverName = server.getHost();
      port = server.getPort();
      // URL.getPort() returns -1 when no port is given; 80 is assumed then.
      if (port <= 0) port = 80;
    }
    catch (java.net.MalformedURLException e) {
      TQconstants.debug((short) 1,"Error2(TQconnection): " + e);
      rc = 130;
    }

    // Create the TCP connection, directly or through a proxy or SOCKS server
    if (rc == 100) {
      String name = serverName;
      int p = port;
      // rc is preset to the code that should be reported if the socket cannot be created: 130
      // direct, 137 proxy, 138 SOCKS. run() retries on all three. A connect type outside 0..2
      // leaves rc at 100 and connects directly.
      if (connectType == 0) rc = 130;
      else if (connectType == 1) { rc = 137; name = familyList.getProxyName(); p = familyList.getProxyPort(); }
      else if (connectType == 2) { rc = 138; name = familyList.getSocksName(); p = familyList.getSocksPort(); }
      try {
        socketConnection = new Socket(name, p);
        // readTimeout is in seconds and setSoTimeout takes milliseconds; 0 means reads never time
        // out. The base connection's value is used, so derived connections share its options.
        socketConnection.setSoTimeout(baseConn.readTimeout * 1000); 
        socketConnection.setTcpNoDelay(true);
	// For SOCKS the socket reaches the SOCKS server, and the real host and port are negotiated
	// over it. The target name is passed, not resolved locally.
	if (connectType == 2) rc = socksConnect(serverName, port); else rc = 100;
      }
      catch (Exception e) { 
        TQconstants.debug((short) 1,"Error3(TQconnection): " + e); 
      }
    }

    // Initialize the stream on the new socket
    if (rc == 100) rc = theStream.init(socketConnection, dictSigner, baseConn.serverURL, baseConn.se_SymKeys);

    return rc;
  }

/**
===== TQconnection.socksConnect

@param serverName Name of server to connect to.
@param port Port of target server to connect to.
@return 100 if successful.
*/
  private final int socksConnect(String serverName, int port) {
    int rc = 100;
    int errStep = 0;
    OutputStream out = null;
    InputStream in = null;


    // Obtain input and output streams
    try {
      out = socketConnection.getOutputStream();
      in = socketConnection.getInputStream();

      // Send a SOCKS5 greeting message and determine whether the server is compatible
      byte[] request = new byte[] { 0x05, 0x01, 0x00 };
      out.write(request, 0, request.length);
      // Both reads are always evaluated unless the first fails, so a server that answers with a
      // non-zero method (authentication required) is rejected here.
      if (in.read() != 0x05 || in.read() != 0x00) { rc = 138; errStep = 1; }
    }
    catch (IOException e) { rc = 138; errStep = 2; }

    // Send information about the host to which we are to connect
    if (rc == 100) {
      // SOCKS5 CONNECT by domain name: 4 header bytes, 1 length byte, the name, then 2 port bytes.
      // For "host.example" (12 chars) on port 8080 that is 7+12 = 19 bytes, with the port written
      // as 31, 144.
      int reqLen = 7+serverName.length(), pos = 4;
      byte[] request = new byte[reqLen];
      request[0] = 0x05;
      request[1] = 0x01;
      request[2] = 0x00;
      request[3] = 0x03;

      // The length prefix is one byte and each char is cast to a byte, so a name longer than 255
      // chars or with non-ASCII chars is truncated in the length or the content.
      request[pos] = (byte) serverName.length(); pos++;
      for (int i=0; i<serverName.length(); i++) {
        request[pos+i] = (byte) serverName.charAt(i);
      }

      // Port in network byte order: 8080 / 256 = 31 high byte, 8080 % 256 = 144 low byte.
      request[reqLen-2] = (byte) (port / 256);
      request[reqLen-1] = (byte) (port % 256);
      try { out.write(request, 0, request.length); } catch (IOException e) { }

      // Verify that a connection has been made
      int sz = 10, aType = -1;
      for (int i=0; rc == 100 && i<sz; i++) {
        int b = -1;
        try { b = in.read(); } catch (IOException e) { rc = 138; errStep = 3; }
        // Byte 0 must be the version 5 and byte 1 the status 0. A non-zero status is reported as
        // 130 instead of 138, so it goes down the same retry path as a plain connection failure.
        if (b == -1 || i == 0 && b != 0x05) 
          { rc = 138; errStep = 4; }
        else if (i == 1 && b != 0x00) { rc = 130; errStep = 5; }
        else if (i == 3) aType = b;
        else if (i == 4 && aType == 3) sz = 7+b;
      }
    }

    // Log the step at which the SOCKS negotiation failed
    if (errStep > 0) TQconstants.debug((short) 1,"Error4(TQconnection): Error (" + errStep + ") from socks connection");
    return rc; 
  }

/**
===== TQconnection.disconnect

Closes the socket.
*/
  private final void disconnect() {
    // Quick unsynchronized check; the check is repeated under the lock because cancel() may call
    // this from another thread.
    if (socketConnection == null) return;

    synchronized (theFamily) {
      if (socketConnection != null) { 
        try { socketConnection.close(); } catch (IOException e) { }  
        socketConnection = null;  
      }
    }
  }



/**
===== TQconnection.updateRequest

Fills the given dictionary with the session, user and client location information.

@param theDict The dictionary to update.
@param includeKeys If true, include the signed PKI information in the dictionary.
*/

  private final void updateRequest(TQdataDict theDict, boolean includeKeys) {
    String fullEID = null, encodedUID = null;
    theDict.setNewSessionFlag(isNewSession);
    
    if (isNewSession) {
      // Encode information about user for authentication purposes
      String theID = String.valueOf(sessionSeed++);
      sessionID = theID;
      fullEID = userID;

      encodedUID = fullEID;
      if (dictSigner != null) {
        // The session ID is encoded with an empty init, and then the ID itself seeds encoding of
        // the user ID.
        dictSigner.init("");
        sessionID = dictSigner.encode(theID);

        dictSigner.init(theID);
        encodedUID = dictSigner.encode(fullEID);

        theDict.setEID(dictSigner.getID());

        if (includeKeys) {
          theDict.setVal("se_toID", dictSigner.encode(se_sendToID));
          theDict.setVal("se_toCode", se_ToCode);
          theDict.setVal("se_toESK", se_ToESK);
        }
      }

      theDict.setUID(encodedUID);
      // If no signer is set, the signature list is sent as plain text.
      if (reqSignatures.length() > 0) theDict.setSignatureList(dictSigner == null ? reqSignatures : dictSigner.encode(reqSignatures));
    }

    // Always send the session ID
    theDict.setSID(baseConn.sessionID);

    // Identify the client location (applet document base or current directory)
    String au = null;
    // The applet reference is used only while the applet is active. Otherwise the absolute path of
    // the current directory serves as the client location.
    if (theAU != null && ((TQapplet) theAU).isActive()) {
      au = ((TQapplet) theAU).getDocumentBase().toString();
    }
    if (au == null) {
      File aFile = new File(".");
      au = "file://" + aFile.getAbsolutePath();
    }
    if (dictSigner != null) au = dictSigner.encode(au);
    theDict.setVal("au", au);
  }


/**
===== TQconnection.se_loadSymKeys

@return 100 if successful, 157 if the symmetric key for a downloaded file could not be generated.
*/
  private final int se_loadSymKeys() {
    int r = 100;
    se_SymKeys.removeAllItems();

    // For each file to download
    for (int i=0; r == 100 && i<downloadList.getItemCount(); i++) {
      TQfile f = downloadList.getFileItem(i);

      // Ignore files that are not a part of the key exchange
      if (f.checkForDownload(true)) {
        String code = f.getVal("toCode");
        String kt = f.getVal("toESK");
        DictItem subDict = null;

        // Keys are cached by encrypted key, so each is generated only once
        subDict = se_SymKeys.getDict(kt);
        byte[] keyVal = null;
        if (subDict.getVal().length() == 0) {
          keyVal = se_genSKey(code, kt);
          if (keyVal != null) subDict.setVal(TQcommonHLS2.bytes2hex(keyVal));
        }

        // Any file in the exchange without a key fails the whole load with 157, and the loop
        // stops.
        if (subDict.getVal().length() == 0) { r = 157; TQconstants.debug((short) 1,"Error5(TQconnection): se_genSKey() returns null for code=" + code + " file=" + f.getVal()); }
      }
    }

    return r;
  }

/**
===== TQconnection.se_registerKey

Store the PKI information for the signer of this session on the server.

@param signID A description of who is being registered.
@param publicPK The public key to register.
@return 100 if successful, 157 if secure exchange is not in effect.
@see #se_removeKey(java.lang.String)
*/
  public int se_registerKey(String signID, String publicPK) {
    // se_PK is encoded with the signer, so this requires secure exchange, which implies a signer.
    if (!doSecureExchange) return 157;
    synchronized (theFamily) {
      miniDict.setRC(100);
      miniDict.setAction(11);
      updateRequest(miniDict, false);
      miniDict.setVal("se_code", signID);
      miniDict.setVal("se_PK", dictSigner.encode(publicPK));

      int rc = miniRun(false, true);
      return rc;
    }
  }

/**
===== TQconnection.se_removeKey

Remove the PKI information about this session from the server.

@param signID A description of who is being removed.
@return 100 if successful.
@see #se_registerKey(java.lang.String,java.lang.String)
*/
  public int se_removeKey(String signID) {
    synchronized (theFamily) {
      miniDict.setRC(100);
      miniDict.setAction(12);
      miniDict.setVal("se_code", signID);

      int rc = miniRun(true, true);
      return rc;
    }
  }

/**
===== TQconnection.se_listKeys

Obtain a list of the codes on the server that represent public keys.

@param theDict The dictionary item to populate with a list of the codes that are loaded on the server for this user.
@return 100 if successful.
*/
  public int se_listKeys(DictItem theDict) {
    synchronized (theFamily) {
      miniDict.setRC(100);
      miniDict.setAction(13);

      int rc = miniRun(true, false);
      theDict.replace(miniDict.getList("code"));
      miniDict.removeAllItems();
      return rc;
    }
  }

/**
===== TQconnection.se_getRecipientKey

Obtain the public key of the file recipient from the server and generate the encrypted content key for it.

@param sendToID The name of the user whose key should be used to encrypt the file.
@return 100 if successful, 157 if secure exchange is not in effect or the key could not be generated.
@see #se_registerKey(java.lang.String,java.lang.String)
*/
  public int se_getRecipientKey(String sendToID) {
    if (!doSecureExchange) return 157;
    synchronized (theFamily) {
      miniDict.setRC(100);
      miniDict.setAction(14);
      // The recipient is recorded before the request. It is cleared on any failure, so later
      // secure uploads fail with 158 instead of using stale keys.
      se_sendToID = sendToID;
      updateRequest(miniDict, false);
      miniDict.setVal("se_toID", dictSigner.encode(sendToID));

      int rc = miniRun(false, false);
      if (rc == 100) {
        String PK = dictSigner.decode(miniDict.getVal("se_PK"));
        String item;

        se_ToCode = miniDict.getVal("se_code");
        se_ToPK = PK;

        // The signer's content key is encrypted for the recipient by the subclass. This base class
        // returns null, so it always yields 157.
        item = se_genESKey(dictSigner.setContentKey(null), PK);
        if (item == null) {
          rc = 157;
          se_sendToID = null;
          TQconstants.debug((short) 1,"Error6(TQconnection): se_genESKey() returns null");
        }
        else se_ToESK = item;
      }
      else se_sendToID = null;

      miniDict.removeAllItems();
      return rc;
    }
  }

/**
===== TQconnection.se_genESKey

Generates the encrypted symmetric key for a recipient; subclasses supply the implementation.

@return null in this base class.
*/
  public String se_genESKey(byte[] contentKey, String publicKey) { return null; }

/**
===== TQconnection.se_genSKey

Generates the symmetric key for a downloaded file; subclasses supply the implementation.

@return null in this base class.
*/
  public byte[] se_genSKey(String code, String encryptedKey) { return null; }


}
