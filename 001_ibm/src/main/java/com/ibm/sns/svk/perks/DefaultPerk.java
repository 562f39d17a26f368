/*
 * Provides the default spoken behaviour of a screen reader inside the Perk framework. It wires
 * keyboard commands, named tasks and accessibility event handlers together, and keeps static
 * last-seen state (focus, caret, selection, title, key) that the handlers compare against to
 * decide what is new and worth speaking. init() registers everything in one pass, and how much it
 * registers depends on whether output is speech, whether the DevConfig property is set, or whether
 * only MOUSE_NO_SPEECH is set. Mode 0 follows the focus cursor and mode 1 a review pointer; most
 * event handlers drop back to mode 0 when focus, caret or selection moves. Tasks call one another
 * by registered name through executeTask, so those names must match the strings given to
 * registerTask.
 */
package com.ibm.sns.svk.perks;

import com.ibm.sns.svk.AEColor;
import com.ibm.sns.svk.AEFontStyle;
import com.ibm.sns.svk.AutoTask;
import com.ibm.sns.svk.CaretTask;
import com.ibm.sns.svk.CyclicTask;
import com.ibm.sns.svk.DescriptionChangeTask;
import com.ibm.sns.svk.EventTask;
import com.ibm.sns.svk.FocusTask;
import com.ibm.sns.svk.HelpDialog;
import com.ibm.sns.svk.ItemLocation;
import com.ibm.sns.svk.KeyInvalidTask;
import com.ibm.sns.svk.KeyListenerTask;
import com.ibm.sns.svk.KeyStopTask;
import com.ibm.sns.svk.KeyTimeoutTask;
import com.ibm.sns.svk.KeyboardTask;
import com.ibm.sns.svk.NameChangeTask;
import com.ibm.sns.svk.Perk;
import com.ibm.sns.svk.SpeechPositionTask;
import com.ibm.sns.svk.StateChangeTask;
import com.ibm.sns.svk.Task;
import com.ibm.sns.svk.TaskException;
import com.ibm.sns.svk.TaskTools;
import com.ibm.sns.svk.ValueChangeTask;
import com.ibm.sns.svk.Word;
import com.ibm.sns.svk.WordListenerTask;
import com.ibm.sns.svk.io.AEKey;
import com.ibm.sns.svk.io.AESpeech;
import com.ibm.sns.svk.io.SystemInput;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dialog;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.event.KeyEvent;
import java.net.URL;
import java.text.MessageFormat;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import javax.accessibility.Accessible;
import javax.accessibility.AccessibleAction;
import javax.accessibility.AccessibleContext;
import javax.accessibility.AccessibleHyperlink;
import javax.accessibility.AccessibleRelation;
import javax.accessibility.AccessibleRelationSet;
import javax.accessibility.AccessibleRole;
import javax.accessibility.AccessibleState;
import javax.accessibility.AccessibleStateSet;
import javax.accessibility.AccessibleValue;
import javax.swing.ImageIcon;
import javax.swing.SwingConstants;

public class DefaultPerk extends Perk {
	/**
	 * Message bundle loaded once and shared by all instances; every spoken or dialog text below is
	 * looked up here by key. If the bundle is missing, the exception is printed and res stays
	 * null.
	 */
	protected static ResourceBundle res = null;
    static {
        try {
            res = ResourceBundle.getBundle("com.ibm.sns.svk.perks.DefaultPerk", Locale.getDefault());
        } catch (MissingResourceException e) {
			System.out.println(e.toString());
        }
    } 
	
	/**
	 * One-shot guard read by my_stop(): while true, the next my_stop() only clears it and leaves
	 * speech running. A message just queued (startup text, a cancelled search, a route message) is
	 * therefore not cut off by the event that follows. It is registered as the perk var
	 * default_noStop in both the speech and the mouse-only setups.
	 */
	protected Perk.BooleanVar noStop = new Perk.BooleanVar(false);
	/**
	 * When true, focus and menu changes add the role in the control voice, and PhoneticChar adds
	 * the character code and description; registered as default_Chatty.
	 */
	protected Perk.BooleanVar chattyTalking = new Perk.BooleanVar(true);
	/**
	 * Last text entered in SearchForString; ContinueSearch treats the empty string as no search
	 * yet and opens the prompt instead.
	 */
	protected static String searchString = "";
	/**
	 * Role last spoken by sayRole(). SelectorChange announces a menu or menu item role only when
	 * it differs from this value, and WhereAmI resets it to UNKNOWN.
	 */
	protected static AccessibleRole lastRole = AccessibleRole.UNKNOWN;
    protected static int lastItem = -1;
    /**
     * Item and column of the caret as last handled by CaretChange. A lastCaretItem of -1 makes the
     * next caret event treat its item as a new line and speak it. FocusChange and ViewChange set
     * it to -1, and SearchForString saves and restores both values.
     */
    private static int lastCaretItem = 0;
    private static int lastCaretColumn = 0;
    /**
     * Last progress percentage announced by ValueChange; static, so shared across bars and
     * instances, and starts at 0.
     */
    private static int lastPercent = 0;
    /**
     * Item text, the character before the caret, and the character under the caret as of the last
     * caret event. CaretChange compares new text against these to tell typing, deleting and plain
     * movement apart.
     */
    protected static String lastCaretString = new String();
    protected static char lastCharBack = ' ';
    protected static char lastCursorCharacter = ' ';
    /**
     * Key code recorded by KbdHit. CaretChange uses it to judge why the caret moved, and ignores
     * caret events while it is 0.
     */
    protected static int lastKeyCode = 0;
    /**
     * Last focus location and its labelled-by text. FocusChange skips events at this same
     * location, and speaks a label only when it differs from this one.
     */
    private static ItemLocation lastFocusLocation = new ItemLocation();
    private static String lastFocusLabel = "";
    private static ItemLocation savedPointerLocation = new ItemLocation();
    /**
     * Selected item index, shared through the perk var default_SelItem so every instance sees one
     * value; -1 means nothing selected. SelectorChange compares against it to drop repeated
     * selection events.
     */
    protected Perk.IntVar lastSelItem = null;
    private static String lastSelText = "";
    /**
     * Text and role of item 0 of the view as last spoken by ViewChange, used so the same title is
     * not announced twice in a row.
     */
    protected static String titleString = "";
    protected static AccessibleRole titleRole = AccessibleRole.UNKNOWN;
    /**
     * FocusChange sets checkTitleString to titleString only when the title has not changed since
     * the previous focus event. CaretChange speaks a new caret line only while the two match;
     * otherwise it just re-syncs checkTitleString.
     */
    protected static String checkTitleString = "";
    protected static String lastFocusTitleString = "";
    private SystemInput keyboard = null;
	/**
	 * Static, so shared by every instance; cleared by the first init() that takes the speech
	 * branch.
	 */
	private static boolean firstTime = true;
	/**
	 * Set only in the mouse-only setup; ToggleMouseMove then skips movement level 2.
	 */
	private boolean bMouseOnly = false;

