package com.ibm.swdagent.task;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.ibm.swdagent.helpcenter.exception.NoResultsFoundException;
import com.ibm.swdagent.log.Log;
import com.ibm.swdagent.sdk.Sdk;
import com.ibm.swdagent.sdk.SdkSettings;
import com.ibm.swdagent.sdk.TaskException;
import com.ibm.swdagent.settings.ucsettings.UCSettingsManager;
import com.ibm.swdagent.util.Tools;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.stream.Stream;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import standin.download.DownloadServer;
import standin.download.QueryServer;

/**
 * The SUPPORTCENTER repository mode through the Sdk: the query server lists the descriptors the
 * download server serves in its package family (the kit's sample repository), the agent fetches
 * them and their files from the server the answer names, and the rules leave SAMPLE01 and SAMPLE02.
 */
class SupportCenterTest {
	@TempDir static Path root;
	static DownloadServer downloads;
	static QueryServer query;
	static Sdk sdk;
	static Path uc, user;
	static byte[] ucText, userText;

	@BeforeAll
	static void start() throws Exception {
		Log.getLogger("ENGINE_LOGGER"); // the log first, as the agent's start does
		LocalRepositoryTest.freshInstall();
		Path kit = Path.of(Tools.getApplicationInstallDir());
		uc = kit.resolve("conf/ucsettings.xml");
		user = kit.resolve("conf/usersettings.xml");
		// The settings below are saved to the kit's files, so their bytes are kept here and
		// written back in stop.
		ucText = Files.readAllBytes(uc);
		userText = Files.readAllBytes(user);
		try (Stream<Path> files = Files.walk(kit.resolve("repository"))) {
			// Files.walk gives a folder before its entries, and copying a folder makes an empty
			// one, so each file lands in a folder that exists. The repository folder itself
			// becomes root/packages.
			for (Path f : (Iterable<Path>) files::iterator)
				Files.copy(f, root.resolve("packages").resolve(kit.resolve("repository").relativize(f).toString()));
		}
		// Port 0 lets the system pick a free port; getPort reads it back.
		downloads = new DownloadServer(0, root.toFile());
		new Thread(downloads).start();
		// The query server answers for the family "packages" and names the download server's port
		// in its answers.
		query = new QueryServer(0, root.toFile(), "packages", downloads.getPort());

		UCSettingsManager settings = SdkSettings.getUcSettingsManagerInstance();
		settings.setContactQuest(true);
		settings.setConnectionSelectionServer("http://127.0.0.1:" + query.getPort() + "/");
		// The hello connection goes to the download server.
		settings.setTequilaHelloSettingsConnectionServerPort("" + downloads.getPort());
		// nothing listens there: the package files come from the server the answer names
		settings.setTequilaPackageSettingsConnectionServerPort("1");
		SdkSettings.getUserSettingsManagerInstance().setRepositoryMode("SUPPORTCENTER");
		sdk = new Sdk();
		sdk.startApplication();
		sdk.getSystemProperties();
	}

	@AfterAll
	static void stop() throws Exception {
		if (sdk != null)
			sdk.shutDownApplication();
		query.close();
		downloads.close();
		Files.write(uc, ucText);
		Files.write(user, userText);
	}

	@Test
	void searchReturnsTheServedUpdates() throws Exception {
		// SAMPLE03 needs another OS and is left out by its Dependencies rule
		assertArrayEquals(new String[] {"SAMPLE01", "SAMPLE02"}, LocalRepositoryTest.ids(sdk.getApplicableUpdates()));
	}

	@Test
	void noDescriptorsServedIsNoResult() throws Exception {
		// A query server over a folder with no packages, so it lists no descriptors.
		QueryServer empty = new QueryServer(0, new File(root.toFile(), "none"), "packages", downloads.getPort());
		SdkSettings.getUcSettingsManagerInstance().setConnectionSelectionServer("http://127.0.0.1:" + empty.getPort() + "/");
		try {
			TaskException e = assertThrows(TaskException.class, sdk::getApplicableUpdates);
			assertInstanceOf(NoResultsFoundException.class, e.getCause());
		} finally {
			// The Sdk is shared with the other test, so the working query server is put back
			// before the empty one closes.
			SdkSettings.getUcSettingsManagerInstance().setConnectionSelectionServer("http://127.0.0.1:" + query.getPort() + "/");
			empty.close();
		}
	}
}
