/*
 * Defines the hats.accessibility command-line option and requests early execution. When the option
 * is given, execute sets the hats.access.on system property to "1", which
 * InstantiateAccessEngine.execute checks before creating the access engine.
 */
package com.ibm.hats.install.studio;

import com.installshield.wizard.CommandLineBean;
import com.installshield.wizard.CommandLineOption;
import com.installshield.wizard.Wizard;

public class LaunchAccessCommandLine extends CommandLineBean {
	private static final String copyright = "(C) Copyright IBM Corp. 2003. ";

	private static String c_sWizardPackage = "hatsstudio";

	private static String c_sDocPackage = "hatsstudio";

	private String source = "com.ibm.hats.install.studio.LaunchAccessCommandLine";

	public CommandLineOption getOption() {
		return new CommandLineOption("hats.accessibility");
	}

	/**
	 * Ignores the arguments and always reports success.
	 */
	public boolean execute(Wizard wizard, String[] commandLineArgs) {

		System.setProperty("hats.access.on", "1");
		return true;
	}

	public boolean getEarlyExecution() {
		return true;
	}
}
