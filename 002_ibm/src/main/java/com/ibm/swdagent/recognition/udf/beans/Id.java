package com.ibm.swdagent.recognition.udf.beans;

import com.ibm.etools.xmlschema.beans.SimpleType;

/**
 * Java bean for the Id XML element.
 */
public class Id extends SimpleType {
}
