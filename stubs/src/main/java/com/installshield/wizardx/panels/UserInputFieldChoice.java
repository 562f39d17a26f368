// Stand-in for the installer wizard runtime's choice of a user input field: the text shown and the
// value the field takes when it is chosen.
package com.installshield.wizardx.panels;

public class UserInputFieldChoice {
	private String displayName;
	private String value;

	public String getDisplayName() {
		return displayName;
	}

	public void setDisplayName(String displayName) {
		this.displayName = displayName;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}
}
