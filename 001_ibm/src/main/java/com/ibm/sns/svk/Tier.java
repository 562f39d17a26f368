/*
 * Manages a stack of Perk scripts for one window view and routes keyboard, mouse, focus, caret,
 * selection, accessibility-change, word and speech-position events to the tasks each Perk
 * registers. Push places a Perk at index 0 and runs its init, during which the Perk calls the
 * register methods; those find its PerkElement by identity and record commands, key sequences,
 * listener chains and variables there. The Manage methods and manageKey walk the stack from index
 * 0 down, so the most recently pushed Perk sees each event first, and a listener that returns
 * false ends the dispatch. Key sequences use one SearchKeyTree per Perk and input, with a KeyTimer
 * thread that runs a timeout task when a partial sequence is left waiting. Variables are looked up
 * per Perk first and then in a table that every Tier shares.
 */
package com.ibm.sns.svk;

import com.ibm.sns.svk.io.AEEventMonitor;
import com.ibm.sns.svk.io.AEInput;
import com.ibm.sns.svk.io.AEKey;
import com.ibm.sns.svk.io.AEKeyList;
import com.ibm.sns.svk.io.AEOutput;
import com.ibm.sns.svk.io.Indexing;
import com.ibm.sns.svk.io.SystemInput;

import java.awt.Component;
import java.awt.Window;
import java.awt.event.FocusEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.io.File;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.NoSuchElementException;
import java.util.Vector;

import javax.accessibility.AccessibleRole;
import javax.accessibility.AccessibleStateSet;
import javax.accessibility.AccessibleValue;

/**
 * This is an inner scripting class used to manage Perks.
 */
class Tier {

    //the list of global vars shared across all tiers
    private static Hashtable globalVarList = null;

    /**
     * Holds PerkElement objects with the newest Perk at index 0; every lookup and dispatch loop
     * walks it from index 0 down, so upper Perks win ties and see events first.
     */
    private Vector perkStack = null;
    private SRState srSettings = null;
    AccessEngine ae = null;
    /**
     * Thread running the current KeyTimer, or null when no key timeout is pending; manageKey tests
     * it before stopping the timer, and KeyTimer.cleanup clears it once the timeout has run.
     */
    Thread KeyThread = null;
    /**
     * Parallel to indexLocsList: the output device at position i owns the marker queue at position
     * i of indexLocsList, so both vectors must always grow together and are never reordered.
     */
    private Vector indexDeviceList = null;
    /**
     * Each entry is a Vector of ItemLocation markers used as a first-in, first-out queue by
     * manageMarker.
     */
    private Vector indexLocsList = null;
    private Window topWindow = null;
    private long myViewID = 0L;
    /**
     * The KeyTimer behind KeyThread; manageKey calls stopTimer on it to cancel a pending timeout
     * before either restarting the timer or running a matched task.
     */
    private KeyTimer kt = null;  
    /**
     * Last location reported by a focus, caret or selection change; starts as an empty
     * ItemLocation so getFocusLocation has an object to read before any event arrives.
     */
    private ItemLocation focusLoc_ = new ItemLocation();

    /**
     * Creates a Tier, loading the settings if none are loaded yet.
     */
    Tier(AccessEngine ae) {
	// The settings are shared through the engine, so only the first Tier built for an engine with
	// no config values loads them; later Tiers reuse what is already set.
	this.ae = ae;
	//load SVKSettings if necessary
	if (ae.getConfigValues() == null) {
	    // The settings path is the user's home directory, the platform separator and the fixed
	    // file name, for example <home>/SVKSettings.txt.
	    String dirItem = System.getProperty("user.home");
	    String fileItem = "SVKSettings.txt";
	    String fileFS = File.separator;
	    String fileName = (new StringBuffer()).append(dirItem).append(fileFS).append(fileItem).toString();
	    // If the persister cannot be built, the exception message is printed and in-memory
	    // defaults with no persister are installed, so the Tier still starts; the persister passed
	    // to SRState is then whatever the engine already held.
	    try {
		FileConfigValuesPersister persister = 
		    new FileConfigValuesPersister(fileName);
		ae.setConfigValues(new DefaultConfigValues(persister));
		ae.setConfigPersister(persister);
	    } catch (Exception e) {
		System.out.println(e.getMessage());
		ae.setConfigValues(new DefaultConfigValues());
	    }
	}
	// SRState is built from the engine's values after the load above, so srSettings always sees
	// the loaded or default values; it is handed to every task through ToolkitInit.
	srSettings = new SRState(ae.getConfigValues(), ae.getConfigPersister()); 
	perkStack = new Vector();
	indexDeviceList = new Vector();
	indexLocsList = new Vector();
	// The global variable table is static, so it is created by the first Tier and then shared by
	// every Tier in the process.
	if (globalVarList == null) {
	    globalVarList = new Hashtable();
	}
	  
    }

    /**
     * Creates a Tier for the given top window and view id.
     */
    Tier(AccessEngine ae, Window window, long viewID) {
	this(ae);
	setTopWindow(window);
	setViewID(viewID);
    }
    
    void setTopWindow(Window window) {
	this.topWindow = window;
    }

    long getViewID() {
	return myViewID;
    }

    void setViewID(long viewID) {
	this.myViewID = viewID;
    }

    Window getTopWindow() {
	return topWindow;
    }

    SRState getStateInfo() {
	return srSettings;
    }
    
    /*Task Related*/
    
    /**
     * Pushes a Perk onto the stack.
     */
    void Push(Perk perk) {
	// A null Perk is ignored without error and nothing is pushed.
	if (perk != null) {
	    PerkElement element = new PerkElement(perk);
	    // The element is inserted before init runs because the Perk's init calls the register
	    // methods, which search perkStack for this Perk by identity; without an element already on
	    // the stack every registration made during init would return false.
	    perkStack.insertElementAt(element, 0);
	    // A TaskException from init is spoken or shown on the default output, an
	    // InvalidItemException is dropped, and cleanup runs in every case; the Perk stays on the
	    // stack even when init fails.
	    try {
		perk.ToolkitInit(ae, srSettings);
		perk.init(); 
	    } catch (TaskException te) {
		ae.sendString(srSettings.defaultOutput, te.toString(), true);
	    } catch (InvalidItemException iie) {
	    } finally {
		perk.cleanup();
	    }
	}
    }

    /**
     * Pops a Perk from the stack. Returns true if successful.
     * Returns false if the Perk is null or not found.
     */
    boolean Pop(Perk perk) {
	boolean result = false;
	PerkElement found = null;
	// Perks are matched by reference, so an equal but different Perk instance is not found and the
	// method returns false.
	if (perk != null) {
	    Enumeration elements = perkStack.elements();
	    while (elements.hasMoreElements()) {
		PerkElement element = (PerkElement)elements.nextElement();
		if (perk == element.getPerk()) {
		    found = element;
		    break;
		}
	    }
	    // Before the element is dropped, every key-sequence filter and modifier key it added to a
	    // SystemInput is taken back, because those live in the input objects, not in the element,
	    // and would otherwise keep acting after the Perk is gone.
	    if (found != null) {
		//remove searchSequences and modifiers for found element
		Enumeration keys = found.filteredSeq.keys();
		while (keys.hasMoreElements()) {
		    AEKeyList keyList = (AEKeyList)keys.nextElement();
		    AEInput aei = (AEInput)found.filteredSeq.get(keyList);
		    if (aei instanceof SystemInput) {
			((SystemInput)aei).removeFilter(keyList);
		    }
		}
		keys = found.modifierKeys.keys();
		while (keys.hasMoreElements()) {
		    Integer code = (Integer)keys.nextElement();
		    AEInput aei = (AEInput)found.modifierKeys.get(code);
		    if (aei instanceof SystemInput) {
			((SystemInput)aei).removeKeyAsModifier(
                                 code.intValue());
		    }
		}
		// removeElement returns true here because the element was just found in the vector.
		result = perkStack.removeElement(found);
	    }
	} else {
	    result = false;
	}
	return result;
    }

    /**
     * Pops top Perk in the stack. Returns true if successful.
     * Returns false if the stack is empty or the Perk can't be popped.
    */
    boolean Pop() {
	boolean result = false;
	try {
	    // On an empty stack elementAt(0) throws ArrayIndexOutOfBoundsException, which is caught so
	    // the method returns false instead.
	    PerkElement topElement = (PerkElement)perkStack.elementAt(0);
	    result = Pop(topElement.getPerk());
	} catch (ArrayIndexOutOfBoundsException exc) {
	}
	return result;
    }

    String[] getPerkNames() {
	// Names come out top of stack first, the same order used for dispatch; an empty stack gives an
	// empty array.
	String[] retStrings = new String[perkStack.size()];
	for (int i = 0; i < retStrings.length; i++) {
	    PerkElement pe = (PerkElement)perkStack.elementAt(i);
	    String className = pe.getPerk().getClass().getName();
            retStrings[i] = className;
	}
	return retStrings;
    }

    Perk[] getPerks() {
	Perk[] retPerks = new Perk[perkStack.size()];
	for (int i = 0; i < retPerks.length; i++) {
	    PerkElement pe = (PerkElement)perkStack.elementAt(i);
	    retPerks[i] = pe.getPerk();
	}
	return retPerks;
    }

