/*
 * Empty SimpleType subclass built and returned by MappingInterfaceFactory.createTLA.
 */
package com.ibm.swdagent.mapping.beans;

import com.ibm.etools.xmlschema.beans.SimpleType;

public class TLA extends SimpleType
	{
	}
