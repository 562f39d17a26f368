/*
 * Tests FileConfigValuesPersister: values of each type survive a store and load, a file of another
 * format is refused, and SRState leaves a settings file it cannot load untouched.
 */
package com.ibm.sns.svk;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class FileConfigValuesPersisterTest
{
	@TempDir
	File dir;

	@Test
	void storedValuesComeBackOfEachType() throws Exception
	{
		FileConfigValuesPersister p = new FileConfigValuesPersister(new File(dir, "cv.dat"));
		DefaultConfigValues cv = new DefaultConfigValues(p);
		cv.setString("speech", "voice", "adult");
		cv.setInt("speech", "rate", 180);
		cv.setBoolean("keys", "echo", true);
		cv.setChar("keys", "marker", '#');
		p.store(cv);

		DefaultConfigValues back = new DefaultConfigValues(p);
		// A value set before the load but absent from the file is gone afterwards, so load
		// replaces the contents instead of merging into them.
		back.setString("stale", "x", "y");
		p.load(back);
		assertEquals("adult", back.getString("speech", "voice"));
		assertEquals(180, back.getInt("speech", "rate"));
		assertTrue(back.getBoolean("keys", "echo"));
		assertEquals('#', back.getChar("keys", "marker"));
		assertFalse(back.isDefined("stale"));
	}

	@Test
	void fileOfAnotherFormatIsRefused() throws Exception
	{
		File f = new File(dir, "other.dat");
		try (FileOutputStream out = new FileOutputStream(f))
			{
				// These bytes are not in the persister's format, so load must throw an
				// IOException.
				out.write(new byte[] {0, 3, 'a', 'b', 'c'});
			}
		FileConfigValuesPersister p = new FileConfigValuesPersister(f);
		assertThrows(IOException.class, () -> p.load(new DefaultConfigValues()));
	}

	@Test
	void settingsFileThatFailsToLoadIsLeftAsItIs() throws Exception
	{
		File f = new File(dir, "SVKSettings.txt");
		// Building an SRState with this persister writes the settings file, whose bytes are read
		// next.
		new SRState(new DefaultConfigValues(), new FileConfigValuesPersister(f));
		byte[] stored = Files.readAllBytes(f.toPath());
		// a write cut short leaves only the first half of the file
		byte[] half = Arrays.copyOf(stored, stored.length / 2);
		Files.write(f.toPath(), half);
		new SRState(new DefaultConfigValues(), new FileConfigValuesPersister(f));
		// The second SRState fails to load the half file and must not overwrite it.
		assertArrayEquals(half, Files.readAllBytes(f.toPath()));
	}
}
