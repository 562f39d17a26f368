package com.ibm.swdagent.util;

import com.ibm.swdagent.jni.JNITools;

import java.io.IOException;
import java.util.logging.Level;
import java.util.logging.Logger;

public class Tools {

	private static Logger logger = Logger.getLogger("GENERAL_LOGGER");
	private static final String ROOT_KEY = "HKEY_LOCAL_MACHINE";
	private static final String PRODUCT_KEY = "SOFTWARE\\TVT\\SystemUpdate";

	public static final String VALUE_DIRECTORY = "Directory";
	public static final String VALUE_VERSION = "Version";
	public static final String VALUE_BUILD_DATE = "BuildDate";
	public static final String VALUE_BUILD_LEVEL = "BuildLevel";
	public static final String VALUE_DEFAULT_LANGUAGE = "DefaultLanguage";
	public static final String VALUE_JRE_LOCATION = "jreLocation";
	public static final String VALUE_PRODUCT_NAME = "Product Name";

	/**
	 * Get a property from the system registry. This property is set by the
	 * installer.
	 * 
	 * @param valueName
	 *            the name of the registry property to lookup.
	 * @return the value of the registry parameter
	 */

	public static String getProductRegistryValue(String valueName) {
		String value = null;

		try {
			// Every value is read from the same HKEY_LOCAL_MACHINE product key. Only the value
			// name changes between the getters below.
			value = JNITools.getRegData(ROOT_KEY, PRODUCT_KEY, valueName);
		} catch (Exception e) {
			logger.log(Level.SEVERE, "Unable to find value from registry: "
					+ ROOT_KEY + "\\" + PRODUCT_KEY + "\\" + valueName, e);
		}
		// Returns null when the lookup throws. The failure is logged and not passed on to the
		// caller.
		return value;
	}

	/**
	 * Get the installation directory from the registry
	 * 
	 * @return Application Install directory
	 */
	public static String getApplicationInstallDir() {
		return getProductRegistryValue(VALUE_DIRECTORY);
	}

	/**
	 * Get the version of the product as set in the Registry.
	 * 
	 * @return version of the product
	 */
	public static String getProductVersion() {
		return getProductRegistryValue(VALUE_VERSION);
	}

	/**
	 * Get the build level of the product as set in the Registry.
	 * 
	 * @return build level of the product
	 */
	public static String getBuildNumber() {
		return getProductRegistryValue(VALUE_BUILD_LEVEL);
	}

	/**
	 * Get the build date of the product as set in the Registry.
	 * 
	 * @return build date of the product
	 */
	public static String buildDate() {
		return getProductRegistryValue(VALUE_BUILD_DATE);
	}

	/**
	 * Reading current user properties through singleton CurrentUserProperties
	 * class.
	 */
	public static String getCurrentUserProperty(String key) {
		return CurrentUserProperties.getProperty(key);
	}

	public static void logProperties() {
		StringBuffer sb = new StringBuffer();
		try {

			sb.append("Product properties: \n");

			// Each getProductRegistryValue call catches its own exceptions, so a missing value
			// appears as "null" in the text instead of cutting the summary short.
			sb.append("Directory " + getProductRegistryValue(VALUE_DIRECTORY)
					+ "\n");
			sb.append("Version " + getProductRegistryValue(VALUE_VERSION)
					+ "\n");
			sb.append("BuildDate " + getProductRegistryValue(VALUE_BUILD_DATE)
					+ "\n");
			sb.append("BuildLevel "
					+ getProductRegistryValue(VALUE_BUILD_LEVEL) + "\n");
			sb.append("DefaultLanguage "
					+ getProductRegistryValue(VALUE_DEFAULT_LANGUAGE) + "\n");
			sb.append("jreLocation "
					+ getProductRegistryValue(VALUE_JRE_LOCATION) + "\n");
			sb.append("Product Name "
					+ getProductRegistryValue(VALUE_PRODUCT_NAME) + "\n");

			sb.append("JRE VERSION " + System.getProperty("java.version")
					+ "\n");
			sb.append("JRE VENDOR " + System.getProperty("java.vendor") + "\n");

		} catch (Exception e) {
			logger.log(Level.SEVERE, "Problem loading product properties", e);
		} finally {
			// Logged in finally, so whatever was gathered before a failure is still written out.
			// SEVERE is used so the summary shows at default logging levels.
			logger.log(Level.SEVERE, sb.toString());
		}

	}

	public static void rebootSystem() throws IOException {
		String OperaSystem = System.getProperty("os.name");

		logger.severe("Rebooting the Operating System" + OperaSystem);

		String cmd;
		// Both branches build the same command, so the OS name check has no effect on the command
		// that runs.
		if ("Windows XP".equalsIgnoreCase(OperaSystem)) {
			cmd = "shutdown -r -t 0";
		} else {
			cmd = "shutdown -r -t 0";
		}
		Runtime rt = Runtime.getRuntime();
		// Only starts the process. Its exit status and output are not checked, so a failing
		// shutdown command goes unreported.
		rt.exec(cmd);

	}

	public static void main(String[] args) {
		Tools.logProperties();
	}
}
