package com.ibm.swdagent.settings.ucsettings;

import com.ibm.etools.xmlschema.beans.ComplexType;

/**
 * A repeated Domain list, reached by index.
 */
public class DomainsType extends ComplexType
{

  //METHODS
    /**
     * Set the value of the element.
     * Element is a direct subelement of this element.
     * 
     * @param int index to set the value at.
     * @param String String value to set.
     */
    public void setDomain(int index, String Domain)
    { 
      // The index picks which Domain occurrence to set.
      this.setElementValue(index, "Domain", Domain);
    }

    /**
     * Get the value of the element.
     * This element is a direct subelement of this element.
     *
     * @return String
     */
    public String getDomain(int index)
    {
      return this.getElementValue("Domain", index);
    }

    /**
     * Get number of elements of this element type.
     *
     * @return int
     */
    public int getDomainCount()
    {
      // Count of Domain children; valid indexes run from 0 to count minus 1.
      return this.sizeOfElement("Domain");
    }

    /**
     * Remove an element.
     *
     * @return boolean
     */
    public boolean removeDomain(int index)
    {
      // Removes by position, so later indexes shift down by one.
      return this.removeElement(index, "Domain");
    }
}
