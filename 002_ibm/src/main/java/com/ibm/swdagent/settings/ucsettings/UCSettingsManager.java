package com.ibm.swdagent.settings.ucsettings;

import com.ibm.swdagent.jni.JNITools;
import com.ibm.swdagent.jni.RegistryOpenKeyException;
import com.ibm.swdagent.jni.RegistryQueryValueException;
import com.ibm.swdagent.log.Log;
import com.ibm.swdagent.settings.ElementNamesAndValues;
import com.ibm.swdagent.settings.XmlPropertiesManager;
import com.ibm.swdagent.util.ParseXML;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileWriter;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.charset.StandardCharsets;
import java.security.InvalidParameterException;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.xml.parsers.ParserConfigurationException;

import org.xml.sax.SAXException;

/**
 * This class enables Java user code to access and manage the contents of the
 * UCSettings property XML file programmatically.
 */
public class UCSettingsManager {

	private Logger logger;

	private UCSettingsFactory iUCSettingsFactory;

	private UCSettings iUCSettings;

	private ParseXML xmlParser;

	private static String UCSETTINGSFILENAME;

	private static String UCSCHEMAFILENAME;

	/**
	 * This constructor, when asked to regenerate, restores the ucsettings.xml
	 * and ucsettings.xsd files from the confdef folder and then loads the
	 * ucsettings.xml property file.
	 */
	public UCSettingsManager(boolean regenerate) {

		if (regenerate) {
			String installDir = "";
			try {
				// If the registry read fails, installDir stays "" and the files are resolved
				// relative to the working directory.
				installDir = JNITools.getRegData("HKEY_LOCAL_MACHINE",
						"SOFTWARE\\TVT\\SystemUpdate", "Directory");
			} catch (RegistryOpenKeyException e) {

				e.printStackTrace();
			} catch (RegistryQueryValueException e) {

				e.printStackTrace();
			}
			moveXmlFile(installDir);
			moveXsdFile(installDir);
			try {
				System.out
						.println("we are going to validate the copied content");
				// Validation reads the static file names, so they name the copied files first.
				UCSETTINGSFILENAME = new File(installDir + "conf/ucsettings.xml").toURI().toString();
				UCSCHEMAFILENAME = new File(installDir + "conf/ucsettings.xsd").toURI().toString();
				validateContent();

				System.out.println(UCSETTINGSFILENAME);
				System.out.println(UCSCHEMAFILENAME);
				this.iUCSettings = new UCSettings();
				this.iUCSettingsFactory = new UCSettingsFactory();
				this.iUCSettingsFactory
						.setPackageName("com.ibm.swdagent.settings.ucsettings");
				this.iUCSettings = this.iUCSettingsFactory
						.loadDocument(installDir + "conf/ucsettings.xml");
				this.iUCSettingsFactory
						.setXSDFileName(installDir + "conf/ucsettings.xsd");
				this.iUCSettingsFactory.setEncoding("UTF8");

				this.iUCSettingsFactory.setEncodingTag("UTF-8");
				this.iUCSettingsFactory.save();
				// The logger is set only if every step above succeeds; a failure ends the process.
				this.logger = Log.getDefaultLogger();
				logger.log(Level.INFO,
						"An instance of the UCSettings manager was succesfully created");

			} catch (Exception e) {
				e.printStackTrace();
				System.out
						.println("The system can not be loaded because xml property files are corrupted");
				System.exit(1);
			}

		}

	}

	/**
	 * This is the constructor that loads the ucsettings.xml property file.
	 */
	public UCSettingsManager() throws IOException {

		String installDir = "";
		try {
			installDir = JNITools.getRegData("HKEY_LOCAL_MACHINE",
					"SOFTWARE\\TVT\\SystemUpdate", "Directory");
		} catch (RegistryOpenKeyException e) {

			e.printStackTrace();
		} catch (RegistryQueryValueException e) {

			e.printStackTrace();
		}
		try {
			File f1 = new File(installDir + "conf/ucsettings.xml");
			File f2 = new File(installDir + "conf/ucsettings.xsd");

			// The paths are stored as file URIs in static fields, so every instance shares the
			// most recently loaded location. validateContent relies on these fields.
			UCSETTINGSFILENAME = f1.toURI().toString();
			UCSCHEMAFILENAME = f2.toURI().toString();
			System.out.println(UCSETTINGSFILENAME);
			System.out.println(UCSCHEMAFILENAME);
			this.iUCSettings = new UCSettings();
			this.iUCSettingsFactory = new UCSettingsFactory();
			// Validation runs before the document is loaded, so a file that fails its schema is
			// never parsed into iUCSettings.
			validateContent();
			this.iUCSettingsFactory
					.setPackageName("com.ibm.swdagent.settings.ucsettings");
			this.iUCSettings = this.iUCSettingsFactory
					.loadDocument(installDir + "conf/ucsettings.xml");
			// The schema name and encodings are set after loading but before the first save, so
			// that save writes UTF-8 with a matching encoding tag.
			this.iUCSettingsFactory
					.setXSDFileName(installDir + "conf/ucsettings.xsd");
			this.iUCSettingsFactory.setEncoding("UTF8");

			this.iUCSettingsFactory.setEncodingTag("UTF-8");
			this.iUCSettingsFactory.save();
			// The logger is assigned only after a successful load and save. If an earlier step
			// throws, the exception is turned into an IOException and no instance is returned.
			this.logger = Log.getDefaultLogger();
			logger.log(Level.INFO,
					"An instance of the UCSettings manager was succesfully created");

		} catch (Exception e) {
			e.printStackTrace();
			// Every failure, including validation and load errors, reaches callers as
			// IOException("Corrupted file"). The original cause is only printed.
			throw new IOException("Corrupted file");
		}

	}