    /**
     * Fetches the keyboard first, because every key registration below needs it, and registers the
     * invalid-key, timeout and key-stop handlers in every case. Speech output or the DevConfig
     * property gives the full set of tasks, event handlers and bindings. With only
     * MOUSE_NO_SPEECH, a small mouse-tracking subset is registered. Otherwise nothing more is
     * registered.
     */
    public void init() {
		keyboard = (SystemInput)registerInputDevice("Keyboard");
		registerKeyInvalidTask(new KeyUndefined(), keyboard);
		registerKeyTimeoutTask(new KeyTimeout(), keyboard);
		registerKeyStopTask(new AutoStop(), keyboard);
		if (getDefaultOutput() instanceof AESpeech || System.getProperty("DevConfig") != null) {
			registerPerkVar("default_Chatty", chattyTalking);
			registerPerkVar("default_noStop", noStop);
			// The selection perk var may already exist from another instance. It is created and
			// registered only when absent, so all instances share one IntVar.
			lastSelItem = (Perk.IntVar) getPerkVar("default_SelItem");
			if (lastSelItem == null) {
				lastSelItem = new Perk.IntVar(-1);
				registerPerkVar("default_SelItem", lastSelItem, true);
			}
    		registerTask(new PointerCursorMode(), "Pointer / cursor mode");
    		registerTask(new ToolTip(), "Tool tip");
    		registerTask(new MaybeStop(), "Maybe Stop");
    		registerTask(new Stop(), "Stop speech now");
    		registerTask(new Checked(), "Say checked state");
    		registerTask(new WhereAmI(), "Where Am I");
    		registerTask(new SelectLinkOrAction(), "Select Accessible Action");
    		registerTask(new SearchForString(), "Search for string");
    		registerTask(new ContinueSearch(), "Continue search");
    		registerTask(new AccessInfoReport(), "Accessible information");
    		registerTask(new PreviousItem(), "Say previous item");
    		registerTask(new CurrentItem(), "Say current item");
    		registerTask(new NextItem(), "Say next item");
    		registerTask(new PreviousWord(), "Say previous word");
    		registerTask(new CurrentWord(), "Say current word");
    		registerTask(new NextWord(), "Say next word");
    		registerTask(new SpellWord(), "Spell current word");
    		registerTask(new PhoneticWord(), "Phonetic word");
    		registerTask(new PreviousChar(), "Say previous character");
    		registerTask(new CurrentChar(), "Say current character");
    		registerTask(new NextChar(), "Say next character");
    		registerTask(new PhoneticChar(), "Phonetic character");
    		registerTask(new ColorOfCharacter(), "Say color of current character");
    		registerTask(new FontOfCharacter(), "Say font of current character");
    		registerTask(new CharInfoReport(), "Character information");
    		registerTask(new TopOfView(), "Top of view");
    		registerTask(new BottomOfView(), "Bottom of view");
    		registerTask(new SayRest(), "Rest of view");
    		registerTask(new DecreaseRate(), "Decrease speech rate");
    		registerTask(new IncreaseRate(), "Increase speech rate");
    		registerTask(new ShowSettings(), "Settings");
    		registerTask(new ShowHelpDialog(), "Show help dialog");
			registerTask(new ToggleMouseMove(), "Toggle Mouse Movement");
			registerTask(new MoveMouse(), "Move mouse to POR");
			registerTask(new RoutePointerToCursorOrCursorToPointer(), "Activate pointer (or cursor) and route it to cursor (or pointer)");
			// getRegisteredTask looks tasks up by name, so these cyclic tasks must follow the
			// registerTask calls for their members.
			registerTask(new CyclicTask(new Task[]{getRegisteredTask("Where Am I"), getRegisteredTask("Show help dialog")}), "Cycle help");
			registerTask(new CyclicTask(new Task[]{getRegisteredTask("Say current word"), getRegisteredTask("Spell current word"), getRegisteredTask("Phonetic word")}), "Cycle current word");
			registerTask(new CyclicTask(new Task[]{getRegisteredTask("Say current character"), getRegisteredTask("Phonetic character")}), "Cycle current character");
			registerTask(new CyclicTask(new Task[]{getRegisteredTask("Say color of current character"), getRegisteredTask("Say font of current character")}), "Cycle font information");
			registerKeyListenerTask(new KBDListener(),keyboard);
    		registerFocusChange(new FocusChange());
    		registerValueChange(new ValueChange());
    		registerWordListener(new WordListener());
			registerKeyboardListener(new KbdHit());
    		registerNameChange(new NameChange());
    		registerDescriptionChange(new DescriptionChange());
    		registerStateChange(new StateChange());
    		// Caret Change and Selector Change are registered as named tasks first and then
    		// fetched back for event registration. The same instance therefore serves both the
    		// events and executeTask("Caret Change") from KBDListener and WhereAmI.
    		registerTask(new CaretChange(), "Caret Change");
    		registerTask(new SelectorChange(), "Selector Change");
    		registerCaretChange((CaretTask) getRegisteredEventTask("Caret Change"));
    		registerSelectionChange(getRegisteredEventTask("Selector Change"));
    		registerViewChange(new ViewChange());
    		registerSpeechPositionTask(new SpeechMoved());
    		registerModifierKey(keyboard, KeyEvent.VK_CONTROL);
    		// Ctrl+F1 speaks the tool tip, and Ctrl on its own runs Stop speech now.
    		registerFilteredCommand(keyboard, new int[][]{{KeyEvent.VK_CONTROL, KeyEvent.VK_F1}}, null, "Tool tip");
    		registerCommand(keyboard, new int[][]{{KeyEvent.VK_CONTROL}}, null, "Stop speech now");
    		// AnnounceLocks polls the lock keys and speaks only changes; see its evaluate and
    		// execute pair below.
    		registerAutoTask(new AnnounceLocks(), 7);
    		// Only the first instance sets up speech and announces startup.
			if (firstTime) {
				firstTime = false;
				setVolume(getDefaultVolume());
				setRate(getDefaultRate());
				setVoice(getDefaultVoice());
				String sVersionMsg = new String(res.getString("startupVersionMsg"));
				Object[] displayArgs = new Object[]{Double.toString(TaskTools.getVersionNumber())};
    			msg("IBM Access Engine. ");
    			msg(MessageFormat.format(sVersionMsg, displayArgs)+res.getString("startupHelpMsg"));
    			noStop.setValue(true); //Handled as first focus change
			}
    		// Arrow bindings follow whatever mode is already current at init: 0 binds them for the
    		// cursor, any other value for the pointer.
    		if (getMode() == 0) {
    			registerCursorKeys();
    		}
    		else {
    			registerPointerKeys();
    		}
    		// The keypad plus and minus bindings depend on Num Lock at this moment; AnnounceLocks
    		// re-maps them whenever Num Lock changes.
    		mapNumLockKeys();
    		addPerk("AltShiftPerk");
    		// Two more perks are added only when os.name, lowercased, contains "win", as it does
    		// on Windows.
    		String name = new String(System.getProperty("os.name"));
    		if((name.toLowerCase().indexOf("win")!= -1)){
    			addPerk("CapsLockPerk");
	    		addPerk("InsertPerk"); //Windows specific perk.
    		}
		}
		else if (System.getProperty("MOUSE_NO_SPEECH") != null) {
			bMouseOnly = true;
			registerPerkVar("default_Chatty", chattyTalking);
			registerPerkVar("default_noStop", noStop);
			lastSelItem = (Perk.IntVar) getPerkVar("default_SelItem");
			if (lastSelItem == null) {
				lastSelItem = new Perk.IntVar(-1);
				registerPerkVar("default_SelItem", lastSelItem, true);
			}
			registerTask(new ToggleMouseMove(), "Toggle Mouse Movement");
    		registerTask(new MoveMouse(), "Move mouse to POR");
    		registerFocusChange(new FocusChange());
    		registerCaretChange(new CaretChange());
    		registerSelectionChange(new SelectorChange());
    		addPerk("AltShiftPerk");
		} // if mouse with no speech
    } 

    
    /**
     * Binds Up/Down to item review, Ctrl+Left/Right to word review and Left/Right to character
     * review, with the final flag true. registerCursorKeys binds the same keys with false. Every
     * mode switch calls one of the two, so the bindings stay in step with getMode().
     */
    private void registerPointerKeys() {
    	registerFilteredCommand(keyboard, new int[][]{{KeyEvent.VK_UP}}, null, "Say previous item", true);
    	registerFilteredCommand(keyboard, new int[][]{{KeyEvent.VK_DOWN}}, null, "Say next item", true);
    	registerFilteredCommand(keyboard, new int[][]{{KeyEvent.VK_CONTROL,KeyEvent.VK_LEFT}}, null, "Say previous word", true);
    	registerFilteredCommand(keyboard, new int[][]{{KeyEvent.VK_CONTROL,KeyEvent.VK_RIGHT}}, null, "Say next word", true);
    	registerFilteredCommand(keyboard, new int[][]{{KeyEvent.VK_LEFT}}, null, "Say previous character", true);
    	registerFilteredCommand(keyboard, new int[][]{{KeyEvent.VK_RIGHT}}, null, "Say next character", true);
    }

    private void registerCursorKeys() {
    	registerFilteredCommand(keyboard, new int[][]{{KeyEvent.VK_UP}}, null, "Say previous item", false);
    	registerFilteredCommand(keyboard, new int[][]{{KeyEvent.VK_DOWN}}, null, "Say next item", false);
    	registerFilteredCommand(keyboard, new int[][]{{KeyEvent.VK_CONTROL,KeyEvent.VK_LEFT}}, null, "Say previous word", false);
    	registerFilteredCommand(keyboard, new int[][]{{KeyEvent.VK_CONTROL,KeyEvent.VK_RIGHT}}, null, "Say next word", false);
    	registerFilteredCommand(keyboard, new int[][]{{KeyEvent.VK_LEFT}}, null, "Say previous character", false);
    	registerFilteredCommand(keyboard, new int[][]{{KeyEvent.VK_RIGHT}}, null, "Say next character", false);
    }

    /**
     * Binds keypad minus and plus to the mode toggle, with the flag false when Num Lock is on and
     * true when it is off. AnnounceLocks runs this again on each Num Lock change.
     */
    private void mapNumLockKeys() {
    	if (Toolkit.getDefaultToolkit().getLockingKeyState(KeyEvent.VK_NUM_LOCK)) { 
	    	registerFilteredCommand(keyboard, new int[][]{{KeyEvent.VK_SUBTRACT}}, null, "Pointer / cursor mode", false);
	    	registerFilteredCommand(keyboard, new int[][]{{KeyEvent.VK_ADD}}, null, "Pointer / cursor mode", false);
    	}
    	else {
	    	registerFilteredCommand(keyboard, new int[][]{{KeyEvent.VK_SUBTRACT}}, null, "Pointer / cursor mode", true);
	    	registerFilteredCommand(keyboard, new int[][]{{KeyEvent.VK_ADD}}, null, "Pointer / cursor mode", true);
    	}
    }

    /**
     * Toggles between cursor mode 0 and pointer mode 1, rebinding the arrows and switching voice
     * and rate. Entering pointer mode keeps the old focus location; if the pointer then sits at
     * item 0, column 0, it is moved there so review starts where focus was. The pointer rate is
     * the default plus the pointer change, for example 5 + 2 = 7.
     */
    public class PointerCursorMode extends Task {
		public void execute() {
    		if (getMode() == 0) { //Cursor mode
    			ItemLocation loc = getFocusLocation();
    			setMode(1);
    			registerPointerKeys();
    			save();
    			setTrap(false);
    			ItemLocation newLoc = getFocusLocation();
    			if (newLoc.item == 0 && newLoc.column == 0) {
    				setPositionAt(loc.item, loc.column);
    			}
    			setVoice(getPointerVoice());
    			setRate(getDefaultRate()+getPointerRateChange());
    			msg(res.getString("pointerMsg"));
    		}
    		else { //Pointer mode
    			setMode(0);
    			registerCursorKeys();
    			setVoice(getDefaultVoice());
    			setRate(getDefaultRate());
    			msg(res.getString("cursorMsg"));
    		}
    	}
    }

    /**
     * From pointer mode, returns to cursor mode and tries to move focus to the pointer with
     * setFocusAt(), speaking routeFailedMsg when that returns false. noStop keeps cursorActiveMsg
     * from being cut by the focus change this may cause. From cursor mode, enters pointer mode and
     * always places the pointer at the focus location, not only when it lands at 0,0 as in
     * PointerCursorMode.
     */
    public class RoutePointerToCursorOrCursorToPointer extends Task {

		public void execute() {
    		if (getMode() == 1) {
    			setMode(0);
    			registerCursorKeys();
    			setVoice(getDefaultVoice());
    			setRate(getDefaultRate());
    			msg(res.getString("cursorActiveMsg"));
    			noStop.setValue(true);
    			if (!setFocusAt()) {
    				msg(res.getString("routeFailedMsg"));
    			}
    		}
    		else { //Cursor mode
    			ItemLocation loc = getFocusLocation();
    			setMode(1);
    			registerPointerKeys();
    			save();
    			setTrap(false);
    			setVoice(getPointerVoice());
    			setRate(getDefaultRate()+getPointerRateChange());
    			msg(res.getString("pointerActiveMsg"));
    			setPositionAt(loc.item, loc.column);
    		}
		}
    }

    /**
     * Speaks the tool tip at the current position, or a single space when there is none, so say()
     * never receives null.
     */
    public class ToolTip extends Task {
		public void execute() {
    		String toolTip = getToolTip();
			if (toolTip == null) {
				toolTip = " ";
			}
			say(toolTip);
		}
    }

