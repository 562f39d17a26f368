package com.ibm.swdagent.beans.xmldescriptor;

import com.ibm.etools.xmlschema.beans.ComplexType;

/**
 * This is a generated schema bean for an And condition. Each child element is stored in the
 * ComplexType element map under its tag name, and each property has a set, get and remove method
 * keyed by that name.
 */
public class AndType extends ComplexType {	
	public AndType(){
		super();
	}
	/**
	 * 
	 * Property setter for the instance variable And
	 *  
	 */
	public void setAnd(com.ibm.swdagent.beans.xmldescriptor.AndType And){
		// An And node can nest another AndType, so the condition tree can be any depth.
		setElementValue("And", And);
	}
	/**
	 * 
	 * Property getter for the instance variable And
	 *  
	 * @return AndType
	 */
	public com.ibm.swdagent.beans.xmldescriptor.AndType getAnd(){
		// The second argument names the schema type the stored value is read back as. It must
		// match the class in the cast, or the cast fails.
		return (com.ibm.swdagent.beans.xmldescriptor.AndType) getElementValue("And", "AndType");
	}
	/**
	 * 
	 * remove method for the instance variable And
	 *  
	 * @return boolean
	 */
	public boolean removeAnd(){
		// This removes the child under the "And" key. The boolean comes from
		// ComplexType.removeElement.
		return removeElement("And");
	}
	/**
	 * 
	 * Property setter for the instance variable Or
	 *  
	 */
	public void setOr(com.ibm.swdagent.beans.xmldescriptor.OrType Or){
		// The tag string must match the XML element name exactly. Get and remove use the same key.
		setElementValue("Or", Or);
	}
	/**
	 * 
	 * Property getter for the instance variable Or
	 *  
	 * @return OrType
	 */
	public com.ibm.swdagent.beans.xmldescriptor.OrType getOr(){
		// The type name "OrType" matches the class in the cast.
		return (com.ibm.swdagent.beans.xmldescriptor.OrType) getElementValue("Or", "OrType");
	}
	/**
	 * 
	 * remove method for the instance variable Or
	 *  
	 * @return boolean
	 */
	public boolean removeOr(){
		return removeElement("Or");
	}
	/**
	 * 
	 * Property setter for the instance variable Not
	 *  
	 */
	public void setNot(com.ibm.swdagent.beans.xmldescriptor.NotType Not){
		// This stores a NotType child under the "Not" key.
		setElementValue("Not", Not);
	}
	/**
	 * 
	 * Property getter for the instance variable Not
	 *  
	 * @return NotType
	 */
	public com.ibm.swdagent.beans.xmldescriptor.NotType getNot(){
		// The type name "NotType" must match the class in the cast.
		return (com.ibm.swdagent.beans.xmldescriptor.NotType) getElementValue("Not", "NotType");
	}
	/**
	 * 
	 * remove method for the instance variable Not
	 *  
	 * @return boolean
	 */
	public boolean removeNot(){
		return removeElement("Not");
	}
	/**
	 * 
	 * Property setter for the instance variable _AddRemovePrograms
	 *  
	 */
	public void set_AddRemovePrograms(com.ibm.swdagent.beans.xmldescriptor._AddRemovePrograms _AddRemovePrograms){
		// The element names that start with an underscore are used exactly as the schema spells
		// them.
		setElementValue("_AddRemovePrograms", _AddRemovePrograms);
	}
	/**
	 * 
	 * Property getter for the instance variable _AddRemovePrograms
	 *  
	 * @return _AddRemovePrograms
	 */
	public com.ibm.swdagent.beans.xmldescriptor._AddRemovePrograms get_AddRemovePrograms(){
		// For these elements the type name equals the element name, for example ("_Bios",
		// "_Bios").
		return (com.ibm.swdagent.beans.xmldescriptor._AddRemovePrograms) getElementValue("_AddRemovePrograms", "_AddRemovePrograms");
	}
	/**
	 * 
	 * remove method for the instance variable _AddRemovePrograms
	 *  
	 * @return boolean
	 */
	public boolean remove_AddRemovePrograms(){
		return removeElement("_AddRemovePrograms");
	}
	/**
	 * 
	 * Property setter for the instance variable _Bios
	 *  
	 */
	public void set_Bios(com.ibm.swdagent.beans.xmldescriptor._Bios _Bios){
		setElementValue("_Bios", _Bios);
	}
	/**
	 * 
	 * Property getter for the instance variable _Bios
	 *  
	 * @return _Bios
	 */
	public com.ibm.swdagent.beans.xmldescriptor._Bios get_Bios(){
		return (com.ibm.swdagent.beans.xmldescriptor._Bios) getElementValue("_Bios", "_Bios");
	}
	/**
	 * 
	 * remove method for the instance variable _Bios
	 *  
	 * @return boolean
	 */
	public boolean remove_Bios(){
		return removeElement("_Bios");
	}
	/**
	 * 
	 * Property setter for the instance variable _BiosDate
	 *  
	 */
	public void set_BiosDate(com.ibm.swdagent.beans.xmldescriptor._BiosDate _BiosDate){
		setElementValue("_BiosDate", _BiosDate);
	}
	/**
	 * 
	 * Property getter for the instance variable _BiosDate
	 *  
	 * @return _BiosDate
	 */
	public com.ibm.swdagent.beans.xmldescriptor._BiosDate get_BiosDate(){
		return (com.ibm.swdagent.beans.xmldescriptor._BiosDate) getElementValue("_BiosDate", "_BiosDate");
	}
	/**
	 * 
	 * remove method for the instance variable _BiosDate
	 *  
	 * @return boolean
	 */
	public boolean remove_BiosDate(){
		return removeElement("_BiosDate");
	}
	/**
	 * 
	 * Property setter for the instance variable _Coreq
	 *  
	 */
	public void set_Coreq(com.ibm.swdagent.beans.xmldescriptor._Coreq _Coreq){
		// _Coreq exists in AndType only. AndTypeNC has no _Coreq accessors.
		setElementValue("_Coreq", _Coreq);
	}
	/**
	 * 
	 * Property getter for the instance variable _Coreq
	 *  
	 * @return _Coreq
	 */
	public com.ibm.swdagent.beans.xmldescriptor._Coreq get_Coreq(){
		return (com.ibm.swdagent.beans.xmldescriptor._Coreq) getElementValue("_Coreq", "_Coreq");
	}
	/**
	 * 
	 * remove method for the instance variable _Coreq
	 *  
	 * @return boolean
	 */
	public boolean remove_Coreq(){
		return removeElement("_Coreq");
	}
	/**
	 * 
	 * Property setter for the instance variable _Driver
	 *  
	 */
	public void set_Driver(com.ibm.swdagent.beans.xmldescriptor._Driver _Driver){
		setElementValue("_Driver", _Driver);
	}
	/**
	 * 
	 * Property getter for the instance variable _Driver
	 *  
	 * @return _Driver
	 */
	public com.ibm.swdagent.beans.xmldescriptor._Driver get_Driver(){
		return (com.ibm.swdagent.beans.xmldescriptor._Driver) getElementValue("_Driver", "_Driver");
	}
	/**
	 * 
	 * remove method for the instance variable _Driver
	 *  
	 * @return boolean
	 */
	public boolean remove_Driver(){
		return removeElement("_Driver");
	}
	/**
	 * 
	 * Property setter for the instance variable _EmbeddedControllerVersion
	 *  
	 */
	public void set_EmbeddedControllerVersion(com.ibm.swdagent.beans.xmldescriptor._EmbeddedControllerVersion _EmbeddedControllerVersion){
		setElementValue("_EmbeddedControllerVersion", _EmbeddedControllerVersion);
	}
	/**
	 * 
	 * Property getter for the instance variable _EmbeddedControllerVersion
	 *  
	 * @return _EmbeddedControllerVersion
	 */
	public com.ibm.swdagent.beans.xmldescriptor._EmbeddedControllerVersion get_EmbeddedControllerVersion(){
		return (com.ibm.swdagent.beans.xmldescriptor._EmbeddedControllerVersion) getElementValue("_EmbeddedControllerVersion", "_EmbeddedControllerVersion");
	}
	/**
	 * 
	 * remove method for the instance variable _EmbeddedControllerVersion
	 *  
	 * @return boolean
	 */
	public boolean remove_EmbeddedControllerVersion(){
		return removeElement("_EmbeddedControllerVersion");
	}
	/**
	 * 
	 * Property setter for the instance variable _ExternalDetection
	 *  
	 */
	public void set_ExternalDetection(com.ibm.swdagent.beans.xmldescriptor._ExternalDetection _ExternalDetection){
		setElementValue("_ExternalDetection", _ExternalDetection);
	}
	/**
	 * 
	 * Property getter for the instance variable _ExternalDetection
	 *  
	 * @return _ExternalDetection
	 */
	public com.ibm.swdagent.beans.xmldescriptor._ExternalDetection get_ExternalDetection(){
		return (com.ibm.swdagent.beans.xmldescriptor._ExternalDetection) getElementValue("_ExternalDetection", "_ExternalDetection");
	}
	/**
	 * 
	 * remove method for the instance variable _ExternalDetection
	 *  
	 * @return boolean
	 */
	public boolean remove_ExternalDetection(){
		return removeElement("_ExternalDetection");
	}
	/**
	 * 
	 * Property setter for the instance variable _FileVersion
	 *  
	 */
	public void set_FileVersion(com.ibm.swdagent.beans.xmldescriptor._FileVersion _FileVersion){
		setElementValue("_FileVersion", _FileVersion);
	}
	/**
	 * 
	 * Property getter for the instance variable _FileVersion
	 *  
	 * @return _FileVersion
	 */
	public com.ibm.swdagent.beans.xmldescriptor._FileVersion get_FileVersion(){
		return (com.ibm.swdagent.beans.xmldescriptor._FileVersion) getElementValue("_FileVersion", "_FileVersion");
	}
	/**
	 * 
	 * remove method for the instance variable _FileVersion
	 *  
	 * @return boolean
	 */
	public boolean remove_FileVersion(){
		return removeElement("_FileVersion");
	}
	/**
	 * 
	 * Property setter for the instance variable _FileDate
	 *  
	 */
	public void set_FileDate(com.ibm.swdagent.beans.xmldescriptor._FileDate _FileDate){
		setElementValue("_FileDate", _FileDate);
	}
	/**
	 * 
	 * Property getter for the instance variable _FileDate
	 *  
	 * @return _FileDate
	 */
	public com.ibm.swdagent.beans.xmldescriptor._FileDate get_FileDate(){
		return (com.ibm.swdagent.beans.xmldescriptor._FileDate) getElementValue("_FileDate", "_FileDate");
	}
	/**
	 * 
	 * remove method for the instance variable _FileDate
	 *  
	 * @return boolean
	 */
	public boolean remove_FileDate(){
		return removeElement("_FileDate");
	}
	/**
	 * 
	 * Property setter for the instance variable _FileExists
	 *  
	 */
	public void set_FileExists(java.lang.String _FileExists){
		// _FileExists holds plain text, so it is stored as a String, not as a bean.
		setElementValue("_FileExists", _FileExists);
	}
	/**
	 * 
	 * Property getter for the instance variable _FileExists
	 *  
	 * @return String
	 */
	public java.lang.String get_FileExists(){
		// The one-argument getElementValue returns the text directly, without a cast.
		return getElementValue("_FileExists");
	}
	/**
	 * 
	 * remove method for the instance variable _FileExists
	 *  
	 * @return boolean
	 */
	public boolean remove_FileExists(){
		return removeElement("_FileExists");
	}
	/**
	 * 
	 * Property setter for the instance variable _HDD
	 *  
	 */
	public void set_HDD(com.ibm.swdagent.beans.xmldescriptor._HDD _HDD){
		setElementValue("_HDD", _HDD);
	}
	/**
	 * 
	 * Property getter for the instance variable _HDD
	 *  
	 * @return _HDD
	 */
	public com.ibm.swdagent.beans.xmldescriptor._HDD get_HDD(){
		return (com.ibm.swdagent.beans.xmldescriptor._HDD) getElementValue("_HDD", "_HDD");
	}
	/**
	 * 
	 * remove method for the instance variable _HDD
	 *  
	 * @return boolean
	 */
	public boolean remove_HDD(){
		return removeElement("_HDD");
	}
	/**
	 * 
	 * Property setter for the instance variable _OS
	 *  
	 */
	public void set_OS(com.ibm.swdagent.beans.xmldescriptor._OS _OS){
		setElementValue("_OS", _OS);
	}
	/**
	 * 
	 * Property getter for the instance variable _OS
	 *  
	 * @return _OS
	 */
	public com.ibm.swdagent.beans.xmldescriptor._OS get_OS(){
		return (com.ibm.swdagent.beans.xmldescriptor._OS) getElementValue("_OS", "_OS");
	}
	/**
	 * 
	 * remove method for the instance variable _OS
	 *  
	 * @return boolean
	 */
	public boolean remove_OS(){
		return removeElement("_OS");
	}
	/**
	 * 
	 * Property setter for the instance variable _OSLang
	 *  
	 */
	public void set_OSLang(com.ibm.swdagent.beans.xmldescriptor._OSLang _OSLang){
		setElementValue("_OSLang", _OSLang);
	}
	/**
	 * 
	 * Property getter for the instance variable _OSLang
	 *  
	 * @return _OSLang
	 */
	public com.ibm.swdagent.beans.xmldescriptor._OSLang get_OSLang(){
		return (com.ibm.swdagent.beans.xmldescriptor._OSLang) getElementValue("_OSLang", "_OSLang");
	}
	/**
	 * 
	 * remove method for the instance variable _OSLang
	 *  
	 * @return boolean
	 */
	public boolean remove_OSLang(){
		return removeElement("_OSLang");
	}
	/**
	 * 
	 * Property setter for the instance variable _PnPID
	 *  
	 */
	public void set_PnPID(java.lang.String _PnPID){
		// _PnPID is also text and is handled like _FileExists.
		setElementValue("_PnPID", _PnPID);
	}
	/**
	 * 
	 * Property getter for the instance variable _PnPID
	 *  
	 * @return String
	 */
	public java.lang.String get_PnPID(){
		// The text value is returned unchanged.
		return getElementValue("_PnPID");
	}
	/**
	 * 
	 * remove method for the instance variable _PnPID
	 *  
	 * @return boolean
	 */
	public boolean remove_PnPID(){
		return removeElement("_PnPID");
	}
	/**
	 * 
	 * Property setter for the instance variable _RegistryKey
	 *  
	 */
	public void set_RegistryKey(com.ibm.swdagent.beans.xmldescriptor._RegistryKey _RegistryKey){
		// This stores a _RegistryKey bean under "_RegistryKey".
		setElementValue("_RegistryKey", _RegistryKey);
	}
	/**
	 * 
	 * Property getter for the instance variable _RegistryKey
	 *  
	 * @return _RegistryKey
	 */
	public com.ibm.swdagent.beans.xmldescriptor._RegistryKey get_RegistryKey(){
		return (com.ibm.swdagent.beans.xmldescriptor._RegistryKey) getElementValue("_RegistryKey", "_RegistryKey");
	}
	/**
	 * 
	 * remove method for the instance variable _RegistryKey
	 *  
	 * @return boolean
	 */
	public boolean remove_RegistryKey(){
		return removeElement("_RegistryKey");
	}
	/**
	 * 
	 * Property setter for the instance variable _RegistryKeyValue
	 *  
	 */
	public void set_RegistryKeyValue(com.ibm.swdagent.beans.xmldescriptor._RegistryKeyValue _RegistryKeyValue){
		// This stores a _RegistryKeyValue bean under its own key, separate from "_RegistryKey".
		setElementValue("_RegistryKeyValue", _RegistryKeyValue);
	}
	/**
	 * 
	 * Property getter for the instance variable _RegistryKeyValue
	 *  
	 * @return _RegistryKeyValue
	 */
	public com.ibm.swdagent.beans.xmldescriptor._RegistryKeyValue get_RegistryKeyValue(){
		return (com.ibm.swdagent.beans.xmldescriptor._RegistryKeyValue) getElementValue("_RegistryKeyValue", "_RegistryKeyValue");
	}
	/**
	 * 
	 * remove method for the instance variable _RegistryKeyValue
	 *  
	 * @return boolean
	 */
	public boolean remove_RegistryKeyValue(){
		return removeElement("_RegistryKeyValue");
	}
	/**
	 * 
	 * Property setter for the instance variable _SupportedSystems
	 *  
	 */
	public void set_SupportedSystems(com.ibm.swdagent.beans.xmldescriptor._SupportedSystems _SupportedSystems){
		// This stores a _SupportedSystems bean under "_SupportedSystems".
		setElementValue("_SupportedSystems", _SupportedSystems);
	}
	/**
	 * 
	 * Property getter for the instance variable _SupportedSystems
	 *  
	 * @return _SupportedSystems
	 */
	public com.ibm.swdagent.beans.xmldescriptor._SupportedSystems get_SupportedSystems(){
		return (com.ibm.swdagent.beans.xmldescriptor._SupportedSystems) getElementValue("_SupportedSystems", "_SupportedSystems");
	}
	/**
	 * 
	 * remove method for the instance variable _SupportedSystems
	 *  
	 * @return boolean
	 */
	public boolean remove_SupportedSystems(){
		return removeElement("_SupportedSystems");
	}
	/**
	 * 
	 * Property setter for the instance variable _SystemVendor
	 *  
	 */
	public void set_SystemVendor(com.ibm.swdagent.beans.xmldescriptor._SystemVendor _SystemVendor){
		// This stores a _SystemVendor bean under "_SystemVendor".
		setElementValue("_SystemVendor", _SystemVendor);
	}
	/**
	 * 
	 * Property getter for the instance variable _SystemVendor
	 *  
	 * @return _SystemVendor
	 */
	public com.ibm.swdagent.beans.xmldescriptor._SystemVendor get_SystemVendor(){
		return (com.ibm.swdagent.beans.xmldescriptor._SystemVendor) getElementValue("_SystemVendor", "_SystemVendor");
	}
	/**
	 * 
	 * remove method for the instance variable _SystemVendor
	 *  
	 * @return boolean
	 */
	public boolean remove_SystemVendor(){
		return removeElement("_SystemVendor");
	}
}
