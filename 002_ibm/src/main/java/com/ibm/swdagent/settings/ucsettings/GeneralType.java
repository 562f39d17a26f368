package com.ibm.swdagent.settings.ucsettings;

import com.ibm.etools.xmlschema.beans.ComplexType;

/**
 * General settings: two client level strings and a contact flag.
 */
public class GeneralType extends ComplexType
{

  //METHODS
    /**
     * Set the value of the element.
     * Element is a direct subelement of this element.
     * 
     * @param String String value to set.
     */
    public void setClientLevel(String ClientLevel)
    { 
      // Kept apart from HelloClientLevel below, with its own element.
      this.setElementValue("ClientLevel", ClientLevel);
    }

    /**
     * Get the value of the element.
     * This element is a direct subelement of this element.
     *
     * @return String
     */
    public String getClientLevel()
    {
      return this.getElementValue("ClientLevel");
    }

    /**
     * Removes the first occurrence of the specified element from its 
     * subelements.
     */
    public boolean removeClientLevel()
    {
      return this.removeElement("ClientLevel");
    }

    /**
     * Set the value of the element.
     * Element is a direct subelement of this element.
     * 
     * @param String String value to set.
     */
    public void setHelloClientLevel(String HelloClientLevel)
    { 
      this.setElementValue("HelloClientLevel", HelloClientLevel);
    }

    /**
     * Get the value of the element.
     * This element is a direct subelement of this element.
     *
     * @return String
     */
    public String getHelloClientLevel()
    {
      return this.getElementValue("HelloClientLevel");
    }

    /**
     * Removes the first occurrence of the specified element from its 
     * subelements.
     */
    public boolean removeHelloClientLevel()
    {
      return this.removeElement("HelloClientLevel");
    }

    /**
     * Set the value of the element.
     * Element is a direct subelement of this element.
     * 
     * @param YesNoType YesNoType value to set.
     */
    public void setContactQuest(YesNoType ContactQuest)
    { 
      this.setElementValue("ContactQuest", ContactQuest);
    }

    /**
     * Get the value of the element.
     * This element is a direct subelement of this element.
     *
     * @return YesNoType
     */
    public YesNoType getContactQuest()
    {
      // The cast depends on the type name "YesNoType" given here.
      return (YesNoType)this.getElementValue("ContactQuest", "YesNoType");
    }

    /**
     * Removes the first occurrence of the specified element from its 
     * subelements.
     */
    public boolean removeContactQuest()
    {
      return this.removeElement("ContactQuest");
    }
}
