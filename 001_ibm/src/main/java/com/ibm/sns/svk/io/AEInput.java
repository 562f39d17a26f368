package com.ibm.sns.svk.io;

/**
 * A key input device. init must return 0 before any listener or filter is used, and close ends its
 * use.
 */
public interface AEInput
{

	/**
	   Will be called prior to using, before add/removeFilter.
	   @return 0 on success
	*/
	public int init();

	/**
	   @return true if there are no outstanding devices being
	           called in an asynchronous fashion (typically
	           called in a random background thread).
	*/
	public boolean isReady();

	/**
	   Will be called after using.
	*/
	public void close();

	/**
	   Adds a listener to the object, which will be notified
	   whenever a key event occurs on the device.
	*/
	public void addAEKeyListener(AEKeyListener l);

	/**
	   Removes listener.
	*/
	public void removeAEKeyListener(AEKeyListener l);

	/**
	 * Returns the name of the object.
	 */
	public String getName();

	/**
	   Can be called to verify that an AEKey object is correct
	   before it's added as a filter.

	   @param key a NEW AEKey instance
	*/
	public AEKey sortKey(AEKey key);
	
	/**
	   @return the maximum number of keys pressed at one time
	*/
	public int getMaxKeyChord();
	
	/**
	 *Returns the String representation of an keystroke.
	 */
	public String toString(AEKey key);
}
