package com.ibm.swdagent.gui;

import com.ibm.swdagent.gui.util.Resources;
import com.ibm.swdagent.gui.util.basiccomponents.SUTextArea;
import com.ibm.swdagent.log.Log;
import com.ibm.swdagent.nls.ResourceManager;
import com.ibm.swdagent.nls.ResourceStringParser;
import com.ibm.swdagent.util.Tools;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JWindow;
import javax.swing.SwingUtilities;

public class About extends JWindow {

    /* Log entry */
    private static Logger logger = Log.getLogger("GUI_LOGGER");
	
    /** The text area*/
    private SUTextArea abouttext = null;
    
    /** The owner of this frame*/
    private Frame owner = null;    
   
    /**
     * Constructor
     * @param owner The owner of this frame
     */
    public About(JFrame owner) {
        super(owner);
        // Kept so hideAboutScreen can return focus to this frame.
        this.owner = owner; 
        
		initialize();
    }

    private void initialize() {
        JComponent image = Resources.getImageComponent("/About.gif");
        getContentPane().add(image, BorderLayout.CENTER);
        // The glass pane sits above the content pane, so the text overlays the image; Swing keeps
        // glass panes hidden until setVisible(true).
        setGlassPane(createAboutText());
        getGlassPane().setVisible(true);
        // The window takes the image's size so the text area's fixed coordinates land on the
        // image; centering must follow, since it reads getSize().
        setSize(image.getPreferredSize().width, image.getPreferredSize().height);
        centerOnScreen();
        
        getGlassPane().addMouseListener(new MouseAdapter() {
				public void mouseReleased(MouseEvent evt) {
				    hideAboutScreen();
				}
			}
		);

        this.addWindowListener(new WindowAdapter() {

            public void windowOpened(WindowEvent evt) {
                System.out.println("WindowOpened !!!");
            }
        });

        // This is just a hack to make the About window the focus of the
        // application. Unfortunately it's a very simple solution but it will
        // work only once, when this window is used for the first time.
        JDialog dialog = new JDialog();
        dialog.show();
        dialog.hide();
	}

    private JComponent createAboutText() {
        int x = 20;
        int y = 250;
        int width = 260;
        int height = 90;

        JPanel panel = new JPanel();
        panel.setLayout(null);

        ResourceStringParser strings = ResourceManager.getStrings();

        String text = 
            strings.getString("VERSION_TEXT")            + " " + 
            Tools.getProductVersion() + "." + Tools.getBuildNumber()          + "\n" +
            strings.getString("BUILD_DATE_TEXT")    + " " + Tools.buildDate() + "\n" +
            strings.getString("COPYRIGHT_LENOVO_TEXT")              + "\n" +
            strings.getString("COPYRIGHT_TEXT") ;
                        
        abouttext = new SUTextArea(text);

        abouttext.setFont(new Font("SansSerif", Font.PLAIN, 12));
        abouttext.setLineWrap(true);
        abouttext.setWrapStyleWord(true);
        abouttext.setForeground(new Color(0,0,0));
        abouttext.setOpaque(true);
        // Focusable so the Escape key listener below can receive key events.
        abouttext.setFocusable(true);
        abouttext.setBackground(Color.WHITE);
        
        
        // Clicks on the text area go to the text area rather than the panel beneath it, so it
        // needs its own close listener.
        abouttext.addMouseListener(new MouseAdapter() {
				public void mouseReleased(MouseEvent evt) {
				    hideAboutScreen();
				}
			}
		);

        abouttext.addKeyListener(new KeyAdapter() {
                public void keyPressed(KeyEvent evt) {
                    if( evt.getKeyCode() == KeyEvent.VK_ESCAPE ) {
                        hideAboutScreen();
                    }
                }
            }
        );

        panel.add(abouttext);

        Insets insets = panel.getInsets();
        // With no border set the panel's insets are zero, so the area is placed at (20, 250), 260
        // wide and 90 high.
        abouttext.setBounds(x + insets.left, y + insets.top, width, height);

        // Transparent so the image in the content pane shows around the text area.
        panel.setOpaque(false);

        return panel;
    }


    public void showAboutScreen() {

        logger.log(Level.FINE, "Displaying About screen...");

        // If already shown, only refocus the text; otherwise recenter, scroll the text to its
        // first character and show, later on the event thread.
        if( isVisible() ) {
            abouttext.requestFocusInWindow();
        }
        else {
            SwingUtilities.invokeLater(new Runnable() {
                public void run() {
                    centerOnScreen();
                    abouttext.setCaretPosition(0);
                    show();
                }
            });
        }
    }

    public void hideAboutScreen() {
        logger.log(Level.FINE, "Hiding Splash screen...");

        SwingUtilities.invokeLater(new Runnable() {
                public void run() {
                    hide();
                    owner.getMostRecentFocusOwner().requestFocus();
                }
            }
        );    
    }

	private void centerOnScreen() {
		// Get the size of the screen 
		Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
		
		// Determine the new location of the window
		Dimension windowSize = getSize();
		// Half the leftover space on each axis, e.g. a 1920x1080 screen and a 400x300 window give
		// (760, 390).
		setLocation((screenSize.width - windowSize.width) / 2,
			    (screenSize.height - windowSize.height) / 2);   
	}

    public static void main(String[] args) {
        About a = new About(new JFrame());
        
        a.showAboutScreen();
    }
}
