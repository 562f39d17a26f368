/*
 * Binds Caps Lock–based keyboard shortcuts to named screen-reader commands. The bindings vary by
 * the default locale's language. init obtains the "Keyboard" input device through the Perk base
 * class and keeps it only if its name contains "IBM Keyboard". It then declares the modifier keys
 * and registers each command's key combination under a text label. German, French, English and a
 * few other languages get alternative keys for some commands. With any other device, or none,
 * nothing is registered. The class-wide ResourceBundle is loaded once, when the class is
 * initialized.
 */
package com.ibm.sns.svk.perks;

import com.ibm.sns.svk.Perk;
import com.ibm.sns.svk.io.SystemInput;

import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * Perk that registers Caps Lock based hotkeys, with locale-specific
 * variations for some keys.
 */
public class CapsLockPerk extends Perk
{
   /**
    * Shared by all instances. It stays null if the bundle lookup in the static block fails.
    */
   protected static ResourceBundle res;

   /**
    * Set by init. It stays null when no device is returned or the device name lacks the expected
    * text, and that null is what skips every registration.
    */
   private SystemInput keyboard = null;

   /** 
    * Set up ResourceBundle for DefaultPerk.
    */
   static
   {
      // Runs once, when the class loads, so a later change to the default locale does not reload
      // the bundle.
      try
      {
         res = ResourceBundle.getBundle("com.ibm.sns.svk.perks.DefaultPerk", Locale.getDefault());
      }
      catch (MissingResourceException e)
      {
         // A missing bundle is only printed to standard output and not rethrown, so class loading
         // still succeeds and res is left null.
         System.out.println(e.toString());
      }
   }


