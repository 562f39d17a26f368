package com.ibm.swdagent.settings.ucsettings;

import com.ibm.etools.xmlschema.beans.ComplexType;

/**
 * Runtime settings: invoke style, installed and active languages, an install directory and the OS
 * language strings.
 */
public class RunTimeType extends ComplexType
{

  //METHODS
    /**
     * Set the value of the element.
     * Element is a direct subelement of this element.
     * 
     * @param InvokeStyleType InvokeStyleType value to set.
     */
    public void setInvokeStyle(InvokeStyleType InvokeStyle)
    { 
      this.setElementValue("InvokeStyle", InvokeStyle);
    }

    /**
     * Get the value of the element.
     * This element is a direct subelement of this element.
     *
     * @return InvokeStyleType
     */
    public InvokeStyleType getInvokeStyle()
    {
      // Read back as the InvokeStyleType simple type.
      return (InvokeStyleType)this.getElementValue("InvokeStyle", "InvokeStyleType");
    }

    /**
     * Removes the first occurrence of the specified element from its 
     * subelements.
     */
    public boolean removeInvokeStyle()
    {
      return this.removeElement("InvokeStyle");
    }

    /**
     * Set the value of the element.
     * Element is a direct subelement of this element.
     * 
     * @param LanguagesInstalledType LanguagesInstalledType value to set.
     */
    public void setLanguagesInstalled(LanguagesInstalledType LanguagesInstalled)
    { 
      this.setElementValue("LanguagesInstalled", LanguagesInstalled);
    }

    /**
     * Get the value of the element.
     * This element is a direct subelement of this element.
     *
     * @return LanguagesInstalledType
     */
    public LanguagesInstalledType getLanguagesInstalled()
    {
      // Returns the nested element that holds the installed Lang.
      return (LanguagesInstalledType)this.getElementValue("LanguagesInstalled", "LanguagesInstalledType");
    }

    /**
     * Removes the first occurrence of the specified element from its 
     * subelements.
     */
    public boolean removeLanguagesInstalled()
    {
      return this.removeElement("LanguagesInstalled");
    }

    /**
     * Set the value of the element.
     * Element is a direct subelement of this element.
     * 
     * @param String String value to set.
     */
    public void setSCInstallDir(String SCInstallDir)
    { 
      // The directory path is kept as text and is not checked here.
      this.setElementValue("SCInstallDir", SCInstallDir);
    }

    /**
     * Get the value of the element.
     * This element is a direct subelement of this element.
     *
     * @return String
     */
    public String getSCInstallDir()
    {
      return this.getElementValue("SCInstallDir");
    }

    /**
     * Removes the first occurrence of the specified element from its 
     * subelements.
     */
    public boolean removeSCInstallDir()
    {
      return this.removeElement("SCInstallDir");
    }

    /**
     * Set the value of the element.
     * Element is a direct subelement of this element.
     * 
     * @param LanguageType LanguageType value to set.
     */
    public void setActiveLanguage(LanguageType ActiveLanguage)
    { 
      this.setElementValue("ActiveLanguage", ActiveLanguage);
    }

    /**
     * Get the value of the element.
     * This element is a direct subelement of this element.
     *
     * @return LanguageType
     */
    public LanguageType getActiveLanguage()
    {
      // Shares LanguageType with the Lang element in LanguagesInstalledType.
      return (LanguageType)this.getElementValue("ActiveLanguage", "LanguageType");
    }

    /**
     * Removes the first occurrence of the specified element from its 
     * subelements.
     */
    public boolean removeActiveLanguage()
    {
      return this.removeElement("ActiveLanguage");
    }

    /**
     * Set the value of the element.
     * Element is a direct subelement of this element.
     * 
     * @param String String value to set.
     */
    public void setQOS(String QOS)
    { 
      // QOS and NLSOS each come paired with a language element below.
      this.setElementValue("QOS", QOS);
    }

    /**
     * Get the value of the element.
     * This element is a direct subelement of this element.
     *
     * @return String
     */
    public String getQOS()
    {
      return this.getElementValue("QOS");
    }

    /**
     * Removes the first occurrence of the specified element from its 
     * subelements.
     */
    public boolean removeQOS()
    {
      return this.removeElement("QOS");
    }

    /**
     * Set the value of the element.
     * Element is a direct subelement of this element.
     * 
     * @param String String value to set.
     */
    public void setNLSOS(String NLSOS)
    { 
      this.setElementValue("NLSOS", NLSOS);
    }

    /**
     * Get the value of the element.
     * This element is a direct subelement of this element.
     *
     * @return String
     */
    public String getNLSOS()
    {
      return this.getElementValue("NLSOS");
    }

    /**
     * Removes the first occurrence of the specified element from its 
     * subelements.
     */
    public boolean removeNLSOS()
    {
      return this.removeElement("NLSOS");
    }

    /**
     * Set the value of the element.
     * Element is a direct subelement of this element.
     * 
     * @param String String value to set.
     */
    public void setQOSLang(String QOSLang)
    { 
      // Its own element, apart from the QOS value.
      this.setElementValue("QOSLang", QOSLang);
    }

    /**
     * Get the value of the element.
     * This element is a direct subelement of this element.
     *
     * @return String
     */
    public String getQOSLang()
    {
      return this.getElementValue("QOSLang");
    }

    /**
     * Removes the first occurrence of the specified element from its 
     * subelements.
     */
    public boolean removeQOSLang()
    {
      return this.removeElement("QOSLang");
    }

    /**
     * Set the value of the element.
     * Element is a direct subelement of this element.
     * 
     * @param String String value to set.
     */
    public void setNLSOSLang(String NLSOSLang)
    { 
      // Pairs with NLSOS the same way QOSLang pairs with QOS.
      this.setElementValue("NLSOSLang", NLSOSLang);
    }

    /**
     * Get the value of the element.
     * This element is a direct subelement of this element.
     *
     * @return String
     */
    public String getNLSOSLang()
    {
      return this.getElementValue("NLSOSLang");
    }

    /**
     * Removes the first occurrence of the specified element from its 
     * subelements.
     */
    public boolean removeNLSOSLang()
    {
      return this.removeElement("NLSOSLang");
    }
}
