/*
 * Bean holding a repeated Name string element, each value set, read and removed by the index idx0,
 * with the count taken from sizeOfElement.
 */
package com.ibm.swdagent.beans.xmldescriptor;

import com.ibm.etools.xmlschema.beans.ComplexType;

public class TargetApps extends ComplexType {

	public void setName(int idx0, String Name) {
	   setElementValue(idx0, "Name", Name);
	}
	public String getName(int idx0) {
	   return (String) getElementValue("Name", idx0);
	}
	public int getNameCount() { return sizeOfElement("Name"); }
	public boolean removeName(int idx0) { return removeElement(idx0, "Name"); }


}
