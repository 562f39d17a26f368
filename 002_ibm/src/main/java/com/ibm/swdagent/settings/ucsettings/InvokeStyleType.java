/*
 * Empty SimpleType subclass typing the value of RunTimeType's InvokeStyle element.
 */
package com.ibm.swdagent.settings.ucsettings;

import com.ibm.etools.xmlschema.beans.SimpleType;

public class InvokeStyleType extends SimpleType
{
}
