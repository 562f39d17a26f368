/*
 * Builds and shows a modal message dialog with a masthead, a message area and either an OK button
 * or Yes and No buttons, and reports which way it was closed. Either constructor builds the dialog
 * once through the lazy getters, which create the content pane, the masthead, the text panel and
 * the three buttons. showMessage then sizes the dialog from a measuring JOptionPane, puts a
 * restyled JOptionPane into the text panel, picks the visible buttons, centers the dialog and
 * shows it. The result travels through the shared answernumber field: 0 for OK or Yes, 1 for No or
 * hideMessageIfAny, and -1 when the window is closed.
 */
package com.ibm.swdagent.gui.util;

import com.ibm.swdagent.gui.Actions;
import com.ibm.swdagent.gui.Masthead;
import com.ibm.swdagent.gui.util.basiccomponents.SUButton;
import com.ibm.swdagent.gui.util.basiccomponents.SUDialog;
import com.ibm.swdagent.gui.util.basiccomponents.SULabel;
import com.ibm.swdagent.log.Log;
import com.ibm.swdagent.nls.ResourceManager;

import java.awt.Component;
import java.awt.Container;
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
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

public class Messages
{
	
	private JFrame mainframe;
	/**
	 * Holds the instance built by the most recent static showMessage call; each call replaces it.
	 */
	private static Messages thismessage;
	private Logger logger;
	private boolean selectionmade = false;
	private boolean answer = false;
	private boolean mastheadempty = false;
	
	/**
	 * Type codes passed to showMessage. Its switch matches the literal values 1 to 4, so changing
	 * these numbers alone would stop them selecting their branch.
	 */
	public static int ERROR   = 1;
	public static int WARNING = 2;
	public static int QUESTION = 3;
	public static int NOTIFY = 4;
	
	private SUDialog messagedialog = null;
	private Masthead masthead = null;
	private JPanel messagecontentpane = null;
	private ImageIcon image = null;
	private SULabel textmessage = null;
	private JPanel textmessagepanel = null;
	private JPanel messagebuttonspanel = null;
	private SUButton yes = null;
	private SUButton no = null;
	private SUButton ok = null;
	/**
	 * Shared between the button listeners, the close listener and showMessage. If the dialog ends
	 * without any of them firing, the caller still sees the 99 set before showing.
	 */
	int answernumber = 0;

	public Messages(JFrame m)
	{
		initialize(m);
	}
	
	/**
	 * Builds a dialog with no owner and an empty title. mastheadempty is set before the content
	 * pane is built because the buttons read it when they are created, and they then take literal
	 * English labels instead of resource strings.
	 */
	public Messages()
	{
		logger = Log.getLogger("GUI_LOGGER");
		mastheadempty = true;
		mainframe = null;
		messagedialog = new SUDialog(mainframe, "", true);
		messagedialog.setContentPane(this.getMessagecontentpane());
		messagedialog.setSize(400,200);
		messagedialog.setResizable(false);
		
		messagedialog.addWindowListener(new WindowAdapter()
		{
			public void windowClosing(WindowEvent evt)
			{
				// Closing the window from its frame reports -1, which differs from every button's
				// value.
				answernumber = -1;					
			}	
		});
			
	}

