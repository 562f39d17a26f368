package com.ibm.swdagent.beans;

import java.io.Serializable;

/**
 * Class to define an update status.
 * Only one instance of each status ever will be defined. This object is immutable.
 * Known status are :
 *  		CREATED -> 0  
 * 			CANDIDATE -> 1 
 * 			PICK_LIST -> 2 
 *  		DOWNLOADED -> 3 
 * 			INSTALLED -> 4 
 *  		INSTALL_FAILED -> 5
 *  		EXPIRED -> 6
 * 			DEFERRED -> 7
 * 			NOT_SUPPORTED -> 8
 * 			DECLINED -> 9
 * 	        INSTALL_PENDING -> 10
 * 	        INSTALL_UNDEFINED -> 11
 * 
 */
public class UpdateStatus implements Serializable {

	/**
	 * The code is the only field that equality looks at. The description is used only for display.
	 */
	private int updateStatusCode = 0;
	private String updateStatusDescription;
	
	/**
	 * Each status is a shared constant built once here, and the constructor is private, so no
	 * other class can make a new status. Codes 0 to 11 must stay distinct, because equality
	 * compares the code alone.
	 */
	public final static UpdateStatus CREATED =    new UpdateStatus(0,"CREATED");
	public final static UpdateStatus CANDIDATE =  new UpdateStatus(1,"CANDIDATE");
	public final static UpdateStatus PICK_LIST =  new UpdateStatus(2,"PICK_LIST");
	public final static UpdateStatus DOWNLOADED = new UpdateStatus(3,"DOWNLOADED");
	public final static UpdateStatus INSTALLED =  new UpdateStatus(4,"INSTALLED");
	public final static UpdateStatus INSTALL_FAILED =  new UpdateStatus(5,"INSTALL_FAILED");
	public final static UpdateStatus EXPIRED =  new UpdateStatus(6,"EXPIRED");
	public final static UpdateStatus DEFERRED =  new UpdateStatus(7,"DEFERRED");
	public final static UpdateStatus NOT_SUPPORTED =  new UpdateStatus(8,"NOT_SUPPORTED");
	public final static UpdateStatus DECLINED =  new UpdateStatus(9,"DECLINED");
	public final static UpdateStatus INSTALL_PENDING =  new UpdateStatus(10,"INSTALL_PENDING");
	public final static UpdateStatus INSTALL_UNDEFINED =  new UpdateStatus(11,"INSTALL_UNDEFINED");
    /**
     * Constructor 
     * @param updateStatusCode
     * @param updateStatusDescription
     */
    private UpdateStatus(int updateStatusCode, String updateStatusDescription ){
        // The fields are set through private setters and nothing else calls them, so a status
        // never changes after it is built.
        this.setUpdateStatusCode( updateStatusCode );
        this.setUpdateStatusDescription( updateStatusDescription );
    }
    
	/**
	 * @param updateStatus instance to compare with
	 * @return true if both instances are equivallent, false otherwise
	 */
	public boolean equals(UpdateStatus updateStatus) {
		// A null argument gives false rather than an exception.
		if ( updateStatus == null ){
            return false;
        }else{
        	// Two instances count as equal when their codes match, even if the descriptions
        	// differ. This overloads equals and does not override equals(Object), so collections
        	// and calls typed as Object still compare by reference.
        	return this.getUpdateStatusCode() == updateStatus.getUpdateStatusCode();	
        }
	}
	
	
	/**
	 * This returns the constant's name, for example "INSTALL_FAILED" for code 5. It never returns
	 * the numeric code.
	 */
	public String toString() {
		return getUpdateStatusDescription();
	}

    /**
     * 
     * @return updateStatusCode(int)
     */
    private int getUpdateStatusCode() {
        return updateStatusCode;
    }

    /**
     * set UpdateStatusCode
     */
    private void setUpdateStatusCode(int updateStatusCode) {
        this.updateStatusCode = updateStatusCode;
    }

    /**
     * 
     * @return UpdateStatusDescription(String)
     */
    private String getUpdateStatusDescription() {
        return updateStatusDescription;
    }

    /**
     * set UpdateStatusDescription
     */
    private void setUpdateStatusDescription(String updateStatusDescription) {
        this.updateStatusDescription = updateStatusDescription;
    }
    
    
}
