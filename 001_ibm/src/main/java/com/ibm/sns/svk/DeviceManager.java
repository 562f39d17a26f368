/*
 * Loads the output devices, input devices and monitor objects named in a Properties set, and
 * routes traffic between them and an EventManager. Devices and monitors are created by class name
 * and kept in five name-keyed tables, each null until its first entry. Output calls reach a device
 * only when that exact object is registered, while output monitors hear of each call either way.
 * Accessibility events are passed to every event monitor. Inputs report keys and indexing devices
 * report markers back through the listener methods, which forward them to the EventManager and
 * echo them to input monitors. Setup runs only once the GUI is initialised, and Cleanup closes
 * everything.
 */
package com.ibm.sns.svk;

import com.ibm.sns.svk.io.AEEventMonitor;
import com.ibm.sns.svk.io.AEInput;
import com.ibm.sns.svk.io.AEKey;
import com.ibm.sns.svk.io.AEKeyList;
import com.ibm.sns.svk.io.AEKeyListener;
import com.ibm.sns.svk.io.AEOutput;
import com.ibm.sns.svk.io.AESpeech;
import com.ibm.sns.svk.io.IndexListener;
import com.ibm.sns.svk.io.Indexing;
import com.ibm.sns.svk.io.InputMonitor;
import com.ibm.sns.svk.io.OutputMonitor;
import com.ibm.sns.svk.io.SystemInput;
import com.sun.java.accessibility.util.GUIInitializedListener;

import java.awt.Component;
import java.awt.Window;
import java.awt.event.FocusEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Properties;
import java.util.StringTokenizer;

import javax.accessibility.AccessibleRole;
import javax.accessibility.AccessibleStateSet;
import javax.accessibility.AccessibleValue;

class DeviceManager implements IndexListener, AEKeyListener, GUIInitializedListener {

	/**
	 * Receives the keys and markers from registered devices, and a focus event during setup, so it
	 * must be set before any device reports.
	 */
	private EventManager em_ = null;
	/**
	 * Default output: the last device in the defaultOutputs list that registered, or one chosen
	 * later by nickname through setDefaultOutput.
	 */
	private AEOutput currentOutput = null;
	private AEInput currentInput = null;

	/**
	 * Each table is keyed by the exact name passed to the matching register method, either a short
	 * name or a full class name. The remove methods set the monitor tables back to null when they
	 * empty, so every loop over a table checks for null first.
	 */
	private Hashtable outDevs_ = null;
	private Hashtable inDevs_ = null;
	private Hashtable outMons_ = null;
	private Hashtable outEvts_ = null;
	private Hashtable inMons_ = null;
	/**
	 * True only while this object is registered as a GUI-initialised listener, so Cleanup knows to
	 * unregister it.
	 */
	private boolean GUIRegistered = false;


	DeviceManager() {
	}

	/**
	 * resources is stored before anything else because continueWithConstructor reads it. If the
	 * GUI is already up, devices are set up at once; otherwise setup waits for guiInitialized.
	 */
	DeviceManager(EventManager em, Properties resources) {

		em_ = em;

		//load defaults:
		this.resources = resources;

		if (SystemEvents.isGUIInitialized()) {
			continueWithConstructor();
		} else
		{
			GUIRegistered = true;
			SystemEvents.addGUIInitializedListener(this);
		}
	}

