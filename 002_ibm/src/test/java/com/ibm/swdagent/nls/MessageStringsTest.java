package com.ibm.swdagent.nls;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.ibm.swdagent.log.Log;

import org.junit.jupiter.api.Test;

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

		assertEquals("Downloaded 26 of 100 (74 remaining)",
				strings.getString("BYTES_DOWNLOADED_TEXT", new String[] { "26", "100", "74" }));
		assertEquals("Try again in 2 hours and 30 minutes.",
				strings.getString("MSG_ERROR_RETRY_LATER", new String[] { "2", "30" }).replaceFirst(".*now\\. ", ""));
		// {PRODUCT_NAME_TEXT} comes from the table of strings that are not translated
		assertEquals("Update Agent is already running.", strings.getString("MSG_PREVIOUS_INSTANCE_RUNNING"));
		assertEquals("???????", strings.getString("NO_SUCH_KEY", new String[] { "1" }));
	}
}
