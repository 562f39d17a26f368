package com.ibm.swdagent.mapping;

import com.ibm.swdagent.recognition.CommonParserInterface;

/**
 * Mapping lookup methods this package provides.
 *
 */
public interface MappingParserInterface extends CommonParserInterface {

	/**
	 * Accepts  eGathere OS Language key and returns PCD Language
	 *  
	 * @param egatherOsLanguage eGatherer Language 
	 * @return PCD Language 
	 */
	String getOSLanguagePCD(String egatherOsLanguage);

	/**
	 * Accepts  eGathere OS Language key and returns quest Language
	 *  
	 * @param egatherOsLanguage eGatherer Language 
	 * @return quest Language 
	 */
	String getOSLanguageQuest(String egatherOsLanguage);

	/**
	 * @param egatherOsName eGatherer Operating Sytem name
	 * @param egatherOSServiceRelease eGatherer Service Release
	 * @return PCD OS string 
	 */
	String getOsPCD(String egatherOsName, String egatherOSServiceRelease);

	/**
	 * @param egatherOsName eGatherer Operating Sytem name
	 * @param egatherOSServiceRelease eGatherer Service Release
	 * @return Quest OS string 
	 */
	String getOsQuest(String egatherOsName, String egatherOSServiceRelease);

	
	/**
	 * Accepts  eGathere OS Language key and returns NLS Language
	 *  
	 * @param egatherOsLanguage eGatherer Language 
	 * @return NLS Language 
	 */
	String getOSLanguageNLS(String egatherOsLanguage);


}
