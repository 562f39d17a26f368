package com.ibm.tequila.serrano;

import com.ibm.tequila.common.DictItem;
import com.ibm.tequila.common.TQfile;

/** Manages the blocks associated with a file.
*
* The TQblockManager class extends the TQfile class, to manage the blocks
* associated with a file.
*/
public class TQblockManager extends TQfile {

// =================================================================

    static String copyright() {
        return "\r\n" +
               "\r\n" +
               "(C) Copyright Example Vendor 1998 2005." +
               "\r\n" +
               "\r\n";
    }

// =================================================================

    /** Number of blocks started by this manager.
    */
    private int threadCount = 0;

    /** Size of the file's blocks, in bytes.
    */
    protected int blockSize = 0;

    /** Minimum block number.
    */
    private int minBlock = 0;

    /** Maximum block number.
    */
    private int maxBlock = 0;

    /** Number of the last block.
    */
    private int finalBlock = 0;

    /** Number of blocks left to transfer to complete this file.
    */
    private int blocksLeft = 0;

    /** Base request file for the block transfer.
    */
    private TQfile baseReqFile;

    /** Block list of this file.
    */
    private DictItem blockList;

    /** Connection manager.
    */
    private TQmultiConnection connectionMgr;

    /** Byte offset where the transfer of the current block starts.
    */
    private long blockStartSize = 0;

    /** Byte offset where the current block ends.
    */
    private long blockEndSize = 0;

    private long downloadSize = 0;

// =================================================================

    /** True if we are done with this file
    * (downloaded or upload complete).
    */
    protected boolean fileDone = false;

    /** true if we are uploading the file.
    * */
    protected boolean isUpload = false;

    private final void initDownloadSize()
    {
        // A file that needs no download keeps a downloadSize of 0.
        if (!checkForDownload(true))
            return;

        // The walk below advances minBlock, so it is saved here and restored at the end;
        // startNextBlock depends on minBlock being back at its starting value.
        int storeBlock = minBlock;             // save manager's block

        long currFileSize = getSize();

        if (0 == blockSize)
            downloadSize = super.getDownloadSize();
    //
    // Allow for an empty block list
        else if (0 == blockList.getItemCount())
            downloadSize = currFileSize;
        else
        {

            // For every block which we will process
            //  compute its size
            while (minBlock <= finalBlock)
            {
                DictItem blockElem = null;
                int blockState = 0;
                long bound1;
                long bound2;

                // If block is in block list, get state and element
                int blockOffset = blockList.getItemIndex(String.valueOf(minBlock));
                // A block missing from the list has state 0 and is counted in full.
                if (0 <= blockOffset)
                {
                    blockElem = blockList.getItem(blockOffset);
                    blockState = getBlockState(minBlock);
                }

                // Get start and end of block in bytes
                bound1 = (long)blockSize*minBlock;
                // The last block is cut short at the file size: with blockSize 100 and size 250,
                // block 2 covers bytes 200 to 250.
                bound2 = Math.min(
                    (long)blockSize*(minBlock+1),
                    currFileSize);

                // Partly transferred block: count only the remainder
                if (blockState == 2)
                {
                    // The recorded "bsize" is a byte offset within the file; only the bytes after
                    // it are still to transfer.
                    bound1 = Math.max(bound1, blockElem.getLval("bsize"));
                    downloadSize += bound2 - bound1;
                }
                else if (blockState != 1)
                    // Incomplete blocks always get transferred in their entirety
                    downloadSize += bound2 - bound1;

                incrementBlock();

            }
        }
        minBlock = storeBlock;
    }

    public long getDownloadSize()
    {
        return(downloadSize);
    }

// =================================================================

