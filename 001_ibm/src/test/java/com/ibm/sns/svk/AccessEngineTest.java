/*
 * Checks that an AccessEngine started inside a running Swing program speaks window titles, focused
 * controls, tool tips, a search dialog and colours. Each test skips without a display and points
 * user.home at a JUnit temporary folder. It shows a frame on the event thread, then creates a
 * Spoken and the engine. It waits on Spoken.waitFor for the expected phrase before each next step.
 * Key commands are sent as KEY_PRESSED events straight to a component on the event thread: the
 * modifiers first, then the key with the full modifier mask, as a keyboard would produce them.
 * Each test closes the engine before disposing of its frame.
 */
package com.ibm.sns.svk;

import static org.junit.jupiter.api.Assertions.*;
import static org.junit.jupiter.api.Assumptions.assumeFalse;

import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.GraphicsEnvironment;
import java.awt.Window;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The engine started inside a running Swing program voices its window, focus changes and key
 * commands.
 */
class AccessEngineTest
{
	/**
	 * JUnit creates and removes this folder; it becomes user.home, so the engine's SVKSettings.txt
	 * lands here, as the first test checks.
	 */
	@TempDir
	File home;

	/**
	 * Builds and shows the frame on the event thread and returns only after it is visible. The
	 * one-element array carries the frame out of the lambda, which cannot assign a local variable.
	 */
	private static JFrame window(String title, JButton button, JCheckBox box) throws Exception
	{
		JFrame[] frame = new JFrame[1];
		SwingUtilities.invokeAndWait(() -> {
			frame[0] = new JFrame(title);
			frame[0].getContentPane().setLayout(new FlowLayout());
			frame[0].getContentPane().add(button);
			frame[0].getContentPane().add(box);
			frame[0].pack();
			frame[0].setVisible(true);
		});
		return frame[0];
	}

	@Test
	void engineSpeaksTheWindowTheFocusedControlAndItsToolTip() throws Exception
	{
		// Without a display the test is skipped rather than failed.
		assumeFalse(GraphicsEnvironment.isHeadless(), "needs a display (xvfb-run)");
		// Set before the engine is constructed, so the settings file is written under the
		// temporary home.
		System.setProperty("user.home", home.getPath());
		JCheckBox box = new JCheckBox("Remember me");
		box.setToolTipText("Keeps you signed in");
		JFrame frame = window("Engine Test Window", new JButton("Start"), box);
		Spoken spoken = new Spoken();
		AccessEngine ae = new AccessEngine();
		try
		{
			assertTrue(spoken.waitFor("Engine Test Window").contains("Engine Test Window"));
			// Focus is requested on the event thread, which Swing requires.
			SwingUtilities.invokeAndWait(() -> box.requestFocusInWindow());
			assertTrue(spoken.waitFor("Remember me").contains("Remember me"));
			// Ctrl+F1 is bound by DefaultPerk to its "Tool tip" task, registered before by name
			SwingUtilities.invokeAndWait(() -> {
				box.dispatchEvent(new KeyEvent(box, KeyEvent.KEY_PRESSED, 0, InputEvent.CTRL_DOWN_MASK, KeyEvent.VK_CONTROL, KeyEvent.CHAR_UNDEFINED));
				box.dispatchEvent(new KeyEvent(box, KeyEvent.KEY_PRESSED, 0, InputEvent.CTRL_DOWN_MASK, KeyEvent.VK_F1, KeyEvent.CHAR_UNDEFINED));
			});
			assertTrue(spoken.waitFor("Keeps you signed in").contains("Keeps you signed in"));
			// Starting the engine must have written its settings file under the redirected home.
			assertTrue(new File(home, "SVKSettings.txt").exists());
		}
		finally
		{
			ae.close();
			SwingUtilities.invokeAndWait(() -> frame.dispose());
		}
	}

	@Test
	void aFocusChangeInsideTheWindowReachesTheFocusListenersOnce() throws Exception
	{
		assumeFalse(GraphicsEnvironment.isHeadless(), "needs a display (xvfb-run)");
		System.setProperty("user.home", home.getPath());
		JCheckBox box = new JCheckBox("Remember me");
		JFrame frame = window("Focus Test Window", new JButton("Start"), box);
		Spoken spoken = new Spoken();
		AccessEngine ae = new AccessEngine();
		// Synchronized because the listener adds from the event thread while the test thread reads
		// the list.
		List<Component> gained = Collections.synchronizedList(new ArrayList<>());
		try
		{
			assertTrue(spoken.waitFor("Focus Test Window").contains("Focus Test Window"));
			// Added only after the window title is spoken, so only the later focus change is
			// counted.
			SystemEvents.addFocusListener(new FocusAdapter() {
				public void focusGained(FocusEvent e) { gained.add(e.getComponent()); }
			});
			SwingUtilities.invokeAndWait(() -> box.requestFocusInWindow());
			assertTrue(spoken.waitFor("Remember me").contains("Remember me"));
			// A duplicate delivery would make the list longer than this single entry.
			assertEquals(List.of(box), gained);
		}
		finally
		{
			ae.close();
			SwingUtilities.invokeAndWait(() -> frame.dispose());
		}
	}

