package com.ibm.swdagent.beans.xmldescriptor;

import com.ibm.etools.xmlschema.beans.SimpleType;

/**
 * Has no members of its own; everything comes from SimpleType.
 */
public class OS extends SimpleType
{
	public OS()
	{
		super();
	}
}