   /**
    * Perk initialization. Gets the keyboard input device (only an IBM Keyboard
    * is used). Registers a variety of modifier keys and hotkeys.
    */
   public void init() 
   {
      // The returned device is cast to SystemInput, so a device of another type would throw
      // ClassCastException here.
      keyboard = (SystemInput)registerInputDevice("Keyboard");
      if (keyboard != null)
      {
         // indexOf returns -1 when the substring is absent. For example, a device named "Generic
         // Keyboard" is dropped here, and init then registers nothing.
         if (keyboard.getName().indexOf("IBM Keyboard") == -1)
	 {
           keyboard = null;
         }
      }
      if (keyboard != null)
      {
         // Caps Lock, Shift, Control and Alt are declared as modifiers. Every combination below is
         // made only from these plus one final key.
         registerModifierKey(keyboard, java.awt.event.KeyEvent.VK_CAPS_LOCK);
         registerModifierKey(keyboard, java.awt.event.KeyEvent.VK_SHIFT);
         registerModifierKey(keyboard, java.awt.event.KeyEvent.VK_CONTROL);
         registerModifierKey(keyboard, java.awt.event.KeyEvent.VK_ALT);

         // Read once and reused by every language test below. Only getLanguage() is compared, so
         // country and variant are ignored: both en_US and en_GB match "en".
         Locale locale = Locale.getDefault();

         // Each call passes an outer array holding one inner array. That inner array lists the
         // keys of one combination in order, modifiers first.
         registerFilteredCommand(keyboard, new int [][] { { java.awt.event.KeyEvent.VK_CAPS_LOCK, java.awt.event.KeyEvent.VK_P } }, null, "Pointer / cursor mode");
         // Caps Lock + semicolon is added for pointer mode only in English. French reuses Caps
         // Lock + semicolon for "Cycle current character", and since a locale has only one
         // language, that combination is never registered twice.
         if (locale.getLanguage().equals((new Locale("en", "", "")).getLanguage()))
         {
             registerFilteredCommand(keyboard, new int [][] { { java.awt.event.KeyEvent.VK_CAPS_LOCK, java.awt.event.KeyEvent.VK_SEMICOLON } }, null, "Pointer / cursor mode");
         }

         registerFilteredCommand(keyboard, new int [][] { { java.awt.event.KeyEvent.VK_CAPS_LOCK, java.awt.event.KeyEvent.VK_F1 } }, null, "Cycle help");

         // German gets Caps Lock + Z for this command, and every other language gets Caps Lock +
         // Y. The same split is repeated for "Top of view" with Shift added.
         if (locale.getLanguage().equals((new Locale("de", "", "")).getLanguage()))
         {
           registerFilteredCommand(keyboard, new int [][] { { java.awt.event.KeyEvent.VK_CAPS_LOCK, java.awt.event.KeyEvent.VK_Z } }, null, "Say previous item");
         }
         else
         {
           registerFilteredCommand(keyboard, new int [][] { { java.awt.event.KeyEvent.VK_CAPS_LOCK, java.awt.event.KeyEvent.VK_Y } }, null, "Say previous item");
         }

         registerFilteredCommand(keyboard, new int [][] { { java.awt.event.KeyEvent.VK_CAPS_LOCK, java.awt.event.KeyEvent.VK_H } }, null, "Say current item");
         registerFilteredCommand(keyboard, new int [][] { { java.awt.event.KeyEvent.VK_CAPS_LOCK, java.awt.event.KeyEvent.VK_N } }, null, "Say next item");

         registerFilteredCommand(keyboard, new int [][] { { java.awt.event.KeyEvent.VK_CAPS_LOCK, java.awt.event.KeyEvent.VK_J } }, null, "Say previous word");
         registerFilteredCommand(keyboard, new int [][] { { java.awt.event.KeyEvent.VK_CAPS_LOCK, java.awt.event.KeyEvent.VK_K } }, null, "Cycle current word");
         registerFilteredCommand(keyboard, new int [][] { { java.awt.event.KeyEvent.VK_CAPS_LOCK, java.awt.event.KeyEvent.VK_L } }, null, "Say next word");


         // The French layout shifts the character commands. Comma moves to "previous character",
         // semicolon and period to "cycle current", and colon and slash to "next". Elsewhere the
         // keys are M, comma and period, with one key per command.
         if (locale.getLanguage().equals((new Locale("fr", "", "")).getLanguage()))
         {
           registerFilteredCommand(keyboard, new int [][] { { java.awt.event.KeyEvent.VK_CAPS_LOCK, java.awt.event.KeyEvent.VK_COMMA } }, null, "Say previous character");
         }
         else
         {
           registerFilteredCommand(keyboard, new int [][] { { java.awt.event.KeyEvent.VK_CAPS_LOCK, java.awt.event.KeyEvent.VK_M } }, null, "Say previous character");
         }

         if (locale.getLanguage().equals((new Locale("fr", "", "")).getLanguage()))
         {
           registerFilteredCommand(keyboard, new int [][] { { java.awt.event.KeyEvent.VK_CAPS_LOCK, java.awt.event.KeyEvent.VK_SEMICOLON } }, null, "Cycle current character");
           registerFilteredCommand(keyboard, new int [][] { { java.awt.event.KeyEvent.VK_CAPS_LOCK, java.awt.event.KeyEvent.VK_PERIOD } }, null, "Cycle current character");
         }
         else
         {
           registerFilteredCommand(keyboard, new int [][] { { java.awt.event.KeyEvent.VK_CAPS_LOCK, java.awt.event.KeyEvent.VK_COMMA } }, null, "Cycle current character");
         }

         if (locale.getLanguage().equals((new Locale("fr", "", "")).getLanguage()))
         {
           registerFilteredCommand(keyboard, new int [][] { { java.awt.event.KeyEvent.VK_CAPS_LOCK, java.awt.event.KeyEvent.VK_COLON } }, null, "Say next character");
           registerFilteredCommand(keyboard, new int [][] { { java.awt.event.KeyEvent.VK_CAPS_LOCK, java.awt.event.KeyEvent.VK_SLASH } }, null, "Say next character");
         }
         else
         {
           registerFilteredCommand(keyboard, new int [][] { { java.awt.event.KeyEvent.VK_CAPS_LOCK, java.awt.event.KeyEvent.VK_PERIOD } }, null, "Say next character");
         }

         if (locale.getLanguage().equals((new Locale("de", "", "")).getLanguage()))
         {
           registerFilteredCommand(keyboard, new int [][] { { java.awt.event.KeyEvent.VK_CAPS_LOCK, java.awt.event.KeyEvent.VK_SHIFT, java.awt.event.KeyEvent.VK_Z } }, null, "Top of view");
         }
         else
         {
           registerFilteredCommand(keyboard, new int [][] { { java.awt.event.KeyEvent.VK_CAPS_LOCK, java.awt.event.KeyEvent.VK_SHIFT, java.awt.event.KeyEvent.VK_Y } }, null, "Top of view");
         }
         registerFilteredCommand(keyboard, new int [][] { { java.awt.event.KeyEvent.VK_CAPS_LOCK, java.awt.event.KeyEvent.VK_SHIFT, java.awt.event.KeyEvent.VK_N } }, null, "Bottom of view");

         // Uses three keys, Caps Lock + Control + F, rather than a single key after Caps Lock.
         registerFilteredCommand(keyboard, new int [][] { { java.awt.event.KeyEvent.VK_CAPS_LOCK, java.awt.event.KeyEvent.VK_CONTROL, java.awt.event.KeyEvent.VK_F } }, null, "Search for string");

         // Languages de, it, pt, fr and es all bind Caps Lock + O. Any other language, including
         // en, binds Caps Lock + open bracket. Each branch registers the same command label.
         if (locale.getLanguage().equals((new Locale("de", "", "")).getLanguage()))
         {
           registerFilteredCommand(keyboard, new int [][] { { java.awt.event.KeyEvent.VK_CAPS_LOCK, java.awt.event.KeyEvent.VK_O } }, null, "Activate pointer (or cursor) and route it to cursor (or pointer)");
         }
         else if (locale.getLanguage().equals((new Locale("it", "", "")).getLanguage()))
         {
           registerFilteredCommand(keyboard, new int [][] { { java.awt.event.KeyEvent.VK_CAPS_LOCK, java.awt.event.KeyEvent.VK_O } }, null, "Activate pointer (or cursor) and route it to cursor (or pointer)");
         }
         else if (locale.getLanguage().equals((new Locale("pt", "", "")).getLanguage()))
         {
           registerFilteredCommand(keyboard, new int [][] { { java.awt.event.KeyEvent.VK_CAPS_LOCK, java.awt.event.KeyEvent.VK_O } }, null, "Activate pointer (or cursor) and route it to cursor (or pointer)");
         }
         else if (locale.getLanguage().equals((new Locale("fr", "", "")).getLanguage()))
         {
           registerFilteredCommand(keyboard, new int [][] { { java.awt.event.KeyEvent.VK_CAPS_LOCK, java.awt.event.KeyEvent.VK_O } }, null, "Activate pointer (or cursor) and route it to cursor (or pointer)");
         }
         else if (locale.getLanguage().equals((new Locale("es", "", "")).getLanguage()))
         {
           registerFilteredCommand(keyboard, new int [][] { { java.awt.event.KeyEvent.VK_CAPS_LOCK, java.awt.event.KeyEvent.VK_O } }, null, "Activate pointer (or cursor) and route it to cursor (or pointer)");
         }
         else
         {
           registerFilteredCommand(keyboard, new int [][] { { java.awt.event.KeyEvent.VK_CAPS_LOCK, java.awt.event.KeyEvent.VK_OPEN_BRACKET } }, null, "Activate pointer (or cursor) and route it to cursor (or pointer)");
         }

         // Registered for every language, in addition to the O or open-bracket key chosen above,
         // so this command always has two combinations.
         registerFilteredCommand(keyboard, new int [][] { { java.awt.event.KeyEvent.VK_CAPS_LOCK, java.awt.event.KeyEvent.VK_QUOTE } }, null, "Activate pointer (or cursor) and route it to cursor (or pointer)");

         registerFilteredCommand(keyboard, new int [][] { { java.awt.event.KeyEvent.VK_CAPS_LOCK, java.awt.event.KeyEvent.VK_F3 } }, null, "Continue search");

         registerFilteredCommand(keyboard, new int [][] { { java.awt.event.KeyEvent.VK_CAPS_LOCK, java.awt.event.KeyEvent.VK_5 } }, null, "Cycle font information");
         registerFilteredCommand(keyboard, new int [][] { { java.awt.event.KeyEvent.VK_CAPS_LOCK, java.awt.event.KeyEvent.VK_SHIFT, java.awt.event.KeyEvent.VK_L } }, null, "Rest of view");

         registerFilteredCommand(keyboard, new int [][] { { java.awt.event.KeyEvent.VK_CAPS_LOCK, java.awt.event.KeyEvent.VK_F2 } }, null, "Settings");

         // These two speech-rate combinations are the only ones that do not include Caps Lock.
         registerFilteredCommand(keyboard, new int [][] { { java.awt.event.KeyEvent.VK_CONTROL, java.awt.event.KeyEvent.VK_ALT, java.awt.event.KeyEvent.VK_PAGE_UP } }, null, "Decrease speech rate");
         registerFilteredCommand(keyboard, new int [][] { { java.awt.event.KeyEvent.VK_CONTROL, java.awt.event.KeyEvent.VK_ALT, java.awt.event.KeyEvent.VK_PAGE_DOWN } }, null, "Increase speech rate");
      }
   }
}
