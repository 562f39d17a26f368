/*
 * Task whose execute stops at once through stopNow.
 */
package com.ibm.sns.svk;

public class KeyStopTask extends Task
{
    // Data members
	KeyStopTask defaultTask_ = null;
	
    // Methods		
	public void execute()
	{
		this.stopNow();
	}		
}
