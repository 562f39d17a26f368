package com.ibm.tequila.serrano;

import com.ibm.tequila.api.TQconnection;
import com.ibm.tequila.api.TQfamily;
import com.ibm.tequila.common.TQconstants;
import com.ibm.tequila.common.TQfile;
import com.ibm.tequila.common.TQfileList;

public class TQblockConnection extends TQconnection {

// =================================================================

    static String copyright() {
        return "\r\n" +
               "\r\n" +
               "(C) Copyright Example Vendor 1998 2005." +
               "\r\n" +
               "\r\n";
    }

// =================================================================

    /** Thread sequence number.
    *
    * Number of this thread.
    */
    private int threadNumber = 0;

    /** Connection block manager.
    *
    * Block manager of the file whose block this thread transfers.
    */
    private TQblockManager blockMgr;

    /** Multi-connection object.
    *
    * Pointer to the multi-connection object. This is a TQmultiConnection
    * object.
    */
    private TQmultiConnection connectionMgr;

// =================================================================

    /** Number of bytes remaining to download in file. Updated by the monitor
    * callback and start of the block.
    */
    private long bytesRemaining;
    private long debugBytes;
    private String debugMsg = null;
    private boolean retryAdjust;

// =================================================================

    /** Block number.
    *
    * The number of this block.
    */
    protected int blockNumber = 0;

    /** Thread is available.
    *
    * If true, then no file transfer is active.
    */
    protected boolean isAvailable = true;

    /** Exponential running total: Total bytes.
    */
    protected long avgBytesN = 0;

    /** Exponential running total: Total time.
    */
    protected long avgTimeN = 0;

    /** Total time passed during reads.
    *
    * Sum of the read times of all rate samples.
    */
    protected long totalReadTime = 0;

    /** Thread is active.
    *
    * 1 while this thread is receiving a block, else 0. Used by
    * 'wait thread time' processing.
    */
    private int receiveOn = 0;

    /** Number of samples.
    *
    * Number of samples recorded to compute current thread transfer rate.
    */
    protected int numSamples;

    /** Bytes of the current block transferred so far.
    */
    protected long blockBytes = 0;

    /** Time of the last rate sample of this thread.
    */
    protected long lastTime;

    /** Exponential average buffer.
    *
    * Buffer holding the last transfer rates for the deviation
    * computation.
    */
    protected long[] avgArray;

    /** Quiescent sample count.
    *
    * Number of samples recorded when past sum stabilized.
    */
    protected int quiesSamples = 10000;

    /** Debugging data.
    *
    * Rate data of the last computed sample of this thread.
    */
    protected String rateString;

    /** Value of blockBytes when the current rate measurement started.
    */
    protected long startBytes;

    /** Time the current rate measurement started.
    */
    protected long startTime;

    protected long createTime;
    protected long threadSetTime;

    protected static int maxSamples;
    protected int sampleCount = 0;

// =================================================================

    /** Start transfer.
    *
    * Sets up this thread's connection to transfer the given block of the
    * file and starts the transfer.
    */
    protected void startBlock(
        TQblockManager mgr,
        TQfile reqFile,
        int blockNum,
        long bytesDown,
        long blkSize)
    {
        // Fill the correlation object: Transfer variables

        blockMgr = mgr;
        blockNumber = blockNum;
        blockBytes = bytesDown;
        startBytes = bytesDown;
        retryAdjust = false;

        isAvailable = false;
        bytesRemaining = reqFile.getDownloadSize();
        debugBytes = bytesRemaining;

        // maxSamples is static, so every thread shares it and it only ever grows; it is raised to
        // at least 3 here before deriving this thread's window.
        maxSamples = Math.max( maxSamples, 3 );
        // Lower-numbered threads get a smaller sample window: with maxSamples 3, thread 1 gives
        // 3-4=-1 and is clamped to 2, while thread 9 gives 3.
        numSamples = Math.max(
            2,
            maxSamples - ((9 - threadNumber)/2)
            );

        // Setup thread's connection

        TQfileList currUploadList = super.getServerUploadList();
        TQfileList currReqList = super.getSendDict().getRequestList();

        // Both lists are emptied first so that the connection carries only this one file, whether
        // it was last used for an upload or a download.
        currUploadList.removeAllItems();
        currReqList.removeAllItems();

        if (blockMgr.isUpload)
            currUploadList.addItem(reqFile);
        else
        {
            super.getClientDownloadList().removeAllItems();
            currReqList.addItem(reqFile);
        }

        // Setup blocked data I/O

        startTime = System.currentTimeMillis();
        // The start time is taken before start(3) and is reset again when the first bytes of the
        // block arrive.
        start(3);

    }

// =================================================================

