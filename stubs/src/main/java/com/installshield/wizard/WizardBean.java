// Stand-in for the installer wizard runtime's bean base: a bean has an id in its wizard, resolves
// $W/$P/$L expressions, finds services and logs through the wizard.
package com.installshield.wizard;

import com.installshield.wizard.service.ServiceException;

import java.util.Map;

public class WizardBean {
	private String beanId;
	private Wizard wizard;

	void attach(String id, Wizard w) {
		beanId = id;
		wizard = w;
	}

	public String getBeanId() {
		return beanId;
	}

	public Wizard getWizard() {
		return wizard;
	}

	public WizardTree getWizardTree() {
		return wizard.getWizardTree();
	}

	public Object getService(String name) throws ServiceException {
		return wizard.getService(name);
	}

	public Map<String, Object> getServices() {
		return wizard.getServices();
	}

	public String resolveString(String text) {
		return wizard.resolveString(text);
	}

	public void logEvent(Object source, String type, String message) {
		wizard.logEvent(source, type, message);
	}

	public void build(WizardBuilderSupport support) {
	}
}
