/*
 * Checked exception raised by NetManager when SOCKS credentials are rejected.
 */
package com.ibm.swdagent.net;

public class SocksAuthenticationException extends Exception {


	public SocksAuthenticationException(){
	}
	
	public SocksAuthenticationException(String ex){
	    super(ex);                                   
	}

	
	
}
