package com.ibm.swdagent.gui;

import com.ibm.swdagent.gui.util.Messages;
import com.ibm.swdagent.gui.util.Resources;
import com.ibm.swdagent.gui.util.basiccomponents.SUButton;
import com.ibm.swdagent.gui.util.basiccomponents.SUDialog;
import com.ibm.swdagent.gui.util.basiccomponents.SULabel;
import com.ibm.swdagent.gui.util.basiccomponents.SUTextPane;
import com.ibm.swdagent.log.Log;
import com.ibm.swdagent.nls.ResourceManager;

import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;
import javax.swing.text.BadLocationException;
import javax.swing.text.DefaultEditorKit;
import javax.swing.text.EditorKit;
import javax.swing.text.rtf.RTFEditorKit;

/**
 * This class creates the dialog window that shows the license information or
 * documentation for the products the user selected.
 */

public class UpdateLicenseDialog
{

	private JPanel contentpane = null;
	private SULabel heading = null;
	private SULabel directions = null;
	private SUTextPane packagelicensetext = null;
	private JPanel buttonspanel = null;
	private SUButton accept = null;
	private SUButton decline = null;

	/**
	 * This is the source of the response that we will return to the calling
	 * object
	 */
	boolean answer = false;

	/**
	 * This indicates that the answer has been selected and can be returned.
	 */
	boolean selectionmade = false;
	/**
	 * Set per call by showPackageLicense; the window-closing handler reads it to decide whether to
	 * ask for confirmation.
	 */
	boolean showbuttons = false;

	/**
	 * This controls whether we show a second message if somebody rejects the
	 * license information
	 */
	boolean secondchanceforlicense = true;

	private SUDialog dialog = null;
	private Logger logger = null;

	/**
	 * Kept so the confirmation question shown on decline or close uses the same title as the
	 * dialog.
	 */
	String title = null;

	/**
	 * This is the constructor for the UpdateLicenseDialog object
	 */
	public UpdateLicenseDialog(MainFrame owner)
	{
		initialize(owner);
	}

	/**
	 * This method creates & initializes the components in this dialog.
	 */
	private void initialize(MainFrame owner)
	{
		this.logger = Log.getLogger("GUI_LOGGER");
		// The dialog is modal, so show() blocks the calling thread until the dialog is hidden; the
		// File variant of showPackageLicense relies on this to return the answer without polling.
		this.dialog = new SUDialog(owner, true);
		this.dialog.setBackground(Resources.getBackground());
		this.dialog.setContentPane(this.getContentpane());
		this.dialog.setSize(450, 500);

		this.dialog.setResizable(false);

		this.dialog.addComponentListener(new ComponentAdapter()
		{
			// This name does not override any ComponentAdapter method, so the framework never
			// calls it.
			public void componentHidded(ComponentEvent evt)
			{
				System.out.println("Component invisible now");
			}
		});

		this.dialog.addWindowListener(new WindowAdapter()
		{
			@Override
			public void windowClosing(WindowEvent evt)
			{
				int opt;

				// Closing the window counts as a decline; the confirmation question is asked only
				// when buttons are shown and license text was loaded. A reply of 0 turns the close
				// into an acceptance.
				if (showbuttons && secondchanceforlicense)
				{
					opt = Actions.getMessages().showMessage(Messages.QUESTION,
							title,
							ResourceManager.getStrings().getString(
									"PACKAGE_LICENSE_MESSAGE_TEXT"));
					if (opt == 0)
					{
						answer = true;
					}
				}

				// Set on every close so the wait loop in the String variant of showPackageLicense
				// can finish, even when no question was asked.
				selectionmade = true;
			}
		});

	}

