package com.ibm.tequila.serrano;

import com.ibm.tequila.api.TQconnection;
import com.ibm.tequila.api.TQfamily;
import com.ibm.tequila.common.TQconstants;
import com.ibm.tequila.common.TQfile;

import java.io.FileOutputStream;
import java.util.Vector;

import netscape.security.PrivilegeManager;

/**
 * Base class for multi-threaded TQ file connections that transfer files in blocks.
 */
public abstract class TQmultiConnection extends TQconnection {
    /** log file name of full path **/
    public String logFile = null;
    /** true if logging enabled **/
    public boolean bSaveLog = false;
    /** true if log to System.out (instead of file) **/
    public boolean bSysOut = false;
    /** output stream for logging **/
    public FileOutputStream logOut = null;
    /** file transfer start time **/
    private long startTime;
    /** current return code of overall process **/
    private int runRC = 100;
    /** current state of overall process **/
    private int runState = 116;
    /** index of the file whose blocks are currently being started **/
    private int currentFileInx = 0;
    /** index of next file with active transfer in blocks **/
    private int nextActiveInx = 0;
    /** number of threads currently running **/
    private int threadCount = 0;
    /** current thread limit when adjusted automatically **/
    protected int dynamicThreadLimit = 2;
    /** maximum thread limit (rounded to a power of 2 when dynamic) **/
    private int maxThreadLimit = 1;
    /** minimum block size **/
    private int minBlockSize = -1;
    /** maximum block size **/
    private int maxBlockSize = -1;
    /** list of individual thread transfer objects **/
    private Vector threadList = new Vector();
    /** list of files transferred in the current direction **/
    private TQblockManager[] activeList = null;
    // upload and download are active in succession
    /** list of files to upload **/
    private TQblockManager[] uploadList = null;
    /** list of files to download **/
    private TQblockManager[] downloadList = null;
    /** active file manager while transfering one file in blocks **/
    private TQblockManager activeBlkMgr = null;
    /** count of recent retry errors **/
    private int retryErrorCount;
    /** total bytes transferred since last update (all threads) **/
    private long bytesTransfered = 0;
    /** time of last progress notification **/
    private long lastNotifyTime = 0;
    /** passed to the block managers to force the new block size **/
    private boolean forceNewSize = false;
    /** to end wait if completed earlier than timeout **/
    private boolean allDone = false;
    /** file in error **/
    public String errorFile = null;
    /** if > 0, fixed thread limit (no dynamic adjustment) **/
    protected int lockedThreadLimit = 0;
    /** accumulated measuring time, negative right after a thread count change **/
    protected long threadChangeTime;
    /** time of transfer update, similar to lastTime, but set for current transfer **/
    protected long transferTime;
    /** previous time of transfer update **/
    private long lastTime = 0;
    /** current computed transfer rate by TQ as a whole **/
    protected long currentRate;
    /** initial target thread level, 0 if none is established yet **/
    private int targetThreadLimit = 0;
    /** exponentially-averaged byte count **/
    protected long avgBytesN;
    /** exponentially-averaged time count **/
    protected long avgTimeN;
    /** bytes accumulated in the current measuring interval **/
    private long dataBytes;
    /** start time of the current measuring interval **/
    private long dataTime;
    /** time after which an unchanged thread level is considered stagnant **/
    private long stagnantWait = 180000;
    /** time when the stagnant level was detected **/
    private long stagnantTime;
    /** thread level found stagnant, -1 if none **/
    private int stagnantLevel = -1;
    /** index of the highest thread level in use **/
    private int threadLevelMax;
    private int[] threadLevels;
    /** level to which newer rates are compared (based on level changed from) **/
    private int hysteresis = -1;
    /** number of fast reads, shortens the allowed gap between reads of one measuring interval **/
    private int nFastReads = 20;
    /** rate measured at the current thread level, -1 if not set **/
    private long setRate = -1;
    /** accumulate single-thread rates **/
    protected long sumSingleRates = 0;
    /** number of single thread rates accumulated **/
    protected long numRates = 0;
    /** thread count used for rate measurement, 0 if not measuring **/
    protected int rcvCount = 0;
    /** last time when slow threads were checked **/
    private long slowCheckTime = 0;
    /** exponentially-averaged thread count **/
    private long avgThreadsN = 0;
    /** accumulated reads, for average number of threads in use **/
    private long readsN = 0;
    private long totalTransfered = 0;
    private long totalBytes = 0;
    protected int turboAvg;
    protected boolean dynamicsOn = false;
    /** block counter used when tuning the thread level **/
    protected int numBlocks = 0;
    /** last time of a retry**/
    private long lastRetryTime = 0;
    // thread limit to restore after retry errors
    private int retryThreadLevel = 0;
    protected long reduceThreadTime = 0;

    static String copyright() {
        return "\r\n\r\nLicensed Materials - Property of Example Holdings\r\nPackage: com.ibm.tequila\r\n(C) Copyright Example Holdings 1998 2005. All Rights Reserved.\r\nUS Government Users Restricted Rights - Use, duplication or\r\ndisclosure restricted by GSA ADP Schedule Contract with Example Holdings.\r\n\r\n";
    }

    public int getRunState() {
        if (runState == 112 || runState == 113)
            return runState; // upload or download in progress
        return super.getRunState();
    }

    public int getRC() {
        return runRC;
    }

    public boolean isRunning() {
        return (super.isRunning() || runState != 116);
    }

    public void setBlockSize(int minimum, int maximum, boolean force) {
        minBlockSize = minimum;
        maxBlockSize = maximum;
        forceNewSize = force;
    }

