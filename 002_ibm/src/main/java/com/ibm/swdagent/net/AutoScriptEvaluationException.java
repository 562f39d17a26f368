package com.ibm.swdagent.net;

/**
 * Represents and error occurred during the processing of a autoscript.
 */
public class AutoScriptEvaluationException extends Exception {
	
	/**
	 * Builds a new object of this class.
	 * @param msg The message that indicates the error.
	 */
	public AutoScriptEvaluationException(String msg){
		// Carries only the message; there is no cause chained.
		super(msg);
	}
}
