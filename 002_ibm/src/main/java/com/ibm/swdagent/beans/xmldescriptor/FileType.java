/*
 * Describes one file through three child elements, Name, CRC and Size, each with set, get and
 * remove methods that forward to ComplexType under that element name.
 */
package com.ibm.swdagent.beans.xmldescriptor;

import com.ibm.etools.xmlschema.beans.ComplexType;

public class FileType extends ComplexType {

    public void setName(String Name) {
        setElementValue("Name", Name);
    }

    public String getName() {
        return getElementValue("Name");
    }

    public boolean removeName() {
        return removeElement("Name");
    }

    public void setCRC(String CRC) {
        setElementValue("CRC", CRC);
    }

    public String getCRC() {
        return getElementValue("CRC");
    }

    public boolean removeCRC() {
        return removeElement("CRC");
    }

    /**
     * Size is numeric: it is written from a long and read back through getElementLongValue rather
     * than as text.
     */
    public void setSize(long Size) {
        setElementValue("Size", Size);
    }

    public long getSize() {
        return getElementLongValue("Size");
    }

    public boolean removeSize() {
        return removeElement("Size");
    }

}
