/*
 * Tracks one file as a dictionary entry holding name, path, size, date, hash, state, resume info
 * and block info, and moves the file's bytes between disk and a stream. streamToFile and
 * fileToStream handle either the whole file, restarting at the hasher's byte count or the resume
 * size, or a single block of blockSize bytes selected by blockNumber. genHash feeds file bytes
 * into a TQhash whose byte count also serves as the resume position, and manageResume keeps the
 * "resume" entry and an optional .rsm file in step with it. The fields resumeInfo, blockInfo,
 * blockSize and blockNumber are filled lazily by getState, getResume and getBlockInfo, so one of
 * these must run before code reads those fields. checkServerResponse and fileSynchronize derive
 * this file's state from the other side's copy.
 */
package com.ibm.tequila.common;

import com.ibm.tequila.api.TQconnection;
import com.ibm.tequila.security.TQhash;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.RandomAccessFile;

public class TQfile extends DictItem
{
  /*
TQfile
------
Handle file transfers for Tequila.
A TQfile is created for each file in a directory.

TQfile can : send file to stream
             receive file from stream
             delete file
             compute hash
             update file info (name, size)
   */
  static String copyright() 
  {
    return "\r\n\r\nLicensed Materials - Property of Example Corp\r\nPackage: com.ibm.tequila\r\n(C) Copyright Example Corp. 1998 2005. All Rights Reserved.\r\nUS Government Users Restricted Rights - Use, duplication or\r\ndisclosure restricted by GSA ADP Schedule Contract with Example Corp.\r\n\r\n";
  }
  //
  //        -------------------------------------------
  //
  private DictItem resumeInfo = null;
  /**
   * Cached block entry, either the "block" entry or an item looked up by number in the "block"
   * list, so it follows the last block requested from getBlockInfo.
   */
  private DictItem blockInfo = null;
  /**
   * Created on first use by getHasher. Its byte count is the number of bytes hashed so far, and
   * initHash may make it the same object as another TQfile's hasher.
   */
  private TQhash hasher = null;
  /**
   * Bytes moved by the latest streamToFile or fileToStream call; each call resets it to zero at
   * the start.
   */
  private long transferSize = 0;
  /**
   * Turned off only around the delete inside streamToFile, so that delete skips updateFileInfo
   * there.
   */
  private boolean updateAfterDelete = true;
  /**
   * Volatile so that another thread can set it to stop genHash or a transfer loop; the transfers
   * and genHash set it back to false on entry.
   */
  public volatile boolean quitting = false;
  /**
   * Zero means whole-file mode. getBlockInfo loads the value from "blockSize", and removeBlockInfo
   * resets it to zero.
   */
  private long blockSize = 0;
  /**
   * Parsed from blockInfo's value by getBlockInfo. The block covers bytes blockSize*blockNumber up
   * to blockSize*(blockNumber+1).
   */
  private int blockNumber = 0;
  /**
   * Once false, genHash returns false at once until initHash sets it back to true.
   */
  public boolean hashOK = true;
  /**
   * True only while a streamToFile or fileToStream call is running.
   */
  public boolean isRunning = false;
  
