/*
 * Models the children of a dependency condition as a bean layered on ComplexType, which keeps all
 * the values, so this class adds no fields of its own. Every child gets a set, a get and a remove
 * method that forwards to the inherited element methods, using the child's XML name as a string
 * literal. And, Or and Not take AndType, OrType and NotType beans for combining conditions. The
 * underscore-named children take beans whose class name matches the element name, except
 * _FileExists and _PnPID, which are plain strings.
 */
package com.ibm.swdagent.beans.xmldescriptor;

import com.ibm.etools.xmlschema.beans.ComplexType;

public class Dependencies extends ComplexType {

    /**
     * The literal "And" is the XML element name and must match the schema exactly, since XML names
     * are case-sensitive; the Java parameter name plays no part in how the value is stored.
     */
    public void setAnd(AndType And) {
        setElementValue("And", And);
    }

    public AndType getAnd() {
        // The second argument names the expected bean type as a string, and the cast then narrows
        // the inherited result; if the child stored under "And" is not an AndType, the cast throws
        // ClassCastException.
        return (AndType) getElementValue("And", "AndType");
    }

    public boolean removeAnd() {
        // Removal goes by element name only and passes the base class's boolean result back
        // unchanged.
        return removeElement("And");
    }

    /**
     * Or and Not follow the same set, get and remove pattern as And, each with its own element
     * literal and bean type.
     */
    public void setOr(OrType Or) {
        setElementValue("Or", Or);
    }

    public OrType getOr() {
        return (OrType) getElementValue("Or", "OrType");
    }

    public boolean removeOr() {
        return removeElement("Or");
    }

    public void setNot(NotType Not) {
        setElementValue("Not", Not);
    }

    public NotType getNot() {
        return (NotType) getElementValue("Not", "NotType");
    }

    public boolean removeNot() {
        return removeElement("Not");
    }

    /**
     * In each underscore-named getter the element literal and the type string are the same text,
     * e.g. "_AddRemovePrograms" twice, because the bean class carries the element's own name;
     * renaming one means updating both literals and the cast.
     */
    public void set_AddRemovePrograms(_AddRemovePrograms _AddRemovePrograms) {
        setElementValue("_AddRemovePrograms", _AddRemovePrograms);
    }

    public _AddRemovePrograms get_AddRemovePrograms() {
        return (_AddRemovePrograms) getElementValue("_AddRemovePrograms", "_AddRemovePrograms");
    }

    public boolean remove_AddRemovePrograms() {
        return removeElement("_AddRemovePrograms");
    }

    public void set_Bios(_Bios _Bios) {
        setElementValue("_Bios", _Bios);
    }

    public _Bios get_Bios() {
        return (_Bios) getElementValue("_Bios", "_Bios");
    }

    public boolean remove_Bios() {
        return removeElement("_Bios");
    }

    public void set_BiosDate(_BiosDate _BiosDate) {
        setElementValue("_BiosDate", _BiosDate);
    }

    public _BiosDate get_BiosDate() {
        return (_BiosDate) getElementValue("_BiosDate", "_BiosDate");
    }

    public boolean remove_BiosDate() {
        return removeElement("_BiosDate");
    }

    /**
     * _Coreq is accepted here but has no accessor in DetectInstall, so only a Dependencies bean
     * can carry this condition.
     */
    public void set_Coreq(_Coreq _Coreq) {
        setElementValue("_Coreq", _Coreq);
    }

    public _Coreq get_Coreq() {
        return (_Coreq) getElementValue("_Coreq", "_Coreq");
    }

    public boolean remove_Coreq() {
        return removeElement("_Coreq");
    }

    public void set_Driver(_Driver _Driver) {
        setElementValue("_Driver", _Driver);
    }

    public _Driver get_Driver() {
        return (_Driver) getElementValue("_Driver", "_Driver");
    }

    public boolean remove_Driver() {
        return removeElement("_Driver");
    }

    public void set_EmbeddedControllerVersion(_EmbeddedControllerVersion _EmbeddedControllerVersion) {
        setElementValue("_EmbeddedControllerVersion", _EmbeddedControllerVersion);
    }

    public _EmbeddedControllerVersion get_EmbeddedControllerVersion() {
        return (_EmbeddedControllerVersion) getElementValue("_EmbeddedControllerVersion", "_EmbeddedControllerVersion");
    }

    public boolean remove_EmbeddedControllerVersion() {
        return removeElement("_EmbeddedControllerVersion");
    }

