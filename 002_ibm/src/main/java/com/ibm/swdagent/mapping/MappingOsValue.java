/*
 * Pair of target strings, the PCD pack spec and the quest value, that MappingParser stores for
 * each OS name and service release key.
 */
package com.ibm.swdagent.mapping;

public class MappingOsValue {
	private String pcdValue;
	private String questValue;

	public MappingOsValue(String pcdValue, String questValue){
		setPcdValue(pcdValue);
		setQuestValue(questValue);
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
	/**
	 * Joins both values with no separator.
	 */
	public String toString(){
		return new StringBuffer().append(getPcdValue()).append(getQuestValue()).toString();
	}
}