	/**
	 * This method initializes contentpane
	 * 
	 * @return JPanel
	 */
	private JPanel getContentpane()
	{
		if (contentpane == null)
		{
			GridBagConstraints gridBagConstraints = new GridBagConstraints();
			GridBagConstraints license_c = new GridBagConstraints();
			GridBagConstraints buttons_c = new GridBagConstraints();
			GridBagConstraints directions_c = new GridBagConstraints();
			GridBagConstraints heading_c = new GridBagConstraints();

			contentpane = new JPanel();
			contentpane.setBackground(Resources.getBackground());
			contentpane.setLayout(new GridBagLayout());

			heading_c.gridx = 0;
			heading_c.gridy = 0;
			heading_c.anchor = GridBagConstraints.WEST;
			heading_c.gridwidth = GridBagConstraints.REMAINDER;
			heading_c.fill = GridBagConstraints.HORIZONTAL;
			heading_c.insets = new Insets(20, 10, 0, 0);

			directions_c.gridx = 0;
			directions_c.gridy = 1;
			directions_c.weightx = 0;
			directions_c.weighty = 0;
			directions_c.fill = GridBagConstraints.HORIZONTAL;
			directions_c.anchor = GridBagConstraints.WEST;
			directions_c.insets = new Insets(10, 10, 0, 10);

			license_c.gridx = 0;
			license_c.gridy = 2;
			license_c.weightx = 1;
			license_c.weighty = 1;
			license_c.fill = GridBagConstraints.BOTH;
			license_c.gridwidth = GridBagConstraints.REMAINDER;
			license_c.insets = new Insets(10, 10, 10, 10);
			license_c.anchor = GridBagConstraints.WEST;

			buttons_c.gridx = 0;
			buttons_c.gridy = 3;
			buttons_c.anchor = GridBagConstraints.SOUTHEAST;
			buttons_c.gridwidth = GridBagConstraints.REMAINDER;

			contentpane.add(getHeading(), heading_c);

			contentpane.add(getDirections(), directions_c);

			contentpane.add(new JScrollPane(getPackageLicenseText()), license_c);

			contentpane.add(getButtonspanel(), buttons_c);

		}
		return contentpane;
	}

	/**
	 * This method initializes heading
	 * 
	 * @return SULabel
	 */
	private SULabel getHeading()
	{
		if (heading == null)
		{
			this.heading = new SULabel();
			this.heading.setText(ResourceManager.getStrings().getString(
					"PACKAGE_LICENSE_HEADING_TEXT"));
			this.heading.setFocusable(false);

		}
		return heading;
	}

	/**
	 * This method initializes directions
	 * 
	 * @return SULabel
	 */
	private SULabel getDirections()
	{
		if (directions == null)
		{
			directions = new SULabel();
			directions.setText(ResourceManager.getStrings().getString(
					"PACKAGE_LICENSE_TEXT"));
			directions.setFocusable(false);
		}
		return directions;
	}

	/**
	 * This method initializes packagelicensetext
	 * 
	 * @return SUTextPane
	 */
	private SUTextPane getPackageLicenseText()
	{
		if (packagelicensetext == null)
		{
			packagelicensetext = new SUTextPane();

			packagelicensetext.setOpaque(true);
			packagelicensetext.setBackground(Resources.getBackground());
		}

		return packagelicensetext;
	}

	/**
	 * This method initializes buttonspanel
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getButtonspanel()
	{
		if (buttonspanel == null)
		{
			FlowLayout flowlayout = new FlowLayout();
			buttonspanel = new JPanel();

			buttonspanel.setBackground(Resources.getBackground());
			buttonspanel.setLayout(flowlayout);
			flowlayout.setHgap(10);
			flowlayout.setVgap(10);
			buttonspanel.add(getAccept(), null);
			buttonspanel.add(getDecline(), null);

		}
		return buttonspanel;
	}

	/**
	 * This method initializes accept
	 * 
	 * @return SUButton
	 */
	private SUButton getAccept()
	{
		if (accept == null)
		{
			accept = new SUButton();
			accept.setText(ResourceManager.getStrings()
					.getString("ACCEPT_TEXT"));
			accept.addActionListener(new ActionListener()
			{
				public void actionPerformed(ActionEvent evt)
				{
					answer = true;
					selectionmade = true;
					dialog.hide();
				}
			});
		}
		return accept;
	}

