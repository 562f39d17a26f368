package com.ibm.swdagent.settings.ucsettings;

import com.ibm.etools.xmlschema.beans.ComplexType;

/**
 * Holds one Lang element, not a list, unlike DomainsType.
 */
public class LanguagesInstalledType extends ComplexType
{

  //METHODS
    /**
     * Set the value of the element.
     * Element is a direct subelement of this element.
     * 
     * @param LanguageType LanguageType value to set.
     */
    public void setLang(LanguageType Lang)
    { 
      this.setElementValue("Lang", Lang);
    }

    /**
     * Get the value of the element.
     * This element is a direct subelement of this element.
     *
     * @return LanguageType
     */
    public LanguageType getLang()
    {
      // Read back as LanguageType through the named type.
      return (LanguageType)this.getElementValue("Lang", "LanguageType");
    }

    /**
     * Removes the first occurrence of the specified element from its 
     * subelements.
     */
    public boolean removeLang()
    {
      return this.removeElement("Lang");
    }
}
