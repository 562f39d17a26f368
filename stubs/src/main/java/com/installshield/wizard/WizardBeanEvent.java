// Stand-in for the installer wizard runtime's event given to a wizard action when it runs:
// carries the user interface (null when the wizard runs silent).
package com.installshield.wizard;

public class WizardBeanEvent {
	private final UserInterface ui;

	public WizardBeanEvent(UserInterface ui) {
		this.ui = ui;
	}

	public UserInterface getUserInterface() {
		return ui;
	}
}
