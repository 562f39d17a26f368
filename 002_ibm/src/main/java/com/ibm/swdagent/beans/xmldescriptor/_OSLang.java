/*
 * Bean holding a repeated Lang string element, each entry set, read and removed by index idx0,
 * with getLangCount returning sizeOfElement for Lang.
 */
package com.ibm.swdagent.beans.xmldescriptor;

import com.ibm.etools.xmlschema.beans.ComplexType;

public class _OSLang extends ComplexType {

	public _OSLang() {
		super();
	}

	public void setLang(int idx0, String Lang) {
	   setElementValue(idx0, "Lang", Lang);
	}
	public String getLang(int idx0) {
	   return (String) getElementValue("Lang", idx0);
	}
	public int getLangCount() { return sizeOfElement("Lang"); }
	public boolean removeLang(int idx0) { return removeElement(idx0, "Lang"); }
}