    /**
     * Resets the averaged transfer values and computes the block size for the current transfer list
     */
    public int getBlockSize() {
        // Reset all averaged values
        avgBytesN = avgTimeN = avgThreadsN = readsN = 0;
        targetThreadLimit = 0;
        numBlocks = 0;
        hysteresis = -1;
        startTime = System.currentTimeMillis();
        // Defaults of 1 MiB and 10 MiB apply only when setBlockSize was never called; a zero
        // minimum or a minimum not below the maximum is returned as the fixed size.
        if (minBlockSize == -1) {
            minBlockSize = 1048576;
            maxBlockSize = 10485760;
        }
        else if (minBlockSize == 0 || minBlockSize >= maxBlockSize) {
            return minBlockSize;
        }
        long totalSize;
        // Upload state sizes the server upload list, anything else the client download list.
        if (super.getRunState() == 112) { // count segmented file size, if any
            totalSize = super.getServerUploadList().getSize(true);
        }
        else {
            totalSize = super.getClientDownloadList().getSize(true);
        }

        int threadWindow, minThreadWindow;

        // Example with the 1 MiB / 10 MiB defaults and maxThreadLimit 8: 100 MiB gives
        // threadWindow 10, maxThreads 8 + 8 * 1 = 16, perThread 6553600, extraSpace 15.8, block
        // 6635520 (3240 * 2048).
        threadWindow = (int)(totalSize / maxBlockSize);
        minThreadWindow = (int)(totalSize / minBlockSize);
        int maxThreads = maxThreadLimit;
        long newBlockSize = 0;
        // Two minimum blocks or less gives maxThreads 0 and so a returned size of 0.
        if (totalSize <= 2 * minBlockSize) {
            maxThreads = 0; // use minimum size
        }
        else if (threadWindow >= maxThreadLimit) {
            // files larger than window may require extra threads, in multiples of max
            maxThreads += maxThreadLimit * (threadWindow / maxThreadLimit);
        }
        else if (minThreadWindow / maxThreadLimit < maxThreadLimit) {
            // Example: 5 MiB with maxThreadLimit 8 halves 8 to 4, the first count whose minimum
            // blocks fit; the block is then 1378304 bytes.
            while (maxThreads * minBlockSize > totalSize) {
                maxThreads /= 2; // fewer threads to get closer to available file size
            }
        }
        if (maxThreads > 0) {
            long perThread = totalSize / maxThreads;
            // totalSize / perThread is integer division; subtracting 0.2 makes blocks slightly
            // larger than an even split, so maxThreads blocks cover the whole size without a small
            // trailing block (4 * 1378304 >= 5 MiB in the example above).
            float extraSpace = (totalSize / perThread) - 0.2f;
            if (perThread < 4096) {
                newBlockSize = (int)(totalSize / extraSpace);
            }
            else { // round down to a multiple of 2048
                newBlockSize = 2048 * (int)(totalSize / extraSpace / 2048.0f);
            }
        }
        return (int)newBlockSize;
    }

    /**
     * Save flag for dynamic threads, and adjust initial and limit as needed
     * 
     * @param newLimit
     *            maximum number of threads
     * @param dynamic
     *            true to adjust the thread count automatically
     */
    public void setThreadLimit(int newLimit, boolean dynamic) {
        int nextLevel, nextLevelSize;
        maxThreadLimit = newLimit; // limit when locked-in
        dynamicsOn = dynamic;
        if (dynamicsOn && maxThreadLimit > 1) {
            dynamicsOn = true;
            // Dynamic mode needs at least 4 threads so there are enough levels to compare.
            maxThreadLimit = Math.max(maxThreadLimit, 4);
            nextLevel = 1;
            nextLevelSize = 1;

            // Counts powers of two up to the limit; the limit is then rounded down to one.
            // Example: 8 gives levels {1, 1, 2, 3, 4, 6, 8, 12} in an array of 10, the last two
            // entries left 0; 5 rounds down to 4.
            while (nextLevel <= maxThreadLimit) {
                // compute level, simple levels of 2^n
                nextLevelSize += 2;
                nextLevel *= 2;
            }
            nextLevel = nextLevel / 2;
            maxThreadLimit = nextLevel;
            nextLevelSize++;
            
            threadLevels = new int[nextLevelSize];
            nextLevel = 1;
            nextLevelSize = 0;
            while (nextLevel <= maxThreadLimit) {
                // compute level, simple levels of 2^n (at number, and at nth + nth/2)
                threadLevels[nextLevelSize] = nextLevel;
                nextLevelSize++;
                // Each power of two n also gets a level at n + n/2, which for n = 1 repeats 1.
                threadLevels[nextLevelSize] = nextLevel + nextLevel / 2;
                nextLevelSize++;
                nextLevel *= 2;
            }
            dynamicThreadLimit = 2;
            lockedThreadLimit = 0;
        }
        else {
            // A limit of 1 or a fixed limit locks the count; threadLevels is then not rebuilt and
            // level tuning is skipped since lockedThreadLimit is nonzero.
            lockedThreadLimit = maxThreadLimit; // user value
            dynamicThreadLimit = lockedThreadLimit; // deterministic value
        }
        // Only starts a thread while a transfer is in progress and the return code is 100.
        addNewThread();
    } // setThreadLimit()

