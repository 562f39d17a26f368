package com.ibm.swdagent.procedures;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import org.junit.jupiter.api.Test;

/** The self-update restart: UCLauncher.exe of the install folder has started when restartApplication returns. */
class ApplicationManagementTest {

	@Test
	void launcherHasStartedWhenRestartReturns() {
		List<String> logged = new CopyOnWriteArrayList<>();
		// Every log message is recorded, so the test can see how far the restart got before it
		// returned.
		ApplicationManagement.logger.addHandler(new Handler() {
			public void publish(LogRecord record) { logged.add(record.getMessage()); }
			public void flush() {}
			public void close() {}
		});
		ApplicationManagement.restartApplication();
		// the callers exit right after: what has happened by now is all that happens
		List<String> atReturn = List.copyOf(logged);
		// the launcher would wait for this JVM to end: it is ended here
		ProcessHandle.current().children().forEach(ProcessHandle::destroy);
		// Checked on the copy taken at return, so messages logged later cannot make it pass.
		assertTrue(atReturn.contains("Done run the CMD"), atReturn.toString());
	}
}
