/*
 * Holds fixed English help text for the Caps Lock key map as a ListResourceBundle. It has a
 * "_title_" entry and a long "_body_" entry. ResourceBundle.getBundle finds the class by its fully
 * qualified name. The body describes the keys that CapsLockPerk registers in its default,
 * non-German, non-French branches, such as Caps Lock + Y and Caps Lock + Left Bracket. It also
 * describes keys that CapsLockPerk.init does not register, such as the arrow keys, Insert + F1 and
 * Alt + Shift + Enter.
 */
package com.ibm.sns.svk.perks;

import java.util.ListResourceBundle;

public class CapsLockPerkKeysHelp extends ListResourceBundle
{
   /**
    * Returns the static array itself rather than a copy. ListResourceBundle reads it to build its
    * key lookup, so changing its entries changes what later lookups return.
    */
   public Object[][] getContents() { return _contents; }

   /**
    * Each row is a key/value pair, and the keys must be unique strings. The body uses "\n\n"
    * between entries and single "\n" before notes, so any code that displays it depends on that
    * layout. If the bindings in CapsLockPerk change, this text has to be updated separately,
    * because nothing links the two.
    */
   static final Object[][] _contents = {
      { "_title_", "Caps Lock Key Map Listing" },
      { "_body_", "Control - Stops speaking.\n\nCaps Lock + P or Caps Lock + semi-colon - Toggles between pointer and cursor mode.\n\nCaps Lock + F1 or Insert + F1 - Displays help.\nNote: This key sequence is a cycle. Press it once for Where Am I? information. Press it twice to bring up a tabbed pane with Control Help, accessible information from the control, self-voicing keys help, and any text provided by a Perk writer.\n\nCaps Lock + Y or Up Arrow - Reads the previous item.\nNote: Up Arrow works in pointer mode only.\n\nCaps Lock + H - Reads the current item.\n\nCaps Lock + N or Down Arrow - Reads the next item.\nNote: Down Arrow works in pointer mode only.\n\nCaps Lock + J or Control + Left Arrow - Reads the previous word.\nNote: Control + Left Arrow works in pointer mode only.\n\nCaps Lock + K - Reads the current word.\nNote: This key sequence is a cycle. The first press says the word. The second press spells the word. The third press spells the word phonetically.\n\nCaps Lock + L or Control + Right Arrow - Reads the next word.\nNote: Control + Right Arrow works in pointer mode only.\n\nCaps Lock + M or Left Arrow - Reads the previous character.\nNote: Left Arrow works in pointer mode only.\n\nCaps Lock + Comma - Reads the current character.\nNote: This key sequence is a cycle. The first key press says the character. The second key press says the character phonetically.\n\nCaps Lock + Period or Right Arrow - Reads the next character.\nNote: Right Arrow works in pointer mode only.\n\nCaps Lock + Shift + Y - Reads the top of the view.\nNotes:\n\n1) There are two views, a menu view which contains the main menu and all of its submenus, and the full window view.\n\n2) When the view is the application window, the title bar is read.\n\n3) In cursor mode, this key sequence reads the top item without changing cursor or pointer location.\n\n4) In pointer mode, this key sequence moves the pointer to, and reads, the top item of the view.\n\nCaps Lock + Shift + N - Reads the bottom of the view.\nNotes:\n\n1) There are two views, a menu view which contains the main menu and all of its submenus, and the full window view.\n\n2) When the view is the application window, the status bar is read.\n\n3) In cursor mode, this key sequence reads the bottom item without changing the cursor or pointer location.\n\n4) In pointer mode, this key sequence moves the pointer to, and reads, the bottom item of the view.\n\nCaps Lock + Left Bracket - Routes the pointer to the cursor or the cursor to the pointer.\nNote: If you are in cursor mode, this key sequence moves the pointer to the cursor location and switches to pointer mode. In pointer mode, the reverse is true. The cursor is activated and moved to the pointer's location. Your mode is switched to cursor.\n\nCaps Lock + Control + F - Searches from the cursor if in cursor mode or the pointer if in pointer mode.\nNote: The search starts at the location of the cursor or pointer. To search from the beginning, switch to pointer mode, use the Top of View key, then this key.\n\nCaps Lock + F3 - Continues searching.\n\nCaps Lock + non-Num Pad 5 - Announces the color and font of the current character.\nNote: This is a cycle. The first key press tells color on color followed by 3 decimal values on 3 decimal values. The second key press tells font, size, and attributes such as bold, italic, or underline.\n\nCaps Lock + Shift + L - Reads the rest of the view.\n\nCaps Lock + F2 - Displays the settings dialog box.\n\nAlt + Shift + Enter - Activates accessible action.\nNote: If you are using pointer mode, and an accessible action occurs that causes a focus change, the mode switches to cursor mode and the pointer will be left at its current position. The cursor will be moved to the pointer location so they will be synchronized. In cursor mode, use of this key sequence has no impact on the pointer.\n\nControl + Alt + Page Up - Decreases the speech rate.\n\nControl + Alt + Page Down - Increases the speech rate.\n" } 
   };
}
