package com.ibm.swdagent.sdk.event;

/**
 * Holds the event managers of the application: process, task and download progress events.
 */
public class ApplicationEventManager {

	private static ApplicationEventManager instance;

	/**
	 * Made once with the instance, so the getters never return null and a listener added through
	 * them stays for the life of the instance.
	 */
	private final ProcessEventManager processEventManager = new ProcessEventManager();
	private final TaskEventManager taskEventManager = new TaskEventManager();
	private final DownloadProgressEventManager downloadProgressEventManager = new DownloadProgressEventManager();

	/**
	 * Private, so the only instance comes from createInstance.
	 */
	private ApplicationEventManager() {
	}

	/**
	 * Creates the instance; a second call keeps the first one, so its listeners stay.
	 */
	public static synchronized void createInstance() {
		if (instance == null) {
			instance = new ApplicationEventManager();
		}
	}

	public static synchronized ApplicationEventManager getInstance() {
		createInstance();
		return instance;
	}

	public ProcessEventManager getProcessEventManager() {
		return processEventManager;
	}

	public TaskEventManager getTaskEventManager() {
		return taskEventManager;
	}

	public DownloadProgressEventManager getDownloadProgressEventManager() {
		return downloadProgressEventManager;
	}
}
