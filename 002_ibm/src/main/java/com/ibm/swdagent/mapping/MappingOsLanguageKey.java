/*
 * Single-field map key for a language code, stored in the same map as the OS keys.
 */
package com.ibm.swdagent.mapping;

public class MappingOsLanguageKey {
	private String egatherOSLanguage;
	
	public static void main(String[] args) {
	}
	public String getEgatherOSLanguage() {
		return egatherOSLanguage;
	}
	public void setEgatherOSLanguage(String egatherOSLanguage) {
		this.egatherOSLanguage = egatherOSLanguage;
	}
	public String toString(){
		return getEgatherOSLanguage();
	}
	 /**
	  * Only another MappingOsLanguageKey can match, so this key never equals an OS key in the
	  * shared map.
	  */
	 public boolean equals(Object o) {
		if (!(o instanceof MappingOsLanguageKey)) {
			return false;
		}
		MappingOsLanguageKey n = (MappingOsLanguageKey)o;
		
		return ((n.egatherOSLanguage.equals(egatherOSLanguage)));
	}
	public int hashCode() {
		return 31*egatherOSLanguage.hashCode(); 
	}
}
