package com.ibm.swdagent.beans.xmldescriptor;

import com.ibm.etools.xmlschema.beans.ComplexType;

public class NLSFileType extends ComplexType
{
	public NLSFileType()
	{
		super();
	}

	/**
	 * Each accessor pair maps to a child element named by the same string literal, so renaming a
	 * method must leave that literal alone or the XML no longer matches.
	 */
	public void setName(java.lang.String Name)
	{
		setElementValue("Name", Name);
	}

	public java.lang.String getName()
	{
		return getElementValue("Name");
	}

	public boolean removeName()
	{
		return removeElement("Name");
	}

	public void setCRC(java.lang.String CRC)
	{
		setElementValue("CRC", CRC);
	}
	
	public java.lang.String getCRC()
	{
		return getElementValue("CRC");
	}

	public boolean removeCRC()
	{
		return removeElement("CRC");
	}
	
	/**
	 * The long is handed to the inherited setter unchanged, and getSize reads it back through
	 * getElementLongValue rather than as text.
	 */
	public void setSize(long Size)
	{
		setElementValue("Size", Size);
	}

	/**
	 * The value comes from getElementLongValue, so the Size element has to hold text that reads as
	 * a long.
	 */
	public long getSize()
	{
		return getElementLongValue("Size");
	}

	public boolean removeSize()
	{
		return removeElement("Size");
	}	
	
	/**
	 * Set the value of the attribute with name = "id".
	 */
	public void setId(String id)
	{
		setAttributeValue("id", id);
	}
	
	/**
	 * Get the value of the attribute with name = "id".
	 * @return java.lang.String
	 */
	public String getId()
	{
		return getAttributeValue("id");
	}
	
	/**
	 * Remove the attribute with name = "id".
	 * @return boolean
	 */
	public boolean removeId()
	{
		return removeAttribute("id");
	}	
}
