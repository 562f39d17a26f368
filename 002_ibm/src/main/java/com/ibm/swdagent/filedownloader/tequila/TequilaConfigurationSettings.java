/*
 * Builds the download settings for two kinds of connection, a recognition ("hello") connection and
 * a package connection, from values held by the UC settings manager. Each static factory lazily
 * creates its own cached instance. On every call it reloads the shared static tuning values
 * (threads, block sizes, monitor interval, retries, timeouts, user ID, debug output), then fills
 * that instance's connection target (family, connection name, server, port, signer class). The
 * tuning values are static, so both instances share them and they hold whatever the most recent
 * factory call loaded. A caller that reads them should call the matching factory just before.
 */
package com.ibm.swdagent.filedownloader.tequila;

import com.ibm.swdagent.filedownloader.DownloadConfigurationSettings;
import com.ibm.swdagent.sdk.SdkSettings;
import com.ibm.swdagent.settings.ucsettings.UCSettingsManager;

/**
 * Instance fields describe one connection's target and differ between the two cached objects.
 * Static fields are read through static accessors and are common to both.
 */
public class TequilaConfigurationSettings implements DownloadConfigurationSettings {
	/**
	 * Created on the first call of getRecognitionDownloadConfigurationSettings and returned again,
	 * refreshed, on every later call.
	 */
	private static TequilaConfigurationSettings RecognitionConfSettings = null;
	/**
	 * Created on the first call of getPackageDownloadConfigurationSettings and returned again,
	 * refreshed, on every later call.
	 */
	private static TequilaConfigurationSettings PackageConfSettings = null;
	private String TequilaServerName = null;
	/**
	 * Holds 0 until a factory parses the configured port string into it.
	 */
	private int TequilaServerPort;
	private String TequilaSignerClass = null;
	private String TequilaFamilyName = null;
	private String TequilaConnectionName = null;
	/**
	 * Neither factory assigns the connection type, proxy, SOCKS or proxy credential fields. They
	 * keep these defaults unless a caller uses their setters.
	 */
	private static int connectionType = 0;
	private static String proxyServerName = null;
	private static int proxyServerPort = 0;
	private static String socksServerName = null;
	private static int socksServerPort = 0;
	private static String proxyUserPasswd = null;
	private static int threadLimit = 0;
	private static boolean dynamicThreads = false;
	private static String userID = null;
	private static int minBlockSize = 0;
	private static int maxBlockSize = 0;
	private static int retryLimit = 0;
	private static int retryWaitTime = 0;
	private static int readTimeout = 0;
	/**
	 * No factory fills this field, so it stays null until setFamilyListFileName is called.
	 */
	private String FamilyListFileName = null;
	private static int monitorInterval = 0;
	private static String debugLog = null;
	private static int debugLevel = 0;
	
	/**
	 * Returns the recognition instance after reloading it, so a changed setting is picked up on
	 * the next call without creating a new object.
	 */
	public static DownloadConfigurationSettings getRecognitionDownloadConfigurationSettings() {
		if (RecognitionConfSettings == null) {
			RecognitionConfSettings = new TequilaConfigurationSettings();
		}

		UCSettingsManager ucsettings = SdkSettings.getUcSettingsManagerInstance();
		// Overwrites every shared static tuning value with the hello settings, replacing any
		// values a prior package call loaded.
		TequilaConfigurationSettings.setHelloConfigurationSettings();

		RecognitionConfSettings
				.setTequilaFamilyName(ucsettings.getTequilaHelloSettingsConnectionFamilyName());
		RecognitionConfSettings
				.setTequilaConnectionName(ucsettings.getTequilaHelloSettingsConnectionName());
		RecognitionConfSettings
				.setTequilaServerName(ucsettings.getTequilaHelloSettingsConnectionServerName());
		// Integer.parseInt throws NumberFormatException for a null or non-numeric port string; for
		// example, "7618" gives 7618, while "abc" throws. By then the family, connection name and
		// server have already been updated on the cached instance, while the port and signer class
		// keep their earlier values.
		RecognitionConfSettings.setTequilaServerPort(Integer.parseInt(ucsettings
				.getTequilaHelloSettingsConnectionServerPort()));
		RecognitionConfSettings
				.setTequilaSignerClass(ucsettings.getTequilaHelloSettingsConnectionSignatureClass());

		return RecognitionConfSettings;
	}

