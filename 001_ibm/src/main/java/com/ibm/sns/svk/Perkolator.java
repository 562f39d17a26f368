package com.ibm.sns.svk;

import com.ibm.sns.svk.io.AEInput;
import com.ibm.sns.svk.io.AEKey;
import com.ibm.sns.svk.io.AEKeyList;
import com.ibm.sns.svk.io.AEOutput;
import com.ibm.sns.svk.io.Indexing;
import com.ibm.sns.svk.io.SystemInput;

import java.awt.Component;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.Window;
import java.awt.event.FocusEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Properties;
import java.util.StringTokenizer;

import javax.swing.SwingUtilities;

class Perkolator {

	//-- Perk manager state data

	// the owning access engine
	AccessEngine ae=null;

	// the active tier and the name of its window
	Tier currentTier = null;
	String currentHandle = "";

	// the tier for each window, keyed by window name
	Hashtable tierList = null;
	/**
	 * Per-window perk lists keyed by window title (spaces and tabs turned to underscores) and by
	 * component class names, full or simple.
	 */
	Properties res = null ;
	/**
	 * Comma or space separated perk names that always lead every tier's chain; "DefaultPerk" when
	 * no properties were given.
	 */
	String defaultPerks = null;
	public boolean showFail = true;


	//-- Perk accessors

	// creates a tier, loads it with a chain of perks, and returns it
	Tier createTier(Window w, AEView context) {
		// Stays null until the first perk is created, so a window whose perks all fail to load
		// gets no tier and null is returned.
		Tier tier = null;
		String key = w.getName();

		// use the frame/dialog title as key into the properties
		String handle = null;
		if (w instanceof Frame) {
			handle = ((Frame)(w)).getTitle();
		}
		else if (w instanceof Dialog) {
			handle = ((Dialog)(w)).getTitle();
		}
		else {
			handle = key;
		}

		// preload the window specific perks
		String perks;
		// A missing title key makes getProperty return null, which still concatenates as the token
		// "null"; only a null handle (untitled window) throws here and leaves the list empty.
		try {
			String titleKey = handle.trim();
			titleKey = titleKey.replace(' ','_');
			titleKey = titleKey.replace('\t','_');
			handle = ((String)(res.getProperty(titleKey)));
			perks = ","+handle;
		}
		catch (Exception e) {
			perks = new String("");
		}

		// add perks from the components
		Enumeration e = context.getComponentViewElements();
		while(e.hasMoreElements()) {

			// get the ComponentView
			ComponentViewInfo cvi = (ComponentViewInfo) e.nextElement();
			Component c = cvi.getComponent();

			// try the class name as key
			String classname = c.getClass().getName();
			// The engine's getProperty throws for a missing key, so a full class name with no
			// entry falls through to the simple class name.
			try {
				handle = (String)(res.getProperty(classname));
				perks += ","+handle;
			}

			// try the partial class name as key
			catch (Exception ee) {
				int index = classname.lastIndexOf('.');
				if (index!=-1) {
					classname = classname.substring(index+1);
				}
				try {
					handle = (String)(res.getProperty(classname));
					perks += ","+handle;
				}
				catch (Exception cns) {
				}
			}
		}

		// add perks from the default section
		perks = defaultPerks + perks;

		// build array of perks
		StringTokenizer st = new StringTokenizer(perks,", ");
		// Holds names already seen, each with a leading comma; a name is skipped only when it
		// matches a whole earlier entry.
		String intersect = "";
		while(st.hasMoreTokens()) {
			String perkname = st.nextToken();

			// Perks are not redefinable
			if ((intersect+",").indexOf(","+perkname+",")!=-1) continue;
			intersect += ","+perkname;
			Perk perk = null;
			try {

				// create perk instance via reflection
				try {
					// Lookup order: the name as given with the caller's loader, then the system
					// loader, then the same two under the com.ibm.sns.svk.perks package, so short
					// names work in properties.
					perk = (Perk)Class.forName(perkname).newInstance();
				}
				catch (ClassNotFoundException cnf0) {

					try {
						ClassLoader classLoader = getClass().getClassLoader();
						perk = (Perk)Class.forName(perkname,true,
								ClassLoader.getSystemClassLoader()).newInstance();
					}
					catch (ClassNotFoundException cnf1) {
						try {
							String qualifiedName = "com.ibm.sns.svk.perks."+perkname;
							perk = (Perk)Class.forName(qualifiedName).newInstance();
						}
						catch (ClassNotFoundException cnf2) {
							String qualifiedName = "com.ibm.sns.svk.perks."+perkname;
							ClassLoader classLoader = getClass().getClassLoader();
							perk = (Perk)Class.forName(qualifiedName,true,
									ClassLoader.getSystemClassLoader()).newInstance();
						}
					}
				}

				// add perk to a newly created tier, adding the tier to the tierList
				if (tier==null) {
					// The tier is registered and made current before any perk is initialised, so
					// aeInit can register tasks through this object against the new tier.
					tier = new Tier(ae,w,context.getViewId());
					tierList.put(key,tier);
					currentTier = tier;
					currentHandle = key;
				}

				// push on the perk
				perk.aeInit(ae,this);
				// Pushes onto currentTier, which equals the new tier here because it was just
				// assigned above.
				currentTier.Push(perk);
			}

			// couldn't create the perk
			catch (ClassNotFoundException cnf) {
			}
			catch (InstantiationException ie) {
			}
			catch (IllegalAccessException iae) {
			}
			catch (ClassCastException cce) {
				String message = perkname+" is not an instance of Perk";
				ae.sendString(null,new String(message),true);
			}
			// Every failure, including a wrong type already reported above, also sends the generic
			// add-perk failure message with the name.
			if (perk==null) {
				String m = TaskX.AddPerkFailure.toString();
				m += ":  " + perkname;
				ae.sendString(null,new String(m),true);
			}
		}
		return tier;
	}

