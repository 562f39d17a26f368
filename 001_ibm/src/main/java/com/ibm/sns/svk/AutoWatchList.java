package com.ibm.sns.svk;

import java.util.Vector;

/**
 * This class holds all Watches.
 * It is this class that tracks the reports results of the Watches
 * It's also this class that notifies a Watch when something has changed.
 */

class AutoWatchList extends Vector
{
    AccessEngine ae;

    public AutoWatchList(AccessEngine ae)
    {
		// Starts with room for 20 watches and grows one slot at a time, not by doubling.
		super(20);
		this.capacityIncrement = 1;
		this.ae = ae;
    }


	/**
	 * This adds the watch to the list of watches to be executed.
	 * 
	 * @param task the watch task
	 */
    public synchronized void add(AutoTask task)
    {
	// Appends at the end, so watches are evaluated in the order they were added.
	insertElementAt(task, elementCount);
    }

	/**
	 * This removes the watch task from the list of watches to be executed.
	 * 
	 * @param task the watch task
	 */
    public synchronized void remove(AutoTask task)
    {
	// Removes the last occurrence. If the task is not in the list, lastIndexOf returns -1 and
	// removeElementAt throws.
	removeElementAt(lastIndexOf(task));
    }

	/**
	 * This goes through all the Watches in the list.
	 * We call the evaluate method of each Watch and compare the return
	 * value to the object it returned the last time it was called (the stable object).
	 * If the new object is different, that Watch's execute method gets called.
	 * A Watch can optionally wait until the value of an object has stabilized
	 * before its execute method is called. To do this, the user calls setDelay
	 * called to indicate the number of consecutive times the object must be checked
	 * before it's deemed to be stable. If the delay is more than zero, the current
	 * object must be the same as the last object that was returned in order for
	 * its count to be incremented. If it isn't the same, the count is reset to zero.
	 * When the count reaches the delay value, the stable object is set to the current
	 * object and the count is reset to zero.
	 * All of this work is done in the checkAutoTask() call.
	 */

    public synchronized void evaluate(SRState srState)
    {
	// The size is read once; the method is synchronized, so add and remove cannot run during the
	// loop.
	int size = elementCount;
    	AutoTask task;

	for (int i=0; i < size; i++)
	{
		task = ((AutoTask)elementData[i]);
		if (task != null)
		{
			try
			{
				task.checkAutoTask();
			}
			catch (TaskException e)
			{
				// A failing watch is reported to the default output and the loop goes on with the
				// next watch.
				ae.sendString(srState.defaultOutput, e.toString(), true);
			}
			finally
			{
				// cleanup runs whether checkAutoTask returned or threw.
				task.cleanup();
			}
		}
		// The change is sent only when execute was reached for this pass. This is tested after
		// cleanup has run.
		if (task != null && task.bExecuted)
			ae.sendManageAutoTask(task, task.stable);
	}
    }
}