    /**
     * Runs the transfer, restarting it when a new block size is requested
     */
    public void run() {
        // Idle state is 116; a call while a transfer is active does nothing.
        if (runState != 116)
            return; // already running
        synchronized (this) {
            runState = 110;
            if (TQconstants.useNetscapePriviledgeMgr) {
                PrivilegeManager.enablePrivilege("UniversalFileAccess");
            }
            activeList = null;
            uploadList = null;
            downloadList = null;
            errorFile = null;
            boolean isRestart;
            // Return code 153 reruns the whole transfer so a new block size can be applied.
            do {
                isRestart = false;
                super.run();
                // Dynamic mode always restarts at two threads (or fewer if the maximum is lower).
                if (lockedThreadLimit == 0) { // start with two threads
                    dynamicThreadLimit = Math.min(2, maxThreadLimit);
                }
                else {
                    dynamicThreadLimit = maxThreadLimit;
                }
                if (runRC == 100 && super.getRunAction() == 3) { // last call successful or not started yet
                    // These are static settings and change the values for every connection in the
                    // process.
                    TQconstants.TQ_FILE_MONITOR_INTERVAL = 500;
                    TQconstants.TQ_FILE_BUFFER_SIZE = 32 * 1024;
                    lastNotifyTime = System.currentTimeMillis();
                    if (uploadList != null && uploadList.length > 0) {
                        runState = 112;
                        activeList = uploadList;
                    }
                    else if (downloadList != null && downloadList.length > 0) {
                        runState = 113;
                        activeList = downloadList;
                        // Must happen before nextActiveInx is reset below, while it still points
                        // past the last started upload.
                        if (nextActiveInx > 0 && nextActiveInx <= downloadList.length) {
                            downloadList[nextActiveInx - 1].initHash(activeBlkMgr);
                        }
                    }
                    bytesTransfered = 0;
                    currentFileInx = 0;
                    nextActiveInx = 0;
                    retryErrorCount = 0;
                    if (activeList != null) {
                        addNewThread(); // start first thread
                    }
                    if (threadCount > 0) { // if not, already failed to start
                        // wait for all threads to finish
                        allDone = false;
                        // Woken early by finishThread; otherwise wakes every ping interval and,
                        // while downloading, sends code 140 to keep the server informed.
                        // Interrupts are ignored and the loop only ends when allDone is set.
                        while (!allDone) {
                            try {
                                wait(1000 * TQconstants.TQ_PING_SERVER_INTERVAL);
                                if (!allDone && runState == 113) {
                                    super.sendRC(140, null);
                                }
                            }
                            catch (InterruptedException ex) {
                            };
                        }
                    }
                    // restart on a new block size, or report the result
                    if (runRC == 153) {
                        isRestart = true;
                    }
                    else if (runRC == 100 || runRC == 141
                            || runRC == 136 || runRC == 135 || runRC == 154) {
                        if (errorFile == null && activeBlkMgr != null) {
                            errorFile = activeBlkMgr.getVal();
                        }
                        super.sendRC(runRC, errorFile);
                    } //if/else
                } //if super.run() OK
            } //do
            while (isRestart);
            runState = 116;
            multiMonitor(116, runRC);
        } //synchronized
    }

    // Cancel all threads associated with this process
    public void cancel(boolean forceError) {
        if (activeBlkMgr != null) {
            activeBlkMgr.quitting = true;
        }
        // Set before and after super.cancel so a cancel always ends as 141 unless an error code is
        // already stored.
        if (runRC == 100)
            runRC = 141;

        int i;
        for (i = 0; i < threadList.size(); i++) {
            ((TQblockConnection)threadList.elementAt(i)).cancel(false);
        } // for all threads
        super.cancel(forceError);
        if (runRC == 100)
            runRC = 141;
        // The first pass asks threads to stop; a forced error then cancels them again with the
        // kill flag.
        if (forceError) {
            for (i = 0; i < threadList.size(); i++) {
                ((TQblockConnection)threadList.elementAt(i)).cancel(true); //KILL
            } // for all threads
        }
    } //cancel()

