/*
 * Loads the mapping XML through the bean factory and flattens it into one HashMap, then answers OS
 * and language lookups from that map. loadXmlFile must run first; before it the map is empty and
 * every getter returns an empty string. OS entries are stored under a MappingOsKey with a
 * MappingOsValue, language entries under a MappingOsLanguageKey with a MappingOsLanguageValue.
 * Each getter builds a fresh key from its arguments and reads one field of the stored value.
 */
package com.ibm.swdagent.mapping;

import com.ibm.swdagent.mapping.beans.MappingInterface;
import com.ibm.swdagent.mapping.beans.MappingInterfaceFactory;
import com.ibm.swdagent.recognition.XMLParserException;

import java.util.HashMap;
import java.util.Map;
import java.util.logging.Logger;

/**
 * MappingParser is responsible for parsing the Mapping xml file.
 * The XML parser uses an internal java hashMap which represent
 * this parsed xml document.
 */
public class MappingParser implements MappingParserInterface{
	MappingInterfaceFactory iMappingInterfaceFactory;
	MappingInterface iMappingInterface;
	/**
	 * Holds both OS and language entries; each getter's cast matches because its key type can only
	 * equal keys stored with the corresponding value type.
	 */
	Map egatherKeys = new HashMap();
	
	/**
	 * Get the OS values stored under the given key.
	 */
	private MappingOsValue getEgatherValues(String egatherkey){
		return (MappingOsValue)egatherKeys.get(egatherkey);
	}

	
	/*
	 * @see com.ibm.swdagent.mapping.MappingParserInterface#loadXmlFile(java.lang.String)
	 */
	public void loadXmlFile(String xmlFileName) throws XMLParserException { 
		// A new factory and document are made on each call, but the map is never cleared, so a
		// second call adds to or overwrites the earlier entries.
		iMappingInterfaceFactory = new MappingInterfaceFactory();
		iMappingInterfaceFactory.setPackageName("com.ibm.swdagent.mapping.beans");
		iMappingInterface = (MappingInterface)iMappingInterfaceFactory.loadDocument(xmlFileName);


		//loading of OS
		for (int i=0; i<iMappingInterface.getOSs().getOSCount();i++){
			// Each OS element becomes a new key; storing one equal to an earlier entry's key
			// replaces that entry's value, so the later element in the document wins.
			MappingOsKey mapposkey = new MappingOsKey();
			//Setting keys OS name and service release
			mapposkey.setEgatherOSName(iMappingInterface.getOSs().getOS(i).getOSeGatherer().getName());	
			mapposkey.setEgatherOSServiceRelease(iMappingInterface.getOSs().getOS(i).getOSeGatherer().getServiceRelease());
			
			//Setting values OSPCDPackSpec and OSQuest
			MappingOsValue mapOsValues = new MappingOsValue(iMappingInterface.getOSs().getOS(i).getOSPCDPackSpec(),iMappingInterface.getOSs().getOS(i).getOSQuest());
			//stores the keys and values
			egatherKeys.put(mapposkey,mapOsValues);
		}

		//loading of languages
		for (int i=0; i < iMappingInterface.getLanguages().getLanguageCount();i++){
			// The TLA is the key, and the value gets StrippedTLA, ModTLA, QuestLang and NLS in
			// that order, so ModTLA becomes the PCD value.
			MappingOsLanguageKey mapposlangkey = new MappingOsLanguageKey();
			//Setting key TLA 
			mapposlangkey.setEgatherOSLanguage(iMappingInterface.getLanguages().getLanguage(i).getTLA());
			// set the OS language values
			MappingOsLanguageValue mapOsLangValues = new MappingOsLanguageValue(iMappingInterface.getLanguages().getLanguage(i).getStrippedTLA(),iMappingInterface.getLanguages().getLanguage(i).getModTLA(),iMappingInterface.getLanguages().getLanguage(i).getQuestLang(),iMappingInterface.getLanguages().getLanguage(i).getNLS());
			//stores the keys and values.
			egatherKeys.put(mapposlangkey,mapOsLangValues);
		}
	}

