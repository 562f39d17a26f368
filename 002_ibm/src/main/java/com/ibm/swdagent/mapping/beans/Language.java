/*
 * Bean for one language element, whose five text children are set, read and removed by element
 * name through the inherited ComplexType helpers.
 */
package com.ibm.swdagent.mapping.beans;

import com.ibm.etools.xmlschema.beans.ComplexType;

public class Language extends ComplexType
	{
	/**
	 * The setter, getter and remover of each child share one literal element name, which must stay
	 * identical across all three.
	 */
	public void setTLA(String TLA)
		{		
    	setElementValue("TLA",TLA);
		}		
	public String getTLA()
		{
		// MappingParser uses this TLA text as the language lookup key.
		return  getElementValue("TLA");
		}
    public boolean removeTLA()
    	{
    	return removeElement("TLA");
    	}
	public void setStrippedTLA(String StrippedTLA)
		{		
    	setElementValue("StrippedTLA",StrippedTLA);
		}		
	public String getStrippedTLA()
		{
		return  getElementValue("StrippedTLA");
		}
    public boolean removeStrippedTLA()
    	{
    	return removeElement("StrippedTLA");
    	}
	public void setModTLA(String ModTLA)
		{		
    	setElementValue("ModTLA",ModTLA);
		}		
	public String getModTLA()
		{
		// MappingParser stores this text as the PCD language value.
		return  getElementValue("ModTLA");
		}
    public boolean removeModTLA()
    	{
    	return removeElement("ModTLA");
    	}
	public void setQuestLang(String QuestLang)
		{		
    	setElementValue("QuestLang",QuestLang);
		}		
	public String getQuestLang()
		{
		return  getElementValue("QuestLang");
		}
    public boolean removeQuestLang()
    	{
    	return removeElement("QuestLang");
    	}
	public void setNLS(String NLS)
	{		
		setElementValue("NLS",NLS);
	}		
	public String getNLS()
	{
		return  getElementValue("NLS");
	}
	public boolean removeNLS()
	{
		return removeElement("NLS");
	}	
}
