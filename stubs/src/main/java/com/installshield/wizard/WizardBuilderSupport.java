// Stand-in for the installer wizard runtime's build-time support: the host puts the classes,
// archives and services a bean names into the installer it builds. The stand-in builds no
// installer; it checks that a named class loads and records the names.
package com.installshield.wizard;

import com.installshield.archive.AllArchiveFilter;

import java.io.IOException;
import java.util.LinkedHashSet;
import java.util.Set;

public class WizardBuilderSupport {
	private final Wizard wizard;
	private final Set<String> classes = new LinkedHashSet<>();
	private final Set<String> archives = new LinkedHashSet<>();
	private final Set<String> requiredServices = new LinkedHashSet<>();

	WizardBuilderSupport(Wizard wizard) {
		this.wizard = wizard;
	}

	public void putClass(String name) throws IOException {
		try {
			Class.forName(name);
		} catch (ClassNotFoundException e) {
			throw new IOException("class not found: " + name);
		}
		classes.add(name);
	}

	public void putArchive(String name, AllArchiveFilter filter) throws IOException {
		archives.add(name);
	}

	public void putRequiredService(String name) {
		requiredServices.add(name);
	}

	public void logEvent(Object source, String type, String message) {
		wizard.logEvent(source, type, message);
	}

	public Wizard getWizard() {
		return wizard;
	}

	public Set<String> getRequiredServices() {
		return requiredServices;
	}
}
