package com.ibm.swdagent.settings.ucsettings;

import com.ibm.etools.xmlschema.beans.ComplexType;

/**
 * Holds only the time span for deferred packages, as an int.
 */
public class DeferredPackagesType extends ComplexType
{

  //METHODS
    /**
     * Set the value of the element.
     * Element is a direct subelement of this element.
     * 
     * @param int int value to set.
     */
    public void setValid_TimeSpan(int Valid_TimeSpan)
    { 
      this.setElementValue("Valid_TimeSpan", Valid_TimeSpan);
    }

    /**
     * Get the value of the element.
     * This element is a direct subelement of this element.
     *
     * @return int
     */
    public int getValid_TimeSpan()
    {
      // Read back through the integer accessor, matching the int setter.
      return this.getElementIntegerValue("Valid_TimeSpan");
    }

    /**
     * Removes the first occurrence of the specified element from its 
     * subelements.
     */
    public boolean removeValid_TimeSpan()
    {
      return this.removeElement("Valid_TimeSpan");
    }
}