	/**
	 * This method move a new copy of the ucsettings.xml file from a backup
	 * location.
	 */
	private void moveXmlFile(String installDir) {
		try

		{
			// If the backup file is missing, FileNotFoundException is caught below and
			// conf/ucsettings.xml is left as it is.
			RandomAccessFile fReaderXml = new RandomAccessFile(
					installDir + "confdef/ucsettings.xml", "r");
			// Deletes any existing copy first so the copy below starts from an empty file.
			File xmlFile = new File(installDir + "conf/ucsettings.xml");
			if (xmlFile.exists()) {
				boolean archivoBorrado = xmlFile.delete();
				if (archivoBorrado) {

					System.out.println("Archivo borrado seguimos con todo");

				}
			}

			FileWriter fw = new FileWriter(xmlFile, StandardCharsets.ISO_8859_1);
			fw.flush();
			// RandomAccessFile.readLine drops line terminators and reads bytes as Latin-1
			// characters, so each line is written back as Latin-1 with a line break: the same bytes.
			String line = fReaderXml.readLine();
			while (line != null) {
				fw.write(line + "\n");
				System.out.println(line);
				line = fReaderXml.readLine();
			}

			// The streams are closed only on the success path. If an IOException occurs during
			// copying, neither is closed.
			fw.close();
			fReaderXml.close();

			System.out.println("Here we finished the xml copy");
		} catch (FileNotFoundException e) {
			System.out.println("We did not find anything");
			e.printStackTrace();

		} catch (IOException e) {

			e.printStackTrace();
		}
	}

	/**
	 * This method move a new copy of the ucsettings.xsd file from a backup
	 * location.
	 */
	private void moveXsdFile(String installDir) {
		try

		{

			// This mirrors moveXmlFile for the schema, with the same deletion, copy and error
			// behaviour.
			RandomAccessFile fReaderXsd = new RandomAccessFile(
					installDir + "confdef/ucsettings.xsd", "r");
			File xsdFile = new File(installDir + "conf/ucsettings.xsd");
			if (xsdFile.exists()) {

				boolean archivoBorrado = xsdFile.delete();
				if (archivoBorrado) {

					System.out.println("Archivo borrado seguimos con todo");

				}
			}

			FileWriter fw = new FileWriter(xsdFile, StandardCharsets.ISO_8859_1);
			fw.flush();
			String line = fReaderXsd.readLine();
			while (line != null) {
				fw.write(line + "\n");
				System.out.println(line);
				line = fReaderXsd.readLine();
			}

			fw.close();
			fReaderXsd.close();

			System.out.println("Here we finished the xml copy");
		} catch (FileNotFoundException e) {
			System.out.println("We did not find anything");
			e.printStackTrace();

		} catch (IOException e) {

			e.printStackTrace();
		}

	}

	/**
	 * This method returns the UC product level
	 * 
	 * @return string of the UC client property "client_level" in the general
	 *         section of ucsettings.xml
	 */
	public String getClientLevel() {

		return this.iUCSettings.getGeneral().getClientLevel();
	}

	/**
	 * This method will update or set the client level of the file
	 * 
	 * @param clientLevel
	 *            Update the UC product level and store it in the property file.
	 */
	public void setClientLevel(String clientLevel) {

		this.iUCSettings.getGeneral().setClientLevel(clientLevel);
		// Each setter saves the whole document right away, so n setter calls mean n full file
		// writes.
		this.iUCSettingsFactory.save();
	}

	/**
	 * This method returns the hello client level
	 * 
	 * @return hello client level in the general section of ucsettings.xml
	 */
	public String getHelloClientLevel() {

		return this.iUCSettings.getGeneral().getHelloClientLevel();
	}

	/**
	 * This method will update or set the hello client level of the file
	 * 
	 * @param hello
	 *            hello client level to store in the property file.
	 */
	public void setHelloClientLevel(String hello) {

		this.iUCSettings.getGeneral().setHelloClientLevel(hello);
		this.iUCSettingsFactory.save();
	}

	/**
	 * Method that returns true is set to YES on the tag ContactQuest
	 * 
	 * @return true if the ContactQuest tag is YES
	 */

	public boolean contactQuest() {
		boolean result = false;

		// This returns true only for an exact, case-sensitive match on "YES". Any other value,
		// including "yes", gives false, and a null element value throws NullPointerException.
		if ((this.iUCSettings.getGeneral().getContactQuest().getElementValue())
				.equals("YES"))
			result = true;

		return result;

	}

	/**
	 * Method that updates the contact quest element to a true or false value
	 * 
	 * @param bol
	 */
	public void setContactQuest(boolean bol) {
		if (bol)
			this.iUCSettings.getGeneral().getContactQuest().updateElementValue(
					ElementNamesAndValues.YES);
		else
			this.iUCSettings.getGeneral().getContactQuest().updateElementValue(
					ElementNamesAndValues.NO);
		this.iUCSettingsFactory.save();
	}

	/**
	 * This method gets the server name of UC AutoSelection.
	 * 
	 * @return server string in the connection section of ucsettings.xml
	 */
	public String getConnectionSelectionServer() {

		return this.iUCSettings.getConnection().getSelectionServer();
	}

	/**
	 * This method sets the server name in the selection server field.
	 * 
	 * @param selectionSever
	 *            where the selection server is located
	 */
	public void setConnectionSelectionServer(String selectionSever) {

		// A null server is ignored, but the document is still saved.
		if (selectionSever != null)
			this.iUCSettings.getConnection().setSelectionServer(selectionSever);
		this.iUCSettingsFactory.save();
	}

	/**
	 * This method returns whether quest is temporarily unavailable.
	 * 
	 * @return true if quest is marked as temporarily unavailable
	 */

	public boolean isQuestTemporarilyUnavailable() {

		boolean result = false;
		if ((this.iUCSettings.getConnection().getQuestTemporarilyUnavailable()
				.getElementValue()).equals(ElementNamesAndValues.YES))
			result = true;
		return result;

	}

	/**
	 * This method retrieves from the ucsettings.xml the amount of time left
	 * until the remote server is available
	 * 
	 * @return retry after time
	 */

	public long getQuestRetryAfter() {
		return this.iUCSettings.getConnection().getQuestRetryAfter();
	}

	/**
	 * This method sets in the ucsettings.xml how much time is left until the
	 * remote server is available
	 * 
	 * @param retryAfter
	 *            retry after time
	 */

