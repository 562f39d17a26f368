package com.ibm.sns.svk;

import javax.accessibility.AccessibleRole;
import javax.accessibility.AccessibleValue;

/**
 * This abstract class receive notification when the <b>state</b>
 * or <b>value</b> of a Swing component changes.
 */
public abstract class ValueChangeTask extends EventTask {

    /**
     * Execute the task, usually the speech code.
     * @return true, if the task was successful
     */
    public boolean execute() {
	// The no-argument form always succeeds; the real work is in the three-argument overload that
	// subclasses must supply.
	return true;
    } // execute

    /**
     * Called with the component's value, its role and the item location; a failure is reported by
     * throwing TaskException.
     */
    public abstract boolean execute(AccessibleValue avalue,
				    AccessibleRole arole,
				    ItemLocation location) throws TaskException;
} // ValueChangeTask