    // monitor messages from main program and sub-threads
    public void monitor(int action, long param2) {
        int newBlockStart;
        switch (action) {
            case 112:
                newBlockStart = getBlockSize();
                targetThreadLimit = 0; // don't force to particular value
                uploadList = new TQblockManager[super.getServerUploadList().getItemCount()];
                for (int i = 0; i < uploadList.length; i++) {
                    TQfile itm = super.getServerUploadList().getFileItem(i);
                    uploadList[i] = new TQblockManager(this, itm, newBlockStart, forceNewSize, true);
                } // for
                super.getServerUploadList().setFileArray(uploadList);
                multiMonitor(112, 0);
                break;
            case 113:
                newBlockStart = getBlockSize();
                downloadList = new TQblockManager[super.getClientDownloadList().getItemCount()];
                for (int i = 0; i < downloadList.length; i++) {
                    TQfile itm = super.getClientDownloadList().getFileItem(i);
                    downloadList[i] = new TQblockManager(this, itm, newBlockStart, forceNewSize, false);
                } // for
                super.getClientDownloadList().setFileArray(downloadList);
                // When downloads follow uploads in the same run, the download start is reported by
                // addNewThread on switching over.
                if (uploadList == null || uploadList.length==0 || super.getRunAction()!=3)
                    multiMonitor(113, 0); // otherwise reported when switching over from upload
                break;
            case 114:
                multiMonitor(114, (int)param2); // file request to sub-connection
                break;
            case 115:
                // Locks on the list currently being transferred, so activeList must be non-null
                // whenever progress arrives; the object locked changes when uploads switch to
                // downloads.
                synchronized (activeList) {
                    bytesTransfered += param2;
                    long currentTime = System.currentTimeMillis();
                    // five minutes after the last retry error, count it down and restore the prior thread limit
                    if (retryThreadLevel > 0 && currentTime - lastRetryTime > 300000) {
                        if (--retryErrorCount < 5) {
                            maxThreadLimit = retryThreadLevel;
                            retryThreadLevel = 0;
                            lockedThreadLimit = 0;
                            retryErrorCount = 0;
                            if (dynamicThreadLimit < maxThreadLimit) {
                                ++dynamicThreadLimit;
                                addNewThread();
                                // Leaves the switch, so this update's bytes stay pending in
                                // bytesTransfered until the next one.
                                break;
                            }
                        }
                    }
                    if (bytesTransfered > 0) {
                        int startCount, startThreads = threadList.size();
                        totalTransfered += param2;
                        transferTime = currentTime;
                        long dLastTime = transferTime - lastTime;
                        if (rcvCount > 0) { // measuring mode
                            if (lockedThreadLimit == 0 && startThreads > 0) {
                                if (transferTime - slowCheckTime > 60000) { // check for slow threads once a minute
                                    if (reduceThreadLimit(dynamicThreadLimit - 1, true))
                                        break;
                                }
                            }
                            // reads close together count toward the current measuring interval
                            if (dLastTime < 2000 + 12000 / nFastReads) {
                                dataBytes += param2;
                                long tDataTime = transferTime - dataTime;
                                // Each read arriving within a second of the interval start widens
                                // nFastReads by 3 and so tightens the gap.
                                nFastReads += (tDataTime < 1000 ? 3 : 0);
                                if (1500L < tDataTime) { // start evaluation
                                    dataTime = transferTime;
                                    // threadChangeTime is set to -2000 after a thread count
                                    // change, so the first 2 seconds of intervals after a change
                                    // are discarded.
                                    threadChangeTime += tDataTime; // to protect measuring window after a thread change
                                    if (threadChangeTime > 0) {
                                        // The measuring thread count can't exceed the threads
                                        // actually created; the thread at index startCount - 1
                                        // keeps the rate for that level.
                                        rcvCount = Math.min(startThreads, rcvCount);
                                        startCount = rcvCount;
                                        TQblockConnection thisThread = (TQblockConnection)(threadList.elementAt(startCount - 1));
                                        boolean firstResult = targetThreadLimit == 0;
                                        boolean setValue = thisThread.measureRate(startCount, dataBytes, tDataTime, transferTime)
                                                || firstResult;
                                        if (setValue && checkNewThreadLimit(firstResult)) {
                                            addNewThread();
                                        }
                                    }
                                    dataBytes = 0;
                                }
                            }
                            else {
                                // The gap was too long: restart the interval, and discard 2
                                // seconds of it when the measuring count differs from the current
                                // limit.
                                threadChangeTime = ((rcvCount != dynamicThreadLimit) ? -2000 : 0);
                                dataTime = transferTime;
                                dataBytes = 0;
                                nFastReads = 1;
                            }
                        } //measuring mode
                        lastTime = transferTime;
                    } //more then just flush command

                    // A zero or negative increment with bytes still pending is a flush and forces
                    // a notification regardless of the interval.
                    boolean lastWriteUpdate = param2 <= 0 && bytesTransfered != 0;
                    if (lastWriteUpdate || currentTime >= lastNotifyTime + TQconstants.TQ_FILE_MULTI_MONITOR_INTERVAL) {
                        if (lastNotifyTime > 0 && bytesTransfered > 0) {
                            avgBytesN = computeExponential(970, avgBytesN, bytesTransfered);
                            // The added 1 keeps avgTimeN above zero for the division below.
                            avgTimeN = 1 + computeExponential(970, avgTimeN, transferTime - lastNotifyTime);
                            // Both averages use the same decay, so this is bytes per millisecond
                            // over the recent notifications.
                            currentRate = avgBytesN / avgTimeN;
                            avgThreadsN = computeExponential(970, avgThreadsN, threadCount);
                            readsN = computeExponential(970, readsN, 1);
                            // Average running threads, rounded: with 4 threads on every read
                            // avgThreadsN is about 4 * readsN and this gives 4.
                            turboAvg = (int)((avgThreadsN + readsN / 2) / readsN);
                        }
                        lastNotifyTime = currentTime;
                        multiMonitor(115, bytesTransfered);
                        bytesTransfered = 0;
                    }
                } //synchronized
                break;
            case 116:
                // The overall result comes from param2; a locked limit left by a slowdown is
                // cleared only in dynamic mode.
                runRC = (int)param2;
                // restore in case last ended in slowdown
                if (dynamicsOn)
                    lockedThreadLimit = 0;
                avgThreadsN = readsN = 0;
                break;
            case 117:
                // A retry more than 5 minutes after the previous one only restarts the clock and
                // is not counted or reported.
                if (transferTime - lastRetryTime > 300000) {
                    // more than 5 minutes since the last retry error
                    lastRetryTime = transferTime;
                    break;
                }
                else {
                    lastRetryTime = transferTime;
                    // From the sixth close retry on, the limit is locked to the measuring thread
                    // count (at least 1); the first time saves the prior maximum in
                    // retryThreadLevel for restoring.
                    if (5 < ++retryErrorCount) {
                        if (retryThreadLevel == 0) {
                            retryThreadLevel = maxThreadLimit;
                        }
                        maxThreadLimit = Math.max(1, rcvCount);
                        lockedThreadLimit = maxThreadLimit;
                    }
                }
                multiMonitor(117, retryErrorCount);
                break;
            default:
                multiMonitor(action, param2);
        } //switch
    } //monitor()

    // *** family member method to be overridden by subclasses
    /**
     * Monitor method to dispatch sub-processing callbacks
     * 
     * @param action
     *            monitor action passed into message
     * @param param2
     *            numeric parameter of the action
     */
    public abstract void multiMonitor(int action, long param2);

