/*
 * Wraps a schema complex type for start-up settings: one YesNoType flag and three integer
 * counters, each stored as a named child element. Each setter, getter and remove method passes the
 * same literal element name to the inherited element methods, so a getter sees only what the
 * matching setter wrote or what was loaded under that name.
 */
package com.ibm.swdagent.settings.ucsettings;

import com.ibm.etools.xmlschema.beans.ComplexType;

public class StartUpType extends ComplexType {

  public void setRunAtStartUp(YesNoType RunAtStartUp) {
    this.setElementValue("RunAtStartUp", RunAtStartUp);
  }

  public YesNoType getRunAtStartUp() {
    // The schema type name goes in alongside the element name, and the result is cast, so a value
    // of another class throws ClassCastException here.
    return (YesNoType)this.getElementValue("RunAtStartUp", "YesNoType");
  }

  public boolean removeRunAtStartUp() {
    return this.removeElement("RunAtStartUp");
  }

  public void setTotalReboots(int TotalReboots) {
    this.setElementValue("TotalReboots", TotalReboots);
  }

  public int getTotalReboots() {
    // Integer elements are read through getElementIntegerValue, so callers get a primitive int
    // rather than the stored text.
    return this.getElementIntegerValue("TotalReboots");
  }

  public boolean removeTotalReboots() {
    return this.removeElement("TotalReboots");
  }

  public void setCurrentReboots(int CurrentReboots) {
    // No relation between CurrentReboots and TotalReboots is checked; each counter is stored as
    // given.
    this.setElementValue("CurrentReboots", CurrentReboots);
  }

  public int getCurrentReboots() {
    return this.getElementIntegerValue("CurrentReboots");
  }

  public boolean removeCurrentReboots() {
    return this.removeElement("CurrentReboots");
  }

  public void setTotalDays(int TotalDays) {
    this.setElementValue("TotalDays", TotalDays);
  }

  public int getTotalDays() {
    return this.getElementIntegerValue("TotalDays");
  }

  public boolean removeTotalDays() {
    return this.removeElement("TotalDays");
  }

}
