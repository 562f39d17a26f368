package com.ibm.swdagent.beans.xmldescriptor;

import com.ibm.etools.xmlschema.beans.SimpleType;

/**
 * Each Plug and Play ID (PnPID) matches a device detected in the system
 */
public class _PnPID extends SimpleType {

	/**
	 * SeverityOverride stores _PnPID as plain text rather than as this class.
	 */
	public _PnPID() {
		super();
	}
}