    /**
     * Start a new thread for the next available file, if allowed<br>
     * Thread success or failure is returned via 'finishThread'
     */
    protected void addNewThread() {
        if (runState == 112 || runState == 113) { // upload or download in progress
            boolean finished = false;
            while (!finished) {
                // start the next file once the previous one is done
                if (nextActiveInx < activeList.length
                        && (nextActiveInx == 0 || activeList[nextActiveInx - 1].fileDone == true)) {
                    activeBlkMgr = activeList[nextActiveInx];
                    multiMonitor(114, nextActiveInx++);
                }
                else
                    finished = true;
                // when all uploads are done, continue with the download list
                if (runState == 112 && nextActiveInx >= activeList.length
                        && activeList[activeList.length - 1].fileDone == true && downloadList != null
                        && downloadList.length > 0) {
                    finished = false;
                    nextActiveInx = currentFileInx = 0;
                    activeList = downloadList;
                    runState = 113;
                    monitor(115, 0); // flush upload progress
                    multiMonitor(113, 0);
                }
            } //foreach file that needs starting
        } //upload or download

        // threadCount is raised before locking and checked again inside, so callers racing past
        // the first test can't start more than dynamicThreadLimit threads.
        if (threadCount < dynamicThreadLimit && runRC == 100 && runState != 116) {
            threadCount++;
            synchronized (this) {
                TQblockConnection nextThread = null;
                boolean found = false;
                if (threadCount > dynamicThreadLimit) {
                    threadCount--;
                    return;
                }
                // check for next available unused thread
                int inx = 0;
                while (!found && inx < threadList.size()) {
                    TQblockConnection nextItem = (TQblockConnection)threadList.elementAt(inx);
                    // Only an idle thread whose last result was 154 or 141 is restarted; otherwise
                    // a new connection is created, numbered by its position in the list starting
                    // at 1.
                    if (nextItem.isAvailable) {
                        nextThread = nextItem;
                        if (nextThread.getRC() == 154
                                || nextThread.getRC() == 141) { // restart it for the next block
                            found = true;
                            nextItem.isAvailable = false;
                            nextThread.start(3);
                        }
                    } //if available
                    inx++;
                } //foreach
                if (nextThread == null) { // no available connection, so create a new one
                    nextThread = new TQblockConnection(getFamily(), this, threadList.size() + 1);
                    threadList.addElement(nextThread);
                    nextThread.threadSetTime = dataTime;
                }
                while (!found && currentFileInx < activeList.length) {
                    if (activeList[currentFileInx].startNextBlock(nextThread)) {
                        found = true;
                    }
                    else {
                        currentFileInx++;
                    } //if/else
                } //while
                // no more blocks to start: limit threads to those running
                if (!found) {
                    threadCount--;
                    dynamicThreadLimit = threadCount;
                    lockedThreadLimit = threadCount;
                } //if
            } //synchronized
        } //if able to start a new thread
    } // addNewThread()

    // Sub-thread completed processing
    protected void finishThread(int runRC, String fileInError) {
        synchronized (this) {
            threadCount--;
            // Reaching the limit again ends any pending reduction.
            if (threadCount == dynamicThreadLimit) {
                reduceThreadTime = 0;
            }
            if (this.runRC == 100) { // not canceled
                if (runRC != 100 && runRC != 141) {
                    // Return code 154 with other threads still running is treated as a back-off,
                    // not a failure; any other error becomes the overall result and cancels the
                    // rest.
                    if (runRC == 154 && threadCount > 0) {
                        dynamicThreadLimit = threadCount; // back off to the threads still running
                        if (lockedThreadLimit == 0) { // not locked, lower the maximum to the level below
                            threadLevelMax = 0;
                            // Finds the first level above the threads still running and lowers the
                            // maximum to the level before it. Example with levels {1, 1, 2, 3, 4,
                            // 6, 8, 12}: 5 running threads stop at 6 and set the maximum to 4.
                            while (dynamicThreadLimit >= threadLevels[++threadLevelMax]) {
                                setRate = -1;
                            }
                            maxThreadLimit = threadLevels[--threadLevelMax];
                            setRate = -1;
                        }
                    }
                    else {
                        this.runRC = runRC;
                        cancel(false);
                        this.errorFile = fileInError;
                        if (runRC == 136) {
                            // After return code 136 the active file manager is cleared, so run()
                            // reports errorFile as given by the thread.
                            activeBlkMgr = null;
                        }
                    }
                }
                else {
                    addNewThread(); // try again
                }
            } //if thread not canceled
        } //synchronized
        // Runs outside the synchronized block; every finishing thread reaches this check.
        if (threadCount == 0) { // last thread finished
            for (int i = 0; i < threadList.size(); i++) {
                ((TQblockConnection)threadList.elementAt(i)).getThreadsRate(1500L, false);
            }
            if (this.runRC != 100 && this.runRC != 141) {
                cancel(true); // request all threads stop
            }
            // Family changes are saved and pending bytes flushed before the thread list is cleared
            // and the waiting run() is released.
            super.getFamily().saveFamilyChanges(true);
            monitor(115, 0); // flush any data
            threadList.removeAllElements();
            allDone = true;
            try {
                // notify needs this object's monitor; if the caller doesn't hold it, the exception
                // is caught and printed, and run() then ends its wait on the next timeout because
                // allDone is already set.
                this.notify(); // end wait early, when all files are done
            }
            catch (IllegalMonitorStateException imsex) {
                System.out.println("Error1(TQmultiMonitor) " + imsex);
            }
        }
    } //finishThread

