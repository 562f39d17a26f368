/*
 * Empty SimpleType subclass built and returned by MappingInterfaceFactory.createNLS.
 */
package com.ibm.swdagent.mapping.beans;

import com.ibm.etools.xmlschema.beans.SimpleType;

public class NLS extends SimpleType {
}
