/*
 * Immutable holder of the new access point given to the constructor; a null is stored as given.
 */
package com.ibm.swdagent.helpcenter.quest.beans;

public class MovedPermanently {

	private String newAccessPoint;

	public MovedPermanently(String sAccessPoint) {
		this.newAccessPoint = sAccessPoint;
	}

	public String getNewAccessPoint() {
		return newAccessPoint;
	}
	
}
