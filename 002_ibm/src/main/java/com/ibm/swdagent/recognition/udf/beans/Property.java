package com.ibm.swdagent.recognition.udf.beans;

import com.ibm.etools.xmlschema.beans.ComplexType;

/**
 * Java bean for the Property XML element.
 */
public class Property extends ComplexType {
  /**
   * Sets the value of element Id
   * @param Id String value of String
   */
  public void setId(String Id) {
    setElementValue("Id", Id);
  }

  /**
   * Returns the value of element Id
   */
  public String getId() {
    // Used by UDFParser as the map key, so two properties with the same Id collapse into one
    // entry.
    return getElementValue("Id");
  }

  /**
   * Removes the value for Id
   */
  public boolean removeId() {
    return removeElement("Id");
  }

  /**
   * Sets the value of element Value
   * @param Value String value of String
   */
  public void setValue(String Value) {
    setElementValue("Value", Value);
  }

  /**
   * Returns the value of element Value
   */
  public String getValue() {
    // Stored as the map value for its Id, unchanged and as text.
    return getElementValue("Value");
  }

  /**
   * Removes the value for Value
   */
  public boolean removeValue() {
    return removeElement("Value");
  }

}