    /**
     * Cancels the slowest running thread if it is much slower than the fastest one;
     * unless performUpdate is set, also cancels the threads above the limit with the most bytes
     */
    private final boolean reduceThreadLimit(int limit, boolean performUpdate) {
        // threadStart is how many threads to cancel, the running count above the limit but at
        // least one; rates and inx hold that many threads sorted by blockBytes, largest first.
        int i, j, k, n = 0, threadStart = Math.max(1, threadCount - limit);
        long rates[] = new long[threadStart]; // block bytes of the top threads
        int inx[] = new int[threadStart]; // thread indexes
        long maxRate = 0;
        long minRate = 10000000;
        long rate;
        int slowest = -1;
        int cancelCount = 0;
        long avgRate = (numRates > 0 ? sumSingleRates / numRates : 0);
        for (j = 0; j < threadStart; j++) { // get top n threads by block bytes
            rates[j] = -1;
            inx[j] = 0;
        }
        slowCheckTime = transferTime;
        for (i = 0; i < threadList.size(); i++) {
            TQblockConnection conCheck = (TQblockConnection)threadList.elementAt(i);
            if (conCheck.isRunning()) {
                long blockRate = conCheck.blockBytes - conCheck.startBytes;
                long msec = 1 + transferTime - conCheck.startTime;
                rate = blockRate / msec;
                for (j = 0; j < threadStart; j++) {
                    // only compare threads that transferred enough data
                    if (avgRate > 0 && blockRate > avgRate * 7168) {
                        maxRate = Math.max(maxRate, rate);
                        blockRate = 0;
                        if (rate < minRate) {
                            minRate = rate;
                            slowest = i;
                        }
                    }
                    if (conCheck.blockBytes >= rates[j]) { // push down list
                        for (k = threadStart - 1; k > j; k--) {
                            rates[k] = rates[k - 1];
                            inx[k] = inx[k - 1];
                        }
                        rates[j] = conCheck.blockBytes;
                        inx[j] = i;
                        n++;
                        break;
                    } //if
                } //foreach in list
            } //if running
        } //foreach thread
        threadStart = Math.min(n, threadStart);
        // minRate starts at 10000000 and maxRate at 0, so when no thread qualified this is false
        // and nothing counts as slow.
        boolean cancelSlow = (minRate <= maxRate / 2);
        if (cancelSlow) {
            k = threadStart - 1;
            for (j = 0; j < threadStart; j++) {
                if (slowest == inx[j]) {
                    k = j;
                    break;
                }
            }
            cancelCount++;
            // The slowest thread takes its own slot if it is already among the top threads,
            // otherwise the last slot, so it is always among those cancelled.
            inx[k] = slowest;
        }
        if (performUpdate) {
            // With performUpdate only the slow thread is cancelled (cancelCount is 0 or 1);
            // without it the top threadStart threads by block bytes are cancelled as well.
            threadStart = cancelCount; // cancel only the slow thread
        }
        for (j = 0; j < threadStart; j++) {
            ((TQblockConnection)threadList.elementAt(inx[j])).cancel(false);
        }
        // True only when a slow thread was cancelled, which the caller uses to skip the rest of
        // the progress update.
        return cancelCount > 0;
    } //reduceThreadLimit()

    private final long computeDelta(long prev, long cur, int numThreads) {
        long rate;
        long diff = Math.abs(prev - cur);
        int bias = (numThreads <= 2 ? 8 : 4);
        // A zero previous rate is treated as 1 to avoid dividing by zero.
        long biggest = (0 == prev ? 1 : prev);
        // Positive when cur fell below prev, negative when it rose. The percentage change is
        // capped at bias times the absolute change, and a drop adds a fifth of it. Example with 4
        // threads: prev 100, cur 80 gives min(80, 20) + 4 = 24; prev 80, cur 100 gives -min(80,
        // 25) = -25.
        rate = Math.min(bias * diff, 100 * diff / biggest) * (cur > biggest ? -1 : 1)
                + (biggest > cur ? (biggest - cur) / 5 : 0);
        return rate;
    }

    /**
     * Computes a new dynamic thread limit and sets it.
     * Returns true if the limit was increased.
     */
    private final boolean checkNewThreadLimit(boolean firstResult) {
        if (lockedThreadLimit != 0)
            return false;
        boolean startAdditionalThread;
        int newLimit = Math
                .min(maxThreadLimit, computeThreadLimit(3000, 30, 30, firstResult));
        if (newLimit != dynamicThreadLimit) {
            // The thread at the new level restarts its stagnation clock at the current measuring
            // interval.
            if (newLimit <= threadList.size()) {
                TQblockConnection conCheck = (TQblockConnection)threadList
                        .elementAt(newLimit - 1);
                conCheck.threadSetTime = dataTime;
            }
            startAdditionalThread = newLimit > dynamicThreadLimit;
            if (newLimit < dynamicThreadLimit) {
                dynamicThreadLimit = newLimit;
                // during the first minute cancel the extra threads at once, later remember the time of the reduction
                if (transferTime - startTime < 60000)
                    reduceThreadLimit(newLimit, false);
                else
                    reduceThreadTime = transferTime;
            }
            if (startAdditionalThread) {
                reduceThreadTime = 0;
            }
            dynamicThreadLimit = newLimit;
        } //if
        else {
            startAdditionalThread = false;
        }
        return startAdditionalThread;
    } // checkThreadLimit

