// Stand-in for the installer wizard runtime's command-line option: the name a startup bean
// answers to, given on the command line as -name.
package com.installshield.wizard;

public class CommandLineOption {
	private final String name;

	public CommandLineOption(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}
}
