/*
 * Bean with single File, Version and Level string elements, each set, read and removed through the
 * inherited element accessors under its own name and read back cast to String.
 */
package com.ibm.swdagent.beans.xmldescriptor;

import com.ibm.etools.xmlschema.beans.ComplexType;

public class _FileVersion extends ComplexType {

	public _FileVersion() {
		super();
	}

	public void setFile(String File) {
	   setElementValue("File", File);
	}
	public String getFile() {
	   return (String) getElementValue("File");
	}
	public boolean removeFile() { return removeElement("File"); }
	public void setVersion(String Version) {
	   setElementValue("Version", Version);
	}
	public String getVersion() {
	   return (String) getElementValue("Version");
	}
	public boolean removeVersion() { return removeElement("Version"); }
	public void setLevel(String Level) {
	   setElementValue("Level", Level);
	}
	public String getLevel() {
	   return (String) getElementValue("Level");
	}
	public boolean removeLevel() { return removeElement("Level"); }
}
