/*
 * Bean holding three separate indexed lists, Cmdline beans, Command strings and PnPID strings,
 * plus string rc and type attributes. Each list has its own set, get, count and remove methods
 * keyed by its element name, so an index in one list says nothing about the others. Cmdline is a
 * nested bean with only an id attribute.
 */
package com.ibm.swdagent.beans.xmldescriptor;

import com.ibm.etools.xmlschema.beans.ComplexType;

public class Uninstall extends ComplexType
{
	public static class Cmdline extends ComplexType {
	    public void setId(String id) {
	      setAttributeValue("id", id);
	    }
	    public String getId() {
	        return getAttributeValue("id");
	    }
	    public boolean removeId() { return removeAttribute("id"); }
	 } 
	public void setCmdline(int idx0, Cmdline Cmdline) {
	   setElementValue(idx0, "Cmdline", Cmdline);
	}
	public Cmdline getCmdline(int idx0) {
	   // Passes Uninstall$Cmdline, the binary name of the nested class, as the class name for the
	   // cast to Cmdline.
	   return (Cmdline) getElementValue("Cmdline", "Uninstall$Cmdline", idx0);
	}
	public int getCmdlineCount() { return sizeOfElement("Cmdline"); }
	public boolean removeCmdline(int idx0) { return removeElement(idx0, "Cmdline"); }
	public void setCommand(int idx0, String Command) {
	   setElementValue(idx0, "Command", Command);
	}
	public String getCommand(int idx0) {
	   return (String) getElementValue("Command", idx0);
	}
	public int getCommandCount() { return sizeOfElement("Command"); }
	public boolean removeCommand(int idx0) { return removeElement(idx0, "Command"); }
	public void setPnPID(int idx0, String PnPID) {
	   setElementValue(idx0, "PnPID", PnPID);
	}
	public String getPnPID(int idx0) {
	   return (String) getElementValue("PnPID", idx0);
	}
	public int getPnPIDCount() { return sizeOfElement("PnPID"); }
	public boolean removePnPID(int idx0) { return removeElement(idx0, "PnPID"); }
	/**
	 * rc is held as a String here, unlike the int rc attribute of _ExternalDetection.
	 */
	public void setRc(String rc) {
	   setAttributeValue("rc", rc);
	}
	public String getRc() {
	   return getAttributeValue("rc");
	}
	public boolean removeRc() { return removeAttribute("rc"); }
	public void setType(String type) {
	   setAttributeValue("type", type);
	}
	public String getType() {
	   return getAttributeValue("type");
	}
	public boolean removeType() { return removeAttribute("type"); }
}