	public void setQuestRetryAfter(long retryAfter) {
		this.iUCSettings.getConnection().setQuestRetryAfter(retryAfter);
		this.iUCSettingsFactory.save();
	}

	/**
	 * This method retrieves the time when the server was down
	 * 
	 * @return start time of the unavailability
	 */

	public long getQuestUnavailableStartTime() {
		return this.iUCSettings.getConnection().getQuestUnavailableStartTime();
	}

	/**
	 * This sets in the xml the time when the remote server became unavailable
	 * 
	 * @param startTime
	 *            start time of the unavailability
	 */
	public void setQuestUnavailableStartTime(long startTime) {
		this.iUCSettings.getConnection().setQuestUnavailableStartTime(startTime);
		this.iUCSettingsFactory.save();
	}

	/**
	 * This method marks the quest server as temporarily unavailable or not
	 */

	public void setQuestTemporarilyUnavailable(boolean temporarilyUnavailable) {
		if (temporarilyUnavailable) {
			this.iUCSettings.getConnection().getQuestTemporarilyUnavailable()
					.updateElementValue(ElementNamesAndValues.YES);
		} else {
			this.iUCSettings.getConnection().getQuestTemporarilyUnavailable()
					.updateElementValue(ElementNamesAndValues.NO);
		}
		this.iUCSettingsFactory.save();
	}

	/**
	 * This method returns a string array of the domains
	 * 
	 * @return a string array of domains
	 */

	public String[] getQuestDomains() {

		// The domain count is read again on every loop pass. It must not change between creating
		// the array and filling it.
		String[] returnStrings = new String[this.iUCSettings.getConnection()
				.getDomains().getDomainCount()];

		for (int i = 0; i < this.iUCSettings.getConnection().getDomains()
				.getDomainCount(); i++) {
			returnStrings[i] = this.iUCSettings.getConnection().getDomains()
					.getDomain(i);
		}

		return returnStrings;

	}

	/**
	 * Flag that indicates if it is the first time running the UC. Return true
	 * if it is the first time running
	 * 
	 * @return true if it is the first time running
	 */

	public boolean isFirstTimeRunning() {
		boolean result = false;
		if ((this.iUCSettings.getFirstTime().getFirstTimeRunning()
				.getElementValue()).equals(ElementNamesAndValues.YES))
			result = true;
		return result;
	}

	/**
	 * Flag that indicates if it is the first time running the UC. Set to true
	 * if it is the first time running
	 * 
	 */
	public void setFirstTimeRunning(boolean bol) {
		if (bol) {
			this.iUCSettings.getFirstTime().getFirstTimeRunning()
					.updateElementValue(ElementNamesAndValues.YES);
		} else {
			this.iUCSettings.getFirstTime().getFirstTimeRunning()
					.updateElementValue(ElementNamesAndValues.NO);
		}
		this.iUCSettingsFactory.save();
	}

	/**
	 * This method returns the name of the logger on the ucsettings.xml
	 * property.
	 * 
	 * @return logger name
	 */
	public String getLoggerName() {
		// Logger 0 is assumed to exist. Handler 0 is read as the console handler and handler 1 as
		// the file handler, so reordering them in the XML changes what these getters return.
		return this.iUCSettings.getLog().getLogger(0).getName();
	}

	/**
	 * This method retrieves the logging level of the console handler.
	 * 
	 * @return console logging handler level.
	 */

	public String getConsoleLoggerHandlerLevel() {
		return this.iUCSettings.getLog().getLogger(0).getHandler(0).getLevel();
	}

	/**
	 * This method retrieves the logging level of the file handler.
	 * 
	 * @return file logging handler level.
	 */

	public String getFileLoggerHandlerLevel() {
		return this.iUCSettings.getLog().getLogger(0).getHandler(1).getLevel();
	}

	/**
	 * This method retrieves the logging file name.
	 * 
	 * @return logger file name.
	 */

	public String getFileLoggerName() {
		return this.iUCSettings.getLog().getLogger(0).getHandler(1)
				.getTarget().getFile();
	}

	/**
	 * This method returns the last time the scheduler had a run.
	 * 
	 * @return last scheduler run date.
	 */
	public String getSchedulerLastRunUpdate() {

		return this.iUCSettings.getScheduler().getLastRunDate();
	}

	/**
	 * Sets the last time the scheduler has ran.
	 * 
	 * @param lastRunUpdate
	 *            last scheduler run date.
	 */
	public void setSchedulerLastRunUpdate(String lastRunUpdate) {

		this.iUCSettings.getScheduler().setLastRunDate(lastRunUpdate);
		this.iUCSettingsFactory.save();
	}

	/**
	 * This method gets a Tequila Hello debug mode number
	 * 
	 * @return get the debug mode number
	 */
	public int getTequilaHelloSettingsDebug() {
		return this.iUCSettings.getTequilaHelloSettings().getDebug();
	}

	/**
	 * This method sets a Tequila Hello debug mode number
	 * 
	 * @param num
	 *            Debug mode number
	 */
	public void setTequilaHelloSettingsDebug(int num) {
		this.iUCSettings.getTequilaHelloSettings().setDebug(num);
		this.iUCSettingsFactory.save();
	}

	/**
	 * This method gets tequila Hello Debug LOg
	 * 
	 * @return the Tequila Hello debug log
	 */
	public String getTequilaHelloSettingsDebugLog() {
		return this.iUCSettings.getTequilaHelloSettings().getDebugLog();
	}

	/**
	 * This method sets a Tequila Hello debug log
	 * 
	 * @param debugLog
	 *            debug log
	 */
	public void setTequilaHelloSettingsDebugLog(String debugLog) {
		this.iUCSettings.getTequilaHelloSettings().setDebugLog(debugLog);
		this.iUCSettingsFactory.save();
	}

	/**
	 * This method gets the Tequila Hello thread limit
	 * 
	 * @return thread limit
	 */
	public int getTequilaHelloSettingsThreadLimit() {
		return this.iUCSettings.getTequilaHelloSettings().getThreadLimit();
	}

