/*
 * Chooses the interface language and loads the matching string tables and license notice. The
 * constructor first records which supported language folders exist under resources/translated. It
 * then settles a default language from the OS language and the product's DefaultLanguage value.
 * Finally it resolves resource paths through calculateLanguage, which picks the active language
 * and writes it back to the UC settings. The installed list, active language and user language
 * live in the shared settings managers; any loading failure shows an error dialog and ends the
 * process.
 */
package com.ibm.swdagent.nls;

import com.ibm.swdagent.gui.util.Messages;
import com.ibm.swdagent.jni.JNITools;
import com.ibm.swdagent.log.Log;
import com.ibm.swdagent.mapping.MappingParser;
import com.ibm.swdagent.settings.XmlPropertiesManager;
import com.ibm.swdagent.settings.ucsettings.UCSettingsManager;
import com.ibm.swdagent.settings.usersettings.UserSettingsManager;
import com.ibm.swdagent.util.Tools;

import java.io.File;
import java.io.IOException;
import java.util.Vector;
import java.util.logging.Level;
import java.util.logging.Logger;

public class StringRepository 
{
	private static final String EN = "EN";
	private static final String FR = "FR";
	private static final String IT = "IT";
	private static final String DE = "DE";
	private static final String ES = "ES";
	private static final String NO = "NO";
	private static final String SV = "SV";
	private static final String FI = "FI";
	private static final String DA = "DA";
	private static final String NL = "NL";
	private static final String PT = "PT";
	private static final String JP = "JP";
	private static final String KO = "KO";
	private static final String CHS = "CHS";
	private static final String CHT = "CHT";
	
	/**
	 * Only folders whose names match one of these codes, ignoring case, are counted as installed.
	 */
	private static String[] supportedLanguages = { EN, FR, IT, DE, ES, NO, SV, FI, DA, NL, PT, JP, KO, CHS, CHT };
	/**
	 * Stays EN until setDefaultLanguage replaces it; calculateLanguage falls back to it when the
	 * active language is missing or not installed.
	 */
	private static String defaultLanguage = EN;

	/**
	 * Assigned only in the constructor, and the static helpers below log through it.
	 */
	private static Logger logger;
	
	private ResourceStringParser strings = null;
	private String licenseNoticeString = null;
	
	private static UCSettingsManager ucsettings = XmlPropertiesManager.getUCSettingsManager();
	private static UserSettingsManager usersettings = XmlPropertiesManager.getUserSettingsManager();

	public StringRepository()
	{
		logger = Log.getLogger("GENERAL_LOGGER");
		
		// Order matters: isInstalled, used by setDefaultLanguage, reads the installed list stored
		// here, and calculateLanguage falls back to the default set next.
		setInstalledLanguages();
		setDefaultLanguage();
		
		File translatedResourcesFolder = getTranslatedResourcesFolder();
		// Calls getTranslatedResourcesFolder a second time, which reruns calculateLanguage; the
		// first call stored an installed active language, so this call resolves the same folder.
		File translatedResourcesFile = new File(getTranslatedResourcesFolder(), "TranslatedResources.rpo");
		File noTranslatedResourcesFile = new File(getNoTranslatedResourcesFolder(), "NoTranslatedResources.rpo");
		File licenseNoticeFile = new File(translatedResourcesFolder, "LicenseNotice.txt");

		try
		{
			// A missing table file is turned into an IOException so it reaches the same handler as
			// parse errors; a missing license file fails when its FileReader opens it.
			if ((!(translatedResourcesFile.exists())) || (!(noTranslatedResourcesFile.exists()))) 
			{
				throw (new IOException());
			}
			
			this.strings = new ResourceStringParser( translatedResourcesFile.getCanonicalPath(), noTranslatedResourcesFile.getCanonicalPath());
			
			SubstitutionStringParser licenseParser = new SubstitutionStringParser( licenseNoticeFile.getCanonicalPath(), noTranslatedResourcesFile.getCanonicalPath());
			this.licenseNoticeString = licenseParser.getProcessedString();
			
		}
		catch (Exception e)
		{
			logger.log(Level.SEVERE, "Unable to load string resources", e);
			// Any exception, runtime ones included, ends the process with status 0 after the
			// dialog.
			Messages.showMessage("ThinkVantage System Update", "System Update has detected a serious problem while loading language files and can not continue. Please contact the Support Center.", Messages.ERROR);
			System.exit(0);
		}
	}
	
	private static File getTranslatedResourcesFolder()
	{
		// For an active language FR this gives <install dir>/resources/translated/FR/strings.
		File nlsFolder = new File(Tools.getApplicationInstallDir(), new StringBuffer().append("resources/translated/").append(calculateLanguage()).append("/strings").toString());

		return nlsFolder;
	}
	
	private static File getNoTranslatedResourcesFolder()
	{
		File ntrf = new File(Tools.getApplicationInstallDir(), "resources/noTranslated/strings");
		return ntrf;
	}
	
	public static File getTranslatedHelpFile()
	{
		// The path is built from the current language only; whether the file exists is not checked
		// here.
		File nlsFolder = new File(Tools.getApplicationInstallDir(), new StringBuffer().append("resources/translated/").append(calculateLanguage()).append("/help/SystemUpdateHelp.chm").toString());

		return nlsFolder;
	}
	
