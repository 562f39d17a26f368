/*
 * Bean for an element holding an indexed list of File children of type NLSFileType plus one
 * default attribute, all stored through the inherited ComplexType element and attribute accessors
 * keyed by name.
 */
package com.ibm.swdagent.beans.xmldescriptor;

import com.ibm.etools.xmlschema.beans.ComplexType;

public class Readme extends ComplexType
{
	public void setFile(int idx0, NLSFileType File) {
	   setElementValue(idx0, "File", File);
	}
	public NLSFileType getFile(int idx0) {
	   return (NLSFileType) getElementValue("File", "NLSFileType", idx0);
	}
	public int getFileCount() { return sizeOfElement("File"); }
	public boolean removeFile(int idx0) { return removeElement(idx0, "File"); }
	public void setDefault(String Default) {
	   setAttributeValue("default", Default);
	}
	public String getDefault() {
	   return getAttributeValue("default");
	}
	public boolean removeDefault() { return removeAttribute("default"); }
	
}
