/*
 * Wraps a schema complex type that holds one string element, LastRunDate, which each accessor
 * reads, writes or removes by that element name.
 */
package com.ibm.swdagent.settings.ucsettings;

import com.ibm.etools.xmlschema.beans.ComplexType;

public class SchedulerType extends ComplexType {

  public void setLastRunDate(String LastRunDate) {
    this.setElementValue("LastRunDate", LastRunDate);
  }

  public String getLastRunDate() {
    return this.getElementValue("LastRunDate");
  }

  public boolean removeLastRunDate() {
    return this.removeElement("LastRunDate");
  }

}
