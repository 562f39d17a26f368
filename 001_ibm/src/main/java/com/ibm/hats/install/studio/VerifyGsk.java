package com.ibm.hats.install.studio;

import com.installshield.wizard.WizardAction;
import com.installshield.wizard.WizardBeanEvent;

/**
 * VerifyGsk - check GSK uninstall reg key exists.
 **/
public class VerifyGsk extends WizardAction {

  /** copyright string. **/
  private static final String copyright = "(C) Copyright IBM Corp. 2003. ";

  /**
   * Does the verification work.
   * @param wizardBeanEvent wizard bean event
   */
  public void execute(WizardBeanEvent wizardBeanEvent) {
	logEvent(this, "dbg", "Enter execute method");
    String sGskUninstall = "";
    String sGskInstallAttempt = resolveString("$W(getGskInstall.value)");
	
    // Success means getGskInstall resolved to a non-empty value. The null test comes after
    // length() and so cannot guard it.
    if (sGskInstallAttempt.length()>0&&sGskInstallAttempt!=null){
		logEvent(this, "dbg", "GSK install successful");

	}else {
		logEvent(this, "dbg", "GSK install unsuccessful");
		logEvent(this, "dbg", "GSK uninstall reg key GskUninstallRegKey="+sGskInstallAttempt);
	}
    	logEvent(this, "dbg", "Exit execute method");

  }
}
