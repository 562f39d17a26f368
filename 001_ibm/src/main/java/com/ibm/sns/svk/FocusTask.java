/*
 * Makes the no-argument execute always succeed, leaving subclasses to implement the item-location
 * variant.
 */
package com.ibm.sns.svk;

public abstract class FocusTask
	extends EventTask
{
	public boolean execute()
		{
			return true;
		}

	public abstract boolean execute(ItemLocation itemLocation, long miscData)
		throws TaskException;
}