	/**
	 * Builds the dialog owned by the given frame and titled with the product name string.
	 * mastheadempty stays false here, so the button labels come from ResourceManager and
	 * showMessage may fill in the masthead text.
	 */
	private void initialize(JFrame owner)
	{
		logger = Log.getLogger("GUI_LOGGER");
		mainframe = owner;
		messagedialog = new SUDialog(owner, ResourceManager.getStrings().getNoTraslatedString("PRODUCT_NAME_TEXT"), true);
		messagedialog.setContentPane(this.getMessagecontentpane());
		messagedialog.setSize(400,200);
		messagedialog.setResizable(false);
		
		messagedialog.addComponentListener(new ComponentAdapter()
		{
			public void componentHidded(ComponentEvent evt)
			{
				System.out.println("Component invisible now");				
			}	
		});
			
		messagedialog.addWindowListener(new WindowAdapter()
		{
			public void windowClosing(WindowEvent evt)
			{
				answernumber = -1;					
			}	
		});
			
	}
	
	 
	/**
	 * Builds the content pane once, as three GridBag rows: masthead, message area and button row.
	 * The single GridBagConstraints is reused, so any setting not reset, such as gridwidth
	 * REMAINDER from the first row, carries into the later rows.
	 */
	private JPanel getMessagecontentpane()
	{
		GridBagConstraints c;
		GridBagLayout gridbag;
		
		if ( messagecontentpane == null)
		{
			messagecontentpane = new JPanel();
			messagecontentpane.setBackground(Resources.getBackground());
			gridbag = new GridBagLayout();
			c = new GridBagConstraints();
			
			messagecontentpane.setLayout(gridbag);
			
			// 			Adding the masthead
			c.gridx = 0;
			c.gridy = 0;
			c.fill = GridBagConstraints.HORIZONTAL;
			c.gridwidth = GridBagConstraints.REMAINDER;
			gridbag.setConstraints(this.getMasthead(),c);
			messagecontentpane.add(this.getMasthead());
			
			// Adding the TextMessage panel
			c.gridx = 0;
			c.gridy = 1;
			c.fill = GridBagConstraints.BOTH;
			c.insets = new Insets(0,0,0,0);
			c.anchor = GridBagConstraints.WEST;
			// Only this row has nonzero weights, so it takes all extra width and height when the
			// dialog is larger than its preferred size.
			c.weightx = 1.0;
			c.weighty = 1.0;
			gridbag.setConstraints(this.getTextmessage(), c);
			this.messagecontentpane.add(this.getTextmessage());
			
			//	 		Adding the permission buttons
			c.gridx = 0;
			c.gridy = 2;
			c.fill = GridBagConstraints.HORIZONTAL;
			c.anchor = GridBagConstraints.SOUTH;
			c.weightx = 0.0;
			c.weighty = 0.0;
			gridbag.setConstraints(this.getMessagebuttonspanel(),c);
			messagecontentpane.add(this.getMessagebuttonspanel());
		}
		return messagecontentpane;
	}
	
	private Masthead getMasthead()
	{
		if ( masthead == null )
		{
			masthead = new Masthead();
		}
		return masthead;
	}
		
	/**
	 * Creates the message panel holding a label with an icon; setTextMessage later removes that
	 * label and puts the option pane in its place.
	 */
	private JPanel getTextmessage()
	{
		if ( textmessagepanel == null)
		{
			textmessagepanel = new JPanel();
			textmessagepanel.setBackground(Resources.getBackground());
			textmessage = new SULabel();
			image = Resources.getImageIcon("/ExclamationMark.jpg");
			textmessage.setIcon(image);
			textmessage.setIconTextGap(10);
			textmessage.setFocusable(true);		
			textmessagepanel.add(textmessage);
		}
		return textmessagepanel;
	}
	
	/**
	 * Replaces whatever the message panel holds with the given component and sizes it to the
	 * panel's current size.
	 */
	private void setTextMessage(Component message)
	{
		JPanel work = this.getTextmessage();
		work.removeAll();
		work.add(message);	
		message.setSize(work.getSize());
	}
	
	/**
	 * Wraps the text in an HTML paragraph so the label renders it as HTML. It writes to the label
	 * built by getTextmessage, so that getter must already have run.
	 */
	private void setMessageText(String str)
	{
		
		this.textmessage.setText("<html><p>"+str+"</p></html>");
	}
	
	/**
	 * Adds all three buttons once, in a centered flow with 10-pixel gaps; showOk decides later
	 * which of them are visible.
	 */
	private JPanel getMessagebuttonspanel()
	{
		if ( this.messagebuttonspanel  == null)
		{
			this.messagebuttonspanel = new JPanel();
			this.messagebuttonspanel.setBackground(Resources.getBackground());
			this.messagebuttonspanel.setLayout(new FlowLayout(FlowLayout.CENTER, 10, 10));
			this.messagebuttonspanel.add(this.getOk());
			this.messagebuttonspanel.add(this.getYes());
			this.messagebuttonspanel.add(this.getNo());
		}
		return this.messagebuttonspanel;
	}
	
	private SUButton getOk()
	{
		if (this.ok == null)
		{
			this.ok = new SUButton();
			// The label is fixed when the button is first created, so mastheadempty must already
			// be set by then.
			if ( this.mastheadempty )
			{
				this.ok.setText("OK");
				
			}
			else
			{
				this.ok.setText(ResourceManager.getStrings().getString("OK_TEXT"));
				
			}
			this.ok.addActionListener(new ActionListener()
			{
				public void actionPerformed(ActionEvent evt)
				{
					// OK and Yes both report 0, so a caller tells Yes from No by 0 versus 1.
					answernumber = 0;					
					messagedialog.hide();
				}
			});
			
		}
		return this.ok;
	}
	