	/**
	 * This method sets the TequilaHello thread limit
	 * 
	 * @param limit
	 *            thread limit
	 */
	public void setTequilaHelloSettingsThreadLimit(int limit) {
		this.iUCSettings.getTequilaHelloSettings().setThreadLimit(limit);
		this.iUCSettingsFactory.save();
	}

	/**
	 * This method gets the Tequila Hello dynamic threads flag
	 * 
	 * @return whether the threads are dynamic
	 */
	public boolean getTequilaHelloSettingsDynamicThreads() {
		return this.iUCSettings.getTequilaHelloSettings().getDynamicThreads();
	}

	/**
	 * This method sets the dynamic threads.
	 * 
	 * @param bol
	 *            tells whether the threads are dynamic.
	 */
	public void setTequilaHelloSettingsDynamicThreads(boolean bol) {
		this.iUCSettings.getTequilaHelloSettings().setDynamicThreads(bol);
		this.iUCSettingsFactory.save();
	}

	/**
	 * This method gets the Tequila Hello User ID
	 * 
	 * @return the Tequila hello User ID
	 */
	public String getTequilaHelloSettingsUserID() {
		return this.iUCSettings.getTequilaHelloSettings().getUserID();
	}

	/**
	 * This method sets the Tequila Hello User ID
	 * 
	 * @param userId
	 *            User ID name
	 */
	public void setTequilaHelloSettingsUserID(String userId) {
		this.iUCSettings.getTequilaHelloSettings().setUserID(userId);
		this.iUCSettingsFactory.save();
	}

	/**
	 * This method gets the min block size on Tequila Hello
	 * 
	 * @return number of the Tequila Hello min block size
	 */

	public int getTequilaHelloSettingsMinBlocksSize() {
		return this.iUCSettings.getTequilaHelloSettings().getMinBlockSize();
	}

	/**
	 * This method sets the Tequila Hello min block size
	 * 
	 * @param min
	 *            min block size
	 */
	public void setTequilaHelloSettingsMinBlocksSize(int min) {
		this.iUCSettings.getTequilaHelloSettings().setMinBlockSize(min);
		this.iUCSettingsFactory.save();
	}

	/**
	 * This method gets the Tequila Hello Max block size
	 * 
	 * @return the number of the max Tequila block size
	 */
	public int getTequilaHelloSettingsMaxBlocksSize() {
		return this.iUCSettings.getTequilaHelloSettings().getMaxBlockSize();
	}

	/**
	 * This method sets the Tequila Hello max block size
	 * 
	 * @param max
	 *            max block size
	 */
	public void setTequilaHelloSettingsMaxBlocksSize(int max) {
		this.iUCSettings.getTequilaHelloSettings().setMaxBlockSize(max);
		this.iUCSettingsFactory.save();
	}

	/**
	 * This method gets the retry limit on Tequila Hello.
	 * 
	 * @return number of the retry limit
	 */
	public int getTequilaHelloSettingsRetryLimit() {
		return this.iUCSettings.getTequilaHelloSettings().getRetryLimit();
	}

	/**
	 * This method sets the retry limit
	 * 
	 * @param limit
	 *            retry limit
	 */

	public void setTequilaHelloSettingsRetryLimit(int limit) {
		this.iUCSettings.getTequilaHelloSettings().setRetryLimit(limit);
		this.iUCSettingsFactory.save();
	}

	/**
	 * This method retrieves the Tequila Hello retry wait time
	 * 
	 * @return number of retry wait time
	 */
	public int getTequilaHelloSettingsRetryWaitTime() {
		return this.iUCSettings.getTequilaHelloSettings().getRetryWaitTime();
	}

	/**
	 * This method sets an Tequila hello retry wait time
	 * 
	 * @param waitTime
	 *            size of the retry wait time
	 */
	public void setTequilaHelloSettingsRetryWaitTime(int waitTime) {
		this.iUCSettings.getTequilaHelloSettings().setRetryWaitTime(waitTime);
		this.iUCSettingsFactory.save();
	}

	/**
	 * This method gets the Tequila Hello read timeout.
	 * 
	 * @return number of the read time out
	 */
	public int getTequilaHelloSettingsReadTimeOut() {
		return this.iUCSettings.getTequilaHelloSettings().getReadTimeout();
	}

	/**
	 * This method sets a Tequila Hello read time out
	 * 
	 * @param timeOut
	 *            read timeout
	 */
	public void setTequilaHelloSettingsReadTimeOut(int timeOut) {
		this.iUCSettings.getTequilaHelloSettings().setReadTimeout(timeOut);
		this.iUCSettingsFactory.save();
	}

	/**
	 * This method gets the Tequila Hello monitor interval
	 * 
	 * @return number of the Tequila hello monitor interval
	 */
	public int getTequilaHelloSettingsMonitorInterval() {
		return this.iUCSettings.getTequilaHelloSettings().getMonitorInterval();
	}

	/**
	 * This method sets the monitor interval for Tequila Hello
	 * 
	 * @param interval
	 *            monitor interval
	 */
	public void setTequilaHelloSettingsMonitorInterval(int interval) {
		this.iUCSettings.getTequilaHelloSettings().setMonitorInterval(interval);
		this.iUCSettingsFactory.save();
	}

	/**
	 * This method gets the Tequila Hello connection name
	 * 
	 * @return the name of the connection on Tequila Hello
	 */

	public String getTequilaHelloSettingsConnectionName() {
		return this.iUCSettings.getTequilaHelloSettings().getConnectionSetting()
				.getConnectionName();
	}

	/**
	 * This method sets the connection name
	 * 
	 * @param name
	 *            name of the connection name
	 */

	public void setTequilaHelloSettingsConnectionName(String name) {
		this.iUCSettings.getTequilaHelloSettings().getConnectionSetting()
				.setConnectionName(name);
		this.iUCSettingsFactory.save();
	}

	/**
	 * This method gets the Tequila Hello server name
	 * 
	 * @return the Tequila Hello server name
	 */
	public String getTequilaHelloSettingsConnectionServerName() {
		return this.iUCSettings.getTequilaHelloSettings().getConnectionSetting()
				.getServerName();
	}

