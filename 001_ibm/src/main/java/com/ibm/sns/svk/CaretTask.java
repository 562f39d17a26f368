package com.ibm.sns.svk;

/**
 * This class must be extended by any class wishing to use a caret task.
 *
 *
 * This is abstract because it does not implement abstract routines, instead,
 * new class extends the abstract method so that we can pass the <em>context</em>.
 */

public abstract class CaretTask extends EventTask
{

	/**
	 * The no-argument execute always succeeds for a caret task.
	 */
	public boolean execute()
	{
		// Returns true without doing anything. The work happens in execute(ItemLocation), which
		// subclasses implement.
		return true;
	}


	/**
	 * The specific task to be completed when the caret changes.
	 *
	 * @param location the location of the caret
	 */
	public abstract boolean execute(ItemLocation location) throws TaskException;


}
