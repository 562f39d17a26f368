/*
 * Bean pairing a File string element with a Date element whose value is the nested Date bean,
 * which carries only an int TimeZone attribute.
 */
package com.ibm.swdagent.beans.xmldescriptor;

import com.ibm.etools.xmlschema.beans.ComplexType;

public class _FileDate extends ComplexType {

	public _FileDate() {
		super();
	}

	/**
	 * This nested Date shadows java.util.Date within this file, and java.util.Date is not imported
	 * here, so Date in this file means this bean.
	 */
	public static class Date extends ComplexType {	
		
		public Date() {
			super();
		}
	
		public void setTimeZone(int TimeZone) {
		   setAttributeValue("TimeZone", TimeZone);
		}
		public int getTimeZone() {
	   		return getAttributeIntegerValue("TimeZone");
		}
		public boolean removeTimeZone() { return removeAttribute("TimeZone"); }
	}
	public void setFile(String File) {
	   setElementValue("File", File);
	}
	public String getFile() {
	   return (String) getElementValue("File");
	}
	public boolean removeFile() { return removeElement("File"); }
	public void setDate(Date Date) {
	   setElementValue("Date", Date);
	}
	public Date getDate() {
	   return (Date) getElementValue("Date", "_FileDate$Date");
	}
	public boolean removeDate() { return removeElement("Date"); }
}
