/*
 * Wraps a DeviceManager so that received keys and markers go to a chosen EventManager, while
 * output, input registration and filter calls pass through to the wrapped manager. The constructor
 * installs the new EventManager into the wrapped manager and keeps the one it replaced. Cleanup
 * puts that saved EventManager back and drops all references. After that, the guarded pass-through
 * methods return their defaults.
 */
package com.ibm.sns.svk;

import com.ibm.sns.svk.io.AEInput;
import com.ibm.sns.svk.io.AEKey;
import com.ibm.sns.svk.io.AEKeyList;
import com.ibm.sns.svk.io.AEOutput;
import com.ibm.sns.svk.io.AESpeech;
import com.ibm.sns.svk.io.Indexing;
import com.ibm.sns.svk.io.SystemInput;

import java.util.Hashtable;

/**
	The RouterDeviceManager wraps another DeviceManager.  Received keys and
	markers are routed to its own EventManager; all other device calls are
	forwarded to the wrapped DeviceManager.
	@see com.ibm.sns.svk.DeviceManager
*/
class RouterDeviceManager extends DeviceManager {

	DeviceManager DM_ = null;
	private EventManager oldEM = null;
	private EventManager newEM = null;

	/**
	 * Installs em into dm straight away and saves dm's previous EventManager so Cleanup can
	 * restore it. dm must be non-null here, because it is used without a check.
	 */
	RouterDeviceManager(EventManager em,DeviceManager dm) {
		super();
		this.DM_ = dm;
		this.newEM = em;
		this.oldEM = DM_.getEventManager();
		DM_.setEventManager(em);
	}

	public void receivedMarker(Indexing what){
		newEM.receivedMarker(what);
	}

	public void receivedKey(AEInput input, AEKey key) {
		newEM.receivedKey(input,key);
	}

	public EventManager getEventManager() {
		return this.newEM;
	}

	/**
	 * Changes only the wrapped manager's EventManager. newEM is left as it is, so getEventManager
	 * and the key and marker routing still use the EventManager given to the constructor.
	 */
	public void setEventManager(EventManager em) {
		DM_.setEventManager(em);
	}

	// forward all output methods to the orig DM
	void stopNow(AEOutput which) {
		if (this.DM_!=null) {
			DM_.stopNow(which);
		}
	}
	void talkNow(AEOutput which) {
		if (this.DM_!=null) {
			DM_.talkNow(which);
		}
	}
	void sendCH(AEOutput which, char what) {
		if (this.DM_!=null) {
			DM_.sendCH(which,what);
		}
	}

	void sendString(AEOutput which, String what, boolean translate) {
		if (this.DM_!=null) {
			DM_.sendString(which,what,translate);
		}
	}

	void sendCmd(AEOutput which, int dev, int cmd) {
		if (this.DM_!=null) {
			DM_.sendCmd(which,dev,cmd);
		}
	}

	int getCmdLevel(AEOutput which, int dev) {
		// -1 is the result when there is no wrapped manager left, as after Cleanup.
		int ret = -1;
		if (this.DM_!=null) {
			ret = DM_.getCmdLevel(which,dev);
		}
		return ret;
	}

	int getCmdMax(AEOutput which, int dev) {
		int ret = -1;
		if (this.DM_!=null) {
			ret = DM_.getCmdMax(which,dev);
		}
		return ret;
	}

	void saveContext(AESpeech which) {
		if (this.DM_!=null) {
			DM_.saveContext(which);
		}
	}
	void restoreContext(AESpeech which) {
		if (this.DM_!=null) {
			DM_.restoreContext(which);
		}
	}
	void sendIndex(Indexing what) {
		if (this.DM_!=null) {
			DM_.sendIndex(what);
		}
	}
	AEOutput getDefaultOutput() {
		AEOutput which = null;
		if (this.DM_!=null) {
			which = DM_.getDefaultOutput();
		}
		return which;
	}
	void setDefaultOutput(String which) {
		if (this.DM_!=null) {
			DM_.setDefaultOutput(which);
		}
	}

	AEOutput registerOutputDevice(String which) {
		AEOutput ret = null;
		if (this.DM_!=null) {
			ret = DM_.registerOutputDevice(which);
		}
		return ret;
	}

	AEInput getDefaultInput() {
		AEInput ret = null;
		if (this.DM_!=null) {
			ret = DM_.getDefaultInput();
		}
		return ret;
	}

	AEInput registerInputDevice(String which) {
		AEInput ret = null;
		if (this.DM_!=null) {
			ret = DM_.registerInputDevice(which);
		}
		return ret;
	}

	// user safe method releases all objects and references
	void Cleanup() {

		// put back what we found
		DM_.setEventManager(oldEM);
		// With DM_ null, every guarded forwarding method does nothing or returns its default: -1,
		// null or false.
		DM_ = null;
		oldEM = null;
		newEM = null;
	}

	boolean registerFilteredSequence(SystemInput dev, AEKeyList keys) {
		boolean ret = false;
		if (this.DM_!=null) {
			ret = DM_.registerFilteredSequence(dev,keys);
		}
		return ret;
	}

	public Hashtable getInputDevs() {
		Hashtable ret = null;
		if (this.DM_!=null) {
			ret = DM_.getInputDevs();
		}
		return ret;
	}
}