    /**
     * The AutoTask is attached only to the element of the given Perk; if that Perk is not on the
     * stack, or the task's first evaluation fails in addAutoTask, false is returned and the task
     * is not watched.
     */
    boolean registerAutoTask(AutoTask task, Perk perk) {
	boolean result = false;
	PerkElement found = null;
	Enumeration elements = perkStack.elements();
	while (elements.hasMoreElements()) {
	    PerkElement element = (PerkElement)elements.nextElement();
	    if (element.getPerk() == perk) {
		found = element;
		break;
	    }
	}
	if (found != null) {
	    result = found.addAutoTask(task);
	}
	return result;
    }

    /**
     * Asks every Perk, top down, to re-evaluate its watched AutoTasks against srSettings.
     */
    void evaluateAutoTasks() {
	Enumeration elements = perkStack.elements();
	while (elements.hasMoreElements()) {
	    PerkElement element = (PerkElement)elements.nextElement();
	    element.evaluateAutoTasks();
	}
    }

    /**
     * Each call builds a fresh KeyTimer and thread for SRState.KeyDelay; the caller stops any
     * previous timer first, so only the newest timer is referenced by kt and KeyThread.
     */
    private void StartKeyTimeout(AEInput aei, KeyTimeoutTask ktt) {
	kt = new KeyTimer(SRState.KeyDelay, ktt, aei, this);
	KeyThread = new Thread(kt);
	KeyThread.start();
    }

    /**
     * Resolves one key against every Perk's SearchKeyTree for this input, lets a KeyListenerTask
     * veto it, and then either runs the matched task or starts a timeout while a sequence is still
     * pending.
     */
    void manageKey(AEInput aei, AEKey entered) {

	//send APIEvent
	ae.sendManageAEKeyListener(aei, entered);

	boolean sequenceExists = false;
	// The result starts as a KeyInvalidTask with no default task, so with no match from any Perk
	// the invalid-key placeholder is what gets executed.
	Task found = new KeyInvalidTask();

	// Choice of result, top Perk first: while the result is still a KeyInvalidTask, any
	// non-invalid answer (a task or null) replaces it and is then kept, and an invalid answer
	// replaces it only if it carries a default task. Example: top Perk returns an invalid task
	// with a default, the next returns task T, so T runs; if the top Perk returns T first, lower
	// Perks cannot change it.
	Enumeration elements = perkStack.elements();
	while (elements.hasMoreElements()) {
	    PerkElement element = (PerkElement)elements.nextElement();
	    SearchKeyTree tree = element.getKeySequencer(aei);
	    if (tree != null) {
		sequenceExists = true;
		Task ret = tree.find(entered);
		if (found instanceof KeyInvalidTask) {
		    if (ret instanceof KeyInvalidTask) {
			if (((KeyInvalidTask)ret).defaultTask_ != null) {
			    found = ret;
			}
		    } else {
			found = ret;
		    }
		} 
	    }   
	}
	// When no Perk has a tree for this input nothing else happens: no listener, stop task, timer
	// or execution.
	if (sequenceExists) {
            //fire KeyListenerTask
            KeyListenerTask klt = getKeyListenerTask(aei);
            // The listener sees the key and the chosen task before anything runs; returning false
            // ends handling here, so no stop task, timer or task runs. If it throws, proceed keeps
            // its initial true and handling continues.
            if (klt != null) {
                boolean proceed = true;
                try {
                    klt.ToolkitInit(ae,srSettings);
                    proceed = klt.execute(entered, found);
                    AEEventMonitor.Parms parms = new AEEventMonitor.Parms();
                    parms.key = entered;
                    parms.task = found;
                    ae.sendManageEventTask(klt, parms, proceed);
                } catch (TaskException te) {
                    String errString = te.toString();
                    if (srSettings.VerboseTrap) {
                        String className = klt.getClass().getName();
                        StringBuffer errBuf = new StringBuffer();
                        errBuf.append(className);
                        errBuf.append(" ");
                        errBuf.append(errString);
                        errString = errBuf.toString();
                    }
                    ae.sendString(srSettings.defaultOutput, errString, true);
                } catch (InvalidItemException iie) {
                } finally {
		    klt.cleanup();
                }
                // Returning on a veto also leaves any running key timer untouched.
                if (proceed == false) {
                    return;
                }
            }
            // The stop task runs on every key when the KeyStop setting is on, before the matched
            // task and even when the key only extends a sequence.
            if (SRState.KeyStop) {
                KeyStopTask kst = getKeyStopTask(aei);
                if (kst != null) {
                    Execute(kst);
                    ae.sendManageTask(kst);
                }
            }
            // A null result means the key sequence is still incomplete, so the pending timeout is
            // cancelled and restarted with a fresh delay for each further key; with no timeout
            // task registered no timer runs.
            if (found == null) {
                if (KeyThread != null) {
                    kt.stopTimer();
                }   
                KeyTimeoutTask ktt = getKeyTimeoutTask(aei);
                if (ktt != null) {
                    StartKeyTimeout(aei, ktt);
                }
            } else {
                // A result ends the sequence: the timer is stopped and dropped, all trees for this
                // input are reset so the next key starts a new sequence, and only then is the task
                // executed and reported.
                if (KeyThread != null) {
                    kt.stopTimer();
                    KeyThread = null;
                }
                resetKeySequencers(aei);
                Execute(found);
                ae.sendManageTask(found);
            }
	} 
    }


    /**
     * Cancels the in-progress sequence in each Perk's tree for this input; the found flag is never
     * set inside the loop, so the loop always visits every Perk.
     */
    private void resetKeySequencers(AEInput aei) {
	Enumeration elements = perkStack.elements();
        boolean found = false;
        while (elements.hasMoreElements() && !found) {
            PerkElement element = (PerkElement)elements.nextElement();
            SearchKeyTree tree = element.getKeySequencer(aei);
            if (tree != null) {
                tree.cancelSequence();
            }   
        }

    }

    //managing device marker
    void saveMarker(AEOutput ae, ItemLocation il) {
	// Looks up the device's queue, adding the device and an empty queue together on first use so
	// the two parallel vectors keep matching positions, then appends the marker at the end of the
	// queue.
	Vector savedVector = null;
	int index = indexDeviceList.indexOf(ae);
	if (index == -1) {
	    indexDeviceList.addElement(ae);
	    index = indexDeviceList.size( )- 1;
	    indexLocsList.addElement(new Vector());
	}
	savedVector = (Vector)indexLocsList.elementAt(index);
	savedVector.addElement(il);
    }

    /**
     * Also registers an unknown device with an empty queue, so the first call for a new device
     * returns 0 and later saveMarker calls reuse that slot.
     */
    int getMarkerCount(Indexing indexer) {
	Vector savedVector = null;
	int index = indexDeviceList.indexOf(indexer);
	if (index == -1) {
	    indexDeviceList.addElement(indexer);
	    index = indexDeviceList.size( )- 1;
	    indexLocsList.addElement(new Vector());
	}
	savedVector = (Vector)indexLocsList.elementAt(index);
        return savedVector.size();
    }

    /**
     * Consumes the oldest marker for this output: moves the pointer there in mode 1, reports it,
     * runs the speech-position listener chains, and then removes it from the queue.
     */
    void manageMarker(AEOutput output) {
	Vector savedVector = null;
	int index = indexDeviceList.indexOf(output);
	if (index != -1) {
	    savedVector = (Vector)indexLocsList.elementAt(index);
	    boolean proceed = true;
	    try {
		// firstElement throws NoSuchElementException on an empty queue, which is caught below, so
		// an empty queue makes the whole call do nothing; an unknown device is skipped by the
		// index check.
		ItemLocation il = 
                     (ItemLocation)savedVector.firstElement();
		// Only in Mode 1 does the marker also move the shared pointer location.
		if (srSettings.Mode == 1) {
		    srSettings.Pointer.setLocation(il);
		}
		ae.sendManageSpeechPos(il);
		//Call any attached SpeechPosTasks
		Enumeration elements = perkStack.elements();
		while (elements.hasMoreElements()) {
		    // proceed is reset for each Perk, but a false left at the end of one Perk's chain
		    // still breaks out of the outer loop before the next Perk is reached.
		    proceed = true;
		    PerkElement element = (PerkElement)elements.nextElement();
		    SpeechPositionTask sptOne = 
                                 element.getSpeechPosListener();
		    if (sptOne != null) {
			while ((proceed == true) && (sptOne != null)) {
			    // proceed is set to false before the call, so a task that throws counts as a veto
			    // and stops the rest of the chains.
			    proceed = false;
			    try {
				sptOne.ToolkitInit(ae, srSettings);
				proceed = sptOne.execute(il);
                                AEEventMonitor.Parms parms = 
                                  new AEEventMonitor.Parms();
                                parms.il = il;
                                ae.sendManageEventTask(sptOne, parms, proceed);
			    } catch (TaskException te) {
				String errString = te.toString();
				if (srSettings.VerboseTrap) {
				    String className = sptOne.getClass().getName();
				    StringBuffer errBuf = new StringBuffer();
				    errBuf.append(className);
				    errBuf.append(" ");
				    errBuf.append(errString);
				    errString = errBuf.toString();
				}
				ae.sendString(srSettings.defaultOutput, 
					      errString,
					      true);
			    } catch (InvalidItemException iie) {
			    } finally {
                                sptOne.cleanup();
			    }
			    sptOne = (SpeechPositionTask)(sptOne.nextTask_);
			}
			if (proceed == false) {
			    break;
			}
		    }    
		}
		// The marker is removed only after every listener has seen it; if a listener vetoes, it is
		// still removed.
		savedVector.removeElementAt(0);
	    } catch (NoSuchElementException e) {
	    }
	}
    }

