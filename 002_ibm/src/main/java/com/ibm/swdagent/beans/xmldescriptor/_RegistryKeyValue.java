/*
 * Wraps an XML schema complex type with four single-valued string child elements: Key, KeyName,
 * KeyType and KeyValue. Each element has its own set, get and remove method. The element name is
 * passed to the inherited ComplexType calls as a string literal, so each literal must match the
 * schema's element name exactly.
 */
package com.ibm.swdagent.beans.xmldescriptor;

import com.ibm.etools.xmlschema.beans.ComplexType;

public class _RegistryKeyValue extends ComplexType {

  public void setKey(String Key) {
    setElementValue("Key", Key);
  }

  public String getKey() {
    return getElementValue("Key");
  }

  public boolean removeKey() {
    return removeElement("Key");
  }

  public void setKeyName(String KeyName) {
    setElementValue("KeyName", KeyName);
  }

  public String getKeyName() {
    return getElementValue("KeyName");
  }

  public boolean removeKeyName() {
    return removeElement("KeyName");
  }

  public void setKeyType(String KeyType) {
    setElementValue("KeyType", KeyType);
  }

  public String getKeyType() {
    return getElementValue("KeyType");
  }

  public boolean removeKeyType() {
    return removeElement("KeyType");
  }

  public void setKeyValue(String KeyValue) {
    setElementValue("KeyValue", KeyValue);
  }

  public String getKeyValue() {
    return getElementValue("KeyValue");
  }

  public boolean removeKeyValue() {
    return removeElement("KeyValue");
  }
}
