/*
 * Simple-type bean whose single member is a constructor that only calls super.
 */
package com.ibm.swdagent.beans.xmldescriptor;

import com.ibm.etools.xmlschema.beans.SimpleType;

public class _FileExists extends SimpleType {

	public _FileExists() {
		super();
	}
}