	/**
	 * Completes setup in a fixed order: output monitors, event monitors, outputs, input monitors,
	 * then inputs. This way the banner and the DefaultOutput/DefaultInput messages, which go
	 * through showString, reach monitors that are already registered. Each property is split on
	 * commas and spaces, so "A, B" gives A then B. A missing property makes the StringTokenizer
	 * throw, and the empty catch skips that step. Any other exception also abandons the rest of
	 * that step's list.
	 */
	void continueWithConstructor() {

		// Focus is captured before any device is created, because creating devices may move it,
		// and it is given back at the end.
		Component componentWithFocus = SystemEvents.getComponentWithFocus();
		Window windowWithFocus = SystemEvents.getTopLevelWindowWithFocus();
		Component remindSubComp = null;

		if (windowWithFocus != null) {
			remindSubComp = ((Window)windowWithFocus).getFocusOwner();
		}

		AEOutput output = null;
		if (resources != null) {
			String outList = null;

			try {
				outList = resources.getProperty("outputMonitors");
				StringTokenizer st = new StringTokenizer(outList,", ");
				while (st.hasMoreTokens()) {
					registerOutputMonitor(st.nextToken());
				}
				// The banner is shown after the loop, so it goes to the output monitors just
				// registered; a missing property skips it in this step.
				showString("Example Access Engine (TM).  Version 1.1020030917\n© Copyright Example Vendor 1997 - 2003.\nAll Rights reserved. \n",
					true);
			} catch (Exception ex) {
			}

			try {
				outList = resources.getProperty("AEEventMonitor");
				StringTokenizer st = new StringTokenizer(outList,", ");
				while (st.hasMoreTokens()) {
					registerAEEventMonitor(st.nextToken());
				}
				showString("Example Access Engine (TM).  Version 1.1020030917\n© Copyright Example Vendor 1997 - 2003.\nAll Rights reserved. \n",
					true);
			} catch (Exception ex) {
			}            

			try {
				outList = resources.getProperty("defaultOutputs");
				StringTokenizer st = new StringTokenizer(outList,", ");
				while (st.hasMoreTokens()) {
					// Every listed output is tried, and each success overwrites currentOutput, so
					// the last one that initialises wins. For "X, Y" with Y failing, X stays the
					// default.
					output = registerOutputDevice(st.nextToken());
					if (output == null)
						continue;
					currentOutput = output;
					showString("DefaultOutput=\"" + currentOutput.getName() + "\"", true);
				}
			} catch (Exception ex) {
			}
			
			try {
				outList = resources.getProperty("inputMonitors");
				StringTokenizer st = new StringTokenizer(outList,", ");
				while (st.hasMoreTokens()) {
					registerInputMonitor(st.nextToken());
				}
			} catch (Exception ex) {
			}
			AEInput input = null;

			try {
				outList = resources.getProperty("defaultInputs");
				StringTokenizer st = new StringTokenizer(outList,", ");
				while (st.hasMoreTokens()) {
					// The same last-success-wins rule sets currentInput from the defaultInputs
					// list.
					input = registerInputDevice(st.nextToken());
					if (input == null)
						continue;
					currentInput = input;
					showString("DefaultInput=\"" + currentInput.getName() + "\"", true);
				}
			} catch (Exception ex) {
			}
		}
		else
			System.out.println("DeviceManager:	No properties file available!");
		
		// give the focus back to whatever held it before the devices were set up
		if (componentWithFocus != null) {
			componentWithFocus.requestFocus();
		}
		else if (windowWithFocus != null) {
			((Window)windowWithFocus).toFront();
			// With no focused component, the window is raised and its remembered focus owner is
			// refocused. A FOCUS_GAINED event for that owner is built and handed straight to the
			// EventManager's focusGained. When neither a component nor a window was found, the
			// EventManager is asked instead for a delayed view change with argument 3000.
			if (remindSubComp != null) {
				remindSubComp.requestFocus();
				FocusEvent fevt = 
					new FocusEvent(remindSubComp, FocusEvent.FOCUS_GAINED);
				em_.focusGained(fevt);
			}
		}
		else
			em_.postDelayedViewChange(3000);
	}

	/**
	 * The device gets the stop only if it is one of the registered objects; Hashtable.contains
	 * compares values, not keys. Output monitors are notified in every case, including a null or
	 * unregistered output. talkNow, sendCH and sendCmd follow the same pattern.
	 */
	void stopNow(AEOutput output) {
		if (output != null) {
			if (outDevs_ != null) {
				if (outDevs_.contains(output)) {
					output.sendStop();
				}
			}
		}
		showStop(output);
	}
	void talkNow(AEOutput output) {
		if (output != null) {
			if (outDevs_ != null) {
				if (outDevs_.contains(output)) {
					output.sendTalk();
				}
			}
		}
		showTalk(output);
	}
	void sendCH(AEOutput output, char ch) {
		if (output != null) {
			if (outDevs_ != null) {
				if (outDevs_.contains(output)) {
					output.sendChar(ch);
				}
			}
		}
		showCH(output, ch);
	}
	/**
	 * For a registered device, each character goes through sendCH, so monitors see the text one
	 * character at a time through showCH, and canCommit adds a final talkNow. For a null or
	 * unregistered output nothing is sent, and monitors get the whole string through showString
	 * instead.
	 */
	void sendString(AEOutput output, String s, boolean canCommit) {
		if (output != null) {
			if (outDevs_ != null) {
				if (outDevs_.contains(output)) {
					for (int w=0;w < s.length();w++ ) {
						char ch = s.charAt(w);
						sendCH(output, ch);
					}
					if (canCommit)
						talkNow(output);
					return;
				}
			}
		}
		showString(s, canCommit);
	}
	/**
	 * Passes the caret to every registered event monitor in Hashtable order and does nothing when
	 * none are registered. The other sendManage and sendCall methods follow this pattern, each
	 * calling the matching show method.
	 */
	void sendManageCaretChange(AECaret caret) {
		if (outEvts_ != null) {
			Enumeration outElements = outEvts_.elements();
			while(outElements.hasMoreElements()) {
				((AEEventMonitor) outElements.nextElement()).showCaretEvent(caret);
			}
		}            
	}

