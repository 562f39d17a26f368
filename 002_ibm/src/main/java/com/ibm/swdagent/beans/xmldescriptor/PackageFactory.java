/*
 * Creates the typed beans of the package descriptor schema on top of the inherited Factory.
 * createRoot and loadDocument produce the top-level Package, either as a new DOM or read from a
 * file. Each createX method builds one element bean under an element name the caller chooses.
 * Every method passes a type-name string to the inherited factory and casts the result, so the
 * string and the cast must name the same class. Complex types go through
 * createDOMElementFromComplexType and simple types through createDOMElementFromSimpleType, and
 * nested bean classes are named in the form Outer$Inner.
 */
package com.ibm.swdagent.beans.xmldescriptor;

import com.ibm.etools.xmlschema.beans.Factory;

public class PackageFactory extends Factory
{
  /**
   * Empty constructor; every method below delegates to inherited Factory methods.
   */
  public PackageFactory() {}

  /**
   * rootElementname is the tag of the new document root, while the fixed string Package selects
   * the bean class. For example, createRoot("Package") asks for a root element named Package that
   * is backed by the Package class.
   */
  public Package createRoot(String rootElementname)
  {
    return ((Package)createRootDOMFromComplexType("Package", rootElementname));
  }

  /**
   * This one-argument overload calls the inherited two-argument loadDocument with the type name
   * Package, so it does not call itself. The cast throws a ClassCastException if the base method
   * returns some other class.
   */
  public Package loadDocument(String filename)
  {
    return ((Package)loadDocument("Package", filename));
  }

  /**
   * Unlike createRoot, this builds an element and not a document root, and it uses the given
   * elementName as the tag.
   */
  public Package createPackage(String elementName)
  {
    return ((Package)createDOMElementFromComplexType("Package", elementName));
  }

  public Severity createSeverity(String elementName)
  {
    return ((Severity)createDOMElementFromComplexType("Severity", elementName));
  }

  /**
   * The string uses the binary form Title$Desc, which is what Class.getName returns for the nested
   * class Title.Desc.
   */
  public Title.Desc createTitle_Desc(String elementName)
  {
    return ((Title.Desc)createDOMElementFromComplexType("Title$Desc", elementName));
  }

  public Title createTitle(String elementName)
  {
    return ((Title)createDOMElementFromComplexType("Title", elementName));
  }

  /**
   * Vendor through Preload are created with createDOMElementFromSimpleType. These classes
   * therefore go with the simple-type path, as Preload, which extends SimpleType, shows.
   */
  public Vendor createVendor(String elementName)
  {
    return ((Vendor)createDOMElementFromSimpleType("Vendor", elementName));
  }

  public ExtractCommand createExtractCommand(String elementName)
  {
    return ((ExtractCommand)createDOMElementFromSimpleType("ExtractCommand", elementName));
  }

  public ReleaseDate createReleaseDate(String elementName)
  {
    return ((ReleaseDate)createDOMElementFromSimpleType("ReleaseDate", elementName));
  }

  public DiskSpaceNeeded createDiskSpaceNeeded(String elementName)
  {
    return ((DiskSpaceNeeded)createDOMElementFromSimpleType("DiskSpaceNeeded", elementName));
  }

  public MTM createMTM(String elementName)
  {
    return ((MTM)createDOMElementFromSimpleType("MTM", elementName));
  }

  public OS createOS(String elementName)
  {
    return ((OS)createDOMElementFromSimpleType("OS", elementName));
  }

  public OSLang createOSLang(String elementName)
  {
    return ((OSLang)createDOMElementFromSimpleType("OSLang", elementName));
  }

  public Level createLevel(String elementName)
  {
    return ((Level)createDOMElementFromSimpleType("Level", elementName));
  }

  public Preload createPreload(String elementName)
  {
    return ((Preload)createDOMElementFromSimpleType("Preload", elementName));
  }

  /**
   * The three PublishingInfo list containers use the Outer$Inner naming. PublishingInfo's own
   * getters pass the same strings, so both places name each nested class the same way.
   */
  public PublishingInfo.MTMs createPublishingInfo_MTMs(String elementName)
  {
    return ((PublishingInfo.MTMs)createDOMElementFromComplexType("PublishingInfo$MTMs", elementName));
  }

