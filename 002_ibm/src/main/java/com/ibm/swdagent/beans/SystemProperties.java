package com.ibm.swdagent.beans;

/**
 * This JavaBean represents the System Properties.
 * Its scope is to manage the retrieval/setting of properties used
 * during the upgrade process.
 */

public class SystemProperties 
{
    private String userAgent;
    private String modelNumber;
    private String operatingSystem;
    private String operatingSystemLanguage;
    
    /**
     * Set the User Agent
     * @param userAgent  
     */
    public void setUserAgent (String userAgent)
    {
        this.userAgent = userAgent;
    }
    
    public String getUserAgent()
    {
        return userAgent;
    }
    
    /**
     * Set the Model Number
     * @param modelNumber  
     */
    public void setModelNumber(String modelNumber)
    {
        this.modelNumber = modelNumber;
    }
    
    public String getModelNumber()
    {
        return modelNumber;
    }
    
    /** 
     * Set the Operating System
     * @param operatingSystem  
     */
    public void setOperatingSystem(String operatingSystem)
    {
        this.operatingSystem = operatingSystem;
    }
    
    public String getOperatingSystem()
    {
        return this.operatingSystem;  
    }
    
    /**
     * Set the operating system locale
     * @param operatingSystemLanguage
     */
    public void setOperatingSystemLanguage(String operatingSystemLanguage)
    {
        this.operatingSystemLanguage = operatingSystemLanguage;
    }
    
    /**
     * Get the operating system locale 
     */
    public String getOperatingSystemLanguage()
    {
        return this.operatingSystemLanguage;
    }
   
    /**
     * To String
     */
    public String toString()
    {
        // Unset fields appear as "null", and the result ends with a trailing space.
        StringBuffer sb = new StringBuffer();
        sb.append("MTM: ");
        sb.append(getModelNumber());
        sb.append(" ");
        sb.append("User Agent: ");
        sb.append(getUserAgent());
        sb.append(" ");
        sb.append("OS: ");
        sb.append(getOperatingSystem());
        sb.append(" ");
        // The language is printed under the label "MTM: ", the same label used for the model
        // number.
        sb.append("MTM: ");
        sb.append(getOperatingSystemLanguage());
        sb.append(" ");
        
        return sb.toString();
    }
}
