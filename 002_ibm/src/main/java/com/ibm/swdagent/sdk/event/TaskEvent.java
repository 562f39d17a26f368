package com.ibm.swdagent.sdk.event;

import java.util.EventObject;

/**
 * The progress of the whole task, with the event of the process that reported it.
 */
public class TaskEvent extends EventObject {

	private ProcessEvent processEvent;
	private int progress;

	public TaskEvent(Object source) {
		super(source);
	}

	public ProcessEvent getProcessEvent() {
		return processEvent;
	}

	public void setProcessEvent(ProcessEvent processEvent) {
		this.processEvent = processEvent;
	}

	public int getProgress() {
		return progress;
	}

	public void setProgress(int progress) {
		this.progress = progress;
	}

	public String toString() {
		return "Task: " + getProgress() + "% " + getProcessEvent();
	}
}
