/*
 * Wraps a single, non-indexed File child, a FileType bean, that is written, read and removed by
 * element name.
 */
package com.ibm.swdagent.beans.xmldescriptor;

import com.ibm.etools.xmlschema.beans.ComplexType;

public class Installer extends ComplexType {

    public void setFile(FileType File) {
        setElementValue("File", File);
    }

    public FileType getFile() {
        return (FileType) getElementValue("File", "FileType");
    }

    public boolean removeFile() {
        return removeElement("File");
    }

}
