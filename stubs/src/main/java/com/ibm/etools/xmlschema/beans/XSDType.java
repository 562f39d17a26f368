/*
 * Stand-in for the XML-schema bean runtime (com.ibm.etools.xmlschema.beans) that the agent's
 * generated settings/descriptor beans extend. Not obtainable; this replacement does the real work
 * on a DOM. Every bean is a view on one DOM element: no state lives in the wrapper.
 */
package com.ibm.etools.xmlschema.beans;

import org.w3c.dom.Element;

/** Base of ComplexType and SimpleType: the element a bean stands for and the factory that made it. */
public abstract class XSDType {

  Element element;

  Factory factory;

  public Element getXMLElement() {
    return element;
  }

  /** Text content of the bean's own element. */
  public String getElementValue() {
    return element.getTextContent();
  }
}
