// Stand-in for the installer wizard runtime's startup bean: the wizard runs it when its option is
// on the command line (Wizard.start).
package com.installshield.wizard;

public abstract class CommandLineBean {
	public abstract CommandLineOption getOption();

	public abstract boolean execute(Wizard wizard, String[] commandLineArgs);

	public boolean getEarlyExecution() {
		return false;
	}
}
