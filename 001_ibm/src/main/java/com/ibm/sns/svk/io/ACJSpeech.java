package com.ibm.sns.svk.io;

import com.ibm.sns.speech.output.ACJSIndexListener;
import com.ibm.sns.speech.output.ACJavaSpeech;

import java.util.Vector;

/**
 * Speech output device on the ACJSpch speech engine, through its Java front end ACJavaSpeech.
 * Characters are collected and handed to the engine as text; a talk command speaks them. The
 * context commands set the engine's voice attributes, and index markers go to the engine in
 * order with the text and come back through receivedIndex when they are spoken.
 * <p>
 * Name it in config.properties under defaultOutputs as ACJSpeech.
 */
public class ACJSpeech extends AESpeech implements Indexing, ACJSIndexListener
{
	/**
	 * Engine attribute for each command, -1 where the engine has none.
	 */
	private static final int[] ATTRIBUTE = {
		-1,								// DEVICE_INIT
		-1,								// DEVICE_STOP
		-1,								// DEVICE_TALK
		-1,								// DEVICE_INDEX
		ACJavaSpeech.ATTR_VOICE,		// CONTEXT_VOICE
		ACJavaSpeech.ATTR_SPEED,		// CONTEXT_RATE
		ACJavaSpeech.ATTR_VOLUME,		// CONTEXT_VOLUME
		ACJavaSpeech.ATTR_PITCHBASELINE,	// CONTEXT_PITCH
		ACJavaSpeech.ATTR_PITCHFLUCTUATION,	// CONTEXT_INTONATION
		ACJavaSpeech.ATTR_GENDER,		// CONTEXT_GENDER
		ACJavaSpeech.ATTR_HEADSIZE,		// CONTEXT_HEADSIZE
		-1,								// CONTEXT_VOICED
		ACJavaSpeech.ATTR_BREATHINESS,	// CONTEXT_ASPIRATION
		ACJavaSpeech.ATTR_ROUGHNESS,	// CONTEXT_FRICATION
		-1,								// CONTEXT_WORDPAUSE
		-1,								// CONTEXT_PHRASEPAUSE
		-1								// CONTEXT_SENTENCEPAUSE
	};

	/**
	 * Number of levels of each command; 0 where the command is not available.
	 */
	private static final int[] LEVELS = {
		1, 1, 1, 1,
		9,		// voices
		100,	// rate
		10,		// volume
		100,	// pitch
		100,	// intonation
		2,		// gender
		100,	// head size
		0,
		100,	// aspiration
		100,	// frication
		0, 0, 0
	};

	/**
	 * Indexed by command, like ATTRIBUTE and LEVELS. All three tables must keep the same order and
	 * the same 17 entries.
	 */
	private static final String[] NAMES = {
		"Init", "Stop", "Talk", "Index", "Voice", "Rate", "Volume", "Pitch", "Intonation",
		"Gender", "Head size", "Voiced", "Aspiration", "Frication", "Word pause",
		"Phrase pause", "Sentence pause"
	};

	private final ACJavaSpeech engine_ = new ACJavaSpeech();
	private final StringBuffer text_ = new StringBuffer();
	private final Vector listeners_ = new Vector();
	/**
	 * Markers are numbered from 1 upward, one sequence per device. The number is not passed on to
	 * the listeners.
	 */
	private int nextIndex_ = 0;
	private boolean open_ = false;

	public synchronized int deviceInit()
	{
		// The listener is set and the device marked open only when init succeeds. Until then,
		// commands and talk are ignored.
		int rc = engine_.init();
		if (rc == ACJavaSpeech.RET_OK)
		{
			engine_.setIndexListener(this);
			open_ = true;
		}
		return rc;
	}

	public synchronized void deviceClose()
	{
		if (open_)
		{
			open_ = false;
			// Text not yet sent to the engine is dropped.
			text_.setLength(0);
			engine_.close();
		}
	}

	public synchronized void writeChar(char ch)
	{
		text_.append(ch);
	}

	public synchronized void writeCommand(int command, int level)
	{
		if (!open_)
			return;
		// Pending text goes first, so a voice change or marker takes effect after the text written
		// before it.
		flushText();
		// Codes out of range, and commands the engine has no attribute for, are dropped without
		// notice.
		if (command == DEVICE_INDEX)
			engine_.sendIndex(++nextIndex_);
		else if (command >= 0 && command < ATTRIBUTE.length && ATTRIBUTE[command] != -1)
			engine_.setVoice(ATTRIBUTE[command], level);
	}

	public synchronized void writeStop()
	{
		// Collected text is dropped even when the device is closed.
		text_.setLength(0);
		if (open_)
			engine_.stop();
	}

	public synchronized void writeTalk()
	{
		if (!open_)
			return;
		flushText();
		engine_.talk();
	}

	private void flushText()
	{
		if (text_.length() > 0)
		{
			engine_.sendText(text_.toString());
			text_.setLength(0);
		}
	}

	public int getLevelCount(int command)
	{
		// Unknown codes and commands with 0 levels give -1. For example, CONTEXT_VOICED gives -1
		// and CONTEXT_RATE gives 100.
		if (command < 0 || command >= LEVELS.length || LEVELS[command] == 0)
			return -1;
		return LEVELS[command];
	}

	/**
	 * The engine's level for a voice attribute; 1 for the device commands, and -1 for a command
	 * the engine does not have.
	 */
	public synchronized int getCommandLevel(int command)
	{
		if (getLevelCount(command) < 0)
			return -1;
		if (ATTRIBUTE[command] == -1)
			return 1;
		// A closed device, or a negative answer from the engine, gives -1.
		int level = open_ ? engine_.getVoiceLevel(ATTRIBUTE[command]) : -1;
		return level < 0 ? -1 : level;
	}

	public String getCommandName(int command, int level)
	{
		if (command < 0 || command >= NAMES.length)
			return "Command " + command + " " + level;
		// The four device commands have a name only. Voice commands add the level, for example
		// "Rate 50".
		if (command <= DEVICE_INDEX)
			return NAMES[command];
		return NAMES[command] + " " + level;
	}

	public String getCommandChars()
	{
		return engine_.getCommandChars();
	}

	public String getName()
	{
		return "ACJSpeech (" + engine_.getName() + ")";
	}

	/**
	 * Queues a marker behind the text sent so far.
	 */
	public void sendIndex()
	{
		sendCommand(DEVICE_INDEX, 1);
	}

	public void addIndexListener(IndexListener l)
	{
		// A listener is kept only once, even if it is added twice.
		if (!listeners_.contains(l))
			listeners_.addElement(l);
	}

	public void removeIndexListener(IndexListener l)
	{
		listeners_.removeElement(l);
	}

	/**
	 * Called by the engine when the speech reaches a marker.
	 */
	public void receivedIndex(int index)
	{
		// Not synchronized, so the engine can report a marker while a write holds the lock. A copy
		// is walked so that a listener may remove itself while it is being called.
		Vector listeners = (Vector) listeners_.clone();
		for (int i = 0; i < listeners.size(); i++)
			((IndexListener) listeners.elementAt(i)).receivedMarker(this);
	}
}
