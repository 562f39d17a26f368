/*
 * Base for tasks that handle a KeyEvent together with its event type; the plain execute just
 * returns true.
 */
package com.ibm.sns.svk;

import java.awt.event.KeyEvent;

/**
 * Superclass for all keyboard events.
 *
 */
public abstract class KeyboardTask extends EventTask {

    public abstract boolean execute (KeyEvent ev, long eventType)
	    throws TaskException;

    public boolean execute() {
	return true;
    }
}
