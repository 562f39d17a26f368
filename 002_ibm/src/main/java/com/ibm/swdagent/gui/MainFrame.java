package com.ibm.swdagent.gui;

import com.ibm.swdagent.gui.util.Resources;
import com.ibm.swdagent.log.Log;
import com.ibm.swdagent.nls.ResourceManager;

import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Toolkit;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.KeyEvent;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.ActionMap;
import javax.swing.ComponentInputMap;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.KeyStroke;
import javax.swing.WindowConstants;

/**
 * The MainFrame is the main window of the application.
 * 
 * The MainFrame is where the SUAgent layout panels are added, the general
 * window manager events are captured and processed. 
 * 
 * @see ContentPane
 */
public class MainFrame extends JFrame {

	public static final int DEFAULT_WIDTH = 720;
	public static final int DEFAULT_HEIGHT = 500;

	/* Content Pane of the Frame */
	private ContentPane contentpane = null;
	
	/* Log for Error Management */
	private Logger logger = null;
	
	/**
	 * Creates an instance of the MainFrame
	 */
	public MainFrame() {
		super();
		initialize();
	}

	
	/**
	 * Initializes the MainFrame
	 *
	 */
	private void initialize() {
		this.logger = Log.getLogger("GUI_LOGGER");
		this.setContentPane(getContentpane());
		this.setSize(DEFAULT_WIDTH, DEFAULT_HEIGHT);
		this.setTitle(ResourceManager.getStrings()
				.getNoTraslatedString("PRODUCT_NAME_TEXT"));
		this.setIconImage(Resources.getImageIcon("/Icon.gif").getImage());
		this.setResizable(true);
		// Closing the window neither hides nor exits the frame by itself.
		this.setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
		addKeyboardShortcuts();
		
		// Placed after setSize so centring uses the final size.
		centerOnScreen();
		
		/* Store the MainFrame instance in the Actions class */
		Actions.setMainFrame(this);
		
		/* Creates the "About" frame */
		Actions.setAbout(new About(this));
		
		/* Adds a resize listener to capture any resize event */
		this.addComponentListener( new ComponentAdapter()
		        {
		            // When maximized, the action pane takes its large layout. In normal state any
		            // size other than 720x500 is forced back, and that setSize fires another
		            // resize, which then selects the normal layout.
		            public void componentResized( ComponentEvent evt )
		            {
		                if ((getExtendedState() & Frame.MAXIMIZED_BOTH) == Frame.MAXIMIZED_BOTH)
		                    getContentpane().getActionPane().resize(true);
		                    
		                else if ((getExtendedState() & Frame.NORMAL) == Frame.NORMAL)
		                {
		                    if ( getSize().equals(new Dimension(DEFAULT_WIDTH, DEFAULT_HEIGHT)) )
		                        getContentpane().getActionPane().resize(false);
		                    else
		                        setSize(DEFAULT_WIDTH, DEFAULT_HEIGHT );                                 
		                }
		            }
		        }
		    );   
	}
	
	
	/**
	 * Returns the ContentPane of the MainFrame
	 */
	final ContentPane getContentpane() {
		/*
		 * Initializes the ContentPane on first use.
		 */
		try {
			// If construction throws, the error is logged and null is returned. A later call tries
			// again.
			if (contentpane == null) {			
				contentpane = new ContentPane();
				}
		} catch (Exception e) {
			logger.log(Level.SEVERE, "Error loading the Content Pane!", e);
		} 
		return contentpane;
	}
	
	/**
	 * Capture certain keyboard events and assign specific actions to them
	 * 
	 */
	private void addKeyboardShortcuts() {

		// The shortcuts are tied to the content pane with WHEN_IN_FOCUSED_WINDOW, so they work
		// whichever child has focus.
		ComponentInputMap inputmap = new ComponentInputMap(this.getContentpane());

		ActionMap actionmap = new ActionMap();
		actionmap.put("EXIT", Actions.CLOSE_ACTION);
		actionmap.put("HELP", Actions.CONTEXT_HELP_ACTION);
		actionmap.put("SELECTION MODE", Actions.NAVIGATION_SEARCH_FOR_NEW_UPDATES);
		actionmap.put("INSTALL DEFERRED", Actions.NAVIGATION_INSTALL_DEFERRED_UPDATES);
		actionmap.put("CHANGE SETTINGS", Actions.NAVIGATION_CHANGE_SETTINGS);
		actionmap.put("VIEW HISTORY", Actions.NAVIGATION_INSTALLATION_HISTORY);
		actionmap.put("RESTORE DECLINED", Actions.NAVIGATION_RESTORE_DECLINED_UPDATES);
		
		inputmap.put(KeyStroke.getKeyStroke(KeyEvent.VK_E, KeyEvent.CTRL_MASK), "EXIT");
		inputmap.put(KeyStroke.getKeyStroke("F1"), "HELP");
		inputmap.put(KeyStroke.getKeyStroke(KeyEvent.VK_U, KeyEvent.CTRL_MASK), "SELECTION MODE");
		inputmap.put(KeyStroke.getKeyStroke(KeyEvent.VK_D, KeyEvent.CTRL_MASK), "INSTALL DEFERRED");
		inputmap.put(KeyStroke.getKeyStroke(KeyEvent.VK_S, KeyEvent.CTRL_MASK), "CHANGE SETTINGS");
		inputmap.put(KeyStroke.getKeyStroke(KeyEvent.VK_H, KeyEvent.CTRL_MASK), "VIEW HISTORY");
		inputmap.put(KeyStroke.getKeyStroke(KeyEvent.VK_R, KeyEvent.CTRL_MASK), "RESTORE DECLINED");
		
		this.getContentpane().setInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW, inputmap);
		this.getContentpane().setActionMap(actionmap);
	}
	
	/**
	 * Centers the window on the screen 
	 */
	public void centerOnScreen()
	{
	    Dimension screen = Toolkit.getDefaultToolkit().getScreenSize();
	    Dimension size = getSize();
	    
	    // Example: a 1024x768 screen and a 720x500 frame put the frame at 152,134.
	    setLocation((screen.width-size.width)/2, (screen.height-size.height)/2);
	}
}
