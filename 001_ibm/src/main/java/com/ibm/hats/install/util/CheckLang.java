/*
 * Reads the language code of the JVM's default locale and maps it to a five-character
 * language_country string and a three-letter code, which callers read through the getters. Any
 * unrecognized language falls back to the English pair. langStr keeps the raw two-letter language,
 * except for pt_BR and zh_TW, where it becomes the full language_country string. All three fields
 * stay null until execute runs.
 */
package com.ibm.hats.install.util;

import com.installshield.wizard.WizardAction;
import com.installshield.wizard.WizardBeanEvent;
import com.installshield.wizard.WizardBuilderSupport;

import java.util.Locale;

/**
 * This class sets the 5 character language country string based on the current
 * locale of the system the InstallShield package is being run on.
 */
public class CheckLang extends WizardAction {

	private static final String copyright = "(C) Copyright IBM Corp. 2003. ";
	/**
	 * After execute this always holds one of the eleven language_country strings below, never
	 * null.
	 */
	private String langCountryStr = null;

	
	/**
	 * Raw language from the default locale, or the full language_country string for the Portuguese
	 * and traditional Chinese cases.
	 */
	private String langStr = null;
	
	// Language Settings
	private String prtLangStr = null;
	
	private String source = "com.ibm.hats.install.util.CheckLang";

	public String getLangCountryStr() {
		return langCountryStr;
	}

	public void setLangCountryStr(String langCountryStr) {
		this.langCountryStr = langCountryStr;
	}

	public String getLangStr() {
		return langStr;
	}

	public void setLangStr(String langStr) {
		this.langStr = langStr;
	}

	public String getPrtLangStr() {
		return prtLangStr;
	}

	public void setPrtLangStr(String prtLangStr) {
		this.prtLangStr = prtLangStr;
	}

	public void build(WizardBuilderSupport support) {
		super.build(support);
	}

	public void execute(WizardBeanEvent event) {
		String jlang;
		logEvent(this, "dbg", "Enter execute method");
		// Only the language part picks the branch; the country is read only for Chinese.
		jlang = Locale.getDefault().getLanguage();
		logEvent(this, "dbg", "Locale.getDefault().getLanguage = " + jlang);
		// Set before the mapping, so an unsupported language such as "nl" keeps langStr "nl" while
		// the other two fields fall back to en_US and enu.
		this.langStr = jlang;
		if (jlang.equals("en")) {
			langCountryStr = "en_US";			
			prtLangStr = "enu";
			logEvent(this, "dbg", "Language is English");
		} else if (jlang.equals("fr")) {
			langCountryStr = "fr_FR";
			prtLangStr = "fra";
			logEvent(this, "dbg", "Language is French");
		} else if (jlang.equals("es")) {
			langCountryStr = "es_ES";
			prtLangStr = "esp";
			logEvent(this, "dbg", "Language is Spanish");
		} else if (jlang.equals("de")) {
			langCountryStr = "de_DE";
			prtLangStr = "deu";
			logEvent(this, "dbg", "Language is German");
		} else if (jlang.equals("it")) {
			langCountryStr = "it_IT";
			prtLangStr = "ita";
			logEvent(this, "dbg", "Language is Italian");
		} else if (jlang.equals("pt")) {
			langCountryStr = "pt_BR";
			prtLangStr = "ptb";
			logEvent(this, "dbg", "Language is Portuguese Brasilian");
		} else if (jlang.equals("ja")) {
			langCountryStr = "ja_JP";
			prtLangStr = "jpn";
			logEvent(this, "dbg", "Language is Japanese");
		} else if (jlang.equals("ko")) {
			langCountryStr = "ko_KR";
			prtLangStr = "kor";
			logEvent(this, "dbg", "Language is Korean");
		} else if (jlang.equals("tr")) {
			langCountryStr = "tr_TR";
			prtLangStr = "trk";
			logEvent(this, "dbg", "Language is Turkish");
		} else if (jlang.equals("zh")) {
			// Any Chinese locale whose country is not TW, including one with no country, is
			// treated as simplified.
			if (Locale.getDefault().getCountry().equals("TW")) {
				langCountryStr = "zh_TW";
				prtLangStr = "cht";
				logEvent(this, "dbg", "Language is Chinese Traditional");				
			} else {
				langCountryStr = "zh_CN";
				prtLangStr = "chs";
				logEvent(this, "dbg", "Language is Chinese Simplified");
			}
		} else {
			langCountryStr = "en_US";			
			prtLangStr = "enu";
			logEvent(this, "dbg", "Language is imcompatible. Default to English.");
		}
		// The bare language cannot tell these variants apart, so langStr takes the full string:
		// any "pt" locale gives "pt_BR", and zh with TW gives "zh_TW", while zh_CN leaves langStr
		// as "zh".
		if (langCountryStr.equals("pt_BR")) {
			langStr = langCountryStr;
		}
		
		if (langCountryStr.equals("zh_TW")) {
			langStr = langCountryStr;
		}

		logEvent(this, "dbg", "langStr = " + langStr + " langCountryStr = "
				+ langCountryStr + " prtLangStr = " + prtLangStr);

	}

}
