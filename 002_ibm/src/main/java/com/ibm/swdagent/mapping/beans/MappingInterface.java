/*
 * Root bean of the mapping document, exposing the OSs and Languages children that MappingParser
 * reads after loading.
 */
package com.ibm.swdagent.mapping.beans;

import com.ibm.etools.xmlschema.beans.ComplexType;

public class MappingInterface extends ComplexType
	{
	public void setOSs(OSs OSs)
		{		
    	setElementValue("OSs",OSs);
		}		
	public OSs getOSs()
		{
		return  (OSs)getElementValue("OSs","OSs");
		}
    public boolean removeOSs()
    	{
    	return removeElement("OSs");
    	}
	public void setLanguages(Languages Languages)
		{		
    	setElementValue("Languages",Languages);
		}		
	public Languages getLanguages()
		{
		// MappingParser calls this on every loop pass, going back to the document each time.
		return  (Languages)getElementValue("Languages","Languages");
		}
    public boolean removeLanguages()
    	{
    	return removeElement("Languages");
    	}
}
