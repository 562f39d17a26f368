package com.ibm.swdagent.settings.usersettings;

import com.ibm.etools.xmlschema.beans.SimpleType;

/**
 * Schema enumeration bean; the allowed codes are ch, de, en, es and fr, and no Java code here
 * enforces them.
 */
public class LanguageType extends SimpleType {

/*
   <xsd:simpleType name="LanguageType">
      <xsd:restriction base="xsd:NMTOKEN">
         <xsd:enumeration value="ch" />
         <xsd:enumeration value="de" />
         <xsd:enumeration value="en" />
         <xsd:enumeration value="es" />
         <xsd:enumeration value="fr" />
      </xsd:restriction>
   </xsd:simpleType>
*/

}