	/**
	 * Returns the package instance after reloading it; the steps mirror the recognition factory
	 * but read the package keys.
	 */
	public static DownloadConfigurationSettings getPackageDownloadConfigurationSettings(){
		if (PackageConfSettings == null) {
			PackageConfSettings = new TequilaConfigurationSettings();
		}

		UCSettingsManager ucsettings = SdkSettings.getUcSettingsManagerInstance();
		// Loads the package tuning values into the shared statics, including the user ID override
		// that depends on the invoke style. This replaces whatever the recognition factory loaded.
		TequilaConfigurationSettings.setPackageConfigurationSettings();

		PackageConfSettings
				.setTequilaFamilyName(ucsettings.getTequilaPackageSettingsConnectionFamilyName());
		PackageConfSettings
				.setTequilaConnectionName(ucsettings.getTequilaPackageSettingsConnectionName());
		PackageConfSettings
				.setTequilaServerName(ucsettings.getTequilaPackageSettingsConnectionServerName());
		// Same parse rule as the recognition port: a non-numeric value throws, leaving this
		// instance partly refreshed.
		PackageConfSettings.setTequilaServerPort(Integer.parseInt(ucsettings
				.getTequilaPackageSettingsConnectionServerPort()));
		PackageConfSettings
				.setTequilaSignerClass(ucsettings.getTequilaPackageSettingsConnectionSignatureClass());

		return PackageConfSettings;
	}
	
	/**
	 * Returns null in every case; populated settings come from the two static factories.
	 */
	public DownloadConfigurationSettings getDownloadConfigurationSettings(){
		return null;	
	}

	/**
	 * Copies the hello tuning values into the shared static fields. Unlike the package path, it
	 * applies no invoke-style override, so the user ID is exactly the configured hello value.
	 */
	private static void setHelloConfigurationSettings() {
		UCSettingsManager ucsettings = SdkSettings.getUcSettingsManagerInstance();
		TequilaConfigurationSettings
				.setDynamicThreads(ucsettings.getTequilaHelloSettingsDynamicThreads());
		TequilaConfigurationSettings.setMaxBlockSize(ucsettings.getTequilaHelloSettingsMaxBlocksSize());
		TequilaConfigurationSettings.setMinBlockSize(ucsettings.getTequilaHelloSettingsMinBlocksSize());
		TequilaConfigurationSettings
				.setMonitorInterval(ucsettings.getTequilaHelloSettingsMonitorInterval());
		TequilaConfigurationSettings.setReadTimeout(ucsettings.getTequilaHelloSettingsReadTimeOut());
		TequilaConfigurationSettings.setRetryLimit(ucsettings.getTequilaHelloSettingsRetryLimit());
		TequilaConfigurationSettings
				.setRetryWaitTime(ucsettings.getTequilaHelloSettingsRetryWaitTime());
		TequilaConfigurationSettings.setThreadLimit(ucsettings.getTequilaHelloSettingsThreadLimit());
		TequilaConfigurationSettings.setUserID(ucsettings.getTequilaHelloSettingsUserID());
		TequilaConfigurationSettings.setDebugLog(ucsettings.getTequilaHelloSettingsDebugLog());
		TequilaConfigurationSettings.setDebugLevel(ucsettings.getTequilaHelloSettingsDebug());
	}
	
