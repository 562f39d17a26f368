/*
 * Bean holding a repeated Id string element, each entry set, read and removed by index, with the
 * count from sizeOfElement.
 */
package com.ibm.swdagent.beans.xmldescriptor;

import com.ibm.etools.xmlschema.beans.ComplexType;

/**
 * Represents the _AddRemovePrograms elements in the XML descriptor
 */
public class _AddRemovePrograms extends ComplexType {

	public _AddRemovePrograms() {
		super();
	}

	/**
	 * Writes one Id at position idx0 through the indexed setElementValue form.
	 */
	public void setId(int idx0, String Id) {
	   setElementValue(idx0, "Id", Id);
	}
	public String getId(int idx0) {
	   return (String) getElementValue("Id", idx0);
	}
	public int getIdCount() { return sizeOfElement("Id"); }
	public boolean removeId(int idx0) { return removeElement(idx0, "Id"); }
}
