package com.ibm.sns.svk.io;

/**
   The indexing interface is used for text-to-speech markers.
   When output can be sent to a speech engine, words may
   be marked with an index so that an event can fire when a
   specific word begins playing.
*/
public interface Indexing
{
	/**
	   Sends the next index marker.
	*/
	public void sendIndex();

	/**
	   Add a listener here to know when the index in the string
	   is being played (or at least just before it will be played).
	*/
	public void addIndexListener(IndexListener l);

	/**
	   Remove a listener when it's no longer needed.
	*/
	public void removeIndexListener(IndexListener l);
}
