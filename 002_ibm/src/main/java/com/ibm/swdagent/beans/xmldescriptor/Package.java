/*
 * Represents the root descriptor of a software package. Its child elements, such as title,
 * severity, install and uninstall steps, detection rules, dependencies, files and publishing info,
 * are kept as named elements, while id, name and version are XML attributes. PackageFactory
 * returns this class from createRoot, loadDocument and createPackage. Callers then read or change
 * the descriptor through set, get and remove trios, and each trio delegates to the inherited
 * element or attribute store under one fixed name.
 */
package com.ibm.swdagent.beans.xmldescriptor;

import com.ibm.etools.xmlschema.beans.ComplexType;

public class Package extends ComplexType
{
	/**
	 * Explicit no-argument constructor with an empty body; all state is held by ComplexType.
	 */
	public Package(){}       

  public void setTitle(Title Title)
  {
    setElementValue("Title", Title);
  }

  public Title getTitle()
  {
    // Every bean getter passes the element name and the class name, which are both Title here, and
    // then casts the result. A mismatch between the string and the cast would show up as a
    // ClassCastException on this line.
    return ((Title)getElementValue("Title", "Title"));
  }

  public boolean removeTitle()
  {
    return removeElement("Title");
  }

  public void setSeverity(Severity Severity)
  {
    setElementValue("Severity", Severity);
  }

  public Severity getSeverity()
  {
    return ((Severity)getElementValue("Severity", "Severity"));
  }

  public boolean removeSeverity()
  {
    return removeElement("Severity");
  }

  public void setSeverityOverride(SeverityOverride SeverityOverride)
  {
    setElementValue("SeverityOverride", SeverityOverride);
  }

  public SeverityOverride getSeverityOverride()
  {
    return ((SeverityOverride)getElementValue("SeverityOverride", "SeverityOverride"));
  }

  public boolean removeSeverityOverride()
  {
    return removeElement("SeverityOverride");
  }

  public void setVendor(Vendor Vendor)
  {
    setElementValue("Vendor", Vendor);
  }

  public Vendor getVendor()
  {
    return ((Vendor)getElementValue("Vendor", "Vendor"));
  }

  public boolean removeVendor()
  {
    return removeElement("Vendor");
  }

  /**
   * ExtractCommand is stored as text through the String overload, even though PackageFactory also
   * offers an ExtractCommand bean. The getter reads it with the one-argument getElementValue and
   * uses no cast.
   */
  public void setExtractCommand(String ExtractCommand)
  {
    setElementValue("ExtractCommand", ExtractCommand);
  }

  public String getExtractCommand()
  {
    return getElementValue("ExtractCommand");
  }

  public boolean removeExtractCommand()
  {
    return removeElement("ExtractCommand");
  }

  public void setReleaseDate(ReleaseDate ReleaseDate)
  {
    setElementValue("ReleaseDate", ReleaseDate);
  }

  public ReleaseDate getReleaseDate()
  {
    return ((ReleaseDate)getElementValue("ReleaseDate", "ReleaseDate"));
  }

  public boolean removeReleaseDate()
  {
    return removeElement("ReleaseDate");
  }

  /**
   * The value is passed in as a long, and getDiskSpaceNeeded reads it back through
   * getElementLongValue, so it never goes through a bean class or a cast.
   */
  public void setDiskSpaceNeeded(long DiskSpaceNeeded)
  {
    setElementValue("DiskSpaceNeeded", DiskSpaceNeeded);
  }

  public long getDiskSpaceNeeded()
  {
    return getElementLongValue("DiskSpaceNeeded");
  }

  public boolean removeDiskSpaceNeeded()
  {
    return removeElement("DiskSpaceNeeded");
  }

  public void setReboot(Reboot Reboot)
  {
    setElementValue("Reboot", Reboot);
  }

  public Reboot getReboot()
  {
    return ((Reboot)getElementValue("Reboot", "Reboot"));
  }

  public boolean removeReboot()
  {
    return removeElement("Reboot");
  }

  public void setTargetApps(TargetApps TargetApps)
  {
    setElementValue("TargetApps", TargetApps);
  }

  public TargetApps getTargetApps()
  {
    return ((TargetApps)getElementValue("TargetApps", "TargetApps"));
  }

  public boolean removeTargetApps()
  {
    return removeElement("TargetApps");
  }

  /**
   * Preload is kept as a String in the same way as ExtractCommand, even though a Preload
   * SimpleType class and a factory method for it exist.
   */
  public void setPreload(String Preload)
  {
    setElementValue("Preload", Preload);
  }

  public String getPreload()
  {
    return getElementValue("Preload");
  }

  public boolean removePreload()
  {
    return removeElement("Preload");
  }

  public void setInstall(Install Install)
  {
    setElementValue("Install", Install);
  }

  public Install getInstall()
  {
    return ((Install)getElementValue("Install", "Install"));
  }

  public boolean removeInstall()
  {
    return removeElement("Install");
  }

  public void setUninstall(Uninstall Uninstall)
  {
    setElementValue("Uninstall", Uninstall);
  }

  public Uninstall getUninstall()
  {
    return ((Uninstall)getElementValue("Uninstall", "Uninstall"));
  }

  public boolean removeUninstall()
  {
    return removeElement("Uninstall");
  }

  public void setDetectInstall(DetectInstall DetectInstall)
  {
    setElementValue("DetectInstall", DetectInstall);
  }

  public DetectInstall getDetectInstall()
  {
    return ((DetectInstall)getElementValue("DetectInstall", "DetectInstall"));
  }

  public boolean removeDetectInstall()
  {
    return removeElement("DetectInstall");
  }

  public void setDependencies(Dependencies Dependencies)
  {
    setElementValue("Dependencies", Dependencies);
  }

  public Dependencies getDependencies()
  {
    return ((Dependencies)getElementValue("Dependencies", "Dependencies"));
  }

  public boolean removeDependencies()
  {
    return removeElement("Dependencies");
  }

  public void setFiles(Files Files)
  {
    setElementValue("Files", Files);
  }

  public Files getFiles()
  {
    return ((Files)getElementValue("Files", "Files"));
  }

  public boolean removeFiles()
  {
    return removeElement("Files");
  }

  public void setPublishingInfo(PublishingInfo PublishingInfo)
  {
    setElementValue("PublishingInfo", PublishingInfo);
  }

  public PublishingInfo getPublishingInfo()
  {
    return ((PublishingInfo)getElementValue("PublishingInfo", "PublishingInfo"));
  }

  public boolean removePublishingInfo()
  {
    return removeElement("PublishingInfo");
  }
  
  /**
   * From here on the values are XML attributes, not child elements. setAttributeValue,
   * getAttributeValue and removeAttribute address them by the names id, name and version. They are
   * plain Strings, with no type name and no cast.
   */
  public void setId(String id)
  {
    setAttributeValue("id", id);
  }

  public String getId()
  {
    return getAttributeValue("id");
  }

  public boolean removeId()
  {
    return removeAttribute("id");
  }

  public void setName(String name)
  {
    setAttributeValue("name", name);
  }

  public String getName()
  {
    return getAttributeValue("name");
  }

  public boolean removeName()
  {
    return removeAttribute("name");
  }

  public void setVersion(String version)
  {
    setAttributeValue("version", version);
  }

  public String getVersion()
  {
    return getAttributeValue("version");
  }

  public boolean removeVersion()
  {
    // The boolean from removeAttribute is passed back unchanged, as the element removers above do.
    return removeAttribute("version");
  }
}
