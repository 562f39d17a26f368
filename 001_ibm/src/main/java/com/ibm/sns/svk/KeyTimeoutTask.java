/*
 * Reports a cancellation when run: execute takes the localized cancel message from the message
 * bundle, which is loaded once when the class is first used, and passes it to the inherited msg.
 */
package com.ibm.sns.svk;

import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

public class KeyTimeoutTask extends Task {

	private static ResourceBundle res;
	static {
		try {
			res = ResourceBundle.getBundle("com.ibm.sns.svk.messages",
						       Locale.getDefault());
		} catch (MissingResourceException e) {
			System.out.println (e.toString());
		}	
	}

		KeyTimeoutTask defaultTask_= null;
		
	
		public void execute() {
			msg (res.getString("Msg_Cancelled"));
		}
}
