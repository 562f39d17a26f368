package com.ibm.swdagent.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * The values of the current user (registry values of HKEY_CURRENT_USER, special folders and
 * mapped drives), read once from the file CurrentUserInfo.PROPERTIES of the install directory.
 * The keys are written as they are asked for, e.g.
 * <code>HKEY_CURRENT_USER\\Control\ Panel\\International\\sLanguage=ENU</code> or <code>Z\:=\\\\server\\share</code>.
 */
public class CurrentUserProperties {

	public static final String PROPERTIES_FILE = "CurrentUserInfo.PROPERTIES";

	private static final String LANGUAGE_KEY = "HKEY_CURRENT_USER\\Control Panel\\International\\sLanguage";

	private static Logger logger = Logger.getLogger("GENERAL_LOGGER");

	private static Properties properties;

	/**
	 * @param key the name of the value
	 * @return the value, or null when the user has none; the language is ENU when the file has none
	 */
	public static synchronized String getProperty(String key) {
		// The file is read once. After a failed read the empty result is kept, so later calls use
		// the defaults without trying the file again.
		if (properties == null) {
			properties = load();
		}
		String value = properties.getProperty(key);
		if (value == null) {
			value = getDefault(key);
		}
		return value;
	}

	private static Properties load() {
		Properties props = new Properties();
		File file = new File(Tools.getApplicationInstallDir(), PROPERTIES_FILE);
		try {
			InputStream in = new FileInputStream(file);
			try {
				// Properties.load reads backslash escapes, which is why the keys in the file
				// double their backslashes and escape spaces and colons.
				props.load(in);
			} finally {
				in.close();
			}
		} catch (IOException e) {
			// A missing or unreadable file is only logged; the caller still gets a usable,
			// possibly empty, set.
			logger.log(Level.WARNING, "Unable to read the current user properties from " + file, e);
		}
		return props;
	}

	/**
	 * The values this machine gives when the file has none: the language, and the special folders
	 * in the user's home.
	 */
	private static String getDefault(String key) {
		String home = System.getProperty("user.home");
		if (LANGUAGE_KEY.equals(key)) {
			return "ENU";
		} else if ("DESKTOP".equals(key)) {
			return new File(home, "Desktop").getPath();
		} else if ("MYDOCUMENTS".equals(key)) {
			return new File(home, "Documents").getPath();
		} else if ("PROGRAMS".equals(key)) {
			return new File(home, ".local/share/applications").getPath();
		} else if ("STARTUP".equals(key)) {
			return new File(home, ".config/autostart").getPath();
		} else if ("COMMON_APPDATA".equals(key)) {
			return new File("/usr/local/share").getPath();
		}
		// Every other key gives null, including all registry values other than the language.
		return null;
	}
}
