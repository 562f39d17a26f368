/*
 * Checked exception listed in the throws clauses of the JNITools registry getters; its
 * constructors pass a message and a cause straight to Exception.
 */
package com.ibm.swdagent.jni;

public class RegistryOpenKeyException extends Exception {
	public RegistryOpenKeyException() {

	}

	public RegistryOpenKeyException(String message) {
	        super(message);
	}

	public RegistryOpenKeyException(String message, Throwable cause) {
	        super(message, cause);
	}

	public RegistryOpenKeyException(Throwable cause) {
	        super(cause);
	}
	
}
