package com.ibm.swdagent.gui.util;

/**
 * These interfaces allows the screens who want to be able
 * to intercept the focus can do it through the following methods.
 
 */

public interface ScreenFocus
{
   /**
    * Set the focus to the appropriate component on the
    * current screen
    */
    public void setScreenFocus();
}