	void sendManageDescriptionChange(ItemLocation location, String newDescription, AccessibleRole role) {
		if (outEvts_ != null) {
			Enumeration outElements = outEvts_.elements();
			while(outElements.hasMoreElements()) {
				((AEEventMonitor) outElements.nextElement()).showDescriptionChangeEvent(location, newDescription, role);
			}
		}
	}

	void sendManageFocus(ItemLocation location, long flags) {
		if (outEvts_ != null) {
			Enumeration outElements = outEvts_.elements();
			while(outElements.hasMoreElements()) {
				((AEEventMonitor) outElements.nextElement()).showFocusEvent(location, flags);
			}
		}
	}

	void sendManageKeyboard(KeyEvent e, long items) {
		if (outEvts_ != null) {
			Enumeration outElements = outEvts_.elements();
			while(outElements.hasMoreElements()) {
				((AEEventMonitor) outElements.nextElement()).showKeyboardListenerEvent(e, items);
			}
		}
	}

	void sendManageMouse(MouseEvent e, long items) {
		if (outEvts_ != null) {
			Enumeration outElements = outEvts_.elements();
			while(outElements.hasMoreElements()) {
				((AEEventMonitor) outElements.nextElement()).showMouseEvent(e, items);
			}
		}
	}

	void sendManageNameChange(ItemLocation location, String newName, AccessibleRole role) {
		if (outEvts_ != null) {
			Enumeration outElements = outEvts_.elements();
			while(outElements.hasMoreElements()) {
				((AEEventMonitor) outElements.nextElement()).showNameChangeEvent(location, newName, role);
			}
		}
	}

	void sendManageSelectionChange(Selector selector) {
		if (outEvts_ != null) {
			Enumeration outElements = outEvts_.elements();
			while(outElements.hasMoreElements()) {
				((AEEventMonitor) outElements.nextElement()).showSelectionChangeEvent(selector);
			}
		}
	}

	void sendManageStateChange(ItemLocation location, AccessibleStateSet as, AccessibleRole role) {
		if (outEvts_ != null) {
			Enumeration outElements = outEvts_.elements();
			while(outElements.hasMoreElements()) {
				((AEEventMonitor) outElements.nextElement()).showStateChangeEvent(location, as, role);
			}
		}
	}

	/**
	 * value and role must be non-null: their getters run before the monitor loop, even when no
	 * monitors are registered.
	 */
	void sendManageValueChange(ItemLocation location, AccessibleValue value, AccessibleRole role) {
		float currentInt = value.getCurrentAccessibleValue().floatValue();
		float maxInt = value.getMaximumAccessibleValue().floatValue();
		float minInt = value.getMinimumAccessibleValue().floatValue();

		String accName = role.toString();

		if (outEvts_ != null) {
			Enumeration outElements = outEvts_.elements();
			while(outElements.hasMoreElements()) {
				((AEEventMonitor) outElements.nextElement()).showValueChangeEvent(location, value, role);
			}
		}
	}

	void sendManageViewChange() {
		if (outEvts_ != null) {
			Enumeration outElements = outEvts_.elements();
			while(outElements.hasMoreElements()) {
				((AEEventMonitor) outElements.nextElement()).showViewChangeEvent();
			}
		}
	}

	void sendCallWordListener(Word w) {
		if (outEvts_ != null) {
			Enumeration outElements = outEvts_.elements();
			while(outElements.hasMoreElements()) {
				((AEEventMonitor) outElements.nextElement()).showWordListenerEvent(w);
			}
		}
	}

	void sendManageSpeechPos(ItemLocation speechPos) {
		if (outEvts_ != null) {
			Enumeration outElements = outEvts_.elements();
			while(outElements.hasMoreElements()) {
				((AEEventMonitor) outElements.nextElement()).showSpeechPosEvent(speechPos);
			}
		}            
	}

