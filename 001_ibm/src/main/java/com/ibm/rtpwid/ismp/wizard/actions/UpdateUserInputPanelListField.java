package com.ibm.rtpwid.ismp.wizard.actions;

import com.ibm.rtpwid.util.MessageTrace;
import com.installshield.wizard.WizardAction;
import com.installshield.wizard.WizardBeanEvent;
import com.installshield.wizard.WizardBuilderSupport;
import com.installshield.wizardx.panels.UserInputField;
import com.installshield.wizardx.panels.UserInputFieldChoice;
import com.installshield.wizardx.panels.UserInputPanel;

import java.util.StringTokenizer;
import java.util.Vector;

public class UpdateUserInputPanelListField extends WizardAction {

	/**
	 * This is the wizard bean ID of the User Input Panel whose field will be
	 * modified.
	 */
	private String userInputPanelBeanID;

	/**
	 * This is the name of the field that will be replaced in the User Input
	 * Panel which is specified as the wizard bean ID.
	 */
	private String userInputPanelBeanPropertyName;

	/**
	 * This is the UserInputPanel item list that will be modified for the User
	 * Input Panel which is specified as the wizard bean ID.
	 */
	private String userInputPanelItemList;

	/**
	 * @return Returns the userInputPanelBeanID.
	 */
	public String getUserInputPanelBeanID() {
		return userInputPanelBeanID;
	}

	/**
	 * @param _userInputPanelBeanID
	 *            The userInputPanelBeanID to set.
	 */
	public void setUserInputPanelBeanID(String _userInputPanelBeanID) {
		userInputPanelBeanID = _userInputPanelBeanID;
	}

	/**
	 * @return Returns the userInputPanelBeanPropertyName.
	 */
	public String getUserInputPanelBeanPropertyName() {
		return userInputPanelBeanPropertyName;
	}

	/**
	 * @param _userInputPanelBeanPropertyName
	 *            The userInputPanelBeanPropertyName to set.
	 */
	public void setUserInputPanelBeanPropertyName(
			String _userInputPanelBeanPropertyName) {
		userInputPanelBeanPropertyName = _userInputPanelBeanPropertyName;
	}

	/**
	 * @return Returns the userInputPanelItemList.
	 */
	public String getUserInputPanelItemList() {
		return userInputPanelItemList;
	}

	/**
	 * @param _userInputPanelItemList
	 *            The userInputPanelItemList to set.
	 */
	public void setUserInputPanelItemList(String _userInputPanelItemList) {
		userInputPanelItemList = _userInputPanelItemList;
	}

	/**
	 * This is the separator between items in the item list
	 */
	private String separator = ";";

	public void setSeparator(String _separator) {
		separator = _separator;
	}

	public String getSeparator() {
		return separator;
	}

	/**
	 * Sets whether the values can be changed after they are set the first time.
	 */
	private boolean immutable = false;

	public void setImmutable(boolean _immutable) {
		immutable = _immutable;
	}

	public boolean isImmutable() {
		return immutable;
	}
	/**
	 * Tracks whether this instance of the action has been initialized.
	 */
	private boolean initialized = false;

	public UpdateUserInputPanelListField() {
		userInputPanelBeanID = "";
		userInputPanelBeanPropertyName = "";
		userInputPanelItemList = "";
	}

	/**
	 * Copies the named field and replaces its choices with the tokens of the resolved item list,
	 * choosing the first one.
	 */
	public void execute(WizardBeanEvent evt) {
		// When immutable, only the first run makes changes.
		if (isImmutable() && initialized)
			return;

		try {
			getServices();

			// The constructor sets these to empty strings, so this check passes unless a setter
			// stored null; empty values are caught only by build.
			if ((null != userInputPanelBeanID)
					&& (null != userInputPanelBeanPropertyName)
					&& (null != userInputPanelItemList)) {
				UserInputPanel userInputPanel = (UserInputPanel) getWizardTree()
						.findWizardBean(resolveString(userInputPanelBeanID));
				// A bean ID that finds no panel, or names some other kind of bean, throws here and
				// is caught and logged below.
				UserInputField[] uif = userInputPanel.getFields();

				for (int i = 0; i < uif.length; i++) {
					if (uif[i].getName().equals(
							resolveString(userInputPanelBeanPropertyName))) {
						// Make a copy of the existing UIF
						UserInputField listField = new UserInputField();
						listField.setCaption(uif[i].getCaption());
						listField.setCaptionLocation(uif[i]
								.getCaptionLocation());
						listField.setInsets(uif[i].getInsets());
						listField.setName(uif[i].getName());
						listField.setOptionsFileDocumentation(uif[i]
								.getOptionsFileDocumentation());
						listField.setType(uif[i].getType());
						listField.setValidatorClass(uif[i].getValidatorClass());
						listField.setValidatorData(uif[i].getValidatorData());

						/*
						 * Resolve the property value and split it into a vector
						 * of values
						 */
						String resolvedUserInputPanelItemList = resolveString(userInputPanelItemList);
						logEvent(this, "dbg", "Input list: "
								+ resolvedUserInputPanelItemList);

						// The resolved separator replaces the stored one, so any variable in it is
						// resolved only on the first run.
						separator = resolveString(separator);
						// StringTokenizer treats each character of the separator as a delimiter
						// and drops empty tokens, so "a;;b" gives two choices, "a" and "b".
						StringTokenizer st = new StringTokenizer(
								resolvedUserInputPanelItemList, separator);

						Vector v = new Vector<String>();

						while (st.hasMoreTokens()) {
							String value = st.nextToken();
							v.add(value);
						}

						// Format the list elements as UI choices
						UserInputFieldChoice[] choices = new UserInputFieldChoice[v
								.size()];
						// Each token serves as both the text shown and the stored value.
						for (int k = 0; k < v.size(); k++) {
							choices[k] = new UserInputFieldChoice();
							choices[k].setDisplayName((String) v.elementAt(k));
							choices[k].setValue((String) v.elementAt(k));
						}
						// Update the listField's choices
						listField.setChoices(choices);
                        //select first item by default
                        if(choices.length > 0)
                            listField.setChoiceSelected(0, true);
						// Replace the existing UIF with the new one
						uif[i] = listField;
						// Every field whose name matches is replaced, not only the first.
						userInputPanel.setFields(uif);

						// Mark this action as initialized
						initialized = true;
					}
				}
			} else {
				logEvent(this, "dbg",
						"The Wizard Bean ID, Wizard Bean Property Name, and Property Value properties cannot be empty.");
			}
		} catch (Exception e) {
			logEvent(this, "err", e.getMessage());
			MessageTrace.traceException(e);
		}
	}

	public void build(WizardBuilderSupport support) {
		super.build(support);

		// These checks only log build errors; the build goes on and execute is left to cope with
		// empty values.
		if (null == userInputPanelBeanID || userInputPanelBeanID.length() <= 0)
			support
					.logEvent(this, "err",
							"You must specify a value for the User Input Panel wizard bean id");

		if (null == userInputPanelBeanPropertyName
				|| userInputPanelBeanPropertyName.length() <= 0)
			support
					.logEvent(this, "err",
							"You must specify a value for the User Input Panel wizard bean property name");

		if (null == userInputPanelItemList || userInputPanelItemList.length() <= 0)
			support
					.logEvent(this, "err",
							"You must specify a value for the User Input Panel item list property");
	}
}
