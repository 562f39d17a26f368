/*
 * Base for key listener tasks: the plain execute always succeeds, and subclasses handle a key with
 * its task.
 */
package com.ibm.sns.svk;

import com.ibm.sns.svk.io.AEKey;

public abstract class KeyListenerTask extends EventTask
{
    
    public boolean execute()
    {
        return true;
    }

	public abstract boolean execute ( AEKey tcKey, Task tcTask ) throws TaskException;
}
