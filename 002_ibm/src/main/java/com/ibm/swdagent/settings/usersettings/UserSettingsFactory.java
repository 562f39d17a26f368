/*
 * Creates this package's beans from their schema type names: createRoot and loadDocument give a
 * UserSettings at the root of a DOM, and the other methods give elements of a named type whose
 * classes fit the parent beans' setters. Each method hands the work to the inherited Factory and
 * casts the result to the class matching the type name.
 */
package com.ibm.swdagent.settings.usersettings;

import com.ibm.etools.xmlschema.beans.Factory;

public class UserSettingsFactory extends Factory {

	public UserSettingsFactory() {
		super();
	}

	public UserSettings createRoot(String rootElementname){
		return (UserSettings) createRootDOMFromComplexType("UserSettings", rootElementname);
	}

	public UserSettings loadDocument(String filename){
		// This calls the inherited two-argument loadDocument rather than itself, so there is no
		// recursion.
		return (UserSettings) loadDocument("UserSettings", filename);
	}

	public UserSettings createUserSettings(String elementName){
		return (UserSettings) createDOMElementFromComplexType("UserSettings", elementName);
	}

	public GeneralType createGeneralType(String elementName){
		return (GeneralType) createDOMElementFromComplexType("GeneralType", elementName);
	}

	public LanguageType createLanguageType(String elementName){
		// Simple types such as LanguageType go through the simple-type builder, complex ones
		// through the complex-type builder.
		return (LanguageType) createDOMElementFromSimpleType("LanguageType", elementName);
	}

	public PortType createPortType(String elementName){
		return (PortType) createDOMElementFromSimpleType("PortType", elementName);
	}

	public ConnectionType createConnectionType(String elementName){
		return (ConnectionType) createDOMElementFromComplexType("ConnectionType", elementName);
	}

	public AuthentificationType createAuthentificationType(String elementName){
		return (AuthentificationType) createDOMElementFromComplexType("AuthentificationType", elementName);
	}

	public AccessibilityType createAccessibilityType(String elementName){
		return (AccessibilityType) createDOMElementFromComplexType("AccessibilityType", elementName);
	}

	public YesNoType createYesNoType(String elementName){
		return (YesNoType) createDOMElementFromSimpleType("YesNoType", elementName);
	}

	public SchedulerType createSchedulerType(String elementName){
		return (SchedulerType) createDOMElementFromComplexType("SchedulerType", elementName);
	}

}
