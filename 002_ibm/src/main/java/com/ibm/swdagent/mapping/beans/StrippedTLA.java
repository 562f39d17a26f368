/*
 * Empty SimpleType subclass built and returned by MappingInterfaceFactory.createStrippedTLA.
 */
package com.ibm.swdagent.mapping.beans;

import com.ibm.etools.xmlschema.beans.SimpleType;

public class StrippedTLA extends SimpleType
	{
	}