	void sendCallAEKeyListener(AEInput input, AEKey key) {
		if (outEvts_ != null) {
			Enumeration outElements = outEvts_.elements();
			while(outElements.hasMoreElements()) {
				((AEEventMonitor) outElements.nextElement()).showAEKeyListenerEvent(input, key);
			}
		}
	}

	void sendManageTask(Task task) {
		if (outEvts_ != null) {
			Enumeration outElements = outEvts_.elements();
			while(outElements.hasMoreElements()) {
				((AEEventMonitor) outElements.nextElement()).showTask(task);
			}
		}
	}

	void sendManageAutoTask(AutoTask atask, Object data) {
		if (outEvts_ != null) {
			Enumeration outElements = outEvts_.elements();
			while(outElements.hasMoreElements()) {
				((AEEventMonitor) outElements.nextElement()).showAutoTask(atask, data);
			}
		}
	}

	void sendManageEventTask(EventTask etask) {
		if (outEvts_ != null) {
			Enumeration outElements = outEvts_.elements();
			while(outElements.hasMoreElements()) {
				((AEEventMonitor) outElements.nextElement()).showEventTask(etask);
			}
		}
	}

	/**
	 * This overload passes the extra parms and the acquire flag through to each monitor's
	 * three-argument showEventTask.
	 */
	void sendManageEventTask(EventTask etask, AEEventMonitor.Parms tp, boolean acquire) {
		if (outEvts_ != null) {
			Enumeration outElements = outEvts_.elements();
			while(outElements.hasMoreElements()) {
				((AEEventMonitor) outElements.nextElement()).showEventTask(etask, tp, acquire);
			}
		}
	}

	void sendCmd(AEOutput output, int cmd, int level) {
		if (output != null) {
			if (outDevs_ != null) {
				if (outDevs_.contains(output)) {
					output.sendCommand(cmd, level);
				}
			}
		}
		showCmd(output, cmd, level);
	}

	/**
	 * Returns the device's level for cmd, or -1 when the output is null or not registered.
	 * getCmdMax uses the same -1 for its level count.
	 */
	int getCmdLevel(AEOutput output, int cmd) {
		int cl = -1;
		if (output != null) {
			if (outDevs_ != null) {
				if (outDevs_.contains(output)) {
					cl = output.getCommandLevel(cmd);
				}
			}
		}
		return cl;
	}

	int getCmdMax(AEOutput output, int cmd) {
		int cl = -1;
		if (output != null) {
			if (outDevs_ != null) {
				if (outDevs_.contains(output)) {
					cl = output.getLevelCount(cmd);
				}
			}
		}
		return cl;
	}
	/**
	 * Pushing and popping the voice context only reaches registered devices, and unlike the send
	 * methods no monitor is told. Nothing here counts pushes against pops, so pairing them is left
	 * to callers.
	 */
	void saveContext(AESpeech output) {
		if (output != null) {
			if (outDevs_ != null) {
				if (outDevs_.contains(output)) {
					output.pushVoiceContext();
				}
			}
		}
	}
	void restoreContext(AESpeech output) {
		if (output != null) {
			if (outDevs_ != null) {
				if (outDevs_.contains(output)) {
					output.popVoiceContext();
				}
			}
		}
	}
	/**
	 * Only for a registered device, monitors are told through showCmd with fixed arguments before
	 * the index is sent. The cast requires the Indexing object to also be an AEOutput.
	 */
	void sendIndex(Indexing output) {

		if (output != null) {
			if (outDevs_ != null) {
				if (outDevs_.contains(output)) {
					showCmd((AEOutput) output, 3, 0);
					output.sendIndex();
				}
			}
		}
	}

