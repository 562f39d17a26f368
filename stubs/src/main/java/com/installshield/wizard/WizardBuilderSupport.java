// Stand-in for the installer wizard runtime's build-time support: the host puts the classes,
// archives and services a bean names into the installer it builds. The stand-in builds no
// installer: a named class must load; archives and services need nothing more here (the host
// example puts its services into the wizard itself).
package com.installshield.wizard;

import com.installshield.archive.AllArchiveFilter;

import java.io.IOException;

public class WizardBuilderSupport {
	private final Wizard wizard;

	WizardBuilderSupport(Wizard wizard) {
		this.wizard = wizard;
	}

	public void putClass(String name) throws IOException {
		try {
			Class.forName(name);
		} catch (ClassNotFoundException e) {
			throw new IOException("class not found: " + name);
		}
	}

	public void putArchive(String name, AllArchiveFilter filter) throws IOException {
	}

	public void putRequiredService(String name) {
	}

	public void logEvent(Object source, String type, String message) {
		wizard.logEvent(source, type, message);
	}

	public Wizard getWizard() {
		return wizard;
	}
}
