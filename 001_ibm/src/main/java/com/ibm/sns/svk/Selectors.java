/*
 * Holds an ordered list of Selector objects together with the component they belong to. The
 * component is taken from the first selector added, unless setComponent sets it. translate passes
 * one item and column shift to every selector. getSelectors builds a new group from each
 * selector's getSelector() result.
 */
package com.ibm.sns.svk;

import java.awt.Component;
import java.util.Enumeration;
import java.util.Vector;

class
Selectors
{
  private Vector    selectorList = null;
  private Component component;

  public Selectors()
  {
    selectorList = new Vector(20, 20);
  }

  public
    Selectors(final Selector selector)
    {
      selectorList = new Vector(20, 20);
      // This is always true here because the field starts out null, so the component comes from
      // this selector.
      if(component == null)
        component = selector.getComponent();
      addSelector(selector);
    }

  void setComponent(final Component comp)
  {
    component = comp;
  }

  Component getComponent()
  {
    return component;
  }

  void addSelector(final Selector selector)
  {
    if(component == null)
      component = selector.getComponent();
    selectorList.addElement(selector);
  }

  void removeSelector(final Selector s)
  {
    selectorList.removeElement(s);
  }

  void removeAllSelectors()
  {
    if(selectorList != null)
      selectorList.removeAllElements();
  }

  void translate(final int startItemNumber, final int startColumnNumber)
  {
    if(selectorList != null)
    {
      Enumeration elements = selectorList.elements();
      while(elements.hasMoreElements())
        ((Selector)elements.nextElement()).translate(startItemNumber, startColumnNumber);
    }
  }

  Selector getLastSelector()
  {
    // Returns null for an empty list; otherwise returns the getSelector() result of the last
    // element rather than the stored element itself.
    if(selectorList.size() != 0)
      return ((Selector)selectorList.lastElement()).getSelector();
    else
      return null;
  }

  Selectors getSelectors()
  {
    Selectors selectors = null;

    if(selectorList != null)
    {
      // An empty group yields null rather than an empty Selectors.
      if(selectorList.size() == 0)
        return null;

      selectors = new Selectors();
      for(Enumeration elements = selectorList.elements();
          elements.hasMoreElements();)
      {
        selectors.addSelector(((Selector)elements.nextElement()).getSelector());
      }
    }

    return selectors;
  }

  int getCount()
  {
    int i = 0;

    if(selectorList != null)
      i = selectorList.size();

    return i;
  }

  Selector getSelector(final int i)
  {
    Selector s = null;

    // An index that is negative or past the end gives null instead of throwing.
    if((selectorList != null) &&
       (i < selectorList.size()) &&
       (i >= 0))
      s = ((Selector)selectorList.elementAt(i)).getSelector();

    return s;
  }
}
