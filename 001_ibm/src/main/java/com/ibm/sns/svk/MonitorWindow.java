/*
 * Shows engine output in a Swing window as text that is typed out gradually. The show methods are
 * called as input and output monitors. While display is on, they append text pieces to the shared
 * dispBuffer_; all of them except showString also require that the window is not focused. A Swing
 * Timer calls actionPerformed on the event thread, and each tick moves one buffered piece into the
 * text area, with the delay getting longer as the buffer grows. showStop sets wantToStop_, which
 * makes producers on other threads wait until the next tick has handled the stop. Menu check boxes
 * choose whether commands, index markers and key inputs are shown as well.
 */
package com.ibm.sns.svk;

import com.ibm.sns.svk.io.AEInput;
import com.ibm.sns.svk.io.AEKey;
import com.ibm.sns.svk.io.AEOutput;
import com.ibm.sns.svk.io.Indexing;
import com.ibm.sns.svk.io.InputMonitor;
import com.ibm.sns.svk.io.OutputMonitor;

import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.NoSuchElementException;
import java.util.ResourceBundle;
import java.util.Vector;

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
import javax.swing.Timer;
import javax.swing.UIManager;

/**
 * Display a monitor window that shows the results of output from the AEngine. 
 * 
 */
public class MonitorWindow extends JFrame implements ActionListener, 
	InputMonitor, OutputMonitor {

	/**
	 * Look and feel used when the operating system is Windows.
	 */
	 final private static String windows = "com.sun.java.swing.plaf.windows.WindowsLookAndFeel";

	/** Properties */
	private static ResourceBundle res;
	/**
	 * Localized texts are read once in the static block. Each one stays null if its own key, or
	 * any key read before it, is missing.
	 */
	private static String defaultStop;
	private static String defaultTalk;
	private static String iconString;
	private static String nullString;
	private static String markerString;
	
	/**
	 * Timer for displaying output at a reasonable speed.
	 */
	private Timer dispTimer;
	
	/**
	 * Buffer size after the previous timer tick; actionPerformed compares the current size with it
	 * to see whether the buffer grew.
	 */
	private int dispCount_ = 0;
	/**
	 * delayVal is the current tick delay and moves in steps of delayInc. Until any output has been
	 * seen, delayInc is 0, so the delay does not change.
	 */
	private int delayVal = 15;	// delay in ms between letters
	private int delayMin = 15;	// Minimum delay in ms between letters
	private int delayInc = 0; // Changes delay based on speech output rate
	/**
	 * Last output object passed to a show method. Once it is set, the timer switches to the slower
	 * pace, and it also supplies the command names that are shown.
	 */
	private AEOutput currentOutput = null;
	private JMenuItem mi;
	private JCheckBoxMenuItem cbm;
	private JMenuBar menuBar = new JMenuBar();
	private JLabel lb;
	/** The JTextArea that is the output window into which the display is sent. */
	private JTextArea outWindow_ = new JTextArea();
	
	/** True if the last event was a stop */
	private boolean justStopped_ = true;
	
	/** True while the window is active, false after it is deactivated. */
	boolean haveFocus_ = true;

	/**
	 * Buffered queue for display events that haven't already been serviced. The Timer takes text from this queue. 
	 * Typing output into the window is slow when a lot of text is coming in. This buffer makes sure we don't consume the AEngine thread 
	 * when putting things up on the screen.
	 */
	private Vector dispBuffer_;

	/**
	 * showStop sets this and the next timer tick clears it. While it is true, show calls made from
	 * threads other than the event thread spin with Thread.yield.
	 */
	private boolean wantToStop_ = false;

	/**
	 * Master switch tied to the checkbox. When it is false the show methods add nothing, and the
	 * three option menu items are disabled.
	 */
	private boolean wantDisplay_ = true;
	/**
	 * Determine whether the display should show commands.
	 */
	private boolean wantCmds_ = false;
	/**
	 * Options for index markers and key inputs; their check-box menu items change them.
	 */
	private boolean wantIndex_ = false;
	private boolean wantKeys_ = false;
	private JCheckBoxMenuItem cbmCmds, cbmIndex, cbmKeys;
	private JCheckBox cbDisplay;

	static {
		// Read static properties
		try {
			// If a key is missing, the fields after it in this block stay unset, and the printed
			// message names the missing key.
			res = ResourceBundle.getBundle("com.ibm.sns.svk.monitors", Locale.getDefault());
			defaultStop = res.getString("WindowStopMsg");
			defaultTalk = res.getString("WindowTalkMsg");
			iconString = res.getString("WindowIconMsg");
			nullString = res.getString("WindowNullMsg");
			markerString = res.getString("WindowIndexRecdMsg");
		} catch (MissingResourceException e) {
			System.out.println (e.toString() + "MonitorWindow: \"" + e.getKey() + "\"");
		}	
	}
	
	MonitorWindow() {

		super (res.getString("WindowTitle"));

		// Use Windows Look-And-Feel on Windows systems.
        String os = new String (System.getProperty("os.name"));
        // A case-insensitive match of "win" anywhere in the OS name selects the Windows look and
        // feel. A failure to load it is only printed.
        if ( os.toLowerCase().indexOf("win") != -1) {
			try {
				UIManager.setLookAndFeel(windows);
			} catch (Exception e) {			
				System.out.println("Failed loading L&F: " + windows);
				System.out.println(e);
			}
        }

		// Starts with room for 5000 pieces; the Vector grows past that when needed.
		dispBuffer_ = new Vector(5000);
		
		// Add a window listener to track focus and iconified state
    	WindowListener windowListener = new WindowAdapter() {
    		boolean isIconified = false;

    		public void windowClosing (WindowEvent e) { }

			// Focus tracking drives most show methods: while this window is active, they buffer
			// nothing.
			public void windowActivated(WindowEvent e) {
				haveFocus_ = true;
			}
			public void windowDeactivated(WindowEvent e) {
				haveFocus_ = false;
			}
			public void windowDeiconified(WindowEvent e) {
				isIconified = false;
			}
			public void windowIconified(WindowEvent e) {
				isIconified = true;
			}
    	};
    	addWindowListener (windowListener);    	




    	// Build the menu
		try {
			JMenu menu= null;
			menu= menuBar.add(new JMenu(res.getString("WindowFileMenu")));
			menu.setMnemonic (res.getString("WindowFileMenuMnemonic").charAt(0));
			mi = (JMenuItem)menu.add (new JMenuItem(res.getString("WindowFileMenuSaveAs")));
			// currently disabled
			mi.setEnabled(false);
			menu.add(new JSeparator());
			mi = (JMenuItem)menu.add (new JMenuItem(res.getString("WindowFileMenuClose")));
			mi.addActionListener ( new ActionListener() {
				public void actionPerformed (ActionEvent ev) { dispose(); };
			} );
		} catch (MissingResourceException e) {
			System.out.println (e.toString());
		}
			
		try {
			JMenu menu= null;
			menu= menuBar.add(new JMenu(res.getString("WindowEditMenu")));
			menu.setMnemonic (res.getString("WindowEditMenuMnemonic").charAt(0));
			mi = (JMenuItem)menu.add (new JMenuItem(res.getString("WindowEditMenuCut")));
			mi.addActionListener ( new ActionListener() {
				public void actionPerformed (ActionEvent ev) { outWindow_.cut(); }
			} );
			mi = (JMenuItem)menu.add (new JMenuItem(res.getString("WindowEditMenuCopy")));
			mi.addActionListener ( new ActionListener() {
				public void actionPerformed (ActionEvent ev) { outWindow_.copy(); }
			}  );
			mi = (JMenuItem)menu.add (new JMenuItem(res.getString("WindowEditMenuPaste")));
			mi.addActionListener ( new ActionListener() {
				public void actionPerformed (ActionEvent ev) { outWindow_.paste(); }
			}  );
			menu.add(new JSeparator());
			mi = (JMenuItem)menu.add (new JMenuItem(res.getString("WindowEditMenuSelectAll")));
			mi.addActionListener ( new ActionListener() {
				public void actionPerformed (ActionEvent ev) { outWindow_.selectAll(); }
			}  );
		} catch (MissingResourceException e) {
			System.out.println (e.toString());
		}

		try {
			JMenu menu = null;
			menu= menuBar.add(new JMenu(res.getString("WindowDisplayOptionsMenu")));
			menu.setMnemonic (res.getString("WindowDisplayOptionsMenuMnemonic").charAt(0));
			// Each option item copies its selected state into the matching flag. It starts out
			// with that flag's value and is enabled only while display is on.
			cbmCmds = (JCheckBoxMenuItem) menu.add (new JCheckBoxMenuItem(res.getString("WindowDisplayOptionsMenuShowCommands")));
			cbmCmds.addActionListener (new ActionListener() 
				{
				public void actionPerformed (ActionEvent ev) {
					cbmCmds = (JCheckBoxMenuItem) ev.getSource();  
					wantCmds_ = cbmCmds.isSelected(); } });
			cbmCmds.setSelected (wantCmds_);
			cbmCmds.setEnabled (wantDisplay_);
			
			cbmIndex = (JCheckBoxMenuItem) menu.add (new JCheckBoxMenuItem(res.getString("WindowDisplayOptionsMenuShowIndexMarkers")));
			cbmIndex.addActionListener (new ActionListener() 
				{
				public void actionPerformed (ActionEvent ev) {
					cbmIndex = (JCheckBoxMenuItem) ev.getSource();  
					wantIndex_ = cbmIndex.isSelected(); } });
			cbmIndex.setSelected (wantIndex_);
			cbmIndex.setEnabled(wantDisplay_);

			cbmKeys = (JCheckBoxMenuItem) menu.add (new JCheckBoxMenuItem(res.getString("WindowDisplayOptionsMenuShowCommandInputs")));
			cbmKeys.addActionListener (new ActionListener() 
				{
				public void actionPerformed (ActionEvent ev) {
					cbmKeys = (JCheckBoxMenuItem) ev.getSource();  
					wantKeys_ = cbmKeys.isSelected(); } } );
			cbmKeys.setSelected (wantKeys_);
			cbmKeys.setEnabled   (wantDisplay_);
		} catch (MissingResourceException e) {
			System.out.println (e.toString());
		}
		
		try {
			JMenu menu = null;
			menu= menuBar.add(new JMenu(res.getString("WindowHelpMenu")));
			menu.setMnemonic (res.getString("WindowHelpMenuMnemonic").charAt(0));
			
			mi = (JMenuItem)menu.add (new JMenuItem(res.getString("WindowHelpMenuAbout")));
			
			mi.addActionListener ( new ActionListener() {
				public void actionPerformed (ActionEvent ev) { 
                 	// Shows a fixed about text in a modal dialog centred on this window.
                 	JOptionPane.showMessageDialog
                		(MonitorWindow.this,
                		 String.valueOf("IBM Access Engine (TM).  Version 1.1020030917\n\u00a9 Copyright IBM Corporation 1997, 2003.\nAll Rights reserved."));
				};
			} );
			// The menu bar is attached only here, so a missing Help key leaves the window with no
			// menu bar.
			setJMenuBar (menuBar);
		} catch (MissingResourceException e) {
			System.out.println (e.toString());
		}
		
		// A checkbox to turn the window on or off.
		cbDisplay = new JCheckBox(res.getString("WindowDisplayOptionsMenuShowOutput"));
		cbDisplay.addActionListener (new ActionListener() 
			{
			public void actionPerformed (ActionEvent ev) {
				cbDisplay = (JCheckBox) ev.getSource(); 
				wantDisplay_ = cbDisplay.isSelected(); 
				// Turning display off disables the three option items but leaves their flags as
				// they are.
				cbmCmds.setEnabled(wantDisplay_);
				cbmIndex.setEnabled(wantDisplay_);
				cbmKeys.setEnabled(wantDisplay_);
			} });
		cbDisplay.setSelected (wantDisplay_);
		// The checkbox goes at the top of the content pane, the label in the centre and the
		// scrolling text area at the bottom.
		getContentPane().add("North", cbDisplay);
		cbDisplay.requestFocus();

		lb = new JLabel(res.getString("WindowLabel"), JLabel.CENTER);
		getContentPane().add(lb);
		lb.setLabelFor (outWindow_);
		

		outWindow_.setEditable(true);
		outWindow_.setFont(new Font("SansSerif", Font.PLAIN, 10));
	
	 	JScrollPane scrollPane = new JScrollPane(JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED, 
				                                 		   JScrollPane.HORIZONTAL_SCROLLBAR_ALWAYS) {
			// The fixed preferred size of 310 by 400 pixels decides the size of the window after
			// packing.
			public Dimension getPreferredSize() {
				return new Dimension(310, 400);
			}
			public float getAlignmentX() {
				return 0.0f;
			}
		};
		scrollPane.getViewport().add(outWindow_);
		getContentPane().add ("South", scrollPane);

		/* Place window in upper right corner of screen. */
		pack();
		Dimension d = getSize();
		// Setting x to the screen width minus the window width, and y to 0, puts the window flush
		// with the top right corner. For example, a 1280-wide screen and a 330-wide window give x
		// 950.
		setLocation (Toolkit.getDefaultToolkit().getScreenSize().width - d.width, 0);

		/* Initialize the timer */
		dispTimer = new Timer(0, this);	// no delay until we find out about some output
		// The first tick waits delayMin. Later ticks use the timer's delay, which starts at 0 and
		// is then set by actionPerformed and showStop.
		dispTimer.setInitialDelay(delayMin);
		dispTimer.setRepeats(true);
		dispTimer.start();

		setVisible(true);
		cbDisplay.requestFocus();
		// Iconify only after the window is visible
		setState (Frame.ICONIFIED);

	}

	/**
	 * Stops the timer first so that no further tick appends text, then hides and disposes the
	 * frame.
	 */
	public void close() {
		dispTimer.stop();
		hide();
		dispose();
	}

	/**
	 * Records a stop only while display is on and the window is unfocused. It sets wantToStop_ so
	 * the next tick handles the stop. If text has been shown since the previous stop, the pending
	 * pieces are discarded and the delay goes back to delayMin; otherwise the delay stays 0.
	 */
	public void showStop(AEOutput output) {
		currentOutput = output;
		if (wantDisplay_ && !haveFocus_) {
			dispTimer.setDelay (0);
			wantToStop_ = true;
			if (!justStopped_) {
				dispBuffer_.removeAllElements();
				// Put timer back to default
				dispTimer.setDelay (delayMin);
			}
		}
	}

	public void showTalk(AEOutput output) {
		currentOutput = output;
		if (wantDisplay_ && !haveFocus_) {

			// With commands shown, the command name is added, or defaultTalk when no output object
			// was given. The newline piece is added in every case.
			if ( wantCmds_ ) {
				while (!EventQueue.isDispatchThread() && wantToStop_) {
					Thread.yield();
				}			
				// Output current command if we know it, default if we don't
				if (output != null) {
					dispBuffer_.addElement ("<"+output.getCommandName (2, 1)+">");
				} else {
					dispBuffer_.addElement(defaultTalk);
				}
			}
			// Line break
			dispBuffer_.addElement("\n");
		}
	}

	public void showCH(AEOutput output, char ch) {
		currentOutput = output;
		if (wantDisplay_ && !haveFocus_) {

			// Off the event thread, this waits until a timer tick has consumed a pending stop. The
			// wait is skipped on the event thread because the tick runs there and could never
			// arrive.
			while (!EventQueue.isDispatchThread() && wantToStop_) {
				Thread.yield();
			}			


			// Word's checks for blank, icon and null characters come first, and they map to a
			// space or to the localized placeholder texts.
			if (Word.isBlank(ch)) {
				dispBuffer_.addElement (" ");
			} else if (Word.isIcon(ch)) {
				dispBuffer_.addElement (iconString);
			} else if (Word.isNull(ch)) {
				dispBuffer_.addElement (nullString);
			} else {
				// Characters with no readable form are shown as a backslash, the letter u and the
				// lowercase hex code with no padding. For example, char 7 becomes backslash-u-7.
				switch (Character.getType(ch)) {
					case Character.UNASSIGNED:
					case Character.CONTROL:
					case Character.PRIVATE_USE:
					case Character.SURROGATE:
						String construct = "\\u" + Integer.toString(ch, 16);
						dispBuffer_.addElement (construct);
						break;
					default:
						dispBuffer_.addElement (""+ch);	// concentrate on human readable stuff
						break;
				}
			}
		}
	}

	/**
	 * Unlike the other show methods, this one ignores window focus. withBreak adds a separate
	 * newline piece after the string.
	 */
	public void showString(AEOutput output, String str, boolean withBreak) {
		currentOutput = output;
		if (wantDisplay_) {
			while (!EventQueue.isDispatchThread() && wantToStop_) {
				Thread.yield();
			}			
			dispBuffer_.addElement(str);
			if (withBreak) {
				dispBuffer_.addElement("\n");
			}
		}
	}
	
	public void showCmd(AEOutput output, int type, int value) {
		currentOutput = output;
		// Type 3 is shown only when index markers are enabled, and every other type only when
		// commands are enabled. Without an output object the raw values are shown, so type 5 with
		// value 2 gives <CMD(5, 2)>.
		if (wantDisplay_ && !haveFocus_ && 
			( (wantIndex_ && type==3) ||
			  (wantCmds_ && type!=3) )
			) {
			while (!EventQueue.isDispatchThread() && wantToStop_) {
				Thread.yield();
			}			
			if (output != null) {
			  dispBuffer_.addElement ("<"+output.getCommandName(type, value)+">");
			} else  {			
			  dispBuffer_.addElement ("<CMD("+type+", "+value+")>"); 
			}
		}
	}
	
	public void showMarkerReceived(Indexing marker) {
		if (wantDisplay_ && !haveFocus_ && wantIndex_ && marker != null) {
			while (!EventQueue.isDispatchThread() && wantToStop_ ) {
				Thread.yield();
			}			
			// Adds the localized marker text; the marker's own contents are not shown.
			dispBuffer_.addElement (markerString );
		}
	}
	
	public void showKeyReceived(AEInput input, AEKey key) {
		if (wantDisplay_ && !haveFocus_ && wantKeys_ && input != null && key != null) {
			while (!EventQueue.isDispatchThread() && wantToStop_) {
				Thread.yield();
			}
			StringBuffer buf = new StringBuffer();
			String str = key.toString();
			// Key text longer than one character is wrapped in parentheses, then prefixed with a
			// newline and the input's class name. For example, class a.B with key text Ctrl+X
			// gives a newline, then [a.B: (Ctrl+X)] followed by two spaces.
			boolean combo = str.length() > 1;
			
			buf.append(str);
			if ( combo ) {
				buf.insert(0, '(');
				buf.append(')');
			}
			buf.insert(0, "\n[" + input.getClass().getName() + ": ");
			buf.append("]  ");
			dispBuffer_.addElement(buf.toString());
		}
	}

	/**
	 * Runs on each timer tick on the event thread. A tick either completes a pending stop, writing
	 * stop text if commands are shown, or adjusts the delay and moves the oldest buffered piece
	 * into the text area.
	 */
	public void actionPerformed(ActionEvent ev) {
		
		// Once there is output, show it at a relaxed pace.
		if (currentOutput != null) {
			// Once any output has been seen, both values become 30 and stay at 30.
			delayMin = 30;	// Speed of speech
			delayInc = 30;	// Speed of speech
		}
		
		if (wantToStop_) {
			// Grab all output and scuttle it
			wantToStop_ = false;
			// With commands shown, a stop that follows displayed text writes the command name, or
			// defaultStop when there is no output object. A repeated stop writes the stop-again
			// text instead.
			if ( wantCmds_ ) {
				if (!justStopped_) {
					if (currentOutput != null) {
						outWindow_.append ("<"+currentOutput.getCommandName (1, 1)+">");
					} else {
						outWindow_.append (defaultStop);
					}	
				} else {
					outWindow_.append (res.getString("WindowStopAgainMsg"));
				}
			}
			justStopped_ = true;
		} else {
			int dispSize = dispBuffer_.size();
			// Each tick where the buffer size rose adds delayInc. Any other tick subtracts
			// delayInc while delayVal is above delayMin. For example, starting from 15 with
			// delayInc 30, two growing ticks give 75, and two quiet ticks bring it back to 15.
			if (dispSize > dispCount_) {
				// Buffer grew: lengthen the delay
				delayVal += delayInc;
				dispTimer.setDelay(delayVal);
			} else if (delayVal > delayMin) {
					// Shorten the delay again
					delayVal -= delayInc;
					dispTimer.setDelay(delayVal);
			}
			try {
				// An empty buffer throws NoSuchElementException, which is ignored, so a tick with
				// nothing buffered leaves justStopped_ unchanged.
				outWindow_.append (dispBuffer_.firstElement().toString());
				try {
					dispBuffer_.removeElementAt(0);
					justStopped_ = false;
				} catch (ArrayIndexOutOfBoundsException e2) { }
			} catch (NoSuchElementException e) { }
		}
		// Saved for the next tick's growth check.
		dispCount_ = dispBuffer_.size();
	}
}
