package com.ibm.swdagent.settings.ucsettings;

import com.ibm.etools.xmlschema.beans.ComplexType;

/**
 * Typed access to the child elements of a connection setting; each get, set and remove works on
 * one child named by a literal.
 */
public class ConnectionSettingType extends ComplexType
{

  //METHODS
    /**
     * Set the value of the element.
     * Element is a direct subelement of this element.
     * 
     * @param String String value to set.
     */
    public void setConnectionName(String ConnectionName)
    { 
      // The element name must match the schema exactly, letter case included.
      this.setElementValue("ConnectionName", ConnectionName);
    }

    /**
     * Get the value of the element.
     * This element is a direct subelement of this element.
     *
     * @return String
     */
    public String getConnectionName()
    {
      return this.getElementValue("ConnectionName");
    }

    /**
     * Removes the first occurrence of the specified element from its 
     * subelements.
     */
    public boolean removeConnectionName()
    {
      return this.removeElement("ConnectionName");
    }

    /**
     * Set the value of the element.
     * Element is a direct subelement of this element.
     * 
     * @param String String value to set.
     */
    public void setServerName(String ServerName)
    { 
      // Server and port are stored as separate children.
      this.setElementValue("ServerName", ServerName);
    }

    /**
     * Get the value of the element.
     * This element is a direct subelement of this element.
     *
     * @return String
     */
    public String getServerName()
    {
      return this.getElementValue("ServerName");
    }

    /**
     * Removes the first occurrence of the specified element from its 
     * subelements.
     */
    public boolean removeServerName()
    {
      return this.removeElement("ServerName");
    }

    /**
     * Set the value of the element.
     * Element is a direct subelement of this element.
     * 
     * @param String String value to set.
     */
    public void setServerPort(String ServerPort)
    { 
      // The port is kept as a String, so it is not checked as a number here.
      this.setElementValue("ServerPort", ServerPort);
    }

    /**
     * Get the value of the element.
     * This element is a direct subelement of this element.
     *
     * @return String
     */
    public String getServerPort()
    {
      return this.getElementValue("ServerPort");
    }

    /**
     * Removes the first occurrence of the specified element from its 
     * subelements.
     */
    public boolean removeServerPort()
    {
      return this.removeElement("ServerPort");
    }

    /**
     * Set the value of the element.
     * Element is a direct subelement of this element.
     * 
     * @param String String value to set.
     */
    public void setFamilyName(String FamilyName)
    { 
      // The family name is one more child, kept beside the others.
      this.setElementValue("FamilyName", FamilyName);
    }

    /**
     * Get the value of the element.
     * This element is a direct subelement of this element.
     *
     * @return String
     */
    public String getFamilyName()
    {
      return this.getElementValue("FamilyName");
    }

    /**
     * Removes the first occurrence of the specified element from its 
     * subelements.
     */
    public boolean removeFamilyName()
    {
      return this.removeElement("FamilyName");
    }

    /**
     * Set the value of the element.
     * Element is a direct subelement of this element.
     * 
     * @param String String value to set.
     */
    public void setSignatureClass(String SignatureClass)
    { 
      // The value is stored as text only; nothing here loads it as a class.
      this.setElementValue("SignatureClass", SignatureClass);
    }

    /**
     * Get the value of the element.
     * This element is a direct subelement of this element.
     *
     * @return String
     */
    public String getSignatureClass()
    {
      return this.getElementValue("SignatureClass");
    }

    /**
     * Removes the first occurrence of the specified element from its 
     * subelements.
     */
    public boolean removeSignatureClass()
    {
      // Returns whether a SignatureClass child was found and removed.
      return this.removeElement("SignatureClass");
    }
}
