package com.ibm.rtpwid.suite;

import com.ibm.rtpwid.status.StatusEvent;
import com.ibm.rtpwid.status.StatusListener;

import java.util.Vector;

/**
 * This class is the base of every product of a suite. A suite creates its products by class
 * name (<package>.<Key><OS>Product). The subclass does the work: preInstall, install and
 * configure, each ending with fireStatusComplete or fireStatusFailed, which the install manager
 * waits for.
 */
public abstract class Product {

  protected String m_sKey = null;
  protected String m_sDisplayName = null;
  protected String m_sVersion = null;
  protected String m_sVolumePath = null;
  protected IMSuite m_suite = null;
  /**
   * Defaults to volume 1. Manager.checkVolume checks the medium against this number.
   */
  protected int m_iVolume = 1;
  protected boolean m_bQuitOnFailure = true;
  protected boolean m_bPromptOnFail = true;
  /** Set by the subclass when the user cancelled its install. */
  protected boolean m_bAborted = false;
  private Vector m_vListeners = new Vector();

  public String getsKey() { return m_sKey; }
  public void setKey(String sKey) { m_sKey = sKey; }
  public String getsDisplayName() { return m_sDisplayName; }
  public void setDisplayName(String sName) { m_sDisplayName = sName; }
  public void setSuiteRef(IMSuite suite) { m_suite = suite; }
  public void setVersion(String sVersion) { m_sVersion = sVersion; }
  public int getVolumeNumber() { return m_iVolume; }
  public void setVolumeNumber(int iVolume) { m_iVolume = iVolume; }
  public boolean getIsQuitOnFailure() { return m_bQuitOnFailure; }
  public void setIsQuitOnFailure(boolean bQuit) { m_bQuitOnFailure = bQuit; }
  public boolean getPromptOnFail() { return m_bPromptOnFail; }
  public void setPromptOnFail(boolean bPrompt) { m_bPromptOnFail = bPrompt; }
  /** The location of the volume (install medium) this product is installed from. */
  public void setVolumePath(String sPath) { m_sVolumePath = sPath; }
  public boolean isAborted() { return m_bAborted; }

  /**
   * A listener added twice is called twice for each event.
   */
  public void addStatusListener(StatusListener listener) {
    m_vListeners.addElement(listener);
  }

  public abstract void preInstall(boolean bSilent);

  public abstract void install(boolean bSilent);

  public abstract void configure(boolean bSilent);

  /** @return whether the product is installed on this machine */
  public abstract boolean verifyInstall(boolean bSilent);

  /** @return whether the product is configured on this machine */
  public abstract boolean verifyConfigure(boolean bSilent);

  protected void fireStatusComplete(String sTaskName, int iID) {
    // The product is the event source. StatusWindow finds the product's line through toString.
    StatusEvent se = new StatusEvent(this, sTaskName, iID);
    // The listeners run from a copy, in the order they were registered, on the caller's thread. A
    // listener added during the calls does not get this event.
    Vector v = (Vector) m_vListeners.clone();
    for (int i = 0; i < v.size(); i++) {
      ((StatusListener) v.elementAt(i)).statusComplete(se);
    }
  }

  protected void fireStatusFailed(String sTaskName, int iID) {
    StatusEvent se = new StatusEvent(this, sTaskName, iID);
    Vector v = (Vector) m_vListeners.clone();
    for (int i = 0; i < v.size(); i++) {
      ((StatusListener) v.elementAt(i)).statusFailed(se);
    }
  }

  /** The display name (the status window lists products by it). */
  public String toString() {
    // This must equal the name given to StatusWindow, or status events mark no line.
    return m_sDisplayName;
  }
}
