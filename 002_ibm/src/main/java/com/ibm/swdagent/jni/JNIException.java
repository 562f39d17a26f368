package com.ibm.swdagent.jni;

/**
 * Unchecked exception that the native methods of JNITools may throw when the
 * native call itself fails.
 */
public class JNIException extends RuntimeException {
	/**
	 * Unchecked, so callers of the native methods need not declare it.
	 */
	public JNIException() {

	}

	public JNIException(String message) {
	        super(message);
	}
}
