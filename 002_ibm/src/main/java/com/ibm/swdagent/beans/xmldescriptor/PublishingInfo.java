/*
 * Holds the publishing scope as three optional list containers, MTMs, OSs and OSLangs. Each one is
 * a nested ComplexType with index-based access to repeated child elements. The outer getters fetch
 * each container under its binary nested-class name, which matches the strings PackageFactory uses
 * to create them.
 */
package com.ibm.swdagent.beans.xmldescriptor;

import com.ibm.etools.xmlschema.beans.ComplexType;

public class PublishingInfo extends ComplexType 
{
  /*
  ************************************************************
  Class: PublishingInfo 
  ************************************************************ 
  */

  public static class MTMs extends ComplexType
  {
    /*
    ************************************************************
    Class: MTMs 
    ************************************************************ 
    */
	
    public void setMTM(int index, MTM MTM)
    {
      // Items are addressed by position among the MTM children, and getMTMCount reports how many
      // exist through sizeOfElement on the same element name.
      setElementValue(index, "MTM", MTM);
    }

    public MTM getMTM(int index)
    {
      // The arguments here go in the order name, type name, index, unlike the setter, which takes
      // the index first.
      return ((MTM)getElementValue("MTM", "MTM", index));
    }

    public int getMTMCount()
    {
      return sizeOfElement("MTM");
    }

    public boolean removeMTM(int index)
    {
      return removeElement(index, "MTM");
    }
  }


  public void setMTMs(MTMs MTMs)
  {
    setElementValue("MTMs", MTMs);
  }

  public MTMs getMTMs()
  {
    return ((MTMs)getElementValue("MTMs", "PublishingInfo$MTMs"));
  }

  public boolean removeMTMs()
  {
    return removeElement("MTMs");
  }

  public static class OSs extends ComplexType
  {
    /**
     * Unlike MTMs and OSLangs, this container keeps each OS as a String, even though
     * PackageFactory has an OS bean. getOS reads it with no type name and no cast.
     */
    public void setOS(int index, String OS)
    {
      setElementValue(index, "OS", OS);
    }

    public String getOS(int index)
    {
      return getElementValue("OS", index);
    }

    public int getOSCount()
    {
      return sizeOfElement("OS");
    }

    public boolean removeOS(int index)
    {
      return removeElement(index, "OS");
    }
  }


  public void setOSs(OSs OSs)
  {
    setElementValue("OSs", OSs);
  }

  public OSs getOSs()
  {
    return ((OSs)getElementValue("OSs", "PublishingInfo$OSs"));
  }

  public boolean removeOSs()
  {
    return removeElement("OSs");
  }

  public static class OSLangs extends ComplexType
  {
    /*
    ************************************************************
    Class: OSLangs 
    ************************************************************ 
    */

    public void setOSLang(int index, OSLang OSLang)
    {
      setElementValue(index, "OSLang", OSLang);
    }

    public OSLang getOSLang(int index)
    {
      return ((OSLang)getElementValue("OSLang", "OSLang", index));
    }

    public int getOSLangCount()
    {
      return sizeOfElement("OSLang");
    }

    public boolean removeOSLang(int index)
    {
      return removeElement(index, "OSLang");
    }
  }


  public void setOSLangs(OSLangs OSLangs)
  {
    setElementValue("OSLangs", OSLangs);
  }

  public OSLangs getOSLangs()
  {
    // The type name PublishingInfo$OSLangs names the nested class, which matches the cast on this
    // line and the string used in PackageFactory.
    return ((OSLangs)getElementValue("OSLangs", "PublishingInfo$OSLangs"));
  }

  public boolean removeOSLangs()
  {
    return removeElement("OSLangs");
  }
}
