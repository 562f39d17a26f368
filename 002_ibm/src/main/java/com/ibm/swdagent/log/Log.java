/*
 * Hands out java.util.logging loggers under a fixed set of names. The static block loads settings
 * and, if they exist, sets every named logger to FINEST. They all share one XML FileHandler under
 * the install's logs folder, and the general logger also gets a ConsoleHandler. getLogger rejects
 * unknown names and, when no settings were loaded, returns one standard logger that writes to a
 * default file. configLog and getLogger call each other, and the isLoggerConfigured flag, which is
 * set first, is what stops that recursion.
 */
package com.ibm.swdagent.log;

import com.ibm.swdagent.settings.XmlPropertiesManager;
import com.ibm.swdagent.settings.ucsettings.UCSettingsManager;
import com.ibm.swdagent.util.Tools;

import java.io.IOException;
import java.util.logging.ConsoleHandler;
import java.util.logging.FileHandler;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.logging.XMLFormatter;

public class Log {

	public static final String GENERAL_LOGGER = "GENERAL_LOGGER";	
	public static final String GUI_LOGGER = "GUI_LOGGER";
	public static final String HELP_CENTER_LOGGER = "HELP_CENTER_LOGGER";
	public static final String TEQUILA_LOGGER = "TEQUILA_LOGGER";
	public static final String GUR_LOGGER = "GUR_LOGGER";
	public static final String ENGINE_LOGGER = "ENGINE_LOGGER";
	public static final String DOWNLOAD_PROCESS_LOGGER = "DOWNLOAD_PROCESS_LOGGER";
	public static final String DATABASE_LOGGER = "DATABASE_LOGGER";
	public static final String TASK_LOGGER = "TASK_LOGGER";
	public static final String STANDARD_LOGGER = "STANDARD_LOGGER";

	private static final String SEVERE = "SEVERE";
	private static final String WARNING = "WARNING";
	private static final String INFO = "INFO";
	private static final String CONFIG = "CONFIG";
	private static final String FINE = "FINE";
	private static final String FINER = "FINER";
	private static final String FINEST = "FINEST";
	
	private static UCSettingsManager thisSettings;
	
	private static final String DEFAULT_LOG_FILE_NAME = "tvsu_log_default.xml";
	
	private static boolean isLoggerConfigured = false;
	
	
	static {
		// Assigned before configLog runs because getLogger, which configLog calls, reads
		// thisSettings; if it were null there, every call would return the standard logger.
		thisSettings = XmlPropertiesManager.getUCSettingsManager();
		if (thisSettings != null)
			configLog(thisSettings);	
	}
	
