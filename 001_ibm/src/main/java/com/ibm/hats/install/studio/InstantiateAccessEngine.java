/*
 * Starts the access engine when accessibility was requested. build registers
 * LaunchAccessCommandLine as a startup bean, whose option sets the hats.access.on system property.
 * execute reads that property (default "0") and creates the engine only when it equals "1". The
 * engine is kept in a static field that suspendAE and resumeAE act on.
 */
package com.ibm.hats.install.studio;

import com.ibm.sns.svk.AccessEngine;
import com.installshield.wizard.WizardAction;
import com.installshield.wizard.WizardBeanEvent;
import com.installshield.wizard.WizardBuilderSupport;

import java.io.IOException;

import javax.swing.JFrame;

public class InstantiateAccessEngine extends WizardAction {

	private static final String copyright = "(C) Copyright IBM Corp. 2003. ";

	/**
	 * Stays null until execute sees the property at "1"; suspendAE and resumeAE need it to be set.
	 */
	static AccessEngine ae;

	/**
	 * Wizard variable
	 */
	private static String accessNoYes = "";

	public String getAccessNoYes() {
		return accessNoYes;
	}

	public void setAccessNoYes(String string) {
		accessNoYes = string;
	}

	/**
	 * Starts the access engine when accessibility is switched on.
	 * @param evt WizardBeanEvent
	 */
	public void execute(WizardBeanEvent evt) {

		logEvent(this, "dbg", "Enter execute method");

		setAccessNoYes(System.getProperty("hats.access.on", "0"));

		if (getAccessNoYes().equals("1")) {
			logEvent(this, "dbg", "Accessibility enabled");
			ae = new AccessEngine();

			// The frame is shown, hidden and disposed right after the engine is created, and is
			// not used afterwards.
			JFrame f = new JFrame();

			f.show();
			f.hide();
			f.dispose();
		}
		else {
			logEvent(this, "dbg", "Accessibility not enabled");
		}

		logEvent(this, "dbg", "Exit execute method");

	}

	public static void suspendAE() {
		ae.close();
	}

	public static void resumeAE() {
		ae.resume();
	}

	/**
	 * defining panel behavior
	 * @param wbs WizardBuilderSupport
	 */
	public void build(WizardBuilderSupport wbs) {
		super.build(wbs);

		try {

			// The Class object is cached in a static field, so the lookup by name happens only on
			// the first build.
			wbs.putClass((launchAccessCommandLineClass == null ? (launchAccessCommandLineClass = classForName("com.ibm.hats.install.studio.LaunchAccessCommandLine")) : launchAccessCommandLineClass).getName());

			wbs.getWizard().addStartupBean(new LaunchAccessCommandLine());
		}
		catch (IOException ioe) {
			ioe.printStackTrace();
		}

	}

	static Class launchAccessCommandLineClass;

	static Class classForName(String name) {
		try {
			return Class.forName(name);
		}
		catch (ClassNotFoundException cnfe) {
			// A missing class becomes an Error, which the IOException handler in build does not
			// catch.
			throw new NoClassDefFoundError(cnfe.getMessage());
		}
	}

}
