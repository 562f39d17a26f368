/*
 * Empty SimpleType subclass built and returned by MappingInterfaceFactory.createName.
 */
package com.ibm.swdagent.mapping.beans;

import com.ibm.etools.xmlschema.beans.SimpleType;

public class Name extends SimpleType
	{
	}
