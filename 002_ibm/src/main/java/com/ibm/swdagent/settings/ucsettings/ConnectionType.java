package com.ibm.swdagent.settings.ucsettings;

import com.ibm.etools.xmlschema.beans.ComplexType;

/**
 * Connection state, including when the quest service was last unavailable and how long to wait
 * before retrying.
 */
public class ConnectionType extends ComplexType
{

  //METHODS
    /**
     * Set the value of the element.
     * Element is a direct subelement of this element.
     * 
     * @param String String value to set.
     */
    public void setSelectionServer(String SelectionServer)
    { 
      this.setElementValue("SelectionServer", SelectionServer);
    }

    /**
     * Get the value of the element.
     * This element is a direct subelement of this element.
     *
     * @return String
     */
    public String getSelectionServer()
    {
      return this.getElementValue("SelectionServer");
    }

    /**
     * Removes the first occurrence of the specified element from its 
     * subelements.
     */
    public boolean removeSelectionServer()
    {
      return this.removeElement("SelectionServer");
    }

    /**
     * Set the value of the element.
     * Element is a direct subelement of this element.
     * 
     * @param YesNoType YesNoType value to set.
     */
    public void setQuestTemporarilyUnavailable(YesNoType QuestTemporarilyUnavailable)
    { 
      // Yes/no flag kept as its own simple type, not as a String.
      this.setElementValue("QuestTemporarilyUnavailable", QuestTemporarilyUnavailable);
    }

    /**
     * Get the value of the element.
     * This element is a direct subelement of this element.
     *
     * @return YesNoType
     */
    public YesNoType getQuestTemporarilyUnavailable()
    {
      // The second argument names the Java type the value is read back as, and the cast relies on
      // it.
      return (YesNoType)this.getElementValue("QuestTemporarilyUnavailable", "YesNoType");
    }

    /**
     * Removes the first occurrence of the specified element from its 
     * subelements.
     */
    public boolean removeQuestTemporarilyUnavailable()
    {
      return this.removeElement("QuestTemporarilyUnavailable");
    }

    /**
     * Set the value of the element.
     * Element is a direct subelement of this element.
     * 
     * @param long long value to set.
     */
    public void setQuestRetryAfter(long QuestRetryAfter)
    { 
      // Stored as a long; the read below goes through the long accessor and must stay in step with
      // it.
      this.setElementValue("QuestRetryAfter", QuestRetryAfter);
    }

    /**
     * Get the value of the element.
     * This element is a direct subelement of this element.
     *
     * @return long
     */
    public long getQuestRetryAfter()
    {
      return this.getElementLongValue("QuestRetryAfter");
    }

    /**
     * Removes the first occurrence of the specified element from its 
     * subelements.
     */
    public boolean removeQuestRetryAfter()
    {
      return this.removeElement("QuestRetryAfter");
    }

    /**
     * Set the value of the element.
     * Element is a direct subelement of this element.
     * 
     * @param long long value to set.
     */
    public void setQuestUnavailableStartTime(long QuestUnavailableStartTime)
    { 
      // A start time kept as a long, read back with getElementLongValue.
      this.setElementValue("QuestUnavailableStartTime", QuestUnavailableStartTime);
    }

    /**
     * Get the value of the element.
     * This element is a direct subelement of this element.
     *
     * @return long
     */
    public long getQuestUnavailableStartTime()
    {
      return this.getElementLongValue("QuestUnavailableStartTime");
    }

    /**
     * Removes the first occurrence of the specified element from its 
     * subelements.
     */
    public boolean removeQuestUnavailableStartTime()
    {
      return this.removeElement("QuestUnavailableStartTime");
    }

    /**
     * Set the value of the element.
     * Element is a direct subelement of this element.
     * 
     * @param DomainsType DomainsType value to set.
     */
    public void setDomains(DomainsType Domains)
    { 
      // A nested complex element holding the repeated Domain list.
      this.setElementValue("Domains", Domains);
    }

    /**
     * Get the value of the element.
     * This element is a direct subelement of this element.
     *
     * @return DomainsType
     */
    public DomainsType getDomains()
    {
      return (DomainsType)this.getElementValue("Domains", "DomainsType");
    }

    /**
     * Removes the first occurrence of the specified element from its 
     * subelements.
     */
    public boolean removeDomains()
    {
      return this.removeElement("Domains");
    }
}
