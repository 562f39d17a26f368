/*
 * Indexed list bean over the repeated Language children; MappingParser reads indexes from zero up
 * to getLanguageCount minus one.
 */
package com.ibm.swdagent.mapping.beans;

import com.ibm.etools.xmlschema.beans.ComplexType;

public class Languages extends ComplexType
	{
	public void setLanguage(int index,Language Language)
		{		
    		setElementValue(index,"Language",Language);
		}
	public Language getLanguage(int index)
		{
			// Passes "Language" as both element and type name, along with the index.
			return (Language)getElementValue("Language","Language",index);
		}
    public int getLanguageCount()
    	{
    		return sizeOfElement("Language");
    	}
    public boolean removeLanguage(int index)
    	{
    	return removeElement(index,"Language");
    	}
 }
