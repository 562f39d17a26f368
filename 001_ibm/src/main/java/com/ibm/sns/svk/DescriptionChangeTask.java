package com.ibm.sns.svk;

import javax.accessibility.AccessibleRole;

/**
 * Superclass for tasks run on a description change.
 *
 */
public abstract class DescriptionChangeTask extends EventTask {

	/**
	 * The no-argument form reports success; description-change handling goes through the
	 * three-argument overload.
	 */
	public boolean execute() {
		return true;
	}

	/**
	 * Subclasses do the work here and report failures as TaskException.
	 */
	public abstract boolean execute(String desc, AccessibleRole aRole,
			ItemLocation loc) throws TaskException;
}
