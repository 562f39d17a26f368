package com.ibm.rtpwid.suite;

import com.ibm.rtpwid.util.MessageTrace2;

import java.util.Stack;

import unnamed.InstallProperties;

/**
 * Base of the install and configure schedulers: builds the stack of products to work on
 * (createList, in the subclass) from the suite and its install properties.
 */
public abstract class Scheduler {

  protected IMSuite m_InstallSuite = null;
  protected InstallProperties m_ip = null;
  /** The products to work on; the top of the stack goes first. */
  protected Stack installList = null;
  protected String[] m_saNames = null;
  protected String resourcePrefix = null;
  protected String m_sBanner = null;
  protected boolean bUserCanceled = false;

  public Scheduler(IMSuite suite) {
    MessageTrace2.LogTraceData(5L, this, "Scheduler", "");
    m_InstallSuite = suite;
    m_ip = suite.getInstallProperties();
    installList = new Stack();
    // createList runs before the subclass's own field initialisers, so it must not rely on them.
    createList();
    MessageTrace2.LogTraceData(6L, this, "Scheduler", "products=" + installList.size());
  }

  protected abstract void createList();

  /**
   * @return the display names of the products on the list, in the order they are worked on
   */
  public String[] listNames() {
    String[] asNames = new String[installList.size()];
    for (int i = 0; i < asNames.length; i++) {
      // elementAt(0) is the bottom of the stack, so the names are reversed. Pushing A, B, C gives
      // {C, B, A}.
      asNames[i] = ((Product) installList.elementAt(asNames.length - 1 - i)).getsDisplayName();
    }
    return asNames;
  }

  public void pushProduct(Product product) {
    installList.push(product);
  }
}
