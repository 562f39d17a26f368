package com.ibm.swdagent.sdk;

import com.ibm.swdagent.beans.SystemProperties;
import com.ibm.swdagent.beans.Update;
import com.ibm.swdagent.beans.UpdateDetails;
import com.ibm.swdagent.beans.UpdateStatus;
import com.ibm.swdagent.engine.Database;
import com.ibm.swdagent.engine.Engine;
import com.ibm.swdagent.engine.UpdateBeansUtilities;
import com.ibm.swdagent.engine.UpdateNotFoundException;
import com.ibm.swdagent.log.Log;
import com.ibm.swdagent.sdk.event.ApplicationEventManager;
import com.ibm.swdagent.sdk.event.TaskListener;
import com.ibm.swdagent.task.Task;
import com.ibm.swdagent.util.AnotherInstanceRunningException;
import com.ibm.swdagent.util.ConfigurationException;
import com.ibm.swdagent.util.Singleton;

import java.awt.EventQueue;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.util.logging.Logger;

/**
 * The entry point for the applications using the agent: starts and stops it, runs its
 * tasks (recognition, list, install) and works on the updates stored in its database.
 */
public class Sdk {

	/** The Engine can be created once per run. */
	private static boolean engineCreated = false;

	private Logger logger = Log.getLogger("GENERAL_LOGGER");

	private SdkSettings settings;

	private Task task;

	private Singleton singleton;

	public Sdk() {
		this(SdkSettings.getInstance());
	}

	public Sdk(SdkSettings settings) {
		this.settings = settings;
	}

	/**
	 * Starts the application: checks that no other instance is running, then creates the Engine.
	 *
	 * @throws AnotherInstanceRunningException if another instance is running
	 */
	public void startApplication() throws AnotherInstanceRunningException {
		logger.info("Starting the application");
		try {
			singleton = new Singleton(new File(settings.getSessionFolder(), "socketNumber"));
		} catch (ConfigurationException e) {
			// A configuration failure becomes unchecked, which leaves a second instance as the
			// only checked failure.
			throw new IllegalStateException(e.getMessage());
		}
		if (!singleton.amIFirst()) {
			// Cleared so shutDownApplication does nothing for an instance that never started.
			singleton = null;
			throw new AnotherInstanceRunningException("Another instance of the application is running");
		}
		// A later start wakes this instance up: its windows come to the front.
		singleton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// Window calls must run on the event dispatch thread, not the listener's.
				EventQueue.invokeLater(new Runnable() {
					public void run() {
						Frame[] frames = Frame.getFrames();
						for (int i = 0; i < frames.length; i++) {
							if (frames[i].isShowing()) {
								frames[i].toFront();
							}
						}
					}
				});
			}
		});
		// The flag is static, so a second Sdk, or a restart after shutdown, reuses the first
		// Engine and the settings it was made with.
		synchronized (Sdk.class) {
			if (!engineCreated) {
				Engine.createInstance(settings);
				engineCreated = true;
			}
		}
		// The task exists only from here on, so the task methods need startApplication to have
		// run.
		task = new Task();
	}

	/**
	 * Saves the database and frees the single instance port; a second call does nothing.
	 */
	public void shutDownApplication() {
		// null before start, after a failed start and after shutdown.
		if (singleton == null) {
			return;
		}
		logger.info("Shutting down the application");
		// The database is saved before the single instance port is freed.
		Engine.getInstance().shutDown();
		singleton.shutdown();
		singleton = null;
	}

	public SystemProperties getSystemProperties() throws TaskException, UtsException {
		return task.getSystemProperties();
	}

	public UpdateDetails[] getApplicableUpdates() throws TaskException {
		return task.getApplicableUpdates();
	}

	/**
	 * Downloads the installation files of both lists, installs the first and defers the second.
	 */
	public UpdateDetails[] installUpdates(UpdateDetails[] updatesInstall, UpdateDetails[] updatesDefer) throws TaskException {
		return task.installUpdates(updatesInstall, updatesDefer, true);
	}

	/**
	 * Installs deferred updates, whose files are already downloaded.
	 */
	public UpdateDetails[] installDeferredUpdates(UpdateDetails[] updatesInstall) throws TaskException {
		// null defers nothing; false skips the download, as the files are already there.
		return task.installUpdates(updatesInstall, null, false);
	}

	public void cancelCurrentTask() {
		task.cancel();
	}

	public boolean isTaskRunning() {
		return task.isRunning();
	}

	public void addTaskListener(TaskListener listener) {
		ApplicationEventManager.getInstance().getTaskEventManager().addListener(listener);
	}

	public void removeTaskListener(TaskListener listener) {
		ApplicationEventManager.getInstance().getTaskEventManager().removeListener(listener);
	}

	/**
	 * @return the stored updates with the given status, an empty array if there is none
	 */
	public UpdateDetails[] getUpdatesHistory(UpdateStatus status) {
		Update[] updates = getDatabase().getUpdatesWithStatus(status);
		return UpdateBeansUtilities.getUpdateDetailsFromUpdates(updates, logger);
	}

	public void deleteExpiredAndNotSupportedUpdates() {
		getDatabase().deleteExpiredAndNotSupportedUpdates();
	}

	public void declineUpdate(UpdateDetails update) throws UpdateNotFoundException {
		Database db = getDatabase();
		// For an id the database does not store, UpdateNotFoundException is thrown and nothing
		// changes.
		db.changeStatus(db.getUpdateFromAllDB(update.getId()), UpdateStatus.DECLINED);
	}

	/**
	 * Takes the updates out of the declined ones, so a search offers them again.
	 */
	public void restoreDeclinedUpdates(UpdateDetails[] updates) throws UpdateNotFoundException {
		Database db = getDatabase();
		// Stops at the first unknown id; the updates before it stay restored.
		for (int i = 0; i < updates.length; i++) {
			db.changeStatus(db.getUpdateFromAllDB(updates[i].getId()), UpdateStatus.CANDIDATE);
		}
	}

	/**
	 * Downloads the readme file of the update if needed; null if it can not be had.
	 */
	public File getReadme(UpdateDetails update) throws TaskException {
		// Needs the Engine, so startApplication must have run.
		return Engine.getInstance().getReadmeFile(update.getId());
	}

	/**
	 * Downloads the license file of the update if needed; null if it can not be had.
	 */
	public File getLicense(UpdateDetails update) throws TaskException {
		return Engine.getInstance().getLicenseFile(update.getId());
	}

	private Database getDatabase() {
		return Engine.getInstance().getDatabase();
	}
}