	private SUButton getYes()
	{
		if (this.yes == null)
		{
			this.yes = new SUButton();
			if ( this.mastheadempty ) 
			{
				this.yes.setText("Yes");
			}
			else
			{
				this.yes.setText(ResourceManager.getStrings().getString("YES_TEXT"));
			}
			// Yes and No start hidden; showOk makes them visible for questions.
			this.yes.setVisible(false);
			this.yes.addActionListener(new ActionListener()
			{
				public void actionPerformed(ActionEvent evt)
				{
					answernumber = 0;					
					messagedialog.hide();
				}
			});
			
		}
		return this.yes;
	}
	
	private SUButton getNo()
	{
		if (this.no == null)
		{
			this.no = new SUButton();
			if ( this.mastheadempty ) 
			{
				this.no.setText("No");
			}
			else
			{
				this.no.setText(ResourceManager.getStrings().getString("NO_TEXT"));
			}
			this.no.setVisible(false);
			this.no.addActionListener(new ActionListener()
			{
				public void actionPerformed(ActionEvent evt)
				{
					answernumber = 1;					
					messagedialog.hide();
				}
			});
			
		}
		return this.no;
	}
	
	/**
	 * True shows only OK; false shows only Yes and No. It uses the button fields directly, so the
	 * button panel must already be built, which both constructors do.
	 */
	private void showOk(boolean showok)
	{
		if ( showok )
		{
			this.ok.setVisible(true);
			this.yes.setVisible(false);
			this.no.setVisible(false);
		}
		else
		{
			this.ok.setVisible(false);
			this.yes.setVisible(true);
			this.no.setVisible(true);
		}
	}
	
	/**
	 * Closes the dialog from code and reports 1, the same value as No.
	 */
	public void hideMessageIfAny()
	{
		this.answernumber = 1;
		this.messagedialog.hide();
	}
	
	/**
	 * Polls every 200 ms until the dialog is no longer showing; an interrupt is logged and the
	 * loop keeps waiting.
	 */
	public void waitForMessageToBeAccepted()
	{
		while ( this.messagedialog.isShowing() )
		{
				try
				{
					Thread.sleep(200);
				}
				catch (InterruptedException e)
				{
					logger.log(Level.SEVERE, "Thread interrupted...",e);
				}
		}
	}
	
	/**
	 * Creates a new ownerless Messages on every call, so these dialogs use the literal English
	 * button labels and an empty masthead message. It then delegates with the arguments reordered.
	 */
	public static int showMessage(String title, String message, int type)
	{
		thismessage = new Messages();
		return thismessage.showMessage(type,title, message);
		
	}
	