    /**
     * Empties the queue but keeps the device and its slot, so later marker counts for it return 0.
     */
    void clearMarkers(AEOutput ae) {
	Vector savedVector = null;
	int index = indexDeviceList.indexOf(ae);
	if (index != -1) {
	    savedVector = (Vector)indexLocsList.elementAt(index);
	    savedVector.removeAllElements();
	}
    }

    //managing word entered
    boolean callWordListeners(Word word) {
	// Calls each Perk's word listeners, top Perk first and each chain in order; the first false
	// return stops all remaining listeners and is returned, so true means every listener let the
	// word through.
	boolean proceed = true;
        WordListenerTask wltOne = null;

	ae.sendCallWordListener(word);

	Enumeration elements = perkStack.elements();
	while (elements.hasMoreElements()) {
	    PerkElement element = (PerkElement)elements.nextElement();
	    wltOne = element.getWordListener();

	    // These tasks run without ToolkitInit, cleanup or exception handling, unlike the other
	    // dispatchers, so an exception from a listener leaves this method.
	    while ((proceed == true) && (wltOne != null)) {
		proceed = wltOne.execute(word);
		AEEventMonitor.Parms parms = new AEEventMonitor.Parms();
		parms.word = word;
		ae.sendManageEventTask(wltOne, parms, proceed);
		wltOne = (WordListenerTask)(wltOne.nextTask_);
	    }
	    if (proceed == false) {
		break;
	    }
	}
	return proceed;
    }

    //managing view change
    void ManageViewChange() {
	// Runs view listeners through Execute(EventTask), which returns true when a task throws, so
	// here a failing task does not stop the chain; only an explicit false return does.
	boolean proceed = true;
	EventTask vl = null;

	ae.sendManageViewChange();

	Enumeration elements = perkStack.elements();
	while (elements.hasMoreElements()) {
	    PerkElement element = (PerkElement)elements.nextElement();
	    vl = element.getViewListener();

	    while ((proceed == true) && (vl != null)) {
		proceed = Execute(vl);
		ae.sendManageEventTask(vl, null, proceed);
		vl = vl.nextTask_;
	    }
	    if (proceed == false) {
		break;
	    }
	}
	//initialize selection/caret
	try {
	    // After the view listeners, focus is re-announced for the new view: a caret with an item
	    // gets a synthetic FOCUS_GAINED on its component and a caret change; with no caret at all
	    // the selector path is used instead. A caret without an item does neither.
	    AECaret caret = ae.getCaret();
	    if (caret != null) {
		if (caret.getItem() != null) {
		    FocusEvent fe = new FocusEvent(caret.getComponent(), 
						   FocusEvent.FOCUS_GAINED);
		    ManageFocus(fe, FocusEvent.FOCUS_GAINED);
		    ManageCaretChange(caret);
		}
	    } else {
		// The selector path also fires a synthetic FOCUS_GAINED first, so focus listeners run
		// before selection listeners, matching the caret path.
		Selector selector = ae.getSelector();
		if (selector != null) {
		    FocusEvent fe = new FocusEvent(selector.getComponent(),
						   FocusEvent.FOCUS_GAINED);
		    ManageFocus(fe, FocusEvent.FOCUS_GAINED);
		    ManageSelectionChange();
		}
	    }
	} catch (InvalidItemException exc) {
	}
    }


    //managing selection change
    void ManageSelectionChange() {
	// Does nothing without a selector; otherwise records its item and column as the focus location
	// before telling the engine and running the selection listener chains.
	boolean proceed = true;
	EventTask sl = null;
	Selector selector = ae.getSelector();

	if (selector != null) {
	    Component comp = selector.getComponent();
	    // focusLoc_ is updated in place here, while focus and caret changes replace it with
	    // another object.
	    focusLoc_.setLocation(selector.getItemNumber(), 
				  selector.getColumnNumber());
	    ae.sendManageSelectionChange(selector);

	    Enumeration elements = perkStack.elements();
	    while (elements.hasMoreElements()) {
		PerkElement element = (PerkElement)elements.nextElement();
		sl = element.getSelectionListener();
		while ((proceed == true) && (sl != null)) {
		    proceed = Execute(sl);
		    AEEventMonitor.Parms parms = new AEEventMonitor.Parms();
		    parms.sel = selector;
		    ae.sendManageEventTask(sl, parms, proceed);
		    sl = sl.nextTask_;
		}
		if (proceed == false) {
		    break;
		}
	    }
	}
    }

    //managing value change
    void ManageValueChange(Object obj) {
	// The argument is cast to ComponentViewInfo, so any other type throws ClassCastException; a
	// null, an unknown location, or a null value or role at item 0, column 0 all end the call
	// silently.
	ComponentViewInfo info = (ComponentViewInfo)obj;
	if (info != null) {
	    ItemLocation il = ae.getLocation(info);
	    if (il != null) {
		// Only item 0, column 0 of the component is read for the value and the role.
		AccessibleValue aValue = info.getAccessibleValue(0, 0);
		if (aValue != null) {
		    AccessibleRole aRole = info.getAccessibleRole(0, 0);
		    if (aRole != null) {
			boolean proceed = true;
			ValueChangeTask vcl = null;

			ae.sendManageValueChange(il, aValue, aRole);

			Enumeration elements = perkStack.elements();
			while (elements.hasMoreElements()) {
			    PerkElement element = (PerkElement)elements.nextElement();
			    vcl = element.getValueChangeListener();
			    if (vcl != null) {
				while ((proceed == true) && (vcl != null)) {
				    // Set to false before execute, so a task that throws stops the rest of this
				    // chain and, through the break below, the lower Perks as well.
				    proceed = false;
				    try {
					vcl.ToolkitInit(ae, srSettings);
					proceed = vcl.execute(aValue, aRole, il);
					AEEventMonitor.Parms parms = new AEEventMonitor.Parms();
					parms.aVal = aValue;
					parms.aRole = aRole;
					parms.il = il;
					ae.sendManageEventTask(vcl, parms, proceed);
				    } catch (TaskException te) {
					String errString = te.toString();
					if (srSettings.VerboseTrap) {
					    String className = vcl.getClass().getName();
					    StringBuffer errBuf = new StringBuffer();
					    errBuf.append(className);
					    errBuf.append(" ");
					    errBuf.append(errString);
					    errString = errBuf.toString();
					}
					ae.sendString(srSettings.defaultOutput, errString, true);
				    } catch (InvalidItemException iie) {
				    } finally {
					vcl.cleanup();
				    }
				    vcl = (ValueChangeTask)(vcl.nextTask_);
				}
				if (proceed == false) {
				    break;
				}
			    }
			}
		    }
		}
	    }
	}
    }

    //managing description change
    void ManageDescriptionChange(Object obj) {
	// Same flow as ManageValueChange, with the accessible description at item 0, column 0 in place
	// of the value; a null description skips the event.
	ComponentViewInfo info = (ComponentViewInfo)obj;
	if (info != null) {
	    ItemLocation il = ae.getLocation(info);
	    if (il != null) {
		String aDesc = info.getAccessibleDescription(0, 0);
		if (aDesc != null) {
		    AccessibleRole aRole = info.getAccessibleRole(0, 0);
		    if (aRole != null) {
			boolean proceed = true;
			DescriptionChangeTask dcl = null;

			ae.sendManageDescriptionChange(il, aDesc, aRole);

			Enumeration elements = perkStack.elements();
			while (elements.hasMoreElements()) {
			    PerkElement element = (PerkElement)elements.nextElement();
			    dcl = element.getDescriptionChangeListener();
			    if (dcl != null) {
				while ((proceed == true) && (dcl != null)) {
				    proceed = false;
				    try {
					dcl.ToolkitInit(ae, srSettings);
					proceed = dcl.execute(aDesc, aRole, il);
					AEEventMonitor.Parms parms = new AEEventMonitor.Parms();
					parms.nameDesc = aDesc;
					parms.aRole = aRole;
					parms.il = il;
					ae.sendManageEventTask(dcl, parms, proceed);
				    } catch (TaskException te) {
					String errString = te.toString();
					if (srSettings.VerboseTrap) {
					    String className = dcl.getClass().getName();
					    StringBuffer errBuf = new StringBuffer();
					    errBuf.append(className);
					    errBuf.append(" ");
					    errBuf.append(errString);
					    errString = errBuf.toString();
					}
					ae.sendString(srSettings.defaultOutput, errString, true);
				    } catch (InvalidItemException iie) {
				    } finally {
					dcl.cleanup();
				    }
				    dcl = (DescriptionChangeTask)(dcl.nextTask_);
				}
				if (proceed == false) {
				    break;
				}
			    }
			}
		    }
		}
	    }
	}
    }

