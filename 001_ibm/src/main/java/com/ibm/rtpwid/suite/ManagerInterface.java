package com.ibm.rtpwid.suite;

/**
 * What the suite sees of the manager that runs it (IMSuite.configure).
 */
public interface ManagerInterface {

  /**
   * Manager answers this from its suite.
   */
  boolean getInstallOnly();

  /**
   * Manager sets this when the user quits at the volume prompt.
   */
  boolean getUserCanceled();
}
