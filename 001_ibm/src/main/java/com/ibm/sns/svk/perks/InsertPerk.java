/*
 * Registers keyboard chords for Self-Voicing commands through methods inherited from Perk, and
 * loads a resource bundle once when the class is loaded. The static block runs first and fills the
 * shared res field. init then asks for the "Keyboard" input device and keeps it only if its name
 * contains "IBM Keyboard". It declares Insert, Shift, Control and Alt as modifiers on that device,
 * then registers each chord with a command description. A few chords depend on the default
 * locale's language, so the mapping reflects the locale at the time init runs.
 */
package com.ibm.sns.svk.perks;

import com.ibm.sns.svk.Perk;
import com.ibm.sns.svk.io.SystemInput;

import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * The InsertPerk class supplies key maps for using and controlling Self-Voicing.
 */

public class InsertPerk extends Perk {

    /**
     * Current resource bundle for this class.
     */
    protected static ResourceBundle res;

    static {
        
        // Runs once per class load. A missing bundle is caught so class initialisation does not
        // fail, and res then keeps its default of null.
        try {
            res = ResourceBundle.getBundle("com.ibm.sns.svk.perks.DefaultPerk", Locale.getDefault());
        } catch (MissingResourceException e) {
            // Only the exception text goes to standard output and nothing is rethrown, so any code
            // that reads res must cope with null.
            System.out.println(e.toString() );
        }
    }

