package com.ibm.swdagent.recognition.udf.beans;

import com.ibm.etools.xmlschema.beans.SimpleType;

/**
 * Java bean for the NewVersion XML element.
 */
public class NewVersion extends SimpleType {
}
