package com.ibm.swdagent.filedownloader.exception;

/**
 * Signals that the disk has not enough free space for the files to download or copy.
 */
public class NotEnoughSpaceException extends Exception {

	/**
	 * Without a detail message, getMessage returns null.
	 */
	public NotEnoughSpaceException() {
	}

	public NotEnoughSpaceException(String detailMessage) {
		super(detailMessage);
	}
}
