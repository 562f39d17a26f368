/*
 * Empty SimpleType subclass that adds no state or behavior of its own.
 */
package com.ibm.swdagent.beans.xmldescriptor;

import com.ibm.etools.xmlschema.beans.SimpleType;

public class MTM extends SimpleType
{
	public MTM()
	{
		super();
	}
}
