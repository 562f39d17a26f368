package com.ibm.swdagent.scheduler;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Comparator;
import java.util.stream.Stream;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * J3: `Main SCHEDULER` with the scheduler on and DownloadAndInstall: it searches the sample
 * local repository, checks the free space of the install drive, installs the update that needs
 * no license and writes the last run date. It ends with System.exit, so it runs as its own
 * process, in a copy of the test install folder.
 */
class SchedulerTest {

	@TempDir
	Path dir;

	@Test
	void downloadAndInstallRunsUnattended() throws Exception {
		Path kit = Path.of("target/install").toAbsolutePath(), home = dir.resolve("home");
		try (Stream<Path> files = Files.walk(kit)) {
			// Sorted paths put each folder before the files under it, so the folder exists before
			// a file is copied into it.
			for (Path p : (Iterable<Path>) files.sorted(Comparator.naturalOrder())::iterator) {
				Path to = home.resolve(kit.relativize(p).toString());
				// Earlier installed markers and the database file stay behind, so the run starts
				// with nothing installed.
				if (Files.isDirectory(p))
					Files.createDirectories(to);
				else if (!p.startsWith(kit.resolve("installed")) && !p.getFileName().toString().equals("updates.ser"))
					Files.copy(p, to, java.nio.file.StandardCopyOption.COPY_ATTRIBUTES);
			}
		}
		// The registry file names the kit's folder; it is pointed at the copy so the run leaves
		// target/install alone.
		replace(home.resolve("registry.txt"), java.util.regex.Pattern.quote(kit + "/"), home + "/");
		Path user = home.resolve("conf/usersettings.xml");
		replace(user, "<SchedulerAbility>\\w*<", "<SchedulerAbility>YES<");
		replace(user, "<NotifyOptions>\\w*<", "<NotifyOptions>DownloadAndInstall<");
		// Both the filled and the self-closed form become empty, so any date found afterwards was
		// written by this run.
		replace(home.resolve("conf/ucsettings.xml"), "<LastRunDate>[^<]*</LastRunDate>|<LastRunDate/>", "<LastRunDate></LastRunDate>");

		ProcessBuilder pb = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-cp",
				System.getProperty("java.class.path"), "-Djava.library.path=" + System.getProperty("java.library.path"),
				"com.ibm.swdagent.startup.Main", "SCHEDULER");
		// The native library reads its registry from this variable: the copy's file.
		pb.environment().put("JNITOOLS_REGISTRY", home.resolve("registry.txt").toString());
		pb.directory(home.toFile()).redirectErrorStream(true).redirectOutput(dir.resolve("out.txt").toFile());
		// All output goes to out.txt, where a failed run can be looked at.
		assertEquals(0, pb.start().waitFor());

		assertTrue(new File(home.toFile(), "installed/SAMPLE01.txt").exists());
		// A word, a day number, a comma and a four-digit year.
		assertTrue(Files.readString(home.resolve("conf/ucsettings.xml")).matches("(?s).*<LastRunDate>\\S+ \\d+, \\d{4}</LastRunDate>.*"));
	}

	private static void replace(Path file, String from, String to) throws Exception {
		Files.writeString(file, Files.readString(file).replaceAll(from, to));
	}
}
