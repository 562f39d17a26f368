package com.ibm.swdagent.recognition.udf.beans;

import com.ibm.etools.xmlschema.beans.ComplexType;

/**
 * Java bean for the Properties XML element.
 */
public class Properties extends ComplexType {
  /**
   * Sets the value of element Property at the position (index)
   * @param index index in the element order, index starts at zero
   * @param Property Property value of Property
   */
  public void setProperty(int index, Property Property) {
    // Index starts at zero in document order, matching getPropertyCount for the loop bounds.
    setElementValue(index, "Property", Property);
  }

  /**
   * Returns the value of element Property at position (index)
   */
  public Property getProperty(int index) {
    // The type name and tag are both "Property", so the cast holds only while the two stay the
    // same.
    return (Property)getElementValue("Property", "Property", index);
  }

  /**
   * Returns the number of Property elements that exist in the XML document
   */
  public int getPropertyCount() {
    return sizeOfElement("Property");
  }

  /**
   * Removes the value of element Property at position (index)
   * @param index
   */
  public boolean removeProperty(int index) {
    return removeElement(index, "Property");
  }

}
