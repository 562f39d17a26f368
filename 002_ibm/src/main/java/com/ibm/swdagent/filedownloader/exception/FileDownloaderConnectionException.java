package com.ibm.swdagent.filedownloader.exception;

/**
 * <i>FileDownloaderConnectionException</i> manages the exceptions that could happen when
 * the FileDownloader connect to the massive download server.
 * 
 * @see java.lang.Exception
 * 
 */
public class FileDownloaderConnectionException extends Exception {
    
    /**
     * Constructs an <code>FileDownloaderConnectionException</code> without a detail 
     * message.  A detail message is a String that describes
     * this particular exception.
     */
    public FileDownloaderConnectionException() {
        // Checked exception for failures while connecting to the download server.
        super();
    }

    /**
     * Constructs an <code>FileDownloaderConnectionException</code> with a detail 
     * message.  A detail message is a String that describes
     * this particular exception.
     * The message can later be retrieved by
     * the <code>{@link java.lang.Throwable#getMessage}</code> method of class 
     * <code>java.lang.Throwable</code>.
     *
     * @param s the detail message.
     */
    public FileDownloaderConnectionException(String s) {
        super(s);
    }

    /**
     * Constructs an <code>FileDownloaderConnectionException</code> with the specified 
     * detail message and cause.
     * The method <code>{@link java.lang.Throwable#getMessage}</code> returns the 
     * <code>s</code> method argument, and the details
     * can be retrieved with <code>{@link #getCause}</code>.
     * @param s the detail message.
     * @param cause the cause of the exception.
     */
    public FileDownloaderConnectionException(String s, Throwable cause) {
        // Keeps the underlying error reachable through getCause.
        super(s, cause);
    }

    /**
     * Constructs an <code>FileDownloaderConnectionException</code> with the specified case, 
     * as a Throwable, and
     * a detail message.
     * The method <code>{@link #getCause}</code> returns the cause,
     * and the detail message returned by
     * the <code>{@link java.lang.Throwable#getMessage}</code> method is 
     * <code>cause.toString()</code>.
     * @param cause the cause of the exception.
     */
    public FileDownloaderConnectionException(Throwable cause) {
        // The message becomes cause.toString(), or null if cause is null.
        super(cause);
    }
}
