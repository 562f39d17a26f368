package com.ibm.swdagent.beans;

import java.io.Serializable;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * This is used to handle the
 * localized files object in the descriptor file.
 */

public class FileContainerBean implements Serializable {	
	
	private String defaultLanguage;
	/*
	 * The key is the language
	 */
	private Map filesMapContainer = new HashMap();
	
	/**
	 * This method returns the set of the file for
	 * a given language based on the map, falling back
	 * to the default language.
	 * @param language
	 * @return the set of files
	 */
	public Set getFileForLanguage(String language) {
		System.err.println ("Language to load : " + language);
		// With no default language there is nothing to fall back to, so a fresh empty set is
		// returned instead of null.
		if ((language == null) || (getDefaultLanguage() == null)) {
			System.err.println("The language is null, lets return an empty list");
			return new HashSet();
		}
		
		System.err.println("Looking for the Update: " + language);		
		
			// A language with no entry falls back to the default language's set, which may itself
			// be null if that key is also absent.
			if (filesMapContainer.containsKey(language))
				return (Set) filesMapContainer.get(language);
			else
				return (Set) filesMapContainer.get(defaultLanguage);
		 
	}
	
	/**
	 *This is used for debugging purposes.
	 */
	public String toString() {
		return new StringBuffer().append("Language Default: ").append(this.getDefaultLanguage()).append(" Files: ").append(this.getFilesMapContainer()).toString();
	}
	
	public String getDefaultLanguage() {
		return defaultLanguage;
	}
	public void setDefaultLanguage(String defaultLanguage) {
		this.defaultLanguage = defaultLanguage;
	}
	public Map getFilesMapContainer() {
		return filesMapContainer;
	}
	
	/**
	 * Replaces the whole map, so the lookups above see the caller's map and any later changes to
	 * it.
	 */
	public void setFilesMapContainer(Map filesMapContainer) {
		this.filesMapContainer = filesMapContainer;
	}

}
