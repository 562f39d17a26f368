/*
 * Empty SimpleType subclass built and returned by MappingInterfaceFactory.createOSQuest.
 */
package com.ibm.swdagent.mapping.beans;

import com.ibm.etools.xmlschema.beans.SimpleType;

public class OSQuest extends SimpleType
	{
	}