	// removes a tier from the tier list
	void removeTier(Window w) {
		if (w!=null) {
			String key = w.getName();
			tierList.remove(key);
		}
	}

	// get the current tier
	Tier getCurrentTier() {
		return currentTier;
	}

	// load/save tiers so that each window has its own persistent one
	void maybeSwitchTier(AEView context) {
		Window w = null;
		Component focus = SystemEvents.getComponentWithFocus();
		if (focus!=null) {
			w = SwingUtilities.windowForComponent(focus);
		}

		// Falls back to the top-level focused window when focus is on no component or that
		// component has no window.
		if (w==null) {
			w = SystemEvents.getTopLevelWindowWithFocus();
		}

		// A null w or null window name throws here and is swallowed, leaving the current tier in
		// place.
		try {
			// only switch when the focused window differs from the current one
			if (!currentHandle.equals(w.getName())) {
				Tier tier = null;
				String foreground = w.getName();

				tier = (Tier)tierList.get( foreground );

				if (tier!=null) {
					// switch only when different to clear on a view change
					if (currentTier!=tier) {
						clearFiltering();
						tier.resetFilteredSequences();
					}
					currentTier = tier;
					currentHandle = foreground;
				}
				else {
					// clear the filters before building a new tier
					clearFiltering();

					// build another tier on the fly for the now-focused window
					createTier(w, context);
				}
			}
		} catch (java.lang.NullPointerException npe) {
			// can't determine a handle...do nothing
		}
	}

	// registers an AutoTask object with current tier
	boolean registerAutoTask(AutoTask at,Perk perk) {
		boolean success = currentTier.registerAutoTask(at,perk);
		if (!success && showFail) {
			String message = "registerAutoTask(";
			message += at.getClass().getName() + ",";
			message += perk.getClass().getName() + ")=";
			message += success;
			ae.getDM().showString(message,true);
		}
		return success;
	}

	// triggers AutoTask evaluation
	void evaluateAutoTasks() {
		if (currentTier!=null) {

			// evaluate current tier
			currentTier.evaluateAutoTasks();
		}
	}

	// add a perk to the current tiers perk manager
	void addPerk(Perk p) {
		if (currentTier!=null) {
			currentTier.Push(p);
		}
	}

