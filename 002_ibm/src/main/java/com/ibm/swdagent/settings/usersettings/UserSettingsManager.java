package com.ibm.swdagent.settings.usersettings;

import com.ibm.swdagent.beans.SchedulerSettings;
import com.ibm.swdagent.gui.util.Messages;
import com.ibm.swdagent.log.Log;
import com.ibm.swdagent.settings.ElementNamesAndValues;
import com.ibm.swdagent.settings.XmlPropertiesManager;
import com.ibm.swdagent.util.ParseXML;
import com.ibm.swdagent.util.Tools;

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
 * Loads the user settings XML through the factory, checks it against its schema, and writes every
 * change straight back to disk, since almost every setter ends with a save.
 */
public class UserSettingsManager 
{
	private UserSettingsFactory iUserSettingsFactory;
	private UserSettings iUserSettings;
	private Logger logger = Log.getDefaultLogger();
	@SuppressWarnings("unused")
	private ParseXML xmlParser;
	/**
	 * Static but set by each constructor call, so the latest instance decides which files
	 * validateContent checks.
	 */
	private static String USERSETTINGSFILENAME;
	private static String USERSCHEMAFILENAME;
	
	public UserSettingsManager ()
	{
		
		String installDir = Tools.getApplicationInstallDir();
		try
		{
			// These paths are built by plain concatenation with a slash, so the install
			// directory must already end with a separator.
			File f1 = new java.io.File(installDir + "conf/usersettings.xml");
			File f2 = new java.io.File(installDir + "conf/usersettings.xsd");
			// ParseXML receives URI strings here, while the factory below gets plain file paths.
			USERSETTINGSFILENAME=f1.toURI().toString();
			USERSCHEMAFILENAME=f2.toURI().toString();
			System.out.println(USERSETTINGSFILENAME);
			System.out.println(USERSCHEMAFILENAME);
			iUserSettings = new UserSettings();
			iUserSettingsFactory = new UserSettingsFactory();
			// Validation comes before loadDocument, so a file that breaks the schema goes to the
			// recovery branch instead of being loaded.
			this.validateContent();
			iUserSettingsFactory.setPackageName("com.ibm.swdagent.settings.usersettings");
			iUserSettings = iUserSettingsFactory.loadDocument(installDir+"conf/usersettings.xml");
			iUserSettingsFactory.setXSDFileName(installDir+"conf/usersettings.xsd");
			iUserSettingsFactory.setEncoding("UTF8");
			iUserSettingsFactory.setEncodingTag("UTF-8");
			// The file is saved right after loading, so the encoding set just above is written out
			// even if nothing changed.
			iUserSettingsFactory.save();
			logger.log(Level.INFO,"An instance of the UCSettings manager was succesfully created");
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
			logger.log(Level.SEVERE,"The usersettings.xml property file was not found or corrupted, we are moving from default folder");
			// A reply of 1 ends the process; any other reply replaces both files with the default
			// copies.
			if(Messages.showMessage("ThinkVantage System Update", XmlPropertiesManager.getNlsMessage(), Messages.QUESTION)==1)
			{
				logger.severe("The user selected not to replace the properties, the system will exit");	
				System.exit(1);
			}
			else
			{
				this.moveXmlFile(installDir);
				this.moveXsdFile(installDir);
				try
				{
					System.out.println("we are going to validate the copied content");
					// If the copied files also fail here, the process ends.
					this.validateContent();	
					File f1 = new java.io.File(installDir + "conf/usersettings.xml");
					File f2 = new java.io.File(installDir + "conf/usersettings.xsd");
					USERSETTINGSFILENAME=f1.toURI().toString();
					USERSCHEMAFILENAME=f2.toURI().toString();
					System.out.println(USERSETTINGSFILENAME);
					System.out.println(USERSCHEMAFILENAME);
					iUserSettings = new UserSettings();
					iUserSettingsFactory = new UserSettingsFactory();
					iUserSettingsFactory.setPackageName("com.ibm.swdagent.settings.usersettings");
					iUserSettings = iUserSettingsFactory.loadDocument(installDir+"conf/usersettings.xml");
					iUserSettingsFactory.setXSDFileName(installDir+"conf/usersettings.xsd");
					iUserSettingsFactory.setEncoding("UTF8");
					iUserSettingsFactory.setEncodingTag("UTF-8");
					iUserSettingsFactory.save();  
					// The logger is fetched again here, although it was set when the field was
					// initialised.
					logger = Log.getDefaultLogger();
					logger.log(Level.INFO,"An instance of the UserSettings manager was succesfully created");
					
				}
				catch(Exception e)
				{
					e.printStackTrace();
					System.out.println("The system can not be loaded because xml property files are corrupted");
					System.exit(1);
				}
		
			}
		}
		
	}
	/**
	 * Replaces conf/usersettings.xml with the copy in confdef, both under the install
	 * directory.
	 */
	private void moveXmlFile(String installDir)
	{
		try {
			// A missing default copy is caught below before the current file is touched.
			RandomAccessFile fReaderXml = new RandomAccessFile(installDir + "confdef/usersettings.xml","r");
			File xmlFile = new File(installDir + "conf/usersettings.xml");
			if(xmlFile.exists())
			{
				// If the delete fails, the FileWriter below still truncates and overwrites the
				// file.
				if(xmlFile.delete())
				{
					System.out.println("Archivo borrado seguimos con todo");
				}
				
			}
			// Once this writer exists, the old file is gone, so a failure while reading leaves a
			// partial file.
			FileWriter fw = new FileWriter(xmlFile, StandardCharsets.ISO_8859_1);
			fw.flush();
			String line = fReaderXml.readLine();
			while (line!=null)
			{
				
				// readLine drops the line end and reads bytes as Latin-1 characters, so each line is
				// written back as Latin-1 with a line end: the same bytes.
				fw.write(line + "\n");
				System.out.println(line);
				line = fReaderXml.readLine();
			}
			fw.close();
			System.out.println("Here we finished the xml copy");
		} 
		catch (FileNotFoundException e){
			System.out.println("We did not find anything");
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		
	}
	/**
	 * Same copy as moveXmlFile, for the schema file.
	 */
	private void moveXsdFile(String installDir)
	{
		try {
			RandomAccessFile fReaderXsd = new RandomAccessFile(installDir + "confdef/usersettings.xsd","r");
			File xsdFile = new File(installDir + "conf/usersettings.xsd");
			if(xsdFile.exists())
			{
				if(xsdFile.delete())
				{
					System.out.println("Archivo borrado seguimos con todo");
				}
				
			}
			FileWriter fw = new FileWriter(xsdFile, StandardCharsets.ISO_8859_1);
			fw.flush();
			String line = fReaderXsd.readLine();
			while (line!=null)
			{
				
				fw.write(line + "\n");
				System.out.println(line);
				line = fReaderXsd.readLine();
			}
			fw.close();
			System.out.println("Here we finished the xml copy");
		} 
		catch (FileNotFoundException e){
			System.out.println("We did not find anything");
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		
	}
	/**
	 * @return The string representation of the current language
	 */
	public String getLanguage()
	{
		
		// Returns the stored value as it is; only setLanguage checks it against the list of known
		// languages.
		return iUserSettings.getGeneral().getLanguage().getElementValue();
	}
	/**
	 * @param language the new language to be set; an invalid one falls back to English
	 */
	public void setLanguage(String language)
	{
		
		// An unknown language does not throw: English is stored and saved instead.
		if(!isValidLanguage(language))
		{
			logger.log(Level.SEVERE,"An invalid language was found during usersettings.xml property EN language will set as default");
			
			iUserSettings.getGeneral().getLanguage().updateElementValue(ElementNamesAndValues.ENGLISH);
		}
		else
		{
			iUserSettings.getGeneral().getLanguage().updateElementValue(language);
		}
		iUserSettingsFactory.save();
	}
	/**
	 * Validates the language chosen by the user 
	 * @param language The language selected by the user
	 * @return true if the language is valid otherwise false
	 */
	private boolean isValidLanguage(String language)
	{
		// The match is exact and case sensitive, and a null language throws a
		// NullPointerException.
		if (!language.equals(ElementNamesAndValues.ENGLISH)&&
			!language.equals(ElementNamesAndValues.FRENCH)&&
			!language.equals(ElementNamesAndValues.GERMAN)&&
			!language.equals(ElementNamesAndValues.ITALIAN)&&
			!language.equals(ElementNamesAndValues.SPANISH)&&
			!language.equals(ElementNamesAndValues.DANISH)&&
			!language.equals(ElementNamesAndValues.DUTCH)&&
	        !language.equals(ElementNamesAndValues.FINISH)&&
	        !language.equals(ElementNamesAndValues.NORWEGIAN)&&
	        !language.equals(ElementNamesAndValues.SWEDISH)&&
	        !language.equals(ElementNamesAndValues.PORTUGUESE)&&
	        !language.equals(ElementNamesAndValues.JAPANESE)&&
	        !language.equals(ElementNamesAndValues.KOREAN)&&
	        !language.equals(ElementNamesAndValues.SIMPLIFIED_CHINESE)&&
	        !language.equals(ElementNamesAndValues.TRADITIONAL_CHINESE)
			)
		{
			return false;
		}
		return true;
	}
	/**
	 * 
	 * @return The string representation of the Communication Port
	 */
	public String getCommunicationPort()
	{
		return iUserSettings.getGeneral().getCommunicationPort().getElementValue();
	}
	/**
	 * @param port the new Communication port number selected by the user, from 0 to 65535
	 */
	public void setCommunicationPort(int port)
	{
		// Accepts the full unsigned 16-bit range, with 0 allowed.
		if(port < 0 || port > 65535)
		{
			logger.log(Level.SEVERE,"An invalid port number was found during usersettings.xml property");
			throw new InvalidParameterException ("The especified port number is not a valid parameter for this method");
		}
	
		iUserSettings.getGeneral().getCommunicationPort().updateElementValue(port);
		iUserSettingsFactory.save();
	}
	/**Checks the flag DisplayInformationScreen to see if the information screen will be displayed
	 * @return true When the information screen has to be displayed otherwise false
	 */
	public boolean displayInformationScreen()
	{
		// The match is case sensitive, so any value other than exactly YES counts as false.
		if (iUserSettings.getGeneral().getDisplayInformationScreen().getElementValue().equals(ElementNamesAndValues.YES))
		{
			return true;
		}
		else
		return false;
	}
	public void setDisplayInformationScreen(boolean b)
	{
		if(b)
		{
			iUserSettings.getGeneral().getDisplayInformationScreen().updateElementValue(ElementNamesAndValues.YES);
		}
		else
		{
			iUserSettings.getGeneral().getDisplayInformationScreen().updateElementValue(ElementNamesAndValues.NO);
		}
		iUserSettingsFactory.save();
		
	}
	/**Checks the flag DisplayLicenseNotice to see if the license notice will be displayed
	 * @return true When the license agreement has to be displayed otherwise false
	 */
	public boolean displayLicenseNotice()
	{
		if (iUserSettings.getGeneral().getDisplayLicenseNotice().getElementValue().equals(ElementNamesAndValues.YES))
		{
			return true;
		}
		else
		return false;
	}
	public void setDisplayLicenseNotice(boolean b)
	{
		if(b)
		{
			iUserSettings.getGeneral().getDisplayLicenseNotice().updateElementValue(ElementNamesAndValues.YES);
		}
		else
		{
			iUserSettings.getGeneral().getDisplayLicenseNotice().updateElementValue(ElementNamesAndValues.NO);
		}
		iUserSettingsFactory.save();
		
	}
	/**Checks the flag DisplayLicenseNoticeCS to see if that license notice will be displayed
	 * @return true When the license agreement has to be displayed otherwise false
	 */
	public boolean displayLicenseNoticeCS()
	{
		if (iUserSettings.getGeneral().getDisplayLicenseNoticeCS().getElementValue().equals(ElementNamesAndValues.YES))
		{
			return true;
		}
		else
		return false;
	}
	public void setDisplayLicenseNoticeCS(boolean b)
	{
		if(b)
		{
			iUserSettings.getGeneral().getDisplayLicenseNoticeCS().updateElementValue(ElementNamesAndValues.YES);
		}
		else
		{
			iUserSettings.getGeneral().getDisplayLicenseNoticeCS().updateElementValue(ElementNamesAndValues.NO);
		}
		iUserSettingsFactory.save();
		
	}
	
	/**
	 * @return The repository mode, either Support Center or Local
	 */
	public String getRepositoryMode()
	{
		return iUserSettings.getGeneral().getRepositoryMode();
	}
	/**
	 * @param mode The repository mode: Support Center or Local
	 */
	public void setRepositoryMode(String mode)
	{
		if(!isValidRepositoryMode(mode))
		{
			
			logger.log(Level.SEVERE,"An invalid Repository mode was found during ucsettings.xml property");
			throw new InvalidParameterException ("The "+mode+" string is not valid parameter for this method");
		}
		iUserSettings.getGeneral().setRepositoryMode(mode);
		iUserSettingsFactory.save();
	}
	/**
	 * @param mode the string to be verified in order to determine whether it is a valid phrase or not
	 * @return true If the mode string corresponds to either SupportCenter or Local otherwise false
	 */
	 public boolean isValidRepositoryMode(String mode)
    {
    	if (!mode.equals(ElementNamesAndValues.LOCAL)&&
    		!mode.equals(ElementNamesAndValues.SUPPORTCENTER)
        	)
    	{
    		return false;
    	}
    	return true;
    }
   
    /**
     * @return The local repository location
     */
    public String getLocalRepositoryLocation()
    {
    	return iUserSettings.getGeneral().getLocalRepositoryLocation();
    }
    /**
     * @param location The new local repository location set by the user
     */
    public void setLocalRepositoryLocation(String location)
    {
    	if(location!=null)
    	{
        	// The new location is written only after the old one is removed; a null location
        	// changes nothing but the file is still saved.
        	if(iUserSettings.getGeneral().removeLocalRepositoryLocation())
        	{
        		iUserSettings.getGeneral().setLocalRepositoryLocation(location);
        	}
    	}
    	iUserSettingsFactory.save();
    }
    /**
     * @return The connection type: direct, socks, proxy, from browser or auto proxy
     */
    public String getActiveConnectionType()
    {
    	return iUserSettings.getConnection().getElementValue("ActiveConnectionType");
    }
    /**
     * @param type the new type chosen by the user
     */
    public void setActiveConnectionType(String type)
    {
    	if(!this.isValidConnectionType(type))
    	{
			logger.log(Level.SEVERE,"An invalid Active connection type was found during usersettings.xml property");
			throw new InvalidParameterException ("The "+type+" string is not valid parameter for this method");
    	}
    	iUserSettings.getConnection().setElementValue("ActiveConnectionType", type);
    	iUserSettingsFactory.save();
    }
    /**
     * @param type The connection type to be verified in order to determine whether it is a valid phrase or not
     * @return true If the type string is one of direct, socks, proxy, from browser or auto proxy, otherwise false
     */
    private boolean isValidConnectionType(String type)
    {
    	// The match is exact and case sensitive, and a null type throws a NullPointerException.
    	if (!type.equals(ElementNamesAndValues.DIRECT)&&
    		!type.equals(ElementNamesAndValues.SOCKS)&&
    		!type.equals(ElementNamesAndValues.PROXY)&&
    		!type.equals(ElementNamesAndValues.FROMBROWSER)&&
    		!type.equals(ElementNamesAndValues.AUTOPROXY)
        	)
    	{
    		return false;
    	}
    	return true;
    }
   
    /**
     * @return the user name to be used in case of proxy connection
     */
    public String getProxyUser()
    {
    	return iUserSettings.getConnection().getProxy().getUser();
    }
	/**
	 * @param user the new user name to be used in proxy connection
	 */
	public void setProxyUser(String user)
    {
		// If removing the old user fails, the new one is not set, an error is logged and the
		// unchanged settings are saved anyway.
		if( iUserSettings.getConnection().getProxy().removeUser())
    	{
			iUserSettings.getConnection().getProxy().setUser(user);
    	}
   		else
   		{
   			logger.severe("The proxy user property could not be set");	
   		}
		iUserSettingsFactory.save();
    }
	/**
	 * @return the user password to be used while  proxy connection
	 */
	public String getProxyPassword()
	{   
	    return iUserSettings.getConnection().getProxy().getPassword();
	}
	/**
	 * @param pass the new password to be used in proxy connection
	 */
	public void setProxyPassword(String pass)
    {
		// Same remove-then-set rule as setProxyUser, so a failed remove keeps the old password.
		if( iUserSettings.getConnection().getProxy().removePassword())
    	{
			iUserSettings.getConnection().getProxy().setPassword(pass);
    	}
   		else
   		{
   			logger.severe("The proxy password property could not be set");	
   		}
		iUserSettingsFactory.save();
    }
	
	//////////////////////////////////////SOCKS////////////////////////////////////////////
	public String getSocksUser()
    {
    	return iUserSettings.getConnection().getSocks().getUser();
    }
	/**
	 * @param user the new user name to be used in socks connection
	 */
	public void setSocksUser(String user)
    {
		// Same remove-then-set rule as the proxy user.
		if( iUserSettings.getConnection().getSocks().removeUser())
    	{
			iUserSettings.getConnection().getSocks().setUser(user);
    	}
   		else
   		{
   			logger.severe("The socks user property could not be set");	
   		}
		iUserSettingsFactory.save();
    }
	/**
	 * @return the user password to be used while socks connection
	 */
	public String getSocksPassword()
	{   
	    return iUserSettings.getConnection().getSocks().getPassword();
	}
	/**
	 * @param pass the new password to be used in socks connection
	 */
	public void setSocksPassword(String pass)
    {
		// Same remove-then-set rule as the proxy password.
		if( iUserSettings.getConnection().getSocks().removePassword())
    	{
			iUserSettings.getConnection().getSocks().setPassword(pass);
    	}
   		else
   		{
   			logger.severe("The socks password property could not be set");	
   		}
		iUserSettingsFactory.save();
    }
	///////////////////////////////////Accessibility////////////////////////////////////////////////////
	/**
	 * @return true if the accessibility RunSvdk flag is set, false otherwise
	 */
	public boolean isSvkRunning() { 
		if (iUserSettings.getAccessibility().getRunSvdk().getElementValue().equals(ElementNamesAndValues.YES))
			return true;
		else
	    	return false;
	}

	public void setSvkRunning(boolean bol) {
		if (bol) {
			iUserSettings.getAccessibility().getRunSvdk().updateElementValue(ElementNamesAndValues.YES);
		}
		else {
			iUserSettings.getAccessibility().getRunSvdk().updateElementValue(ElementNamesAndValues.NO);
		}
		iUserSettingsFactory.save();
	}
	////////////////////////////////////Scheduler/////////////////////////////////////////////////////
	/**
	 * @return true is the scheduler is enabled for checking scheduled jobs, false otherwise
	 */
	public boolean isSchedulerAbilityEnabled() { 
		if (iUserSettings.getScheduler().getSchedulerAbility().getElementValue().equals(ElementNamesAndValues.YES))
			return true;
		else
	    	return false;
	}

	public void setSchedulerAbility(boolean bol) {
		if (bol) {
			iUserSettings.getScheduler().getSchedulerAbility().updateElementValue(ElementNamesAndValues.YES);
		}
		else {
			iUserSettings.getScheduler().getSchedulerAbility().updateElementValue(ElementNamesAndValues.NO);
		}
		iUserSettingsFactory.save();
	}
	
	public boolean isSchedulerLock() {
		// Unlike the other flags, this one ignores case, so "yes" also counts as locked.
		if (iUserSettings.getScheduler().getSchedulerLock().getElementValue().equalsIgnoreCase(ElementNamesAndValues.YES))
			return true;
		else
	    	return false;
	}

	/**
	 * Updates the lock flag without saving the settings file.
	 */
	public void setSchedulerLock(boolean bol) {
		// No save here: the lock changes only in memory until another setter calls save.
		if (bol) {
			iUserSettings.getScheduler().getSchedulerLock().updateElementValue(ElementNamesAndValues.YES);
		}
		else {
			iUserSettings.getScheduler().getSchedulerLock().updateElementValue(ElementNamesAndValues.NO);
		}
	}
	
	
	public String getSchedulerInterval()
    {
    	return iUserSettings.getScheduler().getInterval();
    }
	public void setSchedulerInterval(String interval)
	{
		if(!isValidInterval(interval))
    	{
			logger.log(Level.SEVERE,"An invalid Interval was found during usersettings.xml property");
			throw new InvalidParameterException ("The "+interval+" string is not valid parameter for this method");
    	}
    	iUserSettings.getScheduler().setInterval(interval);
    	iUserSettingsFactory.save();
	}
	private boolean isValidInterval(String interval)
	{
		// The match is exact, and a null interval throws a NullPointerException.
		if (!interval.equals(ElementNamesAndValues.WEEKLY)&&
    		!interval.equals(ElementNamesAndValues.MONTHLY)&&
    		!interval.equals(ElementNamesAndValues.NEVER)
        	)
    	{
    		return false;
    	}
    	return true;
	}
	/**
	 * @return The scheduler frequency
	 */
	public int getSchedulerFrequency()
	{
		return iUserSettings.getScheduler().getFrequency();
	}
	/**
	 * @param frequency the frequency to be set by the user, from 0 to 65532
	 */
	public void setSchedulerFrequency(int frequency)
	{
		// The upper limit here is 65532, not 65535 as for the port.
		if(frequency < 0 || frequency > 65532)
		{
			logger.log(Level.SEVERE,"An invalid Frequency was found during usersettings.xml property");
			throw new InvalidParameterException ("The "+frequency+" string is not valid parameter for this method");
		}
		iUserSettings.getScheduler().setFrequency(frequency);
		iUserSettingsFactory.save();
	}
	/**
	 * @return The time at which the verification will take place.
	 */
	public String getSchedulerRunAt()
	{
		return iUserSettings.getScheduler().getRunAt();
	}
	/**
	 * @param runAt the new time at which the verification
	 * is going to take place
	 */
	public void setSchedulerRunAt(String runAt)
	{
		
	    // The run time is stored without any check.
	    iUserSettings.getScheduler().setRunAt(runAt);
		iUserSettingsFactory.save();
	}
	/**
	 * @return The searchMode in which the verification will take place: all, critical or recommended
	 */
	public String getSchedulerSearchMode()
	{
		return iUserSettings.getScheduler().getSearchMode();
	}
	/**
	 * @param searchMode The searchMode in which the verification will take place: all, critical or recommended
	 */
	public void setSchedulerSearchMode(String searchMode)
	{
		if(!isValidSearchMode(searchMode))
		{
			logger.log(Level.SEVERE,"An invalid Search Mode was found during usersettings.xml property");
			throw new InvalidParameterException ("The "+searchMode+" string is not valid parameter for this method");
		}
		iUserSettings.getScheduler().setSearchMode(searchMode);
		iUserSettingsFactory.save();
	}
	private boolean isValidSearchMode(String searchMode)
	{
		if (!searchMode.equals(ElementNamesAndValues.ALL)&&
	    		!searchMode.equals(ElementNamesAndValues.CRITICAL)&&
	    		!searchMode.equals(ElementNamesAndValues.RECOMMENDED)
	        	)
	    	{
	    		return false;
	    	}
	    	return true;
		
		
	}
	/**
	 * @return The notify options of the scheduler
	 */
	public String getSchedulerNotifyOptions()
	{
		return iUserSettings.getScheduler().getNotifyOptions();
	}
	/**
	 * @param notifyOptins The new notify options of the scheduler
	 */
	public void setSchedulerNotifyOptions(String  notifyOptins)
	{
		// The notify options are stored without any check.
		iUserSettings.getScheduler().setNotifyOptions(notifyOptins);
		iUserSettingsFactory.save();
	}
	
	/**
	 * @return all the scheduler settings gathered in one bean
	 */
	public SchedulerSettings getSchedulerSettings()
	{
		SchedulerSettings ss= new SchedulerSettings();
		ss.setEnableAutomaticUpdate(isSchedulerAbilityEnabled());
		ss.setFrequency(getSchedulerFrequency());
		ss.setInterval(getSchedulerInterval());
		ss.setNotifyOptions(getSchedulerNotifyOptions());
		ss.setRunAt(getSchedulerRunAt());
		ss.setSearchUpdateType(getSchedulerSearchMode());
		
		return ss;
	}
	/**
	 * @param ss the scheduler settings to be stored
	 */
	public void setSchedulerSettings(SchedulerSettings ss)
	{
		// Each setter saves on its own, so an invalid interval or search mode throws after the
		// earlier fields are already on disk.
		setSchedulerAbility(ss.getEnableAutomaticUpdate());
		setSchedulerFrequency(ss.getFrequency());
		setSchedulerInterval(ss.getInterval());
		setSchedulerNotifyOptions(ss.getNotifyOptions());
		setSchedulerRunAt(ss.getRunAt());
		setSchedulerSearchMode(ss.getSearchUpdateType());
	}

	/**
	 * Verifies the content of the usersettings XML file against its .xsd schema
	 * and throws an exception to indicate that the xml is not valid.
	 */
	public void validateContent() throws Exception
	{
	
		try
		{
			// Building the parser is what validates the file; the parser object is kept but never
			// read.
			xmlParser=new ParseXML(USERSETTINGSFILENAME,USERSCHEMAFILENAME);
		}
		catch (SAXException e)
		{
			// The SAX error is rewrapped as a plain Exception carrying only its text, and the
			// original stack trace is lost.
			throw new java.lang.Exception(e.toString());
		}
		catch (ParserConfigurationException e)
		{
			e.printStackTrace();
			throw e;
		} 
		catch (IOException e) 
		{
			e.printStackTrace();
			throw e;
		}
	}
	

	
	public static void main(String[] args) 
	{
		UserSettingsManager settings = new UserSettingsManager();
		System.out.println("Asked value -> " + settings.displayLicenseNotice());
		settings.setDisplayLicenseNotice(false);
		System.out.println("Nothing Done");
	}
	


}