    /**
     * Speaks helpModalError and returns when the active component is itself a Dialog, or when the
     * first Dialog among its parents is modal; the parent walk stops at that first Dialog.
     * Otherwise it builds a multi-line report of role, name, description, value, states and
     * relations. That report goes to the shared HelpDialog together with the focused class name
     * and the perk list.
     */
    public class ShowHelpDialog extends Task {
		public void execute() {
    		// Check to see if we are displaying for a modal dialog.
			Component comp = getComponent();
			if (comp != null) {
				boolean modal = false;
				if (comp instanceof Dialog ) {
					modal = comp instanceof Dialog;
				}
				else {
					Component parent = comp.getParent();
					while (parent != null && modal==false) {
						if (parent instanceof Dialog) {
							modal = ((Dialog)parent).isModal();
							parent = null;
						}
						else {
							parent = parent.getParent();
						}
					}
				}
				if (modal) {
					say(res.getString("helpModalError"));
					return;
				}
			}
    		// Start with class name of the item that last had focus
    		String className = null;
    		// The class name is looked up only in cursor mode; in pointer mode it is passed as
    		// null.
    		if (getMode() == 0)
    			className = getClassName(lastFocusLocation.item );

    		// Add names of active perks after first inserting the perk associated with content view
    		String [] perkNames = getPerkNames();
    		String viewPerk = getClassName(0);
    		boolean bFound = false;
    		for (int i=0; i<perkNames.length; i++)
    		  if (perkNames[i].equals(viewPerk))
    			bFound = true;
    		if (!bFound) {
    			String [] newList =  new String [perkNames.length+1];
    			newList[0]=viewPerk;
    			for (int i=0; i<perkNames.length; i++)
    			  newList[i+1] = perkNames[i];
    			perkNames = newList;
    		}

    		// Gather appropriate help info
    		StringBuffer sBuff = new StringBuffer();
    		Component activeComp = getComponent();
    		if (activeComp instanceof Accessible) {
    			AccessibleContext ac = ((Accessible)activeComp).getAccessibleContext();
    			int nChildren = ac.getAccessibleChildrenCount();
    			AccessibleRole acRole = ac.getAccessibleRole();
    			AccessibleRole activeRole = getAccessibleRole();
    			// Display the appropriate info
    			if ( acRole != activeRole ) {
    				String acRoleString = acRole.toDisplayString();
    				String activeRoleString = activeRole.toDisplayString();
    				if ( nChildren > 1 ) {
    					String sRoleChildrenMsg = res.getString("accessRoleChildrenMsg");
    					sBuff.append( MessageFormat.format(sRoleChildrenMsg, activeRoleString, acRoleString, new Integer(ac.getAccessibleChildrenCount())));
    					sBuff.append('\n');
    				}
    				else {
    					String sAccessRoleContMsg = res.getString("accessRoleContMsg");
    					sBuff.append( MessageFormat.format(sAccessRoleContMsg, activeRoleString, acRoleString));
    					sBuff.append('\n');
    				}
    			}
    			else {
    				sBuff.append( MessageFormat.format(res.getString("accessRoleMsg"), String.valueOf(getAccessibleRole()) ));
    				sBuff.append('\n');
    			}
    		}
    		else {
    			sBuff.append( MessageFormat.format(res.getString("accessRoleMsg"), String.valueOf(getAccessibleRole()) ));
    			sBuff.append('\n');
    		}

    		sBuff.append( MessageFormat.format(res.getString("accessNameMsg"), getAccessibleName()) );
    		sBuff.append('\n');
    		sBuff.append( MessageFormat.format(res.getString("accessDescMsg"), getAccessibleDescription()) );
    		sBuff.append('\n');

    		AccessibleValue av = getAccessibleValue();
    		if (av != null) {
    			String msgText = res.getString("accessValueMsg");
    			Number curAccVal = av.getCurrentAccessibleValue();
    			Number minAccVal = av.getMinimumAccessibleValue();
    			Number maxAccVal = av.getMaximumAccessibleValue();
    			// Current, minimum and maximum are truncated to ints, so 42.7 on a 0 to 100 range
    			// is shown as 42, 0, 100.
    			sBuff.append( MessageFormat.format(msgText, new Integer(curAccVal.intValue()), new Integer(minAccVal.intValue()), new Integer(maxAccVal.intValue())) );
    			sBuff.append('\n');
    		}
   			String stateString = String.valueOf(getAccessibleStateSet());
    		if (stateString != null) {
    			// Commas in the state set's text become spaces so the states read as a plain list.
    			sBuff.append( MessageFormat.format(res.getString("accessStateMsg"), stateString.replace(',',' ')) );
    			sBuff.append('\n');
    		}
    		AccessibleRelationSet relations = getAccessibleRelationSet();
    		if (relations != null && relations.size() != 0) {
    			String relationMsg = res.getString("accessRelationMsg");
    			AccessibleRelation[] relationList = relations.toArray();
    			// One line per relation target that is Accessible; targets of any other type are
    			// skipped.
    			for (int i = 0; i < relations.size(); i++) {
    				Object[] targets = relationList[i].getTarget();
    				for (int t = 0; t < targets.length; t++) {
    					String targetName = new String("");
    					if (targets[t] instanceof Accessible) {
    						targetName = ((Accessible)targets[t]).getAccessibleContext().getAccessibleName();
    						sBuff.append( MessageFormat.format(relationMsg, relationList[i].toString(), targetName) );
    						sBuff.append('\n');
    					}
    				}
    			}
    		}
			// invoke the showHelp method in HelpDialog
    		HelpDialog._helpDialog.showHelp(sBuff.toString(), className, perkNames);
			// In pointer mode, pointerHelpMsg is inserted at offset 0 of the dialog text after
			// showHelp has filled it.
			if (getMode() == 1) {
				StringBuffer _sb = new StringBuffer(res.getString("pointerHelpMsg"));
				HelpDialog._helpDialog.appendText(0, _sb.toString());			
			}
		}
    }

    /**
     * Applies the same modal test as ShowHelpDialog, speaking settingsModalError instead of
     * opening the settings dialog.
     */
    public class ShowSettings extends Task {
		public void execute() {
			//Find the active component
			Component comp = getComponent();
			if (comp != null) {
				boolean modal = false;
				if (comp instanceof Dialog ) {
					modal = comp instanceof Dialog;
				}
				else {
					Component parent = comp.getParent();
					while (parent != null && modal==false) {
						if (parent instanceof Dialog) {
							modal = ((Dialog)parent).isModal();
							parent = null;
						}
						else {
							parent = parent.getParent();
						}
					}
				}
				if (modal) {
					say(res.getString("settingsModalError"));
					return;
				}
			}
			showSettingsDialog();
		}
    }

    /**
     * Sees each matched key combination together with the task it maps to. A lone Delete runs the
     * no-argument Caret Change path so the deleted character can be spoken. With key stop on,
     * speech is stopped first unless the task is an invalid-key or timeout handler or Stop itself.
     * Always returns true.
     */
    public class KBDListener extends KeyListenerTask {
    	boolean displayKeys = false;

		public boolean execute(AEKey keys, Task maybeTask) {
			if (keys.getNumKeys() == 1) {
				int[] keyCodes = keys.getKeycodes();
				if (keyCodes[0] == KeyEvent.VK_DELETE)
					executeTask("Caret Change");
			}
			if (getKeyStop() && maybeTask != null && !(maybeTask instanceof KeyInvalidTask) && !(maybeTask instanceof KeyTimeoutTask) && !(maybeTask instanceof Stop))
				executeTask("Stop speech now");
			return true;
		}
    	
    }
   
    /**
     * Empty handlers for invalid keys, key timeouts and key stop, registered on the keyboard in
     * init(); KBDListener tests for the first two types so they never stop speech.
     */
    public class KeyUndefined extends KeyInvalidTask {
    	public void execute() {
    	}
    }
    
    public class KeyTimeout extends KeyTimeoutTask {
    	public void execute() {
    	}
    }
    
    public class AutoStop extends KeyStopTask{
    	public void execute() {
    	}
    }

    /**
     * evaluate() packs the lock states into bits (Caps 1, Num 2, Scroll 4), and execute() compares
     * them with the previous bits so only locks that changed are spoken. For example, last 2 (Num
     * on) and now 3 means only Caps changed, so capsLockOnMsg is spoken. lastTrigger starts at 0,
     * so on the first run each lock already on is announced.
     */
    public class AnnounceLocks extends AutoTask {
    	int CAP = 1;
    	int NUM = 2;
    	int SCL = 4;
    	protected int lastTrigger = 0;
    	
    	public Object evaluate() throws TaskException {
    		int key_code = 0;
			try {
				if (Toolkit.getDefaultToolkit().getLockingKeyState(KeyEvent.VK_CAPS_LOCK)) { 
					key_code += CAP;
				}
				if (Toolkit.getDefaultToolkit().getLockingKeyState(KeyEvent.VK_NUM_LOCK)) { 
					key_code += NUM;
				}
				if (Toolkit.getDefaultToolkit().getLockingKeyState(KeyEvent.VK_SCROLL_LOCK)) { 
					key_code += SCL;
				}
			} catch (UnsupportedOperationException e) {} //locking key state is not available on every platform

    		return new Integer(key_code);
    	}
    	public void execute(Object result) throws TaskException {
    		int currentTrigger = ((Integer)result).intValue();
    		
    		if ((currentTrigger & CAP) != (lastTrigger & CAP)) {
				if ((currentTrigger & CAP) == CAP) {
					msg(res.getString("capsLockOnMsg"));
				}
				else {
					msg(res.getString("capsLockOffMsg"));
				}
    		}

    		if ((currentTrigger & NUM) != (lastTrigger & NUM)) {
				// Num Lock also changes what keypad plus and minus do, so the bindings are
				// remapped before the announcement.
				mapNumLockKeys();    			
				if ((currentTrigger & NUM) == NUM) {
					msg(res.getString("numLockOnMsg"));
				}
				else {
					msg(res.getString("numLockOffMsg"));
				}
    		}

    		if ((currentTrigger & SCL) != (lastTrigger & SCL)) {
				if ((currentTrigger & SCL) == SCL) {
					msg(res.getString("scrollLockOnMsg"));
				}
				else {
					msg(res.getString("scrollLockOffMsg"));
				}
    		}
    		lastTrigger = currentTrigger;
    	}
    }


    /**
     * Switches to pointer mode, prompts with read(), and on success searches from item 0, column 0
     * with caps off and wrap on. It then moves to the hit and speaks its 1-based position, the
     * word there and, for enabled items, the checked state. A null result speaks
     * searchCancelledMsg and sets noStop so the message survives the next event.
     */
    public class SearchForString extends Task {
		/**
		 * Snapshot of the shared static state, taken before the prompt and put back after it, so
		 * events handled while the prompt is open do not leave their values behind.
		 */
		private ItemLocation savedCaretLocation = new ItemLocation();
		private String savedCaretString = "";
		private char savedCharBack = (char)0;
		private char savedCursorCharacter = (char)0;
		private int savedKeyCode = 0;
		private ItemLocation savedFocusLocation = new ItemLocation();
		private String savedFocusLabel = "";
		private int savedSelItem = 0;
		private String savedSelText = "";
		private String savedTitleString = "";
		
	
		public void execute() {
			if (getMode() == 0) {
				//Change to pointer mode
				setMode(1);
				registerPointerKeys();
				setVoice(getPointerVoice());
				setRate(getDefaultRate()+getPointerRateChange());
			}
			saveStaticValues();
			msg (res.getString("enterSearchMsg"));
			String ret_str = read();
			if (ret_str != null) {
				searchString = ret_str;
		    	// restoreStaticValues also zeroes lastKeyCode, so the caret handler ignores caret
		    	// events caused by the search until the next key press.
		    	my_stop();
				restoreStaticValues();
				String newMsg = res.getString("searchingMsg");
				Object[] displayArgs = new Object[]{searchString};
				say(MessageFormat.format(newMsg, displayArgs));
				save();
		    	setPositionAt(0,0);
				setCaps(false);
				setWrap(true);
				setPositionAt(searchString, true);
				// Item and column are read before restore() and applied again after it, so the
				// found place is kept whatever restore() puts back.
				int item = getPositionItem();
				int col = getPositionColumn();
				restore();
				setPositionAt(item, col);
				newMsg = res.getString("searchFoundMsg");
				// Positions are 0-based, so item 4, column 0 is spoken as 5 and 1.
				displayArgs = new Object[]{new Integer(item + 1), new Integer(col + 1)};
				msg( MessageFormat.format(newMsg, displayArgs));
				sayWord();
				AccessibleStateSet as = getAccessibleStateSet();
				// disabled() speaks disabledMsg itself; the checked state is spoken only for
				// enabled items.
				if (!disabled(as)) {
				    executeTask("Say checked state");
				}
			}
		else {
		    msg (res.getString("searchCancelledMsg"));
		    noStop.setValue(true);
			}
		}
			
