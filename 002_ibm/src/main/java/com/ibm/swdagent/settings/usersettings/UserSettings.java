/*
 * Top-level bean for the UserSettings schema element, holding General, Connection, Accessibility
 * and Scheduler sections, each a typed child bean kept in the inherited ComplexType element
 * storage under its element name. Callers build sections with UserSettingsFactory's create
 * methods, attach them with the setters, and read them back through getters that cast the
 * inherited lookup result to the section class.
 */
package com.ibm.swdagent.settings.usersettings;

import com.ibm.etools.xmlschema.beans.ComplexType;

public class UserSettings extends ComplexType {

/*
   <xsd:element name="UserSettings" type="UserSettings" />

   <xsd:complexType name="UserSettings">
      <xsd:sequence>
         <xsd:element name="General" type="GeneralType" />
         <xsd:element name="Connection" type="ConnectionType" />
         <xsd:element name="Accessibility" type="AccessibilityType" />
         <xsd:element name="Scheduler" type="SchedulerType" />
      </xsd:sequence>
   </xsd:complexType>
*/

	public UserSettings() {
		super();
	}

/**
	<xsd:element name="General" type="GeneralType" />
*/
	public void setGeneral(GeneralType General){
		setElementValue("General", General);
	}

	public GeneralType getGeneral(){
		// The key "General" and the type name "GeneralType" must stay in step with setGeneral and
		// with the factory's createGeneralType, which passes the same type name.
		return (GeneralType)getElementValue("General", "GeneralType");
	}

	public boolean removeGeneral(){
		return removeElement("General");
	}

/**
	<xsd:element name="Connection" type="ConnectionType" />
*/
	public void setConnection(ConnectionType Connection){
		setElementValue("Connection", Connection);
	}

	public ConnectionType getConnection(){
		return (ConnectionType)getElementValue("Connection", "ConnectionType");
	}

	public boolean removeConnection(){
		return removeElement("Connection");
	}

/**
	<xsd:element name="Accessibility" type="AccessibilityType" />
*/
	public void setAccessibility(AccessibilityType Accessibility){
		setElementValue("Accessibility", Accessibility);
	}

	public AccessibilityType getAccessibility(){
		return (AccessibilityType)getElementValue("Accessibility", "AccessibilityType");
	}

	public boolean removeAccessibility(){
		return removeElement("Accessibility");
	}

/**
	<xsd:element name="Scheduler" type="SchedulerType" />
*/
	public void setScheduler(SchedulerType Scheduler){
		setElementValue("Scheduler", Scheduler);
	}

	public SchedulerType getScheduler(){
		return (SchedulerType)getElementValue("Scheduler", "SchedulerType");
	}

	public boolean removeScheduler(){
		// Returns the inherited removeElement result unchanged.
		return removeElement("Scheduler");
	}

}
