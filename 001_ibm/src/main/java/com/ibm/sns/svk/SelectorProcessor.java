/*
 * Keeps a list of selector entries, each tying a Selectors group to a component and an item and
 * column offset, so that a component's selectors can be fetched later already shifted by that
 * offset. Update adds an entry, or refreshes the entries whose component matches, and records that
 * component as the last one drawn. The dirty flag is kept separately from the list. Lookups,
 * offset changes and removals all find entries by component identity.
 */
package com.ibm.sns.svk;

import java.awt.Component;
import java.util.Enumeration;
import java.util.Vector;

public
class SelectorProcessor
{
  private Component lastSelectorComponent = null;
  private boolean   selectorsDirty        = false;

  /**
   * Holds SelectorEntry objects in insertion order and grows in steps of 20.
   */
  private Vector selectorEntries = null;

  public SelectorProcessor()
  {
    selectorEntries = new Vector(20, 20);
  }

  void addSelectors(final Selectors sels, final ItemLocation loc)
  {
    SelectorEntry se = new SelectorEntry(sels, loc);

    selectorEntries.addElement(se);
  }

  void resetLastSelectorDrawnComponent()
  {
    lastSelectorComponent = null;
  }

  void resetDirty()
  {
    selectorsDirty = false;
  }

  void setDirty()
  {
    selectorsDirty = true;
  }

  void removeAllSelectors()
  {
    selectorEntries.removeAllElements();
  }

  void removeSelectors(final Component c)
  {
    for(Enumeration elements = selectorEntries.elements(); elements.hasMoreElements();)
    {
      SelectorEntry se = (SelectorEntry)elements.nextElement();

      if(se.component == c)
      {
        selectorEntries.removeElement(se);
        // Stops at the first match, so only one entry per component is removed, and the
        // enumeration is not continued after the Vector has been changed.
        break;
      }
    }
  }

  Component[] getComponentsWithSelectors()
  {
    // Has one slot per entry, so a component added more than once through addSelectors appears
    // more than once.
    Component[] comps = new Component[selectorEntries.size()];
    int i = 0;

    for(Enumeration elements = selectorEntries.elements(); elements.hasMoreElements();)
    {
      SelectorEntry se = (SelectorEntry)elements.nextElement();
      comps[i++] = se.component;
    }

    return comps;
  }

  void setOffset(final ItemLocation loc,
                 final Component    comp)
  {
    for(Enumeration elements = selectorEntries.elements(); elements.hasMoreElements();)
    {
      SelectorEntry se = (SelectorEntry)elements.nextElement();

      if(se.component == comp)
      {
        se.setLocation(loc);
        break;
      }
    }
  }

  boolean isDirty()
  {
    return selectorsDirty;
  }

  Selectors getSelectors(Component comp)
  {
    // Stays null when no entry has this component.
    Selectors sels = null;

    for(Enumeration elements = selectorEntries.elements(); elements.hasMoreElements();)
    {
      SelectorEntry se = (SelectorEntry)elements.nextElement();

      if(se.component == comp)
      {
        sels = se.getSelectors();
        break;
      }
    }

    return sels;
  }

  void Update(final Selectors sels)
  {
    if(sels != null)
    {
      lastSelectorComponent = sels.getComponent();
      // Stores the selectors at offset (0,0). The inner call clears the dirty flag, so it has to
      // be set again after that call.
      Update(sels, new ItemLocation(0, 0));
      selectorsDirty = true;
    }
  }

  Component getLastSelectorDrawnComponent()
  {
    return lastSelectorComponent;
  }

  void Update(final Selectors selectors, final ItemLocation itemloc)
  {
    if(selectors != null)
    {
      Component selectorComponent = selectors.getComponent();

      lastSelectorComponent = selectorComponent;

      boolean updated = false;

      // There is no break here, so every entry whose component equals this one gets the new
      // selectors and offset.
      for(Enumeration elements = selectorEntries.elements(); elements.hasMoreElements();)
      {
        SelectorEntry se = (SelectorEntry)elements.nextElement();

        if(se.component == selectorComponent)
        {
          se.setSelectors(selectors, itemloc);
          updated = true;
        }
      }

      if(!updated)
      {
        SelectorEntry se = new SelectorEntry(selectors, itemloc);

        selectorEntries.addElement(se);
      }
    }
    // Runs even when the selectors are null, so any call to this method clears the flag.
    selectorsDirty = false;
  }

  class SelectorEntry
  {
    Component    component;
    Selectors    sels;
    ItemLocation offset;

    SelectorEntry(final Selectors selectors, final ItemLocation loc)
    {
      setSelectors(selectors, loc);
    }

    void setSelectors(Selectors selectors, ItemLocation loc)
    {
      // The entry's component comes from the last selector in the group, and the lookups compare
      // against this value.
      offset = loc.getLocation();
      component = selectors.getLastSelector().getComponent();
      sels = selectors;
    }

    Selectors getSelectors()
    {
      Selectors selectors = null;

      if(sels != null)
      {
        selectors = sels.getSelectors();
        // The group built by getSelectors is shifted by the stored offset. For example, an offset
        // of (2,1) passes item 2 and column 1 to each selector's translate.
        selectors.translate(offset.item, offset.column);
      }
      return selectors;
    }

    void setLocation(ItemLocation loc)
    {
      offset = loc.getLocation();
    }
  }
}
