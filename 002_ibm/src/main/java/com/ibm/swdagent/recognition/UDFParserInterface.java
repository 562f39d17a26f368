package com.ibm.swdagent.recognition;

import java.util.Map;
import java.util.Set;

/**
 * This interface gives us an idea of what
 * does a UDF parser handler for the assign properties.
 * In other words we are going to enforce the child classes
 * of this one to implement the specified methods in this one.
 */
public interface UDFParserInterface extends CommonParserInterface {
	/**
	 * Get the property currentVersion
	 **/
	public String getCurrentVersion();
	/**
		 * Get the property description
		 **/
	public String getDescription();
	/**
	 * Get the property filesToDownload
	 **/
	public Set getFilesToDownload();
	/**
		 * Get the property newVersion
		 **/
	public String getNewVersion();
	/**
		 * Get the property propertiesToUpdate
		 **/
	public Map getPropertiesToUpdate();
	/**
		 * Get the property restart
		 **/
	public boolean getRestart();
}
