/*
 * Bean for a title made of indexed Desc children, each a nested bean carrying only an id
 * attribute, plus a default attribute on the title itself.
 */
package com.ibm.swdagent.beans.xmldescriptor;

import com.ibm.etools.xmlschema.beans.ComplexType;

public class Title extends ComplexType
{
   public static class Desc extends ComplexType {
        public void setId(String id) {
           setAttributeValue("id", id);
        }
        public String getId() {
            return getAttributeValue("id");
        }
        public boolean removeId() { return removeAttribute("id"); }
    }  

	public void setDesc(int idx0, Desc Desc) {
	   setElementValue(idx0, "Desc", Desc);
	}
	public Desc getDesc(int idx0) {
	   // The class name is passed as Title$Desc, the binary form of the nested class name,
	   // matching the cast to Desc.
	   return (Desc) getElementValue("Desc", "Title$Desc", idx0);
	}
	public int getDescCount() { return sizeOfElement("Desc"); }
	public boolean removeDesc(int idx0) { return removeElement(idx0, "Desc"); }
	public void setDefault(String Default) {
	   setAttributeValue("default", Default);
	}
	public String getDefault() {
	   return getAttributeValue("default");
	}
	public boolean removeDefault() { return removeAttribute("default"); }
}