	// remove a perk from the current tiers perk manager
	boolean popPerk() {
		boolean success = false;
		if (currentTier!=null) {
			success = currentTier.Pop();
		}
		return success;
	}

	// get the names of the current tiers perks
	String [] getPerkNames() {
		String [] names = new String[0];
		if (currentTier!=null) {
			names = currentTier.getPerkNames();
		}
		return names;
	}

	Perk [] getPerks() {
		Perk [] perks = new Perk[0];
		if (currentTier!=null) {
			perks = currentTier.getPerks();
		}
		return perks;
	}

	// nothing to do when a top-level window is created
	void topWindowCreated(java.awt.Window newWindow) {
	}

	// drop the tier of a destroyed top-level window
	void topWindowDestroyed(java.awt.Window deadWindow) {
		removeTier(deadWindow);
	}

	// keyboard management routine
	void ManageKeyboard(KeyEvent e, long when) {
		if (currentTier!=null) {
			currentTier.ManageKeyboard(e,when);
		}
	}

	// mouse management routine
	void ManageMouse(MouseEvent e, long when) {
		if (currentTier!=null) {
			currentTier.ManageMouse(e,when);
		}
	}

	// focus management routine
	void ManageFocus(FocusEvent e, long when, AEView context) {
		// Switching first lets the focus event reach the tier of the newly focused window.
		maybeSwitchTier(context);
		if (currentTier!=null) {
			currentTier.ManageFocus(e,when);
		}
	}

	// focus location of the current tier
	ItemLocation getFocusLocation() {
		// Unlike the Manage routers, this and the register/get calls below assume a current tier
		// and throw NullPointerException when none exists.
		return currentTier.getFocusLocation();
	}

	void ManageViewChange(AEView context) {
		maybeSwitchTier(context);
		if (currentTier!=null) {
			currentTier.ManageViewChange();
		}
	}

	void ManageSelectionChange() {
		if (currentTier!=null) {
			currentTier.ManageSelectionChange();
		}
	}

	void ManageCaretChange(AECaret caret) {
		if (currentTier!=null) {
			currentTier.ManageCaretChange(caret);
		}
	}

	void ManageValueChange(Object newValue) {
		if (currentTier!=null) {
			currentTier.ManageValueChange(newValue);
		}
	}

	void ManageDescriptionChange(Object newDescription) {
		if (currentTier!=null) {
			currentTier.ManageDescriptionChange(newDescription);
		}
	}

	void ManageStateChange(Object newState) {
		if (currentTier!=null) {
			currentTier.ManageStateChange(newState);
		}
	}

	void ManageNameChange(Object newName) {
		if (currentTier!=null) {
			currentTier.ManageNameChange(newName);
		}
	}

	// register an AEInput ojbect with the tier
	void registerInputDevice(AEInput dev,Perk parent) {
		currentTier.registerInputDevice(dev,parent);
	}

	// register a Task under a lookup key
	boolean registerTask(Task task,String regKey,Perk parent) {
		boolean success = currentTier.registerTask(task,regKey,parent);
		if (!success && showFail) {
			String message = "registerTask(";
			message += task.getClass().getName() + ",";
			message += "\"" + regKey + "\",";
			message += parent.getClass().getName() + ",";
			message += ")";
			message += " = " + success;
			ae.getDM().showString(message,true);
		}
		return success;
	}

	// register an EventTask under a lookup key
	boolean registerTask(EventTask task,String regKey,Perk parent) {
		boolean success = currentTier.registerTask(task,regKey,parent);
		if (!success && showFail) {
			String message = "registerTask(";
			message += task.getClass().getName() + ",";
			message += "\"" + regKey + "\",";
			message += parent.getClass().getName() + ",";
			message += ")";
			message += " = " + success;
			ae.getDM().showString(message,true);
		}
		return success;
	}

	// get a registered Task by key
	Task getRegisteredTask(String regKey) {
		return currentTier.getRegisteredTask(regKey);
	}