  public PublishingInfo.OSs createPublishingInfo_OSs(String elementName)
  {
    return ((PublishingInfo.OSs)createDOMElementFromComplexType("PublishingInfo$OSs", elementName));
  }

  public PublishingInfo.OSLangs createPublishingInfo_OSLangs(String elementName)
  {
    return ((PublishingInfo.OSLangs)createDOMElementFromComplexType("PublishingInfo$OSLangs", elementName));
  }

  public PublishingInfo createPublishingInfo(String elementName)
  {
    return ((PublishingInfo)createDOMElementFromComplexType("PublishingInfo", elementName));
  }

  public Reboot createReboot(String elementName)
  {
    return ((Reboot)createDOMElementFromComplexType("Reboot", elementName));
  }

  public TargetApps createTargetApps(String elementName)
  {
    return ((TargetApps)createDOMElementFromComplexType("TargetApps", elementName));
  }

  public SeverityOverride createSeverityOverride(String elementName)
  {
    return ((SeverityOverride)createDOMElementFromComplexType("SeverityOverride", elementName));
  }

  public Installer createInstaller(String elementName)
  {
    return ((Installer)createDOMElementFromComplexType("Installer", elementName));
  }

  public Readme createReadme(String elementName)
  {
    return ((Readme)createDOMElementFromComplexType("Readme", elementName));
  }

  public License createLicense(String elementName)
  {
    return ((License)createDOMElementFromComplexType("License", elementName));
  }

  public External createExternal(String elementName)
  {
    return ((External)createDOMElementFromComplexType("External", elementName));
  }

  /**
   * Install and Uninstall each have a nested Cmdline, and Install also has INFCmd. The two Cmdline
   * classes are distinct despite the shared inner name, and the prefix before $ tells them apart.
   */
  public Install.INFCmd createInstall_INFCmd(String elementName)
  {
    return ((Install.INFCmd)createDOMElementFromComplexType("Install$INFCmd", elementName));
  }

  public Install.Cmdline createInstall_Cmdline(String elementName)
  {
    return ((Install.Cmdline)createDOMElementFromComplexType("Install$Cmdline", elementName));
  }

  public Install createInstall(String elementName)
  {
    return ((Install)createDOMElementFromComplexType("Install", elementName));
  }

  public Uninstall.Cmdline createUninstall_Cmdline(String elementName)
  {
    return ((Uninstall.Cmdline)createDOMElementFromComplexType("Uninstall$Cmdline", elementName));
  }

  public Uninstall createUninstall(String elementName)
  {
    return ((Uninstall)createDOMElementFromComplexType("Uninstall", elementName));
  }

  public DetectInstall createDetectInstall(String elementName)
  {
    return ((DetectInstall)createDOMElementFromComplexType("DetectInstall", elementName));
  }

  public Dependencies createDependencies(String elementName)
  {
    return ((Dependencies)createDOMElementFromComplexType("Dependencies", elementName));
  }

  public Files createFiles(String elementName)
  {
    return ((Files)createDOMElementFromComplexType("Files", elementName));
  }

  /**
   * These underscore-prefixed complex beans are the condition children that OrTypeNC holds. They
   * are created here and then passed to setters such as OrTypeNC.set_Bios.
   */
  public _AddRemovePrograms create_AddRemovePrograms(String elementName)
  {
    return ((_AddRemovePrograms)createDOMElementFromComplexType("_AddRemovePrograms", elementName));
  }

  public _Bios create_Bios(String elementName)
  {
    return ((_Bios)createDOMElementFromComplexType("_Bios", elementName));
  }

  public _BiosDate create_BiosDate(String elementName)
  {
    return ((_BiosDate)createDOMElementFromComplexType("_BiosDate", elementName));
  }

  public _Coreq create_Coreq(String elementName)
  {
    return ((_Coreq)createDOMElementFromComplexType("_Coreq", elementName));
  }

  public _EmbeddedControllerVersion create_EmbeddedControllerVersion(String elementName)
  {
    return ((_EmbeddedControllerVersion)createDOMElementFromComplexType("_EmbeddedControllerVersion", elementName));
  }

