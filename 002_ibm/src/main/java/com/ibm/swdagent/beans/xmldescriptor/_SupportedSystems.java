/*
 * Exposes a repeated System string element of an XML schema complex type through index-based set,
 * get and remove calls, and counts entries with sizeOfElement.
 */
package com.ibm.swdagent.beans.xmldescriptor;

import com.ibm.etools.xmlschema.beans.ComplexType;

public class _SupportedSystems extends ComplexType {

    public _SupportedSystems()
    {
    }

    public void setSystem(int index, String System)
    {
        setElementValue(index, "System", System);
    }

    public String getSystem(int index)
    {
        return getElementValue("System", index);
    }

    public int getSystemCount()
    {
        return sizeOfElement("System");
    }

    public boolean removeSystem(int index)
    {
        return removeElement(index, "System");
    }
}
