package com.ibm.swdagent.nls;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.ibm.swdagent.log.Log;

import java.nio.file.Files;
import java.nio.file.Path;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class MessageStringsTest {

	/**
	 * MESSAGE mode: the message of a key from the install folder's string tables, its wildcards
	 * filled in the order given, as gui.MessageMain asks for it.
	 */
	@Test
	void messageGetsItsWords() {
		// as startup.Main does, the logger comes first: it loads the settings
		Log.getLogger(Log.GUI_LOGGER);
		ResourceStringParser strings = ResourceManager.getStrings();

		// Wildcards are filled by position: 26, 100 and 74 go to the first, second and third.
		assertEquals("Downloaded 26 of 100 (74 remaining)",
				strings.getString("BYTES_DOWNLOADED_TEXT", new String[] { "26", "100", "74" }));
		// The regex drops the text up to "now. ", so only the retry sentence is compared.
		assertEquals("Try again in 2 hours and 30 minutes.",
				strings.getString("MSG_ERROR_RETRY_LATER", new String[] { "2", "30" }).replaceFirst(".*now\\. ", ""));
		// {PRODUCT_NAME_TEXT} comes from the table of strings that are not translated
		assertEquals("Update Agent is already running.", strings.getString("MSG_PREVIOUS_INSTANCE_RUNNING"));
		// An unknown key gives the question marks, whatever the arguments.
		assertEquals("???????", strings.getString("NO_SUCH_KEY", new String[] { "1" }));
	}

	/**
	 * A value of the table of strings that are not translated holds '=' or is empty: it is read
	 * whole, for the license notice and for the messages alike.
	 */
	@Test
	void tableValuesKeepTheirEqualsSigns(@TempDir Path dir) throws Exception {
		Files.writeString(dir.resolve("notice.txt"), "See {URL}{NONE}.\n");
		Files.writeString(dir.resolve("messages.rpo"), "LINK=Go to {URL}\n");
		// Only the first '=' of a line splits key from value: URL keeps "?id=7", and NONE is
		// empty.
		Files.writeString(dir.resolve("table.rpo"), "URL=http://host/page?id=7\nNONE=\n");
		String table = dir.resolve("table.rpo").toString();

		// NONE adds nothing, and the one-line file comes back ending in two newlines.
		assertEquals("See http://host/page?id=7.\n\n",
				new SubstitutionStringParser(dir.resolve("notice.txt").toString(), table).getProcessedString());
		assertEquals("Go to http://host/page?id=7",
				new ResourceStringParser(dir.resolve("messages.rpo").toString(), table).getString("LINK"));
	}
}
