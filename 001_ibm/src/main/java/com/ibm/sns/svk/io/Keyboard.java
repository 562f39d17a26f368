package com.ibm.sns.svk.io;

import java.awt.KeyEventDispatcher;
import java.awt.KeyboardFocusManager;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;
import java.util.Vector;

/**
 * The keyboard of the program the engine runs in. It sees every key event of the program before
 * the focused component does, keeps the chord of keys held down, and fires the chord when a key
 * that is not a modifier is pressed. Keys are the java.awt.event.KeyEvent VK_ codes.
 * <p>
 * Depending on the filter mode it swallows no key, the keys of the registered filters, or every
 * key, so that the program does not also act on a key the engine handles.
 */
public class Keyboard extends SystemInput implements KeyEventDispatcher
{
	/**
	 * Only reported through getMaxKeyChord; nothing in this class limits the chord to it.
	 */
	private static final int MAX_CHORD = 5;

	private AEKey chord_ = null;
	/**
	 * Codes added here still join the chord, but pressing one of them alone fires nothing.
	 */
	private final Set modifiers_ = new HashSet();
	private final Vector filters_ = new Vector();
	private boolean ready_ = false;
	/**
	 * Key code whose typed and released events are swallowed with its press.
	 */
	private int swallowed_ = KeyEvent.VK_UNDEFINED;

	/**
	 * Registers with the focus manager only once, however often it is called, and always returns
	 * 0.
	 */
	public int init()
	{
		if (!ready_)
		{
			chord_ = new AEKey(this);
			KeyboardFocusManager.getCurrentKeyboardFocusManager().addKeyEventDispatcher(this);
			ready_ = true;
		}
		return 0;
	}

	/**
	 * After close, dispatchKeyEvent returns false, so every key reaches the program again.
	 */
	public void close()
	{
		if (ready_)
		{
			KeyboardFocusManager.getCurrentKeyboardFocusManager().removeKeyEventDispatcher(this);
			ready_ = false;
		}
	}

	public boolean isReady()
	{
		return ready_;
	}

	/**
	 * Returning true stops the focus manager from passing the event on to the focused component.
	 */
	public boolean dispatchKeyEvent(KeyEvent e)
	{
		if (!ready_)
			return false;
		int code = e.getKeyCode();
		switch (e.getID())
		{
			case KeyEvent.KEY_PRESSED:
				// This must run before addToChord, or a modifier let go in another window stays in
				// every later chord.
				releaseLostModifiers(e);
				chord_.addToChord(code);
				AEKey key = new AEKey(chord_);
				boolean swallow = isFiltered(key);
				// Every press that is not swallowed clears this, so only the latest swallowed
				// key's typed and release events are held back.
				swallowed_ = swallow ? code : KeyEvent.VK_UNDEFINED;
				// With Ctrl marked as a modifier, pressing Ctrl then F1 fires once, on F1, with
				// both keys in the chord.
				if (!modifiers_.contains(Integer.valueOf(code)))
					fireKeyEvent(key);
				return swallow;
			case KeyEvent.KEY_RELEASED:
				chord_.removeFromChord(code);
				// A release is swallowed only in FILTER_All, or when it belongs to the key whose
				// press was swallowed.
				if (m_mode == FILTER_All || code == swallowed_)
				{
					swallowed_ = KeyEvent.VK_UNDEFINED;
					return true;
				}
				return false;
			default:
				// typed events carry no key code; they go with the last press
				return m_mode == FILTER_All || swallowed_ != KeyEvent.VK_UNDEFINED;
		}
	}

	/**
	 * Drops modifier keys that were let go while the program did not have the focus.
	 */
	private void releaseLostModifiers(KeyEvent e)
	{
		int down = e.getModifiersEx();
		if ((down & InputEvent.SHIFT_DOWN_MASK) == 0)
			chord_.removeFromChord(KeyEvent.VK_SHIFT);
		if ((down & InputEvent.CTRL_DOWN_MASK) == 0)
			chord_.removeFromChord(KeyEvent.VK_CONTROL);
		if ((down & InputEvent.ALT_DOWN_MASK) == 0)
			chord_.removeFromChord(KeyEvent.VK_ALT);
		if ((down & InputEvent.META_DOWN_MASK) == 0)
			chord_.removeFromChord(KeyEvent.VK_META);
	}

	private boolean isFiltered(AEKey key)
	{
		if (m_mode == FILTER_All)
			return true;
		if (m_mode != FILTER_Handled)
			return false;
		// Locks the Vector itself, so a filter added or removed on another thread cannot change it
		// during the loop.
		synchronized (filters_)
		{
			for (Iterator i = filters_.iterator(); i.hasNext();)
			{
				// a filter is a key sequence; its first chord is what starts it
				AEKeyList list = (AEKeyList) i.next();
				// addFilter refuses empty lists, so every stored list has a chord at index 0.
				if (list.keyAt(0).equals(key))
					return true;
			}
		}
		return false;
	}

	public boolean setFilterMode(int mode)
	{
		// An unknown mode is refused and leaves the current mode as it was.
		if (mode != FILTER_None && mode != FILTER_Handled && mode != FILTER_All)
			return false;
		m_mode = mode;
		return true;
	}

	public boolean addFilter(AEKeyList list)
	{
		if (list == null || list.length() == 0)
			return false;
		filters_.addElement(list);
		return true;
	}

	public void removeFilter(AEKeyList list)
	{
		filters_.removeElement(list);
	}

	public void clearFilters()
	{
		filters_.removeAllElements();
	}

	public String getName()
	{
		return "IBM Keyboard (program key events)";
	}

	public void addKeyAsModifier(int modifier)
	{
		modifiers_.add(Integer.valueOf(modifier));
	}

	public void removeKeyAsModifier(int modifier)
	{
		modifiers_.remove(Integer.valueOf(modifier));
	}

	public void clearModifierKeys()
	{
		modifiers_.clear();
	}

	/**
	 * A new key with the same codes in ascending order, so chords compare equal whatever the
	 * order the keys were pressed in.
	 */
	public AEKey sortKey(AEKey key)
	{
		int[] codes = key.getKeycodes();
		// Ctrl+Shift and Shift+Ctrl both become 16,17 (VK_SHIFT, VK_CONTROL).
		Arrays.sort(codes);
		return new AEKey(this, codes);
	}

	public int getMaxKeyChord()
	{
		return MAX_CHORD;
	}

	public String toString(AEKey key)
	{
		int[] codes = key.getKeycodes();
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < codes.length; i++)
		{
			if (i > 0)
				sb.append('+');
			// The text comes from the default locale, e.g. "Ctrl+F1" on an English system.
			sb.append(KeyEvent.getKeyText(codes[i]));
		}
		return sb.toString();
	}
}
