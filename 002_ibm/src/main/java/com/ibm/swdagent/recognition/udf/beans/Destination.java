package com.ibm.swdagent.recognition.udf.beans;

import com.ibm.etools.xmlschema.beans.SimpleType;

/**
 * Java bean for the Destination XML element.
 */
public class Destination extends SimpleType {
}
