package com.ibm.tequila.common;

import com.ibm.tequila.security.TQhash;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
* A <code>DictFile</code> consists of a tree structure of
* key/value pairs.
* <br><br>
* Every node in the tree has a key and a values, or a key
* and a list of other nodes in the tree.
* For nodes containing a list of other nodes in the tree, the list of
* other nodes is formed by a chain of items, having
* the same key value, called a <code>list</code> of items.
* <br><br>
* The tree can be searched for key values and values, and modified by adding or 
* removing nodes as values. The <code>DictFile</code> class
* tree, can be read from and written to a file.
* <br><br>
*/
public class DictFile extends DictItem
{
  private String    fileName  = "";
  private String    errorMsg  = "";
  private long      fileTime  = 0L;
  private boolean   isThisLocked = false;
  private String    endValue  = "";
  private TQhash    dictHash  = null;
  private char      sepChar = '=';

  public String getFileName()                 { return this.fileName; }
  public void setFileName(String fileName)    { this.fileName = fileName; }
  public void setSeparator(char sepChar)      { this.sepChar = sepChar; }
  public void resetTimeCheck()
  { this.fileTime = (new File(this.fileName)).lastModified(); }

  private static volatile boolean isGlobalLock = false;

  static String
  copyright()
  {
    return "\r\n\r\n(C) Copyright Example Corp. 1998 2005.\r\n\r\n";
  }

  /**
  * Loads the DictFile tree from the current file name.
  * @return The value <code>true</code> if no errors occurred
  * during file loading, else the value <code>false</code>
  * is returned.
  * @see com.ibm.tequila.common.DictFile#setFileName(String)
  */
  public synchronized boolean
  load()
  {
    boolean ok = true;
    boolean isOpening = true;

    // The file time is refreshed only after a successful parse, so a failed load leaves
    // newerFileExists() reporting the file as newer.
    waitOnLock(true);
    try
      {
        InputStream inFile = new FileInputStream(this.fileName);
        BufferedInputStream bufFile = new BufferedInputStream(inFile, 2048);
        // The flag clears only after parsing, so any IOException from opening the stream reports
        // "opening" and one from close reports "closing".
        ok = load(bufFile, false);
        isOpening = false;
        inFile.close();
        if (ok) resetTimeCheck();
      }
    catch(IOException e)
      {
        if( isOpening ) this.errorMsg = "  Error opening ";
        else this.errorMsg = "  Error closing ";
        ok = false;
      }
    // On failure the message becomes the prefix followed by the file name, for example "  Error
    // opening " plus the path.
    if( ok ) this.errorMsg = "";
    else this.errorMsg += this.fileName; 
    // The lock is released only on these paths; an unchecked exception thrown above would leave
    // the global lock set until finalize runs.
    waitOnLock(false);
    return ok;
  }

  /**
  * Loads the DictFile tree from a file which is formatted in dictionary
  * format. The file is represented by the <code>InputStream</code>.
  * @param dictFile Input stream of file in dictionary file (DFT) format.
  * @param isFipsMode If the value is <code>true</code> then the dictionary
  * hash is reset and updated with the data read.
  * @return The value <code>true</code> will only be returned if the file contents
  * were loaded in full, otherwise the value <code>false</code> is returned.
  */
  public boolean
  load(InputStream dictFile, boolean isFipsMode)
  {
    boolean ok = true;
    StringBuffer  bufStr = new StringBuffer(250);

    // The hash is reset before parsing so it covers only the bytes of this stream.
    if( isFipsMode ) getDictHash().reset();
    try
      {
        // The seven slots hold nesting depth, dot count, key start and end, value start and end,
        // and a stop flag; a fresh array starts parsing at depth zero.
        ok = loadItems(dictFile, bufStr, new int[7], sepChar, (isFipsMode ? this.dictHash : null)); 
        if (!ok) this.errorMsg = "  Error reading stream ";
      }
    catch( OutOfMemoryError noMem )
      {
        ok = false;
        this.errorMsg = "  Error out of memory reading stream "; 
      }

    // After a "!end" line the buffer holds only the end tag's value, so that value becomes the end
    // value.
    this.endValue = bufStr.toString();
    return ok;
  }

  /**
  * Returns the status to state whether a newer file exists to be
  * reloaded.
  * @return The value <code>true</code> will be returned if the
  * file contents are more recent than the contents already loaded,
  * otherwise the value <code>false</code> is returned.
  */
  public synchronized boolean
  newerFileExists()
  {
    // A zero time means nothing has been loaded or saved yet, so a reload is always reported as
    // needed.
    if( this.fileTime == 0L ) return true;
    return ((new File(this.fileName)).lastModified() > this.fileTime);
  }

