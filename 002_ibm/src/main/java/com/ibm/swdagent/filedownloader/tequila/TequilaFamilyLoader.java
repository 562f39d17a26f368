package com.ibm.swdagent.filedownloader.tequila;

import com.ibm.swdagent.sdk.SdkSettings;
import com.ibm.swdagent.settings.ucsettings.UCSettingsManager;
import com.ibm.swdagent.util.Tools;
import com.ibm.tequila.api.TQfamily;
import com.ibm.tequila.api.TQfamilyList;

/**
 * Class for loading Tequila Families of Recognition Agent and the Package Agent
 * 
 */
public class TequilaFamilyLoader {

	private static TQfamilyList familyList = new TQfamilyList(Tools.getApplicationInstallDir() + "/testFam.pro"); 
	
	/**
	 * Accessor method to obtain the familyList class variable
	 *
	 * @return the familyList
	 */
	public static TQfamilyList getFamilyList() {
		return familyList;
	}
	
	/**
	 * Gets the recognition family.
	 * 
	 * @return the recognition family
	 */
	public static synchronized TQfamily getRecognitionFamily(){
		UCSettingsManager ucsettings = SdkSettings.getUcSettingsManagerInstance(); 
		// Every lookup rebuilds and saves the family list before it reads from it.
		TQfamily family = getFamilyName(ucsettings.getTequilaHelloSettingsConnectionFamilyName());
		return family;
	}

	/**
	 * Gets the package family.
	 * 
	 * @return the package family
	 */
	public static synchronized TQfamily getPackageFamily(){
		UCSettingsManager ucsettings = SdkSettings.getUcSettingsManagerInstance(); 
		return getFamilyName(ucsettings.getTequilaPackageSettingsConnectionFamilyName());
	}

	/**
	 * Gets the Family specified by the familyName parameter
	 * 
	 * @param familyName -- The name of the Family to return
	 * 
	 * @return The TQfamily object of the specified family
	 */
	private static TQfamily getFamilyName(String familyName){
		// This replaces the shared list that getFamilyList returns, so a reference obtained
		// earlier goes stale after any lookup.
		familyList = new TQfamilyList(Tools.getApplicationInstallDir() + "/testFam.pro"); 
		familyList.setDefaultFamilyDir("\\serverworkfolder");
	    String server = "http://localhost:7618";
	    familyList.setDefaultServerURL(server);
	    // The defaults are written to the file before the lookup, so each call rewrites it on
	    // disk. The synchronized callers keep these writes from overlapping.
	    familyList.save();	
	    TQfamily family = familyList.getFamily(familyName);
		return family;
	}
}
