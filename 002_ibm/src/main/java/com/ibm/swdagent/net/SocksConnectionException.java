/*
 * Checked exception raised by NetManager when the SOCKS server is unreachable.
 */
package com.ibm.swdagent.net;

public class SocksConnectionException extends Exception {
	
	public SocksConnectionException(){
		
	}
	
	public SocksConnectionException(String ex){
	    super(ex);                                   
	}

	
	
}
