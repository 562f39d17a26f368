package com.ibm.tequila.security;

import com.ibm.tequila.common.DictItem;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/*********************************************************************
 * Running SHA-1 hash of a file's data (or of a dict's bytes), as
 * lower-case hex. Client and server compute it alike. Reading the value
 * does not end the running digest, so a partial hash can be checked
 * and then continued (resume).
 */
public class TQhash
{
  private MessageDigest digest;
  private long byteCount = 0;

  //
  public TQhash()
  {
    try {
      // Every Java platform must provide SHA-1, so this branch is not expected to run.
      digest = MessageDigest.getInstance("SHA-1");
    }
    catch(NoSuchAlgorithmException e) {
      throw new IllegalStateException(e.toString());
    }
  }
  //
  public void reset()
  {
    digest.reset();
    byteCount = 0;
  }
  //
  public void update(byte[] buf, int len)
  {
    // Only the first len bytes of buf are hashed, so a partly filled read buffer passes its read
    // count.
    digest.update(buf, 0, len);
    // Counts the bytes hashed so far; setDictVals writes this count as "size".
    byteCount += len;
  }
  //
  public long getByteCount() { return byteCount; }
  //
  // the hash of the bytes so far; the running digest goes on untouched
  public String getSHAvalue()
  {
    try {
      return TQcommonHLS2.bytes2hex(((MessageDigest) digest.clone()).digest());
    }
    catch(CloneNotSupportedException e) {
      throw new IllegalStateException(e.toString());
    }
  }
  //
  // writes "sha" (and "size" = bytes hashed) into the item
  public void setDictVals(DictItem d, boolean withSize)
  {
    d.setVal("sha", getSHAvalue());
    if(withSize)
      d.setVal("size", byteCount);
  }
  //
  public boolean checkHashValue(DictItem d)
  {
    // Case matters here: the stored "sha" must be lower-case hex, as bytes2hex writes it.
    return getSHAvalue().equals(d.getVal("sha"));
  }
}
