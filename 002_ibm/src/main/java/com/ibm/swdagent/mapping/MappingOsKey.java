/*
 * Composite map key pairing an OS name with a service release; MappingParser builds one per OS
 * entry to store values and a fresh one to look them up.
 */
package com.ibm.swdagent.mapping;

public class MappingOsKey {
	private String egatherOSName;
	private String egatherOSServiceRelease;

	public static void main(String[] args) {
	}
	public String getEgatherOSName() {
		return egatherOSName;
	}
	public void setEgatherOSName(String egatherOSName) {
		this.egatherOSName = egatherOSName;
	}
	public String getEgatherOSServiceRelease() {
		return egatherOSServiceRelease;
	}
	public void setEgatherOSServiceRelease(String egatherOSServiceRelease) {
		this.egatherOSServiceRelease = egatherOSServiceRelease;
	}
	public String toString(){
		return new StringBuffer().append(getEgatherOSName()).append(getEgatherOSServiceRelease()).toString();
	}
	 /**
	  * Both fields are dereferenced here and in hashCode, so each must be set before the key is
	  * stored or compared.
	  */
	 public boolean equals(Object o) {
		if (!(o instanceof MappingOsKey)) {
			return false;
		}
		MappingOsKey n = (MappingOsKey)o;
		
		return ((n.egatherOSName.equals(egatherOSName)) &&
		 (n.egatherOSServiceRelease.equals(egatherOSServiceRelease)));
	}
	public int hashCode() {
		return 31*egatherOSName.hashCode() + egatherOSServiceRelease.hashCode(); 
	}
}
