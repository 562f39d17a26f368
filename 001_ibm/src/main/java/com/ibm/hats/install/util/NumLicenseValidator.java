/*
 * Checks a wizard input field as a license count by resolving its text, parsing it as an int and
 * accepting only 1 to 50000 inclusive. On failure, when a user interface exists, it shows a
 * localized error and puts focus back on the field. build also registers the parent validator
 * class with the builder.
 */
package com.ibm.hats.install.util;

import com.installshield.wizard.WizardBuilderSupport;
import com.installshield.wizardx.panels.UserInputFieldValidator;

import java.io.IOException;

public class NumLicenseValidator extends UserInputFieldValidator
{


	public boolean validate()
	{
		boolean rc = true;
		String numLicenses = "";

		numLicenses = getField().getValue();
		// Expands variable references in the field text before parsing.
		numLicenses = resolveString(numLicenses);

		logEvent(this, "dbg", "numLicenses =" + numLicenses);
		
		try {
			// parseInt does not trim, so " 5", "", "abc" or text beyond int range all throw and
			// fail; "0" and "50001" fail the range check, while "1" and "50000" pass.
			int i = Integer.parseInt(numLicenses);
			logEvent(this, "dbg", "i=" + i);
			if ( (i < 1)	|| (i > 50000) ) {
					rc = false;
			}
		} catch (NumberFormatException nfe) {
			rc = false;
		}
		
		// With no user interface the method just returns false without a message.
		if ( rc == false && getUserInterface() != null )
		{
	        String msg = resolveString("$L(install, Server.Licenses.Error1)");
	        String title = resolveString("$L(install, Server.Licenses.Error.Title)");
	        getUserInterface().displayUserMessage( title, msg, 3 );
                    
			selectField();
		}
		logEvent(this, "dbg", "rc = "+rc);
		return rc;

	}
	
	public void build(WizardBuilderSupport support)
	{
		super.build(support);
		try {
			// An IOException here is only printed, so build still completes.
			support.putClass( findClassByName( "com.installshield.wizardx.panels.UserInputFieldValidator" ).getName() );			
		} catch (IOException e) {
			e.printStackTrace();
		}	
	}
	/**
	 * Converts the checked ClassNotFoundException into an Error, so callers need no catch for it.
	 */
	static Class findClassByName(String className) {
		try {
			return Class.forName(className);
		} catch(ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		} 
	} 
}
