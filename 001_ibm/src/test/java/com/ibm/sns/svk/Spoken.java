package com.ibm.sns.svk;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * The lines the ACJSpch stand-in has spoken into the file ACJSPCH_OUTPUT names (set by the
 * build), from a mark on.
 */
public class Spoken
{
	private final File file = new File(System.getenv("ACJSPCH_OUTPUT"));
	/**
	 * The mark is the file's length when this object is made, so only text spoken afterwards is
	 * returned; a file not yet made counts as 0.
	 */
	private final long mark = file.length();

	public String spokenSoFar()
	{
		try
		{
			byte[] all = file.exists() ? Files.readAllBytes(file.toPath()) : new byte[0];
			return new String(all, (int) mark, all.length - (int) mark, StandardCharsets.UTF_8);
		}
		catch (Exception e)
		{
			// Any read failure reads as nothing spoken, so waitFor just keeps polling.
			return "";
		}
	}

	/**
	 * Waits up to 20 s for the text to be spoken, and returns everything spoken since the mark.
	 */
	public String waitFor(String text) throws Exception
	{
		String spoken = spokenSoFar();
		// 200 polls of 100 ms make the 20 s limit.
		for (int i = 0; i < 200 && !spoken.contains(text); i++)
		{
			Thread.sleep(100);
			spoken = spokenSoFar();
		}
		return spoken;
	}
}
