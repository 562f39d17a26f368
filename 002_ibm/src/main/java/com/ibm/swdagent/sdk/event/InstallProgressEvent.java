/*
 * Carries one step of an installation to its listeners: the position of the update now installing,
 * the total count and that update's description. Each value is set separately through its setter.
 */
package com.ibm.swdagent.sdk.event;

import java.util.EventObject;

/**
 * The progress of an installation: which update of how many is installing.
 */
public class InstallProgressEvent extends EventObject {

	/**
	 * Paired with totalUpdatesToInstall, and toString prints the two as current/total.
	 */
	private int currentUpdateInstalled;
	private int totalUpdatesToInstall;
	private String currentUpdateDescriptionInstalling;

	public InstallProgressEvent(Object source) {
		super(source);
	}

	public int getCurrentUpdateInstalled() {
		return currentUpdateInstalled;
	}

	public void setCurrentUpdateInstalled(int currentUpdateInstalled) {
		this.currentUpdateInstalled = currentUpdateInstalled;
	}

	public int getTotalUpdatesToInstall() {
		return totalUpdatesToInstall;
	}

	public void setTotalUpdatesToInstall(int totalUpdatesToInstall) {
		this.totalUpdatesToInstall = totalUpdatesToInstall;
	}

	public String getCurrentUpdateDescriptionInstalling() {
		return currentUpdateDescriptionInstalling;
	}

	public void setCurrentUpdateDescriptionInstalling(String currentUpdateDescriptionInstalling) {
		this.currentUpdateDescriptionInstalling = currentUpdateDescriptionInstalling;
	}

	/**
	 * For example, update 2 of 5 with the description "Driver" gives "Install progress: 2/5
	 * Driver"; a description that was never set prints as null.
	 */
	public String toString() {
		return "Install progress: " + getCurrentUpdateInstalled() + "/" + getTotalUpdatesToInstall()
				+ " " + getCurrentUpdateDescriptionInstalling();
	}
}