	@Test
	void engineSpeaksAFocusChangeAfterItsSearchDialogClosed() throws Exception
	{
		assumeFalse(GraphicsEnvironment.isHeadless(), "needs a display (xvfb-run)");
		System.setProperty("user.home", home.getPath());
		JButton start = new JButton("Start");
		JCheckBox box = new JCheckBox("Remember me");
		JFrame frame = window("Search Test Window", start, box);
		Spoken spoken = new Spoken();
		AccessEngine ae = new AccessEngine();
		try
		{
			assertTrue(spoken.waitFor("Search Test Window").contains("Search Test Window"));
			// Alt+Shift+F3 is DefaultPerk's search, which asks for the text in the engine's own dialog
			SwingUtilities.invokeAndWait(() -> {
				int mods = InputEvent.ALT_DOWN_MASK | InputEvent.SHIFT_DOWN_MASK;
				start.dispatchEvent(new KeyEvent(start, KeyEvent.KEY_PRESSED, 0, InputEvent.ALT_DOWN_MASK, KeyEvent.VK_ALT, KeyEvent.CHAR_UNDEFINED));
				start.dispatchEvent(new KeyEvent(start, KeyEvent.KEY_PRESSED, 0, mods, KeyEvent.VK_SHIFT, KeyEvent.CHAR_UNDEFINED));
				start.dispatchEvent(new KeyEvent(start, KeyEvent.KEY_PRESSED, 0, mods, KeyEvent.VK_F3, KeyEvent.CHAR_UNDEFINED));
			});
			// The spoken word "editing" shows that the search dialog is waiting for text.
			assertTrue(spoken.waitFor("editing").contains("editing"));
			SwingUtilities.invokeAndWait(() -> {
				// Disposing of each showing dialog cancels the search.
				for (Window w : Window.getWindows())
					if (w instanceof JDialog && w.isShowing())
						w.dispose();
			});
			// no window has the focus now, until the program asks for it again
			spoken.waitFor("search cancelled");
			Thread.sleep(500);
			// requestFocus, unlike requestFocusInWindow, may also ask for the window to be
			// focused, which is needed because no window has the focus after the dialog closed.
			SwingUtilities.invokeAndWait(() -> box.requestFocus());
			assertTrue(spoken.waitFor("Remember me").contains("Remember me"));
		}
		finally
		{
			ae.close();
			SwingUtilities.invokeAndWait(() -> frame.dispose());
		}
	}

	@Test
	void engineSaysTheColourOfARowInAnOpenComboBox() throws Exception
	{
		assumeFalse(GraphicsEnvironment.isHeadless(), "needs a display (xvfb-run)");
		System.setProperty("user.home", home.getPath());
		// Built without the helper because this frame holds a combo box instead of a button and a
		// check box.
		JComboBox<String> combo = new JComboBox<>(new String[] { "Red", "Green", "Blue" });
		JFrame[] frame = new JFrame[1];
		SwingUtilities.invokeAndWait(() -> {
			frame[0] = new JFrame("Combo Test Window");
			frame[0].getContentPane().add(combo);
			frame[0].pack();
			frame[0].setVisible(true);
		});
		Spoken spoken = new Spoken();
		AccessEngine ae = new AccessEngine();
		try
		{
			assertTrue(spoken.waitFor("Combo Test Window").contains("Combo Test Window"));
			SwingUtilities.invokeAndWait(() -> combo.requestFocusInWindow());
			// "Red" is the first and selected item, so it is spoken when the combo takes the
			// focus.
			assertTrue(spoken.waitFor("Red").contains("Red"));
			SwingUtilities.invokeAndWait(() -> combo.showPopup());
			Thread.sleep(500);
			// A separate Spoken is started after the popup has opened, and the colour phrase is
			// awaited on it.
			Spoken colour = new Spoken();
			// Alt+Shift+Down is AltShiftPerk's font information, which says "<text colour> on <background>" first
			SwingUtilities.invokeAndWait(() -> {
				int mods = InputEvent.ALT_DOWN_MASK | InputEvent.SHIFT_DOWN_MASK;
				combo.dispatchEvent(new KeyEvent(combo, KeyEvent.KEY_PRESSED, 0, InputEvent.ALT_DOWN_MASK, KeyEvent.VK_ALT, KeyEvent.CHAR_UNDEFINED));
				combo.dispatchEvent(new KeyEvent(combo, KeyEvent.KEY_PRESSED, 0, mods, KeyEvent.VK_SHIFT, KeyEvent.CHAR_UNDEFINED));
				combo.dispatchEvent(new KeyEvent(combo, KeyEvent.KEY_PRESSED, 0, mods, KeyEvent.VK_DOWN, KeyEvent.CHAR_UNDEFINED));
			});
			// The spaces around "on" match the "<text colour> on <background>" phrase and not a
			// word that merely contains "on".
			assertTrue(colour.waitFor(" on ").contains(" on "));
		}
		finally
		{
			ae.close();
			// The popup is hidden before the frame is disposed.
			SwingUtilities.invokeAndWait(() -> {
				combo.hidePopup();
				frame[0].dispose();
			});
		}
	}
}