  //
  //        -------------------------------------------
  //
  public String getName()
  {
    // A non-empty "name" entry overrides the item's own value, which setName keeps in step by
    // removing a name equal to that value.
    String tmp = getVal("name");
    if(tmp.length() > 0)
      return tmp;
    return getVal();
  }
  //
  public String getFullName(String path)
  {
    // On a '/' system, path "dir" with name "a\b.txt" gives "dir/a/b.txt", since every separator
    // of the other style is converted to the platform one.
    char sepCar = File.separatorChar;
    int oldCar = (sepCar == '/' ? '\\' : '/');
    return (getPath(path) + sepCar + getName()).replace((char)oldCar, sepCar);
  }
  //
  public String getPath(String path) 
  {
    // A stored "path" wins, and the argument serves only as a default.
    String tmp = getVal("path");
    return (tmp.length() > 0 ? tmp : path);
  }
  //
  public long getSize() 
  { 
    return getLval("size"); 
  }
  //
  public long getActualSize(String path) 
  { 
    // File.length returns 0 for a missing file, so a missing file reads as empty.
    return new File(getFullName(path)).length(); 
  }
  //
  //// returns the amount of bytes still to be downloaded
  public long getDownloadSize()
  {
    // In state 2 with blocks this gives the rest of the current block. For example, blockSize 100,
    // blockNumber 2, size 250 and bsize 210 give min(300,250) - max(200,210) = 40. Without blocks
    // it gives size minus the resume size, and in other states needing a transfer it gives the
    // whole size.
    long size = getSize();
    if(getState() == 2) {
      if(blockSize == 0)
        return size - resumeInfo.getLval("size");
      else if(checkForDownload(false)) // actually blockSize > 0
        return Math.min(blockSize * (blockNumber + 1), size) - Math.max(blockSize * blockNumber, blockInfo.getLval("bsize"));
    }
    else if(checkForDownload(true)) 
      return size;
    return 0;
  }
  //
  // true if the file is in a state that still needs a transfer
  public boolean checkForDownload(boolean wholeFile) 
  {
    // States 2, 3, 4 and 12 need a transfer. With wholeFile false and blocks in use, the current
    // block must also not be in block state 1.
    int state = getState();
    boolean isOK = (state == 2 || state == 3 
              || state == 4 || state == 12);
    if(!wholeFile && isOK && blockSize > 0)
      isOK = getBlockState(-1) != 1;
    return isOK;
  }

