/*
 * Background Runnable that, until stopRunning is called, sleeps for delay milliseconds and then
 * posts eventId to the AccessEngine unless posting is suspended.
 */
package com.ibm.sns.svk;

class EventTimer
	implements Runnable
{
	private long delay = 0;
	private AccessEngine AE;
	private long EventId = -1;
	private boolean wantToRun = true;
	private boolean wantToPost = true;

	public EventTimer(long delay, long eventId, AccessEngine AE)
		{
			this.delay = delay;
			this.EventId = eventId;
			this.AE = AE;
			wantToRun = true;
			wantToPost = true;
		}

	public void run()
		{
			while (wantToRun)
			{
				try
				{
					Thread.sleep(delay);
				}
				catch (InterruptedException e)
				{
				};
				// Suspending only skips posts while the loop keeps sleeping; stopRunning takes
				// effect once the current sleep ends.
				if (wantToPost)
				{
					AE.Post(EventId);
				}
			}
		}

	public void stopRunning()
		{
			wantToRun = false;
		}

	public void suspendPosting()
		{
			wantToPost = false;
		}

	public void resumePosting()
		{
			wantToPost = true;
		}
}
