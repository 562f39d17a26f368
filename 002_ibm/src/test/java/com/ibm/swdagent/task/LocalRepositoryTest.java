package com.ibm.swdagent.task;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTimeoutPreemptively;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ibm.swdagent.beans.FileToDownloadInfo;
import com.ibm.swdagent.beans.UpdateDetails;
import com.ibm.swdagent.beans.UpdateStatus;
import com.ibm.swdagent.engine.Engine;
import com.ibm.swdagent.filedownloader.exception.FileDownloaderDownloadException;
import com.ibm.swdagent.process.ProcessStatus;
import com.ibm.swdagent.sdk.Sdk;
import com.ibm.swdagent.sdk.SdkSettings;
import com.ibm.swdagent.util.Tools;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import java.util.Arrays;
import java.util.Set;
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

	/** An install command that writes more than a pipe holds, on standard output and error, ends and installs. */
	@Test
	void installCommandWithMuchOutputEnds() throws Exception {
		File installed = freshInstall();
		Path script = Path.of(Tools.getApplicationInstallDir(), "repository/SAMPLE01/install.sh");
		String original = Files.readString(script);
		Files.writeString(script, original + "head -c 300000 /dev/zero | tr '\\0' x; head -c 300000 /dev/zero | tr '\\0' y >&2\n");
		Sdk sdk = new Sdk();
		sdk.startApplication();
		try {
			sdk.getSystemProperties();
			UpdateDetails sample01 = Arrays.stream(sdk.getApplicableUpdates()).filter(u -> u.getId().equals("SAMPLE01")).findFirst().get();
			UpdateDetails[] result = assertTimeoutPreemptively(Duration.ofSeconds(60),
					() -> sdk.installUpdates(new UpdateDetails[] {sample01}, new UpdateDetails[0]));
			assertEquals(UpdateStatus.INSTALLED, result[0].getStatus());
			assertTrue(new File(installed, "SAMPLE01.txt").exists());
		} finally {
			sdk.shutDownApplication();
			Files.writeString(script, original);
		}
	}

	/** A repository file that cannot be copied, here because a folder stands in its place, fails the download. */
	@Test
	void aFileThatCannotBeCopiedFailsTheDownload() throws Exception {
		File source = new File(Tools.getApplicationInstallDir(), "repository/SAMPLE01/install.sh");
		File dest = new File(SdkSettings.getInstance().getSessionFolder(), "copy-test");
		dest.mkdirs();
		Sdk sdk = new Sdk();
		sdk.startApplication();
		try {
			Set<FileToDownloadInfo> files = Set.of(new FileToDownloadInfo(source.getPath(), dest.getPath()));
			assertThrows(FileDownloaderDownloadException.class, () -> Engine.getInstance().downloadPackageFiles(files, new ProcessStatus()));
		} finally {
			sdk.shutDownApplication();
			dest.delete();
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
