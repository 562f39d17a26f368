package com.ibm.swdagent.gur;

/**
 * An exception indicating a problem parsing the GUR XML file. 
 */
public class GurXmlParseException extends Exception {

    /**
     * This is a checked exception, so callers must catch or declare it. The constructors mirror
     * those of Exception.
     */
    public GurXmlParseException() {
        super();
    }

    public GurXmlParseException(String message) {
        super(message);
    }

    public GurXmlParseException(String message, Throwable cause) {
        super(message, cause);
    }

    public GurXmlParseException(Throwable cause) {
        super(cause);
    }
}
