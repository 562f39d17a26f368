package com.ibm.sns.svk;

/**
 * A class this is extended by all automatic tasks
 * This class is always abstract - it must be extended.
 */

public abstract class AutoTask extends Task
{
	/**
	 * The current object <br>
	 * Do not access directly.	
	 */
    Object current = null;

	/**
	 * The last object <br>
	 * Do not access directly.	
	 */
    Object last = null;
	/**
	 * The stable object <br>
	 * Do not access directly.	
	 */
    Object stable = null;

	/**
	 * The count up to delay Watches<br>
	 * Do not access directly.	
	 */
    int count = 0;

	/**
	 * The number of consecutive times the object must be checked
	 * before it is deemed to have reached a stable state
	 */
    int delay = 0;


	/**
	 * The flag that indicates whether this Watch is to be executed
	 * Do not access directly.	
	 */
    boolean bExecuted = false;	


	/**
	 * The no-argument execute does nothing for an auto task.
	 */
	public void execute()
	{
	}

	/**
	 * This evaluates the "object" or "conditions" to watch for the task.
	 *
	 * @return the object being watched.
	 */
	public abstract Object evaluate() throws TaskException;

	/**
	 * The specific task to be completed when the auto task is executed.
	 *
	 * @param o the object that the watch change event occurred on.
	 */
	public abstract void execute(Object o) throws TaskException;


	/**
	 * This executes the watch task;.
	 * bExecuted is set false at the top of every call.
	 * bExecuted is later set true to indicate the value has changed.
	 */
    final void checkAutoTask() throws TaskException
    {
	// Cleared first so that a call that finds no change, or throws from evaluate or execute,
	// leaves bExecuted false for the list's notification check.
	bExecuted = false;
	current = evaluate();
	// evaluate must not return null. The first change is always reported, because stable starts
	// null and equals(null) is false.
	if (!current.equals(stable))
	{
		// With no delay any change is taken as stable at once and executed in the same call.
		if (delay == 0)
		{
			stable = current;
			bExecuted = true;
			execute(stable);
		}
		else
			if (current.equals(last))
			{
				// count counts repeats after the first sighting. With delay 2 the value must match
				// last on two more calls, three sightings in all, before execute runs.
				if (delay == count)
				{
					stable = current;
					count = 0;
					bExecuted = true;
					execute(stable);
				}
				else
					count++;
			}
			else
			{
				// A differing value restarts the run, so only consecutive identical results count
				// toward the delay.
				count = 0;
				last = current;
			}

	}
	else
	{
		// A return to the stable value breaks any run toward a new value.
		count = 0;
		last = null;
	}

    }



	/**
	 * This sets the stable object of the watch.
	 *
	 * @param o the object to use as the stable object
	 * @return whether setting the object was successful (true if element is not null)
	 */
    final boolean setStableObject(Object o)
    {
	boolean bSuccess = false;
	// A null is refused and the stable object is kept, so the next check compares against the
	// previous value.
	if (o != null)
	{
		stable = o;
		bSuccess = true;
	}
	return bSuccess;

    }


	/**
	 * This sets the number of consecutive times the watch should check the
	 * value of an object before it is deemed to have reached a stable state
	 *
	 * @param delay the number of times to check state
	 */
    public final synchronized void setDelay(int delay)
    {
	// Negative delays are clamped to zero, which means execute runs on the first change.
	if (delay < 0)    // don't allow a negative input
		this.delay = 0;
	else
		this.delay = delay;
    }
}