    /** Start thread for the next block
    *
    * If the file is not complete and there is more download needed
    * for the file, then this method updates the thread information
    * and then calls the connection's startBlock method.
    *
    * @return       True if block has been assigned.
    */
    protected boolean startNextBlock(TQblockConnection blockConn)
    {
        // After the last block is started, minBlock exceeds finalBlock, so later calls return
        // false.
        boolean startgo = !fileDone && (minBlock <= finalBlock);

        if (startgo)
        {
            threadCount++;
            setBlockSizeLimits(minBlock);

            if (blockSize == 0)
                blockConn.startBlock(this, this, 0, blockStartSize, blockSize);

            else
            {
                // Each block gets its own copy of the template, holding just that block's list
                // entry.
                TQfile reqFile = new TQfile(baseReqFile.copy());
                reqFile.getDict("block").replace(blockList.getItem(String.valueOf(minBlock)));

                blockConn.startBlock(
                    this,
                    reqFile,
                    minBlock,
                    (long)blockStartSize%blockSize,
                    blockSize);
            }

            incrementBlock();
        }

        return(startgo);
    }

    /** update our own downloadSize and report the bytes to the connection manager*/
    protected void receiveBytes(long rcvBytes)
    {
        // downloadSize can drop by a negative amount during the retry adjustment, which raises it
        // again.
        downloadSize -= rcvBytes;
        connectionMgr.monitor(
             115,
             (long) rcvBytes);
    }

    /** Records the end of a block transfer and reports it to the
     *  connection manager.
     */
    protected void blockDone(int blockNum, int runStatus)
    {
        // Block from which the partial hash is computed after this block; 0 for none
        int newupBlockCount = 0;
        // Record the receipt of all blocks of a file
        synchronized(connectionMgr)
        {
            if (blockSize == 0)
                fileDone = (runStatus == 100);
            else
            {
                // all acceptable conditions
                if ((runStatus == 100) && hashOK)
                {
                    // The final block stays in the list even when done.
                    if (blockNum < finalBlock)
                        blockList.removeItem(String.valueOf(blockNum));

                    // fileDone is true only when this was the last outstanding block.
                    fileDone = (--blocksLeft == 0);
                    if (!isUpload)
                        if (fileDone)
                        {
                            // last block: verify the hash of the whole file
                            if (super.genHash(connectionMgr.getFamily().getFamilyDir(),
                                2, -1L))
                            {
                                super.setState(1, "", true);
                                // set file date on last block if option set
                                if (connectionMgr.getFamily().getFileDatesFlag())
                                    super.setDate(connectionMgr.getFamily().getFamilyDir());
                            }
                        }
                        else  // first block still missing
                            newupBlockCount =
                                blockList.getItemCount() == 0 ?
                                    blockNum + 1 :
                                    DictItem.toInt(blockList.getItem(0).getVal());
                }
            }

            // hash failure: report status 136 and reset the file state
            if (!hashOK && !quitting)
            {
                newupBlockCount = 0;
                runStatus = 136;
                super.setState(3, "", true);
            }

            connectionMgr.finishThread(runStatus, getVal());
        }
        // The partial hash is computed outside the lock, so other threads can report finished
        // blocks meanwhile.
        if (0 < newupBlockCount)
        {
            super.genHash(connectionMgr.getFamily().getFamilyDir(), 1,
                (long) newupBlockCount * blockSize);
        }
    }

// =================================================================

    /** Increments the current block.
    *
    * Advances the current block number until it reaches a block listed in
    * the file's block list, or any block past the last listed one.
    */
    private final void incrementBlock() {
        boolean continueIncrement;
        do
        {
            minBlock++;
            // Inside the listed range, the loop stops only on blocks found in the block list;
            // past maxBlock it stops on every block.
            if (minBlock<=maxBlock)
                continueIncrement = blockList.getItemIndex(
                    String.valueOf(minBlock)) >= 0;
            else
                continueIncrement = true;
        } while (!continueIncrement);
    }

// =================================================================

