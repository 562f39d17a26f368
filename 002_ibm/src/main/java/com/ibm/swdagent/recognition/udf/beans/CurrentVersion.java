package com.ibm.swdagent.recognition.udf.beans;

import com.ibm.etools.xmlschema.beans.SimpleType;

/**
 * Java bean for the CurrentVersion XML element.
 */
public class CurrentVersion extends SimpleType {
}
