/*
 * Indexed list bean over the repeated OS children, counted with getOSCount and read by index in
 * MappingParser's load loop.
 */
package com.ibm.swdagent.mapping.beans;

import com.ibm.etools.xmlschema.beans.ComplexType;

public class OSs extends ComplexType
	{
	public void setOS(int index,OS OS)
		{		
    	setElementValue(index,"OS",OS);
		}
	public OS getOS(int index)
		{
			return (OS)getElementValue("OS","OS",index);
		}
    public int getOSCount()
    	{
    		return sizeOfElement("OS");
    	}
    public boolean removeOS(int index)
    	{
    	return removeElement(index,"OS");
    	}
 }
