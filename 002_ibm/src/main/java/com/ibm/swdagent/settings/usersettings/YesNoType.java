/*
 * Declares a subclass that adds no members and inherits all its behaviour from SimpleType.
 */
package com.ibm.swdagent.settings.usersettings;

import com.ibm.etools.xmlschema.beans.SimpleType;

public class YesNoType extends SimpleType {

}
