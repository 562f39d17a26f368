/*
 * Wraps a schema complex type of tuning settings, mostly integers and strings plus one boolean and
 * a nested ConnectionSettingType. Each property is a child element reached by a literal name. It
 * is written with setElementValue and read back through the typed getter that matches its Java
 * type. UCSettings holds two separate elements of this type, one for hello settings and one for
 * package settings, so the same accessors serve both.
 */
package com.ibm.swdagent.settings.ucsettings;

import com.ibm.etools.xmlschema.beans.ComplexType;

public class TequilaType extends ComplexType {

  public void setDebug(int Debug) {
    this.setElementValue("Debug", Debug);
  }

  public int getDebug() {
    // Debug is returned as stored; no range is applied to the level here.
    return this.getElementIntegerValue("Debug");
  }

  public boolean removeDebug() {
    return this.removeElement("Debug");
  }

  public void setDebugLog(String DebugLog) {
    this.setElementValue("DebugLog", DebugLog);
  }

  public String getDebugLog() {
    return this.getElementValue("DebugLog");
  }

  public boolean removeDebugLog() {
    return this.removeElement("DebugLog");
  }

  public void setThreadLimit(int ThreadLimit) {
    this.setElementValue("ThreadLimit", ThreadLimit);
  }

  public int getThreadLimit() {
    return this.getElementIntegerValue("ThreadLimit");
  }

  public boolean removeThreadLimit() {
    return this.removeElement("ThreadLimit");
  }

  public void setDynamicThreads(boolean DynamicThreads) {
    this.setElementValue("DynamicThreads", DynamicThreads);
  }

  public boolean getDynamicThreads() {
    // DynamicThreads is the one boolean element and is read with getElementBooleanValue, giving
    // callers a primitive flag.
    return this.getElementBooleanValue("DynamicThreads");
  }

  public boolean removeDynamicThreads() {
    return this.removeElement("DynamicThreads");
  }

  public void setUserID(String UserID) {
    this.setElementValue("UserID", UserID);
  }

  public String getUserID() {
    return this.getElementValue("UserID");
  }

  public boolean removeUserID() {
    return this.removeElement("UserID");
  }

  /**
   * Neither block-size setter looks at the other value, so a MinBlockSize above MaxBlockSize is
   * stored as given.
   */
  public void setMinBlockSize(int MinBlockSize) {
    this.setElementValue("MinBlockSize", MinBlockSize);
  }

  public int getMinBlockSize() {
    return this.getElementIntegerValue("MinBlockSize");
  }

  public boolean removeMinBlockSize() {
    return this.removeElement("MinBlockSize");
  }

  public void setMaxBlockSize(int MaxBlockSize) {
    this.setElementValue("MaxBlockSize", MaxBlockSize);
  }

  public int getMaxBlockSize() {
    return this.getElementIntegerValue("MaxBlockSize");
  }

  public boolean removeMaxBlockSize() {
    return this.removeElement("MaxBlockSize");
  }

  /**
   * RetryLimit and RetryWaitTime are independent integers; this class attaches no unit or bound to
   * either.
   */
  public void setRetryLimit(int RetryLimit) {
    this.setElementValue("RetryLimit", RetryLimit);
  }

  public int getRetryLimit() {
    return this.getElementIntegerValue("RetryLimit");
  }

  public boolean removeRetryLimit() {
    return this.removeElement("RetryLimit");
  }

  public void setRetryWaitTime(int RetryWaitTime) {
    this.setElementValue("RetryWaitTime", RetryWaitTime);
  }

  public int getRetryWaitTime() {
    return this.getElementIntegerValue("RetryWaitTime");
  }

  public boolean removeRetryWaitTime() {
    return this.removeElement("RetryWaitTime");
  }

  public void setReadTimeout(int ReadTimeout) {
    this.setElementValue("ReadTimeout", ReadTimeout);
  }

  public int getReadTimeout() {
    return this.getElementIntegerValue("ReadTimeout");
  }

  public boolean removeReadTimeout() {
    return this.removeElement("ReadTimeout");
  }

  public void setMonitorInterval(int MonitorInterval) {
    this.setElementValue("MonitorInterval", MonitorInterval);
  }

  public int getMonitorInterval() {
    return this.getElementIntegerValue("MonitorInterval");
  }

  public boolean removeMonitorInterval() {
    return this.removeElement("MonitorInterval");
  }

  public void setConnectionSetting(ConnectionSettingType ConnectionSetting) {
    this.setElementValue("ConnectionSetting", ConnectionSetting);
  }

  public ConnectionSettingType getConnectionSetting() {
    // ConnectionSetting is a nested complex element; the same type name string appears in
    // UCSettingsFactory.createConnectionSettingType, and the result is cast back to that class.
    return (ConnectionSettingType)this.getElementValue("ConnectionSetting", "ConnectionSettingType");
  }

  public boolean removeConnectionSetting() {
    // Returns the boolean from removeElement unchanged, as every remove method in this class does.
    return this.removeElement("ConnectionSetting");
  }

}
