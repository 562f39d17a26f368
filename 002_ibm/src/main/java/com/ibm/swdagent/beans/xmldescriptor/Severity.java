package com.ibm.swdagent.beans.xmldescriptor;

import com.ibm.etools.xmlschema.beans.ComplexType;

/**
 * Wraps an element whose only content is a type attribute; the update's severity is read from it
 * as text and parsed by the caller.
 */
public class Severity extends ComplexType {

	public Severity()
	{
	}
	
	public void setType(String type) {
	   // The attribute is named type; its text is what callers parse as the severity.
	   setAttributeValue("type", type);
	}
	public String getType() {
   		return getAttributeValue("type");
	}
	public boolean removeType() { return removeAttribute("type"); }
}
