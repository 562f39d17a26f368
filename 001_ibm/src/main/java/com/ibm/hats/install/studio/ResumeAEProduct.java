/*
 * When the hats.access.on system property is "1", creates an AccessEngine, keeps it in the static
 * Pae field, and shows, hides and disposes an empty JFrame. If the property is unset or has any
 * other value, the method only logs.
 */
package com.ibm.hats.install.studio;

import com.ibm.sns.svk.AccessEngine;
import com.installshield.product.ProductAction;
import com.installshield.product.ProductActionSupport;

import javax.swing.JFrame;

public class ResumeAEProduct extends ProductAction{

	
	private static final String copyright = "(C) Copyright IBM Corp. 2003. ";
	
    static AccessEngine Pae;

	public void install( ProductActionSupport productaction ){
	logEvent( this, "dbg", "Enter execute method");

    		 
    String sAccessYN =	System.getProperty("hats.access.on", "0");  
    if (sAccessYN.equals("1")){			 

	    		    Pae = new AccessEngine();
	    		JFrame f1 = new JFrame();
	    		
	    		  f1.show();
	    		  f1.hide();
	    		  f1.dispose();
	logEvent(this, "dbg", "AccessYN = "+sAccessYN);

    }


   logEvent( this, "dbg", "Exit execute method");

	 }
	

}
