/*
 * Bean holding a repeated OS string element, each entry set, read and removed by index idx0, with
 * getOSCount returning sizeOfElement for OS.
 */
package com.ibm.swdagent.beans.xmldescriptor;

import com.ibm.etools.xmlschema.beans.ComplexType;

public class _OS extends ComplexType {

	public _OS() {
		super();
	}

	public void setOS(int idx0, String OS) {
	   setElementValue(idx0, "OS", OS);
	}
	public String getOS(int idx0) {
	   return (String) getElementValue("OS", idx0);
	}
	public int getOSCount() { return sizeOfElement("OS"); }
	public boolean removeOS(int idx0) { return removeElement(idx0, "OS"); }
}