	AEOutput getDefaultOutput() {
		return currentOutput;
	}
	/**
	 * Looks the nickname up exactly as it was given at registration. An unknown or null name
	 * leaves the default unchanged.
	 */
	void setDefaultOutput(String nickName) {

		if (nickName != null) {
			if (outDevs_ != null) {
				if (outDevs_.containsKey(nickName)) {
					AEOutput output = (AEOutput)outDevs_.get(nickName);
					currentOutput = output;
				}
			}
		}
	}
	/**
	 * Searches the five tables in this order: outputs, inputs, output monitors, event monitors,
	 * input monitors. In each table it tries the name as given, then with the io package prefix,
	 * and the first hit wins. So an output registered as "Foo" shadows an input monitor also
	 * registered as "Foo".
	 */
	Object getRegisteredObject(String nickName) {
		Object thing = null;

		if (outDevs_ != null) {
			if (outDevs_.containsKey(nickName)) {
				thing = (Object) outDevs_.get(nickName);
			}
			else
				if (outDevs_.containsKey("com.ibm.sns.svk.io." + nickName)) {
				thing = (Object) outDevs_.get("com.ibm.sns.svk.io." + nickName);
			}
		}            
		if (thing == null)
			if (inDevs_ != null) {
			if (inDevs_.containsKey(nickName)) {
				thing = (Object) inDevs_.get(nickName);
			}
			else
				if (inDevs_.containsKey("com.ibm.sns.svk.io." + nickName)) {
				thing = (Object) inDevs_.get("com.ibm.sns.svk.io." + nickName);
			}
		}
		if (thing == null)
			if (outMons_ != null) {
			if (outMons_.containsKey(nickName)) {
				thing = (Object) outMons_.get(nickName);
			}
			else
				if (outMons_.containsKey("com.ibm.sns.svk.io." + nickName)) {
				thing = (Object) outMons_.get("com.ibm.sns.svk.io." + nickName);
			}
		}
		if (thing == null)
			if (outEvts_ != null) {
			if (outEvts_.containsKey(nickName)) {
				thing = (Object) outEvts_.get(nickName);
			}
			else
				if (outEvts_.containsKey("com.ibm.sns.svk.io." + nickName)) {
				thing = (Object) outEvts_.get("com.ibm.sns.svk.io." + nickName);
			}
		}            
		if (thing == null)
			if (inMons_ != null) {
			if (inMons_.containsKey(nickName)) {
				thing = (Object) inMons_.get(nickName);
			}
			else
				if (inMons_.containsKey("com.ibm.sns.svk.io." + nickName)) {
				thing = (Object) inMons_.get("com.ibm.sns.svk.io." + nickName);
			}
		}
		return thing;
	}
	/**
	 * A name already in any table is reused only if that object is an AEOutput; an object of
	 * another kind gives null and nothing is created. Otherwise the class is loaded by the name,
	 * falling back to the io package prefix, and built with its no-argument constructor. Load
	 * errors are printed and give null.
	 */
	AEOutput registerOutputDevice(String nickOrClassName) {
		int rc;

		if (nickOrClassName == null) {
			return null;
		}
		AEOutput output = null;
		Object thing = getRegisteredObject(nickOrClassName);
		if (thing != null) {
			if (thing instanceof AEOutput) {
				output = (AEOutput) thing;
			};
		} else
		{
			try {
				try {
					output = (AEOutput) Class.forName(nickOrClassName).newInstance();
				} catch (ClassNotFoundException ce) {
					output = (AEOutput) Class.forName("com.ibm.sns.svk.io." + nickOrClassName).newInstance();
				}

			} catch (ClassNotFoundException ce) {
				System.out.println(ce.toString());
			} catch (InstantiationException cn) {
				System.out.println(cn.toString());
			} catch (IllegalAccessException io) {
				System.out.println(io.toString());
			}
		}
		if (output != null) {
			// init must return 0 for the device to be kept. On success, indexing devices get this
			// object as their marker listener, and the device is stored under the name exactly as
			// passed. Any other code closes the device, returns null and shows a message, with -2
			// and -3 each having their own text.
			rc = output.init();
			if (rc==0) {
				if (output instanceof Indexing) {
					Indexing indexingOutput = (Indexing)output;

					indexingOutput.addIndexListener(this);
				}
				if (outDevs_ == null) {
					outDevs_ = new Hashtable();
				}
				outDevs_.put(nickOrClassName, output);
			} else
			{
				output.close();
				output = null;
				if (rc==-2) {
					showString("\n	The Java Comm API is not available!\n",true);
				} else if (rc==-3) {
					showString("\nThere are no software synthesizers available!\n   \"java com.ibm.speech.util.Install\" has been run for the next attempt.\n\n",true);
				} else
					showString("\n	Output Device: " + nickOrClassName + " failed initialization! rc="+rc+".\n",true);
			}
		}
		return output;
	}