	// get a registered EventTask by key
	EventTask getRegisteredEventTask(String regKey) {
		return currentTier.getRegisteredEventTask(regKey);
	}

	// register a Task for AEKey Command execution
	boolean registerCommand(AEInput dev, AEKeyList sequence,
					Task task, Perk parent, boolean override, boolean update) {

		boolean success = false;
		// An invalid device/key sequence is never passed to the tier and is reported as a failure.
		AECommand command = new AECommand(dev,sequence);
		if (command.isValid()) {
			success = currentTier.registerCommand(command,task,parent,override,update);
		}
		if (!success && showFail) {
			String message = "registerCommand(";
			message += dev.getClass().getName() + ",";
			message += "("+sequence+")" + ",";
			message += task.getClass().getName() + ",";
			message += parent.getClass().getName() + ",";
			message += override + ",";
			message += update + ")=";
			message += success;
			ae.getDM().showString(message,true);
		}
		return success;
	}

	// registers a modifier key with the current tier
	boolean registerModifierKey(Perk p, SystemInput dev,
					int mask, boolean pressed) {
		boolean success = currentTier.registerModifier(p,dev,mask,pressed);
		if (!success && showFail) {
			String message = "registerModifierKey(";
			message += p.getClass().getName() + ",";
			message += dev.getClass().getName() + ",";
			message += new AEKey(dev,new int[]{mask}) + ",";
			message += pressed + ")=";
			message += success;
			ae.getDM().showString(message,true);
		}
		return success;
	}

	// registers a new Perk.Var
	void registerPerkVar(String key, Perk.Var var, boolean global, Perk perk) {
		if (global) {
			currentTier.registerGlobalVar(key,var);
		}
		else {
			currentTier.registerPerkVar(key,var,perk);
		}
	}

	// retrieves an existing Perk.Var
	Perk.Var getPerkVar(String key) {
		return currentTier.getPerkVar(key);
	}

	// Perk's call to register. Calls through to the current tier.
	void registerKeyboardListener(KeyboardTask kt,Perk parent) {
		currentTier.registerKeyboardListener(kt,parent);
	}
	void registerFocusChange(FocusTask ft,Perk parent) {
		currentTier.registerFocusChange(ft,parent);
	}
	void registerMouseListener(MouseTask mt,Perk parent) {
		currentTier.registerMouseListener(mt,parent);
	}

	void registerViewChange(EventTask vt,Perk parent) {
		currentTier.registerViewChange(vt,parent);
	}

	void registerValueChange(ValueChangeTask vct,Perk parent) {
		currentTier.registerValueChange(vct,parent);
	}

	void registerDescriptionChange(DescriptionChangeTask dct,Perk parent) {
		currentTier.registerDescriptionChange(dct,parent);
	}

	void registerStateChange(StateChangeTask sct,Perk parent) {
		currentTier.registerStateChange(sct,parent);
	}

	void registerNameChange(NameChangeTask nct,Perk parent) {
		currentTier.registerNameChange(nct,parent);
	}

	public boolean registerKeyListenerTask(KeyListenerTask klt,AEInput dev,Perk parent) {
		boolean success = currentTier.registerKeyListenerTask(klt,dev,parent);
		if (!success && showFail) {
			String message = "registerKeyListenerTask(";
			message += klt.getClass().getName() + ",";
			message += dev.getClass().getName() + ",";
			message += parent.getClass().getName() + ")=";
			message += success;
			ae.getDM().showString(message,true);
		}
		return success;
	}

	boolean registerKeyInvalidTask(KeyInvalidTask kit, AEInput dev, Perk parent) {
		boolean success = currentTier.registerKeyInvalidTask(kit,dev,parent);
		if (!success && showFail) {
			String message = "registerKeyInvalidTask(";
			message += kit.getClass().getName() + ",";
			message += dev.getClass().getName() + ",";
			message += parent.getClass().getName() + ")=";
			message += success;
			ae.getDM().showString(message,true);
		}
		return success;
	}