    /** Set file limits.
    *
    * Computes the start and end byte offsets of the given block.
    */
    private final void setBlockSizeLimits(int blockNum)
    {
        if (blockSize == 0)
        {
            blockEndSize = getSize();
            // Without blocking the transfer resumes at the bytes already held, such as 400 when
            // the size is 1000 and 600 remain.
            blockStartSize = blockEndSize - super.getDownloadSize();
            return;
        }

        int blockOffset;
        DictItem blockElem = null;
        int blockState = 0;

        // If block is in block list, get state and element
        blockOffset = blockList.getItemIndex(String.valueOf(blockNum));
        if (0 <= blockOffset)
        {
            blockElem = blockList.getItem(blockOffset);
            blockState = getBlockState(blockNum);
        }

        // Get start and end of block in bytes
        blockStartSize = (long)blockSize*(long)blockNum;
        blockEndSize =
            Math.min(
                (long)blockSize*(long)(blockNum+1),
                getSize());

        // A partly transferred block resumes at its recorded size;
        // a complete block has nothing left to transfer.
        if (blockState == 2)
        {
            long qbcElemBytes = blockElem.getLval("bsize");
            blockStartSize = Math.max(blockStartSize, qbcElemBytes);
        }
        else if (blockState == 1)
            blockStartSize = blockEndSize;
    }

// =================================================================

    /** Class constructor.
    *
    * Copies the contents of an original TQfile object into the
    * block manager.
    */
    protected TQblockManager(
        TQmultiConnection mconn,
        TQfile baseFile,
        int blocksizeIn,
        boolean secExchFlg,
        boolean upload1)
    {
        super(baseFile);
        this.connectionMgr = mconn;
        this.blockSize = getIval("blockSize");
        long fileSize = super.getSize();

        isUpload = upload1;
        fileDone = !super.checkForDownload(true);

        // Choose what block size to use.
        if (connectionMgr.doSecureExchange && !isUpload)
        {
            // Secure exchange download: keep the file's own block size.
            blocksizeIn = this.blockSize;
            secExchFlg = true;
        }

        // Override block size of file in certain circumstances.
        if ( (!fileDone &&
                secExchFlg) ||
            ((0 == this.blockSize)      &&
                (long)super.getDownloadSize() == fileSize))
        {
            // A block size not below the file size means no blocking.
            if (blocksizeIn >= fileSize)
                blocksizeIn = 0;

            // On a new block size, store it and drop the old block list.
            if (blocksizeIn != this.blockSize)
            {
                this.blockSize = blocksizeIn;
                // Changing the block size makes the old block list meaningless, so it is removed.
                setVal("blocksize", (int) this.blockSize);
                removeDict("block");
            }
        }

        // If file is blocked, set up the
        // starting and ending blocks for the file.
        if (blockSize > 0)
        {
            // The index of the last block, found by rounding down: size 250 with blockSize 100
            // gives 2.
            finalBlock = (int)((fileSize-1)/blockSize);
            blockList = getList("block");          // block list of this file

            // First and last listed blocks; all blocks after the last
            // listed one are still to transfer.
            if (0 < blockList.getItemCount())
            {
                minBlock = DictItem.toInt(blockList.getItem(0).getVal());
                maxBlock =
                    DictItem.toInt(blockList.getItem(
                        blockList.getItemCount() - 1).getVal());
                // The listed blocks plus every block after the last listed one; with blocks {1,3},
                // maxBlock 3 and finalBlock 5, that is 5-3+2 = 4.
                blocksLeft =
                    finalBlock - maxBlock + blockList.getItemCount();
            }
            else
                blocksLeft = finalBlock + 1;

            // Template request file, copied for each block transfer.
            baseReqFile = new TQfile( getVal(), "");
            baseReqFile.setVal("path", getPath(""));
            baseReqFile.setVal("size", fileSize);
            baseReqFile.setVal("sha", getVal("sha"));
            baseReqFile.setVal("blocksize", blockSize);
            baseReqFile.setVal("stat", 2) ;
        }
        // This runs last because it needs blockSize, blockList, minBlock and finalBlock to be set.
        initDownloadSize();
    }
}