	/**
	 * Uses the same lookup and loading as registerOutputDevice, but monitors are stored without
	 * any init step. From then on they receive the show calls.
	 */
	OutputMonitor registerOutputMonitor(String nickOrClassName) {

		if (nickOrClassName == null) {
			return null;
		}
		OutputMonitor output = null;
		Object thing = getRegisteredObject(nickOrClassName);
		if (thing != null) {
			if (thing instanceof OutputMonitor) {
				output = (OutputMonitor) thing;
			};
		} else
		{
			try {
				try {
					output = (OutputMonitor) Class.forName(nickOrClassName).newInstance();
				} catch (ClassNotFoundException ce) {
					output = (OutputMonitor) Class.forName("com.ibm.sns.svk.io." + nickOrClassName).newInstance();
				}

			} catch (ClassNotFoundException ce) {
				System.out.println(ce.toString());
			} catch (InstantiationException cn) {
				System.out.println(cn.toString());
			} catch (IllegalAccessException io) {
				System.out.println(io.toString());
			}
		}

		if (output != null) {
			if (outMons_ == null) {
				outMons_ = new Hashtable();
			}
			outMons_.put(nickOrClassName, output);
		}
		return output;
	}
	/**
	 * Registering here is what makes an object receive every sendManage and sendCall broadcast.
	 */
	AEEventMonitor registerAEEventMonitor(String nickOrClassName) {

		if (nickOrClassName == null) {
			return null;
		}
		AEEventMonitor output = null;
		Object thing = getRegisteredObject(nickOrClassName);
		if (thing != null) {
			if (thing instanceof AEEventMonitor) {
				output = (AEEventMonitor) thing;
			};
		} else
		{
			try {
				try {
					output = (AEEventMonitor) Class.forName(nickOrClassName).newInstance();
				} catch (ClassNotFoundException ce) {
					output = (AEEventMonitor) Class.forName("com.ibm.sns.svk.io." + nickOrClassName).newInstance();
				}

			} catch (ClassNotFoundException ce) {
				System.out.println(ce.toString());
			} catch (InstantiationException cn) {
				System.out.println(cn.toString());
			} catch (IllegalAccessException io) {
				System.out.println(io.toString());
			}
		}

		if (output != null) {
			if (outEvts_ == null) {
				outEvts_ = new Hashtable();
			}
			outEvts_.put(nickOrClassName, output);
		}
		return output;
	}

	/**
	 * Removes by the exact name, then by the io-prefixed name, so whichever form the monitor was
	 * registered under is found. When the table empties it is set to null so broadcasts skip it.
	 * Returns true only if something was removed; the monitor is not closed here.
	 */
	boolean removeOutputMonitor(String nickOrClassName) {

		OutputMonitor oldOutputMonitor = null;

		if (nickOrClassName == null) {
			return false;
		}
		if (outMons_ == null) {
			return false;
		}

		oldOutputMonitor = (OutputMonitor) outMons_.remove(nickOrClassName);
		if (oldOutputMonitor == null)
			oldOutputMonitor = (OutputMonitor) outMons_.remove("com.ibm.sns.svk.io." + nickOrClassName);
		if (outMons_.size() == 0)
			outMons_ = null;
		return (oldOutputMonitor != null);

	}
	/**
	 * Works like removeOutputMonitor, but on the event-monitor table.
	 */
	boolean removeAEEventMonitor(String nickOrClassName) {

		AEEventMonitor oldEventMonitor = null;

		if (nickOrClassName == null) {
			return false;
		}
		if (outEvts_ == null) {
			return false;
		}

		oldEventMonitor = (AEEventMonitor) outEvts_.remove(nickOrClassName);
		if (oldEventMonitor == null)
			oldEventMonitor = (AEEventMonitor) outEvts_.remove("com.ibm.sns.svk.io." + nickOrClassName);
		if (outEvts_.size() == 0)
			outEvts_ = null;
		return (oldEventMonitor != null);

	}
	AEInput getDefaultInput() {
		return currentInput;
	}