  //
  //// returns the amount of bytes transfered at the current moment
  public long getTransferedSize() { return transferSize; }
  //
  public long getDate() { return getLval("date"); }
  //
  public boolean delete(String path) 
  {
    // Names with a ".." component are refused before anything on disk is touched.
    if(!nameStaysInPath())
      return false;
    boolean ok = true;
    File file = new File(getFullName(path));
    // A failed delete makes the result false, but the existence check below still runs.
    if(file.exists())
      ok = file.delete();
    if(!file.exists()) //only clear path if file is really gone
      setPath("", true);
    // updateFileInfo rescans and rehashes the file.
    if(updateAfterDelete)
      updateFileInfo(path);
    return ok;
  }
  // 
  public String getHash() { return getVal("sha");  }
  //
  public boolean checkHash(TQfile otherFile) 
  {
    String hash = getHash();
    // An empty hash never matches, so two unhashed files never compare equal.
    return(hash.length() > 0 && hash.equals(otherFile.getHash()));
  } 
  //
  public boolean isHashUpToDate(File fileObj) 
  {
    String dHash = getVal("sha");
    // "0" also counts as no hash. State 2 passes without a check; any other state needs a hash
    // plus a date and size equal to the disk file's.
    boolean hasHash = (dHash.length() > 0 && !dHash.equals("0"));
    return(getState() == 2 || (hasHash && getDate() == fileObj.lastModified() && getSize() == fileObj.length()));
  }
  //
  public int getState() 
  { 
    // Reading state 2 has the side effect of loading resume info, and through it block info.
    int state = getIval("stat");
    if (state == 2)
      getResume(); //load the resume info
    return state; 
  }
  //
  public int getBlockState(int req) 
  { 
    // Yields 0 when getBlockInfo returns null.
    int state = 0;
    if(getBlockInfo(req) != null)
      state = blockInfo.getIval("stat");
    return state;
  }
  //
  public void setName(String name) 
  { 
    // A name equal to the item's own value is dropped, so getName falls back to that value.
    if(name.length() == 0 || name.equals(getVal()))
      removeDict("name");
    else
      setVal("name", name); 
  }
  //
  public void setPath(String path, boolean keepOld)
  {
    // With keepOld false the path is written only if none is stored yet. A trailing separator is
    // cut, so "dir/" becomes "dir", while "/" alone stays because of n > 1.
    if(keepOld || getVal("path").length() == 0) {
      int n = path.length();
      if(n == 0)
        removeDict("path");
      else {
        if (n > 1 && path.replace('\\','/').charAt(n-1) == '/')
          path = path.substring(0, n-1);
        setVal("path", path);
      }
    }
  }
  // 
  public boolean setDate(String path)
  { 
    long tmpDate = getDate();
    File fileObj = new File(getFullName(path));
    // Runs only with a positive stored date and an existing file. On success, the stored date is
    // replaced by the value the file system reports back.
    if(tmpDate > 0 && fileObj.exists()) {
      try {
        if (fileObj.setLastModified(tmpDate)) {
          setVal("date", fileObj.lastModified()); 
          return true;
        }
      }
      catch(Throwable e) {} //will possibly not be reached
    }
    return false;
  }
  //
  public void setState(int state, String path, boolean full)
  { 
    // Entering state 2 from another state starts resume info. A full change to any other state
    // drops both resume info and block info.
    if (state == 2) {
      if (getState() != 2)
        manageResume(path, 1); //start 
    }
    else if (full) {
      manageResume(path, 0); //delete
      removeBlockInfo();
    }
    // A full change to state 3 copies the hasher's values into this item.
    if (full && state == 3)
      getHasher().setDictVals(this, false);

    // In block mode with full false, only the block's "stat" changes, except for state 2, which
    // also sets the file's own "stat". blockInfo must be loaded in that case.
    if(full || blockSize == 0 || state == 2)
      setVal("stat", state); 
    if(!full && blockSize > 0)
      blockInfo.setVal("stat", state); 
  }
  //
  public void removeBlockInfo() 
  {
    removeDict("block");
    removeDict("blocksize");
    blockSize = 0;
    // resumeInfo is cleared too, so the next getResume reloads it from the dictionary.
    blockInfo = null;
    resumeInfo = null;
  }
  //
  public boolean updateFileInfo(String path) 
  {
    boolean isChanged = false;
    // The disk copy counts as changed in state 4 or when it is empty. In state 2 it counts as
    // changed when the resume size exceeds the disk size; otherwise on a size mismatch or a
    // missing hash. On a change the file is rehashed, and states 1 to 4 become 4 if empty and 3 if
    // not, so state 1 with a 0-byte file becomes 4. Other states become 0 only when the file is
    // empty.
    long curSize = getActualSize(path);
    int state = getState();
    if(state == 4 || curSize == 0)
      isChanged = true;
    else if(state == 2) {
      // Action 3 merges a larger size from the .rsm file into the resume info before the
      // comparison.
      manageResume("", 3);
      if (resumeInfo.getLval("size") > curSize)
        isChanged = true;
    }
    else if(curSize != getSize() || getHash().length() == 0) {
      isChanged = true;
    }
    if(isChanged) {
      createHash(path, false);
      if(state == 1 || state == 2 
          || state == 3 || state == 4) {
        if (curSize == 0) 
          state = 4;
        else
          state = 3;
      }
      else if (curSize == 0)
        state = 0;
      setState(state, "", true);
    }
    return isChanged;
  }
  //
  // update state and info from the other side's copy of this file
  public void checkServerResponse(String path, TQfile otherFile, boolean keepData)
  {
    // Loads resume and block info, so blockSize is current before it is compared below.
    getState(); //load the resume info
    int oState = otherFile.getState();
    DictItem blockCheck = null;
    // Block info is matched only when both sides use the same block size, and then the block the
    // other side is working on is selected.
    if(blockSize > 0 && blockSize == otherFile.blockSize)
      blockCheck = getBlockInfo(otherFile.blockNumber);
    // In this branch the other side's state is adopted in full, and the own sha is written back
    // afterwards because setState can overwrite it.
    if (!keepData || oState == 5 || oState == 0 
                  || oState == 1) {
      String sha = getVal("sha");
      setState(oState, path, true);
      setVal("sha", sha);
    }
    else if(oState != 2) {
      // For another state than 2, the old block list is dropped and every entry of the other copy
      // except path is taken over, with name taken only when none is set. Clearing resumeInfo lets
      // setState(2) see the copied state and start fresh resume info.
      removeDict("block");
      DictItem[] items = otherFile.getDictArray();
      DictItem item;
      for(int i = 0; i < items.length; i++) {
        item = items[i];
        String key = items[i].getKey();
        if(key.equalsIgnoreCase("path"))
          ;
        else if(key.equalsIgnoreCase("name")) {
          if(getVal("name").length() == 0)
            setName(item.getVal());
        }
        else 
          getDict(key).replace(item);
      }
      resumeInfo = null;
      setState(2, path, false);
    }
    else if(blockCheck != null){ //update blockInfo
      // The other side is in state 2 on the same block size, so its block info is copied. State 2
      // is set unless its current block is in block state 1.
      blockCheck.replace(otherFile.blockInfo);
      if(otherFile.getBlockState(-1) != 1)
        setState(2, path, false);
    }
  }
  //
  // set state info for a file transfer type sync process
  public void fileSynchronize(String path, TQfile otherFile)
  {
    // The state defaults to 4. The own copy counts only when it has a hash and a nonzero stored
    // size equal to the disk size; otherwise the state is 5 if the other side has a hash and 0 if
    // not. Equal hashes give 1, or 2 together with the other side's resume and block info.
    // Differing hashes give 3 when the other side is hashed.
    int myState = 4;
    boolean doHash = true;
    boolean isOther = (otherFile != null);
    boolean otherOK = (isOther && otherFile.getHash().length() > 0);
    boolean meOK = getHash().length() > 0;
    long aSize = getSize();
    if(aSize == 0 || aSize != getActualSize(path))
      meOK = false;
    if(!meOK) {
      doHash = false;
      myState = (otherOK ? 5 : 0);
    }
    if(meOK && isOther)
    {
      int oState = otherFile.getState();
      if(checkHash(otherFile)) {
        doHash = false;
        if (oState == 2) {
          myState = 2;
          getDict("resume").replace(otherFile.resumeInfo);
          if(otherFile.blockSize > 0) {
            setVal("blockSize", otherFile.blockSize);
            getBlockInfo(-1).replace(otherFile.blockInfo);
          }
        }
        else
          myState = 1;
      }
      else if(otherOK)
        myState = 3;
      // When the hashes did not match, the other side's block size is adopted and the transfer
      // starts at block 0.
      if(doHash && otherFile.blockSize > 0) {
        setVal("blockSize", otherFile.blockSize);
        setVal("block", 0);
      }
    }
    setVal("stat", myState);
  }
  //
  //
  public boolean createHash(String path, boolean timeStamp) 
  { 
    // Rehashes from byte zero; a target of -1 means the whole file length. The date is stored only
    // with timeStamp set and on success, and is otherwise removed so that isHashUpToDate fails
    // until the next stamp.
    initHash(null);
    genHash(path, 0, -1);
    getHasher().setDictVals(this, true);
    if (timeStamp && hashOK)
      setVal("date", new File(getFullName(path)).lastModified());
    else
      removeDict("date");
    return hashOK;
  }
  //
  public void initHash(TQfile otherFile) 
  {
    // Shares the other file's hasher when it has hashed more bytes, has the same value and a
    // matching hash, so hashing can continue from there. Otherwise the own hasher restarts from
    // zero.
    if(otherFile != null && otherFile.hashOK && getHasher().getByteCount() < otherFile.getHasher().getByteCount()
              && getVal().equals(otherFile.getVal()) && checkHash(otherFile))
      hasher = otherFile.hasher;
    else {
      getHasher().reset();
      hashOK = true;
    }
    hashOK = true;
  }
  //
  public synchronized boolean genHash(String path, int mode, long target) 
  {
    // Modes: 0 hashes from the current count up to the target. Modes 1 and 2 first catch up to the
    // resume size through mode 3; mode 1 then stores the hash in the resume info, and mode 2
    // checks the final hash against this item. Mode 3 checks against the resume info as it stood
    // before hashing. The method is synchronized, so calls on one object run one at a time.
    if(mode == 1 && quitting)
      return true;
    if(!hashOK)
      return false;
    quitting = false;
    getHasher();
    DictItem rsmInfo;
    if(mode == 1 || mode == 2) {
      rsmInfo = getResume();
      long rsmSize = rsmInfo.getLval("size");
      // When the resume size lies beyond the bytes already hashed, this recursion hashes up to it
      // first, and a failure there ends this call.
      if(rsmSize > hasher.getByteCount() && !genHash(path, 3, rsmSize)) {
        return false; //an error must have occurred in rsm file
      }
    }
    long curSize = hasher.getByteCount();
    rsmInfo = (mode == 3 ? getResume().copy() : null); //save a copy if rsm is updated
    File fileObj = new File(getFullName(path));
    // A target of -1 means the file length; an empty or missing file sets hashOK to false.
    if(target == -1) {
      target = fileObj.length();
      hashOK = target > 0;
    }
    if(target > curSize) {
      TQconstants.debug((short) 2, "Info(TQfile) genHash: action=" + mode + " " + curSize + " to " + target + "  for: " + getVal());
      try {
        BufferedInputStream fileIn = new BufferedInputStream(new FileInputStream(fileObj));
        byte fileBuffer[];
        int readSize;
        int mySize = (int) TQconstants.TQ_FILE_BUFFER_SIZE;
        fileBuffer = new byte[mySize];
        // skip may return less than requested, so skip in steps
        int count = 0;
        long actualSkipped = 0;
        // Skips to the offset hashed so far, in at most 1000 rounds of up to 200000000 bytes each.
        while (actualSkipped < curSize && count < 1000) {
          actualSkipped += fileIn.skip( Math.min(200000000, curSize - actualSkipped) );
          count++;
        }
        while(!quitting && curSize < target) {
          // The last chunk is shrunk so that reading stops exactly at the target; for example,
          // with 100 bytes left only 100 are read.
          if(target - curSize <= mySize)
            mySize = (int) (target - curSize);
          readSize = fileIn.read(fileBuffer, 0, mySize);
          // The file ends before the target; the catch below turns this into hashOK false.
          if(readSize < 0) {
            fileIn.close();
            throw new IOException("Unexpected end of file at " + curSize);
          }
          hasher.update(fileBuffer, readSize);
          curSize += readSize; 
        }
        fileIn.close();
        if(mode == 1) {
          hashOK = manageResume("", 2) == 100;
        }
      }
      catch(IOException ie)
      {
        TQconstants.debug((short) 1, "Error1(TQfile): " + ie);
        hashOK = false;
      }
    }
    if(mode == 2 && hashOK && !quitting) {
      hashOK = hasher.checkHashValue(this);
      if(!hashOK)
        hasher.setDictVals(this, false);
    }
    else if(mode == 3 && hashOK && !quitting) {
      hashOK = hasher.checkHashValue(rsmInfo);
    }
    if((!hashOK && target > 0) || quitting)
      TQconstants.debug((short) 1, "Error2(TQfile) " + (quitting ? "cancel" : "bad") + " hash: action=" + mode + " at " + curSize + " rsmSize=" + getResume().getLval("size") + "  for: " + getVal());
    return(hashOK && !quitting);
  }

