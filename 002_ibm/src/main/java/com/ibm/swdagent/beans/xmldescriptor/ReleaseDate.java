/*
 * Simple-type bean with no members of its own; all behaviour comes from SimpleType.
 */
package com.ibm.swdagent.beans.xmldescriptor;

import com.ibm.etools.xmlschema.beans.SimpleType;

public class ReleaseDate extends SimpleType {


	
}
