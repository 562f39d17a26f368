/*
 * Checked exception raised by NetManager when proxy credentials are rejected.
 */
package com.ibm.swdagent.net;

public class ProxyAuthenticationException extends Exception {

		public ProxyAuthenticationException(){

		}
		
		public ProxyAuthenticationException(String ex){
		    super(ex);                                   
		}

}
