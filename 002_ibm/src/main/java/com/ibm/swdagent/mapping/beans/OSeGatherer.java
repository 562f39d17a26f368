/*
 * Bean for the nested element holding the OS name and service release that MappingParser combines
 * into a MappingOsKey.
 */
package com.ibm.swdagent.mapping.beans;

import com.ibm.etools.xmlschema.beans.ComplexType;

public class OSeGatherer extends ComplexType
	{
	public void setName(String Name)
		{		
    	setElementValue("Name",Name);
		}		
	public String getName()
		{
		return  getElementValue("Name");
		}
    public boolean removeName()
    	{
    	return removeElement("Name");
    	}
	public void setServiceRelease(String ServiceRelease)
		{		
    	setElementValue("ServiceRelease",ServiceRelease);
		}		
	/**
	 * Stored unchanged in the key, so lookups must supply exactly the same text.
	 */
	public String getServiceRelease()
		{
		return  getElementValue("ServiceRelease");
		}
    public boolean removeServiceRelease()
    	{
    	return removeElement("ServiceRelease");
    	}
}
