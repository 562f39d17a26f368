/*
 * Represents the root settings document, where each top-level section is a child element. A
 * section is set from an object built by UCSettingsFactory and read back by casting what
 * getElementValue returns for that section's schema type name. TequilaHelloSettings and
 * TequilaPackageSettings share TequilaType, so only the element name tells them apart. A
 * UCSettings instance comes from UCSettingsFactory, either created as a new root or loaded from a
 * file, and its sections are then filled, replaced or removed through these methods.
 */
package com.ibm.swdagent.settings.ucsettings;

import com.ibm.etools.xmlschema.beans.ComplexType;

public class UCSettings extends ComplexType {

  public void setGeneral(GeneralType General) {
    this.setElementValue("General", General);
  }

  public GeneralType getGeneral() {
    // The type name is spelled the same as in UCSettingsFactory.createGeneralType; if the returned
    // object is of another class the cast throws ClassCastException.
    return (GeneralType)this.getElementValue("General", "GeneralType");
  }

  public boolean removeGeneral() {
    return this.removeElement("General");
  }

  public void setConnection(ConnectionType Connection) {
    this.setElementValue("Connection", Connection);
  }

  public ConnectionType getConnection() {
    return (ConnectionType)this.getElementValue("Connection", "ConnectionType");
  }

  public boolean removeConnection() {
    return this.removeElement("Connection");
  }

  public void setFirstTime(FirstTimeType FirstTime) {
    this.setElementValue("FirstTime", FirstTime);
  }

  public FirstTimeType getFirstTime() {
    return (FirstTimeType)this.getElementValue("FirstTime", "FirstTimeType");
  }

  public boolean removeFirstTime() {
    return this.removeElement("FirstTime");
  }

  public void setLog(LogType Log) {
    this.setElementValue("Log", Log);
  }

  public LogType getLog() {
    return (LogType)this.getElementValue("Log", "LogType");
  }

  public boolean removeLog() {
    return this.removeElement("Log");
  }

  public void setScheduler(SchedulerType Scheduler) {
    this.setElementValue("Scheduler", Scheduler);
  }

  public SchedulerType getScheduler() {
    return (SchedulerType)this.getElementValue("Scheduler", "SchedulerType");
  }

  public boolean removeScheduler() {
    return this.removeElement("Scheduler");
  }

  public void setStartUp(StartUpType StartUp) {
    this.setElementValue("StartUp", StartUp);
  }

  public StartUpType getStartUp() {
    return (StartUpType)this.getElementValue("StartUp", "StartUpType");
  }

  public boolean removeStartUp() {
    return this.removeElement("StartUp");
  }

  public void setTequilaHelloSettings(TequilaType TequilaHelloSettings) {
    // Hello and package settings take the same TequilaType, so the compiler cannot catch an object
    // meant for one section being passed to the other setter.
    this.setElementValue("TequilaHelloSettings", TequilaHelloSettings);
  }

  public TequilaType getTequilaHelloSettings() {
    // Only the element name differs from getTequilaPackageSettings, so swapping the two literal
    // names would silently return the other section.
    return (TequilaType)this.getElementValue("TequilaHelloSettings", "TequilaType");
  }

  public boolean removeTequilaHelloSettings() {
    return this.removeElement("TequilaHelloSettings");
  }

  public void setTequilaPackageSettings(TequilaType TequilaPackageSettings) {
    this.setElementValue("TequilaPackageSettings", TequilaPackageSettings);
  }

  public TequilaType getTequilaPackageSettings() {
    return (TequilaType)this.getElementValue("TequilaPackageSettings", "TequilaType");
  }

  public boolean removeTequilaPackageSettings() {
    return this.removeElement("TequilaPackageSettings");
  }

  public void setRunTime(RunTimeType RunTime) {
    this.setElementValue("RunTime", RunTime);
  }

  public RunTimeType getRunTime() {
    return (RunTimeType)this.getElementValue("RunTime", "RunTimeType");
  }

  public boolean removeRunTime() {
    return this.removeElement("RunTime");
  }

  public void setDeferredPackages(DeferredPackagesType DeferredPackages) {
    this.setElementValue("DeferredPackages", DeferredPackages);
  }

  public DeferredPackagesType getDeferredPackages() {
    // No default is filled in for a missing section; the value from getElementValue is only cast.
    return (DeferredPackagesType)this.getElementValue("DeferredPackages", "DeferredPackagesType");
  }

  public boolean removeDeferredPackages() {
    return this.removeElement("DeferredPackages");
  }

}
