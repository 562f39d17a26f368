/*
 * Bean with single Model, Level and Version string elements; each has set, get and remove methods
 * that pass the same element name, so renaming one string means changing the other two to match.
 */
package com.ibm.swdagent.beans.xmldescriptor;

import com.ibm.etools.xmlschema.beans.ComplexType;

public class _HDD extends ComplexType {

	public _HDD() {
		super();
	}

	public void setModel(String Model) {
	   setElementValue("Model", Model);
	}
	public String getModel() {
	   return (String) getElementValue("Model");
	}
	public boolean removeModel() { return removeElement("Model"); }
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
}
