package com.ibm.swdagent.helpcenter.quest;

import com.ibm.swdagent.beans.Update;
import com.ibm.swdagent.helpcenter.HelpCenterResponse;

/**
 * The class represents the response from Quest server.
 */
public class QuestResponse implements HelpCenterResponse {

	//Array with information of the Updates
	private Update[] candidateUpdates;

	//Lenght of the update array
	private int lenght = 0;
	
	/**
	 * @see java.lang.Object#toString()
	 */
	public String toString() {
		return  new StringBuffer().append("Length: ")
				.append(getLenght()).append(" Array: ")
				.append(getCandidateUpdates()).toString();				
	}
	
	public Update[] getCandidateUpdates() {
		return candidateUpdates;
	}
	
	public void setCandidateUpdates(Update[] updates) {
		candidateUpdates = updates;
	}
	
	public int getLenght() {
		return lenght;
	}
	
	/**
	 * The length is set separately from the array and is not derived from it. QuestQuery always
	 * sets both so they agree.
	 */
	public void setLenght(int lenght) {
		this.lenght = lenght;
	}
}
