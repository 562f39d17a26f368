/*
 * Builds UCSettings objects and their section types by passing a schema type name and an element
 * name to the inherited Factory methods, then casting the result to the matching class. createRoot
 * and loadDocument yield a document root. The other create methods build child elements of the
 * types that the setters on UCSettings and its sections accept. Most types go through
 * createDOMElementFromComplexType, while LanguageType, YesNoType and InvokeStyleType go through
 * createDOMElementFromSimpleType.
 */
package com.ibm.swdagent.settings.ucsettings;

import com.ibm.etools.xmlschema.beans.Factory;

public class UCSettingsFactory extends Factory {

  public UCSettings createRoot(String rootElementname) {
    // The type is fixed to UCSettings, while rootElementname chooses the name of the root element.
    return (UCSettings)this.createRootDOMFromComplexType("UCSettings", rootElementname);
  }

  public UCSettings loadDocument(String filename) {
    // Reads filename into a UCSettings root; if the loaded object is of another class the cast
    // throws ClassCastException.
    return (UCSettings)this.loadDocument("UCSettings", filename);
  }

  public UCSettings createUCSettings(String elementName) {
    return (UCSettings)this.createDOMElementFromComplexType("UCSettings", elementName);
  }

  public GeneralType createGeneralType(String elementName) {
    return (GeneralType)this.createDOMElementFromComplexType("GeneralType", elementName);
  }

  public LanguagesInstalledType createLanguagesInstalledType(String elementName) {
    return (LanguagesInstalledType)this.createDOMElementFromComplexType("LanguagesInstalledType", elementName);
  }

  public LanguageType createLanguageType(String elementName) {
    // LanguageType uses the simple-type builder, unlike LanguagesInstalledType just above, so
    // choosing the wrong builder for a new type would mismatch the schema kind.
    return (LanguageType)this.createDOMElementFromSimpleType("LanguageType", elementName);
  }

  public ConnectionType createConnectionType(String elementName) {
    return (ConnectionType)this.createDOMElementFromComplexType("ConnectionType", elementName);
  }

  public FirstTimeType createFirstTimeType(String elementName) {
    return (FirstTimeType)this.createDOMElementFromComplexType("FirstTimeType", elementName);
  }

  public YesNoType createYesNoType(String elementName) {
    return (YesNoType)this.createDOMElementFromSimpleType("YesNoType", elementName);
  }

  public LogType.Logger.Handler.Target.Socket createLogType_Logger_Handler_Target_Socket(String elementName) {
    // Nested classes are named in Java binary-name form with '$' separators, so
    // LogType.Logger.Handler.Target.Socket becomes "LogType$Logger$Handler$Target$Socket"; the
    // method name uses underscores instead.
    return (LogType.Logger.Handler.Target.Socket)this.createDOMElementFromComplexType("LogType$Logger$Handler$Target$Socket", elementName);
  }

  public LogType.Logger.Handler.Target createLogType_Logger_Handler_Target(String elementName) {
    return (LogType.Logger.Handler.Target)this.createDOMElementFromComplexType("LogType$Logger$Handler$Target", elementName);
  }

  public LogType.Logger.Handler createLogType_Logger_Handler(String elementName) {
    return (LogType.Logger.Handler)this.createDOMElementFromComplexType("LogType$Logger$Handler", elementName);
  }

  public LogType.Logger createLogType_Logger(String elementName) {
    // Each level of the LogType nesting has its own builder, from LogType down to Socket, and each
    // uses the same '$' naming.
    return (LogType.Logger)this.createDOMElementFromComplexType("LogType$Logger", elementName);
  }

  public LogType createLogType(String elementName) {
    return (LogType)this.createDOMElementFromComplexType("LogType", elementName);
  }

  public SchedulerType createSchedulerType(String elementName) {
    return (SchedulerType)this.createDOMElementFromComplexType("SchedulerType", elementName);
  }

  public StartUpType createStartUpType(String elementName) {
    return (StartUpType)this.createDOMElementFromComplexType("StartUpType", elementName);
  }

  public TequilaType createTequilaType(String elementName) {
    // One builder serves both TequilaHelloSettings and TequilaPackageSettings; callers tell the
    // two apart only by the elementName they pass and the setter they use.
    return (TequilaType)this.createDOMElementFromComplexType("TequilaType", elementName);
  }

  public ConnectionSettingType createConnectionSettingType(String elementName) {
    return (ConnectionSettingType)this.createDOMElementFromComplexType("ConnectionSettingType", elementName);
  }

  public RunTimeType createRunTimeType(String elementName) {
    return (RunTimeType)this.createDOMElementFromComplexType("RunTimeType", elementName);
  }

  public InvokeStyleType createInvokeStyleType(String elementName) {
    // InvokeStyleType is a simple type, so it is built like LanguageType and YesNoType rather than
    // through the complex-type method.
    return (InvokeStyleType)this.createDOMElementFromSimpleType("InvokeStyleType", elementName);
  }

  public DeferredPackagesType createDeferredPackagesType(String elementName) {
    return (DeferredPackagesType)this.createDOMElementFromComplexType("DeferredPackagesType", elementName);
  }

}
