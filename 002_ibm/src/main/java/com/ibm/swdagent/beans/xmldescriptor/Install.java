/*
 * Holds an install element's indexed INFCmd and Cmdline children, each a nested ComplexType bean,
 * plus the element's own rc, type and default attributes. INFCmd carries an INF file name, a
 * manufacturer, an indexed list of device descriptions and an id attribute, while Cmdline exposes
 * only its id attribute. Child elements go through the inherited element methods and attributes
 * through the attribute methods.
 */
package com.ibm.swdagent.beans.xmldescriptor;

import com.ibm.etools.xmlschema.beans.ComplexType;

public class Install extends ComplexType {

    /**
     * A static nested bean, so it can be created without an Install instance; its binary name is
     * Install$INFCmd.
     */
    public static class INFCmd extends ComplexType {

        public void setINFfile(String INFfile) {
            setElementValue("INFfile", INFfile);
        }

        public String getINFfile() {
            return getElementValue("INFfile");
        }

        public boolean removeINFfile() {
            return removeElement("INFfile");
        }

        public void setMfg(String Mfg) {
            setElementValue("Mfg", Mfg);
        }

        public String getMfg() {
            return getElementValue("Mfg");
        }

        public boolean removeMfg() {
            return removeElement("Mfg");
        }

        /**
         * DeviceDesc repeats inside one INFCmd; getDeviceDescCount gives how many there are, for
         * use as the bound when reading them by index.
         */
        public void setDeviceDesc(int index, String DeviceDesc) {
            setElementValue(index, "DeviceDesc", DeviceDesc);
        }

        public String getDeviceDesc(int index) {
            return getElementValue("DeviceDesc", index);
        }

        public int getDeviceDescCount() {
            return sizeOfElement("DeviceDesc");
        }

        public boolean removeDeviceDesc(int index) {
            return removeElement(index, "DeviceDesc");
        }

        /**
         * id is an XML attribute, not a child element, so it goes through setAttributeValue and
         * removeAttribute rather than the element methods.
         */
        public void setId(String id) {
            setAttributeValue("id", id);
        }

        public String getId() {
            return getAttributeValue("id");
        }

        public boolean removeId() {
            return removeAttribute("id");
        }

    }

    public void setINFCmd(int index, INFCmd INFCmd) {
        setElementValue(index, "INFCmd", INFCmd);
    }

    public INFCmd getINFCmd(int index) {
        // The type string uses the nested class's binary name with a dollar sign, so moving or
        // renaming INFCmd means updating this literal as well as the cast.
        return (INFCmd) getElementValue("INFCmd", "Install$INFCmd", index);
    }

    public int getINFCmdCount() {
        return sizeOfElement("INFCmd");
    }

    public boolean removeINFCmd(int index) {
        return removeElement(index, "INFCmd");
    }

    public static class Cmdline extends ComplexType {

        public void setId(String id) {
            setAttributeValue("id", id);
        }

        public String getId() {
            return getAttributeValue("id");
        }

        public boolean removeId() {
            return removeAttribute("id");
        }

    }

    public void setCmdline(int index, Cmdline Cmdline) {
        setElementValue(index, "Cmdline", Cmdline);
    }

    public Cmdline getCmdline(int index) {
        return (Cmdline) getElementValue("Cmdline", "Install$Cmdline", index);
    }

    public int getCmdlineCount() {
        return sizeOfElement("Cmdline");
    }

    public boolean removeCmdline(int index) {
        return removeElement(index, "Cmdline");
    }

    public void setRc(String rc) {
        setAttributeValue("rc", rc);
    }

    public String getRc() {
        return getAttributeValue("rc");
    }

    public boolean removeRc() {
        return removeAttribute("rc");
    }

    public void setType(String type) {
        setAttributeValue("type", type);
    }

    public String getType() {
        return getAttributeValue("type");
    }

    public boolean removeType() {
        return removeAttribute("type");
    }

    /**
     * The Java name is capitalised because default is a reserved word, while the attribute literal
     * stays lowercase "default" to match the XML.
     */
    public void setDefault(String Default) {
        setAttributeValue("default", Default);
    }

    public String getDefault() {
        return getAttributeValue("default");
    }

    public boolean removeDefault() {
        return removeAttribute("default");
    }

}
