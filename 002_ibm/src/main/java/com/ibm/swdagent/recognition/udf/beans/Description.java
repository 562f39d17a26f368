package com.ibm.swdagent.recognition.udf.beans;

import com.ibm.etools.xmlschema.beans.SimpleType;

/**
 * Java bean for the Description XML element.
 */
public class Description extends SimpleType {
}
