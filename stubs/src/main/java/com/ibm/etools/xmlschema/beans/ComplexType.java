/*
 * Stand-in for the XML-schema bean runtime (com.ibm.etools.xmlschema.beans): base of the beans
 * of complex schema types. Reads and writes the child elements and attributes of the bean's
 * element in the DOM.
 */
package com.ibm.etools.xmlschema.beans;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class ComplexType extends XSDType {

  private static final String DATE = "yyyy-MM-dd";

  // ---- children

  private List<Element> children(String name) {
    List<Element> list = new ArrayList<>();
    for (Node n = element.getFirstChild(); n != null; n = n.getNextSibling()) {
      if (n instanceof Element && name.equals(((Element) n).getTagName())) {
        list.add((Element) n);
      }
    }
    return list;
  }

  private Element child(String name, int index) {
    List<Element> list = children(name);
    return index >= 0 && index < list.size() ? list.get(index) : null;
  }

  /**
   * Inserts a new child called name: after the last child of that name, else where a removed
   * child of that name stood (the schema's order), else at the end.
   */
  private void insert(Element newChild, String name) {
    List<Element> same = children(name);
    Node ref;
    if (!same.isEmpty()) {
      ref = same.get(same.size() - 1).getNextSibling();
    } else {
      ref = (Node) element.getUserData("removed." + name);
      if (ref != null && ref.getParentNode() != element) {
        ref = null;
      }
    }
    element.insertBefore(newChild, ref);
  }

  private void setText(int index, String name, String value) {
    Element e = child(name, index);
    if (e == null) {
      e = element.getOwnerDocument().createElement(name);
      insert(e, name);
    }
    e.setTextContent(value);
  }

  private void setBean(int index, String name, XSDType bean) {
    Element e = bean.element;
    if (e.getOwnerDocument() != element.getOwnerDocument()) {
      e = (Element) element.getOwnerDocument().importNode(e, true);
    }
    if (!e.getTagName().equals(name)) {
      e = (Element) e.getOwnerDocument().renameNode(e, null, name);
    }
    Element old = child(name, index);
    if (old == e) {
      // already in place
    } else if (old != null) {
      element.replaceChild(e, old);
    } else {
      insert(e, name);
    }
    bean.element = e;
    if (bean.factory == null) {
      bean.factory = factory;
    }
  }

  public String getElementValue(String name) {
    return getElementValue(name, 0);
  }

  public String getElementValue(String name, int index) {
    Element e = child(name, index);
    return e == null ? null : e.getTextContent();
  }

  /** The child called name wrapped as a bean of the given type; null if absent. */
  public Object getElementValue(String name, String type) {
    return getElementValue(name, type, 0);
  }

  public Object getElementValue(String name, String type, int index) {
    Element e = child(name, index);
    return e == null ? null : factory.wrap(type, e);
  }

  public int getElementIntegerValue(String name) {
    return Integer.parseInt(getElementValue(name).trim());
  }

  public long getElementLongValue(String name) {
    return Long.parseLong(getElementValue(name).trim());
  }

  /** xsd:boolean: "true" or "1". */
  public boolean getElementBooleanValue(String name) {
    String v = getElementValue(name).trim();
    return v.equals("true") || v.equals("1");
  }

  public Date getElementDateValue(String name) {
    return getElementDateValue(name, 0);
  }

  /** xsd:date (yyyy-MM-dd); null if absent or not a date. */
  public Date getElementDateValue(String name, int index) {
    String v = getElementValue(name, index);
    try {
      return v == null ? null : new SimpleDateFormat(DATE).parse(v.trim());
    } catch (ParseException e) {
      return null;
    }
  }

  public void setElementValue(String name, String value) {
    setText(0, name, value);
  }

  public void setElementValue(String name, int value) {
    setText(0, name, String.valueOf(value));
  }

  public void setElementValue(String name, long value) {
    setText(0, name, String.valueOf(value));
  }

  public void setElementValue(String name, boolean value) {
    setText(0, name, String.valueOf(value));
  }

  public void setElementValue(String name, Date value) {
    setText(0, name, new SimpleDateFormat(DATE).format(value));
  }

  public void setElementValue(String name, XSDType value) {
    setBean(0, name, value);
  }

  /** Replaces child number index, else adds one after the last child of that name. */
  public void setElementValue(int index, String name, String value) {
    setText(index, name, value);
  }

  public void setElementValue(int index, String name, Date value) {
    setText(index, name, new SimpleDateFormat(DATE).format(value));
  }

  public void setElementValue(int index, String name, XSDType value) {
    setBean(index, name, value);
  }

  public boolean removeElement(String name) {
    return removeElement(0, name);
  }

  /** Removes child number index; remembers where it stood so a later set puts it back there. */
  public boolean removeElement(int index, String name) {
    Element e = child(name, index);
    if (e == null) {
      return false;
    }
    element.setUserData("removed." + name, e.getNextSibling(), null);
    element.removeChild(e);
    return true;
  }

  public int sizeOfElement(String name) {
    return children(name).size();
  }

  // ---- attributes

  /** The attribute's value; null if absent. */
  public String getAttributeValue(String name) {
    return element.hasAttribute(name) ? element.getAttribute(name) : null;
  }

  public int getAttributeIntegerValue(String name) {
    return Integer.parseInt(getAttributeValue(name).trim());
  }

  public byte getAttributeByteValue(String name) {
    return Byte.parseByte(getAttributeValue(name).trim());
  }

  public void setAttributeValue(String name, String value) {
    element.setAttribute(name, value);
  }

  public void setAttributeValue(String name, int value) {
    element.setAttribute(name, String.valueOf(value));
  }

  public void setAttributeValue(String name, byte value) {
    element.setAttribute(name, String.valueOf(value));
  }

  public boolean removeAttribute(String name) {
    if (!element.hasAttribute(name)) {
      return false;
    }
    element.removeAttribute(name);
    return true;
  }
}
