package com.ibm.swdagent.settings.usersettings;

import com.ibm.etools.xmlschema.beans.ComplexType;

/**
 * Bean for the Scheduler section; Interval, RunAt, SearchMode and NotifyOptions are free strings
 * whose meaning is fixed only by the schema notes.
 */
public class SchedulerType extends ComplexType {

/*
<xsd:complexType name="SchedulerType">
<xsd:sequence>

<!--
         Flag controling if the scheduled search ability
         -->
<xsd:element name="SchedulerAbility" type="YesNoType"/>

<!--
         Flag controling if the scheduled search disable
         -->
<xsd:element name="SchedulerLock" type="YesNoType"/>

<!--
         Hourly, Daily, etc.
         -->
<xsd:element name="Interval" type="xsd:string"/>

<!--
         Number of time the interval is repeated
         -->
<xsd:element name="Frequency" type="xsd:integer"/>

<!--
         Time string
         -->
<xsd:element name="RunAt" type="xsd:string"/>

<!--
         Type of update: add | all | ...
         -->
<xsd:element name="SearchMode" type="xsd:string"/>

<!--
         Type of notification: yes | popup | ...
         -->
<xsd:element name="NotifyOptions" type="xsd:string"/>

</xsd:sequence>
</xsd:complexType>
*/

	public SchedulerType() {
		super();
	}

/**
			<xsd:element name="SchedulerAbility" type="YesNoType"/>
*/
	public void setSchedulerAbility(YesNoType SchedulerAbility){
		setElementValue("SchedulerAbility", SchedulerAbility);
	}

	public YesNoType getSchedulerAbility(){
		return (YesNoType)getElementValue("SchedulerAbility", "YesNoType");
	}

	public boolean removeSchedulerAbility(){
		return removeElement("SchedulerAbility");
	}

/*
			<xsd:element name="SchedulerLock" type="YesNoType"/>
*/
	public void setSchedulerLock(YesNoType SchedulerLock){
		// SchedulerLock is stored separately from SchedulerAbility; this class does not tie the
		// two flags together.
		setElementValue("SchedulerLock", SchedulerLock);
	}

	public YesNoType getSchedulerLock(){
		return (YesNoType)getElementValue("SchedulerLock", "YesNoType");
	}

	public boolean removeSchedulerLock(){
		return removeElement("SchedulerLock");
	}

/**
			<xsd:element name="Interval" type="xsd:string"/>
*/
	public void setInterval(String Interval){
		setElementValue("Interval", Interval);
	}

	public String getInterval(){
		return getElementValue("Interval");
	}

	public boolean removeInterval(){
		return removeElement("Interval");
	}

/**
			<xsd:element name="Frequency" type="xsd:integer"/>
*/
	public void setFrequency(int Frequency){
		// Frequency is an xsd:integer in the schema but an int here, so values beyond the int
		// range cannot be set through this method.
		setElementValue("Frequency", Frequency);
	}

	public int getFrequency(){
		// Read through the integer accessor of the base class, unlike the string elements in this
		// class.
		return getElementIntegerValue("Frequency");
	}

	public boolean removeFrequency(){
		return removeElement("Frequency");
	}

/**
			<xsd:element name="RunAt" type="xsd:string"/>
*/
	public void setRunAt(String RunAt){
		setElementValue("RunAt", RunAt);
	}

	public String getRunAt(){
		// RunAt is stored as an unparsed time string; any format rules are left to the reader of
		// the value.
		return getElementValue("RunAt");
	}

	public boolean removeRunAt(){
		return removeElement("RunAt");
	}

/**
			<xsd:element name="SearchMode" type="xsd:string"/>
*/
	public void setSearchMode(String SearchMode){
		setElementValue("SearchMode", SearchMode);
	}

	public String getSearchMode(){
		return getElementValue("SearchMode");
	}

	public boolean removeSearchMode(){
		return removeElement("SearchMode");
	}

/**
			<xsd:element name="NotifyOptions" type="xsd:string"/>
*/
	public void setNotifyOptions(String NotifyOptions){
		setElementValue("NotifyOptions", NotifyOptions);
	}

	public String getNotifyOptions(){
		return getElementValue("NotifyOptions");
	}

	public boolean removeNotifyOptions(){
		return removeElement("NotifyOptions");
	}

}