    /**
     * Return a new thread limit, based on the rates measured at the thread levels
     * 
     * @param window
     *            averaging window of the receive rate
     * @param level
     *            rate above which three threads are used on the first result
     * @param smallerLevel
     *            second rate above which three threads are used on the first result
     * @param firstResult
     *            true on the first measurement
     * @return new thread limit
     */
    private final int computeThreadLimit(int window, int level, int smallerLevel, boolean firstResult) {
        int retLimit = dynamicThreadLimit;
        int startCount = threadList.size();
        if (startCount < 2)
            return retLimit; // nothing to compare to
        TQblockConnection conCheck = (TQblockConnection)threadList.elementAt(1);
        long receiveRate = conCheck.getThreadsRate(window, true);
        if (!firstResult) {
            int prevLevel = 0;
            long bestRate = 1;
            long topRate = -1;
            long midRate = -1;
            boolean firstPass = true;
            long lowRate = -1;
            boolean recentOK = 60000 > transferTime - startTime;
            int resetLevel = -1;
            int newLimit = dynamicThreadLimit;
            // compare the rates of three adjacent thread levels, from the highest level down
            for (int lvl = threadLevelMax; lvl > 2 && lvl < threadLevels.length; lvl--) {
                int lowLevel = threadLevels[lvl - 2];
                int midLevel = threadLevels[lvl - 1];
                int topLevel = threadLevels[lvl];
                if (startCount < topLevel) {
                    // A pending hysteresis level other than the current limit keeps the current
                    // limit while a level above has no thread yet.
                    if (-1 != hysteresis && hysteresis != dynamicThreadLimit) {
                        return dynamicThreadLimit;
                    }
                    continue;
                }
                boolean canGrow = firstPass && topLevel < maxThreadLimit;
                int firstLevel;
                if (firstPass) {
                    topRate = ((TQblockConnection)threadList.elementAt(topLevel - 1)).getThreadsRate(1500L, recentOK);
                    midRate = ((TQblockConnection)threadList.elementAt(midLevel - 1)).getThreadsRate(1500L, recentOK);
                    if (-1 == topRate) {
                        if (lvl == 3) {
                            newLimit = dynamicThreadLimit;
                            if (dynamicThreadLimit < 3) {
                                long delta = 100;
                                if (-1 != midRate && -1 != lowRate) {
                                    delta = computeDelta(midRate, lowRate, midLevel);
                                }
                                newLimit += delta > 15 ? 1 : 0;
                            }
                            break;
                        }
                        continue;
                    }
                    firstPass = false;
                    firstLevel = topLevel;
                    // At the 8-thread level, a top rate under 2.3 times the receive rate or a
                    // receive rate under 25 caps the maximum at 8.
                    if (8 == topLevel && (10 * topRate / receiveRate < 23 || receiveRate < 25)) {
                        maxThreadLimit = 8;
                    }
                    if (dynamicThreadLimit <= startCount) {
                        if (-1 == setRate) {
                            setRate = ((TQblockConnection)threadList.elementAt(dynamicThreadLimit - 1))
                                    .getThreadsRate(1500L, false);
                        }
                        else {
                            long rate = computeDelta(
                                    ((TQblockConnection)threadList.elementAt(dynamicThreadLimit - 1))
                                            .getThreadsRate(1500L, false),
                                    setRate, dynamicThreadLimit);
                            int jump = 0;
                            // A level kept longer than stagnantWait is treated as stagnant: move
                            // up one level if raised recently and below the maximum, otherwise
                            // down.
                            if (dataTime
                                    - ((TQblockConnection)threadList.elementAt(dynamicThreadLimit - 1)).threadSetTime > stagnantWait) {
                                // level unchanged for too long, try another one
                                stagnantLevel = dynamicThreadLimit;
                                stagnantTime = dataTime;
                                jump = (-1 != hysteresis && dynamicThreadLimit < maxThreadLimit ? 1 : -1);
                            }
                            else if (20 < rate) {
                                setRate = -1;
                                jump = -1;
                            }
                            else if (-20 > rate) {
                                jump = 1;
                                setRate = 1;
                            }
                            if (jump != 0) {
                                for (int inx = threadLevelMax; inx > 0; inx--) {
                                    if (dynamicThreadLimit == threadLevels[inx]) {
                                        int nextInx = inx + jump;
                                        // The jump stays inside the levels: never past
                                        // threadLevelMax, and index 0 (the duplicate 1) becomes
                                        // index 1 or 2.
                                        if (nextInx > threadLevelMax)
                                            nextInx = threadLevelMax - 1;
                                        if (nextInx == 0)
                                            nextInx = 1 + (-1 == jump ? 1 : 0);
                                        newLimit = threadLevels[nextInx];
                                        break;
                                    }
                                }
                                break;
                            }
                        }
                    }
                }
                else {
                    firstLevel = -1;
                }
                lowRate = ((TQblockConnection)threadList.elementAt(lowLevel - 1)).getThreadsRate(1500L, recentOK);
                // The level last raised to gets 7 points of tolerance in the thresholds below,
                // making it harder to leave.
                int topBias = hysteresis == topLevel ? 7 : 0;
                int prevBias = hysteresis == prevLevel ? 7 : 0;
                long topMidDelta = computeDelta(topRate, midRate, topLevel);
                long topLowDelta = computeDelta(topRate, lowRate, topLevel);
                long bestLowDelta = computeDelta(bestRate, lowRate, newLimit);
                long midLowDelta = computeDelta(midRate, lowRate, midLevel);
                if (-1 == lowRate) {
                    if (-1 == firstLevel && (topLevel <= newLimit || -1 == topRate)) {
                        break;
                    }
                    newLimit = lowLevel;
                    if (targetThreadLimit == firstLevel) {
                        numBlocks = 7;
                        // Remaining bytes divided by topRate under 180000 locks the count at
                        // topLevel for the rest of the transfer.
                        if (totalBytes > 0 && (totalBytes - totalTransfered) / topRate < 180000) {
                            lockedThreadLimit = topLevel;
                            return topLevel;
                        }
                        targetThreadLimit = -2;
                        if (-1 != midRate) {
                            int minRatio = 0;
                            int max = 4;
                            int min = 2;
                            // After the first target level, pick between min and max for it based
                            // on the top rate against the receive rate (ratio times 10 under
                            // minRatio gives min).
                            switch (firstLevel) {
                                case 3:
                                    minRatio = 13;
                                    max = 4;
                                    min = 2;
                                    break;
                                case 4:
                                    minRatio = 16;
                                    max = 6;
                                    min = 3;
                                    break;
                                case 8:
                                    minRatio = 30;
                                    max = 12;
                                    min = 6;
                                    break;
                                default:
                                    break;
                            }
                            if (10 * topRate / receiveRate < minRatio) {
                                newLimit = min;
                            }
                            else if (max < maxThreadLimit) {
                                threadLevelMax = 1;
                                while (max > threadLevels[++threadLevelMax]) {
                                }
                                newLimit = max;
                            }
                            else {
                                newLimit = min;
                            }
                        }
                    }
                    if (!canGrow && -1 == midRate) {
                        numBlocks = 7;
                        newLimit = midLevel;
                        break;
                    }
                    if (topMidDelta < 15 && -1 != topRate) {
                        numBlocks = 7;
                        break;
                    }
                    int target = topLevel + (topLevel < maxThreadLimit ? 1 : 0);
                    threadLevelMax = 1;
                    while (target > (newLimit = threadLevels[++threadLevelMax])) {
                    }
                    break;
                }
                // A faster level next to the current one resets the other level's measured rate
                // and moves to topLevel.
                if ((topLevel == dynamicThreadLimit || midLevel == dynamicThreadLimit) && topMidDelta < -20) {
                    if (topLevel == dynamicThreadLimit) {
                        resetLevel = midLevel;
                    }
                    else {
                        resetLevel = topLevel;
                    }
                    newLimit = topLevel;
                    break;
                }
                if (prevLevel > 0 && bestLowDelta > 25 - prevBias) {
                    newLimit = prevLevel;
                    break;
                }
                if (-1 != topRate && topLowDelta > 25 - topBias) {
                    prevLevel = topLevel;
                    if (-1 == midRate) {
                        prevLevel = midLevel;
                    }
                    if (-1 != midRate && topMidDelta < 15 - topBias) {
                        newLimit = midLevel;
                        break;
                    }
                    if (canGrow && topLevel < maxThreadLimit) {
                        int target = topLevel + (topMidDelta > 15 ? 1 : 0);
                        int levelInx = 1;
                        while (target > (newLimit = threadLevels[++levelInx])) {
                        }
                        threadLevelMax = Math.max(levelInx, threadLevelMax);
                        break;
                    }
                }
                else {
                    if (-1 != midRate && topMidDelta > 15 - topBias) {
                        newLimit = topLevel;
                        break;
                    }
                    int midBias = hysteresis == topLevel ? 6 : 0;
                    if (-1 != midRate && midLowDelta > 15 - midBias) {
                        newLimit = midLevel;
                        break;
                    }
                    bestRate = Math.max(Math.max(bestRate, midRate), lowRate);
                    prevLevel = -1 == midRate ? midLevel : lowLevel;
                }
                newLimit = prevLevel;
                bestRate = Math.max(bestRate, topRate);
                topRate = midRate;
                midRate = lowRate;
            } //foreach level

            boolean raised = false;
            // After more than 8 blocks at an unchanged limit, small limits are probed upward: 2 to
            // 3, 3 to 4, 4 to 6.
            if (numBlocks > 8 && newLimit == dynamicThreadLimit) {
                switch (newLimit) {
                    case 2:
                    case 3:
                        newLimit++;
                        raised = true;
                        break;
                    case 4:
                        newLimit += 2;
                        raised = true;
                        break;
                    default:
                        break;
                }
            }
            if (newLimit != dynamicThreadLimit) {
                // Raising records the new level as hysteresis; lowering clears it.
                hysteresis = (dynamicThreadLimit < newLimit ? newLimit : -1);
                setRate = -1;
                numBlocks = (raised ? numBlocks : Math.min(6, numBlocks));
                // Returning to a stagnant level within 45 seconds doubles the stagnation wait;
                // otherwise it goes back to 3 minutes.
                if (newLimit == stagnantLevel) { // double wait if back within 45 seconds
                    if (45000 > dataTime - stagnantTime) {
                        stagnantWait *= 2;
                    }
                    else {
                        stagnantWait = 180000;
                    }
                    stagnantLevel = -1;
                }
            }
            if (-1 != resetLevel && resetLevel <= startCount) {
                ((TQblockConnection)threadList.elementAt(resetLevel - 1)).resetThreadsRate();
            }
            return newLimit;
        } //if not first time

        // first result: choose the limit from the receive rate, widening the window if it is low
        if (-1 == receiveRate) {
            return retLimit;
        }
        // First result: any receive rate above the thresholds gives 3 threads; a low rate retries
        // with wider windows (3000, 8000, 20000) and ends at 1 thread.
        if (receiveRate > level) {
            switch (level) {
                case 7:
                    retLimit = 3;
                    break;
                case 30:
                case 40:
                    retLimit = 3;
                    break;
                default:
                    break;
            }
        }
        else if (receiveRate > smallerLevel) {
            retLimit = 3;
        }
        else {
            switch (window) {
                case 3000:
                    return computeThreadLimit(8000, 40, 15, true);
                case 8000:
                    return computeThreadLimit(20000, 7, 1, true);
                case 20000:
                    retLimit = 1;
                    break;
                default:
                    break;
            }
        }
        int newLimit = Math.min(retLimit, maxThreadLimit);
        targetThreadLimit = newLimit;
        threadLevelMax = 1;
        // Sets threadLevelMax to the first index from 2 whose level is at least the new limit; 3
        // gives index 3.
        while (newLimit > threadLevels[++threadLevelMax]) {
        }
        return newLimit;
    } //computeThreadLimit

