package com.ibm.sns.svk;

import javax.accessibility.AccessibleRole;

/**
 * Superclass for tasks run on a name change.
 *
 */
public abstract class NameChangeTask extends EventTask {

	/**
	 * The no-argument form reports success; name-change handling goes through the three-argument
	 * overload.
	 */
	public boolean execute() {
		return true;
	}

	public abstract boolean execute(String name, AccessibleRole aRole,
			ItemLocation loc) throws TaskException;
}
