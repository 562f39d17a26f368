package com.ibm.swdagent.task;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ibm.swdagent.beans.UpdateDetails;
import com.ibm.swdagent.beans.UpdateStatus;
import com.ibm.swdagent.sdk.Sdk;
import com.ibm.swdagent.sdk.SdkSettings;
import com.ibm.swdagent.util.Tools;
import java.io.File;
import java.util.Arrays;
import org.junit.jupiter.api.Test;

/**
 * J1 through the Sdk against the sample local repository of the install kit: recognition by the
 * eGather stand-in, the candidates the rules leave, an install that runs the update's shell
 * command, a deferred update installed later, and the history.
 */
class LocalRepositoryTest {

	@Test
	void searchInstallDeferAndInstallDeferred() throws Exception {
		File installed = freshInstall();
		Sdk sdk = new Sdk();
		sdk.startApplication();
		try {
			assertEquals("Linux", sdk.getSystemProperties().getOperatingSystem());
			UpdateDetails[] found = sdk.getApplicableUpdates();
			// SAMPLE03 needs another OS and is left out by its Dependencies rule
			assertArrayEquals(new String[] {"SAMPLE01", "SAMPLE02"}, ids(found));

			UpdateDetails[] result = sdk.installUpdates(new UpdateDetails[] {found[0]}, new UpdateDetails[] {found[1]});
			assertEquals(UpdateStatus.INSTALLED, result[0].getStatus());
			assertEquals(UpdateStatus.DEFERRED, result[1].getStatus());
			assertTrue(new File(installed, "SAMPLE01.txt").exists());

			result = sdk.installDeferredUpdates(sdk.getUpdatesHistory(UpdateStatus.DEFERRED));
			assertEquals(UpdateStatus.INSTALLED, result[0].getStatus());
			assertTrue(new File(installed, "SAMPLE02.txt").exists());
			assertArrayEquals(new String[] {"SAMPLE01", "SAMPLE02"}, ids(sdk.getUpdatesHistory(UpdateStatus.INSTALLED)));
		} finally {
			sdk.shutDownApplication();
		}
	}

	/** Forgets earlier runs: the installed markers of the sample updates and the database. */
	static File freshInstall() {
		File installed = new File(Tools.getApplicationInstallDir(), "installed");
		for (String f : new String[] {"SAMPLE01.txt", "SAMPLE02.txt"})
			new File(installed, f).delete();
		new File(SdkSettings.getInstance().getSessionFolder(), "updates.ser").delete();
		return installed;
	}

	static String[] ids(UpdateDetails[] updates) {
		String[] ids = new String[updates.length];
		for (int i = 0; i < ids.length; i++)
			ids[i] = updates[i].getId();
		Arrays.sort(ids);
		return ids;
	}
}
