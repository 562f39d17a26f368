/*
 * Bean holding two repeated string elements, Level and Version, each with indexed set, get and
 * remove and a count from sizeOfElement. The two lists live under separate element names, so
 * nothing in this class pairs the Level at one index with the Version at that index.
 */
package com.ibm.swdagent.beans.xmldescriptor;

import com.ibm.etools.xmlschema.beans.ComplexType;

public class _EmbeddedControllerVersion extends ComplexType {

	public _EmbeddedControllerVersion() {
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
	public void setVersion(int idx0, String Version) {
	   setElementValue(idx0, "Version", Version);
	}
	public String getVersion(int idx0) {
	   return (String) getElementValue("Version", idx0);
	}
	public int getVersionCount() { return sizeOfElement("Version"); }
	public boolean removeVersion(int idx0) { return removeElement(idx0, "Version"); }
}
