/*
 * Collects AWT, Swing, accessibility and device callbacks, turns each into a small event object
 * and queues it in an EventProcessor. A repeating Swing timer calls actionPerformed. Once
 * setPerksReady has been called, each call takes the one highest-priority queued event and runs
 * its execute method, which mostly calls into the Perkolator or the AEViewManager. An event that
 * reports itself unfinished is queued again, which is how delayed view changes wait. suspend,
 * resume and Cleanup switch listeners, timer and queue together, and getNextKey lets a caller take
 * the next device key directly rather than through the queue.
 */
package com.ibm.sns.svk;

import com.ibm.sns.svk.io.AEInput;
import com.ibm.sns.svk.io.AEKey;
import com.ibm.sns.svk.io.AEKeyListener;
import com.ibm.sns.svk.io.IndexListener;
import com.ibm.sns.svk.io.Indexing;
import com.sun.java.accessibility.util.EventQueueMonitor;
import com.sun.java.accessibility.util.TopLevelWindowListener;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ContainerEvent;
import java.awt.event.ContainerListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.CellRendererPane;
import javax.swing.JMenu;
import javax.swing.ListCellRenderer;
import javax.swing.Timer;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;
import javax.swing.tree.TreeCellRenderer;

class EventManager
	implements ActionListener, IndexListener, AEKeyListener, FocusListener, KeyListener, MouseListener, ContainerListener, ChangeListener, ListSelectionListener, PopupMenuListener, TopLevelWindowListener
{
	/**
	 * Starts true, so timer ticks leave the queue untouched; events posted before setPerksReady
	 * pile up and are then processed one per tick.
	 */
	private boolean waitForPerks = true;

	/**
	 * Remove picks the event with the largest priority value, so HIGH (3) runs before MED (2)
	 * before LOW (1); every post in this class uses LOW.
	 */
	static final int EVENT_PRIORITY_LOW = 1;
	static final int EVENT_PRIORITY_MED = 2;
	static final int EVENT_PRIORITY_HIGH = 3;

	/**
	 * Cleanup sets these to null. Most queued events read PM or VM at execute time and skip their
	 * work once the value is null.
	 */
	AccessEngine s = null;
	Perkolator PM = null;
	AEViewManager VM = null;
	EventProcessor EP = null;
	Timer emTimer = null;

	/**
	 * deviceWaiting_ and keyAvailable_ form the handoff between getNextKey, which polls, and
	 * receivedKey, which fills keyAvailable_ when the key comes from the awaited device.
	 */
	AEInput deviceWaiting_ = null;
	AEKey keyAvailable_ = null;

	public EventManager(AccessEngine AE, Perkolator PM, AEViewManager VM, boolean delayListeners)
		{
			s = AE;
			this.PM = PM;
			this.VM = VM;
			EP = new EventProcessor(PM, VM);

			// A Swing Timer fires actionPerformed on the event dispatch thread every 10 ms after a
			// first 100 ms delay, so queued events run there at most one per tick (about 100 per
			// second).
			emTimer = new Timer(10, this);
			emTimer.setInitialDelay(100);
			emTimer.setRepeats(true);
			emTimer.start();

			// With delayListeners set, registration itself becomes a queued event, so listeners
			// attach only after setPerksReady and a later timer tick.
			if (!delayListeners)
			{
				addEventListeners();
			}
			else
			{
				PostEventListenerAddDelay();
			}
		}

	void setPerksReady()
		{
			waitForPerks = false;
		}

	/**
	 * Order matters: EP.suspend empties the queue and makes Post drop everything, so callbacks
	 * arriving before the listeners are removed are discarded rather than left waiting for resume.
	 */
	void suspend()
		{
			EP.suspend();
			removeEventListeners();
			emTimer.stop();
		}

	/**
	 * Unlike suspend, this sets EP to null, so any callback that still arrives throws
	 * NullPointerException inside the Post wrappers below and is swallowed there.
	 */
	void Cleanup()
		{
			removeEventListeners();
			EP.flushEventQueue();
			if (emTimer != null)
			{
				emTimer.stop();
				emTimer = null;
			}
			s = null;
			PM = null;
			VM = null;
			EP = null;
		}

	void resume()
		{
			// Timer and processor start again before the listeners come back, so new callbacks are
			// both accepted and drained; the ViewChangeEvent then passes the current view to the
			// Perkolator after the gap.
			emTimer.restart();
			EP.resume();
			addEventListeners();
			EP.Post(EP.new ViewChangeEvent(EVENT_PRIORITY_LOW));
		}

	///////////////////////////////////// EVENT LISTENER METHODS

	void addEventListeners()
		{
			SystemEvents.addFocusListener(this);
			SystemEvents.addKeyListener(this);
			// Top-level windows are tracked through EventQueueMonitor, while focus, key and
			// container events come through SystemEvents.
			EventQueueMonitor.addTopLevelWindowListener(this);
			SystemEvents.addContainerListener(this);
		}

	void removeEventListeners()
		{
			// Mirrors addEventListeners call for call, so a suspend and resume cycle ends with the
			// same four registrations.
			SystemEvents.removeFocusListener(this);
			SystemEvents.removeKeyListener(this);
			EventQueueMonitor.removeTopLevelWindowListener(this);
			SystemEvents.removeContainerListener(this);
		}

	public void topLevelWindowCreated(Window win)
		{
			// The catch drops the callback when EP is null after Cleanup; the same pattern guards
			// every Post in this class.
			try
			{
				EP.Post(EP.new TopWindowEvent(win, true, EVENT_PRIORITY_LOW));
			}
			catch (NullPointerException e)
			{
			}
			// Queues a view change to a null component that waits 1000 ms, so it runs after the
			// window-created event has executed.
			postDelayedViewChange(1000);
		}

	public void topLevelWindowDestroyed(Window win)
		{
			try
			{
				EP.Post(EP.new TopWindowEvent(win, false, EVENT_PRIORITY_LOW));
			}
			catch (NullPointerException e)
			{
			}
		}

	private void PostEventListenerAddDelay()
		{
			try
			{
				EP.Post(EP.new AddEQMListeners(EVENT_PRIORITY_LOW));
			}
			catch (NullPointerException e)
			{
			}
		}

	void PostViewChangeEvent()
		{
			try
			{
				EP.Post(EP.new ViewChangeEvent(EVENT_PRIORITY_LOW));
			}
			catch (NullPointerException e)
			{
			}
		}

	void PostSelectionChangeEvent()
		{
			try
			{
				EP.Post(EP.new SelectionChangeEvent(EVENT_PRIORITY_LOW));
			}
			catch (NullPointerException e)
			{
			}
		}

	void PostCaretChangeEvent(AECaret caret)
		{
			try
			{
				EP.Post(EP.new AECaretChangeEvent(caret, EVENT_PRIORITY_LOW));
			}
			catch (NullPointerException e)
			{
			}
		}

	void PostAutoEvaluate()
		{
			try
			{
				EP.Post(EP.new AutoTaskEvalEvent(EVENT_PRIORITY_LOW));
			}
			catch (NullPointerException e)
			{
			}
		}

	void PostValueChangeEvent(Object source)
		{
			try
			{
				EP.Post(EP.new AEValueChangeEvent(source, EVENT_PRIORITY_LOW));
			}
			catch (NullPointerException e)
			{
			}
		}

	void PostDescriptionChangeEvent(Object source)
		{
			try
			{
				EP.Post(EP.new AEDescriptionChangeEvent(source, EVENT_PRIORITY_LOW));
			}
			catch (NullPointerException e)
			{
			}
		}

	void PostStateChangeEvent(Object source)
		{
			try
			{
				EP.Post(EP.new AEStateChangeEvent(source, EVENT_PRIORITY_LOW));
			}
			catch (NullPointerException e)
			{
			}
		}

	void PostNameChangeEvent(Object source)
		{
			try
			{
				EP.Post(EP.new AENameChangeEvent(source, EVENT_PRIORITY_LOW));
			}
			catch (NullPointerException e)
			{
			}
		}

	// Waits up to timeoutMillis for a key from the given device; returns null on timeout.
	AEKey getNextKey(AEInput device, int timeoutMillis)
		{
			AEKey theKey = null;
			int timeLeft = timeoutMillis;

			deviceWaiting_ = device;
			// Polls every 50 ms, so the wait rounds up to a multiple of 50: a timeoutMillis of 120
			// sleeps with 120, 70 and 20 left, about 150 ms in all; a timeout of 0 or less returns
			// null at once without sleeping.
			while (theKey == null && timeLeft > 0)
			{
				try
				{
					Thread.sleep(50);
				}
				catch (InterruptedException e)
				{
				}
				timeLeft -= 50;
				if (keyAvailable_ != null)
				{
					theKey = keyAvailable_;
				}
			}
			// Both fields are cleared on the way out, so a key arriving after the timeout takes
			// the queued path in receivedKey.
			deviceWaiting_ = null;
			keyAvailable_ = null;
			return theKey;
		}

	/* If getNextKey is waiting on this device the key is handed to it;
	 * otherwise it is added to the event queue for normal delivery.
	 * @see com.ibm.sns.svk.io.AEKeyListener#receivedKey(AEInput, AEKey)
	 */
	public void receivedKey(AEInput device, AEKey key)
		{
			// deviceWaiting_ is null while no getNextKey call is active, so keys normally go to
			// the queue.
			if (device.equals(deviceWaiting_))
			{
				// The key is wrapped in a new AEKey before the handover; getNextKey picks it up at
				// its next 50 ms poll.
				keyAvailable_ = new AEKey(key);
			}
			else
			{
				try
				{
					EP.Post(EP.new AEKeyEvent(device, key, EVENT_PRIORITY_LOW));
				}
				catch (NullPointerException e)
				{
				}
			}
		}

	public void receivedMarker(Indexing device)
		{
			try
			{
				EP.Post(EP.new AEIndexMarkerEvent(device, EVENT_PRIORITY_LOW));
			}
			catch (NullPointerException e)
			{
			}
		}

	public void stateChanged(ChangeEvent evt)
		{
		}

	public void popupMenuWillBecomeVisible(PopupMenuEvent evt)
		{
			Object source = evt.getSource();

			try
			{
				// Both showing and hiding a popup queue a view change that waits 500 ms before
				// setting the view to the popup.
				EP.Post(EP.new AEViewManagerChangeEvent((Component) source, 500, EVENT_PRIORITY_LOW));
			}
			catch (NullPointerException e)
			{
			}
		}

	public void popupMenuWillBecomeInvisible(PopupMenuEvent evt)
		{
			Object source = evt.getSource();

			try
			{
				EP.Post(EP.new AEViewManagerChangeEvent((Component) source, 500, EVENT_PRIORITY_LOW));
			}
			catch (NullPointerException e)
			{
			}
		}

	public void popupMenuCanceled(PopupMenuEvent evt)
		{
		}

	void postDelayedViewChange(int msDelay)
		{
			try
			{
				// Once msDelay has passed, VM.setView receives a null component.
				EP.Post(EP.new AEViewManagerChangeEvent(null, msDelay, EVENT_PRIORITY_LOW));
			}
			catch (NullPointerException e)
			{
			}
		}

	public void valueChanged(ListSelectionEvent evt)
		{
			@SuppressWarnings("unused") Object source = evt.getSource();
		}

	public void focusGained(FocusEvent evt)
		{
			Object source = evt.getSource();

			// Two events are queued in order. For a JMenu the view change waits 500 ms and is
			// re-queued on each tick, so the focus change runs first. For any other component the
			// zero-delay view change runs first.
			if (source instanceof Component)
			{
				try
				{
					if (source instanceof JMenu)
					{
						EP.Post(EP.new AEViewManagerChangeEvent((Component) source, 500, EVENT_PRIORITY_LOW));
					}
					else
					{
						EP.Post(EP.new AEViewManagerChangeEvent((Component) source, EVENT_PRIORITY_LOW));
					}
					EP.Post(EP.new AEFocusChangeEvent(evt, 4, EVENT_PRIORITY_LOW));
				}
				catch (NullPointerException e)
				{
				}
			}
		}

	public void focusLost(FocusEvent evt)
		{
		}

	public void componentAdded(ContainerEvent evt)
		{
			Component c = evt.getChild();

			// The next if() block keeps us out of trouble when lists and
			// trees are updated, usually as a side effect of some other
			// change.
			if (c instanceof ListCellRenderer)
			{
				return;
			}
			if (c instanceof TreeCellRenderer)
			{
				return;
			}

			try
			{
				EP.Post(EP.new AEViewManagerChangeEvent(c, EVENT_PRIORITY_LOW));
			}
			catch (NullPointerException e)
			{
			}
		}

	public void componentRemoved(ContainerEvent evt)
		{
			// Uses the parent container, not the removed child, as the component for the view
			// change.
			Container c = evt.getContainer();

			// Cell renderer panes are skipped, see notes on componentAdded
			if (c instanceof CellRendererPane)
			{
				return;
			}
			try
			{
				EP.Post(EP.new AEViewManagerChangeEvent(c, EVENT_PRIORITY_LOW));
			}
			catch (NullPointerException e)
			{
			}
		}

	public void keyTyped(KeyEvent evt)
		{
			try
			{
				// Typed, pressed and released pass states 1, 2 and 3 through the queued event to
				// PM.ManageKeyboard.
				EP.Post(EP.new AEKeyboardEvent(evt, 1, EVENT_PRIORITY_LOW));
			}
			catch (NullPointerException e)
			{
			}
		}

	public void keyPressed(KeyEvent evt)
		{
			try
			{
				EP.Post(EP.new AEKeyboardEvent(evt, 2, EVENT_PRIORITY_LOW));
			}
			catch (NullPointerException e)
			{
			}
		}

	public void keyReleased(KeyEvent evt)
		{
			try
			{
				EP.Post(EP.new AEKeyboardEvent(evt, 3, EVENT_PRIORITY_LOW));
			}
			catch (NullPointerException e)
			{
			}
		}

	public void mouseClicked(MouseEvent evt)
		{
			try
			{
				// Each mouse callback queues an AEMouseEvent carrying its state value for
				// PM.ManageMouse.
				EP.Post(EP.new AEMouseEvent(evt, 6, EVENT_PRIORITY_LOW));
			}
			catch (NullPointerException e)
			{
			}
		}

	public void mousePressed(MouseEvent evt)
		{
			try
			{
				EP.Post(EP.new AEMouseEvent(evt, 7, EVENT_PRIORITY_LOW));
			}
			catch (NullPointerException e)
			{
			}
		}

	public void mouseReleased(MouseEvent evt)
		{
			try
			{
				EP.Post(EP.new AEMouseEvent(evt, 7, EVENT_PRIORITY_LOW));
			}
			catch (NullPointerException e)
			{
			}
		}

	public void mouseEntered(MouseEvent evt)
		{
			try
			{
				EP.Post(EP.new AEMouseEvent(evt, 7, EVENT_PRIORITY_LOW));
			}
			catch (NullPointerException e)
			{
			}
		}

	public void mouseExited(MouseEvent evt)
		{
			try
			{
				EP.Post(EP.new AEMouseEvent(evt, 8, EVENT_PRIORITY_LOW));
			}
			catch (NullPointerException e)
			{
			}
		}

	public void actionPerformed(ActionEvent evt)
		{
			// Runs on every timer tick and removes at most one event per call, so a backlog of n
			// events takes n ticks, about 10n ms.
			if (!waitForPerks)
			{
				EP.processEvents();
			}
		}

	///////////////////////////////////// EXECUTION CONTROL

	/*
		The execution control of events: a priority queue of pending events,
		drained one event per timer tick.
	*/
	class EventProcessor
	{
		/**
		 * Pending events in arrival order; events that are posted again go to the end.
		 */
		Vector Queue;
		Perkolator PM_ = null;
		AEViewManager VM_ = null;

		/**
		 * False between suspend and resume; Post then drops events without notice.
		 */
		private boolean running_ = true;

		EventProcessor(Perkolator PM, AEViewManager VM)
			{
				PM_ = PM;
				VM_ = VM;
				Queue = new Vector();
				running_ = true;
			}

		synchronized void suspend()
			{
				running_ = false;
				flushEventQueue();
			}

		synchronized void resume()
			{
				running_ = true;
			}

		synchronized void Post(AEEvent evt)
			{
				if (running_)
				{
					Queue.addElement(evt);
				}
			}

		/**
		 * Scans the whole queue and keeps the first event with the strictly largest priority, so
		 * among equal priorities the earliest queued wins. For example, with [LOW a, MED b, MED c]
		 * it returns b. An empty queue returns null.
		 */
		synchronized AEEvent Remove()
			{
				AEEvent theEvent = null;
				int priority = 0;
				int maxPrio = -1;

				@SuppressWarnings("unchecked") Enumeration enum_ = Queue.elements();

				while (enum_.hasMoreElements())
				{
					AEEvent temp = (AEEvent) enum_.nextElement();
					priority = temp.getPriority();
					if (theEvent == null || priority > maxPrio)
					{
						theEvent = temp;
						maxPrio = priority;
					}
				}
				if (theEvent != null)
				{
					Queue.removeElement(theEvent);
				}
				return theEvent;
			}

		/**
		 * Not synchronized as a whole: Remove and Post each take the lock, but execute runs
		 * without it, so callbacks can post while an event executes.
		 */
		void processEvents()
			{
				AEEvent event;

				event = Remove();

				/* Each event knows how to apply its own change and whether it
				 * is complete; an event whose execute() returns false is not
				 * done yet and is put back in the queue.
				 */
				if (event != null && !(event.execute()))
				{
					// Posting again goes through Post, so an unfinished event lands behind
					// everything already queued and is dropped if the processor was suspended
					// during execute.
					Post(event);
				}
			}

		synchronized void flushEventQueue()
			{
				Queue.removeAllElements();
			}

		abstract class AEEvent
			{
				private int priority_; // priority is used to identify the needed order of execution.
				abstract boolean execute();

				AEEvent(int priority)
					{
						priority_ = priority;
					}

				void setPriority(int priority)
					{
						priority_ = priority;
					}

				/**
				 * A larger value moves the event ahead of lower-valued ones the next time Remove
				 * scans.
				 */
				void increasePriority()
					{
						priority_++;
					}

				int getPriority()
					{
						return priority_;
					}
			}

		class AEMouseEvent extends AEEvent
		{
			private java.awt.event.MouseEvent e_;
			private int state_;

			AEMouseEvent(java.awt.event.MouseEvent e, int state, int priority)
				{
					super(priority);
					e_ = e;
					state_ = state;
				}

			boolean execute()
				{
					if (PM != null)
					{
						PM.ManageMouse(e_, state_);
					}
					return true;
				}

		}

		class AEKeyboardEvent extends AEEvent
		{
			private java.awt.event.KeyEvent e_;
			private int state_;

			AEKeyboardEvent(java.awt.event.KeyEvent e, int state, int priority)
				{
					super(priority);
					e_ = e;
					state_ = state;
				}

			boolean execute()
				{
					if (PM != null)
					{
						PM.ManageKeyboard(e_, state_);
					}
					return true;
				}
		}

		class AEKeyEvent extends AEEvent
		{
			private AEInput aei_;
			private AEKey key_;

			AEKeyEvent(AEInput aei, AEKey key, int priority)
				{
					super(priority);
					key_ = key;
					aei_ = aei;
				}

			boolean execute()
				{
					if (PM != null)
					{
						PM.receiveKey(aei_, key_);
					}
					return true;
				}
		}

		class AEIndexMarkerEvent extends AEEvent
		{
			private Indexing dev_;

			AEIndexMarkerEvent(Indexing device, int priority)
				{
					super(priority);
					dev_ = device;
				}

			boolean execute()
				{
					if (PM != null)
					{
						PM.receivedMarker(dev_);
					}
					return true;
				}
		}

		class AEFocusChangeEvent extends AEEvent
		{
			private FocusEvent e_;
			private int state_;

			AEFocusChangeEvent(FocusEvent e, int state, int priority)
				{
					super(priority);
					e_ = e;
					state_ = state;
				}

			boolean execute()
				{
					if (VM != null)
					{
						PM.ManageFocus(e_, state_, VM.getView());
					}
					return true;
				}
		}

		class ViewChangeEvent extends AEEvent
		{
			ViewChangeEvent(int priority)
				{
					super(priority);
				}

			boolean execute()
				{
					if (VM != null)
					{
						PM.ManageViewChange(VM.getView());
					}
					return true;
				}
		}

		class SelectionChangeEvent extends AEEvent
		{
			SelectionChangeEvent(int priority)
				{
					super(priority);
				}

			boolean execute()
				{
					if (PM != null)
					{
						PM.ManageSelectionChange();
					}
					return true;
				}
		}

		class AECaretChangeEvent extends AEEvent
		{
			private AECaret caret_;

			AECaretChangeEvent(AECaret caret, int priority)
				{
					super(priority);
					caret_ = caret;
				}

			boolean execute()
				{
					if (PM != null)
					{
						PM.ManageCaretChange(caret_);
					}
					return true;
				}
		}

		class AEValueChangeEvent extends AEEvent
		{
			private Object source_;

			AEValueChangeEvent(Object source, int priority)
				{
					super(priority);
					source_ = source;
				}

			boolean execute()
				{
					if (PM != null)
					{
						PM.ManageValueChange(source_);
					}
					return true;
				}
		}

		class AEDescriptionChangeEvent extends AEEvent
		{
			private Object source_;

			AEDescriptionChangeEvent(Object source, int priority)
				{
					super(priority);
					source_ = source;
				}

			boolean execute()
				{
					if (PM != null)
					{
						PM.ManageDescriptionChange(source_);
					}
					return true;
				}
		}

		class AEStateChangeEvent extends AEEvent
		{
			private Object source_;

			AEStateChangeEvent(Object source, int priority)
				{
					super(priority);
					source_ = source;
				}

			boolean execute()
				{
					if (PM != null)
					{
						PM.ManageStateChange(source_);
					}
					return true;
				}
		}

		class AENameChangeEvent extends AEEvent
		{
			private Object source_;

			AENameChangeEvent(Object source, int priority)
				{
					super(priority);
					source_ = source;
				}

			boolean execute()
				{
					if (PM != null)
					{
						PM.ManageNameChange(source_);
					}
					return true;
				}
		}

		class AutoTaskEvalEvent extends AEEvent
		{
			AutoTaskEvalEvent(int priority)
				{
					super(priority);
				}

			boolean execute()
				{
					if (PM != null)
					{
						PM_.evaluateAutoTasks();
					}
					return true;
				}
		}

		class AddEQMListeners extends AEEvent
		{
			AddEQMListeners(int priority)
				{
					super(priority);
				}

			boolean execute()
				{
					// Registers the listeners from within a timer tick, on the event dispatch
					// thread.
					addEventListeners();
					return true;
				}
		}

		/*
			Sets the view to comp once the wait period has passed;
			until then execute() reports the event as not done.
		*/
		class AEViewManagerChangeEvent extends AEEvent
		{
			Component comp;
			int DelayBeforeCalculateView = 0;
			long targetTime = 0;

			AEViewManagerChangeEvent(Component comp, int priority)
				{
					this(comp, 0, priority);
				}

			AEViewManagerChangeEvent(Component comp, int waitPeriod, int priority)
				{
					super(priority);
					this.comp = comp;
					DelayBeforeCalculateView = waitPeriod;
					// Posted at t=1000 ms with waitPeriod 500, targetTime is 1500; a zero wait
					// lets the first execute succeed.
					targetTime = System.currentTimeMillis() + waitPeriod;
				}

			boolean execute()
				{
					if (System.currentTimeMillis() < targetTime)
					{
						// Returning false makes processEvents queue the event again, so it is
						// retried on later ticks until targetTime is reached.
						return false;
					}
					if (VM != null)
					{
						VM.setView(comp);
					}
					return true;
				}
		}

		class TopWindowEvent extends AEEvent
		{
			private Window source_;
			private boolean created_;

			TopWindowEvent(Window source, boolean created, int priority)
				{
					super(priority);
					source_ = source;
					created_ = created;
				}

			boolean execute()
				{
					if (PM != null)
					{
						// Creation and destruction share one event type; created_ decides which
						// Perkolator callback runs.
						if (created_)
						{
							PM.topWindowCreated(source_);
						}
						else
						{
							PM.topWindowDestroyed(source_);
						}
					}
					return true;
				}
		}
	}
}