		protected void saveStaticValues() {
		    savedCaretLocation.setLocation(lastCaretItem, lastCaretColumn);
		    savedCaretString = lastCaretString;
		    savedCharBack = lastCharBack;
		    savedCursorCharacter = lastCursorCharacter;
		    savedFocusLocation.setLocation(lastFocusLocation);
		    savedFocusLabel = lastFocusLabel;
		    savedSelItem = lastSelItem.intValue();
		    savedSelText = lastSelText;
		    savedTitleString = titleString;
		}
		
		/**
		 * Also reapplies the pointer voice and rate, because the search always runs in pointer
		 * mode.
		 */
		protected void restoreStaticValues() {
		    lastCaretItem = savedCaretLocation.item;
		    lastCaretColumn = savedCaretLocation.column;
		    lastCaretString = savedCaretString;
		    lastCharBack = savedCharBack;
		    lastCursorCharacter = savedCursorCharacter;
		    lastKeyCode = 0;
		    lastFocusLocation.setLocation(savedFocusLocation);
		    lastFocusLabel = savedFocusLabel;
		    lastSelItem.setValue(savedSelItem);
		    lastSelText = savedSelText;
		    titleString = savedTitleString;
			setVoice(getPointerVoice());
			setRate(getDefaultRate()+getPointerRateChange());
		}
    }

    /**
     * In cursor mode, first switches to pointer mode with the pointer at the focus location. With
     * a stored search string, it steps one character forward with wrap so the current hit is not
     * found again; if that step fails, it speaks searchFailMsg and stops. It then searches with
     * trap on and speaks the result like SearchForString. An empty string hands over to Search for
     * string.
     */
    public class ContinueSearch extends Task {
		public void execute() {
			if (getMode() == 0) {
				ItemLocation loc = getFocusLocation();
				setMode(1);
				registerPointerKeys();
				setVoice(getPointerVoice());
				setRate(getDefaultRate()+getPointerRateChange());
				save();
				setTrap(false);
				setPositionAt(loc.item, loc.column);
				restore();
			}
			if (!searchString.equals("")) {
				save();
				setWrap(true);
				setTrap(false);
				setPositionAtNextChar();
				if (!noError()) {
					msg(res.getString("searchFailMsg"));
					return;
				}
				say(MessageFormat.format(res.getString("searchAgainMsg"), searchString));
				setCaps(false);
				setTrap(true);
				setPositionAt(searchString, true);
				int item = getPositionItem();
				int col = getPositionColumn();
				restore();
				setPositionAt(item, col);
				// The spoken position is taken after the move and is 1-based.
				Object[] displayArgs = new Object[]{ new Integer(getPositionItem() + 1), new Integer(getPositionColumn() + 1)};
				msg( MessageFormat.format(res.getString("searchFoundMsg"), displayArgs));
				sayWord();
				AccessibleStateSet as = getAccessibleStateSet();
				if (!disabled(as)) {
				    executeTask("Say checked state");
				}
			}
			else {
				executeTask("Search for string");
			}
		}
    }


    
	/**
	 * Only a location that differs from lastFocusLocation and has an item other than -1 counts as
	 * a change. For such a change it stops speech, drops back to cursor mode and moves to the
	 * focus, then speaks the label if new, the role if chatty, and any mnemonic. After that it
	 * speaks either the edit state and caret line, or the item, or nothing when a selector is
	 * active and SelectorChange speaks instead. The title tracking at the end runs for every
	 * event, repeated ones included.
	 */
	public class FocusChange extends FocusTask {
		public boolean execute(ItemLocation loc, long type) {
			if (!loc.equals(lastFocusLocation) && loc.item != -1) { //Make sure we have a real change
				my_stop();
				CyclicTask.updateLastCyclicTask(null);
				if (getMode() == 1) {
					setMode(0);
					registerCursorKeys();
					setVoice(getDefaultVoice());
					setRate(getDefaultRate());
				}
				save();
				setTrap(false);
				setPositionAt(loc.item, loc.column);
				// If the focus position cannot be set, it returns false without updating
				// lastFocusLocation, so a later event at the same place still counts as new.
				if (!noError()) {
					return false;
				}
				String newLabel = getLabeledBy();
				if (newLabel == null) {
				       newLabel = "";
				    }
				if (!lastFocusLabel.equals(newLabel)) {
					lastFocusLabel = newLabel;
					// A label equal to the last one is not repeated, and proxy-item labels are
					// never spoken.
					if (!newLabel.equals("") && !isProxyItem(newLabel)) {									
						say(newLabel);
					}
				}
				if (chattyTalking.booleanValue()) {
					sayRole(true, loc.item);
				}
				if (getSelectorItem() < 0) {
					int mnemonic = getMnemonic();
					
					if (mnemonic > 0) {
						String accelMsg = res.getString("acceleratorMsg");
						Object[] displayArgs = new Object[]{String.valueOf((char)mnemonic)};
						say(MessageFormat.format(accelMsg, displayArgs));
					}
					if ( getMouseMovement() == 1 ) {
						save();
						setTrap(false);
						// java.version is compared as a string, so "1.3.1" sorts below "1.4".
						// Below 1.4 with a tool tip present, the mouse is offset -1 in x from the
						// item's right side, otherwise +1.
						if ( System.getProperty("java.version").compareTo(new String("1.4")) < 0 && getToolTip() != null )
							setMousePositionAt(getPositionItem(), SwingConstants.RIGHT, new Point(-1, 0));
						else
							setMousePositionAt(getPositionItem(), SwingConstants.RIGHT, new Point(1, 0) ); 	
						restore();
					}
				}
				// When the focused item holds a caret, lastKeyCode is set to Tab so CaretChange
				// handles its next event as a Tab move; the edit state is spoken in the control
				// voice.
				if (getCaretItem() >= 0) {
					lastKeyCode = KeyEvent.VK_TAB;
					changePitch();
					if((getAccessibleStateSet()).contains(AccessibleState.EDITABLE))
						msg(res.getString("editingMsg"));
					else
						msg(res.getString("readonlyMsg"));
					restorePitch();
					// Type 4 speaks the caret line now. Other types set noStop and lastCaretItem
					// to -1, so the next caret event speaks the line in full without being cut
					// off.
					if (type == 4L) {
						int pos = getCaretItem();
						if (pos >= 0) {
							setPositionAt(pos, 0); 
							if (noError()) {
								sayItem();
							}
						}
					}
					else {
						noStop.setValue(true);
						lastCaretItem = -1;
					}
				}
				else if (getSelectorItem() < 0) {
					sayItem();
				}
				else {
					noStop.setValue(true);
				}
				// Reset so SelectorChange treats the next selection as new, even at the same
				// index.
				lastSelItem.setValue(-1);
				lastFocusLocation.setLocation(loc);
			}
	    	// checkTitleString catches up with titleString only when the title was the same at the
	    	// previous focus event.
	    	if (lastFocusTitleString.equals(titleString)) {
	    		checkTitleString = titleString;
	    	}
	    	if (titleString!= null)
	    		lastFocusTitleString = titleString;
	    	else
	    		lastFocusTitleString = "";
	    		
	    	return true;
		}
	}
	
	/**
	 * Treats the text of item 0 as the view's title. Unless item 0 is a menu, menu bar or menu
	 * item, or has the role and text last announced, it stops speech, resets volume and mode
	 * voice, and speaks the title. noStop keeps the following focus event from cutting it off. For
	 * a dialog it walks items from 1 to the end and speaks every label at or after the first
	 * option pane item.
	 */
	public class ViewChange extends EventTask  {
		
		public boolean execute() {
			save();
			setTrap(false);
			int item_count = getItemCount();
			if (noError() && item_count != 0) {
				String text = getItemText(0);
				if (text != null) {
					AccessibleRole role = getAccessibleRole(0, 0);
					if (!(role == AccessibleRole.MENU || role == AccessibleRole.MENU_BAR || role == AccessibleRole.MENU_ITEM) && !(role == titleRole && text.equals(titleString))) {
						my_stop();
						setVolume(getDefaultVolume());
						setModeVoice();
						titleRole = role;
						titleString = text;
						say (titleString);
						noStop.setValue(true);
						if (role == AccessibleRole.DIALOG) {
							boolean option_pane = false;
							setPositionAt(1,0);
							while (noError()) {
								if (getAccessibleRole() == AccessibleRole.OPTION_PANE) {
									option_pane = true;
								}
								if (getAccessibleRole() == AccessibleRole.LABEL && option_pane) {
									sayItem();
								}
								setPositionAtNextItem();
							}
						}
					}
					// Whenever item 0 has text, the focus and caret markers are reset so the next
					// focus and caret events are spoken in full, even at the same location.
					lastFocusLocation.item = -1;
					lastCaretItem = -1;
				}
			}
			return true;
		}
	}

	/**
	 * Absolute value used by CaretChange to tell one-column caret steps from larger jumps.
	 */
	public int abs(int x) {
		return (x < 0)?-x:x;
	}

	/**
	 * Two paths. execute() reports on the caret's item directly and is called by name from
	 * KBDListener and WhereAmI. execute(ItemLocation) handles caret moves, using lastKeyCode and
	 * the last caret text to choose between speaking a line, a word, a character, a typed
	 * character or deleted text.
	 */
	public class CaretChange extends CaretTask {
		public boolean execute() {
			int pos = getCaretItem();
			int column = getCaretColumn();
			if (pos >= 0) {
				// After Delete or Backspace, only the stored text is refreshed. For Delete with
				// character echo, the character that was under the caret is spoken as deleted, and
				// a blank character is spoken through blankMsg.
				if (lastKeyCode == KeyEvent.VK_DELETE || lastKeyCode == KeyEvent.VK_BACK_SPACE) {
					String text = getItemText(pos);
					if (text.charAt(0) == '\uf001') {
						text = " ";
					}
					else {
						if (lastKeyCode == KeyEvent.VK_DELETE && getCharEcho()) {
							String msgStr = res.getString("deleteMsg");
							if (Word.isBlank(lastCursorCharacter)) {
								String blank = res.getString("blankMsg");
								Object[] displayArgs = new Object[]{ String.valueOf(blank)};
								msg(MessageFormat.format(msgStr, displayArgs));
							}
							else {
								Object[] displayArgs = new Object[]{ String.valueOf(lastCursorCharacter)};
								say(MessageFormat.format(msgStr, displayArgs));
							}
							lastCursorCharacter = getChar();
						}
					}
					lastCaretString = text;
				}
				else {
					// For any other key, the caret's whole item is spoken and recorded as the last
					// caret line.
					setPositionAt(pos, 0);
					if (noError()) {
						sayItem();
						lastCaretItem = pos;
						lastCaretColumn = column;
						lastCaretString = getItemText(pos);
					}
				}
				lastCursorCharacter = getChar(pos, column);
			}
			return true;
		}
		
