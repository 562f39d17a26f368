// Stand-in for the installer wizard runtime's action bean: the wizard calls execute when the bean's
// turn comes in the sequence.
package com.installshield.wizard;

public abstract class WizardAction extends WizardBean {
	public abstract void execute(WizardBeanEvent event);
}
