/*
 * Serializes a DataBaseData holding two deferred updates, dated 31 and 29 days back, to a
 * temporary file, then loads a Database from it and checks each update's status.
 */
package com.ibm.swdagent.engine;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.ibm.swdagent.beans.Update;
import com.ibm.swdagent.beans.UpdateStatus;
import java.io.File;
import java.io.FileOutputStream;
import java.io.ObjectOutputStream;
import java.nio.file.Path;
import java.util.Calendar;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** A deferred update expires when the database is loaded after the settings' Valid_TimeSpan (30 days). */
class DatabaseTest {

	@TempDir
	Path dir;

	@Test
	void deferredUpdateExpiresAfterTheValidTimeSpan() throws Exception {
		DataBaseData data = new DataBaseData();
		// 31 days back plus a 30-day span lies one day in the past, so DeferTimeManager.isExpired
		// gives true; 29 days back still has a day to go.
		data.sessionUpdatesMap.put("old", deferred("old", 31));
		data.sessionUpdatesMap.put("recent", deferred("recent", 29));
		File file = dir.resolve("updates.ser").toFile();
		// The file holds the object exactly as Database reads it from disk; the map field is
		// reached directly, which needs this package.
		try (ObjectOutputStream os = new ObjectOutputStream(new FileOutputStream(file))) {
			os.writeObject(data);
		}

		Database db = new Database(file);
		assertEquals("old", db.getUpdatesWithStatus(UpdateStatus.EXPIRED)[0].getId());
		assertEquals("recent", db.getUpdatesWithStatus(UpdateStatus.DEFERRED)[0].getId());
		// Expiry changes only the status: both updates stay in the database.
		assertEquals(2, db.getAllUpdates().length);
	}

	private static Update deferred(String id, int daysAgo) {
		Update u = new Update();
		u.setId(id);
		u.setStatus(UpdateStatus.DEFERRED);
		Calendar when = Calendar.getInstance();
		when.add(Calendar.DAY_OF_MONTH, -daysAgo);
		u.setDeferredDate(when);
		return u;
	}
}
