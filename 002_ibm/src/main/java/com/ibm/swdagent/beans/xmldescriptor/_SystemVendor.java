/*
 * Exposes a repeated Name string element of an XML schema complex type through index-based set,
 * get and remove calls, and reports the entry count.
 */
package com.ibm.swdagent.beans.xmldescriptor;

import com.ibm.etools.xmlschema.beans.ComplexType;

public class _SystemVendor extends ComplexType {

  public _SystemVendor() {
  }

  public void setName(int index, String Name) {
    setElementValue(index, "Name", Name);
  }

  public String getName(int index) {
    return getElementValue("Name", index);
  }

  public int getNameCount() {
    return sizeOfElement("Name");
  }

  public boolean removeName(int index) {
    return removeElement(index, "Name");
  }
}