	/**
	 * This method sets the Tequila hello server name.
	 * 
	 * @param name
	 *            name of the server
	 */
	public void setTequilaHelloSettingsConnectionServerName(String name) {

		this.iUCSettings.getTequilaHelloSettings().getConnectionSetting()
				.setServerName(name);
		this.iUCSettingsFactory.save();
	}

	/**
	 * This method gets the Tequila Hello server port
	 * 
	 * @return Tequila Hello server port number
	 */

	public String getTequilaHelloSettingsConnectionServerPort() {
		return this.iUCSettings.getTequilaHelloSettings().getConnectionSetting()
				.getServerPort();
	}

	/**
	 * This method sets the server port of Tequila Hello
	 * 
	 * @param port
	 *            server port number
	 */
	public void setTequilaHelloSettingsConnectionServerPort(String port) {

		this.iUCSettings.getTequilaHelloSettings().getConnectionSetting()
				.setServerPort(port);
		this.iUCSettingsFactory.save();
	}

	/**
	 * This method gets the Tequila Hello connection family name
	 * 
	 * @return the family name of Tequila Hello
	 */
	public String getTequilaHelloSettingsConnectionFamilyName() {
		return this.iUCSettings.getTequilaHelloSettings().getConnectionSetting()
				.getFamilyName();
	}

	/**
	 * This method sets the Tequila hello connection family name
	 * 
	 * @param name
	 *            family name
	 */
	public void setTequilaHelloSettingsConnectionFamilyName(String name) {
		this.iUCSettings.getTequilaHelloSettings().getConnectionSetting()
				.setFamilyName(name);
		this.iUCSettingsFactory.save();
	}

	/**
	 * This method gets the Connection signature class
	 * 
	 * @return name of the connection signature class
	 */

	public String getTequilaHelloSettingsConnectionSignatureClass() {
		return this.iUCSettings.getTequilaHelloSettings().getConnectionSetting()
				.getSignatureClass();
	}

	/**
	 * This method sets the Connection signature class for Tequila Hello
	 * 
	 * @param signatureClass
	 *            name of the signature class
	 */

	public void setTequilaHelloSettingsConnectionSignatureClass(
			String signatureClass) {
		this.iUCSettings.getTequilaHelloSettings().getConnectionSetting()
				.setSignatureClass(signatureClass);
		this.iUCSettingsFactory.save();
	}

	/**
	 * This method gets a number for the debug mode of Tequila Package
	 * 
	 * @return number of the Tequila Package debug mode
	 */

	public int getTequilaPackageSettingsDebug() {
		return this.iUCSettings.getTequilaPackageSettings().getDebug();
	}

	/**
	 * This method sets a number for the debug mode on Tequila Package
	 * 
	 * @param num
	 *            debug mode
	 */
	public void setTequilaPackageSettingsDebug(int num) {
		this.iUCSettings.getTequilaPackageSettings().setDebug(num);
		this.iUCSettingsFactory.save();
	}

	/**
	 * This method gets the debug log for the Tequila Package
	 * 
	 * @return debug log of Tequila Package
	 */

	public String getTequilaPackageSettingsDebugLog() {
		return this.iUCSettings.getTequilaPackageSettings().getDebugLog();
	}

	/**
	 * This method sets a Tequila Package debug log
	 * 
	 * @param debugLog
	 *            name of the Tequila Package debug log
	 */

	public void setTequilaPackageSettingsDebugLog(String debugLog) {
		this.iUCSettings.getTequilaPackageSettings().setDebugLog(debugLog);
		this.iUCSettingsFactory.save();
	}

	/**
	 * This method gets the Tequila Package thread limit
	 * 
	 * @return thread limit
	 */

	public int getTequilaPackageSettingsThreadLimit() {
		return this.iUCSettings.getTequilaPackageSettings().getThreadLimit();
	}

	/**
	 * This method sets the Tequila Package thread limit
	 * 
	 * @param limit
	 *            of the number of threads
	 */

	public void setTequilaPackageSettingsThreadLimit(int limit) {
		this.iUCSettings.getTequilaPackageSettings().setThreadLimit(limit);
		this.iUCSettingsFactory.save();
	}

	/**
	 * This method gets the Tequila Package dynamic threads flag
	 * 
	 * @return whether the threads are dynamic
	 */
	public boolean getTequilaPackageSettingsDynamicThreads() {
		return this.iUCSettings.getTequilaPackageSettings().getDynamicThreads();
	}

	/**
	 * This method sets the dynamic threads flag of the Tequila Package
	 * 
	 * @param bol
	 *            tells whether the threads are dynamic.
	 */
	public void setTequilaPackageSettingsDynamicThreads(boolean bol) {
		this.iUCSettings.getTequilaPackageSettings().setDynamicThreads(bol);
		this.iUCSettingsFactory.save();
	}

	/**
	 * This method gets the Tequila Package User ID
	 * 
	 * @return the Tequila Package User ID
	 */

	public String getTequilaPackageSettingsUserID() {
		return this.iUCSettings.getTequilaPackageSettings().getUserID();
	}

	/**
	 * This method sets the Tequila Package User ID
	 * 
	 * @param userId
	 *            name of UserId
	 */

	public void setTequilaPackageSettingsUserID(String userId) {
		this.iUCSettings.getTequilaPackageSettings().setUserID(userId);
		this.iUCSettingsFactory.save();
	}

	/**
	 * This method gets the number of the minimum block size on the Tequila
	 * Package.
	 * 
	 * @return the minimum block size
	 */

	public int getTequilaPackageSettingsMinBlocksSize() {
		return this.iUCSettings.getTequilaPackageSettings().getMinBlockSize();
	}

	/**
	 * This method sets the Tequila Package min block size
	 * 
	 * @param min
	 *            min block size
	 */

	public void setTequilaPackageSettingsMinBlocksSize(int min) {
		this.iUCSettings.getTequilaPackageSettings().setMinBlockSize(min);
		this.iUCSettingsFactory.save();
	}

	/**
	 * This method gets the Tequila Package max block size
	 * 
	 * @return number of the max block size
	 */