    //managing state change
    void ManageStateChange(Object obj) {
	// Same flow as ManageValueChange, with the accessible state set at item 0, column 0; it is
	// passed unchanged to each StateChangeTask and to the engine.
	ComponentViewInfo info = (ComponentViewInfo)obj;
	if (info != null) {
	    ItemLocation il = ae.getLocation(info);
	    if (il != null) {
		AccessibleStateSet aSet = info.getAccessibleStateSet(0, 0);
		if (aSet != null) {
		    AccessibleRole aRole = info.getAccessibleRole(0, 0);
		    if (aRole != null) {
			boolean proceed = true;
			StateChangeTask scl = null;

			ae.sendManageStateChange(il, aSet, aRole);

			Enumeration elements = perkStack.elements();
			while (elements.hasMoreElements()) {
			    PerkElement element = (PerkElement)elements.nextElement();
			    scl = element.getStateChangeListener();
			    if (scl != null) {
				while ((proceed == true) && (scl != null)) {
				    proceed = false;
				    try {
					scl.ToolkitInit(ae, srSettings);
					proceed = scl.execute(aSet, aRole, il);
					AEEventMonitor.Parms parms = new AEEventMonitor.Parms();
					parms.aSet = aSet;
					parms.aRole = aRole;
					parms.il = il;
					ae.sendManageEventTask(scl, parms, proceed);
				    } catch (TaskException te) {
					String errString = te.toString();
					if (srSettings.VerboseTrap) {
					    String className = scl.getClass().getName();
					    StringBuffer errBuf = new StringBuffer();
					    errBuf.append(className);
					    errBuf.append(" ");
					    errBuf.append(errString);
					    errString = errBuf.toString();
					}
					ae.sendString(srSettings.defaultOutput, errString, true);
				    } catch (InvalidItemException iie) {
				    } finally {
					scl.cleanup();
				    }
				    scl = (StateChangeTask)(scl.nextTask_);
				}
				if (proceed == false) {
				    break;
				}
			    }
			}
		    }
		}
	    }
	}
    }

    //managing name change
    void ManageNameChange(Object obj) {
	// Same flow as ManageValueChange, using the accessible name at item 0, column 0; the name goes
	// into the nameDesc field of the event parameters.
	ComponentViewInfo info = (ComponentViewInfo)obj;
	if (info != null) {
	    ItemLocation il = ae.getLocation(info);
	    if (il != null) {
		String aName = info.getAccessibleName(0, 0);
		if (aName != null) {
		    AccessibleRole aRole = info.getAccessibleRole(0, 0);
		    if (aRole != null) {
			boolean proceed = true;
			NameChangeTask ncl = null;

			ae.sendManageNameChange(il, aName, aRole);

			Enumeration elements = perkStack.elements();
			while (elements.hasMoreElements()) {
			    PerkElement element = (PerkElement)elements.nextElement();
			    ncl = element.getNameChangeListener();
			    if (ncl != null) {
				while ((proceed == true) && (ncl != null)) {
				    proceed = false;
				    try {
					ncl.ToolkitInit(ae, srSettings);
					proceed = ncl.execute(aName, aRole, il);
					AEEventMonitor.Parms parms = new AEEventMonitor.Parms();
					parms.nameDesc = aName;
					parms.aRole = aRole;
					parms.il = il;
					ae.sendManageEventTask(ncl, parms, proceed);
				    } catch (TaskException te) {
					String errString = te.toString();
					if (srSettings.VerboseTrap) {
					    String className = ncl.getClass().getName();
					    StringBuffer errBuf = new StringBuffer();
					    errBuf.append(className);
					    errBuf.append(" ");
					    errBuf.append(errString);
					    errString = errBuf.toString();
					}
					ae.sendString(srSettings.defaultOutput, errString, true);
				    } catch (InvalidItemException iie) {
				    } finally {
					ncl.cleanup();
				    }
				    ncl = (NameChangeTask)(ncl.nextTask_);
				}
				if (proceed == false) {
				    break;
				}
			    }
			}
		    }
		}
	    }
	}
    }

    //managing caret(cursor) change
    void ManageCaretChange(AECaret caret) {
	// A null caret, or one whose location item is 0, is replaced by the engine's current caret, so
	// callers may pass null to mean the current caret.
	if (caret == null) {
	    caret = ae.getCaret();
	} else {
	    if (caret.getLocation().item == 0) {
		caret = ae.getCaret();
	    }
	}

	if (caret != null) {
	    boolean proceed = true;
	    CaretTask cl = null;
	    Component comp = caret.getComponent();
	    
	    // focusLoc_ is replaced by the caret's location object rather than updated in place.
	    focusLoc_ = caret.getLocation();
	    ae.sendManageCaretChange(caret);
	    
	    Enumeration elements = perkStack.elements();
	    while (elements.hasMoreElements()) {
		PerkElement element = (PerkElement)elements.nextElement();
		cl = element.getCaretListener();
		// The view update is requested once per Perk that has a caret listener, before that Perk's
		// chain runs.
		if (cl != null) {
		    ae.notifyViewUpdate();
		}
		while ((proceed == true) && (cl != null)) {
		    // A task that throws leaves proceed false, so it ends caret dispatch for all later
		    // tasks and Perks.
		    proceed = false;
		    try {
			cl.ToolkitInit(ae, srSettings);
			proceed = cl.execute(caret.getLocation());
			AEEventMonitor.Parms parms = new AEEventMonitor.Parms();
			parms.caret = caret;
			ae.sendManageEventTask(cl, parms, proceed);
		    } catch (TaskException te) {
			String errString = te.toString();
			if (srSettings.VerboseTrap) {
			    String className = cl.getClass().getName();
			    StringBuffer errBuf = new StringBuffer();
			    errBuf.append(className);
			    errBuf.append(" ");
			    errBuf.append(errString);
			    errString = errBuf.toString();
			}
			ae.sendString(srSettings.defaultOutput, errString, true);
		    } catch (InvalidItemException iie) {
		    } finally {
                        cl.cleanup();
		    }
		    cl = (CaretTask)(cl.nextTask_);
		}
		if (proceed == false) {
		    break;
		}
	    }
	}
    }

    /**
     * Runs a non-event task, such as a key command or a key control task, reporting a
     * TaskException on the default output, dropping an InvalidItemException, and always calling
     * cleanup.
     */
    private void Execute(Task task) {
	if ((!(task instanceof KeyStopTask)) &&
	    (!(task instanceof AutoTask)) &&
	    (!(task instanceof KeyTimeoutTask)) &&
	    (!(task instanceof KeyInvalidTask))) {
		// The key control tasks and AutoTasks are kept out of the last-cyclic-task record, so only
		// tasks picked by the user, such as key commands, update it.
		CyclicTask.updateLastCyclicTask(task);
	}
	try {
	    task.ToolkitInit(ae, srSettings);
	    task.execute();
	} catch (TaskException te) {
	    String errString = te.toString();
	    if (srSettings.VerboseTrap) {
		String className = task.getClass().getName();
		StringBuffer errBuf = new StringBuffer();
		errBuf.append(className);
		errBuf.append(" ");
		errBuf.append(errString);
		errString = errBuf.toString();
	    }
	    ae.sendString(srSettings.defaultOutput, errString, true);
	} catch (InvalidItemException iie) {
	} finally {
	    task.cleanup();
	}
    }

    /**
     * Runs an event task and returns its verdict; the result starts as true, so a task that throws
     * is treated as letting the event continue.
     */
    private boolean Execute(EventTask task) {
	boolean result = true;
	try {
	    task.ToolkitInit(ae, srSettings);
	    result = task.execute();
	} catch (TaskException te) {
	    String errString = te.toString();
	    if (srSettings.VerboseTrap) {
		String className = task.getClass().getName();
		StringBuffer errBuf = new StringBuffer();
		errBuf.append(className);
		errBuf.append(" ");
		errBuf.append(errString);
		errString = errBuf.toString();
	    }
	    ae.sendString(srSettings.defaultOutput, errString, true);
	} catch (InvalidItemException iie) {
	} finally {
            task.cleanup();
	}
	return result;
    }

    /**
     * Passes the key event and state to each Perk's keyboard listener chain, top Perk first, after
     * telling the engine; a false return or a thrown exception stops all remaining listeners.
     */
    void ManageKeyboard(KeyEvent event, long state) {
	boolean proceed = true;
	KeyboardTask kl = null;

	ae.sendManageKeyboard(event, state);

	Enumeration elements = perkStack.elements();
	while (elements.hasMoreElements()) {
	    PerkElement element = (PerkElement)elements.nextElement();
	    kl = element.getKeyboardListener();
	    if (kl != null) {
		while ((proceed == true) && (kl != null)) {
		    // proceed is cleared before each call so that an exception from a listener counts the
		    // same as returning false.
		    proceed = false;
		    try {
			kl.ToolkitInit(ae, srSettings);
			proceed = kl.execute(event, state);
			AEEventMonitor.Parms parms = new AEEventMonitor.Parms();
			parms.ke = event;
			parms.state = state;
		        ae.sendManageEventTask(kl, parms, proceed);
		    } catch (TaskException te) {
			String errString = te.toString();
			if (srSettings.VerboseTrap) {
			    String className = kl.getClass().getName();
			    StringBuffer errBuf = new StringBuffer();
			    errBuf.append(className);
			    errBuf.append(" ");
			    errBuf.append(errString);
			    errString = errBuf.toString();
			}
			ae.sendString(srSettings.defaultOutput, errString, true);
		    } catch (InvalidItemException iie) {
		    } finally {
                        kl.cleanup();
		    }
		    kl = (KeyboardTask)(kl.nextTask_);
		}
		if (proceed == false) {
		    break;
		}
	    }
	}
    }