	/**
	 * Copies the package tuning values into the shared static fields. It then may replace the user
	 * ID based on the run-time invoke style, so the override must stay after the setUserID call
	 * above or the configured value would win.
	 */
	private static void setPackageConfigurationSettings() {
		UCSettingsManager ucsettings = SdkSettings.getUcSettingsManagerInstance();
		TequilaConfigurationSettings
				.setDynamicThreads(ucsettings.getTequilaPackageSettingsDynamicThreads());
		TequilaConfigurationSettings.setMaxBlockSize(ucsettings.getTequilaPackageSettingsMaxBlocksSize());
		TequilaConfigurationSettings.setMinBlockSize(ucsettings.getTequilaPackageSettingsMinBlocksSize());
		TequilaConfigurationSettings
				.setMonitorInterval(ucsettings.getTequilaPackageSettingsMonitorInterval());
		TequilaConfigurationSettings
				.setReadTimeout(ucsettings.getTequilaPackageSettingsReadTimeOut());
		TequilaConfigurationSettings.setRetryLimit(ucsettings.getTequilaPackageSettingsRetryLimit());
		TequilaConfigurationSettings
				.setRetryWaitTime(ucsettings.getTequilaPackageSettingsRetryWaitTime());
		TequilaConfigurationSettings.setThreadLimit(ucsettings.getTequilaPackageSettingsThreadLimit());
		TequilaConfigurationSettings.setUserID(ucsettings.getTequilaPackageSettingsUserID());
		TequilaConfigurationSettings.setDebugLog(ucsettings.getTequilaPackageSettingsDebugLog());
		TequilaConfigurationSettings.setDebugLevel(ucsettings.getTequilaPackageSettingsDebug());
		
		// The run-time invoke style overrides the configured user ID
		if("MANUAL".equalsIgnoreCase(SdkSettings.getUcSettingsManagerInstance().getRunTimeInvokeStyle()))
		{
			// MANUAL and TVT are compared ignoring case and both set the same fixed ID.
			TequilaConfigurationSettings.setUserID("TVSUMAN");
		}else if("TVT".equalsIgnoreCase(SdkSettings.getUcSettingsManagerInstance().getRunTimeInvokeStyle()))
		{
			TequilaConfigurationSettings.setUserID("TVSUMAN");
		}else if("SCHEDULER".equalsIgnoreCase(SdkSettings.getUcSettingsManagerInstance().getRunTimeInvokeStyle()))
		{
			// SCHEDULER sets a different fixed ID. Any other style, including null
			// (equalsIgnoreCase returns false for null), keeps the ID read from the package
			// settings.
			TequilaConfigurationSettings.setUserID("TVSUAUTO");		
		}

	}
	
	/**
	 * Reports only this instance's server, port, family and signer class, plus the shared
	 * connection type. The connection name and the static tuning values are left out. The labels
	 * are fixed text, not field names.
	 */
	public String toString(){
		StringBuffer sb = new StringBuffer();
		sb.append("\n");
		sb.append("+---------------------------------------------------------+\n");
		sb.append("| Tequila Configuration Settings                          |\n");
		sb.append("+---------------------------------------------------------+\n");
		sb.append("setServerToConnect: ");
		sb.append(this.getTequilaServerName());
		sb.append("\n");
		sb.append("setServerPortToConnect: ");
		// Appends the int port directly, so it prints 0 before any factory has run.
		sb.append(this.getTequilaServerPort());
		sb.append("\n");
		sb.append("setFamiliy: ");
		sb.append(this.getTequilaFamilyName());
		sb.append("\n");
		sb.append("setSecureSignerExt: ");
		sb.append(this.getTequilaSignerClass());
		sb.append("\n");
		sb.append("Connection Type: ");
		// Static value, so both instances print the same connection type.
		sb.append(TequilaConfigurationSettings.getConnectionType());
		sb.append("\n");
		sb.append("-----------------------------------------------------------\n");

		return sb.toString();
	}
	
	/**
	 * @return the connectionType
	 */
	public static int getConnectionType() {
		// Shared by both instances; no factory here assigns it, so it stays 0 until
		// setConnectionType is called.
		return connectionType;
	}

