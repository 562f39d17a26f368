/*
 * Marks a schema simple type for yes/no values; it adds nothing to SimpleType.
 */
package com.ibm.swdagent.settings.ucsettings;

import com.ibm.etools.xmlschema.beans.SimpleType;

public class YesNoType extends SimpleType {


}