  //
  private final DictItem getResume() 
  {
    if(resumeInfo == null) {
      // getBlockInfo runs first so that blockSize and blockInfo are loaded whenever resume info
      // is.
      getBlockInfo(-1);//for correct resume file scheme
      resumeInfo = getDict("resume"); 
    }
    return resumeInfo;
  }

  //
  private final TQhash getHasher() 
  { 
    if(hasher == null) 
      hasher = new TQhash(); 
    return hasher;
  }

  // true if the file name does not climb out of its path
  private boolean nameStaysInPath()
  {
    // Backslashes count as separators too, so "a\..\b" is refused, while "a..b" passes.
    String[] parts = getName().replace('\\', '/').split("/");
    for(int i = 0; i < parts.length; i++) {
      if(parts[i].equals(".."))
        return false;
    }
    return true;
  }

  private final DictItem getBlockInfo(int req)
  {
    // blockSize is read from "blockSize" while it is still zero. A req of 0 or more selects the
    // item of that number from the "block" list. A req of -1 keeps the cached entry or loads
    // "block", with its value defaulting to "0".
    if(blockSize == 0)
      blockSize = getLval("blockSize");
    if(blockSize > 0) {
      if(req >= 0)
        blockInfo = getList("block").getItem(String.valueOf(req));
      else if(blockInfo == null) {
        blockInfo = getDict("block");
        if(blockInfo.getVal().length() == 0)
            blockInfo.setVal("0");
      }
      blockNumber = DictItem.toInt(blockInfo.getVal());
    }
    return(blockInfo);
  }