	/**
	 * Acts only when keyboard is a registered input. The sequence is wrapped in an AECommand and
	 * handed to the keyboard's addFilter only if the command reports itself valid; otherwise the
	 * result is false.
	 */
	boolean registerFilteredSequence(SystemInput keyboard, AEKeyList seqence_)
	{
		boolean result = false;

		if (inDevs_ != null && inDevs_.contains(keyboard)) {
			AECommand cmd = new AECommand(keyboard, seqence_);

			if (cmd.isValid()) {
				result = keyboard.addFilter(cmd.getSequence());
			}
		}
		return result;
	}
	/**
	 * Works like registerOutputDevice, except that init's return value is ignored and success is
	 * judged by isReady(). A ready device gets this object as its key listener before being
	 * stored. A device that is not ready is closed, reported through showString, and null is
	 * returned.
	 */
	AEInput registerInputDevice(String nickOrClassName) {
		int rc;

		if (nickOrClassName == null) {
			return null;
		}
		AEInput output = null;
		Object thing = getRegisteredObject(nickOrClassName);
		if (thing != null) {
			if (thing instanceof AEInput) {
				output = (AEInput) thing;
			};
		} else
		{
			try {
				try {
					output = (AEInput) Class.forName(nickOrClassName).newInstance();
				} catch (ClassNotFoundException ce) {
					output = (AEInput) Class.forName("com.ibm.sns.svk.io." + nickOrClassName).newInstance();
				}

			} catch (ClassNotFoundException ce) {
				System.out.println(ce.toString());
			} catch (InstantiationException cn) {
				System.out.println(cn.toString());
			} catch (IllegalAccessException io) {
				System.out.println(io.toString());
			}
		}
		if (output != null) {
			output.init();

			if (output.isReady()) {
				output.addAEKeyListener(this);

				if (inDevs_ == null) {
					inDevs_ = new Hashtable();
				}
				inDevs_.put(nickOrClassName, output);
			} else
			{
				output.close();
				output = null;
				showString("\n	Input Device: " + nickOrClassName + " failed initialization!\n",true);
			}
		}
		return output;
	}
	/**
	 * Input monitors are stored without initialisation. They then see every key and marker
	 * reported through this class.
	 */
	InputMonitor registerInputMonitor(String nickOrClassName) {

		if (nickOrClassName == null) {
			return null;
		}
		InputMonitor output = null;
		Object thing = getRegisteredObject(nickOrClassName);
		if (thing != null) {
			if (thing instanceof InputMonitor) {
				output = (InputMonitor) thing;
			};
		} else
		{
			try {
				try {
					output = (InputMonitor) Class.forName(nickOrClassName).newInstance();
				} catch (ClassNotFoundException ce) {
					output = (InputMonitor) Class.forName("com.ibm.sns.svk.io." + nickOrClassName).newInstance();
				}

			} catch (ClassNotFoundException ce) {
				System.out.println(ce.toString());
			} catch (InstantiationException cn) {
				System.out.println(cn.toString());
			} catch (IllegalAccessException io) {
				System.out.println(io.toString());
			}
		}

		if (output != null) {
			if (inMons_ == null) {
				inMons_ = new Hashtable();
			}
			inMons_.put(nickOrClassName, output);
		}
		return output;
	}
	/**
	 * Removes by the exact name, then the prefixed name, and nulls the table when it empties; the
	 * monitor is not closed.
	 */
	boolean removeInputMonitor(String nickOrClassName) {

		InputMonitor oldInputMonitor = null;

		if (nickOrClassName == null) {
			return false;
		}
		if (inMons_ == null) {
			return false;
		}

		oldInputMonitor = (InputMonitor) inMons_.remove(nickOrClassName);
		if (oldInputMonitor == null)
			oldInputMonitor = (InputMonitor) inMons_.remove("com.ibm.sns.svk.io." + nickOrClassName);
		if (inMons_.size() == 0)
			inMons_ = null;
		return (oldInputMonitor != null);

	}

	/**
	 * Called by indexing devices. The marker goes to the EventManager only when it comes from a
	 * registered output, while input monitors see every marker, even from a null or unregistered
	 * source.
	 */
	public void receivedMarker(Indexing indexing) {

		if (indexing != null) {
			if (outDevs_ != null) {
				if (outDevs_.contains(indexing)) {
					em_.receivedMarker(indexing);
				}
			}
		}
		showMarkerReceived(indexing);
	}

	/**
	 * Keys use the same rule: they are forwarded only from registered inputs, so nothing is
	 * forwarded while inDevs_ is null, but input monitors always see them.
	 */
	public void receivedKey(AEInput input, AEKey key) {

		if (inDevs_ != null) {
			if (inDevs_.contains(input)) {
				em_.receivedKey(input, key);
			}
		}
		showKeyReceived(input, key);
	}

