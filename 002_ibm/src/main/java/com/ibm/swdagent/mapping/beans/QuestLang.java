/*
 * Empty SimpleType subclass built and returned by MappingInterfaceFactory.createQuestLang.
 */
package com.ibm.swdagent.mapping.beans;

import com.ibm.etools.xmlschema.beans.SimpleType;

public class QuestLang extends SimpleType
	{
	}
