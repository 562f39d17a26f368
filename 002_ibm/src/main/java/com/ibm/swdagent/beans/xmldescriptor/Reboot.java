/*
 * Bean whose only data is a byte-valued type attribute, written and read through the inherited
 * attribute accessors under the key type.
 */
package com.ibm.swdagent.beans.xmldescriptor;

import com.ibm.etools.xmlschema.beans.ComplexType;

public class Reboot extends ComplexType {

	public Reboot()
	{
	}
	
	public void setType(byte type) {
	   setAttributeValue("type", type);
	}
	public byte getType() {
   		return getAttributeByteValue("type");
	}
	public boolean removeType() { return removeAttribute("type"); }
}
