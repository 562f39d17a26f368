/*
 * When the hats.access.on system property is "1", calls InstantiateAccessEngine.suspendAE. Any
 * exception is caught and logged at debug level, so the product install goes on.
 */
package com.ibm.hats.install.studio;

import com.installshield.product.ProductAction;
import com.installshield.product.ProductActionSupport;

public class SuspendAEProduct extends ProductAction{

	
	private static final String copyright = "(C) Copyright IBM Corp. 2003. ";
	
	

	public void install( ProductActionSupport productaction ){
	logEvent( this, "dbg", "Enter execute method");

	try {	
		    String sAccessYN =	System.getProperty("hats.access.on", "0");  
		    if (sAccessYN.equals("1")){			 
				 InstantiateAccessEngine.suspendAE();
				 logEvent(this, "dbg", "AccessYN = "+sAccessYN);
		    }

	} catch (Exception e) {
		logEvent( this, "dbg", e.getMessage());
	}
   logEvent( this, "dbg", "Exit execute method");
	 }
	

}
