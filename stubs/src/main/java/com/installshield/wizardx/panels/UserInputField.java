// Stand-in for the installer wizard runtime's user input field: a named field of a panel with its
// value, layout settings, validator class and, for a choice field, its choices (choosing one sets
// the field's value to the choice's value).
package com.installshield.wizardx.panels;

import java.awt.Insets;

public class UserInputField {
	private String name;
	private String value;
	private String caption;
	private int captionLocation;
	private Insets insets;
	private String optionsFileDocumentation;
	private String validatorClass;
	private String validatorData;
	private int type;
	private UserInputFieldChoice[] choices = new UserInputFieldChoice[0];

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

	public String getCaption() {
		return caption;
	}

	public void setCaption(String caption) {
		this.caption = caption;
	}

	public int getCaptionLocation() {
		return captionLocation;
	}

	public void setCaptionLocation(int captionLocation) {
		this.captionLocation = captionLocation;
	}

	public Insets getInsets() {
		return insets;
	}

	public void setInsets(Insets insets) {
		this.insets = insets;
	}

	public String getOptionsFileDocumentation() {
		return optionsFileDocumentation;
	}

	public void setOptionsFileDocumentation(String optionsFileDocumentation) {
		this.optionsFileDocumentation = optionsFileDocumentation;
	}

	public String getValidatorClass() {
		return validatorClass;
	}

	public void setValidatorClass(String validatorClass) {
		this.validatorClass = validatorClass;
	}

	public String getValidatorData() {
		return validatorData;
	}

	public void setValidatorData(String validatorData) {
		this.validatorData = validatorData;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public UserInputFieldChoice[] getChoices() {
		return choices;
	}

	public void setChoices(UserInputFieldChoice[] choices) {
		this.choices = choices;
	}

	public void setChoiceSelected(int index, boolean selected) {
		if (selected) {
			value = choices[index].getValue();
		}
	}
}
