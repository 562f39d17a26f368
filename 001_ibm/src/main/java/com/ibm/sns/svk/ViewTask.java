package com.ibm.sns.svk;

/**
 * Extend the ViewTask class to  change a View, or an event on a View.
 */

public abstract class ViewTask extends EventTask {

	/**
	 * Constant used to indicate a View's contents have changed.
	 */
	final public static int VIEW_CONTENTS_CHANGED = 11;
	/**
	 * Constant used to indicate a View has changed.
	 */
	final public static int VIEW_CHANGED = 12;
	/**
	 * Constant used to indicate a View has gained focus.
	 */
	final public static int VIEW_GAINED = 13;
	/**
	 * Constant used to indictate a View has lost focus.
	 */
	final public static int VIEW_LOST = 14;
	
	/**
	 * Runtime code that will allow verification prior to executing a ViewTask.
	 * Execute will always return true by default - override this in your
	 * subclasses if necessary.
	 * @return A boolean value indicating that the task can be performed.
	 * True is returned unless this method has been overridden in the subclass.
	 */
	 public boolean execute() {
		 // Nothing is checked here, so a subclass without an override always passes. The
		 // event-specific execute(int) is abstract and must decide for itself.
		 return true;
	 }

	/**
	 * Runtime code implemented in your subclass of ViewTask that will allow
	 * verification prior to ending the execution of a ViewTask.
	 * Return false anytime to disallow switching.
	 * @param event An int value representing the type of ViewEvent.
	 * @return A boolean value indicating that the task can be performed.
	 * True is returned unless this method has been overridden in the
	 * subclass.
	 * @exception TaskException throws TaskException
	 */
	abstract public boolean execute( int event ) throws TaskException;
}
