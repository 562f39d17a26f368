/*
 * Bean for one OS element: a nested OSeGatherer holding the lookup name and service release, plus
 * two text children, OSPCDPackSpec and OSQuest, that MappingParser stores as the mapped values.
 */
package com.ibm.swdagent.mapping.beans;

import com.ibm.etools.xmlschema.beans.ComplexType;

public class OS extends ComplexType
	{
	public void setOSeGatherer(OSeGatherer OSeGatherer)
		{		
    	setElementValue("OSeGatherer",OSeGatherer);
		}		
	public OSeGatherer getOSeGatherer()
		{
		return  (OSeGatherer)getElementValue("OSeGatherer","OSeGatherer");
		}
    public boolean removeOSeGatherer()
    	{
    	return removeElement("OSeGatherer");
    	}
	public void setOSPCDPackSpec(String OSPCDPackSpec)
		{		
    	setElementValue("OSPCDPackSpec",OSPCDPackSpec);
		}		
	public String getOSPCDPackSpec()
		{
		// MappingParser reads this as the PCD value paired with this entry's name and service
		// release.
		return  getElementValue("OSPCDPackSpec");
		}
    public boolean removeOSPCDPackSpec()
    	{
    	return removeElement("OSPCDPackSpec");
    	}
	public void setOSQuest(String OSQuest)
		{		
    	setElementValue("OSQuest",OSQuest);
		}		
	public String getOSQuest()
		{
		return  getElementValue("OSQuest");
		}
    public boolean removeOSQuest()
    	{
    	return removeElement("OSQuest");
    	}
}
