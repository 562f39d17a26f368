/*
 * Empty SimpleType subclass built and returned by MappingInterfaceFactory.createModTLA.
 */
package com.ibm.swdagent.mapping.beans;

import com.ibm.etools.xmlschema.beans.SimpleType;

public class ModTLA extends SimpleType
	{
	}