		public boolean execute(ItemLocation loc) {
			// A key code of 0 means no key since SearchForString cleared it, so the event is
			// ignored.
			if (lastKeyCode == 0) {
				return true;
			}
			char newCursorCharacter = ' ';
			char charBack = ' ';
			String text = null;
			int item = loc.item;
			int column = loc.column;
			boolean wordChange = false;
			// Key codes 37 and 39 start with wordChange set, so a one-column move speaks the
			// character at the new spot.
			if (lastKeyCode == 37 || lastKeyCode == 39){
				wordChange = true;
			}
			// If the text cannot be read, speech is stopped and a space spoken. text stays null,
			// so the next block's catch records the location and returns.
			try {
				text = getItemText(item);
				if (text.charAt(0) == '\uf001') {
					text = " ";
				}
			}
			catch (Exception e) {
				my_stop(); 
				say(" ");
			}
			// newCursorCharacter is the new text at the old caret column, which is the just-typed
			// character when typing pushes the caret right; charBack is the character just before
			// the new column.
			try {
				if (lastCaretColumn < text.length())
					newCursorCharacter = text.charAt(lastCaretColumn);
				if (column > 0)
					charBack = text.charAt(column-1);
			}
			catch (Exception e) {
				lastCaretItem = item;
				lastCaretColumn = column;
				return true;
			}
			
			save();
			setTrap(false);
			
			CyclicTask.updateLastCyclicTask(null);
			// Mouse movement 2 makes the mouse follow every caret move, under the same version and
			// tool-tip guard as FocusChange.
			if ( getMouseMovement() == 2 ) {
    			save();
    			setTrap(false);
    			if ( System.getProperty("java.version").compareTo(new String("1.4")) >= 0 || getToolTip() == null )
	                setMousePositionAt(item, column);
    			restore();
			}

			// Up or Down that leaves the caret on the same item, as at the first or last line,
			// nudges lastCaretItem by one so the line is spoken again. For example, at item 7,
			// Down leaves the caret on 7 and sets lastCaretItem to 8, so 8 != 7 speaks item 7.
			if (lastCaretItem == item) {
				if (lastKeyCode == KeyEvent.VK_UP) {
					lastCaretItem = lastCaretItem-1;
				}
				else if (lastKeyCode == KeyEvent.VK_DOWN) {
					lastCaretItem = lastCaretItem+1;
				}
			}
			
			// Left or Right with no column change, as at a line edge, shifts lastCaretColumn by
			// one and sets wordChange so the character at the caret is still spoken. Right at
			// column 0 is left as is.
			if (lastCaretColumn == column) {
				if (lastKeyCode == KeyEvent.VK_LEFT) {
					lastCaretColumn = lastCaretColumn+1;
					wordChange = true;
				}
				else if (lastKeyCode == KeyEvent.VK_RIGHT && lastCaretColumn != 0) {
					lastCaretColumn = lastCaretColumn-1;
					wordChange = true;
				}
			}
			AccessibleStateSet as = getAccessibleStateSet(loc.item, loc.column);
			// Tab into a single-line field forces its line to be spoken.
			if (as != null && as.contains(AccessibleState.SINGLE_LINE) && lastKeyCode == KeyEvent.VK_TAB)
				lastCaretItem = -1;
			
			if (getMode() == 1) {
				setMode(0);
				registerCursorKeys();
				setVoice(getDefaultVoice());
				setRate(getDefaultRate());
				
			}
			// A new caret item is spoken only while titleString matches checkTitleString as kept
			// by FocusChange; otherwise checkTitleString is brought up to date and nothing is
			// said.
			if (lastCaretItem != item) {
				setPositionAt(item,0);
				if (noError()) {
					lastCaretItem = item;
					lastCaretColumn = column;
					if (titleString == checkTitleString) {
						my_stop();	
						sayItem();
					}
					else {
						  checkTitleString = titleString;
					}
				}
			}
			else if (lastCaretColumn != column) { //change in column on the same item
				setPositionAt(item, column);
				if (noError()) {
					// A jump of more than one column with unchanged length is taken as word
					// movement, so the word is spoken. With shorter text, a range was removed and
					// the removed part of the old text is spoken. For example, old "abcdef" and
					// new "abf" with the caret at 2 differ by 3, and substring(2, 5) is "cde".
					if (abs(lastCaretColumn - column) > 1) {
						if (text.length() == lastCaretString.length()) {
							my_stop();
							sayWord();
						}
						else if (text.length() < lastCaretString.length()){
							String msg = res.getString("deleteMsg");
							Object[] displayArgs = new Object[]{ String.valueOf(lastCaretString.substring(column, column + lastCaretString.length() - text.length()))};
							my_stop();
						    say(MessageFormat.format(msg, displayArgs));
						}
					}
					else {
						try {
							// On a one-column step where the text after the caret is unchanged:
							// shorter text means Backspace, so the character that was before the
							// caret last time is spoken. A blank under the old column after a
							// non-blank means a word was just finished, so that word is spoken;
							// otherwise the typed character is echoed. For example, "cat" with the
							// caret at 3, typing s, gives "cats" with newCursorCharacter text[3] =
							// 's'.
							if (text.substring(column).equals(lastCaretString.substring(lastCaretColumn))) {
								if (text.length() < lastCaretString.length()) {
									if (getCharEcho()) {
										my_stop();
										String msg = res.getString("backspaceMsg");
										Object[] displayArgs = new Object[]{ String.valueOf(lastCharBack)};
										boolean restore = handleCapitalizationFeedback(lastCharBack);
										say(MessageFormat.format(msg, displayArgs));
										if (restore) {
											restoreContext();
										}
									}
								}
								else if (getWordEcho() && Word.isBlank(newCursorCharacter) && !Word.isBlank(lastCharBack)) {
									my_stop();
									if (Word.isBlank(text.charAt(column)))
									    setPositionAtWord(); 
									else
									    setPositionAtPreviousWord();
									sayWord();
								}
								else if (getCharEcho()) {
									my_stop();
									boolean restore = handleCapitalizationFeedback(newCursorCharacter);
									say(newCursorCharacter);
									if (restore) {
										restoreContext();
									}
								}
							}
							else if (wordChange) {
								my_stop();
								boolean restore = handleCapitalizationFeedback(getChar());
								sayChar();
								if (restore) {
									restoreContext();
								}
							}
							else if (getCharEcho()) {
								my_stop();
								boolean restore = handleCapitalizationFeedback(newCursorCharacter);
								say(newCursorCharacter);
								if (restore) {
									restoreContext();
								}
							}
						}
						catch (Exception e) { //Indexes may have changed.
						}
					}
				}
				else {
					// If the caret column cannot be set, as when the caret sits after the last
					// character, the position goes one column to the left.
					setPositionAt(item, column-1);
				}
				lastCaretColumn = column;
			}
			lastCaretString = text;
			lastCharBack = charBack;
			// The character under the caret is stored only when the column lies inside the text,
			// so at line end the old value is kept.
			if (column < text.length()) {
				lastCursorCharacter = text.charAt(column);
			}
			return true;
		}
	}

	/**
	 * Called before speaking one character. For a capital, it calls saveContext() and raises the
	 * pitch by getCapPitchChange() when that is non-zero, and outputs the cap string when one is
	 * set. Returns true only when it saved context, so callers call restoreContext() exactly when
	 * it returns true, after speaking the character.
	 */
	boolean handleCapitalizationFeedback(char ch) {
		String msg = null;
		boolean change = false;
		if (Word.isCap(ch)) {
			int capOffset = getCapPitchChange();
			if (capOffset != 0) {
				saveContext();
				setPitch(getPitch()+capOffset);
				change = true;
			}
			msg = getCapString();
			if (msg != "") {
				out(msg+" ");
			}
		}
		return change;
	}

	/**
	 * For progress bars, speaks the role name when a new bar reports, then percent = (cur - min) /
	 * (max - min) * 100, truncated. For example, 90 on a 0 to 200 range gives 45. Slider changes
	 * are always spoken, as the truncated current value.
	 */
	public class ValueChange extends ValueChangeTask {
		
		/**
		 * Item of the last reporting progress bar, so its role name is spoken once per bar.
		 */
		int item = -1;
		
		public boolean execute(AccessibleValue av, AccessibleRole role, ItemLocation loc) {
			float curVal = av.getCurrentAccessibleValue().floatValue();
			float maxVal = av.getMaximumAccessibleValue().floatValue();
			float minVal = av.getMinimumAccessibleValue().floatValue();
			if (role == AccessibleRole.PROGRESS_BAR) {
				int percent = (int)(((curVal - minVal) / (maxVal - minVal)) * 100);
				int newitem = loc.item;
				if (item != newitem) {
					item = newitem;
					say(role.toDisplayString());
				}
				// With lastPercent 0, a value of 15 is skipped, 25 is spoken and stored, then 30
				// is skipped and 36 is spoken.
				if (Math.abs(percent-lastPercent) > 10 && percent > 20) { // Skips low percentages and changes within 10 points of the last announced percentage.
					my_stop();
					msg(MessageFormat.format(res.getString("progressPercentMsg"), String.valueOf(percent)));
					lastPercent = percent;
				}
			}
			else if (role == AccessibleRole.SLIDER) {
				my_stop();
				msg(MessageFormat.format(res.getString("sliderValueMsg"), String.valueOf((int)curVal)));
			}
			return true;
		}
		
	}
	
	/**
	 * Only words with a valid item are handled. In spelling or phonetic format with a capital
	 * present, each non-blank character is spoken here with capitalization feedback and false is
	 * returned. Otherwise the voice is picked (control voice and rate for hyperlinks, the mode
	 * voice elsewhere) and true is returned.
	 */
	public class WordListener extends WordListenerTask {
		
		public boolean execute(Word w) { 
			ItemLocation loc = w.getLocation(); 
			// Words without a valid item are passed through unchanged
			if (loc.item != -1) { 
				// Format 2 is spelling, 3 is phonetic
				boolean capitalizing = (getFormat() == 2 || getFormat() == 3) && w.hasCap();
				if (capitalizing) {
					String word = w.toString();
					for (int i = 0; i < word.length(); i++) {
						char ch = word.charAt(i);
						if (!Word.isBlank(ch)) {
							boolean restore = handleCapitalizationFeedback(ch);
							say(ch);
							if (restore) {
								restoreContext();
							}
						}
					}
				}
				else if (isHyperlink(loc.item, loc.column)) {
					setVoice(getControlVoice());
					setRate(getDefaultRate()+getControlRateChange());
				}
				else {
					setModeVoice();
				}
				return !capitalizing;
			}
			return true;
		}	
	}

    public class SelectorChange extends EventTask {
    	/**
    	 * Column header last spoken, so moving within one column does not repeat it. It is reset
    	 * to "" when there is no header, or when the previous item is missing, a page tab or a
    	 * menu item.
    	 */
    	String lastColHeader = "";

