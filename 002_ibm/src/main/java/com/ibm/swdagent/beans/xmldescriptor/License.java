/*
 * Holds an indexed list of File children typed as NLSFileType, not the FileType used by External
 * and Installer, plus a default attribute; getFileCount gives the bound for index-based reads.
 */
package com.ibm.swdagent.beans.xmldescriptor;

import com.ibm.etools.xmlschema.beans.ComplexType;

public class License extends ComplexType {

    public void setFile(int index, NLSFileType File) {
        setElementValue(index, "File", File);
    }

    public NLSFileType getFile(int index) {
        return (NLSFileType) getElementValue("File", "NLSFileType", index);
    }

    public int getFileCount() {
        return sizeOfElement("File");
    }

    public boolean removeFile(int index) {
        return removeElement(index, "File");
    }

    /**
     * The setter is capitalised as setDefault(String Default) because default is reserved in Java;
     * the XML attribute name remains "default".
     */
    public void setDefault(String Default) {
        setAttributeValue("default", Default);
    }

    public String getDefault() {
        return getAttributeValue("default");
    }

    public boolean removeDefault() {
        return removeAttribute("default");
    }

}