	/**
	 * This method initializes decline
	 * 
	 * @return SUButton
	 */
	private SUButton getDecline()
	{
		if (decline == null)
		{
			decline = new SUButton();
			decline.setText(ResourceManager.getStrings()
					.getString("DECLINE_TEXT"));
			decline.addActionListener(new ActionListener()
			{
				public void actionPerformed(ActionEvent evt)
				{
					int opt;

					// Declining asks once more; answering 0 to the question turns the decline into
					// an acceptance. This is skipped when no license text was loaded, so declining
					// then always returns false.
					if (secondchanceforlicense)
					{
						opt = Actions.getMessages().showMessage(
								Messages.QUESTION,
								title,
								ResourceManager.getStrings().getString(
										"PACKAGE_LICENSE_MESSAGE_TEXT"));
						if (opt == 0)
						{
							answer = true;
						}
					}

					selectionmade = true;
					dialog.hide();
				}
			});

		}
		return decline;
	}

	/**
	 * This shows the given license text and waits until the user has made a
	 * selection.
	 */
	public boolean showPackageLicense(String licenseitself,
			boolean showbuttons, String title)
	{

		this.dialog.setTitle(title);
		this.title = title;

		this.enableButtons(showbuttons);
		this.showbuttons = showbuttons;

		this.secondchanceforlicense = true;

		/**
		 * Sanity check to make sure we DID receive license text.
		 */
		if (licenseitself == null)
		{
			this.getPackageLicenseText().setText("");
			this.getAccept().setEnabled(false);
			this.secondchanceforlicense = false;
		}
		else
		{
			this.getPackageLicenseText().setText(licenseitself);
			this.getAccept().setEnabled(true);
		}
		// Reset after the text is loaded so no answer from an earlier call leaks into this one.
		this.answer = false;
		this.selectionmade = false;

		logger.log(Level.INFO,
				"Displaying information for " + title);

		centerOnScreen();

		/**
		 * Move the display to the top of the text.
		 */
		getPackageLicenseText().setCaretPosition(0);
		if (showbuttons)
		{

			// Focus is requested after the current event completes, when the dialog is being
			// shown; the decline button gets focus when accept is disabled because no text was
			// loaded.
			SwingUtilities.invokeLater(new Runnable()
			{
				public void run()
				{
					if (getAccept().isEnabled())
					{
						getAccept().requestFocus();
					}
					else
					{
						getDecline().requestFocus();
					}
				}
			});
		}

		dialog.show();
		// Polls every 200 ms until a button or window close sets selectionmade. If show() already
		// blocked until the dialog was hidden, the loop ends at once.
		while (!this.selectionmade)
		{
			try
			{
				// An interrupt is only logged, and the loop keeps waiting.
				Thread.sleep(200);
			}
			catch (InterruptedException e)
			{
				logger.log(Level.SEVERE, "Unexpected Exception encountered: ",
						e);
			}
		}

		return (this.answer);

	}