    /**
     * Same flow as ManageKeyboard for mouse events: the engine is told first, then each Perk's
     * mouse chain runs until a listener returns false or throws.
     */
    void ManageMouse(MouseEvent event, long state) {
	boolean proceed = true;
	MouseTask ml = null;

	ae.sendManageMouse(event, state);

	Enumeration elements = perkStack.elements();
	while (elements.hasMoreElements()) {
	    PerkElement element = (PerkElement)elements.nextElement();
	    ml = element.getMouseListener();
	    if (ml != null) {
		while ((proceed == true) && (ml != null)) {
		    proceed = false;
		    try {
			ml.ToolkitInit(ae, srSettings);
			proceed = ml.execute(event, state);
			AEEventMonitor.Parms parms = new AEEventMonitor.Parms();
			parms.me = event;
			parms.state = state;
			ae.sendManageEventTask(ml, parms, proceed);
		    } catch (TaskException te) {
			String errString = te.toString();
			if (srSettings.VerboseTrap) {
			    String className = ml.getClass().getName();
			    StringBuffer errBuf = new StringBuffer();
			    errBuf.append(className);
			    errBuf.append(" ");
			    errBuf.append(errString);
			    errString = errBuf.toString();
			}
			ae.sendString(srSettings.defaultOutput, errString, true);
		    } catch (InvalidItemException iie) {
		    } finally {
                        ml.cleanup();
		    }
		    ml = (MouseTask)(ml.nextTask_);
		}
		if (proceed == false) {
		    break;
		}
	    }
	}
    }

    /**
     * Acts only when the engine can map the event's component to a location; that location becomes
     * the focus location and is passed with the state to the engine and the focus listener chains.
     */
    void ManageFocus(FocusEvent event, long state) {
	boolean proceed = true;
	FocusTask fl = null;
	ItemLocation il = null;

	Component comp = event.getComponent();
	// No location means the component is not known to the engine, and the focus change is dropped
	// without updating focusLoc_.
	il = ae.getComponentLocation(comp);
	if (il != null) {
	    focusLoc_ = il;
	    ae.sendManageFocus(il, state);
	
	    Enumeration elements = perkStack.elements();
	    while (elements.hasMoreElements()) {
		PerkElement element = (PerkElement)elements.nextElement();
		fl = element.getFocusListener();
		if (fl != null) {
		    while ((proceed == true) && (fl != null)) {
			proceed = false;
			try {
			    fl.ToolkitInit(ae, srSettings);
			    proceed = fl.execute(il, state);
			    AEEventMonitor.Parms parms = new AEEventMonitor.Parms();
			    parms.il = il;
			    parms.state = state;
			    ae.sendManageEventTask(fl, parms, proceed);
			} catch (TaskException te) {
			    String errString = te.toString();
			    if (srSettings.VerboseTrap) {
				String className = fl.getClass().getName();
				StringBuffer errBuf = new StringBuffer();
				errBuf.append(className);
				errBuf.append(" ");
				errBuf.append(errString);
				errString = errBuf.toString();
			    }
			    ae.sendString(srSettings.defaultOutput, errString, true);
			} catch (InvalidItemException iie) {
			} finally {
			    fl.cleanup();
			}
			fl = (FocusTask)(fl.nextTask_);
		    }
		    if (proceed == false) {
			break;
		    }
		}
	    }
	}
    }
    
    //Returns the location recorded from the last focus, caret
    //or selection change.
    ItemLocation getFocusLocation() {
	// Returns what ItemLocation.getLocation gives for the stored location, taken from the most
	// recent of the focus, caret or selection updates above.
	return focusLoc_.getLocation();
    }

    /*Access Engine Interfaces*/
    void registerInputDevice(AEInput aei, Perk perk) {
	// Gives the Perk a key tree for this input if it has none; an existing tree, and the commands
	// in it, are kept. An unknown Perk makes this a no-op.
	Enumeration elements = perkStack.elements();
	while (elements.hasMoreElements()) {
	    PerkElement element = (PerkElement)elements.nextElement();
	    if (element.getPerk() == perk) {
		SearchKeyTree tree = element.getKeySequencer(aei);
		// Only a missing tree is created, because addKeySequencer would replace an existing tree
		// with an empty one.
		if (tree == null) {
		    element.addKeySequencer(aei);
		}
		break;
	    }
	}
    }
    
    /**
     * Stores a named task in the given Perk's table; false if the Perk is not on the stack or it
     * already holds a task under that name. Different Perks may reuse the same name.
     */
    boolean registerTask(Task task, String taskName, Perk perk) {
	boolean result = false;

	Enumeration elements = perkStack.elements();
	while (elements.hasMoreElements()) {
	    PerkElement element = (PerkElement)elements.nextElement();
	    if (element.getPerk() == perk) {
		result = element.addTask(task, taskName);
		break;
	    }
	}
	return result;
    }

    /**
     * EventTask overload of registerTask, using the same per-Perk name table, so a Task and an
     * EventTask in one Perk cannot share a name.
     */
    boolean registerTask(EventTask task, String taskName, Perk perk) {
	boolean result = false;

	Enumeration elements = perkStack.elements();
	while (elements.hasMoreElements()) {
	    PerkElement element = (PerkElement)elements.nextElement();
	    if (element.getPerk() == perk) {
		result = element.addTask(task, taskName);
		break;
	    }
	}
	return result;
    }


    /**
     * Adds or removes a key command for the given Perk, chosen by the register flag, using the
     * command's key sequence and device context; filter also installs or removes a filter on a
     * SystemInput.
     */
    boolean registerCommand(AECommand command, 
                            Task task, 
                            Perk perk, 
                            boolean filter,
                            boolean register) {
	boolean result = false;
        
        // An invalid command returns false without searching the stack.
        if (command.isValid()) {
        
	    Enumeration elements = perkStack.elements();
	    while (elements.hasMoreElements()) {
		PerkElement element = (PerkElement)elements.nextElement();
		if (element.getPerk() == perk) {
                    // The same filter flag must be passed on removal as on registration for the
                    // filter to be taken back.
                    if (register) {
			result = element.addCommand( 
  				             command.getSequence(),
					     task,
					     command.getDeviceContext(),
   					     filter); 
		    } else {
			result = element.removeCommand( 
  				             command.getSequence(),
					     task,
					     command.getDeviceContext(),
   					     filter); 
		    }
		    break;
		}
	    }
        }
	return result;
    }

    /**
     * Marks or unmarks a key code as a modifier on a SystemInput for the given Perk; the element
     * records it so Pop can undo it. An unknown Perk returns false.
     */
    boolean registerModifier(Perk perk, SystemInput aei, int code, boolean register) {

	boolean result = false;
	Enumeration elements = perkStack.elements();
	while (elements.hasMoreElements()) {
	    PerkElement element = (PerkElement)elements.nextElement();
	    if (element.getPerk() == perk) {
		if (register) {
		    result = element.addModifier(aei, code);
		} else {
		    result = element.removeModifier(aei, code);
		}
		break;
	    }
	}
	return result;
    }    

    /**
     * A null value removes the name, so globals cannot hold null; as with any Hashtable, a null
     * name throws NullPointerException.
     */
    void registerGlobalVar(String name, Object value) {
	if (value != null) {
	    globalVarList.put(name, value);
	} else {
	    globalVarList.remove(name);
	}
    }

    /**
     * Sets or, with a null var, removes a variable in the given Perk's own table; a Perk not on
     * the stack makes this a no-op.
     */
    void registerPerkVar(String name, Perk.Var var, Perk perk) {
	Enumeration elements = perkStack.elements();
	while (elements.hasMoreElements()) {
	    PerkElement element = (PerkElement)elements.nextElement();
	    if (element.getPerk() == perk) {
		element.setVar(name, var);
		break;
	    }
	}   
    }

    //Returns var for the given name.  Search the Perk stack first. 
    //If not found, search globalVarList for the same name.
    Perk.Var getPerkVar(String name) {
	// The first Perk from the top that defines the name wins, so Perk variables shadow lower Perks
	// and the globals.
	Perk.Var var = null;
	Enumeration elements = perkStack.elements();
	while (elements.hasMoreElements()) {
	    PerkElement element = (PerkElement)elements.nextElement();
	    var = element.getVar(name);
	    if (var != null) {
		break;
	    }
	}

	//If not found, then global vars are accessed
	if (var == null) {
	    // The shared table may hold objects that are not Perk.Var; the cast then throws
	    // ClassCastException.
	    var = (Perk.Var)globalVarList.get(name);
	}
	return var;
    }

    /**
     * This and the other register-listener methods below share one pattern: find the Perk by
     * identity and prepend the task to that Perk's chain; false only when the Perk is not on the
     * stack, since each add method always returns true.
     */
    boolean registerKeyboardListener(KeyboardTask task, Perk perk) {
	boolean result = false;
	Enumeration elements = perkStack.elements();
	while (elements.hasMoreElements()) {
	    PerkElement element = (PerkElement)elements.nextElement();
	    if (element.getPerk() == perk) {
		result = element.addKeyboardListener(task);  
		break;
	    }
	}
	return result;
    }

    boolean registerMouseListener(MouseTask task, Perk perk) {
	boolean result = false;
	Enumeration elements = perkStack.elements();
	while (elements.hasMoreElements()) {
	    PerkElement element = (PerkElement)elements.nextElement();
	    if (element.getPerk() == perk) {
		result = element.addMouseListener(task);
		break;
	    }
	}
	return result;
    }

    boolean registerFocusChange(FocusTask task, Perk perk) {
	boolean result = false;
	Enumeration elements = perkStack.elements();
	while (elements.hasMoreElements()) {
	    PerkElement element = (PerkElement)elements.nextElement();
	    if (element.getPerk() == perk) {
		result = element.addFocusListener(task);  
		break;
	    }
	}
	return result;
    }