  //
  //
  // resume <tmpPath> operations (action values) 
  //
  // 0 - remove resume info (and resume file)
  // 1 - start - set initial file name
  // 2 - update hash info in the resume info
  // 3 - copy resume file over the resume info (keep the largest)
  // 4 - update hash info and save resume file - result in 100 or 135 (status)
  private final int manageResume(String tmpPath, int action)
  {
    int status = 100;
    String fName = getResume().getVal();
    // A name is built only with resume files enabled, an action below 3, a tmpPath given and no
    // name stored yet. It takes the first eight characters of the hash, and a hash shorter than
    // eight characters is padded from the fixed suffix.
    if(TQconstants.useResumeFile && action < 3 && tmpPath.length() > 0 && fName.length() == 0) {
      String tmp8 = getHash() + "12345678";
      fName = tmpPath + File.separatorChar + tmp8.substring(0, 8) + ".rsm";
      resumeInfo.setVal(fName);
    }
    if(action == 0) {
      // fName keeps the old name, so the file deletion below still finds it after the entry is
      // removed.
      resumeInfo = null;
      removeDict("resume"); 
    }
    else if(action == 2 || action == 4) 
      getHasher().setDictVals(resumeInfo, true);
    if(TQconstants.useResumeFile) {
      switch(action) {
        case(0):
        case(1):
        case(2): {
          // Actions 0, 1 and 2 all delete any existing .rsm file, leaving the dictionary entry as
          // the current record.
          if(fName.length() > 0)
            new File(fName).delete();
        } break;
        case(3): {
          DictFile dFile = new DictFile(fName);
          dFile.load();
          // The larger size wins; for example, a dict size of 500 and a file size of 800 give 800,
          // together with the file's sha.
          if (dFile.getLval("size") > resumeInfo.getLval("size")) {
            resumeInfo.setVal("size", dFile.getLval("size"));
            resumeInfo.setVal("sha", dFile.getVal("sha")); //keep sha in sync with the size
          }
        } break;
        case(4): {
          DictFile dFile = new DictFile(resumeInfo);
          dFile.setFileName(fName);
          // A failed save returns 135; with no name the problem is only logged and the status
          // stays 100.
          if(fName.length() > 0) {
            if(!dFile.save()) {
              status = 135;
              TQconstants.debug((short) 1, "Error3(TQfile): Can't write resume file " + fName);
            }
          }
          else {
            TQconstants.debug((short) 1, "Error4(TQfile): Can't write resume file-no name");
          }
        } break;
      }
    }
    return status;
  }
  //
  public boolean makeDir(String path) 
  {
    boolean okCode = true;
    String aName = getFullName(path);
    int n = aName.lastIndexOf(File.separatorChar);
    if(n >= 0) {
      String dirName = aName.substring(0, n);
      File dirEntry = new File(dirName);
      // mkdirs returns false when the directory already exists, so the last exists check accepts a
      // directory that appeared in the meantime.
      if(!dirEntry.exists() && !dirEntry.mkdirs() && !dirEntry.exists()) {
        okCode = false;
        TQconstants.debug((short) 1, "Error5(TQfile): Can't create dir: " + dirEntry);
      }
    }
    return okCode;
  }

