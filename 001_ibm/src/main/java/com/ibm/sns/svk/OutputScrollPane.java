/*
 * Scroll pane for the monitor's output that always prefers 400 by 400 pixels and aligns to the
 * left edge.
 */
package com.ibm.sns.svk;

import java.awt.Dimension;

import javax.swing.JScrollPane;

class OutputScrollPane extends JScrollPane {
	private final EventMonitor owner;
	OutputScrollPane(EventMonitor em, int vpPolicy, int spPolicy) {
		super(vpPolicy, spPolicy);
		owner=em;
	}
	public Dimension getPreferredSize() {
		return new Dimension(400, 400);
	}
	public float getAlignmentX() {
		return 0.0f;
	}
}
