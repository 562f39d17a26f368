package com.ibm.swdagent.gui;

import com.ibm.swdagent.gui.util.Resources;
import com.ibm.swdagent.log.Log;
import com.ibm.swdagent.nls.ResourceManager;
import com.ibm.swdagent.nls.ResourceStringParser;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Insets;
import java.awt.Toolkit;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.JWindow;
import javax.swing.SwingUtilities;

/**
 * Creates a splash screen containing information about the Software Update
 * Agent to display when its interface is initialized. Once the program has
 * finished initializing, the splash information is cleared and the interface is
 * displayed.
 */
public class Splash extends JWindow {
    /**
     * Shared with SplashHider, which logs through this logger.
     */
    static Logger logger = Log.getLogger("GUI_LOGGER");
 
    /**
     * Constructor. Calls initialize()
     */
    public Splash() {
        initialize();
    }

    /**
     * Creates the contents and layout of the splash window. The splash image
     * fills the window and the copyright text is shown over it on the glass
     * pane. The window is sized to the image and centered on the screen.
     */
    private void initialize() {
        // Shows a wait cursor over the window while the program initializes.
        setCursor(new Cursor(Cursor.WAIT_CURSOR));
        
        JComponent image = Resources.getImageComponent("/Splash.gif");
 
        // Create an image icon splash screen
        getContentPane().add(image, BorderLayout.CENTER);
 
        // Create the glasspanel for displaying the copyright text
        setGlassPane(createSplashText());
        getGlassPane().setVisible(true);

        // The window is sized to the image, so the fixed text position in createSplashText has to
        // fit inside the image bounds.
        setSize(image.getPreferredSize().width, image.getPreferredSize().height);
        // Must come after setSize, because centering reads the current window size.
        centerOnScreen();
    }

    /**
     * Creates a JPanel that contains copyright info about the SUA. This panel
     * is used as the glassPane of the window.
     * 
     * @return the panel holding the copyright text
     */
    private JComponent createSplashText() {
        int textleft = 20;
        // These pixel offsets place the text box at 20,324 with size 426x60; they assume the
        // splash image is at least 446 wide and 384 high.
        int texttop = 324;
        int textwidth = 426;
        int textheight = 60;

        JPanel panel = new JPanel();
        // With a null layout the text area is placed only by setBounds below; without those bounds
        // it would have zero size and stay invisible.
        panel.setLayout(null);

        ResourceStringParser strings = ResourceManager.getStrings();
        String copyrightString = strings.getString("COPYRIGHT_LENOVO_TEXT") + " "
        						 + strings.getString("COPYRIGHT_TEXT") + "\n"
        						 + strings.getString("LENOVO_TRADEMARK_TEXT") + " "
        						 + strings.getString("IBM_TRADEMARK_TEXT");

        JTextArea splashtext = new JTextArea(copyrightString);
        // Style 0 is Font.PLAIN.
        splashtext.setFont(new java.awt.Font("SansSerif", 0, 10));
        splashtext.setLineWrap(true);
        splashtext.setWrapStyleWord(true);
        splashtext.setForeground(new Color(119, 119, 119));
        splashtext.setOpaque(true);
        splashtext.setBackground(Color.WHITE);
        splashtext.setFocusable(false);
        splashtext.setEditable(false);
        // Selection colours match the normal colours, so selecting the read-only text shows no
        // visible highlight.
        splashtext.setSelectedTextColor(new Color(119, 119, 119));
        splashtext.setSelectionColor(Color.WHITE);
        splashtext.setCursor(new Cursor(Cursor.WAIT_CURSOR));

        panel.add(splashtext);

        // Get the size of the glassPane insets
        Insets insets = panel.getInsets();

        // Position the text at a fixed place over the splash image
        splashtext.setBounds(textleft + insets.left, texttop + insets.top, textwidth,
                textheight);

        // The panel is transparent, so only the white text box covers the image.
        panel.setOpaque(false);
        
        return panel;
    }
 
    /**
     * Displays the splash screen.
     */
    public void showSplashScreen() {
        // Show the SplashScreen on the AWT event dispatching thread.
    	logger.log(Level.FINE,"Displaying Splash screen...");
        // Runs on the event dispatch thread, so the call returns before the window has appeared.
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                show();
            }
        });
    }
 
    /**
     * Displays the splash screen and hides it again after the given delay.
     * 
     * @param displayTime
     *            milliseconds to display the splash screen.
     */
    public void showSplashScreen(long displayTime) {
    	// Shows the splash, then starts a separate thread that hides it after displayTime
    	// milliseconds, so the caller never waits.
    	showSplashScreen();
        // Hide the SplashScreen on a different thread.
        (new SplashHider(this, displayTime)).start();
    }
    
    /**
     * Hides the splash window.
     */
    public void hideSplashScreen() {
        // Hide the SplashScreen on the AWT event dispatching thread.
    	logger.log(Level.FINE,"Hiding Splash screen...");
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
            	hide();
            }
        });
    }

    /**
     * Retrieves the size of the users monitor then centers the location of the
     * splash screen based on this size.
     */
    private void centerOnScreen() {
        Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
        Dimension mySize = getSize();
        setLocation((screenSize.width - mySize.width) / 2, (screenSize.height - mySize.height) / 2);
    }
    
    /* Test code */
    public static void main(String args[]) {
        Splash splash = new Splash();
        splash.showSplashScreen();
    }
}
