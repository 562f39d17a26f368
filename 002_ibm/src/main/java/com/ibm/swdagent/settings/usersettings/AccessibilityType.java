/*
 * Wraps the schema's AccessibilityType, keeping its single RunSvdk child in the inherited
 * ComplexType element storage under the name "RunSvdk".
 */
package com.ibm.swdagent.settings.usersettings;

import com.ibm.etools.xmlschema.beans.ComplexType;

public class AccessibilityType extends ComplexType {

/*
   <xsd:complexType name="AccessibilityType">
      <xsd:sequence>
         <xsd:element name="RunSvdk"
            type="YesNoType" />
      </xsd:sequence>
   </xsd:complexType>
*/

	public AccessibilityType() {
		super();
	}

/**
	<xsd:element name="RunSvdk"
	   type="YesNoType" />
*/
	public void setRunSvdk(YesNoType RunSvdk){
		setElementValue("RunSvdk", RunSvdk);
	}

	public YesNoType getRunSvdk(){
		// The cast throws ClassCastException unless the inherited lookup yields a YesNoType, while
		// a null result passes through the cast unchanged.
		return (YesNoType)getElementValue("RunSvdk", "YesNoType");
	}

	public boolean removeRunSvdk(){
		return removeElement("RunSvdk");
	}

}