  //
  /// receives the file data from the stream and writes it to the file
  public int streamToFile(InputStream stream, String path, TQconnection connect, TQsecureSignerExtension secureExt, boolean useTimeStamp)
  { 
    isRunning = true;
    quitting = false;
    int status = 100;
    String fName = getFullName(path);
    RandomAccessFile fileOut = null;
    long timer = System.currentTimeMillis();
    long lastTimer = timer;
    long saveTimer = timer;
    long monitor = 0;
    int mySize = (int) TQconstants.TQ_FILE_BUFFER_SIZE;
    byte[] fileBuffer = new byte[mySize];
    int readSize = 0;
    // In whole-file mode, writing restarts at the hasher's byte count, so the hash and the file
    // stay aligned.
    long curSize = getHasher().getByteCount();
    long target = getSize();
    transferSize = 0;
    final boolean getClearData = ((secureExt != null && secureExt.doSecureExchange()) ? true : false);
    // On the server with secure exchange, no hash is computed while receiving.
    final boolean fullHash = ((TQconstants.runOnServer && getClearData) ? true : false);
    boolean offendingFile = false;
    // Block mode writes from the larger of the block start and the saved bsize up to the block
    // end. For example, blockSize 100, blockNumber 1, bsize 130 and size 150 give 130 to 150.
    if(blockSize > 0){
      long tmpSize = target;
      curSize = Math.max(blockSize * blockNumber, blockInfo.getLval("bsize"));
      target = Math.min(blockSize * (blockNumber + 1), tmpSize);
    }
    if(!nameStaysInPath()) {
      status = 132;
      TQconstants.debug((short) 1, "Error5(TQfile): Invalid file name: " + fName);
    }
    else if(blockNumber <= 2) {  //to recover if there's a problem with the dest path
      if(!makeDir(path) && !makeDir(path))
        status = 132;
      else if(getActualSize(path) > getSize()) {
        updateAfterDelete = false; //to avoid rescan
        if(!delete(path)) {
          status = 135;
          TQconstants.debug((short) 1, "Error6(TQfile): Can't delete: " + fName);
        }
        updateAfterDelete = true;
      }
    }
    if(status == 100) {
      try {
        // Mode "rw" creates the file if it is missing, and seek moves to the resume offset.
        fileOut = new RandomAccessFile(fName, "rw");
        fileOut.seek(curSize);
      }
      catch(IOException ie) { 
        status = 135;
        TQconstants.debug((short) 1, "Error7(TQfile): " + ie); 
      }
    }
    while(curSize < target && status == 100)
    {
      if(target - curSize <= mySize)
        mySize = (int) (target - curSize);
      try {
        readSize = stream.read(fileBuffer, 0, mySize);
      } 
      catch(IOException ie) { 
        // An IOException gives 0 and any other exception gives -9; both end the loop with status
        // 131.
        readSize = 0; 
      }
      catch(Exception e) {
        readSize = -9; //to be sure not to enter into an endless loop
      }
      if (TQconstants.TQ_SERVER_WRITE_DELAY > 0) {
        try { Thread.sleep(TQconstants.TQ_SERVER_WRITE_DELAY); } catch (Exception e) {}
      }
      if(readSize <= 0) {
        status = 131;
        // Set only for a negative read not caused by quitting, on systems using '\' as separator.
        offendingFile = readSize < 0 && !quitting && File.separatorChar == '\\';
        TQconstants.debug((short) 1, "Error8(TQfile): Read error - curSize=" + curSize + "  readSize=" + readSize + "  block#=" + blockNumber + " backup=" + offendingFile);
      }
      else {
        if(secureExt != null)
          secureExt.decodeContent(fileBuffer, readSize);
        try {
          fileOut.write(fileBuffer, 0, readSize);
          curSize += readSize; 
          transferSize += readSize;
          monitor += readSize;
          // The hash is updated only in whole-file mode.
          if(blockSize == 0 && !fullHash) //no hash computed here in secure server mode
            hasher.update(fileBuffer, readSize);
        }
        catch(IOException ie) { 
          status = 135;
          TQconstants.debug((short) 1, "Error9(TQfile): " + fName + "  " + ie);
        }
        timer = System.currentTimeMillis();
        if(connect != null && timer >= lastTimer + TQconstants.TQ_FILE_MONITOR_INTERVAL) { //every TQ_FILE_MONITOR_INTERVAL
          connect.monitor(115, monitor);
          lastTimer = timer;
          monitor = 0;
        }
        // The periodic save is skipped under secure exchange. Whole-file mode writes the .rsm file
        // through action 4, and a 135 ends the loop; block mode records its progress in bsize.
        if(!getClearData && timer > saveTimer + TQconstants.TQ_FILE_SAVE_INTERVAL) { //update resume info every TQ_FILE_SAVE_INTERVAL
          saveTimer = timer;
          if(blockSize == 0)
            status = manageResume("", 4);
          else
            blockInfo.setVal("bsize", curSize);
        }
      }
      if(quitting)
        status = 141;
    } //while !quit
    if(connect != null && monitor != 0) { //send remaining monitor info
      // Runs only when a connection is given and unreported bytes remain; it removes the discarded
      // bytes from curSize and from the reported count.
      if(offendingFile || (getClearData && status != 100)) { //discard the data of this failed transfer
        curSize -= transferSize;
        monitor -= transferSize;
      }
      connect.monitor(115, monitor);
    }
    if(fileOut != null) {
      try {
        fileOut.close();
      }
      catch(IOException ie) {
        status = 135;
        TQconstants.debug((short) 1, "Error10(TQfile): " + ie);
      }
    }
    if(quitting)
      status = 141;
    else if(status == 100 && !fullHash && blockSize == 0 && !hasher.checkHashValue(this)) {
      status = 136; //warn the client that there's an error
    }
    if(status == 100) { 
      // The full flag is set only without blocks, so block mode marks just the block as done.
      setState(1, "", (blockSize == 0));
      if(blockSize == 0 && useTimeStamp) {
        setDate(path);
      }
    }
    else if(status == 136) {
      setState(3, "", true);
      TQconstants.debug((short) 1, "Error11(TQfile): Bad file hash - " + getVal());
    }
    else if(!getClearData) {
      if(blockSize == 0)
        manageResume("", 2); //2 - update resume info after error
      else if(!TQconstants.runOnServer) //Client
        blockInfo.setVal("bsize", curSize); //for next error treatment
    }
    isRunning = false;
    return status;
  }