    /**
     * Holds the device accepted by init. It stays null when no device was returned or its name
     * failed the check, and in that case no chords are registered.
     */
    private SystemInput keyboard = null;
    public void init() {
        // The result of the Perk method is cast to SystemInput, so a device object of another type
        // would raise ClassCastException here.
        keyboard = (SystemInput) registerInputDevice ( "Keyboard" );
        // The null test comes first so getName is never called on null. The name check is a
        // substring match, so "IBM Keyboard 101" is kept, while a bare "Keyboard" is discarded and
        // the field is reset to null.
        if ( keyboard == null || keyboard.getName().indexOf("IBM Keyboard") == -1) {
            keyboard = null;
        }
        if ( keyboard != null ) { 
            // Each of these four keys appears as a held key in the chords below. Every chord of
            // two or more keys ends in a key outside this set, for example Insert then A, or
            // Control, Alt, then Page Up.
            registerModifierKey ( keyboard, java.awt.event.KeyEvent.VK_INSERT );
            registerModifierKey ( keyboard, java.awt.event.KeyEvent.VK_SHIFT );
            registerModifierKey ( keyboard, java.awt.event.KeyEvent.VK_CONTROL );
            registerModifierKey ( keyboard, java.awt.event.KeyEvent.VK_ALT );

            // Read once and reused by both language checks, so the chords follow the locale in
            // effect during this call.
            Locale locale = Locale.getDefault();
            // Only the language part is compared. new Locale("fr","","").getLanguage() is "fr", so
            // fr_FR and fr_CA both pick Insert+A, while en_US or de_DE pick Insert+Q.
            if ( locale.getLanguage().equals( new Locale("fr", "", "" ).getLanguage() ) ) {
                registerFilteredCommand ( keyboard, new int[][]{{java.awt.event.KeyEvent.VK_INSERT,java.awt.event.KeyEvent.VK_A }}, 
                      null, "Pointer / cursor mode" );
            } else {
                registerFilteredCommand ( keyboard, new int[][]{{java.awt.event.KeyEvent.VK_INSERT,java.awt.event.KeyEvent.VK_Q }}, 
                      null, "Pointer / cursor mode" ); 
            }
            // Each call passes one chord as a single-row int array of key codes, then null, then
            // the command description. The same description is repeated for alternative chords, as
            // with Insert+G and Insert+Up below.
            registerFilteredCommand ( keyboard, new int[][]{{java.awt.event.KeyEvent.VK_INSERT,java.awt.event.KeyEvent.VK_F1 }}, 
                  null, "Cycle help" );
            registerFilteredCommand ( keyboard, new int[][]{{java.awt.event.KeyEvent.VK_INSERT,java.awt.event.KeyEvent.VK_T }}, 
                  null, "Say previous item" );
            registerFilteredCommand ( keyboard, new int[][]{{java.awt.event.KeyEvent.VK_INSERT,java.awt.event.KeyEvent.VK_G }}, 
                  null, "Say current item" );
            registerFilteredCommand ( keyboard, new int[][]{{java.awt.event.KeyEvent.VK_INSERT,java.awt.event.KeyEvent.VK_UP }}, 
                  null, "Say current item" );
            registerFilteredCommand ( keyboard, new int[][]{{java.awt.event.KeyEvent.VK_INSERT,java.awt.event.KeyEvent.VK_B }},
                  null, "Say next item" );
            registerFilteredCommand ( keyboard, new int[][]{{java.awt.event.KeyEvent.VK_INSERT,java.awt.event.KeyEvent.VK_S }}, 
                  null, "Say previous word" );
            registerFilteredCommand ( keyboard, new int[][]{{java.awt.event.KeyEvent.VK_INSERT,java.awt.event.KeyEvent.VK_LEFT }}, 
                  null, "Say previous word" );
            registerFilteredCommand ( keyboard, new int[][]{{java.awt.event.KeyEvent.VK_INSERT,java.awt.event.KeyEvent.VK_D }}, 
                  null, "Cycle current word" );
            // VK_CLEAR is what the Num Pad 5 key sends with Num Lock off
            registerFilteredCommand ( keyboard, new int[][]{{java.awt.event.KeyEvent.VK_INSERT,java.awt.event.KeyEvent.VK_CLEAR }}, 
                  null, "Cycle current word" );
            registerFilteredCommand ( keyboard, new int[][]{{java.awt.event.KeyEvent.VK_INSERT,java.awt.event.KeyEvent.VK_F }}, 
                  null, "Say next word" );
            registerFilteredCommand ( keyboard, new int[][]{{java.awt.event.KeyEvent.VK_INSERT,java.awt.event.KeyEvent.VK_RIGHT }}, 
                  null, "Say next word" );
            registerFilteredCommand ( keyboard, new int[][]{{java.awt.event.KeyEvent.VK_INSERT,java.awt.event.KeyEvent.VK_X }}, 
                  null, "Say previous character" );
            registerFilteredCommand ( keyboard, new int[][]{{java.awt.event.KeyEvent.VK_INSERT,java.awt.event.KeyEvent.VK_C }}, 
                  null, "Cycle current character" );
            // VK_CLEAR alone, with no modifier, is registered for the same command as Insert+C.
            registerFilteredCommand ( keyboard, new int[][]{{java.awt.event.KeyEvent.VK_CLEAR }}, 
                  null, "Cycle current character" );
            registerFilteredCommand ( keyboard, new int[][]{{java.awt.event.KeyEvent.VK_INSERT,java.awt.event.KeyEvent.VK_V }},
                  null, "Say next character" );
            registerFilteredCommand ( keyboard, new int[][]{{java.awt.event.KeyEvent.VK_INSERT,java.awt.event.KeyEvent.VK_END }}, 
                  null, "Top of view" );
            registerFilteredCommand ( keyboard, new int[][]{{java.awt.event.KeyEvent.VK_INSERT,java.awt.event.KeyEvent.VK_PAGE_DOWN }}, 
                  null, "Bottom of view" );
            registerFilteredCommand ( keyboard, new int[][]{{java.awt.event.KeyEvent.VK_INSERT,java.awt.event.KeyEvent.VK_SUBTRACT }}, 
                  null, "Activate pointer (or cursor) and route it to cursor (or pointer)" );
            registerFilteredCommand ( keyboard, new int[][]{{java.awt.event.KeyEvent.VK_INSERT,java.awt.event.KeyEvent.VK_ADD }}, 
                  null, "Activate pointer (or cursor) and route it to cursor (or pointer)" );
            // Three-way choice for the routing letter: French gets Insert+W, German gets Insert+Y,
            // and every other language gets Insert+Z. The help bundles list Z in the default and
            // Spanish texts and Y in the German text.
            if ( locale.getLanguage().equals( new Locale("fr", "", "" ).getLanguage() ) ) { 
                registerFilteredCommand ( keyboard, new int[][]{{java.awt.event.KeyEvent.VK_INSERT,java.awt.event.KeyEvent.VK_W }}, 
                      null, "Activate pointer (or cursor) and route it to cursor (or pointer)" );
            } else if ( locale.getLanguage().equals( new Locale("de", "", "" ).getLanguage() ) ) {
                registerFilteredCommand ( keyboard, new int[][]{{java.awt.event.KeyEvent.VK_INSERT,java.awt.event.KeyEvent.VK_Y }}, 
                      null, "Activate pointer (or cursor) and route it to cursor (or pointer)" );
            } else {
                registerFilteredCommand ( keyboard, new int[][]{{java.awt.event.KeyEvent.VK_INSERT,java.awt.event.KeyEvent.VK_Z }}, 
                      null, "Activate pointer (or cursor) and route it to cursor (or pointer)" );
            }
            // Two chords for search: the first starts with Insert, the second uses Alt and Shift
            // with no Insert.
            registerFilteredCommand ( keyboard, new int[][]{{java.awt.event.KeyEvent.VK_INSERT,java.awt.event.KeyEvent.VK_CONTROL,java.awt.event.KeyEvent.VK_F }},
                  null, "Search for string" );
            registerFilteredCommand ( keyboard, new int[][]{{java.awt.event.KeyEvent.VK_ALT,java.awt.event.KeyEvent.VK_SHIFT,java.awt.event.KeyEvent.VK_F }}, 
                  null, "Search for string" );
            registerFilteredCommand ( keyboard, new int[][]{{java.awt.event.KeyEvent.VK_INSERT,java.awt.event.KeyEvent.VK_F3 }}, 
                  null, "Continue search" );
            registerFilteredCommand ( keyboard, new int[][]{{java.awt.event.KeyEvent.VK_INSERT,java.awt.event.KeyEvent.VK_5 }}, 
                  null, "Cycle font information" );
            // Differs from the Insert+Control+F search chord only by its middle modifier.
            registerFilteredCommand ( keyboard, new int[][]{{java.awt.event.KeyEvent.VK_INSERT,java.awt.event.KeyEvent.VK_SHIFT,java.awt.event.KeyEvent.VK_F }}, 
                  null, "Rest of view" );
            registerFilteredCommand ( keyboard, new int[][]{{java.awt.event.KeyEvent.VK_INSERT,java.awt.event.KeyEvent.VK_PAGE_UP }}, 
                  null, "Rest of view" );
            registerFilteredCommand ( keyboard, new int[][]{{java.awt.event.KeyEvent.VK_INSERT,java.awt.event.KeyEvent.VK_F2 }}, 
                  null, "Settings" );
            // With Control and Alt held, Page Up lowers the rate and Page Down raises it. The same
            // keys with Insert instead read the rest and the bottom of the view.
            registerFilteredCommand ( keyboard, new int[][]{{java.awt.event.KeyEvent.VK_CONTROL,java.awt.event.KeyEvent.VK_ALT,java.awt.event.KeyEvent.VK_PAGE_UP }}, 
                  null, "Decrease speech rate" );
            registerFilteredCommand ( keyboard, new int[][]{{java.awt.event.KeyEvent.VK_CONTROL,java.awt.event.KeyEvent.VK_ALT,java.awt.event.KeyEvent.VK_PAGE_DOWN }}, 
                  null, "Increase speech rate" );
        }
    }
}