	/**
	 * This method loads the given file into the text pane, using an RTF
	 * editor kit for files ending in "rtf" and a default one otherwise, and
	 * shows the dialog. If the file cannot be read, the text is cleared and
	 * the accept button is disabled.
	 * 
	 * @param licensefile
	 *            the file object denoting a file on the machine
	 * @param showbuttons
	 *            true if the accept/decline buttons should be shown
	 * @param title
	 *            the title to assign to the window
	 * @return true if the user accepted, false otherwise
	 */
	public boolean showPackageLicense(File licensefile, boolean showbuttons,
			String title)
	{

		this.dialog.setTitle(title);
		this.title = title;

		this.enableButtons(showbuttons);
		this.showbuttons = showbuttons;

		this.secondchanceforlicense = true;

		/**
		 * Sanity check to make sure we DID receive a file.
		 */
		if (licensefile == null)
		{
			this.getPackageLicenseText().setText("");
			this.getAccept().setEnabled(false);
			this.secondchanceforlicense = false;
		}
		else
		{
			this.getAccept().setEnabled(true);
			FileInputStream fis = null;
			EditorKit editorkit = null;

			/**
			 * This attempts to get an appropriate editor for the file we are
			 * opening.
			 */
			String ext = licensefile.getName().substring(
					licensefile.getName().length() - 3);
			if (ext.equalsIgnoreCase("RTF"))
			{
				editorkit = new RTFEditorKit();
			}
			else
			{
				editorkit = new DefaultEditorKit();
			}

			// Cleared before reading because editorkit.read inserts at offset 0 and would
			// otherwise keep the text from an earlier call after it.
			this.getPackageLicenseText().setText("");

			try
			{
				fis = new FileInputStream(licensefile);

				// The stream is never closed here, on success or on error.
				editorkit.read(fis, this.getPackageLicenseText().getDocument(),
						0);

			}
			catch (FileNotFoundException e)
			{

				/**
				 * Log the fact that this file could not be found.
				 */
				logger.log(Level.SEVERE, "File not found", e);

				// Each failure clears any partly read text, disables accept and turns off the
				// second question, so the dialog can only return false.
				this.getPackageLicenseText().setText("");
				this.getAccept().setEnabled(false);
				this.secondchanceforlicense = false;
			}
			catch (IOException e)
			{
				/**
				 * Write out the error message.
				 */
				logger.log(
						Level.SEVERE,
						"I/O error reading " + licensefile.getName(),
						e);

				this.getPackageLicenseText().setText("");
				this.getAccept().setEnabled(false);
				this.secondchanceforlicense = false;

			}
			catch (BadLocationException e)
			{
				logger.log(
						Level.SEVERE,
						"Bad Location Exception: " + licensefile.getName(),
						e);
				this.getPackageLicenseText().setText("");
				this.getAccept().setEnabled(false);
				this.secondchanceforlicense = false;
			}
		}

		this.answer = false;
		this.selectionmade = false;

		/**
		 * Move the display to the top of the text.
		 */
		getPackageLicenseText().setCaretPosition(0);

		/**
		 * This adjusts the dialog size based on the assumption that the panel
		 * was sized for a base font size of 12, and increases height and width
		 * proportionally.
		 */
		int size = Resources.getFontSize();
		// Grows the dialog by 10 px of height and 20 px of width for each point above 12; for
		// example, size 14 gives 20, so the dialog is 490 by 520. Sizes of 12 or less keep 450 by
		// 500.
		if (size > 12)
		{
			size = size - 12;
			size = size * 10;
		}
		else
		{
			size = 0;
		}

		dialog.setSize(450 + (2 * size), 500 + size);
		// Centered after resizing so the new size is used for the position.
		centerOnScreen();

		logger.log(Level.INFO,
				"Displaying information for " + title);

		if (showbuttons)
		{

			SwingUtilities.invokeLater(new Runnable()
			{
				public void run()
				{
					if (getAccept().isEnabled())
					{
						getAccept().requestFocus();
					}
					else
					{
						getDecline().requestFocus();
					}
				}
			});
		}
		// Unlike the String variant, this has no polling loop; it returns as soon as show()
		// returns.
		dialog.show();

		return (this.answer);
	}

	/**
	 * This shows or hides the heading, directions and buttons on the dialog
	 * depending on the value of the parameter.
	 * 
	 * @param showbuttons
	 */
	private void enableButtons(boolean showbuttons)
	{
		if (showbuttons)
		{
			this.getHeading().setVisible(true);
			this.getDirections().setVisible(true);
			this.getButtonspanel().setVisible(true);
		}
		else
		{
			this.getHeading().setVisible(false);
			this.getDirections().setVisible(false);
			this.getButtonspanel().setVisible(false);
		}
	}

	/**
	 * This method centers the dialog on the screen
	 */
	private void centerOnScreen()
	{
		Dimension screen = Toolkit.getDefaultToolkit().getScreenSize();
		Dimension size = dialog.getSize();
		// If the dialog is larger than the screen, the coordinates become negative.
		dialog.setLocation((screen.width - size.width) / 2,
				(screen.height - size.height) / 2);

	}

	/**
	 * Temporary main method for testing.
	 * 
	 * @param args
	 */
	public static void main(String[] args)
	{
		UpdateLicenseDialog dialog = new UpdateLicenseDialog(new MainFrame());
		System.out.println(dialog.showPackageLicense("The text goes here...",
				true, "Package for Sapporito"));
	}

}
