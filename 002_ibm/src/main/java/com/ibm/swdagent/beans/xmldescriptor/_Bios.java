/*
 * Bean holding a repeated Level string element; each entry is set, read and removed by the index
 * idx0, and getLevelCount reports the count from sizeOfElement.
 */
package com.ibm.swdagent.beans.xmldescriptor;

import com.ibm.etools.xmlschema.beans.ComplexType;

public class _Bios extends ComplexType {

	public _Bios() {
		super();
	}
	
	public void setLevel(int idx0, String Level) {
	   setElementValue(idx0, "Level", Level);
	}
	public String getLevel(int idx0) {
	   return (String) getElementValue("Level", idx0);
	}
	public int getLevelCount() { return sizeOfElement("Level"); }
	public boolean removeLevel(int idx0) { return removeElement(idx0, "Level"); }
}
