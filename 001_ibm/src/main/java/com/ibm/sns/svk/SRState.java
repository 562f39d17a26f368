/*
 * Holds a screen-reader session's speech and navigation settings (flags, voice and rate numbers,
 * character strings) and keeps them in step with a shared ConfigValues store under the "SRState"
 * section. Defaults and the config key names both come from one resource bundle loaded once per
 * class. The ConfigValues constructor applies defaults, then recall loads the store through the
 * persister and reads each key back; store bumps a revision counter, writes every persisted field
 * back and asks the persister to save. After construction, valueChanged applies single-key edits
 * from the store to the fields, and setData copies a whole state from another instance.
 */
package com.ibm.sns.svk;

import com.ibm.sns.svk.io.AEOutput;

import java.io.FileNotFoundException;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/* 
 * Needs to be able to save state to some type of output
 * stream and recall it back.
 */

public class SRState
implements ConfigChangeListener
{
	/**
	 * Not persisted; setDefaults clears it, and setData takes the source's reference, so both
	 * instances then point at the same object.
	 */
	protected transient	SRState				restoreState;

	/**
	 * These static flags are shared by every instance and are not set by any method here.
	 */
	protected static transient boolean				DrawingNoise		= false;
	protected static transient long				KeyDelay			= 3000;
	protected static transient boolean			KeyStop				= true;
	protected static transient boolean			textClip			= true;
	protected static transient boolean			childClip			= true;

	protected boolean				Blank;
	protected boolean				Caps;
	protected boolean				Dictionary;
	protected boolean				ForceSpell;
	protected boolean				Symbols;
	protected boolean				KeyEcho;
	protected boolean				Numbering;
	protected boolean				Pause;
	protected boolean				SpellCaps;
	protected boolean				Stopping;
	protected boolean				Trailing;
	/**
	 * Set only from the bundle or by setData; syncWithConfigValues never reads it and
	 * updateConfigValues never writes it.
	 */
	protected transient boolean				Trap;
	protected boolean				VerboseTrap;
	protected boolean				Wrap;
	protected boolean				IconToggle;
	protected boolean				NullToggle;
	protected boolean				CapExpand;
	protected boolean				NumExpand;
	protected boolean				CharEcho;
	protected boolean				WordEcho;
	/**
	 * Starts at (0, 0) in setDefaults and setData, and is not persisted.
	 */
	protected transient ItemLocation	Pointer;
	protected int					MaxRepeat;
	protected int					Spaces;
	protected int					WordDef;
	protected int					Format;
	/**
	 * Always 0 after setDefaults; setData copies it, but it is neither loaded from nor written to
	 * ConfigValues.
	 */
	protected transient int					Mode;
	protected int					CapPitchChange;
	protected int					ControlVoice;
	protected int					PointerVoice;
	protected int					DefaultVoice;
	protected int					ControlRateChange;
	protected int					PointerRateChange;
	protected int					DefaultRate;
	protected int					DefaultVolume;
	protected int					MouseMovement;
	/**
	 * Although transient, it is read by syncWithConfigValues and written by updateConfigValues
	 * like Ignore and CapString.
	 */
	protected transient String				SpelledChars;
	protected String				Ignore;
	protected String				CapString;
	
	protected transient AEOutput			defaultOutput;
	
	/**
	 * Incremented once per store call and saved under the RevisionName key, so it counts saves
	 * across runs: a store that reads 7 writes 8.
	 */
	private   transient int					_revision			= 0;
	/**
	 * Both stay null when the object is built without a store; recall and store then do nothing.
	 */
	protected transient	ConfigValues 		_cv					= null;
	protected transient	ConfigValuesPersister _cvp				= null;
	/**
	 * True only when the last load threw something other than FileNotFoundException; it stops the
	 * constructor from saving defaults over a file it could not read.
	 */
	private   transient boolean			_loadFailed			= false;
	/**
	 * Supplies both the config key names and the default values; every method that reads it
	 * assumes the bundle loaded.
	 */
	private   static    ResourceBundle  _res = null;

	static
	{
		try
		{
			_res = ResourceBundle.getBundle("com.ibm.sns.svk.SRState");
		}
		catch (MissingResourceException e)
		{
			// On failure _res stays null, so the first setDefaults call, made by every constructor
			// except the copy constructor, throws NullPointerException.
			System.out.println(e.toString());
		}
	}

	/**
	 * Loads every field from the bundle and resets runtime fields; an absent key throws
	 * MissingResourceException and a non-numeric number throws NumberFormatException, as neither
	 * is caught here.
	 */
	protected void setDefaults()
	{
		// Any bundle text other than exactly "0" gives true, so "1", "no" or "false" all turn the
		// flag on.
		Blank = !_res.getString("BlankValue").equals("0");
		Caps = !_res.getString("CapsValue").equals("0");
		Dictionary = !_res.getString("DictionaryValue").equals("0");
		ForceSpell = !_res.getString("ForceSpellValue").equals("0");
		Symbols = !_res.getString("SymbolsValue").equals("0");
		KeyEcho = !_res.getString("KeyEchoValue").equals("0");
		Numbering = !_res.getString("NumberingValue").equals("0");
		Pause = !_res.getString("PauseValue").equals("0");
		SpellCaps = !_res.getString("SpellCapsValue").equals("0");
		Stopping = !_res.getString("StoppingValue").equals("0");
		Trailing = !_res.getString("TrailingValue").equals("0");
		Trap = !_res.getString("TrapValue").equals("0");
		VerboseTrap = !_res.getString("VerboseTrapValue").equals("0");
		Wrap = !_res.getString("WrapValue").equals("0");
		IconToggle = !_res.getString("IconToggleValue").equals("0");
		NullToggle = !_res.getString("NullToggleValue").equals("0");
		CapExpand = !_res.getString("CapExpandValue").equals("0");
		NumExpand = !_res.getString("NumExpandValue").equals("0");
		CharEcho = !_res.getString("CharEchoValue").equals("0");
		WordEcho = !_res.getString("WordEchoValue").equals("0");
		// Bundle values must be decimal integer text, for example "4" gives MaxRepeat 4.
		MaxRepeat = Integer.parseInt(_res.getString("MaxRepeatValue"));
		Spaces = Integer.parseInt(_res.getString("SpacesValue"));
		WordDef = Integer.parseInt(_res.getString("WordDefValue"));
		Format = Integer.parseInt(_res.getString("FormatValue"));
		CapPitchChange = Integer.parseInt(_res.getString("CapPitchChangeValue"));
		ControlVoice = Integer.parseInt(_res.getString("ControlVoiceValue"));
		PointerVoice = Integer.parseInt(_res.getString("PointerVoiceValue"));
		DefaultVoice = Integer.parseInt(_res.getString("DefaultVoiceValue"));
		ControlRateChange = Integer.parseInt(_res.getString("ControlRateChangeValue"));
		PointerRateChange = Integer.parseInt(_res.getString("PointerRateChangeValue"));
		DefaultRate = Integer.parseInt(_res.getString("DefaultRateValue"));
		DefaultVolume = Integer.parseInt(_res.getString("DefaultVolumeValue"));
		MouseMovement = Integer.parseInt(_res.getString("MouseMovementValue"));
		Ignore = _res.getString("IgnoreValue");
		SpelledChars = _res.getString("SpelledCharsValue");
		CapString = _res.getString("CapStringValue");
		// These runtime fields are reset too, so calling setDefaults again also drops the restore
		// link, pointer position, output and revision.
		restoreState = null;
		Pointer = new ItemLocation( 0, 0);
		Mode = 0;
		defaultOutput = null;
		// A later store after this reset writes revision 1, not the previously loaded count plus
		// one.
		_revision = 0;
	}
	
	/**
	 * Fields come only from the bundle; no store is attached, so recall and store do nothing.
	 */
	protected SRState()
	{
		setDefaults();
	}

	/**
	 * Copies every setting from source; source must have non-null Ignore, SpelledChars and
	 * CapString, since new String on null throws NullPointerException.
	 */
	protected void setData(SRState source)
	{
		defaultOutput = source.defaultOutput;
		restoreState = null;
		// A new ItemLocation is made before setLocation so this instance never shares the source's
		// pointer object.
		Pointer = new ItemLocation(0, 0);
		restoreState = source.restoreState;
		Blank = source.Blank;
		Caps = source.Caps;
		Dictionary = source.Dictionary;
		ForceSpell = source.ForceSpell;
		Symbols = source.Symbols;
		KeyEcho = source.KeyEcho;
		Numbering = source.Numbering;
		Pause = source.Pause;
		SpellCaps = source.SpellCaps;
		Stopping = source.Stopping;
		Trailing = source.Trailing;
		Trap = source.Trap;
		VerboseTrap = source.VerboseTrap;
		Wrap = source.Wrap;
		IconToggle = source.IconToggle;
		NullToggle = source.NullToggle;
		CapExpand = source.CapExpand;
		NumExpand = source.NumExpand;
		CharEcho = source.CharEcho;
		WordEcho = source.WordEcho;
		// Copies the source position into this instance's own pointer rather than sharing it.
		Pointer.setLocation( source.Pointer);
		MaxRepeat = source.MaxRepeat;
		Spaces = source.Spaces;
		WordDef = source.WordDef;
		Format = source.Format;
		Mode = source.Mode;
		CapPitchChange = source.CapPitchChange;
		ControlVoice = source.ControlVoice;
		PointerVoice = source.PointerVoice;
		DefaultVoice = source.DefaultVoice;
		ControlRateChange = source.ControlRateChange;
		PointerRateChange = source.PointerRateChange;
		DefaultRate = source.DefaultRate;
		DefaultVolume = source.DefaultVolume;
		MouseMovement = source.MouseMovement;
		// The three strings are copied into new String objects instead of sharing the source's
		// references.
		Ignore = new String(source.Ignore);
		SpelledChars = new String( source.SpelledChars);
		CapString = new String( source.CapString);
		// The store and persister are shared, so a store call on the copy writes into the same
		// ConfigValues and file.
		_cv = source._cv;
		_cvp = source._cvp;
	}
	
	/**
	 * Builds an instance by copying another; setDefaults is not run, so the bundle is not
	 * consulted.
	 */
	protected SRState( SRState source)
	{
		setData( source);
	}
	
	/**
	 * Applies one changed key from the store to the matching field, comparing the event key with
	 * each bundle key name in turn; the first match wins.
	 */
	public void valueChanged( ConfigChangeEvent c)
	{
		try
		{
    		// The value's type must match the field: Boolean for flags, Integer for numbers,
    		// String for text; any other type throws ClassCastException, which is not caught here.
    		// A VersionName change is ignored on purpose, and any unmatched key is only printed
    		// with its old and new values.
    		if (c.getKey().equals(_res.getString("RevisionName"))) 
    			_revision = ((Integer) c.getValue()).intValue();
    		else if (c.getKey().equals(_res.getString("CapExpandName"))) 
    			CapExpand = ((Boolean) c.getValue()).booleanValue();
    		else if (c.getKey().equals(_res.getString("CapsName"))) 
    			Caps = ((Boolean) c.getValue()).booleanValue();
    		else if (c.getKey().equals(_res.getString("CharEchoName"))) 
    			CharEcho = ((Boolean) c.getValue()).booleanValue();
    		else if (c.getKey().equals(_res.getString("DictionaryName"))) 
    			Dictionary = ((Boolean) c.getValue()).booleanValue();
    		else if (c.getKey().equals(_res.getString("ForceSpellName"))) 
    			ForceSpell = ((Boolean) c.getValue()).booleanValue();
    		else if (c.getKey().equals(_res.getString("IconToggleName"))) 
    			IconToggle = ((Boolean) c.getValue()).booleanValue();
    		else if (c.getKey().equals(_res.getString("KeyEchoName"))) 
    			KeyEcho = ((Boolean) c.getValue()).booleanValue();
    		else if (c.getKey().equals(_res.getString("NullToggleName"))) 
    			NullToggle = ((Boolean) c.getValue()).booleanValue();
    		else if (c.getKey().equals(_res.getString("NumberingName"))) 
    			Numbering = ((Boolean) c.getValue()).booleanValue();
    		else if (c.getKey().equals(_res.getString("NumExpandName"))) 
    			NumExpand = ((Boolean) c.getValue()).booleanValue();
    		else if (c.getKey().equals(_res.getString("PauseName"))) 
    			Pause = ((Boolean) c.getValue()).booleanValue();
    		else if (c.getKey().equals(_res.getString("SpellCapsName"))) 
    			SpellCaps = ((Boolean) c.getValue()).booleanValue();
    		else if (c.getKey().equals(_res.getString("StoppingName"))) 
    			Stopping = ((Boolean) c.getValue()).booleanValue();
    		else if (c.getKey().equals(_res.getString("SymbolsName"))) 
    			Symbols = ((Boolean) c.getValue()).booleanValue();
    		else if (c.getKey().equals(_res.getString("TrailingName"))) 
    			Trailing = ((Boolean) c.getValue()).booleanValue();
    		else if (c.getKey().equals(_res.getString("VerboseTrapName"))) 
    			VerboseTrap = ((Boolean) c.getValue()).booleanValue();
    		else if (c.getKey().equals(_res.getString("WordEchoName"))) 
    			WordEcho = ((Boolean) c.getValue()).booleanValue();
    		else if (c.getKey().equals(_res.getString("WrapName"))) 
    			Wrap = ((Boolean) c.getValue()).booleanValue();
    		else if (c.getKey().equals(_res.getString("BlankName"))) 
    			Blank = ((Boolean) c.getValue()).booleanValue();
    		else if (c.getKey().equals(_res.getString("RevisionName"))) 
    			_revision = ((Integer) c.getValue()).intValue();
            else if (c.getKey().equals(_res.getString("MaxRepeatName")))
                MaxRepeat = ((Integer) c.getValue()).intValue();
            else if (c.getKey().equals(_res.getString("SpacesName")))
                Spaces = ((Integer) c.getValue()).intValue();
            else if (c.getKey().equals(_res.getString("WordDefName")))
                WordDef = ((Integer) c.getValue()).intValue();
    		else if (c.getKey().equals(_res.getString("FormatName")))
    		    Format = ((Integer) c.getValue()).intValue();
            else if (c.getKey().equals(_res.getString("CapPitchChangeName")))
                CapPitchChange = ((Integer) c.getValue()).intValue();
            else if (c.getKey().equals(_res.getString("ControlVoiceName")))
                ControlVoice = ((Integer) c.getValue()).intValue();
            else if (c.getKey().equals(_res.getString("PointerVoiceName")))
                PointerVoice = ((Integer) c.getValue()).intValue();
            else if (c.getKey().equals(_res.getString("DefaultVoiceName")))
                DefaultVoice = ((Integer) c.getValue()).intValue();
            else if (c.getKey().equals(_res.getString("ControlRateChangeName")))
                ControlRateChange = ((Integer) c.getValue()).intValue();
            else if (c.getKey().equals(_res.getString("PointerRateChangeName")))
                PointerRateChange = ((Integer) c.getValue()).intValue();
            else if (c.getKey().equals(_res.getString("DefaultRateName")))
                DefaultRate = ((Integer) c.getValue()).intValue();
            else if (c.getKey().equals(_res.getString("DefaultVolumeName")))
                DefaultVolume = ((Integer) c.getValue()).intValue();
            else if (c.getKey().equals(_res.getString("MouseMovementName")))
                MouseMovement = ((Integer) c.getValue()).intValue();
            else if (c.getKey().equals(_res.getString("SpelledCharsName")))
                SpelledChars = (String) c.getValue();
            else if (c.getKey().equals(_res.getString("CapStringName")))
                CapString = (String) c.getValue();
            else if (c.getKey().equals(_res.getString("IgnoreName")))
                Ignore = (String) c.getValue();
            else if (c.getKey().equals(_res.getString("VersionName"))) {}
            else System.out.println("Unknown ConfigKey: \"" + c.getKey() +
    				"\", changed from [" + c.getOldValue() +
    				"] to [" + c.getValue() + "]");
        }
		catch (MissingResourceException e)
        {
            // A key name missing from the bundle stops the chain here; the event's value is
            // dropped and the method returns normally.
            System.out.println(e.getMessage());
        }
	}
    
	/**
	 * With a null store only the bundle defaults apply; otherwise stored values replace them, and
	 * missing or differently versioned settings are reset and saved back.
	 */
	protected SRState( ConfigValues cv, ConfigValuesPersister cvp)
	{
		// Defaults are set first so the fields are filled even when cv is null or recall leaves
		// some unset.
		setDefaults();
		if (cv != null)
		{
			_cv = cv;
			_cvp = cvp;
			// Loads the file into cv and reads every key back into the fields; this also sets
			// _loadFailed, which the checks below read.
			recall();
			// Stored settings from another version are replaced by the defaults
			if (cv.isDefined("SRState"))
			{
				// The version key must equal this exact literal, which updateConfigValues writes
				// on every store; any other stored value, or the 0.0 returned when the key is
				// absent, resets all settings to the resource defaults and stores them, unless the
				// file failed to load. Changing the literal in one place without the other resets
				// user settings on every start.
				if ( (cv.getDouble
						("SRState", _res.getString("VersionName"), 0.0))
						!= 1.2120040901)
				{
					// Throws away the values recall just read; _revision also returns to 0, so the
					// following store writes revision 1.
					setDefaults();
					if (!_loadFailed)
						store();
				}
			}
			else
			{
				// No "SRState" section exists yet, for example on first run, so the defaults are
				// written out to create it unless the load failed.
				setDefaults();
				if (!_loadFailed)
					store();
			}
			// Registered only after the initial load and store, so later edits to cv reach
			// valueChanged.
			_cv.addChangeListener( this);
		}
	}

	/**
	 * Reloads from the persister into the shared store and then refreshes the fields; without a
	 * persister it still re-reads whatever cv already holds.
	 */
	protected synchronized void recall()
	{
		if (_cv != null)
		{
			if (_cvp != null)
			{
				try
				{
					// A load failure is noted so the stored file is not replaced by defaults; a
					// missing file is no failure. syncWithConfigValues then reads whatever _cv
					// already holds, and each missing key falls back to the default given in that
					// call rather than to the resource bundle.
					_cvp.load(_cv);
					_loadFailed = false;
				}
				catch (Exception e)
				{
					// A missing file counts as a clean start; any other error marks the load as
					// failed so the constructor will not store defaults over the file.
					_loadFailed = !(e instanceof FileNotFoundException);
				}
			}
			// Runs even when the load failed, so fields then take values already in cv or the
			// per-key fallbacks below.
			syncWithConfigValues(_cv);
		}
	}

	/**
	 * Reads every persisted field from the "SRState" section of cv, using the literal fallback in
	 * each call when a key is absent.
	 */
	private synchronized void syncWithConfigValues(ConfigValues cv)
	{
		try
        {
    		// The stored revision is read first so the next store continues counting from it, for
    		// example 7 loaded then 8 written.
    		_revision = cv.getInt("SRState", _res.getString("RevisionName"), 0);
    		Blank = cv.getBoolean("SRState", _res.getString("BlankName"), true);
    		CapExpand = cv.getBoolean("SRState", _res.getString("CapExpandName"), true);
    		Caps = cv.getBoolean("SRState", _res.getString("CapsName"), true);
    		CharEcho = cv.getBoolean("SRState", _res.getString("CharEchoName"), true);
    		Dictionary = cv.getBoolean("SRState", _res.getString("DictionaryName"), true);
    		ForceSpell = cv.getBoolean("SRState", _res.getString("ForceSpellName"), true);
    		IconToggle = cv.getBoolean("SRState", _res.getString("IconToggleName"), true);
    		KeyEcho = cv.getBoolean("SRState", _res.getString("KeyEchoName"), false);
    		NullToggle = cv.getBoolean("SRState", _res.getString("NullToggleName"), false);
    		Numbering = cv.getBoolean("SRState", _res.getString("NumberingName"), false);
    		NumExpand = cv.getBoolean("SRState", _res.getString("NumExpandName"), false);
    		Pause = cv.getBoolean("SRState", _res.getString("PauseName"), false);
    		SpellCaps = cv.getBoolean("SRState", _res.getString("SpellCapsName"), false);
    		Stopping = cv.getBoolean("SRState", _res.getString("StoppingName"), true);
    		Symbols = cv.getBoolean("SRState", _res.getString("SymbolsName"), true);
    		Trailing = cv.getBoolean("SRState", _res.getString("TrailingName"), false);
    		VerboseTrap = cv.getBoolean("SRState", _res.getString("VerboseTrapName"), false);
    		WordEcho = cv.getBoolean("SRState", _res.getString("WordEchoName"), false);
    		Wrap = cv.getBoolean("SRState", _res.getString("WrapName"), false);
            // Integer fallbacks here, such as 4 for MaxRepeat and 50 for DefaultRate, apply only
            // when the key is missing from cv.
            MaxRepeat = cv.getInt("SRState", _res.getString("MaxRepeatName"), 4);
            Spaces = cv.getInt("SRState", _res.getString("SpacesName"), 2);
            WordDef = cv.getInt("SRState", _res.getString("WordDefName"), 0);
            Format = cv.getInt("SRState", _res.getString("FormatName"), 0);
            CapPitchChange = cv.getInt("SRState", _res.getString("CapPitchChangeName"), 0);
            ControlVoice = cv.getInt("SRState", _res.getString("ControlVoiceName"), 2);
            PointerVoice = cv.getInt("SRState", _res.getString("PointerVoiceName"), 4);
            DefaultVoice = cv.getInt("SRState", _res.getString("DefaultVoiceName"), 1);
            ControlRateChange = cv.getInt("SRState", _res.getString("ControlRateChangeName"), 5);
            PointerRateChange = cv.getInt("SRState", _res.getString("PointerRateChangeName"), 0);
            DefaultRate = cv.getInt("SRState", _res.getString("DefaultRateName"), 50);
            DefaultVolume = cv.getInt("SRState", _res.getString("DefaultVolumeName"), 10);
            MouseMovement = cv.getInt("SRState", _res.getString("MouseMovementName"), 1);
            // Missing string keys become empty strings rather than null.
            SpelledChars = cv.getString("SRState", _res.getString("SpelledCharsName"), "");
            CapString = cv.getString("SRState", _res.getString("CapStringName"), "");
            Ignore = cv.getString("SRState", _res.getString("IgnoreName"), "");
        }
		catch (MissingResourceException e)
		{
			// A missing key name in the bundle ends the sync early; fields after that point keep
			// their previous values.
			System.out.println(e.getMessage());
		}
	}

	/**
	 * Writes the current settings into the shared store and saves it; nothing happens without a
	 * store.
	 */
	protected synchronized void store()
	{
		if (_cv != null)
		{
			// Incremented before writing so the saved revision already counts this save.
			_revision++;
			// The in-memory store is updated even if the persister save below fails.
			updateConfigValues(_cv);
			if (_cvp != null)
			{
				try
				{
					// Any exception from saving is swallowed, so a failed write leaves cv updated
					// but the file unchanged, with no report to the caller.
					_cvp.store( _cv);
				}
				catch (Exception e)
				{
				}
			}
		}
	}

	/**
	 * Writes every persisted field into the "SRState" section of cv, the reverse of
	 * syncWithConfigValues; Trap and Mode are not included.
	 */
	private synchronized void updateConfigValues(ConfigValues cv)
	{
		try
        {
    		// Revision goes first, holding the value store has already incremented.
    		cv.setInt("SRState", _res.getString("RevisionName"), _revision);
    		cv.setBoolean("SRState", _res.getString("BlankName"), Blank);
    		cv.setBoolean("SRState", _res.getString("CapExpandName"), CapExpand);
    		cv.setBoolean("SRState", _res.getString("CapsName"), Caps);
    		cv.setBoolean("SRState", _res.getString("CharEchoName"), CharEcho);
    		cv.setBoolean("SRState", _res.getString("DictionaryName"), Dictionary);
    		cv.setBoolean("SRState", _res.getString("ForceSpellName"), ForceSpell);
    		cv.setBoolean("SRState", _res.getString("IconToggleName"), IconToggle);
    		cv.setBoolean("SRState", _res.getString("KeyEchoName"), KeyEcho);
    		cv.setBoolean("SRState", _res.getString("NullToggleName"), NullToggle);
    		cv.setBoolean("SRState", _res.getString("NumberingName"), Numbering);
    		cv.setBoolean("SRState", _res.getString("NumExpandName"), NumExpand);
    		cv.setBoolean("SRState", _res.getString("PauseName"), Pause);
    		cv.setBoolean("SRState", _res.getString("SpellCapsName"), SpellCaps);
    		cv.setBoolean("SRState", _res.getString("StoppingName"), Stopping);
    		cv.setBoolean("SRState", _res.getString("SymbolsName"), Symbols);
    		cv.setBoolean("SRState", _res.getString("TrailingName"), Trailing);
    		cv.setBoolean("SRState", _res.getString("VerboseTrapName"), VerboseTrap);
    		cv.setBoolean("SRState", _res.getString("WordEchoName"), WordEcho);
    		cv.setBoolean("SRState", _res.getString("WrapName"), Wrap);
            cv.setInt("SRState", _res.getString("CapPitchChangeName"), CapPitchChange);
            cv.setInt("SRState", _res.getString("ControlRateChangeName"), ControlRateChange);
            cv.setInt("SRState", _res.getString("ControlVoiceName"), ControlVoice);
            cv.setInt("SRState", _res.getString("DefaultRateName"), DefaultRate);
            cv.setInt("SRState", _res.getString("DefaultVoiceName"), DefaultVoice);
            cv.setInt("SRState", _res.getString("DefaultVolumeName"), DefaultVolume);
            cv.setInt("SRState", _res.getString("FormatName"), Format);
            cv.setInt("SRState", _res.getString("MaxRepeatName"), MaxRepeat);
            cv.setInt("SRState", _res.getString("MouseMovementName"), MouseMovement);
            cv.setInt("SRState", _res.getString("PointerRateChangeName"), PointerRateChange);
            cv.setInt("SRState", _res.getString("PointerVoiceName"), PointerVoice);
            cv.setInt("SRState", _res.getString("SpacesName"), Spaces);
            cv.setInt("SRState", _res.getString("WordDefName"), WordDef);
            cv.setString("SRState", _res.getString("CapStringName"), CapString);
            cv.setString("SRState", _res.getString("IgnoreName"), Ignore);
            cv.setString("SRState", _res.getString("SpelledCharsName"), SpelledChars);
            // This literal must match the one the constructor compares against, or every start
            // finds a mismatch and resets the settings.
            cv.setDouble("SRState", _res.getString("VersionName"),
                        1.2120040901);
        }
		catch (MissingResourceException e)
		{
			// A missing key name stops the writes here, so keys after it, including the version,
			// stay unset for this store.
			System.out.println(e.getMessage());
		}
	}
}
