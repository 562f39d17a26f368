package com.ibm.swdagent.gui;

import com.ibm.swdagent.beans.UpdateDetails;

/**
 * The actions that the GUI can do on each of the updates. These 
 * methods can then be linked to buttons and menu items.
 */
public interface UpdateActions {
    public void viewReadme( UpdateDetails details );
    
    public void viewPackageLicense( UpdateDetails details );
    
    public void defer( UpdateDetails details );
    
    public void decline( UpdateDetails details );
    
    /**
     * The boolean result tells the caller whether the license was agreed to.
     */
    public boolean askForLicenseAgreement( UpdateDetails details );
}
