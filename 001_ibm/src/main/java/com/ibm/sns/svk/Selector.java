package com.ibm.sns.svk;

import java.awt.Component;
import java.util.Enumeration;
import java.util.Vector;

/** A selector is a vector of SelectorRangeItems, 
  * which form the user's selection.
  */

public class Selector 
{
    private Vector rangeList = null;
    private Component component;

    /**
      * The user's "developer interface" constructor.  Creates a selector
      * for the given component holding the given range item.
    */
    public Selector(SelectorRangeItem rangeItem, Component c)
    {
        // The Vector starts with capacity 20 and grows by 20 each time it fills.
        rangeList = new Vector(20, 20);
        component = c;
        addRangeItem(rangeItem);

    }

    /**
      * The internal constructor, which sets up containers for the list.
    */
    public Selector()
    {
        rangeList = new Vector(20,20);
    }

    void setComponent(Component c)
    {
        component = c;
    }

    /**
      * How Many selectorRangeItems are in this Selector
    */
    int getRangeCount()
    {
        return rangeList.size();
    }

    /**
      * Get an Array representation of the selectorRangeItemList
    */
    SelectorRangeItem[] getRangeList()
    {
        int cnt = rangeList.size();
        SelectorRangeItem [] returnArray = new SelectorRangeItem[cnt];
        for(int i = 0; i < cnt; i++)
        {
           SelectorRangeItem rangeItem = (SelectorRangeItem)rangeList.elementAt(i);
           // Each element is replaced by whatever getSelectorRangeItem returns for it. getSelector
           // uses the same call to build its copy.
           returnArray[i] = rangeItem.getSelectorRangeItem();
            
        }
        return returnArray;
    }

    int getItemNumber()
    {
        return getRangeItemNumber(0);
    }

    int getColumnNumber()
    {
        return getRangeColumnNumber(0);
    }

    /**
      * Get the item number of a particular rangeItem
    */
    int getRangeItemNumber(int item)
    {
        // Out-of-range indexes return -1 only from above. A negative index reaches elementAt and
        // throws.
        if(item >= rangeList.size())
            return -1;

        SelectorRangeItem rangeItem = (SelectorRangeItem)rangeList.elementAt(item);
        if(rangeItem.getItemLocation() == null)
            return -1;
        return rangeItem.getItemLocation().item;
    }

    /**
      * Get the column number of a particular rangeItem.
    */
    int getRangeColumnNumber(int item)
    {
        if(item >= rangeList.size())
            return -1;

        SelectorRangeItem rangeItem = (SelectorRangeItem)rangeList.elementAt(item);
        if(rangeItem.getItemLocation() == null)
            return -1;
        return rangeItem.getItemLocation().column;
    }

    Component getComponent()
    {
        return component;
    }

    void removeAllRangeItems()
    {
        rangeList.removeAllElements();
    }

    void addRangeItem(SelectorRangeItem rangeItem)
    {
        // Null range items are ignored, so a Selector built with a null item starts empty.
        if(rangeItem != null)
            rangeList.addElement(rangeItem);
    }

    /***
      * This will remove the first occurance of the rangeItem passed in.
    */
    void removeRangeItem(SelectorRangeItem rangeItem)
    {
        rangeList.removeElement(rangeItem);
    }

    void translate(int acrossColumns, int acrossRows)
    {
        if(rangeList.size() ==0 )
        {
            return;
        }

        for(Enumeration e = rangeList.elements() ; e.hasMoreElements() ;)
        {
            SelectorRangeItem rangeItem = (SelectorRangeItem)e.nextElement();
            // Translates every range item in place. Copies made earlier by getSelector are not
            // affected by this loop.
            rangeItem.translate(acrossColumns, acrossRows);
        }
    }

    /***
      * This method returns a copy of the current selector so that the user
      * can get the selector, not alter it, and expect their copy to still be valid.
    */
    Selector getSelector()
    {
        // An empty selector yields null rather than an empty copy. The copy shares the same
        // component reference.
        if(rangeList.size() == 0)
            return null;

        Selector newSelector = new Selector();
        newSelector.setComponent(component);
        for(Enumeration e = rangeList.elements() ; e.hasMoreElements() ;)
        {
            SelectorRangeItem rangeItem = (SelectorRangeItem)e.nextElement();
            newSelector.addRangeItem(rangeItem.getSelectorRangeItem());
        }

        return newSelector;
    }

    Enumeration getRangeItems()
    {
        // The returned Enumeration walks the live list, not a copy.
        return rangeList.elements();
    }

    String getSelectorText()
    {
        StringBuffer returnStringBuffer = new StringBuffer();
        for(Enumeration e = rangeList.elements() ; e.hasMoreElements() ;)
        {
            SelectorRangeItem selectorRangeItem =  ((SelectorRangeItem)e.nextElement());
            String str = selectorRangeItem.getText();
            // Items whose text is null are skipped. The rest are joined with no separator.
            if(str != null)
            {
                returnStringBuffer.append(str);
            }
        }
        return returnStringBuffer.toString();
    }

}