    boolean registerViewChange(EventTask task, Perk perk) {
	boolean result = false;
	Enumeration elements = perkStack.elements();
	while (elements.hasMoreElements()) {
	    PerkElement element = (PerkElement)elements.nextElement();
	    if (element.getPerk() == perk) {
		result = element.addViewListener(task);
		break;
	    }
	}
	return result;
    }
    
    boolean registerCaretChange(CaretTask task, Perk perk) {
	boolean result = false;
	Enumeration elements = perkStack.elements();
	while (elements.hasMoreElements()) {
	    PerkElement element = (PerkElement)elements.nextElement();
	    if (element.getPerk() == perk) {
		result = element.addCaretListener(task);
		break;
	    }
	}
	return result;
    }
    
    boolean registerSelectionChange(EventTask task, Perk perk) {
	boolean result = false;
	Enumeration elements = perkStack.elements();
	while (elements.hasMoreElements()) {
	    PerkElement element = (PerkElement)elements.nextElement();
	    if (element.getPerk() == perk) {
		result = element.addSelectionListener(task);
		break;
	    }
	}
	return result;
    }
    
    
    boolean registerValueChange(ValueChangeTask task, Perk perk) {
	boolean result = false;
	Enumeration elements = perkStack.elements();
	while (elements.hasMoreElements()) {
	    PerkElement element = (PerkElement)elements.nextElement();
	    if (element.getPerk() == perk) {
		result = element.addValueChangeListener(task);
		break;
	    }
	}
	return result;
    }

    boolean registerDescriptionChange(DescriptionChangeTask task, Perk perk) {
	boolean result = false;
	Enumeration elements = perkStack.elements();
	while (elements.hasMoreElements()) {
	    PerkElement element = (PerkElement)elements.nextElement();
	    if (element.getPerk() == perk) {
		result = element.addDescriptionChangeListener(task);
		break;
	    }
	}
	return result;
    }

    boolean registerStateChange(StateChangeTask task, Perk perk) {
	boolean result = false;
	Enumeration elements = perkStack.elements();
	while (elements.hasMoreElements()) {
	    PerkElement element = (PerkElement)elements.nextElement();
	    if (element.getPerk() == perk) {
		result = element.addStateChangeListener(task);
		break;
	    }
	}
	return result;
    }

    boolean registerNameChange(NameChangeTask task, Perk perk) {
	boolean result = false;
	Enumeration elements = perkStack.elements();
	while (elements.hasMoreElements()) {
	    PerkElement element = (PerkElement)elements.nextElement();
	    if (element.getPerk() == perk) {
		result = element.addNameChangeListener(task);
		break;
	    }
	}
	return result;
    }


    boolean registerWordListener(WordListenerTask task, Perk perk) {
	boolean result = false;
	Enumeration elements = perkStack.elements();
	while (elements.hasMoreElements()) {
	    PerkElement element = (PerkElement)elements.nextElement();
	    if (element.getPerk() == perk) {
		result = element.addWordListener(task);
		break;
	    }
	}
	return result;
    }

    boolean registerSpeechPositionTask(SpeechPositionTask task, Perk perk) {
	boolean result = false;
	Enumeration elements = perkStack.elements();
	while (elements.hasMoreElements()) {
	    PerkElement element = (PerkElement)elements.nextElement();
	    if (element.getPerk() == perk) {
		result = element.addSpeechPosListener(task);
		break;
	    }
	}
	return result;
    }

    /**
     * At most one KeyListenerTask per input across the whole stack: if any Perk already has one
     * for this input, the call returns false without searching.
     */
    boolean registerKeyListenerTask(KeyListenerTask task, AEInput aei, Perk perk) {
	boolean result = false;
        // getKeyListenerTask scans every Perk, so this check covers all Perks, not only the given
        // one.
        if (getKeyListenerTask(aei) == null) {
	    Enumeration elements = perkStack.elements();
	    while (elements.hasMoreElements()) {
		PerkElement element = (PerkElement)elements.nextElement();
		if (element.getPerk() == perk) {
		    result = element.addKeyListenerTask(aei, task);
		    break;
		}
	    }
        }
	return result;
    }


    /**
     * Searches Perks top down and returns the first entry under this name that is a Task; a name
     * holding another kind of object in an upper Perk is skipped, not treated as a match.
     */
    Task getRegisteredTask(String taskName) {
	boolean found = false;
	Task task = null;
	Enumeration elements = perkStack.elements();
	while (!found && elements.hasMoreElements()) {
	    PerkElement element = (PerkElement)elements.nextElement();
	    Object retObj = element.getTask(taskName);
	    // instanceof also rejects the null returned for a missing name, so Perks without the name
	    // are passed over.
	    if (retObj instanceof Task) {
		task = (Task)retObj;
		found = true;
	    }
	}
	return task;
    }

    /**
     * Same search as getRegisteredTask, accepting only EventTask entries; null if no Perk has one
     * under the name.
     */
    EventTask getRegisteredEventTask(String taskName) {
	boolean found = false;
	EventTask task = null;
	Enumeration elements = perkStack.elements();
	while (!found && elements.hasMoreElements()) {
	    PerkElement element = (PerkElement)elements.nextElement();
	    Object retObj = element.getTask(taskName);
	    if (retObj instanceof EventTask) {
		task = (EventTask)retObj;
		found = true;
	    }
	}
	return task;
    }

    /**
     * Scans the whole stack and keeps the last non-null listener found, so a lower Perk's listener
     * would win; registerKeyListenerTask allows only one per input.
     */
    KeyListenerTask getKeyListenerTask(AEInput aei) {
	KeyListenerTask klt = null;
	Enumeration elements = perkStack.elements();
	while (elements.hasMoreElements()) {
	    PerkElement element = (PerkElement)elements.nextElement();
	    SearchKeyTree tree = element.getKeySequencer(aei);
	    if (tree != null) {
		KeyListenerTask retKlt = tree.getListenerTask();
		// No break here, unlike most searches in this class.
		if (retKlt != null) {
		    klt = retKlt;
		}
	    }
	}
	return klt;
    }

    /**
     * Picks among the Perks' invalid-key tasks for this input: one with a default task overwrites
     * any earlier pick, so the lowest Perk with a default wins; with no defaults anywhere, the
     * topmost non-null one is kept. Example: stack A, B, C with defaults only in B and C gives C.
     */
    KeyInvalidTask getKeyInvalidTask(AEInput aei) {
	KeyInvalidTask kit = null;
	Enumeration elements = perkStack.elements();
	while (elements.hasMoreElements()) {
	    PerkElement element = (PerkElement)elements.nextElement();
	    SearchKeyTree tree = element.getKeySequencer(aei);
	    if (tree != null) {
		KeyInvalidTask retKit = tree.getInvalidTask();
		if (retKit != null) {
            		// The else branch only fills an empty pick, so a task without a default never
            		// replaces one already chosen.
            		if (retKit.defaultTask_ != null) {
			    kit = retKit;
			} else {
		            if (kit == null) {
			        kit = retKit;
			    }
			}
		}
	    }
	}
	return kit;
    }

    /**
     * Sets the invalid-key task of this Perk's tree for the input, creating the tree if needed;
     * false if the Perk is absent or its tree already holds an invalid task with a default.
     */
    boolean registerKeyInvalidTask(KeyInvalidTask kit, AEInput aei, Perk perk) {
	boolean result = false;
	Enumeration elements = perkStack.elements();
	while (elements.hasMoreElements()) {
	    PerkElement element = (PerkElement)elements.nextElement();
	    if (element.getPerk() == perk) {
		result = element.addKeyInvalidTask(aei, kit);
		break;
	    }
	}
	return result;
    }

    /**
     * Same selection rule as getKeyInvalidTask, applied to the stop tasks of each Perk's tree for
     * this input.
     */
    KeyStopTask getKeyStopTask(AEInput aei) {
	KeyStopTask kst = null;
	Enumeration elements = perkStack.elements();
	while (elements.hasMoreElements()) {
	    PerkElement element = (PerkElement)elements.nextElement();
	    SearchKeyTree tree = element.getKeySequencer(aei);
	    if (tree != null) {
		KeyStopTask retKst = tree.getStopTask();
		if (retKst != null) {
            		if (retKst.defaultTask_ != null) {
			    kst = retKst;
			} else {
		            if (kst == null) {
			        kst = retKst;
			    }
			}
		}
	    }
	}
	return kst;
    }

    boolean registerKeyStopTask(KeyStopTask kst, AEInput aei, Perk perk) {
	boolean result = false;
	Enumeration elements = perkStack.elements();
	while (elements.hasMoreElements()) {
	    PerkElement element = (PerkElement)elements.nextElement();
	    if (element.getPerk() == perk) {
		result = element.addKeyStopTask(aei, kst);
		break;
	    }
	}
	return result;
    }

    /**
     * Same selection rule as getKeyInvalidTask, applied to timeout tasks; manageKey uses the
     * result to decide whether to start a KeyTimer.
     */
    KeyTimeoutTask getKeyTimeoutTask(AEInput aei) {
	KeyTimeoutTask ktt = null;
	Enumeration elements = perkStack.elements();
	while (elements.hasMoreElements()) {
	    PerkElement element = (PerkElement)elements.nextElement();
	    SearchKeyTree tree = element.getKeySequencer(aei);
	    if (tree != null) {
		KeyTimeoutTask retKtt = tree.getTimeoutTask();
		if (retKtt != null) {
            		if (retKtt.defaultTask_ != null) {
			    ktt = retKtt;
			} else {
		            if (ktt == null) {
			        ktt = retKtt;
			    }
			}
		}
	    }
	}
	return ktt;
    }

