package com.ibm.swdagent.recognition;

import com.ibm.swdagent.beans.FileToDownloadInfo;
import com.ibm.swdagent.recognition.udf.beans.File;
import com.ibm.swdagent.recognition.udf.beans.LevelDescriptor;
import com.ibm.swdagent.recognition.udf.beans.LevelDescriptorFactory;
import com.ibm.swdagent.recognition.udf.beans.Property;
import com.ibm.swdagent.util.Tools;

import java.io.IOException;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.logging.Logger;

/**
 * This class will have all the logic to handle
 * the xml on UDF from the client side.
 */
public class UDFParser implements UDFParserInterface {
	/**
	 * All fields hold the result of the last loadXmlFile call; before one is made they are null,
	 * or false for restart.
	 */
	private String description;
	private String currentVersion;
	private String newVersion;
	private boolean restart;
	private Set filesToDownload;
	private Map propertiesToUpdate;

	/**
	 * Get the property currentVersion
	 **/
	public String getCurrentVersion() {
		return currentVersion;
	}
	/**
	 * Set the property currentVersion
	 **/
	public void setCurrentVersion(String currentVersion) {
		this.currentVersion = currentVersion;
	}
	/**
		 * Get the property description
		 **/
	public String getDescription() {
		return description;
	}
	/**
	 * Set the property description
	 **/
	public void setDescription(String description) {
		this.description = description;
	}
	/**
	 * Get the property filesToDownload
	 **/
	public Set getFilesToDownload() {
		return filesToDownload;
	}
	/**
		 * Set the property filesToDownload
		 **/
	public void setFilesToDownload(Set filesToDownload) {
		this.filesToDownload = filesToDownload;
	}
	/**
		 * Get the property newVersion
		 **/
	public String getNewVersion() {
		return newVersion;
	}
	/**
	 * Set the property newVersion
	 **/
	public void setNewVersion(String newVersion) {
		this.newVersion = newVersion;
	}
	/**
		 * Get the property propertiesToUpdate
		 **/
	public Map getPropertiesToUpdate() {
		return propertiesToUpdate;
	}
	/**
	 * Set the property propertiesToUpdate
	 **/
	public void setPropertiesToUpdate(Map propertiesToUpdate) {
		this.propertiesToUpdate = propertiesToUpdate;
	}
	/**
		 * Get the property restart
		 **/
	public boolean getRestart() {
		return restart;
	}
	/**
	 * Set the property restart
	 **/
	public void setRestart(boolean restart) {
		this.restart = restart;
	}

	/**
	 *  Loads an xml file into the structure
	 * of the current parser.
	 * **/
	public void loadXmlFile(String xmlFileName) throws XMLParserException {
		// Every download destination is resolved against the install directory, so it is read once
		// per load.
		String strInstallDir = Tools.getApplicationInstallDir();
		//*****************************************************
		// Load the XML file in the udf package
		//*****************************************************
		LevelDescriptorFactory iLevelDescriptorFactory =
			new LevelDescriptorFactory();
		iLevelDescriptorFactory.setPackageName(
			"com.ibm.swdagent.recognition.udf.beans");
		LevelDescriptor iLevelDescriptor =
			iLevelDescriptorFactory.loadDocument(
				xmlFileName);

		//*****************************************************
		// Store the Xml Parsed values into the Parser
		//*****************************************************
		setDescription(iLevelDescriptor.getDescription());
		setCurrentVersion(iLevelDescriptor.getCurrentVersion());
		setNewVersion(iLevelDescriptor.getNewVersion());
		// Only the exact, case-sensitive text "Yes" turns restart on; a missing Restart element
		// makes getRestart return null here and throws.
		setRestart(iLevelDescriptor.getRestart().compareTo("Yes") == 0);
		// The set and map are replaced, not cleared, so references handed out by earlier getters
		// keep the previous load's contents.
		filesToDownload = new HashSet();
		for (int i = 0; i < iLevelDescriptor.getFileCount(); i++) {
			File file = iLevelDescriptor.getFile(i);
			FileToDownloadInfo filesToD = new FileToDownloadInfo();
			filesToD.setServerFiletoDownload(file.getSourcePath());
			// The destination is appended to the install dir by plain string concatenation, so a
			// destination such as "lib/a.jar" needs the install dir to end with a separator or to
			// start with one itself.
			String localPath = strInstallDir + file.getDestination();
			// Rejects any destination that canonicalizes outside the install dir, such as one
			// using "..", and aborts the whole load at the first such file.
			if (!isInsideDir(strInstallDir, localPath)) {
				throw new XMLParserException();
			}
			filesToD.setLocalPathtoDownload(localPath);
			filesToDownload.add(filesToD);
		}
		// Properties are keyed by Id; a duplicate Id keeps the value of the last occurrence.
		propertiesToUpdate = new HashMap();
		for (int i = 0;
			i < iLevelDescriptor.getProperties().getPropertyCount();
			i++) {
			Property property =
				iLevelDescriptor.getProperties().getProperty(i);
			propertiesToUpdate.put(property.getId(), property.getValue());
		}

	}
	/**
	 * Tells whether the given path resolves to a location below the given directory.
	 */
	private static boolean isInsideDir(String baseDir, String path) {
		try {
			// A null base falls back to the current working directory through the empty path.
			String base =
				new java.io.File(baseDir == null ? "" : baseDir).getCanonicalPath();
			String target = new java.io.File(path).getCanonicalPath();
			// The trailing separator stops a sibling like "/opt/app2" from matching the base
			// "/opt/app"; a target equal to the base itself is therefore rejected.
			if (!base.endsWith(java.io.File.separator)) {
				base += java.io.File.separator;
			}
			return target.startsWith(base);
		} catch (IOException e) {
			// A path that cannot be canonicalized is treated as outside, so the file is rejected.
			return false;
		}
	}
	/**
	 * This property will let the parser log anything if requested
	 * **/
	public void setLogger(Logger newParam) {
	}
}
