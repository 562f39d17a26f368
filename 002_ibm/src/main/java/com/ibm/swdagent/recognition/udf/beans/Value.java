package com.ibm.swdagent.recognition.udf.beans;

import com.ibm.etools.xmlschema.beans.SimpleType;

/**
 * Java bean for the Value XML element.
 */
public class Value extends SimpleType {
}
