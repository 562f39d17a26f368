/*
 * Monitor that shows index markers and received keys, and is released by close.
 */
package com.ibm.sns.svk.io;

public interface InputMonitor
{
	public void close();
	
	public void showMarkerReceived(Indexing source);
	
	public void showKeyReceived(AEInput input, AEKey key);
}
