package com.ibm.swdagent.beans;

import java.io.Serializable;
import java.util.HashSet;
import java.util.Set;

/**
 * This is the entity used to define inf object for an update.
 * @see InstallCommandBean
 */
public class InfContainerBean implements Serializable {

	/*
	 * The inf file 
	 */
	private String infFile;
	/*
	 * The mfg section
	 */
	private String mfg;
	/*
	 * The list of device descriptors
	 */
	private Set deviceDescriptors = new HashSet(); 
	
	private String language;
	
	public InfContainerBean() {
	}
	
	public String getInfFile() {
		return infFile;
	}
	public void setInfFile(String inf) {
		this.infFile = inf;
	}
	public String getMfg() {
		return mfg;
	}
	public void setMfg(String m) {
		this.mfg = m;
	}
	/**
	 * Returns a new array on each call, so changing it does not touch the stored descriptors; the
	 * order follows the HashSet and is not fixed.
	 */
	public String[] getDeviceDescriptors() {
		Set values = new HashSet(deviceDescriptors);
		return (String []) values.toArray(new String[values.size()]);
	}
	/**
	 * @param dd
	 */
	public void setDeviceDescriptor(Set dd) {
		// Stores the caller's set itself, so later changes to that set show up in
		// getDeviceDescriptors.
		this.deviceDescriptors = dd;
		
	}

	public void setLanguage(String lang) {
	
		language = lang;
	}

	public String getLanguage() {
		return language;
	}
}