    boolean registerKeyTimeoutTask(KeyTimeoutTask ktt, AEInput aei, Perk perk) {
	boolean result = false;
	Enumeration elements = perkStack.elements();
	while (elements.hasMoreElements()) {
	    PerkElement element = (PerkElement)elements.nextElement();
	    if (element.getPerk() == perk) {
		result = element.addKeyTimeoutTask(aei, ktt);
		break;
	    }
	}
	return result;
    }

    /**
     * Re-applies every filter recorded in each Perk's filteredSeq to its SystemInput, without
     * touching the key trees; only entries whose input is a SystemInput are re-added.
     */
    void resetFilteredSequences() { 
	PerkElement pe = null;
	Enumeration penum = perkStack.elements();
	while (penum.hasMoreElements()) {
	    pe = (PerkElement)penum.nextElement();
	    Enumeration seqenum = pe.filteredSeq.keys();
	    while (seqenum.hasMoreElements()) {
		AEKeyList keyList = 
		    (AEKeyList)seqenum.nextElement();
		AEInput aei = 
		    (AEInput)pe.filteredSeq.get(keyList);
		if (aei instanceof SystemInput) {
		    ((SystemInput)aei).addFilter(keyList);
		}
	    }
	}
    }

    /**
     * Per-Perk record of everything registered for one Perk: key trees per input, filters and
     * modifiers to undo on Pop, named tasks, variables, watched AutoTasks, and the head of each
     * listener chain.
     */
    private class PerkElement {
	private Perk p;
	/**
	 * One SearchKeyTree per input device for this Perk, created on first use by addKeySequencer.
	 */
	private Hashtable searchTrees = new Hashtable(); //<AEInput, SearchKeyTree>
	/**
	 * Key sequences this Perk filtered on a SystemInput, kept so Pop and resetFilteredSequences
	 * can remove or re-add the filters.
	 */
	private Hashtable filteredSeq = new Hashtable(); //<AEKeyList, SystemInput>
	/**
	 * Keyed by code only, so registering the same code on two inputs keeps only the later input
	 * here.
	 */
	private Hashtable modifierKeys = new Hashtable(); //<Integer, SystemInput>
	private AutoWatchList autoWatchList = null;
	private Hashtable taskTable = new Hashtable();	//<String, Task Object>
	private Hashtable varTable = new Hashtable();	//<String, Perk.Var>
        /**
         * Each listener field is the head of a singly linked chain through nextTask_; the add
         * methods prepend, so the newest listener runs first.
         */
        private EventTask selectionListener_ = null;
	private CaretTask caretListener_ = null;
	private FocusTask focusListener_ = null;
	private EventTask viewListener_ = null;
	private MouseTask mouseListener_ = null;
	private KeyboardTask keyboardListener_ = null;
	private ValueChangeTask valueChangeListener_ = null;
	private DescriptionChangeTask descriptionChangeListener_ = null;
	private NameChangeTask nameChangeListener_ = null;
	private StateChangeTask stateChangeListener_ = null;
	private WordListenerTask wordListener_ = null;
	private SpeechPositionTask speechPosListener_ = null;

	/**
	 * Builds an AutoWatchList tied to the enclosing Tier's engine, so every element needs a live
	 * enclosing Tier.
	 */
	PerkElement(Perk p) {
	    this.p = p;
	    autoWatchList = new AutoWatchList(ae);
	}

	Perk getPerk() {
	    return p;
	}

	/**
	 * Returns null when this Perk has no tree for the input; callers use that to skip the Perk.
	 */
	SearchKeyTree getKeySequencer(AEInput aei) {
	    SearchKeyTree tree = null;
            if (searchTrees.containsKey(aei)) {
                tree = (SearchKeyTree)searchTrees.get(aei);
	    }
	    return tree;
	}

	/**
	 * Builds a new tree with fresh invalid, stop and timeout tasks, so a tree's control tasks are
	 * never null after creation; callers rely on this when they read defaultTask_ from them.
	 */
	SearchKeyTree addKeySequencer(AEInput aei) {
            KeyInvalidTask kit = new KeyInvalidTask();
            KeyStopTask kst = new KeyStopTask(); 
            KeyTimeoutTask ktt = new KeyTimeoutTask();
            SearchKeyTree tree = new SearchKeyTree(kit, kst, ktt);
            // put replaces any tree already stored for the input, dropping its commands, so
            // callers only call this after getKeySequencer returned null.
            searchTrees.put(aei, tree);
	    return tree;
	}

	/**
	 * Abandons any partly entered sequence in this Perk's tree for the input; no tree means
	 * nothing to cancel.
	 */
	void cancelKeys(AEInput aei) {
	    SearchKeyTree tree = getKeySequencer(aei);
	    if (tree != null) {
		tree.cancelSequence();
	    }
	}

	KeyboardTask getKeyboardListener() {
	    return this.keyboardListener_;
	}

	ValueChangeTask getValueChangeListener() {
	    return this.valueChangeListener_;
	}

	DescriptionChangeTask getDescriptionChangeListener() {
	    return this.descriptionChangeListener_;
	}

	StateChangeTask getStateChangeListener() {
	    return this.stateChangeListener_;
	}

	NameChangeTask getNameChangeListener() {
	    return this.nameChangeListener_;
	}

	WordListenerTask getWordListener() {
	    return this.wordListener_;
	}

	SpeechPositionTask getSpeechPosListener() {
	    return this.speechPosListener_;
	}
	
	/**
	 * Returns this Perk's own invalid-key task for the input, or null when it has no tree; the
	 * Tier method of the same name chooses across all Perks.
	 */
	KeyInvalidTask getKeyInvalidTask(AEInput aei) {
	    KeyInvalidTask kit = null;
	    SearchKeyTree tree = getKeySequencer(aei);
	    if (tree != null) {
	        kit = tree.getInvalidTask();
	    }
	    return kit;
	}

	KeyStopTask getKeyStopTask(AEInput aei) {
	    KeyStopTask kst = null;
	    SearchKeyTree tree = getKeySequencer(aei);
	    if (tree != null) {
	        kst = tree.getStopTask();
	    }
	    return kst;
	}

	KeyTimeoutTask getKeyTimeoutTask(AEInput aei) {
	    KeyTimeoutTask ktt = null;
	    SearchKeyTree tree = getKeySequencer(aei);
	    if (tree != null) {
	        ktt = tree.getTimeoutTask();
	    }
	    return ktt;
	}

	MouseTask getMouseListener() {
	    return this.mouseListener_;
	}

	EventTask getViewListener() {
	    return this.viewListener_;
	}

	FocusTask getFocusListener() {
	    return this.focusListener_;
	}
	
	CaretTask getCaretListener() {
	    return this.caretListener_;
	}

	EventTask getSelectionListener() {
	    return this.selectionListener_;
	}

	/**
	 * Returns whatever is stored under the name, Task or EventTask, or null; callers check the
	 * type.
	 */
	Object getTask(String taskName) {
	    return taskTable.get(taskName);
	}

	/**
	 * Never overwrites: an existing name makes this return false and keeps the older task.
	 */
	boolean addTask(Task task, String taskName) {
	    boolean result = false;
	    if (!taskTable.containsKey(taskName)) {
		taskTable.put(taskName, task);
		result = true;
	    }
	    return result;
	}

	boolean addTask(EventTask task, String taskName) {
	    boolean result = false;
	    if (!taskTable.containsKey(taskName)) {
		taskTable.put(taskName, task);
		result = true;
	    }
	    return result;
	}

	/**
	 * Always returns true: the code is added to the input as a modifier before being recorded, and
	 * a repeated code overwrites its earlier entry.
	 */
	boolean addModifier(SystemInput aei, int code) {
	    boolean result = true;
            aei.addKeyAsModifier(code);
	    modifierKeys.put(new Integer(code), aei);
	    return result;
	}

	/**
	 * Removes the modifier only if this Perk recorded the code; the input's modifier is taken back
	 * using the input passed in, not the recorded one.
	 */
	boolean removeModifier(SystemInput aei, int code) {
        
	    if (modifierKeys.remove(new Integer(code)) != null) {
	        aei.removeKeyAsModifier(code);
  	        return true;
            } else {
                return false;
            }
	}

	/**
	 * Inserts a key sequence into this Perk's tree for the input, first installing a filter when
	 * asked; fails without changes when filtering is asked for a non-SystemInput or addFilter
	 * refuses.
	 */
	boolean addCommand( AEKeyList keyList, 
	                    Task task, 
			    AEInput aei, 
			    boolean filter) {
	    boolean result = false;
	    SearchKeyTree tree = null;

	    // The filter goes in before the tree insert, so a failed insert has to undo it below.
	    if (filter) {
		if (aei instanceof SystemInput) {
		    if (((SystemInput)aei).addFilter(keyList)) { 
			filteredSeq.put(keyList, aei);
		    } else {
			return result;
		    }
		} else {
		    return result;
		}
	    }
	    // A missing tree is created here, so commands can be registered without an earlier
	    // registerInputDevice.
	    tree = getKeySequencer(aei);
            if (tree == null) {
		tree = addKeySequencer(aei);
            }
	    result = tree.insert(keyList, task);
	    // Rolls back the filter when the insert fails, so filter and tree stay in step.
	    if ((result == false) && (filter)) {
		((SystemInput)aei).removeFilter(keyList);
		filteredSeq.remove(keyList);
	    }
	    return result;
        }

