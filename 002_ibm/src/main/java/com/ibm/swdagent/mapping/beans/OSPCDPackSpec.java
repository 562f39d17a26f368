/*
 * Empty SimpleType subclass built and returned by MappingInterfaceFactory.createOSPCDPackSpec.
 */
package com.ibm.swdagent.mapping.beans;

import com.ibm.etools.xmlschema.beans.SimpleType;

public class OSPCDPackSpec extends SimpleType
	{
	}