		public boolean execute() {
			save();
			setTrap(false);
			int selectorItem = getSelectorItem();
			if (selectorItem >= 0) {
				String selectorText = getSelectorText();
				if (selectorText == null) {
					return true;
				}
				// Repeated events for the same index with the same text are dropped before
				// anything is stopped or spoken.
				if (selectorItem == lastSelItem.intValue() && lastSelText.equals(selectorText)) {
					return true;
				}
				CyclicTask.updateLastCyclicTask(null);
				my_stop();
				lastSelItem.setValue(selectorItem);
				lastSelText = selectorText;
				if (getMode() == 1) {
					setMode(0);
					registerCursorKeys();
					setVoice(getDefaultVoice());
					setRate(getDefaultRate());
				}
				setPositionAt(selectorItem, 0);
				AccessibleRole role = getAccessibleRole();
				AccessibleRole previousRole = getAccessibleRole(selectorItem - 1, 0);
				AccessibleStateSet as = getAccessibleStateSet();
				// Mouse placement is skipped for menus. From 1.4, or with no tool tip, it goes to
				// offset +1. Otherwise menu items, popup menus and combo-box components are
				// skipped and other items get offset -1.
				if (getMouseMovement() > 0) {
					save();
					setTrap(false);
					if (role != AccessibleRole.MENU) {
						if (System.getProperty("java.version").compareTo(new String("1.4")) >= 0) {
							setMousePositionAt(selectorItem, SwingConstants.RIGHT, new Point(1, 0));
						}
						else if (getToolTip() == null) {
							setMousePositionAt(selectorItem, SwingConstants.RIGHT, new Point(1, 0));
						}
						else if (role != AccessibleRole.MENU_ITEM && role != AccessibleRole.POPUP_MENU) {
							Component comp = getComponent();
							AccessibleRole compRole = role;
							if (comp instanceof Accessible) {
								compRole = ((Accessible)comp).getAccessibleContext().getAccessibleRole();
							}
							if (compRole != AccessibleRole.COMBO_BOX) {
								setMousePositionAt(selectorItem, SwingConstants.RIGHT, new Point(-1, 0));
							}
						}
					}
					restore();
				}
				if (previousRole != null && previousRole != AccessibleRole.PAGE_TAB && previousRole != AccessibleRole.MENU_ITEM) {
					String header = getTableColumnHeader();
					if (header != null) {
						if (!lastColHeader.equals(header)) {
							lastColHeader = header;
							say(lastColHeader);
						}
					}
					else {
						lastColHeader = "";
					}
				}
				else {
					lastColHeader = "";
				}
				// Menu and menu item roles are spoken, when chatty, only when the role differs
				// from the last one spoken.
				if ((role == AccessibleRole.MENU || role == AccessibleRole.MENU_ITEM) && chattyTalking.booleanValue() && lastRole != role) {
					sayRole(true, selectorItem);
				}
				sayItem();
				if (role == AccessibleRole.SLIDER) {
					String sliderMsg = res.getString("sliderValueMsg");
					AccessibleValue av = getAccessibleValue();
					if (av != null) {
						say(MessageFormat.format(sliderMsg, String.valueOf((int)av.getCurrentAccessibleValue().floatValue())));
					}
				}
				// disabled() speaks disabledMsg itself, so a disabled item gets that instead of
				// its checked state.
				if (!disabled(as)) {
					executeTask("Say checked state");
				}
				int mnemonic = getMnemonic();
				if (mnemonic > 0) {
					say(MessageFormat.format(res.getString("acceleratorMsg"), String.valueOf((char)mnemonic)));
				}
				if (role == AccessibleRole.MENU) {
					changePitch();
					msg(res.getString("subMenuMsg"));
					restorePitch();
				}
				// Expandable items report collapsed or expanded in the control voice, after the
				// item itself.
				if (as != null && as.contains(AccessibleState.EXPANDABLE)) {
					changePitch();
					if (as.contains(AccessibleState.COLLAPSED)) {
						msg(String.valueOf(AccessibleState.COLLAPSED));
					}
					else {
						msg(String.valueOf(AccessibleState.EXPANDED));
					}
					restorePitch();
				}
			}
			return true;
		}
    }

    /**
     * Records the key code of keyboard events of type 2 for CaretChange, and always returns true.
     */
    public class KbdHit extends KeyboardTask {
		public boolean execute(KeyEvent e, long type) {
			if (type == 2L) {
				lastKeyCode = e.getKeyCode();
			}
			return true;
		}
    }

    /**
     * Speaks the 1-based position, role, checked state, tree expansion, submenu note and table
     * cell details. It then reports what lies at the position: in cursor mode on a caret control,
     * editingMsg, the selected text if the selector is in the same text component, and the caret
     * handler; otherwise the item, prefixed by selectorMsg when it is the selector item. It ends
     * with the description and mnemonic.
     */
    public class WhereAmI extends Task {
		public void execute() {
			int item = getPositionItem();
			int column = getPositionColumn();
			msg(MessageFormat.format(res.getString("positionMsg"), new Integer(item + 1), new Integer(column + 1)));
			// Cleared here; sayRole sets both again when it finds a role at item.
			lastRole = AccessibleRole.UNKNOWN;
			lastItem = -1;
			sayRole(false, item);
			AccessibleRole role = getAccessibleRole();
			AccessibleStateSet as = getAccessibleStateSet();
			executeTask("Say checked state");
			expanded(role, as);
			if (!disabled(as)) {
				if (role == AccessibleRole.MENU) {
					msg (res.getString("subMenuMsg"));
				}
			}
			int columnCount = getTableColumns();
			if (columnCount > 0) {
				int rows = getTableRows();
				int currentRow = getTableRow();
				int currentColumn = getTableColumn();
				String tableMsg = res.getString("tablePositionMsg");
				// Row and column are made 1-based and counts are kept as they are, so row index 2
				// of 10 and column 0 of 4 become 3, 10, 1, 4.
				Object[] displayArgs = new Object[]{ new Integer(currentRow + 1), new Integer(rows),  new Integer(currentColumn + 1), new Integer(columnCount), getTableColumnHeader()};
				msg(MessageFormat.format(tableMsg, displayArgs));
			}
		
			int selectorItem = getSelectorItem();
			if (getMode() == 0) {
				  // A caret column equal to the review column is taken as being on a caret
				  // control.
				  if (getCaretColumn() == column) {  // If we are on a caret control
					msg(res.getString("editingMsg"));
					if (selectorItem >= 0 && AccessibleRole.TEXT == getAccessibleRole() && getComponent(selectorItem) == getComponent(item)) {
						String Msg = res.getString("selectedMsg");
						Object[] displayArgs = new Object[]{getSelectorText()};
						say(MessageFormat.format(Msg, displayArgs));			
					}
					executeTask("Caret Change");
				  }
				  else {
					if (selectorItem == item) {
						out(res.getString("selectorMsg")+" ");
						setPositionAt(selectorItem, 0);
					}
					sayItem();
				}
			}
			else {
				if (selectorItem == item) {
						out(res.getString("selectorMsg")+" ");
						setPositionAt(selectorItem, 0);
				}
				sayItem();
				// Pointer mode moves to the selector item only to speak it, then puts the pointer
				// back at the original item and column.
				setPositionAt(item, column);
			}
			String description = getAccessibleDescription();
			if (description != null && description.length() > 0) {
				String Msg = res.getString("accessDescMsg");
				Object[] displayArgs = new Object[]{description};
				say (MessageFormat.format(Msg, displayArgs));
			}
			int mnemonic = getMnemonic();
			if (mnemonic > 0) {
				String accelMsg = res.getString("acceleratorMsg");
				Object[] displayArgs = new Object[]{String.valueOf((char)mnemonic)};
				say (MessageFormat.format(accelMsg, displayArgs));
			}
		}
    }

    /**
     * Stops speech at once, ignoring noStop, then restores the voice and rate for the current
     * mode.
     */
    public class Stop extends Task {
		public void execute() {
			stopNow();
			setModeVoice();
		}
    }

    public class MaybeStop extends Task {
		public void execute() {
			my_stop();
		}
    }

    /**
     * Stops speech and resets the mode voice unless noStop is set; in that case it only clears the
     * flag, so a queued message survives exactly one call.
     */
    public void my_stop() {
    	if (noStop.booleanValue()) {
    		noStop.setValue(false);
    	}
    	else {
			stop();
			setModeVoice();
    	}
    }

    /**
     * Pointer mode uses the pointer voice at default rate plus the pointer change; cursor mode
     * uses the default voice and rate.
     */
    private void setModeVoice() {
    	if (getMode() == 1) {
			setVoice(getPointerVoice());
			setRate(getDefaultRate()+getPointerRateChange());
    	}
    	else { //Cursor mode
    		setVoice(getDefaultVoice());
    		setRate(getDefaultRate());
    	}
    }

    /**
     * Saves the speech context, then switches to the control voice at default rate plus the
     * control change. It is always paired with restorePitch(), which restores that context.
     */
    public void changePitch() {
    	saveContext();
    	setVoice(getControlVoice());
    	setRate(getDefaultRate() + getControlRateChange());
	}

    public void restorePitch() {
    	restoreContext();
	}

    /**
     * Speaks the role of an item, in the control voice when change is true. Frames and dialogs use
     * title messages, with "modal" added for modal dialogs, and text roles say single- or
     * multi-line. Any non-null role is recorded in lastRole and lastItem; a null role speaks
     * nothing.
     */
    public void sayRole(boolean change, int item) {
		AccessibleRole role = getAccessibleRole(item, 0);
		if (role != null) {
			if (change) {
				changePitch();
			}
			if (role == AccessibleRole.FRAME) {
				say (MessageFormat.format(res.getString("frameTitleMsg"), role.toDisplayString()));
			}
			else if (role == AccessibleRole.DIALOG) {
				String mod_str = "";
				AccessibleStateSet as = getAccessibleStateSet(item, 0);
				if (as.contains(AccessibleState.MODAL)) {
					mod_str = String.valueOf(AccessibleState.MODAL);
				}
				say (MessageFormat.format(res.getString("dialogTitleMsg"), mod_str, role.toDisplayString()));
			}
			else if (role == AccessibleRole.TEXT) {
				AccessibleStateSet as = getAccessibleStateSet(item, 0);
				if (as != null) {
					if (!as.contains(AccessibleState.SINGLE_LINE)) {
						msg(res.getString("multiLineText"));
					}
					else {
						msg(res.getString("singleLineText"));
					}
				}
				else {
					msg(role.toDisplayString());
				}
			}
			else {
				msg(role.toDisplayString());
			}
			if (change) {
				restorePitch();
			}
			lastRole = role;
			lastItem = item;
		}
    }

