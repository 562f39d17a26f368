/*
 * Supplies the default help text for the Alt + Shift self-voicing keys as a ListResourceBundle
 * with two entries: a title under "_title_" and one long body under "_body_". The body describes
 * the key combinations that AltShiftPerk registers as filtered commands, plus Control alone and
 * the pointer-mode arrow keys. ListResourceBundle answers lookups by calling getContents, so the
 * static table and that method are the whole mechanism, with no other state. Classes whose names
 * add a language suffix supply translated tables; ResourceBundle.getBundle picks one by locale and
 * uses this class as its parent for any key it lacks.
 */
package com.ibm.sns.svk.perks;

import java.util.ListResourceBundle;

/** 
 * This class contains text for Help on self voicing keys for Alt Shift Perk
 */	
public class AltShiftPerkKeysHelp extends ListResourceBundle 
{
	/**
	 * Each row is a key/value pair, with the String key in column 0 and the value, here a String
	 * in both rows, in column 1. The body is a single constant expression built from literal
	 * pieces joined with +, so it is fixed once the class is initialized. Inside it, "\n\n"
	 * separates one key description from the next, and a single "\n" starts that key's note;
	 * numbered notes are also split with "\n\n". Because the array is static and package-private,
	 * it is one shared instance that other classes in the same package can reach directly.
	 */
	static final Object[][] _contents =
	{
		{"_title_","Alt Shift Key Map Listing"},
		{"_body_",
			"Control - Stops speaking.\n\n"+
			"Alt + Shift + F4 - Toggles between pointer and cursor modes.\n\n"+
			"Alt + Shift + F1 - Displays help.\nNote: This key sequence is a cycle. Press it once for "+
			"Where Am I? information. Press it twice to bring up a tabbed pane with Control Help, "+
			"accessible information from the control, self-voicing keys help, and any text provided "+
			"by a Perk writer.\n\n"+
			"Alt + Shift + U or Up Arrow - Reads the previous item.\n"+
			"Note: Up Arrow works in pointer mode only.\n\n"+
			"Alt + Shift + I - Reads the current item.\n\n"+
			"Alt + Shift + O or Down Arrow - Reads the next item.\n"+
			"Note: Down Arrow works in pointer mode only.\n\n"+
			"Alt +Shift + J or Control + Left Arrow - Reads the previous word.\n"+
			"Note: Control + Left Arrow works in pointer mode only.\n\n"+
			"Alt + Shift + K - Reads the current word.\nNote: This key sequence is a cycle. "+
			"The first press says the word. The second press spells the word. The third press "+
			"spells the word phonetically.\n\n"+
			"Alt + Shift + L or Control + Right Arrow - Reads the next word.\n"+
			"Note: Control + Right Arrow works in pointer mode only.\n\n"+
			"Alt + Shift + M or Left Arrow - Reads the previous character.\n"+
			"Note: Left Arrow works in pointer mode only.\n\n"+
			"Alt + Shift + Comma - Reads the current character.\nNote: This key sequence is a cycle. The "+
			"first key press says the character. The second key press says the character phonetically.\n\n"+
			"Alt + Shift + Period or Right Arrow - Reads the next character.\n"+
			"Note: Right Arrow works in pointer mode only.\n\n"+
			"Alt + Shift + Home - Reads the top of the view.\n"+
			"Notes:\n\n1) There are two views, a menu view which contains the main menu and all of its "+
			"submenus, and the full window view.\n\n"+
			"2) When the view is the application window, the title bar is read.\n\n"+
			"3) In cursor mode, this key sequence reads the top item without changing cursor or "+
			"pointer location.\n\n"+
			"4) In pointer mode, this key sequence moves the pointer to, and reads, the top item "+
			"of the view.\n\n"+
			"Alt + Shift + End - Reads the bottom of the view.\n"+
			"Notes:\n\n"+
			"1) There are two views, a menu view which contains the main menu and all of its "+
			"submenus, and the full window view.\n\n"+
			"2) When the view is the application window, the status bar is read.\n\n"+
			"3) In cursor mode, this key sequence reads the bottom item without changing cursor "+
			"or pointer location.\n\n"+
			"4) In pointer mode, this key sequence moves the pointer to, and reads, the bottom "+
			"item of the view.\n\n"+
			"Alt + Shift + F5 - Routes the pointer to the cursor or the cursor to the pointer.\n"+
			"Note: If you are in cursor mode, this key sequence moves the pointer to the cursor "+
			"location and switches to pointer mode. In pointer mode, the reverse is true. The "+
			"cursor is activated and moved to the pointer's location. "+
			"Your mode is switched to cursor.\n\n"+
			"Alt + Shift + F3 - Searches from the cursor if in cursor mode or the pointer if in pointer mode.\n"+
			"Note: The search starts at the location of the cursor or pointer. To search from the "+
			"beginning, switch to pointer mode, use the Top of View key, then this key.\n\n"+
			"Control + F3 - Continues searching.\n\n"+
			"Alt + Shift + Down Arrow - Announces the color and font of the current character.\n"+
			"Note: This is a cycle. The first key press tells color on color followed by 3 decimal"+
			" values on 3 decimal values. The second key press tells font, size, and attributes, "+
			"such as bold, italic, and underline.\n\n"+
			"Alt + Shift + Right Arrow - Reads the rest of the view.\n\n"+
			"Alt + Shift + F2 - Displays the settings dialog box.\n\n"+
			"Alt + Shift + Enter - Activates accessible action.\nNote: If you are using pointer mode and "+
			"an accessible action occurs that causes a focus change, the mode switches to cursor mode and "+
			"the pointer will be left at its current position. The cursor will be moved to the pointer "+
			"location so they will be synchronized. In cursor mode, use of this key sequence has no "+
			"impact on the pointer.\n\n"+
			"Alt + Shift + Page Down - Decreases the speech rate.\n\n"+
			"Alt + Shift + Page Up - Increases the speech rate.\n\n"+
        	"Alt + Shift + 9 - Alternately moves the mouse between the current active position and "+
			"it's label (if exists).\n\n"+
			"Alt + Shift + 0 - Selects when the mouse pointer is moved automatically. "+
			"This is a repeating 3-way toggle with 3 possible values:\n\n"+
			"1) No automatic mouse movement.\n"+
			"2) Move the mouse automatically to the focus control or selector location. Note that "+
			"this does not move it automatically to the caret or current speech location.\n"+
			"3) Move the mouse with the focus, with caret movements, and also when individual "+
			"words are announced from the screen.\n\n"
		}
	};
	
	/**
	 * ListResourceBundle calls this on the first key lookup and copies the pairs into its own map.
	 * The rows must therefore hold non-null keys and values, because a null in either place makes
	 * that loading fail.
	 */
	public Object [][] getContents()
	{
		// The shared array itself is returned, not a copy. A caller that edits it changes the
		// table that later calls see, but a bundle instance that has already built its lookup map
		// keeps the earlier values.
		return _contents;
	}
}
