/*
 * Mutable value object for one process progress report. It is built empty around its source and
 * filled through the setters, then ProcessEventManager hands it to ProcessListener instances, and
 * TaskEvent can wrap it. Fields that are never set stay null or zero.
 */
package com.ibm.swdagent.sdk.event;

import com.ibm.swdagent.process.ProcessName;

import java.util.EventObject;

/**
 * The progress of the running process; it carries the download or the install
 * progress when the process is downloading or installing.
 */
public class ProcessEvent extends EventObject {

	private DownloadProgressEvent downloadProgressEvent;
	private InstallProgressEvent installProgressEvent;
	private ProcessName processName;
	/**
	 * Percentage of the process; nothing limits its range here, so any int is stored as given.
	 */
	private int progress;

	public ProcessEvent(Object source) {
		super(source);
	}

	public DownloadProgressEvent getDownloadProgressEvent() {
		return downloadProgressEvent;
	}

	public void setDownloadProgressEvent(DownloadProgressEvent downloadProgressEvent) {
		this.downloadProgressEvent = downloadProgressEvent;
	}

	public InstallProgressEvent getInstallProgressEvent() {
		return installProgressEvent;
	}

	public void setInstallProgressEvent(InstallProgressEvent installProgressEvent) {
		this.installProgressEvent = installProgressEvent;
	}

	public ProcessName getProcessName() {
		return processName;
	}

	public void setProcessName(ProcessName processName) {
		this.processName = processName;
	}

	public int getProgress() {
		return progress;
	}

	public void setProgress(int progress) {
		this.progress = progress;
	}

	/**
	 * Unset parts print as null, e.g. with only progress 40 set: Process: null 40% null null.
	 */
	public String toString() {
		return "Process: " + getProcessName() + " " + getProgress() + "% "
				+ getDownloadProgressEvent() + " " + getInstallProgressEvent();
	}
}
