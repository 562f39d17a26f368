/*
 * Shows accessibility events, and the tasks that handle them, as text lines in a Swing frame. Each
 * show callback of AEEventMonitor formats one line and appends it to dispBuffer_. It does so only
 * when output is on, that kind of event is checked in the Options menu, and the frame is not
 * active; EventMonitorWindowListener keeps haveFocus_ current. A repeating Swing Timer calls
 * actionPerformed, which moves the oldest buffered line into the text area on each tick, so the
 * show methods never write to the text area themselves. The constructor builds the menus, the
 * show-output checkbox and an OutputScrollPane, places the frame at the bottom right, starts the
 * timer and iconifies the frame; close() stops the timer before disposing.
 */
package com.ibm.sns.svk;

import com.ibm.sns.svk.io.AEEventMonitor;
import com.ibm.sns.svk.io.AEInput;
import com.ibm.sns.svk.io.AEKey;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.NoSuchElementException;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.accessibility.AccessibleRole;
import javax.accessibility.AccessibleStateSet;
import javax.accessibility.AccessibleValue;
import javax.swing.JCheckBox;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.JTextArea;
import javax.swing.SwingConstants;
import javax.swing.Timer;
import javax.swing.UIManager;

/**
 * This class displays Accessibility events and the <i>EventTasks</i>
 * that handle them in a text window.
 * 
 * @see EventTask
 */
public class EventMonitor extends JFrame implements ActionListener, AEEventMonitor {
	/**
	 * Look-and-feel class name applied in the constructor only when the lower-cased os.name
	 * property contains "win"; if it fails to load, the error is printed and the default look and
	 * feel stays.
	 */
	private static final String windows =
		"com.sun.java.swing.plaf.windows.WindowsLookAndFeel";

	/**
	 * Loaded once by the static initializer below for the default locale; if the bundle is missing
	 * the error is printed and res stays null afterward.
	 */
	private static ResourceBundle res; // resource strings
	
	// The timer that moves buffered text into the output area, one entry per tick.
	// The delay is adjusted by delayInc depending on whether the buffer grew since the last tick,
	// and never drops below delayMin.
	private Timer dispTimer; 
	/**
	 * Buffer size recorded at the end of the previous timer tick; actionPerformed compares the
	 * current size against it to tell whether lines arrived in between.
	 */
	private int dispCount_=0;
	/**
	 * Current timer delay in milliseconds, changed only in steps of delayInc; with the starting
	 * values 15, 15 and 0 every step adds or subtracts zero, so delayVal stays 15.
	 */
	private int delayVal = 15;
	/**
	 * Initial delay of the timer and the floor below which actionPerformed never lowers delayVal.
	 */
	private int delayMin = 15;
	private int delayInc = 0;

	/**
	 * Reused for each plain menu item while the constructor builds the menus; it holds no lasting
	 * state.
	 */
	private JMenuItem mi;
	private JCheckBoxMenuItem cbm;
	private JMenuBar menuBar = new JMenuBar(); 
	private JLabel lb;
	private JTextArea outWindow_ = new JTextArea();

	/**
	 * Package-visible so EventMonitorWindowListener can set it on activation and clear it on
	 * deactivation. Every show method buffers nothing while it is true, and it starts true, so
	 * output begins only after the frame is first deactivated.
	 */
	boolean haveFocus_ = true;
	/**
	 * FIFO queue of formatted lines: the show methods append at the end and each timer tick
	 * removes index 0, relying on Vector's own synchronized methods between the callers and the
	 * timer.
	 */
	private Vector dispBuffer_;

	// These are for the checkboxes in the options menu
	private boolean 
		wantDisplay_  = true,
		wantCaretEvent_ = true,
		wantDescriptionChangeEvent_ = true,
		wantFocusEvent_ = true,
		wantKeyboardListenerEvent_ = false,
		wantMouseEvent_ = false,
		wantNameChangeEvent_ = true,
		wantSelectionChangeEvent_ = true,
		wantStateChangeEvent_ = true,
		wantValueChangeEvent_ = true,
		wantViewChangeEvent_ = true,
		wantWordListenerEvent_ = false,
		wantSpeechPosEvent_  = false,
		wantAEKeyListenerEvent_  = false,
		wantTasks_ = false;
	/**
	 * Menu items mirroring the want flags; displayOptionsMenu creates them and the show-output
	 * checkbox's listener enables or disables all fourteen together.
	 */
	private JCheckBoxMenuItem cbmCaretEvent,
		cbmDescriptionChangeEvent,
		cbmFocusEvent,
		cbmKeyboardListenerEvent,
		cbmMouseEvent,
		cbmNameChangeEvent,
		cbmSelectionChangeEvent,
		cbmStateChangeEvent,
		cbmValueChangeEvent,
		cbmViewChangeEvent,
		cbmWordListenerEvent,
		cbmSpeechPosEvent,
		cbmAEKeyListenerEvent,
		cbmTasks;

	/**
	 * Master switch: while it is cleared every show method buffers nothing, whatever the per-kind
	 * flags say.
	 */
	private JCheckBox cbDisplay; // "show output" checkbox