	/**
	 * A FileHandler is made and added only while the logger has no handler, so each record is
	 * written once. Failures are only printed, and the logger is then returned with no file
	 * handler.
	 */
	public static Logger getStandardLogger() {
		Logger standardLog = Logger.getLogger(STANDARD_LOGGER);
		if (standardLog.getHandlers().length > 0) {
			return standardLog;
		}
		Handler file;
		try {
			// Uses the fixed default file name, not a settings value, so this logger works with no
			// settings loaded.
			file = new FileHandler(new StringBuffer().append(Tools.getApplicationInstallDir()).append("logs/").append(Log.DEFAULT_LOG_FILE_NAME).toString());
			
			file.setLevel(Log.getLogLevel(FINEST));
			file.setFormatter(new XMLFormatter());
			standardLog.addHandler(file);
		} catch (SecurityException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	
		return standardLog;
	}
	
	public static Logger getDefaultLogger() {
		return getLogger(GENERAL_LOGGER);
	}
	
	public static Logger getLogger(String loggerName) {
		// STANDARD_LOGGER is not in this list, so asking getLogger for it throws; it is reached
		// only through getStandardLogger.
		boolean correctLog =loggerName.equals(Log.GENERAL_LOGGER) || 
		loggerName.equals(Log.GUI_LOGGER) ||
		loggerName.equals(Log.HELP_CENTER_LOGGER) ||
		loggerName.equals(Log.TEQUILA_LOGGER) ||
		loggerName.equals(Log.GUR_LOGGER) ||
		loggerName.equals(Log.ENGINE_LOGGER) ||
		loggerName.equals(Log.DOWNLOAD_PROCESS_LOGGER) ||
		loggerName.equals(Log.DATABASE_LOGGER) ||
		loggerName.equals(Log.TASK_LOGGER);

		if(!correctLog) {
			throw new IllegalArgumentException(new StringBuffer().append("Illegal logger name: ").append(loggerName).toString());
		}

		// With no settings, every valid name gets the same standard logger, so all categories
		// share its single file.
		if (thisSettings == null) {
			System.out.println("We are suppose to return stadard logger here");
			return Log.getStandardLogger();
		}
		
		// Inside configLog the flag is already true, so this check keeps the nested getLogger
		// calls from recursing.
		if (!isLoggerConfigured)
			configLog(thisSettings);


		return Logger.getLogger(loggerName);
	}
		
	private static void configLog(UCSettingsManager settings) {
		// Must be set before the getLogger calls below; otherwise each of them would call
		// configLog again and recurse without end.
		isLoggerConfigured = true;
		Handler file;
		
		try {
			// These calls re-enter getLogger while the flag is true, so each returns
			// Logger.getLogger(name) directly.
			Logger logger = getDefaultLogger();
			Logger guiLogger = getLogger(GUI_LOGGER);
			Logger helpCenterLogger = getLogger(HELP_CENTER_LOGGER);
			Logger tequilaLogger = getLogger(TEQUILA_LOGGER);
			Logger gurLogger = getLogger(GUR_LOGGER);
			Logger engineLogger = getLogger(ENGINE_LOGGER);
			Logger downloadProcessLogger = getLogger(DOWNLOAD_PROCESS_LOGGER);
			Logger databaseLogger = getLogger(DATABASE_LOGGER);
			Logger taskLogger = getLogger(TASK_LOGGER);
			
			logger.setLevel(Level.FINEST);		
			guiLogger.setLevel(Level.FINEST);
			helpCenterLogger.setLevel(Level.FINEST);
			tequilaLogger.setLevel(Level.FINEST);
			gurLogger.setLevel(Level.FINEST);
			engineLogger.setLevel(Level.FINEST);
			downloadProcessLogger.setLevel(Level.FINEST);
			databaseLogger.setLevel(Level.FINEST);
			taskLogger.setLevel(Level.FINEST);
			
			// The install dir is joined directly to "logs/" with no separator added here, and the
			// file name comes from settings.
			file = new FileHandler(new StringBuffer().append(Tools.getApplicationInstallDir()).append("logs/").append(settings.getFileLoggerName()).toString());

			// The loggers pass everything from FINEST up, so this handler level from settings
			// decides what reaches the file.
			file.setLevel(Log.getLogLevel(settings.getFileLoggerHandlerLevel()));
			file.setFormatter(new XMLFormatter());
			// One handler instance is shared by all nine loggers, so every category writes into
			// the same file.
			logger.addHandler(file);
			guiLogger.addHandler(file);
			helpCenterLogger.addHandler(file);
			tequilaLogger.addHandler(file);
			gurLogger.addHandler(file);
			engineLogger.addHandler(file);
			downloadProcessLogger.addHandler(file);
			databaseLogger.addHandler(file);
			taskLogger.addHandler(file);
			
			ConsoleHandler console = new ConsoleHandler();
			console.setLevel(Log.getLogLevel(settings.getConsoleLoggerHandlerLevel()));
			// Only the general logger gets the console handler; the other categories reach the
			// console only through handlers on parent loggers.
			logger.addHandler(console);

		} catch (IOException e) {
			// The flag is already true, so this call does not recurse. The record goes to whatever
			// handlers the general logger has by then, plus those it inherits from parent loggers.
			getDefaultLogger().log(Level.SEVERE, "Couldn't config file logger", e);
		} 		
	}

	private static Level getLogLevel(String logLevelString) {
		boolean validLogLevelString = 
			logLevelString.equals(SEVERE) || 
			logLevelString.equals(WARNING) ||
			logLevelString.equals(INFO) ||
			logLevelString.equals(CONFIG) ||
			logLevelString.equals(FINE) ||
			logLevelString.equals(FINER) ||
			logLevelString.equals(FINEST); 
		
		// Matching above is exact and case-sensitive, so "fine" throws here, and a null name
		// throws NullPointerException at the first equals.
		if(!validLogLevelString) {
			throw new IllegalArgumentException(new StringBuffer().append("Invalid log level name: ").append(logLevelString).toString());
		}

		Level logLevel = Level.CONFIG ;
		
		if (SEVERE.equalsIgnoreCase(logLevelString)) {
			logLevel = Level.SEVERE;
		} else if (WARNING.equalsIgnoreCase(logLevelString)) {
			logLevel = Level.WARNING;
		} else if (INFO.equalsIgnoreCase(logLevelString)) {
			logLevel = Level.INFO;
		} else if (CONFIG.equalsIgnoreCase(logLevelString)) {
			logLevel = Level.CONFIG;
		} else if (FINE.equalsIgnoreCase(logLevelString)) {
			logLevel = Level.FINE;
		} else if (FINER.equalsIgnoreCase(logLevelString)) {
			logLevel = Level.FINER;
		} else if (FINEST.equalsIgnoreCase(logLevelString)) {
			logLevel = Level.FINEST;
		}
		
		return logLevel;
	}
	
	/**
	 * Logs through the GUI logger and then the general logger; with settings loaded, only the
	 * general record can reach the console handler.
	 */
	public static void main(String[] args) {
		Logger logger = Log.getLogger(Log.GUI_LOGGER);
		logger.log(Level.SEVERE, "Testing log");
		logger.log(Level.WARNING, "Warning Message");
		logger.log(Level.INFO, "INFO message");
		Logger otherLogger = Log.getDefaultLogger();
		otherLogger.log(Level.SEVERE, "General log");
	}
}
