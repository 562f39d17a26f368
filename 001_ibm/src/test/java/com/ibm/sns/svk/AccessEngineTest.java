package com.ibm.sns.svk;

import static org.junit.jupiter.api.Assertions.*;
import static org.junit.jupiter.api.Assumptions.assumeFalse;

import java.awt.FlowLayout;
import java.awt.GraphicsEnvironment;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.io.File;

import javax.swing.JButton;
import javax.swing.JCheckBox;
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
	@TempDir
	File home;

	@Test
	void engineSpeaksTheWindowTheFocusedControlAndItsToolTip() throws Exception
	{
		assumeFalse(GraphicsEnvironment.isHeadless(), "needs a display (xvfb-run)");
		System.setProperty("user.home", home.getPath());
		JFrame[] frame = new JFrame[1];
		JCheckBox[] box = new JCheckBox[1];
		SwingUtilities.invokeAndWait(() -> {
			frame[0] = new JFrame("Engine Test Window");
			frame[0].getContentPane().setLayout(new FlowLayout());
			frame[0].getContentPane().add(new JButton("Start"));
			box[0] = new JCheckBox("Remember me");
			box[0].setToolTipText("Keeps you signed in");
			frame[0].getContentPane().add(box[0]);
			frame[0].pack();
			frame[0].setVisible(true);
		});
		Spoken spoken = new Spoken();
		AccessEngine ae = new AccessEngine();
		try
		{
			assertTrue(spoken.waitFor("Engine Test Window").contains("Engine Test Window"));
			SwingUtilities.invokeAndWait(() -> box[0].requestFocusInWindow());
			assertTrue(spoken.waitFor("Remember me").contains("Remember me"));
			// Ctrl+F1 is bound by DefaultPerk to its "Tool tip" task, registered before by name
			SwingUtilities.invokeAndWait(() -> {
				box[0].dispatchEvent(new KeyEvent(box[0], KeyEvent.KEY_PRESSED, 0, InputEvent.CTRL_DOWN_MASK, KeyEvent.VK_CONTROL, KeyEvent.CHAR_UNDEFINED));
				box[0].dispatchEvent(new KeyEvent(box[0], KeyEvent.KEY_PRESSED, 0, InputEvent.CTRL_DOWN_MASK, KeyEvent.VK_F1, KeyEvent.CHAR_UNDEFINED));
			});
			assertTrue(spoken.waitFor("Keeps you signed in").contains("Keeps you signed in"));
			assertTrue(new File(home, "SVKSettings.txt").exists());
		}
		finally
		{
			ae.close();
			SwingUtilities.invokeAndWait(() -> frame[0].dispose());
		}
	}
}
