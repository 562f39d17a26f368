/*
 * Checks speech output against the file Spoken reads; each test creates its Spoken first, which
 * marks the file's current length, so only text spoken during that test is seen.
 */
package com.ibm.sns.svk.io;

import static org.junit.jupiter.api.Assertions.*;

import com.ibm.sns.svk.Spoken;

import java.util.Set;

import org.junit.jupiter.api.Test;

class OutMsgTest
{
	@Test
	void messageIsSpokenByTheConfiguredDevice() throws Exception
	{
		Spoken spoken = new Spoken();
		new OutMsg();
		// Building OutMsg picks the configured device, which must be an ACJSpeech.
		assertTrue(OutMsg.currentOutput instanceof ACJSpeech);
		OutMsg.msg("hello world ");
		OutMsg.close();
		assertTrue(spoken.waitFor("hello world").contains("hello world\n"));
	}

	@Test
	void indexMarkersComeBackAfterTheirText() throws Exception
	{
		Spoken spoken = new Spoken();
		ACJSpeech speech = new ACJSpeech();
		assertEquals(0, speech.init());
		int[] markers = new int[1];
		String[] heard = new String[1];
		// Called once per sendIndex marker; each call keeps a snapshot of the spoken text, and the
		// last snapshot must hold "first second", showing a marker comes back only after its text
		// was spoken.
		speech.addIndexListener(device -> {
			markers[0]++;
			heard[0] = spoken.spokenSoFar();
		});
		speech.sendString("first ", false, false);
		speech.sendIndex();
		speech.sendString("second", false, false);
		speech.sendIndex();
		speech.sendTalk();
		spoken.waitFor("first second");
		// Gives the second marker time to come back after its text shows up in the file.
		Thread.sleep(200);
		speech.close();
		assertEquals(2, markers[0]);
		assertTrue(heard[0].contains("first second\n"));
	}

	@Test
	void closeEndsTheWriterThread() throws Exception
	{
		Set<Thread> before = Thread.getAllStackTraces().keySet();
		ACJSpeech speech = new ACJSpeech();
		assertEquals(0, speech.init());
		// The writer thread is found by name among threads that did not exist before init, and the
		// join is bounded so a thread that never ends fails the test instead of hanging it.
		Thread writer = Thread.getAllStackTraces().keySet().stream()
			.filter(t -> !before.contains(t) && t.getName().equals("AESpeech WriteThread")).findFirst().get();
		speech.close();
		writer.join(2000);
		assertFalse(writer.isAlive());
	}
}
