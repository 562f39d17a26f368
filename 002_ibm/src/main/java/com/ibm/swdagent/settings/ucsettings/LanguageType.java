/*
 * Empty SimpleType subclass typing Lang and ActiveLanguage element values.
 */
package com.ibm.swdagent.settings.ucsettings;

import com.ibm.etools.xmlschema.beans.SimpleType;

public class LanguageType extends SimpleType
{
}