	public int getTequilaPackageSettingsMaxBlocksSize() {
		return this.iUCSettings.getTequilaPackageSettings().getMaxBlockSize();
	}

	/**
	 * This method sets the max block size of the Tequila Package
	 * 
	 * @param max
	 *            max block size
	 */

	public void setTequilaPackageSettingsMaxBlocksSize(int max) {
		this.iUCSettings.getTequilaPackageSettings().setMaxBlockSize(max);
		this.iUCSettingsFactory.save();
	}

	/**
	 * This method gets the retry limit for Tequila Package
	 * 
	 * @return number of the Package retry limit
	 */
	public int getTequilaPackageSettingsRetryLimit() {
		return this.iUCSettings.getTequilaPackageSettings().getRetryLimit();
	}

	/**
	 * This method sets Tequila Package retry limit
	 * 
	 * @param limit
	 *            retry limit
	 */

	public void setTequilaPackageSettingsRetryLimit(int limit) {
		this.iUCSettings.getTequilaPackageSettings().setRetryLimit(limit);
		this.iUCSettingsFactory.save();
	}

	/**
	 * This method gets the Tequila Package retry wait time
	 * 
	 * @return number of the wait time
	 */

	public int getTequilaPackageSettingsRetryWaitTime() {
		return this.iUCSettings.getTequilaPackageSettings().getRetryWaitTime();
	}

	/**
	 * This method sets an Tequila Package retry wait time
	 * 
	 * @param waitTime
	 *            retry wait time
	 */

	public void setTequilaPackageSettingsRetryWaitTime(int waitTime) {
		this.iUCSettings.getTequilaPackageSettings().setRetryWaitTime(waitTime);
		this.iUCSettingsFactory.save();
	}

	/**
	 * This method gets the Tequila Package read time out
	 * 
	 * @return read timeout
	 */

	public int getTequilaPackageSettingsReadTimeOut() {
		return this.iUCSettings.getTequilaPackageSettings().getReadTimeout();
	}

	/**
	 * This method sets the Tequila Package read timeout
	 * 
	 * @param timeOut
	 *            read timeout
	 */

	public void setTequilaPackageSettingsReadTimeOut(int timeOut) {
		this.iUCSettings.getTequilaPackageSettings().setReadTimeout(timeOut);
		this.iUCSettingsFactory.save();
	}

	/**
	 * This method gets Tequila Package monitor interval
	 * 
	 * @return monitor interval
	 */

	public int getTequilaPackageSettingsMonitorInterval() {
		return this.iUCSettings.getTequilaPackageSettings()
				.getMonitorInterval();
	}

	/**
	 * This method sets the monitor interval for Tequila Package.
	 * 
	 * @param interval
	 *            monitor interval
	 */
	public void setTequilaPackageSettingsMonitorInterval(int interval) {
		this.iUCSettings.getTequilaPackageSettings()
				.setMonitorInterval(interval);
		this.iUCSettingsFactory.save();
	}

	/**
	 * This method gets the connection name of the Tequila Package
	 * 
	 * @return the name of the connection
	 */

	public String getTequilaPackageSettingsConnectionName() {
		return this.iUCSettings.getTequilaPackageSettings()
				.getConnectionSetting().getConnectionName();
	}

	/**
	 * This method sets the connection name of the Tequila Package
	 * 
	 * @param name
	 *            connection name
	 */

	public void setTequilaPackageSettingsConnectionName(String name) {
		this.iUCSettings.getTequilaPackageSettings().getConnectionSetting()
				.setConnectionName(name);
		this.iUCSettingsFactory.save();
	}

	/**
	 * This method gets the connection server name on Tequila Package
	 * 
	 * @return name of the Tequila Package server
	 */

	public String getTequilaPackageSettingsConnectionServerName() {
		return this.iUCSettings.getTequilaPackageSettings()
				.getConnectionSetting().getServerName();
	}

	/**
	 * This method sets the connection server name for the Tequila Package
	 * 
	 * @param name
	 *            name of the server
	 */

	public void setTequilaPackageSettingsConnectionServerName(String name) {

		this.iUCSettings.getTequilaPackageSettings().getConnectionSetting()
				.setServerName(name);
		this.iUCSettingsFactory.save();
	}

	/**
	 * This method gets the server port
	 * 
	 * @return name of the server port
	 */

	public String getTequilaPackageSettingsConnectionServerPort() {
		return this.iUCSettings.getTequilaPackageSettings()
				.getConnectionSetting().getServerPort();
	}

	/**
	 * This method sets the server port name for the Tequila Package
	 * 
	 * @param port
	 *            number of port name
	 */

	public void setTequilaPackageSettingsConnectionServerPort(String port) {

		this.iUCSettings.getTequilaPackageSettings().getConnectionSetting()
				.setServerPort(port);
		this.iUCSettingsFactory.save();
	}

	/**
	 * This method gets the connection server family name of the Tequila Package
	 * 
	 * @return name family name of the server
	 */

	public String getTequilaPackageSettingsConnectionFamilyName() {
		return this.iUCSettings.getTequilaPackageSettings()
				.getConnectionSetting().getFamilyName();
	}

	/**
	 * This method sets the family server name for the Tequila Package
	 * 
	 * @param name
	 *            the family name of the Tequila Package
	 */

	public void setTequilaPackageSettingsConnectionFamilyName(String name) {
		this.iUCSettings.getTequilaPackageSettings().getConnectionSetting()
				.setFamilyName(name);
		this.iUCSettingsFactory.save();
	}

	/**
	 * This method gets signature class name of the Tequila Package
	 * 
	 * @return the name of Tequila Package signature class
	 */

	public String getTequilaPackageSettingsConnectionSignatureClass() {
		return this.iUCSettings.getTequilaPackageSettings()
				.getConnectionSetting().getSignatureClass();
	}

	/**
	 * This method sets the signature class name of the tequila package
	 * 
	 * @param signatureClass
	 *            name of the Tequila Package signature class name
	 */
	public void setTequilaPackageSettingsConnectionSignatureClass(
			String signatureClass) {
		this.iUCSettings.getTequilaPackageSettings().getConnectionSetting()
				.setSignatureClass(signatureClass);
		this.iUCSettingsFactory.save();
	}

