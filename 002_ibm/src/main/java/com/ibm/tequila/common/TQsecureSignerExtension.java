/*
 * Base type for pluggable signers: subclasses must supply an ID, init, sign, verify and the
 * signature length, while every other hook has a pass-through default. encode and decode return
 * their input unchanged, and the content-encoding methods do nothing. getContentSigner and
 * setContentKey return null, both capability flags report false, and getCRC gives 0. A subclass
 * that overrides none of them signs and verifies text without encoding content.
 */
package com.ibm.tequila.common;

public abstract class TQsecureSignerExtension
  {

//------------------------------------------------------
// properties
//------------------------------------------------------

    public abstract String getID();

    public String getVersion()
      { return "???"; }


//==================================================
// methods
//==================================================

    public abstract void init(String initArg);

    public String  encode(String packtext)
      { return packtext; }

    public String  decode(String infopack)
      { return infopack; }


//------------------------------------------------------
// content mechanism
//------------------------------------------------------

    public TQsecureSignerExtension getContentSigner()
      { return null; }

    public byte[] setContentKey(byte[] key)
      { return null; }

    public void resetContentEncoder()
      { return; }

    public void encodeContent(byte[] data, int count)
      { return; }

    public void decodeContent(byte[] data, int count)
      { return; }

    public boolean doContentEncoding()
      { return false; }

    public boolean doSecureExchange()
      { return false; }


//------------------------------------------------------
// verification methods
//------------------------------------------------------

    public long getCRC()
      { return 0; }

    public abstract boolean verify(String packString, String keyString);

    public abstract String  sign(String packString);

    public abstract int getSignatureLength();

  }