	EventManager getEventManager() {
		return em_;
	}
	void setEventManager(EventManager em) {
		em_ = em;
	}
	/**
	 * First unregisters from GUI notification if setup is still pending, so a later guiInitialized
	 * cannot rebuild devices. Then it closes every entry in each table, in this order: inputs,
	 * input monitors, outputs, output monitors, event monitors, and drops each table.
	 */
	void Cleanup() {
		AEOutput output;
		AEInput input;
		AEEventMonitor event;
		InputMonitor inMon;
		OutputMonitor outMon;

		output = null;
		input = null;
		event = null;
		inMon = null;
		outMon = null;

		if (GUIRegistered) {
			SystemEvents.removeGUIInitializedListener(this);
			GUIRegistered = false;
		}

		if (inDevs_ != null) {
			Enumeration inElements = inDevs_.elements();
			while(inElements.hasMoreElements()) {
				input = (AEInput) inElements.nextElement();
				input.close();
			}
			inDevs_ = null;
		}
		if (inMons_ != null) {
			Enumeration inElements = inMons_.elements();
			while(inElements.hasMoreElements()) {
				inMon = (InputMonitor) inElements.nextElement();
				inMon.close();
			}
			inMons_ = null;
		}
		if (outDevs_ != null) {
			Enumeration outElements = outDevs_.elements();
			while(outElements.hasMoreElements()) {
				output = (AEOutput) outElements.nextElement();
				output.close();
			}
			outDevs_ = null;
		}            
		if (outMons_ != null) {
			Enumeration outElements = outMons_.elements();
			while(outElements.hasMoreElements()) {
				outMon = (OutputMonitor) outElements.nextElement();
				outMon.close();
			}
			outMons_ = null;
		}
		if (outEvts_ != null) {
			Enumeration outElements = outEvts_.elements();
			while(outElements.hasMoreElements()) {
				event = (AEEventMonitor) outElements.nextElement();
				event.close();
			}
			outEvts_ = null;
		}            
	}

	/**
	 * Tells output monitors about a stop; stopNow calls it even when the device itself received
	 * nothing.
	 */
	void showStop(AEOutput output) {

		if (outMons_ != null) {
			Enumeration outElements = outMons_.elements();
			while(outElements.hasMoreElements()) {
				((OutputMonitor) outElements.nextElement()).showStop(output);
			}
		}            
	}

	void showTalk(AEOutput output) {

		if (outMons_ != null) {
			Enumeration outElements = outMons_.elements();
			while(outElements.hasMoreElements()) {
				((OutputMonitor) outElements.nextElement()).showTalk(output);
			}
		}
	}
	void showCH(AEOutput output, char ch) {

		if (outMons_ != null) {
			Enumeration outElements = outMons_.elements();
			while(outElements.hasMoreElements()) {
				((OutputMonitor) outElements.nextElement()).showCH(output, ch);
			}
		}
	}
	/**
	 * Passes null as the device argument, since the text here is not tied to one device.
	 */
	void showString(String s, boolean canCommit) {

		if (outMons_ != null) {
			Enumeration outElements = outMons_.elements();
			while(outElements.hasMoreElements()) {
				((OutputMonitor) outElements.nextElement()).showString(null, s, canCommit);
			}
		}            
	}
	void showCmd(AEOutput output, int cmd, int level) {
		if (outMons_ != null) {
			Enumeration outElements = outMons_.elements();
			while(outElements.hasMoreElements()) {
				((OutputMonitor) outElements.nextElement()).showCmd(output, cmd, level);
			}
		}
	}
	/**
	 * Input monitors see markers here, whether or not the EventManager received them.
	 */
	void showMarkerReceived(Indexing indexing) {

		if (inMons_ != null) {
			Enumeration inElements = inMons_.elements();
			while(inElements.hasMoreElements()) {
				((InputMonitor) inElements.nextElement()).showMarkerReceived(indexing);
			}
		}
	}
	void showKeyReceived(AEInput input, AEKey key) {

		if (inMons_ != null) {
			Enumeration inElements = inMons_.elements();
			while(inElements.hasMoreElements()) {
				((InputMonitor) inElements.nextElement()).showKeyReceived(input, key);
			}
		}
	}

	/**
	 * Called once the GUI is initialised; it runs the setup the constructor deferred.
	 */
	public void guiInitialized() {
		continueWithConstructor();
	}
	/**
	 * The field is declared after the methods, but its initialiser runs before the constructor
	 * body assigns it, so its position here does not matter.
	 */
	private Properties resources = null;

	/**
	 * Returns the live table itself, or null when no input is registered. Changes made through it
	 * affect the contains checks in receivedKey and registerFilteredSequence.
	 */
	public Hashtable getInputDevs() {
		return inDevs_;
	}
}