	/**
	 * Method that gets the run time invoke style
	 * 
	 * @return the invoke style
	 */
	public String getRunTimeInvokeStyle() {
		return this.iUCSettings.getRunTime().getInvokeStyle().getElementValue();
	}

	/**
	 * Method that updates the invoke style
	 * 
	 * @param invokeStyle
	 */
	public void setRunTimeInvokeStyle(String invokeStyle) {
		// An invalid style is logged and rejected before anything is written, so the document and
		// the file stay unchanged on bad input.
		if (!isValidInvokeStyle(invokeStyle)) {
			logger.log(Level.SEVERE,
					"An invalid Invoke Style was found during ucsettings.xml property");
			throw new InvalidParameterException("The " + invokeStyle
					+ " string is not valid parameter for this method");

		}
		this.iUCSettings.getRunTime().getInvokeStyle().updateElementValue(
				invokeStyle);
		this.iUCSettingsFactory.save();

	}

	/**
	 * Method that validates the input parameter of invoke style
	 * 
	 * @return true if the invoke style is valid
	 */

	private boolean isValidInvokeStyle(String invokeStyle) {
		boolean result = false;
		// A null invokeStyle throws NullPointerException here, before setRunTimeInvokeStyle can
		// log or throw its InvalidParameterException.
		if (invokeStyle.equals(ElementNamesAndValues.MANUAL))
			result = true;
		else if (invokeStyle.equals(ElementNamesAndValues.TVT))
			result = true;
		else if (invokeStyle.equals(ElementNamesAndValues.SCHEDULER))
			result = true;
		return result;
	}

	/**
	 * This method gets all the languages installed and returns the values in a
	 * string object
	 * 
	 * @return array of string objects containing all the languages installed.
	 */

	public String[] getInstalledLanguages() {
		int count = 0;
		// Counts consecutive "Lang" entries from index 0 and stops at the first null, so at most
		// 16 languages are reported and anything after a gap is not counted. For example, entries
		// at 0, 1 and 3 give a count of 2.
		for (int i = 0; i < 16; i++) {
			if ((this.iUCSettings.getRunTime().getLanguagesInstalled()
					.getElementValue("Lang", i)) != null)
				count++;
			else
				break;

		}

		// The array length is the count found above, so a settings file with no "Lang" entries
		// yields an empty array rather than null.
		String[] returnString = new String[count];

		for (int j = 0; j < returnString.length; j++) {

			// Reads the entries again by index; this matches the first loop only because nothing
			// changes the document between the two passes.
			returnString[j] = this.iUCSettings.getRunTime()
					.getLanguagesInstalled().getElementValue("Lang", j);

		}

		return returnString;

	}

	/**
	 * This method updates the ucsettings.xml file with available installed
	 * languages.
	 * 
	 * @param languages
	 *            an array of strings with the installed languages.
	 */
	public void setInstalledLanguages(String[] languages) {
		// The current list is read before any removal. Its length sets how many times the "Lang"
		// element is removed, one removal per entry found.
		String[] installedLanguages = getInstalledLanguages();
		// removes all the previous installed languages
		for (int j = 0; j < installedLanguages.length; j++)
			this.iUCSettings.getRunTime().getLanguagesInstalled()
					.removeElement("Lang");

		// add and updates the list of installed languages
		int stored = 0;
		for (int i = 0; i < languages.length; i++) {
			// An invalid language is logged and skipped, and the valid ones are packed together,
			// as getInstalledLanguages stops at the first gap. For example, {ENGLISH, "xx",
			// SPANISH} stores entries at indexes 0 and 1.
			if (isValidLanguage(languages[i])) {
				this.iUCSettings.getRunTime().getLanguagesInstalled()
						.setElementValue(stored++, "Lang", languages[i]);
			} else {
				logger.severe("The " + languages[i]
						+ " is not a valid language input string");
			}

		}

		// Saves even when every input language was rejected, so calling this with only invalid
		// values leaves the file with no installed languages.
		this.iUCSettingsFactory.save();

	}

	/**
	 * Method that validates a language value
	 * 
	 * @return true if the language is valid
	 */

	private boolean isValidLanguage(String lang) {
		boolean result = false;
		// Each comparison calls equals on lang, so a null language throws NullPointerException
		// here instead of returning false.
		if (lang.equals(ElementNamesAndValues.DANISH))
			result = true;
		else if (lang.equals(ElementNamesAndValues.GERMAN))
			result = true;
		else if (lang.equals(ElementNamesAndValues.DUTCH))
			result = true;
		else if (lang.equals(ElementNamesAndValues.ENGLISH))
			result = true;
		else if (lang.equals(ElementNamesAndValues.FINISH))
			result = true;
		else if (lang.equals(ElementNamesAndValues.FRENCH))
			result = true;
		else if (lang.equals(ElementNamesAndValues.ITALIAN))
			result = true;
		else if (lang.equals(ElementNamesAndValues.JAPANESE))
			result = true;
		else if (lang.equals(ElementNamesAndValues.KOREAN))
			result = true;
		else if (lang.equals(ElementNamesAndValues.NORWEGIAN))
			result = true;
		else if (lang.equals(ElementNamesAndValues.PORTUGUESE))
			result = true;
		else if (lang.equals(ElementNamesAndValues.SIMPLIFIED_CHINESE))
			result = true;
		else if (lang.equals(ElementNamesAndValues.SPANISH))
			result = true;
		else if (lang.equals(ElementNamesAndValues.SWEDISH))
			result = true;
		else if (lang.equals(ElementNamesAndValues.TRADITIONAL_CHINESE))
			result = true;
		return result;
	}

	/**
	 * This method retrieves the SC installation directory
	 */
	public String getInstalledDir() {
		return this.iUCSettings.getRunTime().getSCInstallDir();

	}

	/**
	 * This method sets in the ucsettings.xml the SC installation directory.
	 * 
	 * @param installDir
	 *            installation directory
	 */

