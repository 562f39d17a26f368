/*
 * Simple-type bean whose only member is a constructor calling the SimpleType constructor.
 */
package com.ibm.swdagent.beans.xmldescriptor;

import com.ibm.etools.xmlschema.beans.SimpleType;

public class Vendor extends SimpleType {

	public Vendor() {
		super();		
	}

}