  //
  /// reads the file and sends its data to the stream
  public int fileToStream(OutputStream stream, String path, TQconnection connect, TQsecureSignerExtension secureExt)
  { 
    isRunning = true;
    quitting = false;
    int status = 100;
    String fName = getFullName(path);
    BufferedInputStream fileIn = null;
    try {
      // A bad name takes the same 133 path as a failed open.
      if(!nameStaysInPath())
        throw new IOException("Invalid file name: " + fName);
      fileIn = new BufferedInputStream(new FileInputStream(fName));
    }
    catch(IOException ie)
    {
      status = 133;
      TQconstants.debug((short) 1, "Error12(TQfile): " + ie);
    }
    long timer = System.currentTimeMillis();
    long monitor = 0;
    int mySize = (int) TQconstants.TQ_FILE_BUFFER_SIZE;
    byte[] fileBuffer = new byte[mySize];
    int readSize = 0;
    long curSize = 0;
    long target = getSize();
    transferSize = 0;
    // The start offset is the block offset as in streamToFile, the resume size in state 2, and
    // otherwise 0.
    if(blockSize > 0){
      curSize = Math.max(blockSize * blockNumber, blockInfo.getLval("bsize"));
      target = Math.min(blockSize * (blockNumber + 1), target);
    }
    else if(getState() == 2) {
      curSize = getResume().getLval("size");
    }
    if(status == 100) {
      try {
        // skip may return less than requested, so skip in steps
        int count = 0;
        long actualSkipped = 0;
        while (actualSkipped < curSize && count < 1000)
        { 
          actualSkipped += fileIn.skip( Math.min(200000000, curSize - actualSkipped) ); 
          count++;
        }
        while(curSize < target && status == 100)
        {
          if(target - curSize <= mySize)
            mySize = (int) (target - curSize);
          // The -9 stays only if read throws, which lets the catch tell a file read failure (134)
          // from a stream write failure (131).
          readSize = -9; //marks a read failure for the error handling below
          readSize = fileIn.read(fileBuffer, 0, mySize);
          if (TQconstants.TQ_SERVER_WRITE_DELAY > 0) {
            try { Thread.sleep(TQconstants.TQ_SERVER_WRITE_DELAY); } catch (Exception e) {}
          }
          if(readSize <= 0) {
            status = 134;
            TQconstants.debug((short) 1, "Error13(TQfile): Can't read file " + fName);
            // Status 134 ends the loop at its condition.
            continue;
          }
          else {
            if(secureExt != null)
              secureExt.encodeContent(fileBuffer, readSize);
            stream.write(fileBuffer, 0, readSize);
            curSize += readSize; 
            transferSize += readSize;
            monitor += readSize;
          }
          if(quitting)
            status = 141;
          if(connect != null) {
            long tmpTimer = System.currentTimeMillis();
            if(tmpTimer >= timer + TQconstants.TQ_FILE_MONITOR_INTERVAL) { //every TQ_FILE_MONITOR_INTERVAL
              connect.monitor(115, monitor);
              timer = tmpTimer;
              monitor = 0;
            }
          }
        } //while !quit
        stream.flush();
      }
      catch(IOException ie)
      {
        TQconstants.debug((short) 1, "Error14(TQfile): " + ie);
        if(quitting)
          status = 141;
        else if(readSize == -9) {
          status = 134;
          TQconstants.debug((short) 1, "Error15(TQfile): Can't read file " + fName);
        }
        else
          status = 131;
      }
      if(connect != null && monitor > 0) { //send remaining monitor info
        connect.monitor(115, monitor);
      }
      // Reached only with status 100 from the open, so fileIn is not null here.
      try { fileIn.close(); } catch(IOException ie) {}
    }
    isRunning = false;
    return status;
  }
  //
  public TQfile(String path, String name)
  {
    // Backslashes in the value become '/'; an empty name leaves getName on that value.
    super("file", path.replace('\\', '/'));
    if(name.length() > 0)
      setName(name);
  }
  //
  public TQfile(DictItem aDict)
  {
    super(aDict);
  }
}