	/**
	 * Removes the filter only if this Perk recorded it, then deletes the sequence from the tree;
	 * with no tree for the input there is nothing to delete and true is returned.
	 */
	boolean removeCommand ( AEKeyList keyList, 
	                        Task task, 
			        AEInput aei, 
			        boolean filter) {
	    SearchKeyTree tree = null;
	    if (filter) {
		if (filteredSeq.remove(keyList) != null) {
		    if (aei instanceof SystemInput) {
			((SystemInput)aei).removeFilter(keyList);
		    }
		}
	    }
	    // The filter is removed even if the tree delete below then fails.
	    tree = getKeySequencer(aei);
            if (tree == null) {
		return true;
	    }
            return tree.delete(keyList, task);
        }

	Perk.Var getVar(String name) {
	    return (Perk.Var)(varTable.get(name));
	}

	/**
	 * A null var removes the name, so getVar then returns null and getPerkVar falls back to lower
	 * Perks or the globals.
	 */
	void setVar(String name, Perk.Var var) {
	    if (var != null) {
		varTable.put(name, var);
	    } else {
		varTable.remove(name);
	    }
	}


	/**
	 * Prepends the task: its nextTask_ points at the old head, so the task registered last runs
	 * first. Adding the same task twice would link it to itself.
	 */
	boolean addSelectionListener(EventTask task) {
	    boolean result = true;
	    task.nextTask_ = this.selectionListener_;
	    this.selectionListener_ = task;
	    return result;
        }

	boolean addViewListener(EventTask task) {
	    boolean result = true;
	    task.nextTask_ = this.viewListener_;
	    this.viewListener_ = task;
	    return result;
        }

	/**
	 * Evaluates the task once to record its starting value, and only on success adds it to the
	 * watch list and returns true; a TaskException is reported, an InvalidItemException dropped,
	 * and cleanup always runs.
	 */
	boolean addAutoTask(AutoTask task) {
	    boolean result = false;
	    task.ToolkitInit(ae, srSettings);
	    try {
		// The stable object is set before the task joins the watch list, so later evaluations
		// compare against a known starting value.
		task.setStableObject(task.evaluate());
		result = true;
		autoWatchList.add(task);    
	    } catch (TaskException te) {
		ae.sendString(srSettings.defaultOutput, te.toString(), true);
	    } catch (InvalidItemException iie) {
	    } finally {
		task.cleanup();
	    }
	    return result;
	}

	/**
	 * Delegates to the watch list with the shared settings; the list decides which tasks fire.
	 */
	void evaluateAutoTasks() {
	    autoWatchList.evaluate(srSettings);
	}

	boolean addCaretListener(CaretTask task) {
	    boolean result = true;
	    task.nextTask_ = this.caretListener_;
	    this.caretListener_ = task;
	    return result;
	}

	boolean addFocusListener(FocusTask task) {
	    boolean result = true;
	    task.nextTask_ = this.focusListener_;
	    this.focusListener_ = task;
	    return result;
	}

	boolean addKeyboardListener(KeyboardTask task) {
	    boolean result = true;
	    task.nextTask_ = this.keyboardListener_;
	    this.keyboardListener_ = task;
	    return result;
	}

	boolean addMouseListener(MouseTask task) {
	    boolean result = true;
	    task.nextTask_ = this.mouseListener_;
	    this.mouseListener_ = task;
	    return result;
	}

	boolean addValueChangeListener(ValueChangeTask task) {
	    boolean result = true;
	    task.nextTask_ = this.valueChangeListener_;
	    this.valueChangeListener_ = task;
	    return result;
	}

	boolean addDescriptionChangeListener(DescriptionChangeTask task) {
	    boolean result = true;
	    task.nextTask_ = this.descriptionChangeListener_;
	    this.descriptionChangeListener_ = task;
	    return result;
	}

	boolean addStateChangeListener(StateChangeTask task) {
	    boolean result = true;
	    task.nextTask_ = this.stateChangeListener_;
	    this.stateChangeListener_ = task;
	    return result;
	}

	boolean addNameChangeListener(NameChangeTask task) {
	    boolean result = true;
	    task.nextTask_ = this.nameChangeListener_;
	    this.nameChangeListener_ = task;
	    return result;
	}

	boolean addWordListener(WordListenerTask task) {
	    boolean result = true;
	    task.nextTask_ = this.wordListener_;
	    this.wordListener_ = task;
	    return result;
	}

	boolean addSpeechPosListener(SpeechPositionTask task) {
	    boolean result = true;
	    task.nextTask_ = this.speechPosListener_;
	    this.speechPosListener_ = task;
	    return result;
	}

	/**
	 * Creates the tree if needed and sets the listener only when this tree has none; an existing
	 * listener is never replaced.
	 */
	boolean addKeyListenerTask(AEInput aei, KeyListenerTask task) {
	    boolean result = false;
	    SearchKeyTree tree = getKeySequencer(aei);
	    if (tree == null) {
		tree = addKeySequencer(aei);
	    }
            KeyListenerTask tempTask = tree.getListenerTask();
            if (tempTask == null) {
	        tree.setListenerTask(task);
	        result = true;
            }
	    return result;
	}

	/**
	 * Replacement is allowed only while the tree's current invalid task has no default, so the
	 * first task set with a default stays until the tree is rebuilt.
	 */
	boolean addKeyInvalidTask(AEInput aei, KeyInvalidTask kit) {
	    boolean result = false;
	    SearchKeyTree tree = getKeySequencer(aei);
	    if (tree == null) {
		tree = addKeySequencer(aei);
	    }
            KeyInvalidTask tempTask = tree.getInvalidTask();
            // tempTask is non-null because addKeySequencer always installs a placeholder invalid
            // task.
            if (tempTask.defaultTask_ == null) {
	        tree.setInvalidTask(kit);
	        result = true;
            }
	    return result;
	}

	/**
	 * Same rule as addKeyInvalidTask, for the stop task of this Perk's tree for the input.
	 */
	boolean addKeyStopTask(AEInput aei, KeyStopTask kst) {
	    boolean result = false;
	    SearchKeyTree tree = getKeySequencer(aei);
	    if (tree == null) {
		tree = addKeySequencer(aei);
	    }
            KeyStopTask tempTask = tree.getStopTask();
            if (tempTask.defaultTask_ == null) {
	        tree.setStopTask(kst);
	        result = true;
            }
	    return result;
	}

	/**
	 * Same rule as addKeyInvalidTask, for the timeout task of this Perk's tree for the input.
	 */
	boolean addKeyTimeoutTask(AEInput aei, KeyTimeoutTask ktt) {
	    boolean result = false;
	    SearchKeyTree tree = getKeySequencer(aei);
	    if (tree == null) {
		tree = addKeySequencer(aei);
	    }
            KeyTimeoutTask tempTask = tree.getTimeoutTask();
            if (tempTask.defaultTask_ == null) {
	        tree.setTimeoutTask(ktt);
	        result = true;
            }
	    return result;
	}
    }
    
/**
 * Runs on its own thread for one pending key sequence: waits up to the delay, then, unless
 * stopTimer was called, runs the timeout task, reports it, and clears the pending state.
 */
class KeyTimer implements Runnable {

       private long delay_ = 0;
       private Tier tier_ = null;
       private KeyTimeoutTask ktt_ = null;
       private AEInput aei_ = null;
       /**
        * Cleared by stopTimer; checked once after the wait to decide whether the timeout task
        * still runs.
        */
       private boolean proceedWithCancel = true; 

       public KeyTimer(long delay, KeyTimeoutTask keyTimeout, 
		       AEInput aei, Tier tier) {
	  this.delay_ = delay;
	  this.ktt_ = keyTimeout;
	  this.aei_ = aei;
	  this.tier_ = tier;
	  this.proceedWithCancel = true;
       }

        /**
         * Wakes on the delay, on notify from stopTimer, or on interrupt; only the flag decides
         * whether the timeout task runs.
         */
        public void run() {
	    waitForTimeout();

	    // If stopTimer is called before the wait begins, its notify is missed and the thread waits
	    // the full delay, but the cleared flag still keeps the timeout task from running.
	    if (proceedWithCancel) {
		tier_.Execute(ktt_);
		tier_.ae.sendManageTask(ktt_);
		cleanup();
	    }
        }    

	/**
	 * The monitor is held only while waiting, so stopTimer can take it and notify.
	 */
	private synchronized void waitForTimeout() {
	    try {
		// Object.wait treats 0 as no time limit, so a delay of 0 waits until stopTimer notifies.
		wait(delay_);
	    } catch (InterruptedException ie) {
	    }
	}

	/**
	 * Clears the Tier's thread reference and resets every Perk's sequence for this input, so the
	 * next key starts a new sequence.
	 */
	public void cleanup() {
	    tier_.KeyThread = null;
	        
            Tier.this.resetKeySequencers(aei_);
	}

	/**
	 * Synchronized because notify must be called while holding this timer's monitor, which is the
	 * same one waitForTimeout waits on.
	 */
	public synchronized void stopTimer() {
	    proceedWithCancel = false;
	    notify();
	}
}
}
