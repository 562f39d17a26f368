/*
 * Supplies help text for a developer key map as a Java resource bundle, with one title entry and
 * one body entry. Lookups by key on the bundle read this static table through getContents. The
 * class keeps no state beyond the table.
 */
package com.ibm.sns.svk.perks;

import java.util.ListResourceBundle;

public class DevUIPerkKeysHelp extends ListResourceBundle {

	/**
	 * Returns the shared static table itself, not a copy, so every call yields the same array.
	 */
	public Object[][] getContents() 	{
		return _contents;
	}
	/**
	 * Each row pairs a key with its string. The body separates entries with a blank line, and each
	 * entry names an Alt + Caps Lock chord and its action.
	 */
	static final Object[][] _contents={
{"_title_", "Developer UI Key Map Listing"},
{"_body_","Alt + Caps Lock + Enter - Announce current non-default settings.\n\nAlt + Caps Lock + 7 - Toggles Blank.\n\nAlt + Caps Lock + 8 - Toggles Cap Expand.\n\nAlt + Caps Lock + 9 - Toggles Caps.\n\nAlt + Caps Lock + 0 - Toggles Force Spell.\n\nAlt + Caps Lock + U - Toggles Key Stop.\n\nAlt + Caps Lock + I - Toggles Num Expand.\n\nAlt + Caps Lock + O - Toggles Pause.\n\nAlt + Caps Lock + P - Toggles Spell Caps.\n\nAlt + Caps Lock + J - Toggles Stopping.\n\nAlt + Caps Lock + K - Toggles Symbols.\n\nAlt + Caps Lock + L - Toggles Trailing.\n\nAlt + Caps Lock + M - Toggles Verbose Trap.\n\nAlt + Caps Lock + , - Toggles Wrap.\n\nAlt + Caps Lock + . - Toggles Icons.\n\nAlt + Caps Lock + 6 - Toggles Nulls.\n\nAlt + Caps Lock + Y - Sets Format.\n\nAlt + Caps Lock + H - Sets Word Definition.\n\nAlt + Caps Lock + N - Sets Repeat Count.\n\nAlt + Caps Lock + SpaceBar - Sets Spaces.\n\nAlt + Caps Lock + Num Pad Plus - Adds Characters to Ignore.\n\nAlt + Caps Lock + Num Pad Minus - Removes Characters to Ignore.\n\nAlt + Caps Lock + Num Pad Star - Removes All Characters to Ignore.\n\nAlt + Caps Lock + F8 - Stores current settings.\n\nAlt + Caps Lock + F9 - Displays View Hiearchy.\n\nAlt + Caps Lock + F10 - Adds a Perk.\n\nAlt + Caps Lock + F11 - Removes last Perk.\n\nAlt + Caps Lock + F12 - Announces active Perks.\n\n"},
};
}
