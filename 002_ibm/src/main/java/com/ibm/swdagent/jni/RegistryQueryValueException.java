/*
 * Checked exception that the JNITools registry getters declare beside the open-key one; its
 * constructors just pass a message and a cause to Exception.
 */
package com.ibm.swdagent.jni;

public class RegistryQueryValueException extends Exception {
	public RegistryQueryValueException() {

	}

	public RegistryQueryValueException(String message) {
	        super(message);
	}

	public RegistryQueryValueException(String message, Throwable cause) {
	        super(message, cause);
	}

	public RegistryQueryValueException(Throwable cause) {
	        super(cause);
	}
	
}
