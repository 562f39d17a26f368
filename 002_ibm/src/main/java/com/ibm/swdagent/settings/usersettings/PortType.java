package com.ibm.swdagent.settings.usersettings;

import com.ibm.etools.xmlschema.beans.SimpleType;

/**
 * Port bean restricted by the schema to the integers 0 through 65535 inclusive.
 */
public class PortType extends SimpleType {

/*
   <xsd:simpleType name="PortType">
      <xsd:restriction base="xsd:integer" >
         <xsd:minInclusive value="0" />
         <xsd:maxInclusive value="65535"/>
      </xsd:restriction>
   </xsd:simpleType>
*/

}
