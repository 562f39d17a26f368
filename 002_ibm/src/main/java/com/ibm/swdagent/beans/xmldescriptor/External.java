/*
 * Holds a repeated File child made of FileType beans, addressed by index; getFileCount returns the
 * size the base class reports for "File", for use as the loop bound when walking the entries with
 * getFile.
 */
package com.ibm.swdagent.beans.xmldescriptor;

import com.ibm.etools.xmlschema.beans.ComplexType;

public class External extends ComplexType {

    public void setFile(int index, FileType File) {
        setElementValue(index, "File", File);
    }

    public FileType getFile(int index) {
        return (FileType) getElementValue("File", "FileType", index);
    }

    public int getFileCount() {
        return sizeOfElement("File");
    }

    public boolean removeFile(int index) {
        return removeElement(index, "File");
    }

}
