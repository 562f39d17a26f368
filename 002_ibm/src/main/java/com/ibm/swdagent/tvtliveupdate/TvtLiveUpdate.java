package com.ibm.swdagent.tvtliveupdate;

import com.ibm.swdagent.gui.GUIManager;
import com.ibm.swdagent.gui.GUISettings;

/**
 * Starts the GUI for another application that asks for its own updates: the first argument is
 * the ID of that application.
 */
public class TvtLiveUpdate {

	public void start(String[] args) {
		GUISettings settings = new GUISettings();
		settings.setStartMode(GUISettings.TVT_MODE);
		// Only the first argument is read; with none, the application ID is null.
		settings.setApplicationID(args.length > 0 ? args[0] : null);
		GUIManager manager = new GUIManager(settings);
		manager.start();
	}
}
