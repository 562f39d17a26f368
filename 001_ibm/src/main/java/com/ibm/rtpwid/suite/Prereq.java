package com.ibm.rtpwid.suite;

import unnamed.InstallProperties;

/**
 * A prerequisite of a line item: something that must be on the machine (installed or
 * configured) before the line item works. The subclass tells whether it is there. When it is
 * missing and installable, a product of the suite (the satisfier) installs it.
 */
public abstract class Prereq {

  protected String m_sKey = null;
  /** Key of the suite product that installs this prereq; null when none does. */
  protected String m_sSatisfierKey = null;
  protected InstallProperties m_installp = null;

  public String getsKey() {
    return m_sKey;
  }

  public void setInstallProperties(InstallProperties installp) {
    m_installp = installp;
  }

  public abstract boolean isInstalled();

  public abstract boolean isConfigured();

  /** @return whether a product of the suite can install this prereq */
  public boolean getbInstallable() {
    // A prereq is installable only when a satisfier key is set.
    return m_sSatisfierKey != null;
  }

  /** Marks the satisfying product for install ("<Key>Install" = "true"). */
  public void addSatisfier(InstallProperties installp) {
    // Call this only when getbInstallable is true. With no satisfier, the key written is
    // "nullInstall".
    installp.put(m_sSatisfierKey + "Install", "true");
  }

  /**
   * Called when the prereq is already there. Nothing is to be done unless a subclass upgrades
   * the installed level.
   */
  public void prepUpgrade(InstallProperties installp) {
  }
}
