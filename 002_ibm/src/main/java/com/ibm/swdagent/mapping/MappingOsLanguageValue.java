/*
 * Holds the four strings mapped from one language entry; MappingParser fills it at load time and
 * each language lookup returns one field.
 */
package com.ibm.swdagent.mapping;

public class MappingOsLanguageValue {
	private String pcdValue;
	private String questValue;
	private String strippedValue;
	private String NlsValue;
	
	/**
	 * Parameter order differs from field order: the stripped value comes first, and MappingParser
	 * passes the ModTLA text as pcdValue.
	 */
	public MappingOsLanguageValue(String strippedValue,String pcdValue, String questValue, String NlsValue){
		setPcdValue(pcdValue);
		setQuestValue(questValue);
		setStrippedValue(strippedValue);
		setNlsValue(NlsValue);
	}
	public String getPcdValue() {
		return pcdValue;
	}
	public String getQuestValue() {
		return questValue;
	}
	public void setPcdValue(String pcdValue) {
		this.pcdValue = pcdValue;
	}
	public void setQuestValue(String questValue) {
		this.questValue = questValue;
	}
	public String getStrippedValue() {
		return strippedValue;
	}
	public void setStrippedValue(String strippedValue) {
		this.strippedValue = strippedValue;
	}
	/**
	 * Joins three fields with no separator and leaves NlsValue out, so stripped "ab", pcd "cd" and
	 * quest "ef" give "abcdef".
	 */
	public String toString(){
		return new StringBuffer().append(getStrippedValue()).append(getPcdValue()).append(getQuestValue()).toString();
	}
	public String getNlsValue() {
		return NlsValue;
	}
	public void setNlsValue(String nlsValue) {
		NlsValue = nlsValue;
	}
}