	static {
		try {
			// ResourceBundle lookup tries the default locale's candidate bundles and falls back to
			// the base bundle of this name.
			res=ResourceBundle.getBundle("com.ibm.sns.svk.monitors", Locale.getDefault());
		} catch (MissingResourceException e) {
			System.out.println(e.toString() + "EventMonitor: \"" + e.getKey() + "\"");
		}
	}

	/** Calling this Constructor will open a window at the bottom right of the screen
	 * and minimize it.
	 */
	EventMonitor() {
		// The title comes from the bundle and is fetched before anything else is built, so a
		// missing bundle stops construction here.
		super(res.getString("EventWindowTitle"));
		String os = new String(System.getProperty("os.name"));
		// A plain substring test on the lower-cased os.name, so any name containing "win" selects
		// the Windows look and feel.
		if ( os.toLowerCase().indexOf("win") != -1 )
		{	//we are on Windows
			try
			{ 
				// Set before any component is created, so every component built below picks up
				// this look and feel.
				UIManager.setLookAndFeel( windows ); 
			}
			catch (Exception e) 
			{ 
				System.out.println("Failed loading L&F: " + windows); 
				System.out.println(e);
			}
		}
		
		// Vector still grows past this starting capacity when more lines are waiting.
		dispBuffer_ = new Vector(5000); // initial capacity of 5000 items

		// This listener is what clears haveFocus_ when the frame is deactivated, which is what
		// lets events start being buffered.
		addWindowListener(new EventMonitorWindowListener(this));

		// The File menu  
		try {
			// Each menu is built in its own try block, so a missing key abandons the rest of that
			// menu only and the later menus are still built.
			JMenu mFile = menuBar.add( new JMenu ( res.getString("WindowFileMenu")) );
			mFile.setMnemonic(res.getString("WindowFileMenuMnemonic").charAt(0));
			mi = mFile.add( new JMenuItem( res.getString("WindowFileMenuSaveAs")) );
			mi.setEnabled(false);
			mFile.add( new JSeparator() );
			mi = mFile.add( new JMenuItem( res.getString("WindowFileMenuClose") ));
			mi.addActionListener
			(
				new ActionListener()
				{
					public void actionPerformed( ActionEvent e )
					{
						EventMonitor.this.dispose();
					}
				}
			);
		} catch (MissingResourceException e) {System.out.println(e.toString());}

		// The Edit menu
		try {
			JMenu mEdit = menuBar.add( new JMenu( res.getString("WindowEditMenu") ));
			mEdit.setMnemonic(res.getString("WindowEditMenuMnemonic").charAt(0));
			// Cut, Copy, Paste and Select All act directly on outWindow_, which is left editable,
			// so the log text can be changed by hand.
			mi = mEdit.add(new JMenuItem( res.getString("WindowEditMenuCut") ));
			mi.addActionListener(new ActionListener()
			{
				public void actionPerformed( ActionEvent e )
				{
					outWindow_.cut();
				}
			}); 
			mi = mEdit.add(new JMenuItem( res.getString("WindowEditMenuCopy") ));
			mi.addActionListener(new ActionListener()
			{
				public void actionPerformed( ActionEvent e )
				{
					outWindow_.copy();
				}
			});
			mi = mEdit.add(new JMenuItem( res.getString("WindowEditMenuPaste") ));
			mi.addActionListener(new ActionListener()
			{
				public void actionPerformed( ActionEvent e )
				{
					outWindow_.paste();
				}
			});
			mEdit.add(new JSeparator() );
			mi = mEdit.add(new JMenuItem( res.getString("WindowEditMenuSelectAll") ));
			mi.addActionListener(new ActionListener()
			{
				public void actionPerformed( ActionEvent e )
				{
					outWindow_.selectAll();
				}
			}); 
		} catch (MissingResourceException e) {System.out.println(e.toString());}

		// The Options menu
		displayOptionsMenu();

		// The Help menu  
		try {
			JMenu mHelp = menuBar.add( new JMenu ( res.getString("WindowHelpMenu") ));
			mHelp.setMnemonic(res.getString("WindowHelpMenuMnemonic").charAt(0));
			mi = mHelp.add( new JMenuItem( res.getString("WindowHelpMenuAbout") ));
			mi.addActionListener
			(
				new ActionListener()
				{ public void actionPerformed( ActionEvent e )
					{
						// Parenting the dialog to this frame makes JOptionPane position it
						// relative to the frame.
						JOptionPane.showMessageDialog
						(
							EventMonitor.this,
							"Example Access Engine (TM).  Version 1.1020030917"
								+ "\n\u00a9 Copyright Example Corporation 1997, 2003.\nAll Rights reserved."
						);
					}
				}
			);
			// The menu bar is installed inside the Help block, so a missing Help key leaves the
			// frame with no menu bar even though the earlier menus were built.
			setJMenuBar( menuBar );
		} catch (MissingResourceException e) {System.out.println(e.toString());}

		// The "ShowOutput" checkbox
		cbDisplay=new JCheckBox(res.getString("EventWindowDisplayOptionsMenuShowOutput"));
		cbDisplay.addActionListener
		(
			new ActionListener()
			{ public void actionPerformed( ActionEvent e )
				{
					// Reassigns the field from the event source, which is this same checkbox.
					cbDisplay = (JCheckBox)e.getSource();  
					// Clearing the checkbox disables the Options items but leaves their want flags
					// unchanged, so the earlier choices apply again once output is switched back
					// on.
					wantDisplay_ = cbDisplay.isSelected();
					// turn on/off remaining options:
					cbmCaretEvent.setEnabled(wantDisplay_);
					cbmDescriptionChangeEvent.setEnabled(wantDisplay_);
					cbmFocusEvent.setEnabled(wantDisplay_);
					cbmKeyboardListenerEvent.setEnabled(wantDisplay_);
					cbmMouseEvent.setEnabled(wantDisplay_);
					cbmNameChangeEvent.setEnabled(wantDisplay_);
					cbmSelectionChangeEvent.setEnabled(wantDisplay_);
					cbmStateChangeEvent.setEnabled(wantDisplay_);
					cbmValueChangeEvent.setEnabled(wantDisplay_);
					cbmViewChangeEvent.setEnabled(wantDisplay_);
					cbmWordListenerEvent.setEnabled(wantDisplay_);
					cbmSpeechPosEvent.setEnabled(wantDisplay_);
					cbmAEKeyListenerEvent.setEnabled(wantDisplay_);
					cbmTasks.setEnabled(wantDisplay_);
				}
			}
		);
		// Starts checked because wantDisplay_ starts true, matching the enabled state
		// displayOptionsMenu gave the Options items.
		cbDisplay.setSelected(wantDisplay_);
		// A JFrame content pane uses BorderLayout by default, so the checkbox goes to the top, the
		// label (added without a constraint) to the centre and the scroll pane to the bottom.
		getContentPane().add("North", cbDisplay);
		cbDisplay.requestFocus();

		// The label showing the output window
		lb = new JLabel(res.getString("EventWindowLabel"),SwingConstants.CENTER);
		getContentPane().add(lb);
		// Links the label to the text area, so the area's accessible name can be taken from the
		// label.
		lb.setLabelFor(outWindow_);

		// The output area and its scroll pane
		outWindow_.setEditable(true);
		outWindow_.setFont(new Font("SansSerif", Font.PLAIN, 10));
		// The two numbers are passed on to JScrollPane as the vertical and horizontal scroll-bar
		// policies; OutputScrollPane fixes the preferred size at 400 by 400.
		JScrollPane sp = new OutputScrollPane(this, 22, 32);
		sp.getViewport().add(outWindow_);
		getContentPane().add("South", sp);

		// move at the bottom right of the screen
		pack();
		// Example: on a 1280 by 1024 screen a 420 by 480 frame lands at (860, 504), flush right
		// and 40 pixels above the bottom edge.
		Dimension d = getSize(), s = Toolkit.getDefaultToolkit().getScreenSize();
		setLocation(s.width-d.width, s.height-d.height-40);

		// start the timer that moves buffered strings into the output area
		dispTimer = new Timer(0, this); 
		// The first tick comes after delayMin ms; the repeat delay starts at 0 and is set to
		// delayVal the first time a tick sees the buffer grow.
		dispTimer.setInitialDelay(delayMin);
		dispTimer.setRepeats(true);
		dispTimer.start();

		// show the frame, then minimize it
		setVisible(true);
		cbDisplay.requestFocus(); // request focus first.
		setState(Frame.ICONIFIED);
	}

