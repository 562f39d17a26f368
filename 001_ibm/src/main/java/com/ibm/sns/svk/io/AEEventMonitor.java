/*
 * Interface for a monitor that is given accessibility, input, speech and task events to show, one
 * show method per kind, and is released with close. Its methods take caret, focus, name,
 * description, state, value, selection, keyboard, mouse, word and speech-position events, AE key
 * events from an AEInput, and tasks. Parms gathers the values a single event may carry, so that an
 * event task can be shown with all of them in one call.
 */
package com.ibm.sns.svk.io;

import com.ibm.sns.svk.AECaret;
import com.ibm.sns.svk.AutoTask;
import com.ibm.sns.svk.EventTask;
import com.ibm.sns.svk.ItemLocation;
import com.ibm.sns.svk.Selector;
import com.ibm.sns.svk.Task;
import com.ibm.sns.svk.Word;

import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;

import javax.accessibility.AccessibleRole;
import javax.accessibility.AccessibleStateSet;
import javax.accessibility.AccessibleValue;

public interface AEEventMonitor
{
	public class Parms
	{
		public Selector sel = null;
		public Word word = null;
		public ItemLocation il = null;
		public String nameDesc = null;
		public AECaret caret = null;
		public Task task = null;
		public AccessibleRole aRole = null;
		public AccessibleStateSet aSet = null;
		public AccessibleValue aVal = null;
		public AEKey key = null;
		public KeyEvent ke = null;
		public MouseEvent me = null;
		/**
		 * Every field starts unset: references start as null and state starts as -1 rather than 0,
		 * and a caller fills in only the values its event has.
		 */
		public long state = -1L;
	}

	public void close();

	public void showCaretEvent(AECaret caret);

	public void showDescriptionChangeEvent(ItemLocation il, String description, AccessibleRole role);

	public void showFocusEvent(ItemLocation il, long state);

	public void showKeyboardListenerEvent(KeyEvent ke, long state);

	public void showMouseEvent(MouseEvent me, long state);

	public void showNameChangeEvent(ItemLocation il, String name, AccessibleRole role);

	public void showSelectionChangeEvent(Selector sel);

	public void showStateChangeEvent(ItemLocation il, AccessibleStateSet stateSet, AccessibleRole role);

	public void showValueChangeEvent(ItemLocation il, AccessibleValue value, AccessibleRole role);

	public void showViewChangeEvent();

	public void showWordListenerEvent(Word word);

	public void showSpeechPosEvent(ItemLocation il);

	public void showAEKeyListenerEvent(AEInput device, AEKey key);

	public void showTask(Task task);

	public void showAutoTask(AutoTask task, Object source);

	/**
	 * Unlike the one-argument overload below, this one also takes the event's Parms and passes the
	 * added flag through.
	 */
	public void showEventTask(EventTask task, Parms parms, boolean added);

	public void showEventTask(EventTask task);
}
