package com.ibm.swdagent.settings.ucsettings;

import com.ibm.etools.xmlschema.beans.ComplexType;

/**
 * Wraps the one yes/no flag that marks a first run.
 */
public class FirstTimeType extends ComplexType
{

  //METHODS
    /**
     * Set the value of the element.
     * Element is a direct subelement of this element.
     * 
     * @param YesNoType YesNoType value to set.
     */
    public void setFirstTimeRunning(YesNoType FirstTimeRunning)
    { 
      this.setElementValue("FirstTimeRunning", FirstTimeRunning);
    }

    /**
     * Get the value of the element.
     * This element is a direct subelement of this element.
     *
     * @return YesNoType
     */
    public YesNoType getFirstTimeRunning()
    {
      // Read back as YesNoType through the named type.
      return (YesNoType)this.getElementValue("FirstTimeRunning", "YesNoType");
    }

    /**
     * Removes the first occurrence of the specified element from its 
     * subelements.
     */
    public boolean removeFirstTimeRunning()
    {
      return this.removeElement("FirstTimeRunning");
    }
}