	public void close() {
		// Stopped first so that no further tick appends to the text area of a frame that is being
		// disposed.
		dispTimer.stop();
		hide();
		dispose(); // release resources
	}



/**
	Builds the display options menu. 
*/
	private void displayOptionsMenu() {
		try {
			// Each item follows one pattern: its listener copies its check state into the matching
			// want flag, its initial check mark comes from that flag, and it starts enabled only
			// when wantDisplay_ is set.
			JMenu mOptions = menuBar.add( new JMenu ( res.getString("EventWindowDisplayOptionsMenu")) );
			mOptions.setMnemonic(res.getString("EventWindowDisplayOptionsMenuMnemonic").charAt(0));
			// The cast holds because JMenu.add(JMenuItem) returns the item it was given.
			cbmCaretEvent = (JCheckBoxMenuItem)mOptions.add 
								(new JCheckBoxMenuItem(res.getString("EventWindowDisplayOptionsMenuShowCaretEvent")));
			cbmCaretEvent.addActionListener
			(
				new ActionListener()
				{ public void actionPerformed( ActionEvent e )
					{ cbmCaretEvent = (JCheckBoxMenuItem)e.getSource();  wantCaretEvent_ = cbmCaretEvent.isSelected(); }
				}
			);
			cbmCaretEvent.setSelected(wantCaretEvent_);
			cbmCaretEvent.setEnabled(wantDisplay_);
			cbmDescriptionChangeEvent = (JCheckBoxMenuItem)mOptions.add 
								(new JCheckBoxMenuItem(res.getString("EventWindowDisplayOptionsMenuShowDescriptionChangeEvent")));
			cbmDescriptionChangeEvent.addActionListener
			(
				new ActionListener()
				{ public void actionPerformed( ActionEvent e )
					{ cbmDescriptionChangeEvent = (JCheckBoxMenuItem)e.getSource();  wantDescriptionChangeEvent_ = cbmDescriptionChangeEvent.isSelected(); }
				}
			);
			cbmDescriptionChangeEvent.setSelected(wantDescriptionChangeEvent_);
			cbmDescriptionChangeEvent.setEnabled(wantDisplay_);
			cbmFocusEvent = (JCheckBoxMenuItem)mOptions.add 
								(new JCheckBoxMenuItem(res.getString("EventWindowDisplayOptionsMenuShowFocusEvent")));
			cbmFocusEvent.addActionListener
			(
				new ActionListener()
				{ public void actionPerformed( ActionEvent e )
					{ cbmFocusEvent = (JCheckBoxMenuItem)e.getSource();  wantFocusEvent_ = cbmFocusEvent.isSelected(); }
				}
			);
			cbmFocusEvent.setSelected(wantFocusEvent_);
			cbmFocusEvent.setEnabled(wantDisplay_);
			cbmKeyboardListenerEvent = (JCheckBoxMenuItem)mOptions.add 
								(new JCheckBoxMenuItem(res.getString("EventWindowDisplayOptionsMenuShowKeyboardListenerEvent")));
			cbmKeyboardListenerEvent.addActionListener
			(
				new ActionListener()
				{ public void actionPerformed( ActionEvent e )
					{ cbmKeyboardListenerEvent = (JCheckBoxMenuItem)e.getSource();  wantKeyboardListenerEvent_ = cbmKeyboardListenerEvent.isSelected(); }
				}
			);
			cbmKeyboardListenerEvent.setSelected(wantKeyboardListenerEvent_);
			cbmKeyboardListenerEvent.setEnabled(wantDisplay_);
			cbmMouseEvent = (JCheckBoxMenuItem)mOptions.add 
								(new JCheckBoxMenuItem(res.getString("EventWindowDisplayOptionsMenuShowMouseEvent")));
			cbmMouseEvent.addActionListener
			(
				new ActionListener()
				{ public void actionPerformed( ActionEvent e )
					{ cbmMouseEvent = (JCheckBoxMenuItem)e.getSource();  wantMouseEvent_ = cbmMouseEvent.isSelected(); }
				}
			);
			cbmMouseEvent.setSelected(wantMouseEvent_);
			cbmMouseEvent.setEnabled(wantDisplay_);
			cbmNameChangeEvent = (JCheckBoxMenuItem)mOptions.add 
								(new JCheckBoxMenuItem(res.getString("EventWindowDisplayOptionsMenuShowNameChangeEvent")));
			cbmNameChangeEvent.addActionListener
			(
				new ActionListener()
				{ public void actionPerformed( ActionEvent e )
					{ cbmNameChangeEvent = (JCheckBoxMenuItem)e.getSource();  wantNameChangeEvent_ = cbmNameChangeEvent.isSelected(); }
				}
			);
			cbmNameChangeEvent.setSelected(wantNameChangeEvent_);
			cbmNameChangeEvent.setEnabled(wantDisplay_);
			cbmSelectionChangeEvent = (JCheckBoxMenuItem)mOptions.add 
								(new JCheckBoxMenuItem(res.getString("EventWindowDisplayOptionsMenuShowSelectionChangeEvent")));
			cbmSelectionChangeEvent.addActionListener
			(
				new ActionListener()
				{ public void actionPerformed( ActionEvent e )
					{ cbmSelectionChangeEvent = (JCheckBoxMenuItem)e.getSource();  wantSelectionChangeEvent_ = cbmSelectionChangeEvent.isSelected(); }
				}
			);
			cbmSelectionChangeEvent.setSelected(wantSelectionChangeEvent_);
			cbmSelectionChangeEvent.setEnabled(wantDisplay_);
			cbmStateChangeEvent = (JCheckBoxMenuItem)mOptions.add 
								(new JCheckBoxMenuItem(res.getString("EventWindowDisplayOptionsMenuShowStateChangeEvent")));
			cbmStateChangeEvent.addActionListener
			(
				new ActionListener()
				{ public void actionPerformed( ActionEvent e )
					{ cbmStateChangeEvent = (JCheckBoxMenuItem)e.getSource();  wantStateChangeEvent_ = cbmStateChangeEvent.isSelected(); }
				}
			);
			cbmStateChangeEvent.setSelected(wantStateChangeEvent_);
			cbmStateChangeEvent.setEnabled(wantDisplay_);
			cbmValueChangeEvent = (JCheckBoxMenuItem)mOptions.add 
								(new JCheckBoxMenuItem(res.getString("EventWindowDisplayOptionsMenuShowValueChangeEvent")));
			cbmValueChangeEvent.addActionListener
			(
				new ActionListener()
				{ public void actionPerformed( ActionEvent e )
					{ cbmValueChangeEvent = (JCheckBoxMenuItem)e.getSource();  wantValueChangeEvent_ = cbmValueChangeEvent.isSelected(); }
				}
			);
			cbmValueChangeEvent.setSelected(wantValueChangeEvent_);
			cbmValueChangeEvent.setEnabled(wantDisplay_);
			cbmViewChangeEvent = (JCheckBoxMenuItem)mOptions.add 
								(new JCheckBoxMenuItem(res.getString("EventWindowDisplayOptionsMenuShowViewChangeEvent")));
			cbmViewChangeEvent.addActionListener
			(
				new ActionListener()
				{ public void actionPerformed( ActionEvent e )
					{ cbmViewChangeEvent = (JCheckBoxMenuItem)e.getSource();  wantViewChangeEvent_ = cbmViewChangeEvent.isSelected(); }
				}
			);
			cbmViewChangeEvent.setSelected(wantViewChangeEvent_);
			cbmViewChangeEvent.setEnabled(wantDisplay_);
			cbmWordListenerEvent = (JCheckBoxMenuItem)mOptions.add 
								(new JCheckBoxMenuItem(res.getString("EventWindowDisplayOptionsMenuShowWordListenerEvent")));
			cbmWordListenerEvent.addActionListener
			(
				new ActionListener()
				{ public void actionPerformed( ActionEvent e )
					{ cbmWordListenerEvent = (JCheckBoxMenuItem)e.getSource();  wantWordListenerEvent_ = cbmWordListenerEvent.isSelected(); }
				}
			);
			cbmWordListenerEvent.setSelected(wantWordListenerEvent_);
			cbmWordListenerEvent.setEnabled(wantDisplay_);
			cbmSpeechPosEvent = (JCheckBoxMenuItem)mOptions.add 
								(new JCheckBoxMenuItem(res.getString("EventWindowDisplayOptionsMenuShowSpeechPosEvent")));
			cbmSpeechPosEvent.addActionListener
			(
				new ActionListener()
				{ public void actionPerformed( ActionEvent e )
					{ cbmSpeechPosEvent = (JCheckBoxMenuItem)e.getSource();  wantSpeechPosEvent_ = cbmSpeechPosEvent.isSelected(); }
				}
			);
			cbmSpeechPosEvent.setSelected(wantSpeechPosEvent_);
			cbmSpeechPosEvent.setEnabled(wantDisplay_);
			cbmAEKeyListenerEvent = (JCheckBoxMenuItem)mOptions.add 
								(new JCheckBoxMenuItem(res.getString("EventWindowDisplayOptionsMenuShowKeyListenerEvent")));
			cbmAEKeyListenerEvent.addActionListener
			(
				new ActionListener()
				{ public void actionPerformed( ActionEvent e )
					{ cbmAEKeyListenerEvent = (JCheckBoxMenuItem)e.getSource();  wantAEKeyListenerEvent_ = cbmAEKeyListenerEvent.isSelected(); }
				}
			);
			cbmAEKeyListenerEvent.setSelected(wantAEKeyListenerEvent_);
			cbmAEKeyListenerEvent.setEnabled(wantDisplay_);
			// showTask, showAutoTask and both showEventTask overloads depend on this flag; the
			// three-argument showEventTask also requires the flag for the task's event kind.
			cbmTasks = (JCheckBoxMenuItem)mOptions.add 
								(new JCheckBoxMenuItem(res.getString("EventWindowDisplayOptionsMenuShowTasks")));
			cbmTasks.addActionListener
			(
				new ActionListener()
				{ public void actionPerformed( ActionEvent e )
					{ cbmTasks = (JCheckBoxMenuItem)e.getSource();  wantTasks_ = cbmTasks.isSelected(); }
				}
			);
			cbmTasks.setSelected(wantTasks_);
			cbmTasks.setEnabled(wantDisplay_);
		} catch (MissingResourceException e) {System.out.println(e.toString());}
	}

/**
{@inheritDoc} */
	public void showCaretEvent(AECaret caret) {
		// nothing is output while this window has focus
		if (wantDisplay_ && wantCaretEvent_ && !haveFocus_) {
			// Lines are queued here, not written; the timer appends them to the text area later,
			// one per tick.
			ItemLocation l = caret.getLocation();
			dispBuffer_.addElement("CaretEvent ((" + l.item + ", " + l.column + "))\n");
		}
	}

/**
{@inheritDoc} 
*/
	public void showDescriptionChangeEvent(ItemLocation l, String desc, AccessibleRole aRole)
	{
		if (wantDisplay_ && wantDescriptionChangeEvent_ && !haveFocus_) {
			dispBuffer_.addElement("DescriptionChangeEvent ((" + l.item + ", " + l.column + ") , \"" + desc + "\")\n");
		}
	}

/**
{@inheritDoc} 
*/
	public void showFocusEvent(ItemLocation l, long state)
	{
		if (wantDisplay_ && wantFocusEvent_ && !haveFocus_) {
			String urState; // unconverted state
			// The code maps 4 to FOCUS_GAINED, 5 to FOCUS_LOST and anything else to UNKNOWN;
			// showEventTask repeats the same mapping for FocusTask.
			if (state == 4L) {
				urState="FOCUS_GAINED";
			} else if (state == 5L) {
				urState="FOCUS_LOST";
			} else {
				urState="UNKNOWN";
			}
			dispBuffer_.addElement("FocusEvent ((" + l.item + ", " + l.column + "), " + urState + ")\n");
		}
	}

/**
{@inheritDoc} 
*/
	public void showKeyboardListenerEvent(KeyEvent ke, long state)
	{
		if (wantDisplay_ && wantKeyboardListenerEvent_ && !haveFocus_) {
			// getKeyText turns the key code into a readable key name for the line.
			String code  = KeyEvent.getKeyText(ke.getKeyCode());

			String keychar = "\"" + ke.getKeyChar() + "\"";

			String keycode = "\"" + ke.getKeyCode() + "\"";

			String urState;
			// The code maps 1, 2 and 3 to KEY_TYPED, KEY_PRESSED and KEY_RELEASED; the same
			// mapping is used for KeyboardTask in showEventTask.
			if (state == 1L) {
				urState = "KEY_TYPED";
			} else if (state == 2L) {
				urState = "KEY_PRESSED";
			} else if (state == 3L) {
				urState="KEY_RELEASED";
			} else {
				urState="UNKNOWN";
			}

			// An event whose key code is VK_UNDEFINED, as AWT key-typed events have, produces no
			// line even when its state is recognised.
			if (ke.getKeyCode() != KeyEvent.VK_UNDEFINED) {
				dispBuffer_.addElement("KeyboardListenerEvent (" + "\"" + code + "\", " +
										urState + ")\n");
			}
		}
	}

/**
{@inheritDoc} 
*/
	public void showMouseEvent(MouseEvent me, long state)
	{
		if (wantDisplay_ && wantMouseEvent_ && !haveFocus_) {
			String urState;
			// The code maps 6, 7 and 8 to MOUSE_CLICKED, MOUSE_PRESSED and MOUSE_EXITED; the
			// pointer position appears only in the MouseTask line of showEventTask.
			if (state == 6L) {
				urState="MOUSE_CLICKED";
			} else if (state == 7L) {
				urState="MOUSE_PRESSED";
			} else if (state == 8L) {
				urState="MOUSE_EXITED";
			} else {
				urState="UNKNOWN";
			}
			dispBuffer_.addElement("MouseEvent (" + urState + ")\n");
		}
	}

/**
{@inheritDoc} 
*/
	public void showNameChangeEvent(ItemLocation l, String name, AccessibleRole aRole)
	{
		if (wantDisplay_ && wantNameChangeEvent_ && !haveFocus_) {
			// The name comes before the location here, the reverse of the order in the
			// DescriptionChangeEvent line.
			dispBuffer_.addElement("NameChangeEvent (\"" + name + "\", (" + 
								l.item + ", " + l.column + "))\n");
		}
	}

/**
{@inheritDoc} 
*/
	public void showSelectionChangeEvent(Selector sel) {
		if (wantDisplay_ && wantSelectionChangeEvent_ && !haveFocus_) {
			// The location comes from the Selector's own item and column numbers rather than from
			// an ItemLocation.
			dispBuffer_.addElement("SelectionChangeEvent (\"" + sel.getSelectorText() + "\", (" + 
					sel.getItemNumber() + ", " + sel.getColumnNumber() + "))\n");
		}
	}

/**
{@inheritDoc} 
*/
	public void showStateChangeEvent(ItemLocation l, AccessibleStateSet aSet, AccessibleRole aRole)
	{
		if (wantDisplay_ && wantStateChangeEvent_ && !haveFocus_) {
			String state = String.valueOf(aSet);
			if (state != null) {
				dispBuffer_.addElement("StateChangeEvent (\"" + state + "\", (" + 
								l.item + ", " + l.column + "))\n");
			} else {
				dispBuffer_.addElement("StateChangeEvent (\"" + "null\", (" + 
								l.item + ", " + l.column + "))\n");
			}
		}
	}

/**
{@inheritDoc} 
*/
	public void showValueChangeEvent(ItemLocation l, AccessibleValue aValue, AccessibleRole aRole)
	{
		if (wantDisplay_ && wantValueChangeEvent_ && !haveFocus_) {
			// Each value is converted to float, so an integer value 50 prints as "cur=50.0".
			float currentVal = aValue.getCurrentAccessibleValue().floatValue();
			float maxVal = aValue.getMaximumAccessibleValue().floatValue();
			float minVal = aValue.getMinimumAccessibleValue().floatValue();
			String role = aRole.toString();

			dispBuffer_.addElement("ValueChangeEvent (cur="+currentVal+", min="+minVal+", max ="+maxVal+
						", \""+role+"\", (" +l.item + ", " + l.column + "))\n");
		}
	}

/**
{@inheritDoc} 
*/
	public void showViewChangeEvent() {
		// Carries no data, so every view change queues the same line.
		if (wantDisplay_ && wantViewChangeEvent_ && !haveFocus_)
			dispBuffer_.addElement("ViewChangeEvent\n");
	}

/**
{@inheritDoc} 
*/
	public void showWordListenerEvent(Word word) {
		if (wantDisplay_ && wantWordListenerEvent_ && !haveFocus_) {
			dispBuffer_.addElement("WordListenerEvent (\"" + word.getSource() + 
								"\", (" + word.getLocation().item + ", " +
								word.getLocation().column + "))\n");
		}
	}

/**
{@inheritDoc} 
*/
	public void showSpeechPosEvent(ItemLocation l) {
		if (wantDisplay_ && wantSpeechPosEvent_ && !haveFocus_) {
			dispBuffer_.addElement("SpeechPositionEvent (" + l.item + ", " +
								l.column + ")\n");
		}
	}

/**
{@inheritDoc} 
*/
	public void showAEKeyListenerEvent(AEInput ai, AEKey aek) {
		if (wantDisplay_ && wantAEKeyListenerEvent_ && !haveFocus_) {
			dispBuffer_.addElement("AEKeyListenerEvent (\"" + ai.getName() + 
								"\", \"" + aek.toString() + "\")\n");
		}
	}

