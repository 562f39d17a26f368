package com.ibm.swdagent.beans.xmldescriptor;

import com.ibm.etools.xmlschema.beans.SimpleType;

/**
 * Empty subclass; its value is handled entirely by SimpleType.
 */
public class Level extends SimpleType {

}