  /**
  * Saves the DictFile tree to the current file name.
  * @return The value <code>true</code> if no errors occurred
  * during file saving, else the value <code>false</code>
  * is returned.
  * @see com.ibm.tequila.common.DictFile#setFileName(String)
  */
  public synchronized boolean
  save()
  {
    int isOpening = 1;
    boolean ok = true;

    waitOnLock(true);
    try
      {
        FileOutputStream oFile = new FileOutputStream(this.fileName);
        BufferedOutputStream bufFile = 
          new BufferedOutputStream(oFile, 2048);
        // The time check is reset even when the tree write returned false, because only an
        // IOException clears ok before this point.
        ok = save(bufFile, false);
        isOpening = 0;
        bufFile.close();
        resetTimeCheck();
      }
    catch(IOException e)
      {
        if( isOpening != 0 ) this.errorMsg = "  Error opening ";
        else this.errorMsg = "  Error closing ";
        ok = false;
      }
    if( ok ) this.errorMsg = "";
    else this.errorMsg += this.fileName; 
    waitOnLock(false);
    return ok;
  }

  /**
  * Saves the DictFile tree to an output stream in dictionary file
  * format.
  * @param dictFile The output stream to which the DictFile contents are saved
  * to in dictionary file (DFT) format.
  * @param isFipsMode If the value is <code>true</code> then the dictionary
  * hash is reset and updated with the data written.
  * @return The value <code>true</code> will only be returned if the contents were
  * saved to the dictionary file without error, otherwise the value
  * <code>false</code> will be returned.
  */
  public boolean
  save(OutputStream dictFile, boolean isFipsMode)
  {
    boolean ok = true; 
    StringBuffer  bufStr = new StringBuffer(1000);

    if( isFipsMode ) getDictHash().reset();
    // The empty prefix marks the top level, which makes saveItems flush everything it buffered
    // before returning.
    ok = saveItems(dictFile, "", bufStr, sepChar, (isFipsMode ? this.dictHash : null)); 
    if (!ok) this.errorMsg = "  Error writing to stream ";
    return ok;
  }
	
  /**
  * Write the end tag in dictionary file format, with the value
  * <code>bufEnd</code>, to the output stream represented by <code>dictFile</code>.
  * @param dictFile The <code>OutputStream</code> to write the end tag to, in
  * dictionary file format.
  * @param bufEnd The value of the end tag.
  * @return The value <code>true</code> if the end tag was written without
  * error, otherwise <code>false</code>.
  */
  public boolean
  saveEndTag(OutputStream dictFile, String bufEnd)
  {
    boolean ok = true;

    this.endValue = bufEnd;
    // The tag is written as one byte per char, so characters above 0xFF in the end value are
    // truncated to their low byte.
    String tmpStr = "!end" + sepChar + this.endValue + '\n';
    byte[] tmpBytes = new byte[tmpStr.length()]; 
    for(int inx=0; inx < tmpBytes.length; inx++)
      {
        tmpBytes[inx] = (byte) tmpStr.charAt(inx);
      }
    try
      {
        dictFile.write(tmpBytes);
        dictFile.flush();
      }
    catch(IOException e) { ok = false; }
    return ok;
  }

  /**
  * Returns the end tag value of the <code>DictFile</code>
  * @return The end tag value.
  */
  public String
  getEndValue()
  {
    return this.endValue;
  }

  /**
  * Returns the hash of the dictionary data, creating it if needed.
  * @return The hash of the dictionary data.
  */
  public TQhash 
  getDictHash()
  {
    if( this.dictHash == null ) this.dictHash = new TQhash();
    return this.dictHash;
  }

  public String getErrorMessage()
  { return this.errorMsg; }

  private final void
  waitOnLock(boolean isLocking)
  {
    // Polls once a second until no other instance holds the lock; the check and the set are
    // done together under the class monitor.
    while( true )
      {
        synchronized( DictFile.class )
          {
            if( !(isGlobalLock && isLocking) )
              {
                isGlobalLock = isLocking;
                this.isThisLocked = isLocking;
                return;
              }
          }
        try { Thread.sleep(1000); }
        catch( Exception txErr ) {}
      }
  }

  protected void
  finalize()
  {
    // Releases the global lock if this instance is discarded while still holding it.
    if( this.isThisLocked ) isGlobalLock = false;
  }
  
  /**
  * Instantiate a new DictFile with a key value of DictFile.
  * <code>DictFile</code> represents a tree of name (key) / value pairs.
  */
  public DictFile()
  {
    super("DictFile", "");
  }

  /**
  * Instantiate a new DictFile with a key value of DictFile
  * and fileName being the name of the file, from/to which the
  * <code>DictFile</code> will be loaded/ saved.
  */
  public DictFile(String fileName)
  {
    super("DictFile", "");
    this.fileName = fileName;
  }

  /**
  * Instantiate a new DictFile taking over the contents of an existing item.
  * @param dftItem The item whose key, value and subitems are used.
  */
  public DictFile(DictItem dftItem)
  {
    super(dftItem);
  }
}
