/*
 * Passes one result between threads: getResult waits, polling every 60 ms, until sendResult stores
 * the value and sets the returned flag.
 */
package com.ibm.sns.svk;

class BlockResult
{
	boolean resultReturned = false;
	Object myResult;

	Object getResult()
	{
		waitForNotify();
		return myResult;
	}
	synchronized void waitForNotify()
	{
		while (resultReturned == false)
		{
			try
			{
				wait(60);
			}
			catch (InterruptedException e){};
		}
	}
	synchronized void sendResult(Object picked)
	{
		myResult = picked;
		resultReturned = true;
		unBlock();
	}
	void unBlock()
	{
		notifyAll();
	}
}