	public int showMessage(int type, String title, String message)
	{
		JOptionPane optionpane = null;
		
		// Used only to measure the dialog width needed for the message
		optionpane = new JOptionPane(message, JOptionPane.QUESTION_MESSAGE)
					{
						// Caps lines at 50 characters, so the measured dialog width reflects
						// wrapped text rather than one long line.
						public int getMaxCharactersPerLineCount()
						{
							return 50;
						}
					};
					
		int width = optionpane.createDialog(mainframe, title).getSize().width;
		// The width adds eight font sizes to the measured width, and the height grows by one font
		// size per 40 characters. With font size 12, a measured width of 400 and a 100-character
		// message: width 400 + 96 = 496, height 100 + 12 * (6 + 2) = 196.
		messagedialog.setSize( width + (Resources.getFontSize() * 8) , 100 +  (Resources.getFontSize() * ( 6 + (message.length() / 40) )));
			
		// Each case logs, chooses the buttons and builds the displayed option pane with the
		// matching message type; only QUESTION shows Yes and No.
		switch (type)
		{
			case 1:
				logger.log(Level.INFO, "Displaying ERROR message." );
					this.showOk(true);				
					optionpane = new JOptionPane(message, JOptionPane.ERROR_MESSAGE)
					{
						public int getMaxCharactersPerLineCount()
						{
							return 50;
						}
					};
				
				break;
			case 2:
				logger.log(Level.INFO, "Displaying WARNING message." );
				this.showOk(true);				
				optionpane = new JOptionPane(message, JOptionPane.WARNING_MESSAGE)
				{
					public int getMaxCharactersPerLineCount()
					{
						return 50;
					}
				};
				
				break;
			case 3:
				logger.log(Level.INFO, "Displaying QUESTION message." );
				this.showOk(false);
				optionpane = new JOptionPane(message, JOptionPane.QUESTION_MESSAGE, JOptionPane.YES_NO_OPTION)
				{
					public int getMaxCharactersPerLineCount()
					{
						return 50;
					}
				};
				break;
			case 4:
				logger.log(Level.INFO, "Displaying NOTIFY message." );		
				this.showOk(true);
				optionpane = new JOptionPane(message, JOptionPane.INFORMATION_MESSAGE)
				{
					public int getMaxCharactersPerLineCount()
					{
						return 50;
					}
				};
				
				break;
				
				
			default: logger.log(Level.INFO, "The selected type of message: "+type+" is not valid.");
				
		}
		
		optionpane.setOpaque(true);
		//modifies the component graphics for the default ones on the Resource Bundle
		optionpane.setFont(Resources.getPlainFont());
		optionpane.setBackground(Resources.getBackground());
		optionpane.setForeground(Resources.getForeground());
		//	Remove the option pane's own button area; the dialog supplies the buttons
		optionpane.remove(1);
		
		// Restyles the option pane's nested components as well as the pane itself, so they take
		// the resource font and colors.
		printComponents(optionpane,0);
		
		this.setTextMessage(optionpane);
		
		// The masthead shows the resource string keyed by the current action pane only when the
		// dialog has an owner frame and a GUI model exists; otherwise its message is cleared.
		if ( !this.mastheadempty && Actions.getGUIModel() != null)
		{
			this.masthead.setMessage(ResourceManager.getStrings().getString(Actions.getGUIModel().getCurrentactionpanepanel()));
		}
		else
		{
			this.masthead.setMessage("");
		}
			
		// Reset before showing, so an answer from an earlier display is not returned again.
		answernumber = 99;
		this.centerOnScreen();
	
		// Focus is requested through invokeLater so the request is handled from the event queue
		// rather than before the dialog appears. A question focuses Yes; every other type focuses
		// OK.
		if (type == 3)
		{
			SwingUtilities.invokeLater(new Runnable()
			{
				public void run()
				{
					getYes().requestFocus();
				}
			});
		}
		else
		{
			SwingUtilities.invokeLater(new Runnable()
			{
				public void run()
				{
					getOk().requestFocus();
				}
			});
		}
		
		messagedialog.setTitle(title);
		messagedialog.show();
	
		// Returns whatever the listeners stored while the dialog was shown.
		return answernumber;
	}
	
	//	 Applies the resource colors and font to every nested component
	private void printComponents(Container c, int level)
	{
		//	Get each of the components that are subcomponents of the input component
			int componentcount = c.getComponentCount();
			// Every child that is a Container, which includes every Swing component, is processed
			// recursively, so the whole subtree is restyled.
			for (int i=0; i< componentcount ; i++)
			{
				c.getComponent(i).setBackground(Resources.getBackground());
				c.getComponent(i).setFont(Resources.getPlainFont());				
				c.getComponent(i).setForeground(Resources.getForeground());

				// If the current component is a container, process its components as well.
				if (c.getComponent(i) instanceof Container)
					this.printComponents((Container)c.getComponent(i), level+1);
			}
	}
	
	private void centerOnScreen()
	{
		Dimension screen = Toolkit.getDefaultToolkit().getScreenSize();
		Dimension size = messagedialog.getSize();
		// A 1024 x 768 screen and a 496 x 196 dialog put the top-left corner at (264, 286).
		messagedialog.setLocation((screen.width-size.width)/2,(screen.height-size.height)/2);
	}
	
	public static void main(String args[])
	{
		// Runs the static path with the ERROR type, so only OK is shown.
		Messages.showMessage("Think","Para seleccionar el paquete debe leer el acuerdo de licencia del paquete y aceptar los términos del mismo. Pulsando el botón Sí de más abajo, indique que ha leído el acuerdo de licencia y que está de acuerdo con los términos del mismo. Si pulsa No, no se le proporcionará acceso al paquete." , Messages.ERROR);
	}

}
