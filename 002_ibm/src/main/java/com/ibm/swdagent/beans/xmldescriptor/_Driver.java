/*
 * Bean with single-valued ServiceName, File, Version and Level string elements and a Date element,
 * each with set, get and remove methods keyed by the element name.
 */
package com.ibm.swdagent.beans.xmldescriptor;

import com.ibm.etools.xmlschema.beans.ComplexType;

import java.util.Date;

public class _Driver extends ComplexType {

	public _Driver() {
		super();
	}

	public void setServiceName(String ServiceName) {
	   setElementValue("ServiceName", ServiceName);
	}
	public String getServiceName() {
	   return (String) getElementValue("ServiceName");
	}
	public boolean removeServiceName() { return removeElement("ServiceName"); }
	public void setFile(String File) {
	   setElementValue("File", File);
	}
	public String getFile() {
	   return (String) getElementValue("File");
	}
	public boolean removeFile() { return removeElement("File"); }
	/**
	 * Takes java.util.Date, imported above, not the nested Date bean of _FileDate.
	 */
	public void setDate(Date Date) {
	   setElementValue("Date", Date);
	}
	/**
	 * Date is read with getElementDateValue and cast to java.util.Date, whereas each string child
	 * here is read with getElementValue and cast to String.
	 */
	public Date getDate() {
	   return (Date) getElementDateValue("Date");
	}
	public boolean removeDate() { return removeElement("Date"); }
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
