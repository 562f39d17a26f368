package com.ibm.swdagent.gur;

/**
 * This exception is to be used by the GUR 2 rule engine. This will be used only by
 * clients of the GUR 2 rule engine in order to inform of critical failures on the rule
 * evaluations.
 * This exception is only used by the GUR 2 engine to throw exceptions. GUR 2 will not
 * throw any other exception to its clients.
 */
public class GURException extends Exception {

    /**
     * Default constructor.
     */
    public GURException(){
        super();
    }

    /**
     * Constructor.
     * 
     * @param message the error message
     */
    public GURException(String message){
        super(message);
    }

	
	/**
	 * Constructor.
	 * 
	 * @param message the error message.
	 * @param cause the cause of the error.
	 */
    public GURException( String message, Throwable cause ) {
		super( message, cause );
	}

	/**
	 * Constructor.
	 * 
	 * @param cause the cause of the exception.
	 */
    public GURException(Throwable cause){
        // This wraps an underlying failure, as done in GUR2 for descriptor loading and object
        // creation.
        super(cause);
    }
}