    /** Monitor thread status.
    *
    * Updates the TQblockConnection state variables depending on the reason
    * code.
    */

    public void monitor(int reason, long status)
    {

        switch (reason)
        {
        case 114:   // thread started
            {
                long clientSize = 0;
                connectionMgr.addNewThread();
                if (TQconstants.TQ_DEBUG_LEVEL >= 2)
                {
                    debugMsg =
                        "TQblockConnection thread=" +
                        threadNumber +
                        " block=" +
                        blockNumber +
                        " - ";
                    TQconstants.debug(
                        (short) 2,
                        debugMsg + "start " + blockMgr.getVal());
                }
                else
                    debugMsg = null;
                // Only the second start event on this connection adjusts the byte count; the first
                // one just decides whether later starts need the adjustment.
                if (retryAdjust)
                {
                    if (blockMgr.isUpload)
                        clientSize = super.getServerUploadList().
                            getFileItem(0).
                            getDownloadSize();
                    else
                        clientSize = super.getServerDownloadList().
                            getFileItem(0).
                            getDownloadSize();

                    // The size the peer reports is what really remains, so the difference is
                    // credited to the manager as received bytes before bytesRemaining is
                    // overwritten.
                    blockMgr.receiveBytes(bytesRemaining - clientSize);
                    bytesRemaining = clientSize;
                    debugBytes = clientSize;
                }
                else
                    retryAdjust =
                        blockMgr.isUpload || connectionMgr.doSecureExchange;
            }
            break;

        case 115:   // bytes received
            // receiveOn stays 1 from the first bytes until the block finishes or a wait is
            // reported, so rcvCount is raised once per receiving period, not once per event.
            if (0 == this.receiveOn)
            {
                // First bytes of this block: count this thread as receiving
              if (blockBytes == startBytes)
                    startTime = System.currentTimeMillis();
                connectionMgr.threadChangeTime = -1500L;
                // receiveOn is always 0 inside this branch, so these two expressions always add 1.
                connectionMgr.rcvCount += (0 == receiveOn)?1:0;
                connectionMgr.numBlocks += (0 == receiveOn)?1:0;
                connectionMgr.multiMonitor(118,
                    connectionMgr.rcvCount);
                this.receiveOn = 1;
            }
            // Every received byte count goes to the block manager, which lowers the file's
            // remaining size and forwards the count to the connection manager.
            blockMgr.receiveBytes(status);
            bytesRemaining -= status;
            blockBytes += status;
            break;

        case 116:   // block done
            // A finished later block of a download whose block state is not
            // complete is reported with status 131.
            if (!blockMgr.isUpload && (status == 100))
                if (blockNumber > 0)
                    if (getClientDownloadList().getFileItem(0).getBlockState(-1) != 1)
                        status = 131;
            // Record this block's transfer rate in the connection manager
            {
                // The first 3000 ms after the start are left out of the elapsed time; a result of
                // zero or less is replaced by 1 below to avoid dividing by zero.
                long currTime =
                    System.currentTimeMillis() -
                    (startTime + 3000L);

                long blockKB = blockBytes - startBytes;
                long blockRate =
                    blockKB/((0 < currTime) ? currTime : (long)1);
                // Only blocks that moved more than 500000 bytes feed the average single-thread
                // rate, so short transfers do not skew it.
                if (500000 < blockKB)
                {
                    connectionMgr.sumSingleRates += blockRate;
                    connectionMgr.numRates ++;
                }

                // A later rate measurement on this connection starts from the current byte count;
                // a finished block also clears the counter for the next block.
                startBytes = blockBytes;          // set start bytes
                if (100 == status)                // reset bytes if block done
                    blockBytes = 0;
                if (debugMsg != null)
                    TQconstants.debug((short) 2,
                        debugMsg + "done(" + status + ") xfer=" +
                        (debugBytes - bytesRemaining));
            }
            // Subtracting receiveOn rather than 1 keeps rcvCount correct when the block ends
            // without any bytes having been received.
            connectionMgr.rcvCount -= this.receiveOn;
            connectionMgr.multiMonitor(118,
                    connectionMgr.rcvCount);
            this.receiveOn = 0;
            // isAvailable is set before blockDone, which may hand this connection a new block at
            // once.
            int localbn = blockNumber;
            isAvailable = true;
            blockMgr.blockDone(localbn, (int)status);
            break;

        case 117:   // thread wait time
            {
                connectionMgr.rcvCount -= this.receiveOn;
                connectionMgr.multiMonitor(
                    118, connectionMgr.rcvCount);
                this.receiveOn = 0;
                // This runs even when debugMsg is null, so the message can begin with "null".
                TQconstants.
                        debug(
                            (short) 2,
                            debugMsg + "wait " + status +
                            "  xfer=" +
                            (debugBytes - bytesRemaining));
                connectionMgr.monitor(
                        117, status);
            }

            break;

        default:
            break;
        }
    }

