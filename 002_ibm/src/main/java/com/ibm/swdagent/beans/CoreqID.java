package com.ibm.swdagent.beans;

import java.io.Serializable;

/**
 * This class is used to define the couple of strings representing:
 * PackageID + PackageVersion
 * for a prerequisite
 *
 */


public class CoreqID implements Serializable {

	

	String packageID;
	String packageVersion;
	

	/** 
	 * Constructor
	 * @param packageIDs
	 * @param packageVersions
	 */
	public CoreqID (String packageIDs, String packageVersions) {
		// Both values must be present at construction, because equals and hashCode read them
		// without a null check.
		if ((packageIDs == null) || (packageVersions == null))  {
		throw new NullPointerException("Arguments cannot be null");
	}
	 packageID = packageIDs;
	 packageVersion = packageVersions;
	}
	
	/**
	 * set the package ID
	 * @param packageIDs
	 */
	public void setPackageID(String packageIDs) {
		packageID = packageIDs;
	}
	
	/**
	 * returns the packageID
	 * @return packageID
	 */
	public String getPackageID () {
		return packageID;
	}
	
	/**
	 * set the package version
	 * @param packageVersions
	 */
	public void setPackageVersion(String packageVersions) {
		packageVersion = packageVersions;
	}
	
	/**
	 * return the packageVersion
	 * @return packageVersion
	 */
	public String getPackageVersion() {
		return packageVersion;
	}
	
	
	/**
	 * Override the equals to compare two objects
	 */
	public boolean equals(Object obj) {
		boolean b = false;
		if (obj instanceof CoreqID) {
			CoreqID coreqObj = (CoreqID) obj;
			// Two ids are equal only when both package ID and version match exactly, with case
			// respected.
			b = coreqObj.getPackageID().equals(this.getPackageID()) && 
			coreqObj.getPackageVersion().equals(this.getPackageVersion());
		}
		
		return b;
	}

	/** 
	 * Returns the hashCode for this object
	 */
	public int hashCode() {
		// Hashes the concatenation, so ("ab","c") and ("a","bc") collide; that is allowed because
		// equals still tells them apart.
		String s = new StringBuffer().append(this.getPackageID()).append(this.getPackageVersion()).toString();
		return s.hashCode();
	}
	
	
	/**
	 * Used by logging mechanism to print out
	 * messages.
	 */
	public String toString(){
			return new StringBuffer().append("CoreqID ").append(" name: ")
			.append(getPackageID()).append(" version: ")
			.append(getPackageVersion()).toString();
		}	
	
	
	/**
	 * Wraps each entry in brackets inside braces; an empty array gives "{}" and a null array
	 * throws.
	 */
	public static String toString(CoreqID[] coreqs) {
		StringBuffer sb = new StringBuffer();
		sb.append("{");
		for (int i = 0; i < coreqs.length; i++) {
			sb.append("[");
			sb.append(coreqs[i].toString());
			sb.append("]");
		}
		sb.append("}");
		return sb.toString();
	}	
	
	
}
