package com.ibm.sns.svk.perks;

import com.ibm.sns.svk.Perk;
import com.ibm.sns.svk.io.SystemInput;

import java.awt.event.KeyEvent;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * Alt Shift Perk, that registers those keys that should only get routed to the
 * perk, not to the system.
 */

public class AltShiftPerk extends Perk
{
	/**
	 * Bundle for the default locale, loaded once with the class. It stays null when the lookup
	 * fails, because the failure is only printed, so any use of it must allow for null.
	 */
	protected static ResourceBundle res;

	/**
	 * Set by init(). It is null until then. It stays null afterwards if no device was returned or
	 * if the device name lacks "IBM Keyboard"; in that case no keys are registered.
	 */
	private SystemInput keyboard = null;


	/**
	 * Runs once per class load, so the locale is fixed at that moment. Changing the default locale
	 * later does not reload the bundle.
	 */
	static
	{
		try
		{
			res = ResourceBundle.getBundle("com.ibm.sns.svk.perks.DefaultPerk", Locale.getDefault());
		}
// a missing resource bundle is only reported
		catch (MissingResourceException mrex)
		{
			// Catching here keeps the class loadable. An exception escaping a static initializer
			// would surface as ExceptionInInitializerError, and the class could not be used at
			// all.
			System.out.println(mrex.toString());
		}
	}

