/*
 * Checked exception raised by NetManager when the HTTP proxy is unreachable.
 */
package com.ibm.swdagent.net;

public class ProxyConnectionException  extends Exception {
	
	public ProxyConnectionException(){
		
	}
	
	public ProxyConnectionException(String ex){
	    super(ex);                                   
	}

	
	
}
