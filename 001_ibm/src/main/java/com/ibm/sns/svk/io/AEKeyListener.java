/*
 * Callback through which an input device reports a key it received.
 */
package com.ibm.sns.svk.io;

import java.util.EventListener;

public interface AEKeyListener extends EventListener
{
		public void receivedKey(AEInput device, AEKey key);
}
