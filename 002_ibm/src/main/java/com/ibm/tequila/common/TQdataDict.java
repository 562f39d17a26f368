/*
 * Gives typed access to a DictFile store by mapping each request or response field to a fixed key
 * such as "rc", "sid" or "ulList". Each of the three list getters wraps the nested dictionary
 * stored under its key in a new TQfileList on every call. The setters for eid, uid and reqSig
 * remove the key when given null; the other setters pass their value straight to setVal.
 */
package com.ibm.tequila.common;

public class TQdataDict extends DictFile {

    static String copyright() {
        return "\r\n\r\n(C) Copyright IBM Corp. 1998 2005.\r\n\r\n";
    }

    public TQfileList getRequestList() {
        return new TQfileList(getDict("reqList"));
    }

    public TQfileList getUlList() {
        return new TQfileList(getDict("ulList"));
    }

    public TQfileList getDlList() {
        return new TQfileList(getDict("dlList"));
    }

    public int getAction() {
        return getIval("action");
    }

    public String getDownloadMask() {
        return getVal("dlMask");
    }

    public boolean getNewSessionFlag() {
        return getBval("newID");
    }

    public int getRC() {
        return getIval("rc");
    }

    public String getEID() {
        return getVal("eid");
    }

    public String getSID() {
        return getVal("sid");
    }

    public String getUID() {
        return getVal("uid");
    }

    public String getSignatureList() {
        return getVal("reqSig");
    }

    public String getRcMessage() {
        return getVal("rcMsg");
    }

    public void setAction(int n) {
        setVal("action", n);
    }

    public void setDownloadMask(String s) {
        setVal("dlMask", s);
    }

    public void setNewSessionFlag(boolean b) {
        setVal("newID", b);
    }

    public void setRC(int n) {
        setVal("rc", n);
    }

    public void setEID(String s) {
        // A null value removes the "eid" entry instead of storing null, so a later getEID reads
        // the key as absent.
        if (s == null) {
            removeDict("eid");
        } else {
            setVal("eid", s);
        }
    }

    public void setSID(String s) {
        // Unlike setEID, this setter passes null straight to setVal and does not remove the key.
        setVal("sid", s);
    }

    public void setUID(String s) {
        if (s == null) {
            removeDict("uid");
        } else {
            setVal("uid", s);
        }
    }

    public void setSignatureList(String s) {
        if (s == null) {
            removeDict("reqSig");
        } else {
            setVal("reqSig", s);
        }
    }

    public void setRcMessage(String s) {
        setVal("rcMsg", s);
    }

}