    public void set_ExternalDetection(_ExternalDetection _ExternalDetection) {
        setElementValue("_ExternalDetection", _ExternalDetection);
    }

    public _ExternalDetection get_ExternalDetection() {
        return (_ExternalDetection) getElementValue("_ExternalDetection", "_ExternalDetection");
    }

    public boolean remove_ExternalDetection() {
        return removeElement("_ExternalDetection");
    }

    public void set_FileVersion(_FileVersion _FileVersion) {
        setElementValue("_FileVersion", _FileVersion);
    }

    public _FileVersion get_FileVersion() {
        return (_FileVersion) getElementValue("_FileVersion", "_FileVersion");
    }

    public boolean remove_FileVersion() {
        return removeElement("_FileVersion");
    }

    public void set_FileDate(_FileDate _FileDate) {
        setElementValue("_FileDate", _FileDate);
    }

    public _FileDate get_FileDate() {
        return (_FileDate) getElementValue("_FileDate", "_FileDate");
    }

    public boolean remove_FileDate() {
        return removeElement("_FileDate");
    }

    /**
     * _FileExists is held as text rather than as a bean: the setter takes a String, and the getter
     * uses the one-argument getElementValue, which yields a String directly, so no type name or
     * cast is involved.
     */
    public void set_FileExists(String _FileExists) {
        setElementValue("_FileExists", _FileExists);
    }

    public String get_FileExists() {
        return getElementValue("_FileExists");
    }

    public boolean remove_FileExists() {
        return removeElement("_FileExists");
    }

    public void set_HDD(_HDD _HDD) {
        setElementValue("_HDD", _HDD);
    }

    public _HDD get_HDD() {
        return (_HDD) getElementValue("_HDD", "_HDD");
    }

    public boolean remove_HDD() {
        return removeElement("_HDD");
    }

    public void set_OS(_OS _OS) {
        setElementValue("_OS", _OS);
    }

    public _OS get_OS() {
        return (_OS) getElementValue("_OS", "_OS");
    }

    public boolean remove_OS() {
        return removeElement("_OS");
    }

    public void set_OSLang(_OSLang _OSLang) {
        setElementValue("_OSLang", _OSLang);
    }

    public _OSLang get_OSLang() {
        return (_OSLang) getElementValue("_OSLang", "_OSLang");
    }

    public boolean remove_OSLang() {
        return removeElement("_OSLang");
    }

    /**
     * _PnPID is the other text-valued child, written and read the same way as _FileExists.
     */
    public void set_PnPID(String _PnPID) {
        setElementValue("_PnPID", _PnPID);
    }

    public String get_PnPID() {
        return getElementValue("_PnPID");
    }

    public boolean remove_PnPID() {
        return removeElement("_PnPID");
    }

    public void set_RegistryKey(_RegistryKey _RegistryKey) {
        setElementValue("_RegistryKey", _RegistryKey);
    }

    public _RegistryKey get_RegistryKey() {
        return (_RegistryKey) getElementValue("_RegistryKey", "_RegistryKey");
    }

    public boolean remove_RegistryKey() {
        return removeElement("_RegistryKey");
    }

    /**
     * _RegistryKeyValue is a separate element from _RegistryKey and has its own bean class.
     */
    public void set_RegistryKeyValue(_RegistryKeyValue _RegistryKeyValue) {
        setElementValue("_RegistryKeyValue", _RegistryKeyValue);
    }

    public _RegistryKeyValue get_RegistryKeyValue() {
        return (_RegistryKeyValue) getElementValue("_RegistryKeyValue", "_RegistryKeyValue");
    }

    public boolean remove_RegistryKeyValue() {
        return removeElement("_RegistryKeyValue");
    }

    public void set_SupportedSystems(_SupportedSystems _SupportedSystems) {
        setElementValue("_SupportedSystems", _SupportedSystems);
    }

    public _SupportedSystems get_SupportedSystems() {
        return (_SupportedSystems) getElementValue("_SupportedSystems", "_SupportedSystems");
    }

    public boolean remove_SupportedSystems() {
        return removeElement("_SupportedSystems");
    }

    public void set_SystemVendor(_SystemVendor _SystemVendor) {
        setElementValue("_SystemVendor", _SystemVendor);
    }

    public _SystemVendor get_SystemVendor() {
        return (_SystemVendor) getElementValue("_SystemVendor", "_SystemVendor");
    }

    public boolean remove_SystemVendor() {
        return removeElement("_SystemVendor");
    }

}
