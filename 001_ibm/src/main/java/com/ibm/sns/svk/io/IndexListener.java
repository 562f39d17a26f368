/*
 * Callback that is told when an Indexing source reaches a speech marker.
 */
package com.ibm.sns.svk.io;

import java.util.EventListener;

public interface IndexListener extends EventListener
{
	public void receivedMarker(Indexing object);
}
