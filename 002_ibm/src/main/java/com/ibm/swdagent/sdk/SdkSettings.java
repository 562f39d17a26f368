package com.ibm.swdagent.sdk;

import com.ibm.swdagent.settings.XmlPropertiesManager;
import com.ibm.swdagent.settings.ucsettings.UCSettingsManager;
import com.ibm.swdagent.settings.usersettings.UserSettingsManager;
import com.ibm.swdagent.util.Tools;

/**
 * The settings of the Sdk: the folders of the application, the application ID the
 * updates are filtered for, and the two settings managers.
 */
public class SdkSettings {

	private static SdkSettings instance;

	/** The application ID asking for its updates (TVT mode); null for all updates. */
	private String appID;

	public SdkSettings() {
	}

	/**
	 * Creates the shared instance; a second call keeps the first one.
	 */
	public static synchronized void createInstance() {
		// Checked under the class lock, so two threads starting at once still end up with one
		// instance.
		if (instance == null) {
			instance = new SdkSettings();
		}
	}

	public static synchronized SdkSettings getInstance() {
		// Creates on demand, so callers need not call createInstance first and never get null.
		createInstance();
		return instance;
	}

	public static UCSettingsManager getUcSettingsManagerInstance() {
		return XmlPropertiesManager.getUCSettingsManager();
	}

	public static UserSettingsManager getUserSettingsManagerInstance() {
		return XmlPropertiesManager.getUserSettingsManager();
	}

	/**
	 * @return the install directory of the application, ending with a separator
	 */
	public String getInstallDirectoryApplication() {
		String dir = Tools.getApplicationInstallDir();
		// Either separator counts as the end, so "C:\app\" and "/opt/app/" stay as they are and
		// "/opt/app" becomes "/opt/app/".
		if (!dir.endsWith("/") && !dir.endsWith("\\")) {
			dir = dir + "/";
		}
		return dir;
	}

	/**
	 * @return the folder of the session data (the updates database and the files of each update)
	 */
	public String getSessionFolder() {
		// No separator is added here because the install directory already ends with one, e.g.
		// "/opt/app/session".
		return getInstallDirectoryApplication() + "session";
	}

	/**
	 * @return the folder where the candidate updates of a search are kept; it is deleted on
	 *         every search, so it is a sub-folder of the session folder
	 */
	public String getCandidateUpdatesTmpFolder() {
		return getSessionFolder() + "/tmp";
	}

	public String getAppID() {
		return appID;
	}

	public void setAppID(String appID) {
		this.appID = appID;
	}
}