    protected long computeExponential(int saveRate, long average, long rate) {
        // Keeps 97% of the old average and adds the new value scaled by 1000, so a steady input x
        // settles near 33333 * x. The scale cancels in the ratios built from these averages.
        return ((saveRate * average / 1000) + (rate * 1000));
    }

    // returns the rate or block status of a thread
    public String getThreadRate(int levelIn, boolean report) {
        String rateList = null;
        // Returns "-2" when the level has no thread.
        if (levelIn > 0 && threadList.size() > levelIn - 1) {
            TQblockConnection thread = (TQblockConnection)(threadList
                    .elementAt(levelIn - 1));
            long blockRate = -1;
            if (report) {
                if (thread.isRunning()) {
                    // The added 1 keeps the divisor above zero right after a block starts.
                    blockRate = (thread.blockBytes - thread.startBytes)
                            / (1 + System.currentTimeMillis() - thread.startTime);
                }
                rateList = thread.rateString + " n,bytes,rate " + (',' + "")
                        + (thread.blockNumber) + (',' + "") + (thread.blockBytes)
                        + (',' + "") + (blockRate);
            }
            else {
                rateList = "" + ((TQblockConnection)threadList.elementAt(levelIn - 1)).getThreadsRate(1000L, true);
            }
        }
        if (null == rateList) {
            rateList = "-2";
        }
        return rateList;
    }

    protected boolean setLogFile(String fileName) {
        return true;
    }

    public TQmultiConnection(TQfamily familyMember) {
        super(familyMember);
        isSerranoBase = true;
        // Every connection starts in dynamic mode with a maximum of 8 threads.
        setThreadLimit(8, true);
    } //constructor
}