	/**
	 * @param connectionType
	 *            the connectionType to set
	 */
	public static void setConnectionType(int connectionType) {
		TequilaConfigurationSettings.connectionType = connectionType;
	}

	/**
	 * @return the dynamicThreads
	 */
	public static boolean isDynamicThreads() {
		// Reflects the most recent factory call, hello or package.
		return dynamicThreads;
	}

	/**
	 * @param dynamicThreads
	 *            the dynamicThreads to set
	 */
	public static void setDynamicThreads(boolean dynamicThreads) {
		TequilaConfigurationSettings.dynamicThreads = dynamicThreads;
	}

	/**
	 * @return the maxBlockSize
	 */
	public static int getMaxBlockSize() {
		// Last loaded by either factory; nothing here checks it against the minimum block size.
		return maxBlockSize;
	}

	/**
	 * @param maxBlockSize
	 *            the maxBlockSize to set
	 */
	public static void setMaxBlockSize(int maxBlockSize) {
		TequilaConfigurationSettings.maxBlockSize = maxBlockSize;
	}

	/**
	 * @return the minBlockSize
	 */
	public static int getMinBlockSize() {
		// Last loaded by either factory, with no range check against the maximum.
		return minBlockSize;
	}

	/**
	 * @param minBlockSize
	 *            the minBlockSize to set
	 */
	public static void setMinBlockSize(int minBlockSize) {
		TequilaConfigurationSettings.minBlockSize = minBlockSize;
	}

	/**
	 * @return the monitorInterval
	 */
	public static int getMonitorInterval() {
		// Holds the monitor interval from the most recent factory call, unchecked.
		return monitorInterval;
	}

	/**
	 * @param monitorInterval
	 *            the monitorInterval to set
	 */
	public static void setMonitorInterval(int monitorInterval) {
		TequilaConfigurationSettings.monitorInterval = monitorInterval;
	}

	/**
	 * @return the proxyServerName
	 */
	public static String getProxyServerName() {
		return proxyServerName;
	}

	/**
	 * @param proxyServerName
	 *            the proxyServerName to set
	 */
	public static void setProxyServerName(String proxyServerName) {
		TequilaConfigurationSettings.proxyServerName = proxyServerName;
	}

	/**
	 * @return the proxyServerPort
	 */
	public static int getProxyServerPort() {
		return proxyServerPort;
	}

	/**
	 * @param proxyServerPort
	 *            the proxyServerPort to set
	 */
	public static void setProxyServerPort(int proxyServerPort) {
		TequilaConfigurationSettings.proxyServerPort = proxyServerPort;
	}

	/**
	 * @return the proxyUserPasswd
	 */
	public static String getProxyUserPasswd() {
		return proxyUserPasswd;
	}

	/**
	 * @param proxyUserPasswd
	 *            the proxyUserPasswd to set
	 */
	public static void setProxyUserPasswd(String proxyUserPasswd) {
		TequilaConfigurationSettings.proxyUserPasswd = proxyUserPasswd;
	}

	/**
	 * @return the readTimeout
	 */
	public static int getReadTimeout() {
		// Holds the read timeout from the most recent factory call; no unit or range is applied
		// here.
		return readTimeout;
	}

	/**
	 * @param readTimeout
	 *            the readTimeout to set
	 */
	public static void setReadTimeout(int readTimeout) {
		TequilaConfigurationSettings.readTimeout = readTimeout;
	}

	/**
	 * @return the retryLimit
	 */
	public static int getRetryLimit() {
		// Loaded from the most recent factory call and stored as given, including zero or negative
		// values.
		return retryLimit;
	}

	/**
	 * @param retryLimit
	 *            the retryLimit to set
	 */
	public static void setRetryLimit(int retryLimit) {
		TequilaConfigurationSettings.retryLimit = retryLimit;
	}

	/**
	 * @return the retryWaitTime
	 */
	public static int getRetryWaitTime() {
		// Loaded from the most recent factory call and stored without conversion.
		return retryWaitTime;
	}

