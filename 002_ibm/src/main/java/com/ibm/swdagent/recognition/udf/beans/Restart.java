package com.ibm.swdagent.recognition.udf.beans;

import com.ibm.etools.xmlschema.beans.SimpleType;

/**
 * Java bean for the Restart XML element.
 */
public class Restart extends SimpleType {
}
