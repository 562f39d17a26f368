package com.ibm.sns.svk;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/**
 * The Spell and Phonetic tasks set format 2 or 3 and say the word; a word that should be
 * spelled is said character by character through AECharacter.
 */
class SpellingTest
{
	/**
	 * Builds a Word one character at a time and fails unless the word wants spelling. It then
	 * returns each character's spelling, joined by single spaces, e.g. "Java17" gives "J a v a one
	 * seven".
	 */
	private String spell(String text, int format)
	{
		SRState state = new SRState();
		state.Format = format;
		Word word = new Word(state);
		for (int i = 0; i < text.length(); i++)
			word.append(text.charAt(i));
		assertTrue(word.shouldBeSpelled());
		StringBuffer said = new StringBuffer();
		String main = word.getMainString();
		for (int i = 0; i < main.length(); i++)
			said.append(AECharacter.getSpelling(main.charAt(i))).append(' ');
		return said.toString().trim();
	}

	/**
	 * The table is static state, so the phonetic table would otherwise stay set for the tests that
	 * run later.
	 */
	@AfterEach
	void backToDefaultTable()
	{
		AECharacter.setTable(AECharacter.TABLE_DEFAULT);
	}

	@Test
	void wordIsSpelledLetterByLetter()
	{
		assertEquals("J a v a one seven", spell("Java17", 2));
	}

	@Test
	void phoneticTableGivesTheCodeWords()
	{
		AECharacter.setTable(AECharacter.TABLE_PHONETIC);
		assertEquals("Juliett Alpha Victor Alpha", spell("Java", 3));
	}

	@Test
	void characterMissingFromTheTableIsSpelledByItsCode()
	{
		assertEquals("character 2 6 0 3", AECharacter.getSpelling('\u2603'));
	}
}
