package com.ibm.swdagent.recognition.udf.beans;

import com.ibm.etools.xmlschema.beans.SimpleType;

/**
 * Java bean for the SourcePath XML element.
 */
public class SourcePath extends SimpleType {
}
