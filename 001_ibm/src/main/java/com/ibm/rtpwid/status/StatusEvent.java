package com.ibm.rtpwid.status;

import java.util.EventObject;

/**
 * Reports the end of a task (install, configure...) of a product; the source is the product.
 */
public class StatusEvent extends EventObject {

  private String m_sTaskName;
  private int m_iID;

  /**
   * StatusWindow treats a task name ending in "__config" as a configure task.
   */
  public StatusEvent(Object source, String sTaskName, int iID) {
    super(source);
    m_sTaskName = sTaskName;
    m_iID = iID;
  }

  public String getTaskName() {
    return m_sTaskName;
  }

  public int getID() {
    return m_iID;
  }
}
