package com.ibm.swdagent.settings.usersettings;

import com.ibm.etools.xmlschema.beans.ComplexType;

/**
 * Bean for the General section; each element has a set, get and remove trio that works on the DOM
 * child of the same name.
 */
public class GeneralType extends ComplexType {

/*
   <xsd:complexType name="GeneralType">
      <xsd:sequence>
         <xsd:element name="Language" type="LanguageType" />
         <xsd:element name="CommunicationPort"
            type="PortType" />

         <!--
            Flag controling if the information screen is displayed
              at the startup of the Software-Agent
         -->
         <xsd:element name="DisplayInformationScreen"
            type="YesNoType" />
         <!--
            Flag controling if the license notice is displayed at
              the startup of the Software-Agent
         -->
         <xsd:element name="DisplayLicenseNotice"
            type="YesNoType" />

         <xsd:element name="DisplayLicenseNoticeCS"
            type="YesNoType" />

         <!---->

         <xsd:element name="RepositoryMode" type="xsd:string" />
         <xsd:element name="LocalRepositoryLocation" type="xsd:string" />
      </xsd:sequence>
   </xsd:complexType>
*/

	public GeneralType() {
		super();
	}

/**
	<xsd:element name="Language" type="LanguageType" />
*/
	public void setLanguage(LanguageType Language){
		setElementValue("Language", Language);
	}

	public LanguageType getLanguage(){
		// Simple-type elements such as Language still come back as bean objects, so callers cast
		// rather than read a String.
		return (LanguageType)getElementValue("Language", "LanguageType");
	}

	public boolean removeLanguage(){
		return removeElement("Language");
	}

/**
	<xsd:element name="CommunicationPort"
	   type="PortType" />
*/
	public void setCommunicationPort(PortType CommunicationPort){
		setElementValue("CommunicationPort", CommunicationPort);
	}

	public PortType getCommunicationPort(){
		// The 0 to 65535 range lives in the PortType schema; this getter applies no check of its
		// own.
		return (PortType)getElementValue("CommunicationPort", "PortType");
	}

	public boolean removeCommunicationPort(){
		return removeElement("CommunicationPort");
	}

/**
	<!--
	   Flag controling if the information screen is displayed
	     at the startup of the Software-Agent
	-->
	<xsd:element name="DisplayInformationScreen"
	   type="YesNoType" />
*/
	public void setDisplayInformationScreen(YesNoType DisplayInformationScreen){
		setElementValue("DisplayInformationScreen", DisplayInformationScreen);
	}

	public YesNoType getDisplayInformationScreen(){
		return (YesNoType)getElementValue("DisplayInformationScreen", "YesNoType");
	}

	public boolean removeDisplayInformationScreen(){
		return removeElement("DisplayInformationScreen");
	}

/**
	<!--
	   Flag controling if the license notice is displayed at
	     the startup of the Software-Agent
	-->
	<xsd:element name="DisplayLicenseNotice"
	   type="YesNoType" />
*/
	public void setDisplayLicenseNotice(YesNoType DisplayLicenseNotice){
		setElementValue("DisplayLicenseNotice", DisplayLicenseNotice);
	}

	public YesNoType getDisplayLicenseNotice(){
		return (YesNoType)getElementValue("DisplayLicenseNotice", "YesNoType");
	}

	public boolean removeDisplayLicenseNotice(){
		return removeElement("DisplayLicenseNotice");
	}

/**
	<xsd:element name="DisplayLicenseNoticeCS"
	   type="YesNoType" />
*/
	public void setDisplayLicenseNoticeCS(YesNoType DisplayLicenseNoticeCS){
		// DisplayLicenseNoticeCS is a separate flag from DisplayLicenseNotice; setting one leaves
		// the other unchanged.
		setElementValue("DisplayLicenseNoticeCS", DisplayLicenseNoticeCS);
	}

	public YesNoType getDisplayLicenseNoticeCS(){
		return (YesNoType)getElementValue("DisplayLicenseNoticeCS", "YesNoType");
	}

	public boolean removeDisplayLicenseNoticeCS(){
		return removeElement("DisplayLicenseNoticeCS");
	}

  /**
   * <code>RepositoryMode</code> is the String value for the "Local" or "Network"
   * Repository mode setting
   */
	public void setRepositoryMode(String RepositoryMode){
		setElementValue("RepositoryMode", RepositoryMode);
	}

	public String getRepositoryMode(){
		// Plain xsd:string elements use the one-argument lookup and return the text directly, with
		// no cast.
		return getElementValue("RepositoryMode");
	}

	public boolean removeRepositoryMode(){
		return removeElement("RepositoryMode");
	}

  /**
   *  <code>LocalRepositoryLocation</code> is the String value for the
   *  User specified location for the local Software Repository that
   *  should be used in place of the default location.
   *
  **/
	public void setLocalRepositoryLocation(String LocalRepositoryLocation){
		// Only the text is stored here; nothing in this class checks that the location exists.
		setElementValue("LocalRepositoryLocation", LocalRepositoryLocation);
	}

	public String getLocalRepositoryLocation(){
		return getElementValue("LocalRepositoryLocation");
	}

	public boolean removeLocalRepositoryLocation(){
		return removeElement("LocalRepositoryLocation");
	}

}
