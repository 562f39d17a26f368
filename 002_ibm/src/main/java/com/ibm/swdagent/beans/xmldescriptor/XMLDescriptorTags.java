/*
 * String constants naming descriptor elements: the logical And, Or and Not groups, the containers
 * DetectInstall, Dependencies and SeverityOverride, and the underscore-prefixed child elements.
 */
package com.ibm.swdagent.beans.xmldescriptor;

public class XMLDescriptorTags {

	/**
	 * These three group names equal the literals passed by the And, Or and Not accessors in
	 * SeverityOverride.
	 */
	public static final String AND="And";
	public static final String OR="Or";
	public static final String NOT="Not";
	public static final String DETECT_INSTALL="DetectInstall";
	public static final String DEPENDENCIES="Dependencies";
	public static final String SEVERITY_OVERRIDE="SeverityOverride";
	/**
	 * Each underscore constant keeps the leading underscore as part of the element name, just as
	 * the literals in SeverityOverride's accessors do.
	 */
	public static final String ADD_REMOVE_PROGRAMS="_AddRemovePrograms";
	public static final String BIOS="_Bios";
	public static final String BIOS_DATE="_BiosDate";
	public static final String COREQ="_Coreq";
	public static final String DRIVER="_Driver";
	public static final String DRIVER_FILE_VERSION="_DriverFileVersion";
	public static final String EMBEDDED_CONTROLLER_VERSION="_EmbeddedControllerVersion";
	public static final String EXTERNAL_DETECTION="_ExternalDetection";
	public static final String FILE_VERSION="_FileVersion";
	public static final String FILE_DATE="_FileDate";
	public static final String FILE_EXISTS="_FileExists";
	public static final String HDD="_HDD";
	public static final String OS="_OS";
	public static final String OS_LANG="_OSLang";
	public static final String PNP_ID="_PnPID";
	public static final String REGISTRY_KEY="_RegistryKey";
	public static final String REGISTRY_KEY_VALUE="_RegistryKeyValue";
	public static final String SUPPORTED_SYSTEMS="_SupportedSystems";
	public static final String SYSTEM_VENDOR="_SystemVendor";
	
	
	
}