	public void setInstallDir(String installDir) {

		// The value is written only when the old element was removed. If removal fails, the old
		// directory stays in place and the file is still saved unchanged. setQOS, setQOSLang,
		// setNLSOS and setNLSOSLang follow the same remove-then-set rule.
		if (this.iUCSettings.getRunTime().removeSCInstallDir()) {
			this.iUCSettings.getRunTime().setSCInstallDir(installDir);
		} else {
			logger.severe("SC install dir could not be set");
		}
		this.iUCSettingsFactory.save();

	}

	/**
	 * This method retrieves the active language on the xml.
	 * 
	 * @return active language
	 */
	public String getActiveLanguage() {
		return this.iUCSettings.getRunTime().getActiveLanguage()
				.getElementValue();
	}

	/**
	 * This method sets the active language on the ucsettings.xml file.
	 * 
	 * @param activeLang
	 *            active language that was selected
	 */
	public void setActiveLanguage(String activeLang) {
		// An invalid language is only logged, not thrown. The save below still runs, so the file
		// is rewritten with the previous active language.
		if (!(isValidLanguage(activeLang)))
			logger.severe("The language could not be set, the language is not valid");
		else {
			this.iUCSettings.getRunTime().getActiveLanguage().updateElementValue(
					activeLang);
		}
		this.iUCSettingsFactory.save();
	}

	/**
	 * This method retrieves the qos value.
	 * 
	 * @return qos value
	 */
	public String getQOS() {
		return this.iUCSettings.getRunTime().getQOS();
	}

	/**
	 * this method sets in the ucsettings.xml an input value for the qos value
	 * 
	 * @param qos
	 *            qos value
	 */
	public void setQOS(String qos) {

		if (this.iUCSettings.getRunTime().removeQOS()) {
			this.iUCSettings.getRunTime().setQOS(qos);
		} else {
			logger.severe("The qos value could not be deleted from the xml file");
		}

		this.iUCSettingsFactory.save();
	}

	/**
	 * This method retrieves the qos language
	 * 
	 * @return qos language
	 */

	public String getQOSLang() {
		return this.iUCSettings.getRunTime().getQOSLang();
	}

	/**
	 * This method sets the qos language
	 * 
	 * @param qosLang
	 *            qos language
	 */
	public void setQOSLang(String qosLang) {

		if (this.iUCSettings.getRunTime().removeQOSLang()) {
			this.iUCSettings.getRunTime().setQOSLang(qosLang);
		} else {
			logger.severe("The qoslang value could not be deleted from the xml file");
		}
		this.iUCSettingsFactory.save();

	}

	/**
	 * This method returns the nlsos string.
	 */

	public String getNLSOS() {
		return this.iUCSettings.getRunTime().getNLSOS();
	}

	/**
	 * This method sets the nlsos string.
	 */
	public void setNLSOS(String nlsos) {

		if (this.iUCSettings.getRunTime().removeNLSOS()) {
			this.iUCSettings.getRunTime().setNLSOS(nlsos);
		} else {
			logger.severe("The nlsos value could not be deleted from the xml file");
		}
		this.iUCSettingsFactory.save();

	}

	/**
	 * This method returns the nlsos language
	 * 
	 * @return nlsos language
	 */
	public String getNLSOSLang() {
		return this.iUCSettings.getRunTime().getNLSOSLang();
	}

	/**
	 * This method sets the nlsos language value
	 * 
	 * @param lang
	 *            language on the nlsos
	 */
	public void setNLSOSLang(String lang) {
		if (this.iUCSettings.getRunTime().removeNLSOSLang()) {
			this.iUCSettings.getRunTime().setNLSOSLang(lang);
		} else {
			logger.severe("The nlsoslang value could not be deleted from the xml file");
		}
		this.iUCSettingsFactory.save();
	}

	/*
	 * Gets the valid time span of deferred packages.
	 */
	public int getValidTimeStamp() {
		return this.iUCSettings.getDeferredPackages().getValid_TimeSpan();
	}

	/*
	 * Sets the valid time span of deferred packages; values below 1 are
	 * rejected.
	 */
	public void setValidTimeStamp(int validTimeStamp) {
		// Zero and negative spans are rejected before the document is touched. The smallest
		// accepted value is 1.
		if (validTimeStamp < 1) {
			logger
					.log(Level.SEVERE,
							"An invalid Time Stamp was found during ucsettings.xml property");
			throw new InvalidParameterException(
					"The "
							+ validTimeStamp
							+ " string is not valid parameter for this method");

		}
		this.iUCSettings.getDeferredPackages().setValid_TimeSpan(
				validTimeStamp);
		this.iUCSettingsFactory.save();

	}

	/**
	 * Method that validates the ucsettings.xml file against its schema.
	 */

	public void validateContent() throws java.lang.Exception {

		try {
			// Reads the static file URIs, which each constructor sets to the files it loads.
			this.xmlParser = new ParseXML(UCSETTINGSFILENAME, UCSCHEMAFILENAME);
		} catch (SAXException saxoEx) {
			// SAX errors are rethrown as a plain Exception carrying only the message text, so
			// callers cannot catch SAXException by type.
			throw new java.lang.Exception(saxoEx.toString());
		} catch (ParserConfigurationException parseEx) {
			parseEx.printStackTrace();
			throw parseEx;
		} catch (IOException ioEx) {
			ioEx.printStackTrace();
			throw ioEx;
		}

	}

	public static void main(String args[]) {
		// Sample entry point. It replaces the installed languages with two values and saves the
		// change to the settings file.
		UCSettingsManager settings = XmlPropertiesManager
				.getUCSettingsManager();
		String[] langs = settings.getInstalledLanguages();
		for (int i = 0; i < langs.length; i++)
			System.out.println("lang -> " + langs[i]);
		String[] newLangs = new String[2];
		newLangs[0] = ElementNamesAndValues.FINISH;
		newLangs[1] = ElementNamesAndValues.SIMPLIFIED_CHINESE;
		settings.setInstalledLanguages(newLangs);
		System.out.println("Nothing Done");
	}
}
