/*
 * Inserts a candidate update straight into the engine's database, declines it through the Sdk and
 * expects it in the declined history and in a Database read back from updates.ser. It then
 * restores the update to CANDIDATE and checks that the file holds no updates once the application
 * is shut down.
 */
package com.ibm.swdagent.sdk;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ibm.swdagent.beans.Update;
import com.ibm.swdagent.beans.UpdateDetails;
import com.ibm.swdagent.beans.UpdateStatus;
import com.ibm.swdagent.engine.Database;
import com.ibm.swdagent.engine.Engine;
import java.io.File;
import java.util.HashMap;
import java.util.HashSet;
import org.junit.jupiter.api.Test;

/** Declining and restoring an update through the Sdk, against the engine's database file. */
class SdkTest {

	@Test
	void declinedUpdateIsSavedAndRestored() throws Exception {
		File dbFile = new File(SdkSettings.getInstance().getSessionFolder(), "updates.ser");
		// Deleting updates.ser first means the count of one declined update does not depend on
		// what earlier tests left.
		dbFile.delete();
		Sdk sdk = new Sdk();
		sdk.startApplication();
		try {
			Update update = new Update();
			update.setId("upd-1");
			update.setDescriptorFiles(new HashSet());
			update.setTitleDescriptions(new HashMap());
			update.setStatus(UpdateStatus.CANDIDATE);
			Engine.getInstance().getDatabase().insertUpdate(update);

			sdk.declineUpdate(update.getUpdateDetails());
			UpdateDetails[] declined = sdk.getUpdatesHistory(UpdateStatus.DECLINED);
			assertEquals(1, declined.length);
			assertEquals("upd-1", declined[0].getId());
			// the decline is on disk: a database read from the file has it
			assertEquals(1, new Database(dbFile).getUpdatesWithStatus(UpdateStatus.DECLINED).length);

			sdk.restoreDeclinedUpdates(declined);
			assertArrayEquals(new UpdateDetails[0], sdk.getUpdatesHistory(UpdateStatus.DECLINED));
			assertTrue(Engine.getInstance().getDatabase().getUpdateFromAllDB("upd-1").getStatus().equals(UpdateStatus.CANDIDATE));
		} finally {
			sdk.shutDownApplication();
			// The second call checks that shutting down an application that is already stopped
			// does not throw.
			sdk.shutDownApplication();
		}
		// After the restore and the shutdown, a database read anew from the file holds no updates
		// at all, not even the restored candidate.
		assertEquals(0, new Database(dbFile).getAllUpdates().length);
	}
}
