// Stand-in for the installer wizard runtime's field validator: the panel creates one from a field's
// validator class and calls validate when the user presses Next; it resolves, logs and shows
// messages through the panel's wizard.
package com.installshield.wizardx.panels;

import com.installshield.wizard.UserInterface;
import com.installshield.wizard.WizardBuilderSupport;

public abstract class UserInputFieldValidator {
	private UserInputPanel panel;
	private UserInputField field;

	void bind(UserInputPanel panel, UserInputField field) {
		this.panel = panel;
		this.field = field;
	}

	public abstract boolean validate();

	public void build(WizardBuilderSupport support) {
	}

	public UserInputField getField() {
		return field;
	}

	public String resolveString(String text) {
		return panel.resolveString(text);
	}

	public void logEvent(Object source, String type, String message) {
		panel.logEvent(source, type, message);
	}

	public UserInterface getUserInterface() {
		return panel.getWizard().getUserInterface();
	}

	/** Puts the input focus back on the field; the stand-in has no widgets, so it only logs it. */
	public void selectField() {
		panel.logEvent(panel, "dbg", "field " + field.getName() + " selected");
	}
}
