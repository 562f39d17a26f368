package com.ibm.swdagent.filedownloader.exception;

/**
 * <i>FileDownloaderDownloadException</i> manages the exceptions 
 * that could happen when the dwonload process finish with errors.
 * 
 * @see java.lang.Exception
 * 
 */
public class FileDownloaderDownloadException extends Exception {
	
	/**
     * Constructs an <code>FileDownloaderDownloadException</code> without a detail 
     * message.  A detail message is a String that describes
     * this particular exception.
     */
    public FileDownloaderDownloadException() {
        // Checked exception for a download process that ends with errors.
        super();
    }

    /**
     * Constructs an <code>FileDownloaderDownloadException</code> with a detail 
     * message.  A detail message is a String that describes
     * this particular exception.
     * The message can later be retrieved by
     * the <code>{@link java.lang.Throwable#getMessage}</code> method of class 
     * <code>java.lang.Throwable</code>.
     *
     * @param s the detail message.
     */
    public FileDownloaderDownloadException(String s) {
        super(s);
    }

    /**
     * Constructs an <code>FileDownloaderDownloadException</code> with the specified 
     * detail message and cause.
     * The method <code>{@link java.lang.Throwable#getMessage}</code> returns the 
     * <code>s</code> method argument, and the details
     * can be retrieved with <code>{@link #getCause}</code>.
     * @param s the detail message.
     * @param cause the cause of the exception.
     */
    public FileDownloaderDownloadException(String s, Throwable cause) {
        // Keeps the underlying error reachable through getCause.
        super(s, cause);
    }

    /**
     * Constructs an <code>FileDownloaderDownloadException</code> with the specified cause, 
     * as a Throwable, and
     * a detail message.
     * The method <code>{@link #getCause}</code> returns the cause,
     * and the detail message returned by
     * the <code>{@link java.lang.Throwable#getMessage}</code> method is 
     * <code>cause.toString()</code>.
     * @param cause the cause of the exception.
     */
    public FileDownloaderDownloadException(Throwable cause) {
        // The message becomes cause.toString(), or null if cause is null.
        super(cause);
    }
}
