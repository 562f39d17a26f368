/*
 * Keeps EventMonitor's haveFocus_ true while its window is active and false otherwise, which
 * decides whether events are buffered; it also records the iconified state in isIconified.
 */
package com.ibm.sns.svk;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class EventMonitorWindowListener extends WindowAdapter {
	private final EventMonitor myEM;
	boolean isIconified;

	EventMonitorWindowListener(EventMonitor em) {
		myEM = em;
		isIconified = false;
	}

	public void windowClosing(WindowEvent w) {
	}

	public void windowActivated(WindowEvent w) {
		// while this window is active, no events are written to the output
		myEM.haveFocus_ = true;
	}

	public void windowDeactivated(WindowEvent w) {
		myEM.haveFocus_ = false;
	}

	public void windowDeiconified(WindowEvent w) {
		isIconified = false;
	}

	public void windowIconified(WindowEvent w) {
		isIconified = true;
	}
}
