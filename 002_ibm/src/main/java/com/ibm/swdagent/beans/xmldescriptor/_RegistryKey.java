/*
 * Bean holding a repeated Key string element, each entry set, read and removed by index idx0, with
 * getKeyCount returning sizeOfElement for Key.
 */
package com.ibm.swdagent.beans.xmldescriptor;

import com.ibm.etools.xmlschema.beans.ComplexType;

public class _RegistryKey extends ComplexType {

	public _RegistryKey() {
		super();
	}

	public void setKey(int idx0, String Key) {
	   setElementValue(idx0, "Key", Key);
	}
	public String getKey(int idx0) {
	   return (String) getElementValue("Key", idx0);
	}
	public int getKeyCount() { return sizeOfElement("Key"); }
	public boolean removeKey(int idx0) { return removeElement(idx0, "Key"); }
}