	private static boolean isInstalled(String language)
	{
		int chkLanguage = 0;
		boolean is = false;
		String[] lan = getInstalledLanguages();
		logger.log(Level.INFO, new StringBuffer().append("isInstalled Laguage Received:\n").append(language).toString() );
		for (int i = 0; i < lan.length; i++) {
			// The match ignores case, so "fr" counts for an installed "FR"; one match is enough to
			// return true.
			if(language.equalsIgnoreCase(lan[i]))
				chkLanguage++;
		}
		
		if(chkLanguage != 0)
			is = true;
		logger.log(Level.INFO, new StringBuffer().append("isInstalled return:\n").append(is).toString() );
		return is;
	}

	private static void setDefaultLanguage()
	{
		//Language Conversion
		MappingParser mapparser = new MappingParser();

	    try
	    {
	    	logger.log(Level.INFO, new StringBuffer().append("ActiveLanguage Obtained from CurrentUserInfo.PROPERTIES:\n").append(Tools.getCurrentUserProperty("HKEY_CURRENT_USER\\Control Panel\\International\\sLanguage")).toString() );
	    	mapparser.loadXmlFile(new StringBuffer().append(Tools.getApplicationInstallDir()).append("/session/system/SSClientCommon/MappingInterface.xml").toString());
	    	// The OS language is upper-cased and then mapped through MappingInterface.xml to the
	    	// code stored as the active language.
	    	String language = Tools.getCurrentUserProperty("HKEY_CURRENT_USER\\Control Panel\\International\\sLanguage").toUpperCase();
	    	
	    	language = mapparser.getOSLanguageNLS(language);

	    	ucsettings.setActiveLanguage(language);
	    	logger.log(Level.INFO, new StringBuffer().append("ActiveLanguage has been set as:\n").append(ucsettings.getActiveLanguage()).toString() );
	    	//Get DefaultLanguage
	    	language = Tools.getProductRegistryValue("DefaultLanguage").toUpperCase();
		    
	    	usersettings.setLanguage(language);
		    logger.log(Level.INFO, new StringBuffer().append("Default Language has been set as:\n").append(usersettings.getLanguage()).toString() );
		    
		} catch (Exception e) {
			// A failure anywhere above is only logged, and the fallback below still runs on
			// whatever language the user settings hold.
			logger.log(Level.INFO,"Exception Catch: ", e );
	    }
	    // The full code is kept when it is installed; otherwise only the first two letters are
	    // tried, falling back to EN. A null language from the settings falls back to EN.
	    defaultLanguage = usersettings.getLanguage();
	    if((defaultLanguage != null) && (!isInstalled(defaultLanguage)) && (defaultLanguage.length() > 2))
	    	defaultLanguage = defaultLanguage.substring(0,2);
		// Example: "PTB" not installed is cut to "PT", kept if PT is installed, otherwise replaced
		// by EN.
		if((defaultLanguage == null) || (!isInstalled(defaultLanguage)))
			defaultLanguage = EN;
    }

	private static String[] getInstalledLanguages()
	{
		return ucsettings.getInstalledLanguages();
	}
	
	private static void setInstalledLanguages()
	{
		
		File nlsFolder = new File(Tools.getApplicationInstallDir(), "resources/translated/");
		
		// Without the translated folder no language can be found, so the process ends here.
		if (!nlsFolder.exists()) 
		{
			Messages.showMessage("ThinkVantage System Update", "System Update has detected a serious problem while loading language files and can not continue. Please contact the Support Center.", Messages.ERROR);
			System.exit(0);
		}
		
		Vector languagesvector = new Vector();
		
		// Example: folders en, fr and tmp give EN and FR; tmp matches no supported code and is
		// dropped.
		for(int i = 0; i < nlsFolder.list().length; i++)
		{ 
			for(int j = 0; j < supportedLanguages.length; j++)
			{
				if(nlsFolder.list()[i].compareToIgnoreCase(supportedLanguages[j]) == 0)
					languagesvector.add(nlsFolder.list()[i]);
			}
		}

		int size = languagesvector.toArray().length;
		
		String[] languages = new String[size];
		for(int i = 0; i < size; i++)
			languages[i] = ((String)languagesvector.toArray()[i]).toUpperCase();
		
		// No matching folder means no usable language, which also ends the process.
		if(languages.length == 0)
		{
			Messages.showMessage("ThinkVantage System Update", "System Update has detected a serious problem while loading language files and can not continue. Please contact the Support Center.", Messages.ERROR);
			System.exit(0);
		}
		
		ucsettings.setInstalledLanguages(languages);
		
	}

	private static String calculateLanguage()
	{
		String language = "";
		try
		{
			//se esta obteniendo la info desde el XML
			language = ucsettings.getActiveLanguage();
            // The registry sLanguage value is used only when no active language has been stored.
            if(language == null)
            	language = JNITools.getRegData("HKEY_CURRENT_USER", "Control Panel\\International", "sLanguage");
			logger.log(Level.INFO, new StringBuffer().append("OS Language Obtained:\n").append(language).toString() );
		} catch (Exception e) {
			// If reading settings throws, language stays "", which isInstalled rejects, so the
			// default language is used.
			logger.log(Level.INFO, "Exception Catch: ", e );
	    }
		logger.log(Level.INFO, new StringBuffer().append("Language After been procces:\n").append(language).toString() );
		
		if ((language == null) || !(isInstalled(language))) 
			language = defaultLanguage;

		//normalize the language
		ucsettings.setActiveLanguage(language);
		logger.log(Level.INFO, new StringBuffer().append("Language Out:\n").append(language).toString() );
		return language;
	}

	public ResourceStringParser getStrings()
	{
		return this.strings;
	}
	
	public String getLicenseNoticeString()
	{
		return this.licenseNoticeString;
	}
	
	
/*Debug Area*/
    public static void main(String[] args)
    {
    }
}
