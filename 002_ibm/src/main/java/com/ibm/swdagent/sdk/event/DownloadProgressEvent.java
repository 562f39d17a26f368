/*
 * Carries one step of a download to its listeners as four plain values, each set separately
 * through its setter. Nothing ties the values together, so whoever fills the event keeps them
 * consistent.
 */
package com.ibm.swdagent.sdk.event;

import java.util.EventObject;

/**
 * The progress of a file download: bytes downloaded, remaining and in total, and
 * the percentage done.
 */
public class DownloadProgressEvent extends EventObject {

	private long bytesDownloaded;
	private long bytesRemaining;
	private long totalBytesToDownload;
	/**
	 * A whole percentage, which toString prints with a % sign.
	 */
	private int progress;

	public DownloadProgressEvent(Object source) {
		super(source);
	}

	public long getBytesDownloaded() {
		return bytesDownloaded;
	}

	public void setBytesDownloaded(long bytesDownloaded) {
		this.bytesDownloaded = bytesDownloaded;
	}

	public long getBytesRemaining() {
		return bytesRemaining;
	}

	public void setBytesRemaining(long bytesRemaining) {
		this.bytesRemaining = bytesRemaining;
	}

	public long getTotalBytesToDownload() {
		return totalBytesToDownload;
	}

	public void setTotalBytesToDownload(long totalBytesToDownload) {
		this.totalBytesToDownload = totalBytesToDownload;
	}

	public int getProgress() {
		return progress;
	}

	public void setProgress(int progress) {
		this.progress = progress;
	}

	/**
	 * For example, 300 of 1000 bytes with 700 remaining and progress 30 gives "Download progress:
	 * 300/1000 remaining 700 30%".
	 */
	public String toString() {
		return "Download progress: " + getBytesDownloaded() + "/" + getTotalBytesToDownload()
				+ " remaining " + getBytesRemaining() + " " + getProgress() + "%";
	}
}
