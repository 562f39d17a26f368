/*
 * Adds developer keyboard commands that read, flip, set and announce the settings of a task
 * framework. init() finds the keyboard input device, marks two keys as modifiers and binds each
 * command object to a three-key chord, choosing a few final keys by the default locale and the
 * running Java version. Each command is an inner Task whose execute() works through inherited
 * getters and setters, then speaks a localized message built from the shared static bundle res.
 * Commands that prompt for text use read(), numeric ones go through the outer readDigits(), and
 * echoing of characters is wrapped in save()/restore() around a temporary format change.
 */
package com.ibm.sns.svk.perks;

import com.ibm.sns.svk.Perk;
import com.ibm.sns.svk.Task;
import com.ibm.sns.svk.TaskException;
import com.ibm.sns.svk.TaskTools;
import com.ibm.sns.svk.io.SystemInput;

import java.text.MessageFormat;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * Provides UI-related commands for developers.
 */
 public class DevUIPerk extends Perk {

	/**
	 * Holds localized messages and commands.
	 */
	protected static ResourceBundle res;

	static {
		// The bundle is loaded once, when the class initializes, for the default locale at that
		// moment; if it cannot be found, res stays null and only the exception text is printed to
		// standard output.
		try {
			res =
				ResourceBundle.getBundle("com.ibm.sns.svk.perks.DevUIPerk",
					Locale.getDefault());
		}
		catch (MissingResourceException mre) {
			System.out.println(mre.toString());
		}
	}

	/**
	 * Our keyboard.
	 */
	private SystemInput keyboard = null;
	/**
	 * Initializes the perk.
	 *
	 * @throws TaskException Unable to initialize the perk.
	 */
	protected void init() throws TaskException {
		// Get the system keyboard
		keyboard = (SystemInput) registerInputDevice("Keyboard");
		// registerInputDevice may give back null; a non-null device is kept only if its name
		// contains the expected marker substring, otherwise it is dropped and init returns before
		// anything is registered.
		if (keyboard != null) {
			if (keyboard.getName().indexOf("IBM Keyboard") == -1) keyboard = null;
		}
		// Without the keyboard no commands are registered
		if (keyboard == null) return;
		// Add a couple of modifiers
		keyboard.addKeyAsModifier(0x14); // Caps Lock
		// Both modifier keys are added before any chord is registered; every chord below starts
		// with these same two codes, 0x12 then 0x14, followed by one command-specific final key
		// code.
		keyboard.addKeyAsModifier(0x12); // Alt
		// Register keyboard commands
		Locale locale = Locale.getDefault();
		// Each call binds a single chord, written as one int array inside an outer array, to a new
		// Task instance and a plain description; the inner Task classes reach the outer res bundle
		// and, where needed, readDigits().
		registerFilteredCommand(keyboard, new int[][]{{0x12, 0x14, 0x0a }},
			new CurrentSettings(), "Announce current settings");
		registerFilteredCommand(keyboard, new int[][]{{0x12, 0x14, 0x37 }},
			new ToggleBlank(), "Blank on or off");
		registerFilteredCommand(keyboard, new int[][]{{0x12, 0x14, 0x38 }},
			new ToggleCapExpand(), "Cap expand on or off");
		registerFilteredCommand(keyboard, new int[][]{{0x12, 0x14, 0x39 }},
			new ToggleCaps(), "Caps on or off");
		registerFilteredCommand(keyboard, new int[][]{{0x12, 0x14, 0x30 }},
			new ToggleForceSpell(), "Force spell on or off");
		registerFilteredCommand(keyboard, new int[][]{{0x12, 0x14, 0x55 }},
			new ToggleKeyStop(), "Key stop on or off");
		registerFilteredCommand(keyboard, new int[][]{{0x12, 0x14, 0x49 }},
			new ToggleNumExpand(), "Num expand on or off");
		registerFilteredCommand(keyboard, new int[][]{{0x12, 0x14, 0x4f }},
			new TogglePause(), "Pause on or off");
		registerFilteredCommand(keyboard, new int[][]{{0x12, 0x14, 0x50 }},
			new ToggleSpellCaps(), "Spell caps on or off");
		registerFilteredCommand(keyboard, new int[][]{{0x12, 0x14, 0x4a }},
			new ToggleStopping(), "Stopping on or off");
		registerFilteredCommand(keyboard, new int[][]{{0x12, 0x14, 0x4b }},
			new ToggleSymbols(), "Symbols on or off");
		registerFilteredCommand(keyboard, new int[][]{{0x12, 0x14, 0x4c }},
			new ToggleTrailing(), "Trailing on or off");
		// Key assignments differ for French locales
		if (locale.getLanguage().equals(new Locale("fr", "", "").getLanguage())) {
			// Trap
			registerFilteredCommand(keyboard, new int[][]{{0x12, 0x14, 0x2c }},
				new ToggleVerboseTrap(), "Verbose trap on or off");
		}
		else {
			// The locale branches shift final keys so that no two commands share a chord: French
			// gives 0x2c to verbose trap, while other locales give verbose trap 0x4d and reuse
			// 0x2c for wrap.
			registerFilteredCommand(keyboard, new int[][]{{0x12, 0x14, 0x4d }},
				new ToggleVerboseTrap(), "Verbose trap on or off");
		}
		// Wrap
		if (locale.getLanguage().equals(new Locale("fr", "", "").getLanguage())) {
			// The version check compares the property strings lexicographically, so "1.3.1" sorts
			// below "1.4" and picks 0x2e, while "1.4.2" sorts above it and picks 0x3b.
			if (System.getProperty("java.version").compareTo(new String("1.4"))
				>= 0) {
				registerFilteredCommand(keyboard, 
					new int[][]{{0x12, 0x14, 0x3b }},
					new ToggleWrap(), "Wrap on or off");
			}
			else {
				// On an older runtime in French, wrap takes 0x2e, which other locales give to
				// icons, and icons move to 0x2f so the two chords still differ.
				registerFilteredCommand(keyboard, 
					new int[][]{{0x12, 0x14, 0x2e }},
					new ToggleWrap(), "Wrap on or off");
			}
		}
		else
			registerFilteredCommand(keyboard, new int[][]{{0x12, 0x14, 0x2c }},
				new ToggleWrap(), "Wrap on or off");
		if (locale.getLanguage().equals(new Locale("fr", "", "").getLanguage()))
		{
			// Icons
			if (System.getProperty("java.version").compareTo(new String("1.4"))
				>= 0) {
				registerFilteredCommand(keyboard, 
					new int[][]{{0x12, 0x14, 0x0201 }},
					new ToggleIcons(), "Icons on or off");
			}
			else {
				registerFilteredCommand(keyboard, 
					new int[][]{{0x12, 0x14, 0x2f }},
					new ToggleIcons(), "Icons on or off");
			}
		}
		else
			registerFilteredCommand(keyboard, new int[][]{{0x12, 0x14, 0x2e }},
				new ToggleIcons(), "Icons on or off");
		registerFilteredCommand(keyboard, new int[][]{{0x12, 0x14, 0x36 }},
			new ToggleNulls(), "Nulls on or off");
		// Only the language part of the locale is compared, so any German-language default locale,
		// whatever its country, moves set format from 0x59 to 0x5a.
		if (locale.getLanguage().equals(new Locale("de", "", "").getLanguage()))
		{
			// Controls
			registerFilteredCommand(keyboard, new int[][]{{0x12, 0x14, 0x5a }},
				new SetFormat(), "Set format");
		}
		else {
			registerFilteredCommand(keyboard, new int[][]{{0x12, 0x14, 0x59 }},
				new SetFormat(), "Set format");
		}
		registerFilteredCommand(keyboard, new int[][]{{0x12, 0x14, 0x48 }},
			new SetWordDef(), "Set word definition");
		registerFilteredCommand(keyboard, new int[][]{{0x12, 0x14, 0x4e }},
			new SetRepeatCount(), "Set repeat count");
		registerFilteredCommand(keyboard, new int[][]{{0x12, 0x14, 0x20 }},
			new SetSpaces(), "Set number of spaces");
		registerFilteredCommand(keyboard, new int[][]{{0x12, 0x14, 0x6b }},
			new IgnoreAdd(), "Add characters to ignore");
		registerFilteredCommand(keyboard, new int[][]{{0x12, 0x14, 0x6d }},
			new IgnoreRemove(), "Remove characters to ignore");
		registerFilteredCommand(keyboard, new int[][]{{0x12, 0x14, 0x6a }},
			new IgnoreReset(), "Remove all characters to ignore");
		// Misc
		registerFilteredCommand(keyboard, new int[][]{{0x12, 0x14, 0x77 }},
			new StoreSettings(), "Store current settings");
		registerFilteredCommand(keyboard, new int[][]{{0x12, 0x14, 0x78 }},
			new InitiateTest(), "Display test tool");
		registerFilteredCommand(keyboard, new int[][]{{0x12, 0x14, 0x79 }},
			new PerkAdd(), "Add a perk");
		registerFilteredCommand(keyboard, new int[][]{{0x12, 0x14, 0x7a }},
			new PerkRemove(), "Remove last perk");
		registerFilteredCommand(keyboard, new int[][]{{0x12, 0x14, 0x7b }},
			new PerkList(), "Announce active perks");
	}
	/**
	 * Announces a list of current TaskTools settings.
	 */
	public class CurrentSettings extends Task {
		/**
		 * Reports only the settings that differ from the values this method checks against, one
		 * message each, and falls back to the all-defaults message when nothing differs. The
		 * checked values include blank, caps, symbols and icons on; pause, wrap and nulls off; a
		 * repeat count of 4; 2 spaces; format 0 and word definition 0.
		 */
		public void execute() {
			// done stays true only while no branch below has reported a difference.
			boolean done = true;
			// The shared toggle pattern takes the setting label as argument 0 and the on/off word
			// as argument 1.
			String toggleFormat = res.getString("toggleMsg");			
			if (!getBlank()) {
				done = false;
				msg(MessageFormat.format(toggleFormat, res.getString("blankMsg"),
					res.getString("toggleOffMsg")));
			}
			if (!TaskTools.getCapExpand()) {
				done = false;
				msg(MessageFormat.format(toggleFormat, 
					res.getString("capExpandMsg"), res.getString("toggleOffMsg")));
			}
			if (!getCaps()) {
				done = false;
				msg(MessageFormat.format(toggleFormat, res.getString("capsMsg"),
					res.getString("toggleOffMsg")));
			}
			if (!getForceSpell()) {
				done = false;
				msg(MessageFormat.format(toggleFormat, 
					res.getString("forceSpellMsg"), res.getString("toggleOffMsg")));
			}
			if (!getKeyStop()) {
				done = false;
				msg(MessageFormat.format(toggleFormat, 
					res.getString("keyStopMsg"), res.getString("toggleOffMsg")));
			}
			if (TaskTools.getNumExpand()) {
				done = false;
				msg(MessageFormat.format(toggleFormat, 
					res.getString("numExpandMsg"), res.getString("toggleOnMsg")));
			}
			if (getPause()) {
				done = false;
				msg(MessageFormat.format(toggleFormat, 
					res.getString("pauseMsg"), res.getString("toggleOnMsg")));
			}
			if (getSpellCaps()) {
				done = false;
				msg(MessageFormat.format(toggleFormat, 
					res.getString("spellCapsMsg"), res.getString("toggleOnMsg")));
			}
			if (!getStopping()) {
				done = false;
				msg(MessageFormat.format(toggleFormat, 
					res.getString("stoppingMsg"), res.getString("toggleOffMsg")));
			}
			if (!getSymbols()) {
				done = false;
				msg(MessageFormat.format(toggleFormat, 
					res.getString("symbolsMsg"), res.getString("toggleOffMsg")));
			}
			if (getTrailing()) {
				done = false;
				msg(MessageFormat.format(toggleFormat, 
					res.getString("trailingMsg"), res.getString("toggleOnMsg")));
			}
			// Trap itself is only reported here; init binds a toggle for verbose trap alone.
			if (!getTrap()) {
				done = false;
				msg(MessageFormat.format(toggleFormat, 
					res.getString("trapMsg"), res.getString("toggleOffMsg")));
			}
			if (getVerboseTrap()) {
				done = false;
				msg(MessageFormat.format(toggleFormat, 
					res.getString("verboseTrapMsg"), res.getString("toggleOnMsg")));
			}
			if (getWrap()) {
				done = false;
				msg(MessageFormat.format(toggleFormat, 
					res.getString("wrapMsg"), res.getString("toggleOnMsg")));
			}
			if (!getIconToggle()) {
				done = false;
				msg(MessageFormat.format(toggleFormat, 
					res.getString("iconsMsg"), res.getString("toggleOffMsg")));
			}
			if (getNullToggle()) {
				done = false;
				msg(MessageFormat.format(toggleFormat, 
					res.getString("nullsMsg"), res.getString("toggleOnMsg")));
			}
			// Text clip and child clip are read through static TaskTools getters and are reported
			// here, but no command in init toggles them.
			if (!TaskTools.getTextClip()) {
				done = false;
				msg(MessageFormat.format(toggleFormat, 
					res.getString("textClipMsg"), res.getString("toggleOffMsg")));
			}
			if (!TaskTools.getChildClip()) {
				done = false;
				msg(MessageFormat.format(toggleFormat, 
					res.getString("childClipMsg"), res.getString("toggleOffMsg")));
			}
			// Repeat count and spaces each use their own message pattern, taking the current
			// number as its single argument.
			if (getMaxRepeat() != 4) {
				done = false;
				msg(MessageFormat.format(res.getString("maxRepeatMsg"),
					String.valueOf(getMaxRepeat())));
			}
			if (getSpaces() != 2) {
				done = false;
				msg(MessageFormat.format(res.getString("spacesMsg"),
					String.valueOf(getSpaces())));
			}
			if (getFormat() != 0) {
				done = false;
				// Values 1 to 3 map to named formats; any other non-zero value is announced with
				// the unknown-format message.
				switch (getFormat()) {
					case 1:
						msg(res.getString("pronounceFormatMsg"));
						break;
					case 2:
						msg(res.getString("spellFormatMsg"));
						break;
					case 3:
						msg(res.getString("phoneticFormatMsg"));
						break;
					default:
						msg(res.getString("unknownFormatMsg"));
						break;
				}
			}
			if (getWordDef() != 0) {
				done = false;
				String wordDefFormat = res.getString("wordDefMsg");
				// Word definitions 1 to 4 are named; any other non-zero value still clears done
				// but produces no message.
				switch (getWordDef()) {
					case 1:
						msg(MessageFormat.format(wordDefFormat, 
							res.getString("alphabeticMsg")));
						break;
					case 2:
						msg(MessageFormat.format(wordDefFormat, 
							res.getString("alphaNumericMsg")));
						break;
					case 3:
						msg(MessageFormat.format(wordDefFormat, 
							res.getString("alphaPunctMsg")));
						break;
					case 4:
						msg(MessageFormat.format(wordDefFormat, 
							res.getString("alphaNumericPunctMsg")));
						break;
				}
			}
			String ignore = getIgnore();
			if (ignore.length() > 0) {
				done = false;
				out(res.getString("ignoringMsg") + " ");
				// Between save() and restore() the ignore list is emptied and format 2 is
				// selected, the entry labelled by spellFormatMsg in SetFormat's list, so the
				// characters are spoken with no ignore list in effect; restore() then brings back
				// both settings.
				save();
				setIgnore("");
				setFormat(2);
				say(ignore);
				restore();
			}
			if (done) msg(res.getString("allDefaultsMsg"));
		}
	}
	/**
	 * Toggles <code>TaskTools.getBlank()</code>.
	 */
	public class ToggleBlank extends Task {
		public void execute() {
			// The setting is flipped first and read back afterwards, so the announcement reports
			// the value in effect after the setter ran.
			setBlank(!getBlank());
			msg(MessageFormat.format(res.getString("toggleMsg"), 
				res.getString("blankMsg"), (getBlank() ? 
					res.getString("toggleOnMsg") : res.getString("toggleOffMsg"))
			));
		}
	}
	/**
	 * Toggles <code>TaskTools.getCapExpand()</code>.
	 */
	public class ToggleCapExpand extends Task {
		public void execute() {
			// Cap expand is read through the static TaskTools getter but written through the
			// inherited setter; the static getter is read again for the announcement.
			setCapExpand(!TaskTools.getCapExpand());
			msg(MessageFormat.format(res.getString("toggleMsg"),
				res.getString("capExpandMsg"), (TaskTools.getCapExpand() ?
					res.getString("toggleOnMsg") : res.getString("toggleOffMsg"))));
		}
	}
	/**
	 * Toggles <code>TaskTools.getCaps()</code>.
	 */
	public class ToggleCaps extends Task {
		public void execute() {
			setCaps(!getCaps());
			msg(MessageFormat.format(res.getString("toggleMsg"), 
				res.getString("capsMsg"), (getCaps() ? res.getString("toggleOnMsg") :
					res.getString("toggleOffMsg"))));
		}
	}
	/**
	 * Toggles <code>TaskTools.getKeyStop()</code>.
	 */
	public class ToggleKeyStop extends Task {
		public void execute() {
			setKeyStop(!getKeyStop());
			msg(MessageFormat.format(res.getString("toggleMsg"), 
				res.getString("keyStopMsg"), (getKeyStop() ?
					res.getString("toggleOnMsg") : res.getString("toggleOffMsg"))));
		}
	}
	/**
	 * Toggles <code>TaskTools.getForceSpell()</code>.
	 */
	public class ToggleForceSpell extends Task {
		public void execute() {
			setForceSpell(!getForceSpell());
			msg(MessageFormat.format(res.getString("toggleMsg"), 
				res.getString("forceSpellMsg"), (getForceSpell() ?
					res.getString("toggleOnMsg") : res.getString("toggleOffMsg"))));
		}
	}
	/**
	 * Toggles <code>TaskTools.getNumExpand()</code>.
	 */
	public class ToggleNumExpand extends Task {
		public void execute() {
			// Like cap expand, num expand is written through the inherited setter and read back
			// through the static TaskTools getter.
			setNumExpand(!TaskTools.getNumExpand());
			msg(MessageFormat.format(res.getString("toggleMsg"),
				res.getString("numExpandMsg"), (TaskTools.getNumExpand() ? 
					res.getString("toggleOnMsg") : res.getString("toggleOffMsg"))));
		}
	}
	/**
	 * Toggles <code>TaskTools.getPause()</code>.
	 */
	public class TogglePause extends Task {
		public void execute() {
			setPause(!getPause());
			msg(MessageFormat.format(res.getString("toggleMsg"),
				res.getString("pauseMsg"), (getPause() ? 
					res.getString("toggleOnMsg") : res.getString("toggleOffMsg"))));
		}
	}
	/**
	 * Toggles <code>TaskTools.getSpellCaps()</code>.
	 */
	public class ToggleSpellCaps extends Task {
		public void execute() {
			setSpellCaps(!getSpellCaps());
			msg(MessageFormat.format(res.getString("toggleMsg"),
				res.getString("spellCapsMsg"), (getSpellCaps() ?
					res.getString("toggleOnMsg") : res.getString("toggleOffMsg"))));
		}
	}
	/**
	 * Toggles <code>TaskTools.getStopping()</code>.
	 */
	public class ToggleStopping extends Task {
		public void execute() {
			setStopping(!getStopping());
			msg(MessageFormat.format(res.getString("toggleMsg"), 
				res.getString("stoppingMsg"), (getStopping() ?
					res.getString("toggleOnMsg") : res.getString("toggleOffMsg"))));
		}
	}
	/**
	 * Toggles <code>TaskTools.getSymbols()</code>.
	 */
	public class ToggleSymbols extends Task {
		public void execute() {
			setSymbols(!getSymbols());
			msg(MessageFormat.format(res.getString("toggleMsg"), 
				res.getString("symbolsMsg"), (getSymbols() ?
					res.getString("toggleOnMsg") : res.getString("toggleOffMsg"))));
		}
	}
	/**
	 * Toggles <code>TaskTools.getTrailing()</code>.
	 */
	public class ToggleTrailing extends Task {
		public void execute() {
			setTrailing(!getTrailing());
			msg(MessageFormat.format(res.getString("toggleMsg"), 
				res.getString("trailingMsg"), (getTrailing() ?
					res.getString("toggleOnMsg") : res.getString("toggleOffMsg"))));
		}
	}
	/**
	 * Toggles <code>TaskTools.getVerboseTrap()</code>.
	 */
	public class ToggleVerboseTrap extends Task {
		public void execute() {
			setVerboseTrap(!getVerboseTrap());
			msg(MessageFormat.format(res.getString("toggleMsg"), 
				res.getString("verboseTrapMsg"), (getVerboseTrap() ?
					res.getString("toggleOnMsg") : res.getString("toggleOffMsg"))));
		}
	}
	/**
	 * Toggles <code>TaskTools.getWrap()</code>.
	 */
	public class ToggleWrap extends Task {
		public void execute() {
			setWrap(!getWrap());
			msg(MessageFormat.format(res.getString("toggleMsg"), 
				res.getString("wrapMsg"), (getWrap() ? 
					res.getString("toggleOnMsg") : res.getString("toggleOffMsg"))));
		}
	}
	/**
	 * Toggles <code>TaskTools.getIconToggle()</code>.
	 */
	public class ToggleIcons extends Task {
		public void execute() {
			setIconToggle(!getIconToggle());
			msg(MessageFormat.format(res.getString("toggleMsg"), 
				res.getString("iconsMsg"), (getIconToggle() ?
					res.getString("toggleOnMsg") : res.getString("toggleOffMsg"))));
		}
	}
	/**
	 * Toggles <code>TaskTools.getNullToggle()</code>.
	 */
	public class ToggleNulls extends Task {
		public void execute() {
			setNullToggle(!getNullToggle());
			msg(MessageFormat.format(res.getString("toggleMsg"), 
				res.getString("nullsMsg"), (getNullToggle() ? 
					res.getString("toggleOnMsg") : res.getString("toggleOffMsg"))));
		}
	}
	/**
	 * Stores the current settings.
	 */
	public class StoreSettings extends Task {
		public void execute() {
			// Hands the current settings to the inherited store() and then speaks the confirmation
			// without checking any outcome.
			store();
			msg(res.getString("storedMsg"));
		}
	}
	/**
	 * Helper method to read in a non-negative number.
	 * @return The number read, -1 if not digits
	 */
	protected int readDigits() {
		// -1 is the failure value, returned when read() gives null or the trimmed text holds any
		// non-digit.
		int ret = -1;
		String digits = read();
		if (digits != null) {
			boolean goodSoFar = true;
			// Trimming lets surrounding whitespace through, so " 42 " parses to 42; an empty or
			// all-blank reply skips the loop and returns 0.
			digits = digits.trim();
			ret = 0;
			// Each digit shifts the total one decimal place: for "305", ret goes 3, 30, 305. The
			// loop stops at the first non-digit, and since ret has no upper bound, more than about
			// ten digits wraps around the int range. Character.isDigit and Character.digit also
			// accept non-ASCII decimal digits.
			for (int i = 0; goodSoFar && i < digits.length(); ++i) {
				goodSoFar = Character.isDigit(digits.charAt(i));
				if (goodSoFar) ret = (10 * ret) + Character.digit(digits.charAt(i),
					10);
			}
			if (!goodSoFar) ret = -1;
		}
		return ret;
	}
	/**
	 * Lets the user set the repeat count.
	 */
	public class SetRepeatCount extends Task {
		public void execute() {
			msg(res.getString("enterMaxRepeatMsg"));
			int count = DevUIPerk.this.readDigits();
			// Any non-negative result, including 0, is applied as is; on failure the count is left
			// alone and re-read so the message still shows the value in effect.
			if (count != -1) setMaxRepeat(count);
			else count = getMaxRepeat();
			msg(MessageFormat.format(res.getString("maxRepeatMsg"),
				String.valueOf(count)));
		}
	}
	/**
	 * Lets the user set the number of spaces.
	 */
	public class SetSpaces extends Task {
		public void execute() {
			msg(res.getString("enterSpacesMsg"));
			int count = DevUIPerk.this.readDigits();
			// Same pattern as the repeat count: 0 is accepted, and a failed read keeps and
			// re-announces the current spacing.
			if (count != -1) setSpaces(count);
			else count = getSpaces();
			msg(MessageFormat.format(res.getString("spacesMsg"),
				String.valueOf(count)));
		}
	}
	/**
	 * Lets the user set text format.
	 */
	public class SetFormat extends Task {
		/**
		 * The list is built when init() creates this task, so res must already be loaded; an
		 * entry's index, 0 to 3, is the format number passed to setFormat.
		 */
		String[] list = {res.getString("textFormatMsg"),
			res.getString("pronounceFormatMsg"), res.getString("spellFormatMsg"),
			res.getString("phoneticFormatMsg")};

		public void execute() {
			int sel = getFormat();
			// The switch maps 0 to 3 to themselves and leaves any other value unchanged, so sel
			// simply becomes the current format and serves as the initially chosen entry.
			switch (sel) {
				case 0:
					sel = 0;
					break;
				case 1:
					sel = 1;
					break;
				case 2:
					sel = 2;
					break;
				case 3:
					sel = 3;
					break;
				default:
					break;
			}
			// The code treats a return of -1 as cancellation; any other result is used as an index
			// into list.
			sel = read(list, sel, res.getString("formatLabelMsg"),
				res.getString("formatTitleMsg"));
			if (sel == -1) msg(res.getString("cancelledMsg"));
			else {
				switch (sel) {
					case 0:
						setFormat(0);
						break;
					case 1:
						setFormat(1);
						break;
					case 2:
						setFormat(2);
						break;
					case 3:
						setFormat(3);
						break;
					default:
						break;
				}
				// The confirmation reads list[sel], so it depends on read() returning one of the
				// four indices.
				msg(MessageFormat.format(res.getString("formatSetMsg"), list[sel]));
			}
		}
	}
	/**
	 * Lets the user set the word definition.
	 */
	public class SetWordDef extends Task {
		/**
		 * Indices 0 to 4 are the word-definition numbers given to setWordDef; index 0 is the value
		 * CurrentSettings treats as default and does not announce.
		 */
		String[] list = {res.getString("nonBlankMsg"),
			res.getString("alphabeticMsg"), res.getString("alphaNumericMsg"),
			res.getString("alphaPunctMsg"), res.getString("alphaNumericPunctMsg")};

		public void execute() {
			int sel = getWordDef();
			switch (sel) {
				case 0:
					sel = 0;
					break;
				case 1:
					sel = 1;
					break;
				case 2:
					sel = 2;
					break;
				case 3:
					sel = 3;
					break;
				case 4:
					sel = 4;
					break;
				default:
					break;
			}
			sel = read(list, sel, res.getString("wordDefLabelMsg"),
				res.getString("wordDefTitleMsg"));
			if (sel == -1) msg(res.getString("cancelledMsg"));
			else {
				switch (sel) {
					case 0:
						setWordDef(0);
						break;
					case 1:
						setWordDef(1);
						break;
					case 2:
						setWordDef(2);
						break;
					case 3:
						setWordDef(3);
						break;
					case 4:
						setWordDef(4);
						break;
					default:
						break;
				}
				// The confirmation reuses the same wordDefMsg pattern that CurrentSettings uses,
				// filled with the chosen entry's label.
				msg(MessageFormat.format(res.getString("wordDefMsg"), list[sel]));
			}
		}
	}
	/**
	 * Ignores characters.
	 */
	public class IgnoreAdd extends Task {
		public void execute() {
			msg(res.getString("enterStartIgnoringMsg"));
			String chars = read();
			if (chars != null) {
				out(res.getString("startIgnoringMsg") + " ");
				// The typed characters are echoed in format 2 before being added, so they are
				// spoken while the ignore list does not yet contain them.
				save();
				setFormat(2);
				say(chars);
				restore();
				String current = getIgnore();
				// Only characters not already present are appended, so no character is added
				// twice: current "ab" with input "bca" gives "abc". An empty input is still echoed
				// but leaves the list unchanged.
				for (int i = 0; i < chars.length(); ++i) {
					if (current.indexOf(chars.charAt(i)) == -1)
						current = current + chars.charAt(i);
				}
				setIgnore(current);
			}
			else msg(res.getString("cancelledMsg"));
		}
	}
	/**
	 * Stops ignoring characters.
	 */
	public class IgnoreRemove extends Task {
		public void execute() {
			msg(res.getString("enterStopIgnoringMsg"));
			String chars = read();
			if (chars != null) {
				// Unlike IgnoreAdd, the list is updated before the echo, so the removed characters
				// are out of the ignore list when they are spoken.
				out(res.getString("stopIgnoringMsg"));
				String current = getIgnore();
				for (int i = 0; i < chars.length(); ++i) {
					// Each input character removes its first occurrence only: "abc" minus "b"
					// gives "a" + "c" = "ac"; a last character such as "c" is cut with
					// substring(0, j), giving "ab"; a character not in the list is skipped.
					int j = current.indexOf(chars.charAt(i));
					if (j != -1) {
						if (j == (current.length() - 1))
							current = current.substring(0, j);
						else current = current.substring(0, j) + 
							current.substring(j + 1);
					}
				}
				setIgnore(current);
				save();
				setFormat(2);
				say(chars);
				restore();
			}
			else msg(res.getString("cancelledMsg"));
		}
	}
	/**
	 * Stops ignoring all characters.
	 */
	public class IgnoreReset extends Task {
		public void execute() {
			// Clearing to the empty string removes every ignored character at once, without
			// prompting.
			setIgnore("");
			msg(res.getString("resetIgnoreMsg"));
		}
	}
	/**
	 * Invokes the test tool
	 */
	public class InitiateTest extends Task {
		public void execute() {
			// Runs showViewTree() directly with no confirmation message.
			showViewTree();
		}
	}
	/**
	 * Lets the user add a perk
	 */
	public class PerkAdd extends Task {
		public void execute() {
			msg(res.getString("enterPerkMsg"));
			String name = read();
			// A null reply counts as cancellation; any other name, even an empty one, goes to
			// addPerk and is confirmed without checking the result.
			if (name == null) msg(res.getString("cancelledMsg"));
			else {
				addPerk(name);
				msg(MessageFormat.format(res.getString("perkAddedMsg"), name));
			}
		}
	}
	/**
	 * Has the user remove the last perk if there is one
	 */
	public class PerkRemove extends Task {
		public void execute() {
			String[] perks = getPerkNames();
			// At least two names must be present, so this command never removes the only remaining
			// entry.
			if (perks.length > 1) {
				String msg = null;
				String format = res.getString("perkRemovedMsg");
				// The announcement is built from index 0 before removePerk() is called; names in
				// this package are shortened with cleanClass.
				if (perks[0].startsWith("com.ibm.sns.svk.perks.")) {
					msg = MessageFormat.format(format, cleanClass(perks[0]));
				}
				else msg = MessageFormat.format(format, perks[0]);
				removePerk();
				msg(msg);
			}
			else msg(res.getString("noPerkMsg"));
		}
	}
	/**
	 * Announces the names of the active perks.
	 */
	public class PerkList extends Task {
		public void execute() {
			String[] perks = getPerkNames();
			// Every name is spoken in array order, with the same package-prefix shortening that
			// PerkRemove uses.
			for (int i = 0; i < perks.length; ++i) {
				if (perks[i].startsWith("com.ibm.sns.svk.perks.")) {
					say(cleanClass(perks[i]));
				}
				else say(perks[i]);
			}
		}
	}
}
