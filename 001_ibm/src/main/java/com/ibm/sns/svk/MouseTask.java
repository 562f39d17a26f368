/*
 * Base for tasks that handle a MouseEvent together with its event type; the plain execute just
 * returns true.
 */
package com.ibm.sns.svk;

import java.awt.event.MouseEvent;

/**
 * Superclass for all mouse events.
 *
 */
public abstract class MouseTask extends EventTask {

    public abstract boolean execute (MouseEvent ev, long eventType)
	    throws TaskException;

    public boolean execute() {
	return true;
    }
}
