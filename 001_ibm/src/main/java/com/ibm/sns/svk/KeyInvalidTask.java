/*
 * Task that reports an undefined key by showing the localized Msg_Undefined message.
 */
package com.ibm.sns.svk;

import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

public class KeyInvalidTask extends Task
{
	private static ResourceBundle res;
	/**
	 * Loads the bundle once for the default locale; if it is missing, the error is printed and res
	 * stays null.
	 */
	static 
	{
		try 
		{ 
			res = ResourceBundle.getBundle ( "com.ibm.sns.svk.messages", Locale.getDefault() ); 
		} catch ( MissingResourceException tcMRE ) {
			System.out.println( tcMRE.toString() );
		}
	}
	
	// Data members
	KeyInvalidTask defaultTask_ = null;
	
	public void execute()
	{
		msg ( res.getString ( "Msg_Undefined" ) );			
	}
}