	boolean registerKeyStopTask(KeyStopTask kst,AEInput dev, Perk parent) {
		boolean success = currentTier.registerKeyStopTask(kst,dev,parent);
		if (!success && showFail) {
			String message = "registerKeyStopTask(";
			message += kst.getClass().getName() + ",";
			message += dev.getClass().getName() + ",";
			message += parent.getClass().getName() + ")=";
			message += success;
			ae.getDM().showString(message,true);
		}
		return success;
	}

	boolean registerKeyTimeoutTask(KeyTimeoutTask ktt,AEInput dev, Perk parent) {
		boolean success = currentTier.registerKeyTimeoutTask(ktt,dev,parent);
		if (!success && showFail) {
			String message = "registerKeyTimeoutTask(";
			message += ktt.getClass().getName() + ",";
			message += dev.getClass().getName() + ",";
			message += parent.getClass().getName() + ")=";
			message += success;
			ae.getDM().showString(message,true);
		}
		return success;
	}

	void registerCaretChange(CaretTask cct, Perk parent) {
		boolean success = currentTier.registerCaretChange(cct,parent);
		if (!success && showFail) {
			String message = "registerCaretChangeTask(";
			message += cct.getClass().getName() + ",";
			message += parent.getClass().getName() + ")=";
			message += success;
			ae.getDM().showString(message,true);
		}
	}

	void registerSelectionChange(EventTask sct, Perk parent) {
		boolean success = currentTier.registerSelectionChange(sct,parent);
		if (!success && showFail) {
			String message = "registerSelectionChange(";
			message += sct.getClass().getName() + ",";
			message += parent.getClass().getName() + ")=";
			message += success;
			ae.getDM().showString(message,true);
		}
	}

	boolean registerWordListener(WordListenerTask wlt, Perk parent) {
		boolean success = currentTier.registerWordListener(wlt,parent);
		if (!success && showFail) {
			String message = "registerWordListener(";
			message += wlt.getClass().getName() + ",";
			message += parent.getClass().getName() + ")=";
			message += success;
			ae.getDM().showString(message,true);
		}
		return success;
	}

	boolean callWordListeners(Word word) {
		return currentTier.callWordListeners(word);
	}

	void registerSpeechPositionTask(SpeechPositionTask spt, Perk parent) {
		currentTier.registerSpeechPositionTask(spt,parent);
	}

	//  key/marker routers
	void receiveKey(AEInput dev, AEKey key) {
		if (currentTier!=null) {
			currentTier.manageKey(dev,key);
		}
	}
	void receivedMarker(Indexing marker) {
		if (currentTier!=null) {
			currentTier.manageMarker((AEOutput)marker);
		}
	}
	void saveMarker(Indexing marker, ItemLocation loc) {
		if (currentTier!=null) {
			currentTier.saveMarker((AEOutput)marker,loc);
		}
	}
	void clearMarkers(AEOutput fromDev) {
		if (currentTier!=null) {
			currentTier.clearMarkers(fromDev);
		}
	}


	//  clear the filters of all system input devices
	void clearFiltering() {
		// Only SystemInput devices hold filters; other input devices are left as they are.
		Hashtable inputDevices = ae.getDM().getInputDevs();
		if (inputDevices!=null) {
			Enumeration devices = inputDevices.elements();
			while(devices.hasMoreElements()) {
				AEInput dev = (AEInput) devices.nextElement();
				if (dev instanceof SystemInput) {
					((SystemInput)dev).clearFilters();
				}
			}
		}
	}


	//******************************************
	// constructor builds a tierList and nulls the currentTier
	//******************************************

	Perkolator(AccessEngine ae, Properties prop) {
		this.ae = ae;
		if (prop!=null) {
			res=prop;
			try {
				// A missing key throws and falls back to DefaultPerk, as when no properties are
				// given.
				defaultPerks = (String)res.getProperty("defaultPerks");
			}
			catch(Exception e) {
				defaultPerks = new String("DefaultPerk");
			}
		} else {
			defaultPerks = new String("DefaultPerk");
		}

		// Window name to Tier; entries are dropped only through removeTier.
		tierList = new Hashtable();
	}
}