	/**
	 * Registers Alt, Shift and Control as modifiers, then each combination as a filtered command.
	 * Per the class comment, these commands go to this perk rather than to the system. Nothing is
	 * registered unless a matching keyboard was found.
	 */
	public void init()
	{

		// The cast throws ClassCastException if the returned device is not a SystemInput. A null
		// result passes through to the checks below.
		keyboard = (SystemInput)registerInputDevice("Keyboard");
		// The name test is a case-sensitive substring match. A name such as "IBM Keyboard US"
		// qualifies, but "ibm keyboard" does not.
		if( keyboard != null )
			// only the IBM keyboard device is used
			if (keyboard.getName().indexOf("IBM Keyboard") == -1)
				keyboard = null;

		if (keyboard != null)
		{
			registerModifierKey(keyboard, KeyEvent.VK_ALT);
			registerModifierKey(keyboard, KeyEvent.VK_SHIFT);
			registerModifierKey(keyboard, KeyEvent.VK_CONTROL);
			
			{//Modifier key combinations
				// Pointer / cursor mode
				registerFilteredCommand(keyboard, new int[][] {{KeyEvent.VK_ALT, KeyEvent.VK_SHIFT, KeyEvent.VK_F4}}, null, "Pointer / cursor mode" );
				// Say previous item
				registerFilteredCommand(keyboard,new int[][]{{KeyEvent.VK_ALT,KeyEvent.VK_SHIFT,KeyEvent.VK_U}},null,"Say previous item");
				// Say current item
				registerFilteredCommand(keyboard,new int[][]{{KeyEvent.VK_ALT,KeyEvent.VK_SHIFT,KeyEvent.VK_I}},null,"Say current item");
				// Say next item
				registerFilteredCommand(keyboard,new int[][]{{KeyEvent.VK_ALT,KeyEvent.VK_SHIFT,KeyEvent.VK_O}},null,"Say next item");
				// Say previous word
				registerFilteredCommand(keyboard,new int[][]{{KeyEvent.VK_ALT,KeyEvent.VK_SHIFT,KeyEvent.VK_J}},null,"Say previous word");
				// Cycle current word
				registerFilteredCommand(keyboard,new int[][]{{KeyEvent.VK_ALT,KeyEvent.VK_SHIFT,KeyEvent.VK_K}},null,"Cycle current word");
				// Say next word
				registerFilteredCommand(keyboard,new int[][]{{KeyEvent.VK_ALT,KeyEvent.VK_SHIFT,KeyEvent.VK_L}},null,"Say next word");

				// Say previous character
	    		Locale currentLocale = Locale.getDefault();
				// Only the language is compared, so fr_FR, fr_CA and fr_CH all get the French
				// layout. In French, Comma says the previous character, Semicolon or Period cycles
				// the current one, and Colon or Slash says the next. Other languages use M, Comma
				// and Period for the same three commands.
				if (currentLocale.getLanguage().equals((new Locale("fr","","")).getLanguage() ) )
					registerFilteredCommand(keyboard,new int[][]{{KeyEvent.VK_ALT,KeyEvent.VK_SHIFT,KeyEvent.VK_COMMA}},null,"Say previous character");
				else
					registerFilteredCommand(keyboard,new int[][]{{KeyEvent.VK_ALT,KeyEvent.VK_SHIFT,KeyEvent.VK_M}},null,"Say previous character");
				// Cycle current character
				if (currentLocale.getLanguage().equals((new Locale("fr","","")).getLanguage() ) )
				{
					// Two separate registrations share one command name, so either key gives the
					// same action.
					registerFilteredCommand(keyboard,new int[][]{{KeyEvent.VK_ALT,KeyEvent.VK_SHIFT,KeyEvent.VK_SEMICOLON}},null,"Cycle current character");
					registerFilteredCommand(keyboard,new int[][]{{KeyEvent.VK_ALT,KeyEvent.VK_SHIFT,KeyEvent.VK_PERIOD}},null,"Cycle current character");
				}
				else
					registerFilteredCommand(keyboard,new int[][]{{KeyEvent.VK_ALT,KeyEvent.VK_SHIFT,KeyEvent.VK_COMMA}},null,"Cycle current character");
				// Say next character
				if (currentLocale.getLanguage().equals((new Locale("fr","","")).getLanguage() ) )
				{
					// As with the cycle command, both keys are registered under the same command
					// name.
					registerFilteredCommand(keyboard,new int[][]{{KeyEvent.VK_ALT,KeyEvent.VK_SHIFT,KeyEvent.VK_COLON}},null,"Say next character");
					registerFilteredCommand(keyboard,new int[][]{{KeyEvent.VK_ALT,KeyEvent.VK_SHIFT,KeyEvent.VK_SLASH}},null,"Say next character");
				}
				else
					registerFilteredCommand(keyboard,new int[][]{{KeyEvent.VK_ALT,KeyEvent.VK_SHIFT,KeyEvent.VK_PERIOD}},null,"Say next character");
				// Top of view
				registerFilteredCommand(keyboard,new int[][]{{KeyEvent.VK_ALT,KeyEvent.VK_SHIFT,KeyEvent.VK_HOME}},null,"Top of view");
				// Bottom of view
				registerFilteredCommand(keyboard,new int[][]{{KeyEvent.VK_ALT,KeyEvent.VK_SHIFT,KeyEvent.VK_END}},null,"Bottom of view");
				// Search for string
				registerFilteredCommand(keyboard,new int[][]{{KeyEvent.VK_ALT,KeyEvent.VK_SHIFT,KeyEvent.VK_F3}},null,"Search for string");
				// Route pointer and activate cursor if pointer etc...
				registerFilteredCommand(keyboard,new int[][]{{KeyEvent.VK_ALT,KeyEvent.VK_SHIFT,KeyEvent.VK_F5}},null,"Activate pointer (or cursor) and route it to cursor (or pointer)");
				// Continue search
				registerFilteredCommand(keyboard,new int[][]{{KeyEvent.VK_CONTROL,KeyEvent.VK_F3}},null,"Continue search");		
				// Cycle through font information
				registerFilteredCommand(keyboard,new int[][]{{KeyEvent.VK_ALT,KeyEvent.VK_SHIFT,KeyEvent.VK_DOWN}},null,"Cycle font information");
				// Rest of view
				registerFilteredCommand(keyboard,new int[][]{{KeyEvent.VK_ALT,KeyEvent.VK_SHIFT,KeyEvent.VK_RIGHT}},null,"Rest of view");
				// Settings
				registerFilteredCommand(keyboard,new int[][]{{KeyEvent.VK_ALT,KeyEvent.VK_SHIFT,KeyEvent.VK_F2}},null,"Settings");
				// Decrease speech rate
				registerFilteredCommand(keyboard,new int[][]{{KeyEvent.VK_ALT,KeyEvent.VK_SHIFT,KeyEvent.VK_PAGE_DOWN}},null,"Decrease speech rate");
				// Increase speech rate
				registerFilteredCommand(keyboard,new int[][]{{KeyEvent.VK_ALT,KeyEvent.VK_SHIFT,KeyEvent.VK_PAGE_UP}},null,"Increase speech rate");
				// Perform the accessible action associated with the current item
				registerFilteredCommand(keyboard,new int[][]{{KeyEvent.VK_ALT,KeyEvent.VK_SHIFT,KeyEvent.VK_ENTER}},null,"Select Accessible Action");
				// Cycle Help
				registerFilteredCommand(keyboard,new int[][]{{KeyEvent.VK_ALT,KeyEvent.VK_SHIFT,KeyEvent.VK_F1}},null,"Cycle help");				
				// Move Mouse to POR	
       			registerFilteredCommand(keyboard, new int[][]{{KeyEvent.VK_ALT,KeyEvent.VK_SHIFT,KeyEvent.VK_9}}, null, "Move mouse to POR");
				// Switch the value of the MouseMovement Flag
       			registerFilteredCommand(keyboard, new int[][]{{KeyEvent.VK_ALT,KeyEvent.VK_SHIFT,KeyEvent.VK_0}}, null, "Toggle Mouse Movement");
			}
		}
	}
}