	/**
	 * @param retryWaitTime
	 *            the retryWaitTime to set
	 */
	public static void setRetryWaitTime(int retryWaitTime) {
		TequilaConfigurationSettings.retryWaitTime = retryWaitTime;
	}

	/**
	 * @return the socksServerName
	 */
	public static String getSocksServerName() {
		return socksServerName;
	}

	/**
	 * @param socksServerName
	 *            the socksServerName to set
	 */
	public static void setSocksServerName(String socksServerName) {
		TequilaConfigurationSettings.socksServerName = socksServerName;
	}

	/**
	 * @return the socksServerPort
	 */
	public static int getSocksServerPort() {
		return socksServerPort;
	}

	/**
	 * @param socksServerPort
	 *            the socksServerPort to set
	 */
	public static void setSocksServerPort(int socksServerPort) {
		TequilaConfigurationSettings.socksServerPort = socksServerPort;
	}

	/**
	 * @return the threadLimit
	 */
	public static int getThreadLimit() {
		// Stored as loaded by the most recent factory call; it is not related to dynamicThreads
		// here.
		return threadLimit;
	}

	/**
	 * @param threadLimit
	 *            the threadLimit to set
	 */
	public static void setThreadLimit(int threadLimit) {
		TequilaConfigurationSettings.threadLimit = threadLimit;
	}

	/**
	 * @return the userID
	 */
	public static String getUserID() {
		// After a package factory call this may be one of the fixed invoke-style IDs rather than
		// the configured value. After a hello call it is the configured hello ID.
		return userID;
	}

	/**
	 * @param userID
	 *            the userID to set
	 */
	public static void setUserID(String userID) {
		TequilaConfigurationSettings.userID = userID;
	}

	public String getFamilyListFileName() {
		return FamilyListFileName;
	}

	public void setFamilyListFileName(String familyListFileName) {
		FamilyListFileName = familyListFileName;

	}

	public String getTequilaFamilyName() {
		return TequilaFamilyName;
	}

	public void setTequilaFamilyName(String tequilaFamilyName) {
		TequilaFamilyName = tequilaFamilyName;
	}

	public String getTequilaServerName() {
		return TequilaServerName;
	}

	public void setTequilaServerName(String tequilaServerName) {
		TequilaServerName = tequilaServerName;
	}

	public int getTequilaServerPort() {
		// Returns the value parsed by the factory that owns this instance, or 0 before one has
		// run.
		return TequilaServerPort;
	}

	public void setTequilaServerPort(int tequilaServerPort) {
		TequilaServerPort = tequilaServerPort;
	}

	/**
	 * @return Returns the tequilaSignerClass.
	 */
	public String getTequilaSignerClass() {
		// Set from the configured signature class setting of the matching connection.
		return TequilaSignerClass;
	}

	/**
	 * @param tequilaSignerClass
	 *            The tequilaSignerClass to set.
	 */
	public void setTequilaSignerClass(String tequilaSignerClass) {
		TequilaSignerClass = tequilaSignerClass;
	}

	public String getTequilaConnectionName() {
		return TequilaConnectionName;
	}

	public void setTequilaConnectionName(String tequilaConnectionName) {
		TequilaConnectionName = tequilaConnectionName;
	}

	/**
	 * @return the debugLevel
	 */
	public static int getDebugLevel() {
		// Loaded from the Debug setting of whichever factory ran last.
		return debugLevel;
	}

	/**
	 * @param debugLevel
	 *            the debugLevel to set
	 */
	public static void setDebugLevel(int debugLevel) {
		TequilaConfigurationSettings.debugLevel = debugLevel;
	}

	/**
	 * @return the debugLog
	 */
	public static String getDebugLog() {
		// Holds the debug log setting of whichever factory ran last.
		return debugLog;
	}

	/**
	 * @param debugLog
	 *            the debugLog to set
	 */
	public static void setDebugLog(String debugLog) {
		TequilaConfigurationSettings.debugLog = debugLog;
	}
}
