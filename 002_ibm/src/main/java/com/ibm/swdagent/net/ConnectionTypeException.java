package com.ibm.swdagent.net;

/**
 * This exception is thrown when the connection mode is unknown
 */
public class ConnectionTypeException extends Exception {
	/**
	 * Builds a new instance of this class. 
	 * @param msg The message related to this exception.
	 */
	public ConnectionTypeException(String msg){
		super(msg);
	}
}
