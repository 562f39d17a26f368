package com.ibm.swdagent.beans.xmldescriptor;

import com.ibm.etools.xmlschema.beans.ComplexType;

/**
 * This mirrors AndType, with two differences: the And, Or and Not children use the NC types, and
 * the _Coreq element is left out. The other element keys are the same as in AndType.
 */
public class AndTypeNC extends ComplexType {	
	public AndTypeNC(){
		super();
	}
	/**
	 * 
	 * Property setter for the instance variable And
	 *  
	 */
	public void setAnd(com.ibm.swdagent.beans.xmldescriptor.AndTypeNC And){
		// A nested And must be an AndTypeNC, so an NC tree never mixes in AndType nodes.
		setElementValue("And", And);
	}
	/**
	 * 
	 * Property getter for the instance variable And
	 *  
	 * @return AndTypeNC
	 */
	public com.ibm.swdagent.beans.xmldescriptor.AndTypeNC getAnd(){
		// The type name "AndTypeNC" must match the class in the cast.
		return (com.ibm.swdagent.beans.xmldescriptor.AndTypeNC) getElementValue("And", "AndTypeNC");
	}
	/**
	 * 
	 * remove method for the instance variable And
	 *  
	 * @return boolean
	 */
	public boolean removeAnd(){
		return removeElement("And");
	}
	/**
	 * 
	 * Property setter for the instance variable Or
	 *  
	 */
	public void setOr(com.ibm.swdagent.beans.xmldescriptor.OrTypeNC Or){
		// Or children are OrTypeNC, not OrType.
		setElementValue("Or", Or);
	}
	/**
	 * 
	 * Property getter for the instance variable Or
	 *  
	 * @return OrTypeNC
	 */
	public com.ibm.swdagent.beans.xmldescriptor.OrTypeNC getOr(){
		// The type name "OrTypeNC" must match the class in the cast.
		return (com.ibm.swdagent.beans.xmldescriptor.OrTypeNC) getElementValue("Or", "OrTypeNC");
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
	public void setNot(com.ibm.swdagent.beans.xmldescriptor.NotTypeNC Not){
		// Not children are NotTypeNC, not NotType.
		setElementValue("Not", Not);
	}
	/**
	 * 
	 * Property getter for the instance variable Not
	 *  
	 * @return NotTypeNC
	 */
	public com.ibm.swdagent.beans.xmldescriptor.NotTypeNC getNot(){
		// The type name "NotTypeNC" must match the class in the cast.
		return (com.ibm.swdagent.beans.xmldescriptor.NotTypeNC) getElementValue("Not", "NotTypeNC");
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
		// The underscore elements below use the same keys and bean classes as in AndType.
		setElementValue("_AddRemovePrograms", _AddRemovePrograms);
	}
	/**
	 * 
	 * Property getter for the instance variable _AddRemovePrograms
	 *  
	 * @return _AddRemovePrograms
	 */
	public com.ibm.swdagent.beans.xmldescriptor._AddRemovePrograms get_AddRemovePrograms(){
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
		// _FileExists is text and is stored as a String.
		setElementValue("_FileExists", _FileExists);
	}
	/**
	 * 
	 * Property getter for the instance variable _FileExists
	 *  
	 * @return String
	 */
	public java.lang.String get_FileExists(){
		// The one-argument getElementValue returns the text without a cast.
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
		// _PnPID is also a text element.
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
		// The value bean is kept under its own key, separate from "_RegistryKey".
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
		// This is the last element in this bean. As noted above, there is no _Coreq accessor here.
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