  public _Driver create_Driver(String elementName)
  {
    return ((_Driver)createDOMElementFromComplexType("_Driver", elementName));
  }

  public _ExternalDetection create_ExternalDetection(String elementName)
  {
    return ((_ExternalDetection)createDOMElementFromComplexType("_ExternalDetection", elementName));
  }

  /**
   * _FileExists is made as a simple type here, although OrTypeNC stores this element as a String
   * through set_FileExists and not as this bean.
   */
  public _FileExists create_FileExists(String elementName)
  {
    return ((_FileExists)createDOMElementFromSimpleType("_FileExists", elementName));
  }

  /**
   * _FileDate$Date is the nested Date class of _FileDate, and it is created by its own method,
   * separately from its outer type.
   */
  public _FileDate.Date create_FileDate_Date(String elementName)
  {
    return ((_FileDate.Date)createDOMElementFromComplexType("_FileDate$Date", elementName));
  }

  public _FileDate create_FileDate(String elementName)
  {
    return ((_FileDate)createDOMElementFromComplexType("_FileDate", elementName));
  }

  public _FileVersion create_FileVersion(String elementName)
  {
    return ((_FileVersion)createDOMElementFromComplexType("_FileVersion", elementName));
  }

  public _HDD create_HDD(String elementName)
  {
    return ((_HDD)createDOMElementFromComplexType("_HDD", elementName));
  }

  public _OS create_OS(String elementName)
  {
    return ((_OS)createDOMElementFromComplexType("_OS", elementName));
  }

  public _OSLang create_OSLang(String elementName)
  {
    return ((_OSLang)createDOMElementFromComplexType("_OSLang", elementName));
  }

  /**
   * _PnPID is the other simple-type condition, and OrTypeNC likewise keeps it as a String.
   */
  public _PnPID create_PnPID(String elementName)
  {
    return ((_PnPID)createDOMElementFromSimpleType("_PnPID", elementName));
  }

  public _RegistryKey create_RegistryKey(String elementName)
  {
    return ((_RegistryKey)createDOMElementFromComplexType("_RegistryKey", elementName));
  }

  public _RegistryKeyValue create_RegistryKeyValue(String elementName)
  {
    return ((_RegistryKeyValue)createDOMElementFromComplexType("_RegistryKeyValue", elementName));
  }

  public _SupportedSystems create_SupportedSystems(String elementName)
  {
    return ((_SupportedSystems)createDOMElementFromComplexType("_SupportedSystems", elementName));
  }

  public _SystemVendor create_SystemVendor(String elementName)
  {
    return ((_SystemVendor)createDOMElementFromComplexType("_SystemVendor", elementName));
  }

  /**
   * Both the plain and NC variants of the And, Or and Not groups are offered. OrTypeNC's setters
   * compile only with the NC variants, so beans for those branches come from the NC creators.
   */
  public AndType createAndType(String elementName)
  {
    return ((AndType)createDOMElementFromComplexType("AndType", elementName));
  }

  public AndTypeNC createAndTypeNC(String elementName)
  {
    return ((AndTypeNC)createDOMElementFromComplexType("AndTypeNC", elementName));
  }

  public OrType createOrType(String elementName)
  {
    return ((OrType)createDOMElementFromComplexType("OrType", elementName));
  }

  public OrTypeNC createOrTypeNC(String elementName)
  {
    return ((OrTypeNC)createDOMElementFromComplexType("OrTypeNC", elementName));
  }

  public NotType createNotType(String elementName)
  {
    return ((NotType)createDOMElementFromComplexType("NotType", elementName));
  }

  public NotTypeNC createNotTypeNC(String elementName)
  {
    return ((NotTypeNC)createDOMElementFromComplexType("NotTypeNC", elementName));
  }

  public NLSFileType createNLSFileType(String elementName)
  {
    return ((NLSFileType)createDOMElementFromComplexType("NLSFileType", elementName));
  }

  /**
   * FileType closes the list. As with the rest, the caller chooses the element name and only the
   * type name is fixed.
   */
  public FileType createFileType(String elementName)
  {
    return ((FileType)createDOMElementFromComplexType("FileType", elementName));
  }
}
