/*
 * Stand-in for the XML-schema bean runtime (com.ibm.etools.xmlschema.beans): base of the beans
 * of simple schema types (a text-only element).
 */
package com.ibm.etools.xmlschema.beans;

public class SimpleType extends XSDType {

  /** Replaces the text of the bean's own element. */
  public void updateElementValue(String value) {
    element.setTextContent(value);
  }

  public void updateElementValue(int value) {
    updateElementValue(String.valueOf(value));
  }
}
