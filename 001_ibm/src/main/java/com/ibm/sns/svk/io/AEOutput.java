package com.ibm.sns.svk.io;

/**
 * A speech or other output device. init must return 0 before use, and close is called after use.
 */
public interface AEOutput
{

	/**
	   Will be called prior to using.
	   @return 0 on success
	*/
	public int init();

	/**
	   Will be called after using.
	*/
	public void close();

	/**
	 * Returns the name of the object.
	 */
	public String getName();
	
	/**
	   Returns a list of characters which should not be written to the device.
	   In most cases, getCommandChars() will return  a list of all of the
	   characters that are used by the device to pass commands to some other
	   device, like a synthesizer. Characters in this list are replaced with
	   spaces before being written.
	    
	   @return The List of chars that should be filtered before being
	           written to the device.  
	*/
	public String getCommandChars ();
	
	/**
	   Returns a name for the given command and level.
	*/
	public String getCommandName(int command, int level);
	
	/**
	   Returns the current level of the requested feature.
	*/
	public int getCommandLevel(int command);
	
	/**
	   Returns how many levels there are for the given command.
	*/
	public int getLevelCount(int command);

	/**
	   Use this to send a command at the given level.
	   
	   @param command a constant number identifying the command
	   @param level the level
	*/
	public void sendCommand(int command, int level);
	
	/**
	   Use this to send a character that gets pronounced with the current
	   settings. It returns when the character is set in the queue.
	   
	   @param ch - the character
	*/
	public void sendChar(char ch);

	/**
	   Use this simple call to make sure the output device isn't doing
	   anything - stop it.
	*/
	public void sendStop();

	/**
	   After a sendString call with the third parameter set to "false",
	   use this to say the string back. 
	*/
	public void sendTalk();

	/**
	   Use this to send a string, stop/talk only if desired. Returns when
	   the string is set in the queue.
	   @param str the string
	   @param stop whether to halt talking first 
	   @param talk whether to say immediately, or require a call to talk
	*/
	public void sendString(String str, boolean stop, boolean talk);
	
	/**
	 * Performs a shallow comparison of two speech objects using their hash codes
	 */
	public boolean equals(AEOutput speech);
	
	/**
	 * Get the hash code associated with this object.
	 */
	public int hashCode();
}
