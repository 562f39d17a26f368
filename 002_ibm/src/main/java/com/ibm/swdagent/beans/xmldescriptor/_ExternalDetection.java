/*
 * Bean whose only data is an int rc attribute, stored with setAttributeValue and read back with
 * getAttributeIntegerValue.
 */
package com.ibm.swdagent.beans.xmldescriptor;

import com.ibm.etools.xmlschema.beans.ComplexType;

public class _ExternalDetection extends ComplexType {

	public _ExternalDetection() {
		super();
	}

	public void setRc(int rc) {
	   setAttributeValue("rc", rc);
	}
	public int getRc() {
   		return getAttributeIntegerValue("rc");
	}
	public boolean removeRc() { return removeAttribute("rc"); }
}
