/*
 * Empty SimpleType subclass built and returned by MappingInterfaceFactory.createServiceRelease.
 */
package com.ibm.swdagent.mapping.beans;

import com.ibm.etools.xmlschema.beans.SimpleType;

public class ServiceRelease extends SimpleType
	{
	}
