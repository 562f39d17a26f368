// Stand-in for the installer wizard runtime's user input panel: a bean holding input fields; $W(panel.field)
// reads a field's value. Its validators are built with the wizard and run on Next.
package com.installshield.wizardx.panels;

import com.installshield.wizard.WizardBean;
import com.installshield.wizard.WizardBuilderSupport;

public class UserInputPanel extends WizardBean {
	private UserInputField[] fields = new UserInputField[0];

	public UserInputField[] getFields() {
		return fields;
	}

	public void setFields(UserInputField[] fields) {
		this.fields = fields;
	}

	public void build(WizardBuilderSupport support) {
		for (UserInputField f : fields) {
			UserInputFieldValidator v = validator(f);
			if (v != null) {
				v.build(support);
			}
		}
	}

	/** Runs each field's validator; false at the first field that fails. */
	public boolean validateFields() {
		for (UserInputField f : fields) {
			UserInputFieldValidator v = validator(f);
			if (v != null && !v.validate()) {
				return false;
			}
		}
		return true;
	}

	private UserInputFieldValidator validator(UserInputField f) {
		String name = f.getValidatorClass();
		if (name == null || name.isEmpty()) {
			return null;
		}
		try {
			UserInputFieldValidator v = (UserInputFieldValidator) Class.forName(name).getDeclaredConstructor().newInstance();
			v.bind(this, f);
			return v;
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException("validator " + name + " cannot be made", e);
		}
	}
}