    /**
     * PRESSED is reported for any role. Checked or not checked is reported only for check boxes,
     * toggle buttons and radio buttons.
     */
    public class Checked extends Task {
		public void execute() {
			AccessibleStateSet as = getAccessibleStateSet();
			if (as != null) {
				AccessibleRole role = getAccessibleRole();
				if (as.contains(AccessibleState.PRESSED)) {
					msg(String.valueOf(AccessibleState.PRESSED));
				}
				if (role == AccessibleRole.CHECK_BOX || role == AccessibleRole.TOGGLE_BUTTON || role == AccessibleRole.RADIO_BUTTON ) {
					if (as.contains(AccessibleState.CHECKED)) {
						msg(String.valueOf(AccessibleState.CHECKED));
					}
					else {
						String msg = res.getString("stateNotMsg");
						Object[] displayArgs = new Object[]{String.valueOf(AccessibleState.CHECKED)};
						msg( MessageFormat.format(msg, displayArgs) );
					}
				}
			}
		}
    }

    /**
     * Speaks the same details as the help dialog, one message at a time, with only the current
     * value in the value line.
     */
    public class AccessInfoReport extends Task {
		public void execute() {
			msg(MessageFormat.format(res.getString("accessRoleMsg"), String.valueOf(getAccessibleRole()) ));
			msg(MessageFormat.format(res.getString("accessNameMsg"), getAccessibleName()) );
			msg(MessageFormat.format(res.getString("accessDescMsg"), getAccessibleDescription()) );
			AccessibleValue av = getAccessibleValue();
			if (av != null) {
					String msgText = res.getString("accessValueMsg");
					Number curAccVal = av.getCurrentAccessibleValue();
					msg( MessageFormat.format(msgText, new Integer(curAccVal.intValue())) );
			}
   			String stateString = String.valueOf(getAccessibleStateSet());
    		if (stateString != null) {
    			msg(MessageFormat.format(res.getString("accessStateMsg"), stateString.replace(',',' ')));
    		}
    		AccessibleRelationSet relations = getAccessibleRelationSet();
    		if (relations != null && relations.size() != 0) {
	  			String relationMsg = res.getString("accessRelationMsg");
    			AccessibleRelation[] relationList = relations.toArray();
    			for (int i = 0; i < relations.size(); i++) {
    				Object[] targets = relationList[i].getTarget();
    				for (int t = 0; t < targets.length; t++) {
    					String targetName = new String("");
    					if (targets[t] instanceof Accessible) {
    						targetName = ((Accessible)targets[t]).getAccessibleContext().getAccessibleName();
    						msg( MessageFormat.format(relationMsg, relationList[i].toString(), targetName) );
    					}
    				}
    			}
    		}
		}
    }

    /**
     * Reports collapsed or expanded only for expandable trees; SelectorChange does the same for
     * any expandable item.
     */
    public void expanded( AccessibleRole role, AccessibleStateSet as ) {
    	if (role == AccessibleRole.TREE && as != null && as.contains(AccessibleState.EXPANDABLE)) {
    		if (as.contains(AccessibleState.COLLAPSED)) {
    			msg(String.valueOf(AccessibleState.COLLAPSED));
    		}
    		else {
    			msg(String.valueOf(AccessibleState.EXPANDED));
    		}
    	}
    }
    	
    /**
     * Returns true and speaks disabledMsg when the set lacks ENABLED; a null set counts as
     * enabled.
     */
    public boolean disabled( AccessibleStateSet as) {
		if (as != null && !as.contains(AccessibleState.ENABLED)) {
			msg (res.getString("disabledMsg"));
			return(true);
		}
		return(false);
    }

    /**
     * Resolves what to activate in order: the hyperlink at the position, then the accessible
     * action there, then the item's list of hyperlinks. It then picks an action, asking with a
     * chooser when there are several, speaks its label and performs it. When nothing is found,
     * both failure messages are spoken.
     */
    public class SelectLinkOrAction extends Task {
		public void execute() {
		    AccessibleAction aa = null;
		    AccessibleHyperlink link = getAccessibleHyperlink();
		    if (link == null) {
		    	aa = getAccessibleAction();
		    	if (aa == null) {
		    		AccessibleHyperlink[] aHyperlinks = getAccessibleHyperlinks();
		    		if (aHyperlinks != null) {
		    			// When there is not exactly one link, a chooser lists one label per link,
		    			// and a negative choice leaves link null. A single link is taken directly.
		    			if (aHyperlinks.length != 1) {
		    				int lSel = -1;
		    				String[] aStrings = new String[aHyperlinks.length];
		    				String aActionDesc;
		    				for (int i=0; i<aHyperlinks.length; i++) {
		    					// With one action its description is used;
		    					// with several, each description is appended to the entry
		    					int numActions = aHyperlinks[i].getAccessibleActionCount();
		    					// Links with other than one action get a label made of each
		    					// action's text in brackets, such as "[Open] [Save] ".
		    					if (numActions != 1) {
		    						for (int j=0; j<numActions; j++) {
		    							// Try the accessible action description
		    							aActionDesc = aHyperlinks[i].getAccessibleActionDescription(j);
		    							// If we have an empty description
		    							// then try an associated Image description .
		    							if (aActionDesc.trim().length() == 0) {
		    								Object actionObj = aHyperlinks[i].getAccessibleActionAnchor(j);
		    								if ( actionObj != null && (actionObj instanceof ImageIcon)) {
		    									aActionDesc = ((ImageIcon)actionObj).getDescription();
		    									if ( aActionDesc == null ) {
		    										aActionDesc = "";
		    									}
		    								}
		    								// If there is still no description,
		    								// use the file name from the URL
		    								if (aActionDesc.trim().length() == 0) {
		    									actionObj = aHyperlinks[i].getAccessibleActionObject(j);
		    									if ( actionObj != null && (actionObj instanceof URL)) {
		    										String sFileName = ((URL)actionObj).getFile();
		    										sFileName = cleanFileName(sFileName);
		    										aActionDesc = sFileName;
		    									}
		    								}
		    							}
		    							aStrings[i] = (aStrings[i] == null ? "" : aStrings[i]) + "[" + aActionDesc + "] ";
		    						}
		    					}
		    					else {
		    						aStrings[i] = aHyperlinks[i].getAccessibleActionDescription(0);
		    						// The description of the anchor is used if an is link and the description is empty
		    						if (aStrings[i].trim().length() == 0) {
		    							Object actionObj = aHyperlinks[i].getAccessibleActionAnchor(0);
		    							if ( actionObj != null && (actionObj instanceof ImageIcon)) {
		    								aStrings[i] = ((ImageIcon)actionObj).getDescription();
		    								if ( aStrings[i] == null ) {
		    									aStrings[i] = "";
		    								}
		    							}
		    							// If there is still no description,
		    							// use the file name from the URL
		    							if (aStrings[i].trim().length() == 0) {
		    								actionObj = aHyperlinks[i].getAccessibleActionObject(0);
		    								if ( actionObj != null && (actionObj instanceof URL)) {
		    									String sFileName = ((URL)actionObj).getFile();
		    									sFileName = cleanFileName(sFileName);
		    									aStrings[i] = sFileName;
		    								}
		    							}
		    						}
		    					}
		    				}
		    				lSel = read(aStrings, 0, res.getString("linkChooserLabel"), res.getString("linkChooserTitle"));
		    				if (lSel >= 0) {
		    					link = aHyperlinks[lSel];
		    				}
		    			}
		    			else {
		    				link = aHyperlinks[0];
		    			}
		    			if (link != null) {
		    				aa = link;
		    			}
		    		}
		    	}
		    }
 		    if (aa != null) {
    			int numActions = aa.getAccessibleActionCount();
    			// The default choice is the last action index, so a single action (index 0) runs
    			// without a chooser. With no actions it is -1 and nothing runs.
    			int selectedAction = numActions - 1;
    			String[] aStrings = new String[numActions];
    			for (int i=0; i<numActions; i++) {
    				aStrings[i] = aa.getAccessibleActionDescription(i);
    				// The description of the anchor is used if an
    				// action link and the description is empty
    				if ((link != null) && (aStrings[i].trim().length() == 0)) {
    					Object actionObj = link.getAccessibleActionAnchor(i);
    					if ( actionObj != null && (actionObj instanceof ImageIcon)) {
    						aStrings[i] = ((ImageIcon)actionObj).getDescription();
    						if ( aStrings[i] == null ) {
    							aStrings[i] = "";
    						}
    					}
    					// If there is still no description,
    					// use the file name from the URL
    					if (aStrings[i].trim().length() == 0) {
    						actionObj = link.getAccessibleActionObject(i);
    						if ( actionObj != null && (actionObj instanceof URL)) {
    							String sFileName = ((URL)actionObj).getFile();
    							sFileName = cleanFileName(sFileName);
    							aStrings[i] = sFileName;
    						}
    					}
    				}
    			}
    			if (numActions > 1) {
    				selectedAction = read(aStrings, 0, res.getString("actionChooserLabel"), res.getString("actionChooserTitle"));
    			}
    			if (selectedAction >= 0) {
    				// Move focus to the item before invoking a non-link action.
    				if (link == null) {
		    			setFocusAt();
    				}
    				// noStop keeps the spoken label from being cut by events the action causes.
    				noStop.setValue(true);
   					say(aStrings[selectedAction]);
   					aa.doAccessibleAction(selectedAction);
    			}
		    }
		    else {
				msg( res.getString("linkFailMsg"));
				msg( res.getString("actionFailMsg"));
		    }
		}
    }

    /**
     * Name and description change events are accepted without speaking anything.
     */
    public class NameChange extends NameChangeTask {
		public boolean execute(String name, AccessibleRole role, ItemLocation loc) {
			return true;
		}
    }

    public class DescriptionChange extends DescriptionChangeTask {
		public boolean execute(String desc, AccessibleRole role, ItemLocation loc) {
			return true;
		}
    }

    public class StateChange extends StateChangeTask {
		/**
		 * Last location and the last expansion and check states spoken, so repeats at the same
		 * place stay quiet. lastECState starts as EXPANDABLE, which matches neither compared
		 * value, so the first report is always spoken.
		 */
		ItemLocation lastLoc = new ItemLocation();
		AccessibleState lastECState = AccessibleState.EXPANDABLE;
		AccessibleState lastCUState = null;

		public boolean execute(AccessibleStateSet as, AccessibleRole role, ItemLocation loc) {
			if (role == AccessibleRole.TABLE || role == AccessibleRole.TREE || role == AccessibleRole.LIST) { 
				int item = getSelectorItem();  
				if (item >= 0) {
					// For tables, trees and lists, the selected item replaces loc in place,
					// changing the caller's object, and its state set is used instead.
					loc.setLocation(item, 0);
					as = getAccessibleStateSet(loc.item, loc.column);
				}
			}
			if (as.contains(AccessibleState.EXPANDABLE)) {
				changePitch();
				if (as.contains(AccessibleState.COLLAPSED)) {
					if (!loc.equals(lastLoc) || lastECState != AccessibleState.COLLAPSED) {
						my_stop();
						msg(String.valueOf(AccessibleState.COLLAPSED));
						lastECState = AccessibleState.COLLAPSED;
					}
				}
				else {
					if (!loc.equals(lastLoc) || lastECState != AccessibleState.EXPANDED) {
						my_stop();
						msg(String.valueOf(AccessibleState.EXPANDED));
						lastECState = AccessibleState.EXPANDED;
					}
				}
				restorePitch();
			}
			// The checked state is re-spoken only for the focused item at the review position, and
			// only when the location or the checked status changed.
			if (loc.item == getPositionItem() && as.contains(AccessibleState.FOCUSED)) {
				AccessibleState newStateCU;
				if (as.contains(AccessibleState.CHECKED)) {
					newStateCU = AccessibleState.CHECKED;
				}
				else {
					newStateCU = null;
				}
				if (!loc.equals(lastLoc) || lastCUState != newStateCU) {
						executeTask("Say checked state");
						lastCUState = newStateCU;
				}
			}
			lastLoc.setLocation(loc);
			return true;
		}
    }

