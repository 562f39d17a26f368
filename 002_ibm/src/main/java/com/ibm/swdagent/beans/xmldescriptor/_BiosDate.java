/*
 * Bean holding a repeated Date element of java.util.Date values, stored by index and read back
 * through getElementDateValue rather than the plain element getter.
 */
package com.ibm.swdagent.beans.xmldescriptor;

import com.ibm.etools.xmlschema.beans.ComplexType;

import java.util.Date;

public class _BiosDate extends ComplexType {

	public _BiosDate() {
		super();
	}

	public void setDate(int idx0, Date Date) {
	   setElementValue(idx0, "Date", Date);
	}
	public Date getDate(int idx0) {
	   return (Date) getElementDateValue("Date", idx0);
	}
	public int getDateCount() { return sizeOfElement("Date"); }
	public boolean removeDate(int idx0) { return removeElement(idx0, "Date"); }
}
