/*
 * Flat record of one update, filled by Update.getUpdateDetails, with plain getters and setters and
 * a set of reboot codes. Unlike Update it is not Serializable and holds no files or install
 * command.
 */
package com.ibm.swdagent.beans;

import java.util.GregorianCalendar;

public class UpdateDetails
{
	
	/**
	 * The reboot codes are public static but not final, so they are not constant expressions and
	 * cannot be used as switch case labels; any code can also reassign them.
	 */
	public static int NO_REBOOT = 0;
	public static int REBOOT_FORCED_BY_PACKAGE=1;
	public static int REBOOT_REQUIRED_IMMEDIATELY_AFTER_INSTALLATION=2;
	public static int REBOOT_REQUIRED_TO_TAKE_EFFECT=3;
	public static int LOGOFF_REQUIRED_TO_TAKE_EFFECT=4;
	
	private String id;
	private CoreqID[] coreqId;
	private String description;
	private String manufacturer;
	private String support;
	private UpdateStatus status;
    private String name;
    private GregorianCalendar date;
    private long size;
    private int severity;
    /**
     * Both license flags start false. Update.getUpdateDetails sets only licenseAvailable, so
     * licenseAccepted stays false unless setLicenseAccepted is called.
     */
    private boolean licenseAvailable = false;
    private boolean licenseAccepted = false;
    private String installReasonFailure;
	private String updateVersion;
	private int reboot_type;
    
    public UpdateDetails()
    {
        
    }
    
    public boolean isLicenseAccepted()
    {
    	return licenseAccepted;
    }
    
    public boolean isLicenseAvailable()
    {
    	return licenseAvailable;
    }
    
    public String getDescription()
    {
        return description;
    }
    
    public void setDescription(String description)
    {
        this.description = description;
    }
    
    
    public String getId()
    {
        return id;
        
    }
    
    public void setId(String id)
    {
        this.id = id;
    }
    
  
    public UpdateStatus getStatus()
    {
    	return status;
    }
    
    public void setStatus(UpdateStatus status)
    {
    	this.status = status;
    }
   
    public String getManufacturer()
    {
    	return manufacturer;
    }
    
    public void setManufacturer(String manufacturer)
    {
    	this.manufacturer = manufacturer;
    }
    
    public int getSeverity()
    {
    	return severity;
    }
    
    public void setSeverity(int severity)
    {
    	this.severity = severity;
    }
   
    public long getSize()
    {
    	return size;
    }
    
    public void setSize(long size)
    {
    	this.size = size;
    }

    public String getSupport()
    {
    	return support;
    }
    
    public void setSupport(String support)
    {
    	this.support = support;
    }
    
    public void setLicenseAccepted(boolean licenseAccepted) 
    {
        this.licenseAccepted = licenseAccepted;
    }
    
    public void setLicenseAvailable(boolean licenseAvailable)
    {
        this.licenseAvailable = licenseAvailable;
    }
    
    public CoreqID[] getCoreqId() {
        // Never returns null: an unset field yields a new empty array, and setCoreqId stores an
        // empty array in place of null.
        return (this.coreqId == null) ? new CoreqID[0] : coreqId;
}

    public void setCoreqId(CoreqID[] coreqId) {
        this.coreqId = (coreqId == null) ? new CoreqID[0] : coreqId;
}

    public void setName(String names) {
        name = names;
    }
    
    public String getName() {
        return name;
    }
    
    public void setDate(GregorianCalendar dates) {
        this.date = dates;
    }
    
    public void setDate(int yyyy, int mm, int dd) {
        // GregorianCalendar months are zero-based, so mm 0 is January and 11 is December. The
        // calendar is lenient by default, so mm 12 rolls over into January of yyyy+1. The time of
        // day is midnight in the default time zone.
        date = new GregorianCalendar(yyyy,mm,dd);
    } 
    
    public GregorianCalendar getDate() {
        return date;
}   

    public String getInstallReasonFailure() {
        return installReasonFailure;
}   

    public void setInstallReasonFailure(String installReasonFailure) {
        this.installReasonFailure = installReasonFailure;
}   

    public String getUpdateVersion() {
        return updateVersion;
}   

    public void setUpdateVersion(String updateVersion) {
        this.updateVersion = updateVersion;
}   
    public void setRebootType(int ntype) {
    	// The value is stored as given; nothing checks that it is one of the reboot codes above.
    	reboot_type = ntype;
    }
    
    public int getRebootType(){
    	return reboot_type;
    }
}
