/*
 * Takes the forceDestination bean property, expands it with the wizard's resolveString, writes the
 * expanded text back into the same property, and logs whether the text is blank or holds a
 * destination override. Nothing here acts on the result beyond logging, and build only defers to
 * WizardAction.
 */
package com.ibm.hats.install.studio;

import com.installshield.wizard.WizardAction;
import com.installshield.wizard.WizardBeanEvent;
import com.installshield.wizard.WizardBuilderSupport;

public class CommandSwitches extends WizardAction {
	private static final String copyright = "(C) Copyright IBM Corp. 2003. ";

	//----------------------------------------------------------------------
	// BEAN PROPERTIES
	//----------------------------------------------------------------------
	String forceDestination = "";

	public String getForceDestination() {
		return forceDestination;
	}

	public void setForceDestination(String forceDestination) {
		this.forceDestination = forceDestination;
	}

	/**
	 * WizardAction method to handle events
	 * @param evt WizardBeanEvent
	 */
	public void execute(WizardBeanEvent evt) {
		// log that we've entered the execute method
		logEvent(this, "dbg", "enter execute method for CommandSwitches");

		String userDestination = "";

		// Any wizard placeholders in the property are expanded here. The result is written back
		// into forceDestination, so a later execute resolves the already expanded text rather than
		// the original setting.
		userDestination = resolveString(forceDestination);
		logEvent(this, "dbg", "userDestination is:" + userDestination);
		logEvent(this, "dbg", "forceDestination is: " + this.getForceDestination());
		this.setForceDestination(userDestination);
		logEvent(this, "dbg", "forceDestination is: " + this.getForceDestination());
		// An empty resolved value means no override was given; any other value is only logged as
		// the override.
		if (this.forceDestination.equals("")) {
			logEvent(this, "dbg", "forceDestinaton is blank, don't override destination");
		}
		else if (this.forceDestination.equals(null)) {
			logEvent(this, "dbg", "forceDestinaton is null, don't override destination");
		}
		else {
			logEvent(this, "dbg", "userDestination overide is:" + userDestination);
		}

		logEvent(this, "dbg", "exit execute method for CommandSwitches");
	}

	/**
	 * WizardBean method for defining panel behavior
	 * @param wbs WizardBuilderSupport
	 */
	public void build(WizardBuilderSupport wbs) {
		super.build(wbs);
	}

}
