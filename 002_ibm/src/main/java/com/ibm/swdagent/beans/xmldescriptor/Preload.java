/*
 * Simple-type bean for the Preload element; it adds nothing to SimpleType.
 */
package com.ibm.swdagent.beans.xmldescriptor;

import com.ibm.etools.xmlschema.beans.SimpleType;

public class Preload extends SimpleType
{
  public Preload()
  {}     
}
