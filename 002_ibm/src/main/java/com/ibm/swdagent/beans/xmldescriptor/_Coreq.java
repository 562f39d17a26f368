/*
 * Bean with single Level and Version string elements plus a name attribute; the two strings are
 * stored as child elements while name is stored as an attribute, each set, read and removed under
 * its own key.
 */
package com.ibm.swdagent.beans.xmldescriptor;

import com.ibm.etools.xmlschema.beans.ComplexType;

public class _Coreq extends ComplexType {

	public _Coreq() {
		super();
	}

	public void setLevel(String Level) {
	   setElementValue("Level", Level);
	}
	public String getLevel() {
	   return (String) getElementValue("Level");
	}
	public boolean removeLevel() { return removeElement("Level"); }
	public void setVersion(String Version) {
	   setElementValue("Version", Version);
	}
	public String getVersion() {
	   return (String) getElementValue("Version");
	}
	public boolean removeVersion() { return removeElement("Version"); }
	public void setName(String name) {
	   setAttributeValue("name", name);
	}
	public String getName() {
	   return getAttributeValue("name");
	}
	public boolean removeName() { return removeAttribute("name"); }
}