    /** Reset the rate measurement.
    *
    * Clears the sample counts and the average values of this thread.
    */
    protected void resetThreadsRate()
    {
        sampleCount = 0;
        quiesSamples = 10000;
        avgTimeN = 0;
        avgBytesN = 0;
        totalReadTime = 0;
    }

    /** Compute thread rate from measured exponential average.
    *
    * @return       The measured transfer rate or -1 for it is not available.
    */
    public long getThreadsRate(long threadTime, boolean quit)
    {
        // No rate if the last sample is more than 3 minutes old, or if not
        // enough read time or stable samples have been collected.

        long baseTime = connectionMgr.reduceThreadTime;
        // When no reduce time is set, the overall transfer time is the reference point for the age
        // test.
        if (0 == baseTime)
            baseTime = connectionMgr.transferTime;
        long currTime = baseTime - lastTime;
        // A rate is withheld only when the last sample is older than 180000 ms (3 minutes) and
        // reads have actually been timed.
        if ((180000L < currTime) &&
            (totalReadTime > 0))
        {
            return(-1);
        }
        // A rate is given once the summed read time passes threadTime and either the caller is
        // quitting or the samples have settled; avgTimeN must then be nonzero.
        if ((threadTime < totalReadTime) && (quit || sampleCount >= quiesSamples))
            return(avgBytesN/avgTimeN);
        else
            return(-1);
    }

    protected boolean measureRate(
        int threadID,
        long bytesRead,
        long readTime,
        long now)
    {
        boolean stable = false;

        // Widen the sample window (while below 8 samples) and restart the
        // creation time mark.

        lastTime = now;
        // The window widens by one sample for each qualifying pass until it reaches 8; maxSamples
        // is shared, so this also widens the window other threads compute later.
        if (((createTime - lastTime)> 120000) &&
            (numSamples < 8))
        {
            createTime = lastTime;
            numSamples = Math.max(2, ++maxSamples - ((9 - threadNumber)/2));
        }
        totalReadTime += readTime;
        // Both byte and time totals use the same exponential weight, so their ratio is a smoothed
        // bytes-per-time rate.
        avgBytesN = connectionMgr.computeExponential(990, avgBytesN, bytesRead);
        avgTimeN = connectionMgr.computeExponential(990, avgTimeN, readTime);
        long measuredRate = avgBytesN/avgTimeN;
        // avgArray has 20 slots, so numSamples must stay at or below 20; the modulo turns the
        // array into a ring buffer of the latest rates.
        avgArray[sampleCount % numSamples] = measuredRate;
        sampleCount++;

        // Until the buffer is full, stable stays false.
        if (sampleCount < numSamples)
            ;
        else
        {
            long stdDev = 0;
            String sampleRec = "";
            for (int i = 0; i != numSamples; i++)
            {
                sampleRec = sampleRec + " " + avgArray[i];
                // This is the sum of absolute deviations from the current rate, not a true
                // standard deviation.
                stdDev += Math.abs(avgArray[i] - measuredRate);
            }
            // The allowed spread grows with the rate: at rate 1000 it is 1000*(10+10)/100 = 200.
            stable =
                (measuredRate * (10+measuredRate/100))/100 >= (int)stdDev;
            // The value 10000 means "not yet stable"; the first stable sample count is recorded
            // once and kept until resetThreadsRate.
            if (stable && (10000 == quiesSamples))
                quiesSamples = sampleCount;
            rateString =
                "threads: expAvg, sampleCount, quiesSamples, readTime " +
                threadID +
                ": " +
                measuredRate +
                ',' + sampleCount + ',' + quiesSamples +
                ',' +
                totalReadTime;

        }

        return(stable);

    }

// =================================================================

    /** Class constructor.
    *
    * Creates a block transfer thread of the given multi-connection.
    */
    protected TQblockConnection(TQfamily qf, TQmultiConnection mconn, int threadNum)
    {
        super(qf);

        // baseConn and connectionMgr refer to the same multi-connection object.
        baseConn = mconn;
        connectionMgr = mconn;
        threadNumber = threadNum;

        // 20 is the upper limit on numSamples, because the ring buffer is indexed modulo
        // numSamples.
        avgArray = new long[20];
        createTime = System.currentTimeMillis();

    }
}