	/**
{@inheritDoc} 
*/
	public void showTask(Task task) {
		if (wantDisplay_ && wantTasks_ && !haveFocus_) {
			// A null task is dropped silently, but only after the flag checks have passed.
			if (task == null)
				return;
			dispBuffer_.addElement("    "+task.getClass().getName()+"\n");
		}
	}

	/**
{@inheritDoc} 
*/ 
	public void showAutoTask(AutoTask at, Object retval) {
		if (wantDisplay_ && wantTasks_ && !haveFocus_) {
			if (at == null)
				return;
			// retval is joined by string concatenation, so a null return value shows as
			// "execute(null)".
			dispBuffer_.addElement("AutoTask: "+at.getClass().getName()+".execute(" + retval + ")" +"\n");
		}
	}


/**
{@inheritDoc} 
*/
	public void showEventTask(EventTask task) {
		if (wantDisplay_ && wantTasks_ && !haveFocus_) {
			if (task == null)
				return;
			// Writes the same indented class-name line as showTask; the three-argument overload
			// below adds the arguments and the result.
			dispBuffer_.addElement("    "+task.getClass().getName()+"\n");
		}
	}

/**
{@inheritDoc} 
*/
	public void showEventTask(EventTask task, AEEventMonitor.Parms parm, boolean ret) {
		// Output here needs wantTasks_ and also the flag for the task's event kind, tested in the
		// instanceof chain below. Any exception while formatting, such as a null field in parm,
		// yields the default line "Name () = ret" instead.
		if (wantDisplay_ && wantTasks_ && !haveFocus_) {
			if (task == null)
				return;
			// generate a string version of different parms.
			try {
				// The first matching instanceof test wins, so a task of several of these types is
				// shown only in the form of the earliest.
				if (task instanceof CaretTask) {
						if (wantCaretEvent_) {
							// Example: item text "hello" with the caret at column 2 prints
							// "he""llo", splitting the text at the caret. A column past the text
							// length throws, and the catch writes the default line.
							String wordAtIndex = (String)parm.caret.getItem();
							ItemLocation l = parm.caret.getLocation();
							dispBuffer_.addElement("  " + task.getClass().getName() + " (" + "(" + l.item + "," +
												l.column + ")," + 
												"\"" + wordAtIndex.substring(0, l.column) + "\"" +
												"\"" + wordAtIndex.substring(l.column) + "\"" +
												") = " + String.valueOf(ret) + "\n");
						}
				} else if (task instanceof DescriptionChangeTask) {
						if (wantDescriptionChangeEvent_) {
							dispBuffer_.addElement("  " + task.getClass().getName() + " (" + "\""+ parm.nameDesc +
							"\","+ parm.aRole.toDisplayString()+",(" + parm.il.item + "," + parm.il.column +")" +
							") = " + String.valueOf(ret) + "\n");
						}

				} else if (task instanceof FocusTask) {
						if (wantFocusEvent_) {
							String urState; // unconverted state
							if (parm.state == 4L) {
								urState="FOCUS_GAINED";
							} else if (parm.state == 5L) {
								urState="FOCUS_LOST";
							} else {
								urState="UNKNOWN";
							}

							dispBuffer_.addElement("  " + task.getClass().getName() + " (" + "(" + parm.il.item + "," + parm.il.column +")" +
							"," + urState + ") = " + String.valueOf(ret) + "\n");
						}
				} else if (task instanceof KeyboardTask) {
						if (wantKeyboardListenerEvent_) {
							String urState; // unconverted state
							if (parm.state == 1L) {
								urState="KEY_TYPED";
							} else if (parm.state == 2L) {
								urState="KEY_PRESSED";
							} else if (parm.state == 3L) {
								urState="KEY_RELEASED";
							} else {
								urState="UNKNOWN";
							}
							dispBuffer_.addElement("  " + task.getClass().getName() + " (" + "\"" + KeyEvent.getKeyText(parm.ke.getKeyCode()) +"\""+
							"," + urState + ") = " + String.valueOf(ret) + "\n");
						}
				} else if (task instanceof KeyListenerTask) {
						if (wantAEKeyListenerEvent_) {
							// The class name of parm.task is printed after the key text.
							dispBuffer_.addElement("  " + task.getClass().getName() + " (" + "\"" + parm.key.toString() +"\""+
							"," + parm.task.getClass().getName() + ") = " + String.valueOf(ret) + "\n");
						}
				} else if (task instanceof MouseTask) {
						if (wantMouseEvent_) {

							String urState;
							if (parm.state == 6L) {
								urState="MOUSE_CLICKED";
							} else if (parm.state == 7L) {
								urState="MOUSE_PRESSED";
							} else if (parm.state == 8L) {
								urState="MOUSE_EXITED";
							} else {
								urState="UNKNOWN";
							}
							// Only the mouse task line includes the pointer position, taken from
							// the MouseEvent's point.
							Point p = parm.me.getPoint();

							dispBuffer_.addElement("  " + task.getClass().getName() + " (" + "(x=" + p.x + ",y=" + p.y +")"+"," +
							urState + ") = " + String.valueOf(ret) + "\n");
						}
				} else if (task instanceof NameChangeTask) {
						if (wantNameChangeEvent_) {
							dispBuffer_.addElement("  " + task.getClass().getName() + " (" + "\""+ parm.nameDesc +
							"\","+ parm.aRole.toDisplayString()+",(" + parm.il.item + "," + parm.il.column +")" +
							") = " + String.valueOf(ret) + "\n");
						}
				} else if (task instanceof SpeechPositionTask) {
						if (wantSpeechPosEvent_) {
							dispBuffer_.addElement("  " + task.getClass().getName() + " (" + "(" + parm.il.item + "," + parm.il.column +")" +
							") = " + String.valueOf(ret) + "\n");
						}
				} else if (task instanceof StateChangeTask) {
						if (wantStateChangeEvent_) {
							dispBuffer_.addElement("  " + task.getClass().getName() + " (" + "\"" + parm.aSet + "\"" +
							parm.aRole.toDisplayString() + "\",(" + parm.il.item + "," + parm.il.column +")" +
							") = " + String.valueOf(ret) + "\n");
						}
				} else if (task instanceof ValueChangeTask) {
						if (wantValueChangeEvent_) {
							// Unlike showValueChangeEvent, these values print through the Number
							// objects' own text, with no float conversion.
							dispBuffer_.addElement("  " + task.getClass().getName() + " (" + "(cur=" + parm.aVal.getCurrentAccessibleValue() +
							",min=" + parm.aVal.getMinimumAccessibleValue() +
							",max=" + parm.aVal.getMaximumAccessibleValue() + ")," +
							parm.aRole.toDisplayString() + ",(" + parm.il.item + "," + parm.il.column +")" +
							") = " + String.valueOf(ret) + "\n");
						}
				} else if (task instanceof WordListenerTask) {
						if (wantWordListenerEvent_) {
							ItemLocation l = parm.word.getLocation();
							dispBuffer_.addElement("  " + task.getClass().getName() + " (" + "\"" + parm.word.toString() +"\" @ (" +
							l.item + "," + l.column +")" +
							") = " + String.valueOf(ret) + "\n");
						}
				} else {
					// otherwise handle SelectionChange or ViewChange
					if ( wantSelectionChangeEvent_ && (null != parm) ) {
						if (null != parm.sel) {
							dispBuffer_.addElement("  " + task.getClass().getName() + " (" + "\"" + parm.sel.getSelectorText() +"\" @ (" +
							parm.sel.getItemNumber() + "," + parm.sel.getColumnNumber() +")" +
							") = " + String.valueOf(ret) + "\n");
						}
					} else if (wantViewChangeEvent_){
						// getItemText(0) on the task supplies the quoted text of the view line.
						dispBuffer_.addElement("  " + task.getClass().getName() + " (" + "\"" + task.getItemText(0)+"\""+") = " + String.valueOf(ret) + "\n");
					}
				}
			} catch (Exception e) {
				//give up, just output the default
				dispBuffer_.addElement("  " + task.getClass().getName() + " ()" + " = " + String.valueOf(ret) + "\n");
			}
		}
	}

/**
@see java.awt.event.ActionListener
*/
	public void actionPerformed(ActionEvent e) { // my timer class
		// If the buffer grew since the last tick, the delay is raised by delayInc;
		// otherwise it is lowered by delayInc, but not below delayMin.
		// Each tick moves the oldest buffered string into the output area.
		if (dispBuffer_.size() > dispCount_) {
			// Example: dispCount_ was 3 and two lines arrived, so size 5 > 3 takes this branch;
			// after one line is moved out, dispCount_ becomes 4.
			delayVal += delayInc;
			dispTimer.setDelay(delayVal);
		} else {
			// Lowering stops once delayVal has come down to delayMin, which keeps the floor.
			if (delayVal > delayMin) {
				delayVal -= delayInc;
				dispTimer.setDelay(delayVal);
			}
		}
		try {
			// On an empty buffer firstElement throws NoSuchElementException, which is caught
			// below, so an idle tick changes nothing.
			outWindow_.append(dispBuffer_.firstElement().toString());
			try {
	  	    // If the buffer has no element 0 by now, the ArrayIndexOutOfBoundsException is
	  	    // ignored; the line already appended stays in the text area.
	  	    dispBuffer_.removeElementAt(0); // remove the firstElement() from vector
			} catch (ArrayIndexOutOfBoundsException for_synchronization) {/* the buffer was already emptied */ 
			                 }
		} catch (NoSuchElementException err_no_more_elements) {/* it has been cleaned out already*/ }
		
		// set up the next check
		dispCount_ = dispBuffer_.size(); 
	}
}