	/*
	 * @see com.ibm.swdagent.mapping.MappingParserInterface#setLogger(java.util.logging.Logger)
	 */
	public void setLogger(Logger logger) {
	}

	/*
	 * @see com.ibm.swdagent.mapping.MappingParserInterface#getOSLanguagePCD(java.lang.String)
	 */
	public String getOSLanguagePCD(String egatherOsLanguage) {
		String strOsLangPCD = "";
		try {
			MappingOsLanguageKey mapposlangkey = new MappingOsLanguageKey();
			mapposlangkey.setEgatherOSLanguage(egatherOsLanguage);
			// A missing key yields null, the next line then throws NullPointerException, and the
			// catch prints the trace and keeps the empty-string default.
			MappingOsLanguageValue value = (MappingOsLanguageValue)egatherKeys.get(mapposlangkey);
			strOsLangPCD = value.getPcdValue();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return strOsLangPCD;
	}

	/*
	 * @see com.ibm.swdagent.mapping.MappingParserInterface#getOSLanguageQuest(java.lang.String)
	 */
	public String getOSLanguageQuest(String egatherOsLanguage) {
		String strOsLangQuest = "";
		try {
			MappingOsLanguageKey mapposlangkey = new MappingOsLanguageKey();
			mapposlangkey.setEgatherOSLanguage(egatherOsLanguage);
			// Same lookup as getOSLanguagePCD, reading the quest field; an unknown language gives
			// an empty string.
			MappingOsLanguageValue value = (MappingOsLanguageValue)egatherKeys.get(mapposlangkey);
			strOsLangQuest = value.getQuestValue();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return strOsLangQuest;
	}

	/*
	 * @see com.ibm.swdagent.mapping.MappingParserInterface#getOsPCD(java.lang.String, java.lang.String)
	 */
	public String getOsPCD(String egatherOsName, String egatherOsServiceRelease) {
		String strOsPcd = "";
		try {
			MappingOsKey mapposkey = new MappingOsKey();
			mapposkey.setEgatherOSName(egatherOsName);
			mapposkey.setEgatherOSServiceRelease(egatherOsServiceRelease);
			// Name and release must both equal a loaded entry's text exactly; a null argument also
			// ends in an empty string, since hashing the key throws inside the try.
			MappingOsValue value = (MappingOsValue) egatherKeys.get(mapposkey);
			strOsPcd= value.getPcdValue();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return strOsPcd;
	}

	/*
	 * @see com.ibm.swdagent.mapping.MappingParserInterface#getOsQuest(java.lang.String, java.lang.String)
	 */
	public String getOsQuest(String egatherOsName, String egatherOsServiceRelease) {
		String strOsQuest = "";
		try {
			MappingOsKey mapposkey = new MappingOsKey();
			mapposkey.setEgatherOSName(egatherOsName);
			mapposkey.setEgatherOSServiceRelease(egatherOsServiceRelease);
			// Same key as getOsPCD; only the quest field is read.
			MappingOsValue value = (MappingOsValue) egatherKeys.get(mapposkey);
			strOsQuest= value.getQuestValue();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return strOsQuest;
	}

	/* (non-Javadoc)
	 * @see com.ibm.swdagent.mapping.MappingParserInterface#getOSLanguageNLS(java.lang.String)
	 */
	public String getOSLanguageNLS(String egatherOsLanguage) {
		String strOsLangNLS = "";
		try {
			MappingOsLanguageKey mapposlangkey = new MappingOsLanguageKey();
			mapposlangkey.setEgatherOSLanguage(egatherOsLanguage);
			// Same language lookup as the other language getters, reading the NLS field.
			MappingOsLanguageValue value = (MappingOsLanguageValue)egatherKeys.get(mapposlangkey);
			strOsLangNLS = value.getNlsValue();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return strOsLangNLS;
	}
}