    public class PreviousItem extends Task {
		public void execute() {
			setPositionAtPreviousItem();
			sayItem();
		}
    }

    public class CurrentItem extends Task {
		public void execute() {
			setPositionAtItem();
			sayItem();
		}
    }

    public class NextItem extends Task {
		public void execute() {
		    setPositionAtNextItem();
			sayItem();
		}
    }

    /**
     * Goes to the start of the current word, steps back one character with wrap into the previous
     * word, possibly on the previous item, then snaps to that word's start and speaks it.
     */
    public class PreviousWord extends Task {
		public void execute() {
		    save();
		    setPositionAtWord();
		    setWrap(true);
		    setPositionAtPreviousChar();
		    setWrap(false);
		    setPositionAtWord();
		    int nCol = getPositionItem();
			sayWord();
		}
    }

    public class CurrentWord extends Task {
		public void execute() {
		    setPositionAtWord();
			sayWord();
		}
    }

    /**
     * Tries the next word without wrap. If that fails, it goes to the item's last character and
     * steps one forward with wrap, so speech continues on the next item.
     */
    public class NextWord extends Task {
		public void execute() {
		    save();
		    setTrap(false);
		    setWrap(false);
           	setPositionAtNextWord();
		    if (!noError()) {
		    	setTrap(true);
		    	setPositionAt(getPositionItem(), getItemLength()-1);
		    	setWrap(true);
           		setPositionAtNextChar();
		    }
		    int nCol = getPositionItem();
			sayWord();
		}
    }

    /**
     * Sets phonetic format after save(); WordListener sees this format and handles capitals letter
     * by letter.
     */
    public class PhoneticWord extends Task {
		public void execute() {
		    save();
	    	setPositionAtWord();
		    setFormat(3); // phonetic
			sayWord();
		}
    }

    /**
     * Sets spelling format after save(); words with capitals are then spelled by WordListener.
     */
    public class SpellWord extends Task {
		public void execute() {
		    save();
	    	setPositionAtWord();
		    setFormat(2); // spelling
			sayWord();
		}
    }

    /**
     * Steps back with wrap, so from column 0 it reaches the previous item, and applies
     * capitalization feedback around the character.
     */
    public class PreviousChar extends Task {
		public void execute() {
		    save();
			setWrap(true);
			setPositionAtPreviousChar();
			boolean restore = handleCapitalizationFeedback(getChar());
			sayChar();
			if (restore) {
				restoreContext();
			}
		}
    }

    public class CurrentChar extends Task {
		public void execute() {
			boolean restore = handleCapitalizationFeedback(getChar());	
			sayChar();
			if (restore) {
				restoreContext();
			}
		}
    }

    public class NextChar extends Task {
		public void execute() {
		    save();
			setWrap(true);
			setPositionAtNextChar();
			boolean restore = handleCapitalizationFeedback(getChar());
			sayChar();
			if (restore) {
				restoreContext();
			}
		}
    }

    /**
     * Capitalization feedback is applied before save(), then the character is spoken phonetically
     * with caps and symbols on. When chatty, the code and description follow in plain format; for
     * 'A' the code is 65.
     */
    public class PhoneticChar extends Task {
		public void execute() {
			boolean restore = handleCapitalizationFeedback(getChar());
		    save();
			setCaps(true);
			setSymbols(true);
			setFormat(3); // phonetic
			sayChar();
			if (restore) {
				restoreContext();
			}
			if (chattyTalking.booleanValue()) {
				int pos = getPositionItem();
				int col = getPositionColumn();
				char ch = getChar(pos, col);
				setFormat(0); // plain text
				say(MessageFormat.format(res.getString("charInfoMsg"), String.valueOf((int)ch), Word.getCharDescription(ch)));
			}
		}
    }

    /**
     * Speaks the color names and the red, green and blue values of foreground and background; both
     * colors must be available, or noColorMsg is spoken.
     */
    public class ColorOfCharacter extends Task {
		public void execute() {
			Color foreground = getForegroundColor();
			Color background = getBackgroundColor();
			if (foreground != null && background != null) {
				Object[] displayArgs = new Object[] { AEColor.getColorName(foreground), AEColor.getColorName(background), String.valueOf(foreground.getRed()),
													 String.valueOf(foreground.getGreen()), String.valueOf(foreground.getBlue()), String.valueOf(background.getRed()),
													 String.valueOf(background.getGreen()), String.valueOf(background.getBlue())};
				msg(MessageFormat.format(res.getString("charColorMsg"), displayArgs));
			}
			else {
				msg(res.getString("noColorMsg"));
			}
		}
    }

    /**
     * Styles that are off become empty strings in the message, followed by the size and font name.
     */
    public class FontOfCharacter extends Task {
		public void execute() {
			AEFontStyle FontInfo = getFontStyle();
			if (FontInfo != null) {
				Object[] displayArgs = new Object[]{ (FontInfo.isBold()?res.getString("boldMsg"):""), (FontInfo.isItalic()?res.getString("italicMsg"):""),
												(FontInfo.isUnderlined()?res.getString("underlinedMsg"):""), (FontInfo.isStrikeOut()?res.getString("strikeoutMsg"):""), String.valueOf(FontInfo.getSize()), getFontName()};
				msg(MessageFormat.format(res.getString("charFontMsg"), displayArgs));
			}
			else {
				msg(res.getString("noFontMsg"));
			}
		}
    }

    public class CharInfoReport extends Task {
		public void execute() {
			msg(MessageFormat.format(res.getString("charAttrMsg"), String.valueOf(getCharacterAttributes())));
		}
    }

    /**
     * Moves to item 0 and speaks it, or speaks invalidViewMsg when the view has no items.
     */
    public class TopOfView extends Task {
		public void execute() {
		    if (getItemCount() > 0)
		    {
			setPositionAt(0,0);
			sayItem();
		    }
		    else
			msg(res.getString("invalidViewMsg"));
		}
    }

    /**
     * The last item is count - 1, so 12 items ends on item 11.
     */
    public class BottomOfView extends Task {
		public void execute() {
			int count = getItemCount();
			if (count != 0) {
				setPositionAt(count-1,0);
				sayItem();
			}
			else
				msg(res.getString("invalidViewMsg"));
		}
    }

    /**
     * Speaks the current item, then with trap off moves to the next item and, if that succeeds,
     * turns wrap on and speaks it.
     */
    public class SayRest extends Task {
		public void execute() {
		    save();
			setBlank(false);
			sayItem();
			setTrap(false);
			setPositionAtNextItem();
			if (noError()) {
				setWrap(true);
				sayItem();
			}
		}
    }

    /**
     * Raises the default rate by one up to getMaxRate(), speaks the new rate and calls store(); at
     * the maximum it speaks maxRateMsg. For example, 9 with maximum 10 gives 10.
     */
    public class IncreaseRate extends Task {
		public void execute() {
	    	int rate = getDefaultRate() + 1;
	    	if (rate <= getMaxRate()) {
				setRate(rate);
				setDefaultRate( rate );
				String newMsg = res.getString("rateMsg");
				Object[] displayArgs = new Object[]{String.valueOf(rate)};
				msg(MessageFormat.format(newMsg, displayArgs));
				store();
	    	}
	    	else {
	    		msg( res.getString("maxRateMsg") );
	    	}
		}
    }

    /**
     * Lowers the default rate by one; the lowest allowed value is 1, so from 1 it speaks
     * minRateMsg instead.
     */
    public class DecreaseRate extends Task {
		public void execute() {
			int rate = getDefaultRate() - 1;
			if (rate > 0) {
				setRate(rate);
				setDefaultRate(rate);
				String newMsg = res.getString("rateMsg");
				Object[] displayArgs = new Object[]{String.valueOf(rate)};
				msg( MessageFormat.format(newMsg, displayArgs));
				store();
			}
			else {
				msg( res.getString("minRateMsg") );
			}
		}
    }

    /**
     * Cycles the movement level 0, 1, 2, 0 and speaks it; in mouse-only mode, 1 goes straight back
     * to 0. The new level is applied, then store() is called.
     */
    public class ToggleMouseMove extends Task {

    	public void execute() throws TaskException {
    		String sMsg = "";
    		// 0: no movement, 1: follow focus, 2: follow all movement
    		int move = getMouseMovement() + 1;
    		if ( move > 2 )
    			move = 0;
    		else if ( bMouseOnly && move == 2 )
    			move = 0;
    		switch (move) {
    			case 0:
    				sMsg = res.getString("mouseMoveNone");
    				break;
    			case 1:
    				sMsg = res.getString("mouseMoveFocus");
    				break;
    			case 2:
    				sMsg = res.getString("mouseMoveAll");
    				break;
    		}
    		setMouseMovement(move);
    		msg(sMsg);
    		store();
    	}
    	
    }

    /**
     * A first request at a position moves the mouse to the item. Repeating at the same position
     * moves it to the item's label, if one exists, and a further repeat goes back to the item, so
     * repeats alternate.
     */
    public class MoveMouse extends Task {
    	private int lastItem = -1;
    	private int lastCol = 0;
    	private boolean moved2Label = false;

		public void execute() {
			int item = getPositionItem();
			int pos = getPositionCol();
			if ( item == lastItem && pos == lastCol && !moved2Label ) { 
	            ItemLocation lmrk = getLabelLocation(item, pos); // consider that item is only a label
				if ( lmrk.item != -1 ) { // have we found the label?
					setMousePositionAt(lmrk.item, SwingConstants.RIGHT, new Point(1, 0) );
					moved2Label = true;
				}
	            else {
	            	setMousePositionAt(item, pos);
	            	moved2Label = false;
				}
			}
			else {
				setMousePositionAt(item, pos);
            	moved2Label = false;
			}
			
			lastItem = item;
			lastCol = pos;
		}
    }

    /**
     * With movement level 2, moves the mouse to each new speech position, under the same version
     * and tool-tip guard used elsewhere, and always returns true.
     */
    public class SpeechMoved extends SpeechPositionTask {

		public boolean execute(ItemLocation loc) { 
			if ( getMouseMovement() == 2 ) {
    			save();
    			setTrap(false);
    			if ( System.getProperty("java.version").compareTo(new String("1.4")) >= 0 || getToolTip(loc.item, loc.column) == null )
	                setMousePositionAt(loc.item, loc.column);
    			restore();
			}
			
			return true;
		}
    	
    }
    
} // class DefaultPerk
