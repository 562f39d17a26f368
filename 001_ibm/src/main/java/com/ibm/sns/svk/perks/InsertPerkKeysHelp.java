/*
 * Supplies the English title and body text of the Insert key map help as a list resource bundle
 * with two keys, "_title_" and "_body_". ResourceBundle.getBundle with this class's name uses it
 * as the base bundle, picks the _de or _es subclass for German or Spanish locales, and falls back
 * toward this class for other languages or for any key a locale class lacks. The body is one
 * concatenated string whose entries give the keys, a dash and the action, with optional Note
 * lines, separated by blank lines. The chords it names follow those registered in InsertPerk, such
 * as Insert + Q for switching modes and Insert + Z for routing.
 */
package com.ibm.sns.svk.perks;

import java.util.ListResourceBundle;

/**
 * This is the default (English) version of InsertPerkKeysHelp
 */
public class InsertPerkKeysHelp extends ListResourceBundle {

    /**
     * ListResourceBundle calls this when it builds its key lookup. Each entry must be a
     * two-element row of a String key and its value, and a null key or value makes that build
     * throw NullPointerException.
     */
    public Object[][] getContents() {
        // Returns the shared static array itself rather than a copy, so changing its rows would
        // change the text seen by any instance of this class that loads its contents afterwards.
        return _contents;
    }

    /**
     * The default one. The other languages are in other classes.
     */
    static final Object[][] _contents = {
        // LOCALIZE THIS
        {"_title_", "Insert Key Map Listing"},
        // LOCALIZE THIS
        {"_body_", 
"Control - Stops speaking.\n"+
"\n"+
"Insert + Q or Num Pad Plus or Num Pad Minus - Toggles between pointer and cursor modes.\n"+
"\n"+ 
"Insert + F1 - Displays help.\n"+
"Note: This key sequence is a cycle. Press it once for Where Am I? information. Press it "+
"twice to bring up a tabbed pane with Control Help, accessible information from the control, "+
"help for self- voicing keys, and any text provided by a Perk writer.\n"+
"\n"+
"Insert + T or Up Arrow - Reads the previous item.\n"+
"Note: The Up Arrow works in pointer mode only.\n"+
"\n"+
"Insert + G or Insert + Up Arrow - Reads the current item.\n"+
"\n"+
"Insert + B or Down Arrow - Reads the next item.\n"+
"Note: The Down Arrow works in pointer mode only.\n"+
"\n"+
"Insert + S or Insert + Left Arrow or Control + Left Arrow - Reads the previous word.\n"+
"Note: Control + Left Arrow works in pointer mode only.\n"+
"\n"+
"Insert + D or Insert + Num Pad 5 - Reads the current word.\n"+
"Note: This key sequence is a cycle. The first press says the word. The second press spells "+
"the word. The third press spells the word phonetically.\n"+
"\n"+
"Insert + F or Insert + Right Arrow or Control + Right Arrow - Reads the next word.\n"+
"Note: Control + Right Arrow works in pointer mode only.\n"+
"\n"+
"Insert + X or Left Arrow - Reads the previous character.\n"+
"Note: The Left Arrow works in pointer mode only.\n"+
"\n"+
"Insert + C or Num Pad 5 - Reads the current character.\n"+
"Note: This key sequence is a cycle. The first key press says the character. The second key "+
"press says the character phonetically.\n"+
"\n"+
"Insert + V or Right Arrow - Reads the next character.\n"+
"Note: The Right Arrow works in pointer mode only.\n"+
"\n"+
"Insert + End - Reads the top of the view.\n"+
"Notes:\n"+
"\n"+
"1) There are two views, a menu view which contains the main menu and all of its submenus, "+
"and the full window view.\n"+
"\n"+
"2) When the view is the application window, the title bar is read.\n"+
"\n"+
"3) In cursor mode, this key sequence reads the top item without changing cursor or pointer "+
"location.\n"+
"\n"+
"4) In pointer mode, this key sequence moves the pointer to, and reads, the top item of the view.\n"+
"\n"+
"Insert + Page Down - Reads the bottom of the view.\n"+
"Notes:\n"+
"\n"+
"1) There are two views, a menu view which contains the main menu and all of its submenus, "+
"and the full window view.\n"+
"\n"+
"2) When the view is the application window, the status bar is read.\n"+
"\n"+
"3) In cursor mode, this key sequence reads the bottom item without changing cursor or pointer location.\n"+
"\n"+
"4) In pointer mode, this key sequence moves the pointer to, and reads, the bottom item of the view.\n"+
"\n"+
"Insert + Num Pad Minus or Insert + Z or Insert + Num Pad Plus - Routes the pointer to the "+
"cursor or the cursor to pointer.\n"+
"Note: If you are in cursor mode, this key sequence moves the pointer to the cursor location "+
"and switches to pointer mode. In pointer mode, the reverse is true. The cursor is activated "+ 
"and moved to the pointer's location. Your mode is switched to cursor.\n"+
"\n"+
"Insert + Control + F or Alt + Shift + F - Searches from the cursor if in cursor mode or the "+
"pointer if in pointer mode.\n"+
"Note: The search starts at the location of the cursor or pointer. To search from the "+
"beginning, switch to pointer mode, use the Top of View key, then this key.\n"+
"\n"+
"Insert + F3 - Continues searching.\n"+
"\n"+
"Insert + non-Num Pad 5 - Announces the color and font of the current character.\n"+
"Note: This is a cycle. The first key press tells color on color followed by 3 decimal values "+
"on 3 decimal values. The second key press tells font, size, attributes such as bold, italic, "+
"or underline.\n"+
"\n"+
"Insert + Shift + F or Insert + Page Up - Reads the rest of the view.\n"+
"\n"+
"Insert + F2 - Displays the settings dialog box.\n"+
"\n"+
"Alt + Shift + Enter - Activates accessible action.\n"+
"Note: If you are using Pointer Mode and an accessible action occurs that causes a focus "+
"change, the mode switches to cursor mode and the pointer will be left at its current "+
"position. The cursor will be moved to the pointer location so they will be synchronized. "+
"In cursor mode, use of this key sequence has no impact on the pointer.\n"+
"\n"+
"Control + Alt + Page Up - Decreases the speech rate.\n"+
"\n"+
"Control + Alt + Page Down - Increases the speech rate.\n"
        }
    };
}
