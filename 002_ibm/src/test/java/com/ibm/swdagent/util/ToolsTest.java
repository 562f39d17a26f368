/*
 * Checks the Tools and JNITools helpers against the registry file named by the JNITOOLS_REGISTRY
 * environment variable. The install directory is that file's folder with a trailing slash, and the
 * product version matches a Version line in the file. A missing value gives null with a
 * RegistryQueryValueException logged, and the install drive reports free space.
 */
package com.ibm.swdagent.util;

import static org.junit.jupiter.api.Assertions.*;

import com.ibm.swdagent.jni.JNITools;
import com.ibm.swdagent.jni.RegistryQueryValueException;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;
import org.junit.jupiter.api.Test;

/** Registry values and disk space through the JNITools library and the registry file of JNITOOLS_REGISTRY. */
class ToolsTest {

	@Test
	void installDirectoryAndVersionComeFromTheRegistryFile() throws Exception {
		Path registry = Path.of(System.getenv("JNITOOLS_REGISTRY"));
		String dir = Tools.getApplicationInstallDir();
		// The paths are compared as File objects, so the trailing slash of dir does not matter
		// here; the next assertion requires it.
		assertEquals(registry.getParent().toFile(), new File(dir));
		assertTrue(dir.endsWith("/"));
		assertTrue(Files.readAllLines(registry).contains(
				"HKEY_LOCAL_MACHINE\\SOFTWARE\\TVT\\SystemUpdate|Version=" + Tools.getProductVersion()));
	}

	@Test
	void missingValueIsLoggedAndGivesNull() {
		List<LogRecord> records = new ArrayList<>();
		// Collects every record logged to GENERAL_LOGGER so the exception of the first one can be
		// checked; the handler is removed in finally so later tests do not add to this list.
		Handler h = new Handler() {
			public void publish(LogRecord r) { records.add(r); }
			public void flush() {}
			public void close() {}
		};
		Logger.getLogger("GENERAL_LOGGER").addHandler(h);
		try {
			assertNull(Tools.getProductRegistryValue("NoSuchValue"));
		} finally {
			Logger.getLogger("GENERAL_LOGGER").removeHandler(h);
		}
		assertInstanceOf(RegistryQueryValueException.class, records.get(0).getThrown());
	}

	@Test
	void installDriveHasSpaceLeft() {
		assertTrue(JNITools.remainingDriveSpace(Tools.getApplicationInstallDir()) > 0);
	}
}
