package com.ibm.sns.svk;

import java.util.EventListener;

/**
 * The listener interface for receiving view changes from the AEViewManager.
 */
public interface AEViewListener extends EventListener
{
   /**
    * Called once per view change. A listener added twice through the multicaster is called twice.
    */
   public void viewChanged(AEViewEvent e);
}
