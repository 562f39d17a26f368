/*
 * Monitor that shows the characters, commands, stops, strings and talk requests sent to an output
 * device.
 */
package com.ibm.sns.svk.io;

public interface OutputMonitor
{
	public void close();
	
	public void showCH(AEOutput device, char ch);
	
	public void showCmd(AEOutput device, int cmd, int subcmd);
	
	public void showStop(AEOutput device);
	
	public void showString(AEOutput device, String str, boolean text);
	
	public void showTalk(AEOutput device);
}
