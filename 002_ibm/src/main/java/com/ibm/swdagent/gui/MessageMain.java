/*
 * Shows a single localized message and then exits the process. start builds a MainFrame to own a
 * Messages helper. It treats the first argument as a resource key and any further arguments as
 * values for that string's wildcards. It only logs when no arguments are given.
 */
package com.ibm.swdagent.gui;

import com.ibm.swdagent.gui.util.Messages;
import com.ibm.swdagent.log.Log;
import com.ibm.swdagent.nls.ResourceManager;
import com.ibm.swdagent.nls.ResourceStringParser;

import java.util.logging.Level;
import java.util.logging.Logger;

public class MessageMain {
	private Messages message;
	private ResourceStringParser rsp = ResourceManager.getStrings();
	private static Logger logger = Log.getLogger("GUR_LOGGER");
	
	
	public void start(String[] arguments){
		
		MainFrame mf = new MainFrame();
		
		message = new Messages(mf);
		
		/* First argument is the message key, the rest fill its wildcards */
		if(arguments.length>1){
			// Arguments {K, 26, 100, 74} give wildcards {26, 100, 74}.
			String[] wildcards = new String[arguments.length-1];
			for(int i=0; i < wildcards.length; i++)
				wildcards[i] = arguments[i+1];
			
			message.showMessage(1, rsp.getNoTraslatedString("PRODUCT_NAME_TEXT"), 
					rsp.getString(arguments[0], wildcards)
			);
			
			logger.log(Level.INFO, "Error message sent");
		} else if(arguments.length == 1){
			message.showMessage(1, "Error", rsp.getString(arguments[0]));
		} else {
			logger.log(Level.INFO, "Not enought arguments");
		}
		// Exits in every case, including when nothing was shown.
		System.exit(0);
	}
		
	public static void main (String[] args)
	{
		
		MessageMain message = new MessageMain();
		String[] m = new String[3];
		
		m = new String[4]; 

		m[0] = "BYTES_DOWNLOADED_TEXT";
		m[1] = "26";
		m[2] = "100";
		m[3] = "74";
					
		message.start(m);
	}
}
