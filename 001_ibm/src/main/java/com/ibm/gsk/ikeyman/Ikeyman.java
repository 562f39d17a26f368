package com.ibm.gsk.ikeyman;

import com.ibm.gsk.ikeyman.basic.KeyStoreManager;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GraphicsEnvironment;
import java.awt.Toolkit;
import java.io.IOException;
import java.net.URL;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import javax.swing.JDialog;
import javax.swing.JEditorPane;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;

/**
 * Program-wide settings and resources of the key management program: the NLS strings
 * (com/ibm/gsk/ikeyman/ikeyman.properties), the screen size, fonts and the help pages
 * (com/ibm/gsk/ikeyman/help/).
 */
public class Ikeyman {

    /**
     * Toolkit.getScreenSize throws HeadlessException when there is no display, so a fixed 1024x768
     * is used instead.
     */
    public static Dimension screenSize = GraphicsEnvironment.isHeadless()
        ? new Dimension(1024, 768) : Toolkit.getDefaultToolkit().getScreenSize();

    public static Font defaultMonospacedFont = new Font("Monospaced", Font.PLAIN, 12);

    /** Whether the file chooser itself asks before a file is overwritten. */
    private static boolean overwriteConfirmedFileDialog = false;

    private static ResourceBundle nlsRes = null;

    /**
     * @return the NLS string of the key, or the key itself when there is none
     */
    public static String getNLSResString(String key) {
        try {
            if (nlsRes == null) {
                // The bundle is loaded on first use and then kept. If it is absent, getBundle
                // throws MissingResourceException and nlsRes stays null, so each later call tries
                // the load again.
                nlsRes = ResourceBundle.getBundle("com.ibm.gsk.ikeyman.ikeyman");
            }
            return nlsRes.getString(key);
        } catch (MissingResourceException e) {
            // Returning the key leaves a missing string visible in the GUI instead of failing the
            // caller.
            return key;
        }
    }

    public static boolean isOverwriteConfirmedFileDialog() {
        return overwriteConfirmedFileDialog;
    }

    /** The name of a key database type as shown to the user. */
    public static String getDatabaseNLSTypeName(int dbType) {
        return getNLSResString(KeyStoreManager.getKeyStoreName(dbType));
    }

    private static URL helpPage(String page) {
        return Ikeyman.class.getResource("help/" + page);
    }

    public static boolean isHelpAvailable() {
        // The help set counts as present only when packages.html is on the class path.
        return helpPage("packages.html") != null;
    }

    /** Shows a help page in a window over the component. */
    public static void showHelpWindow(Component owner, String page) {
        try {
            // The page is resolved relative to this class's package, under help/. An IOException
            // while loading it prints a line to stderr, and no window opens.
            JEditorPane pane = new JEditorPane(helpPage(page));
            pane.setEditable(false);
            // The dialog is owned by the window that holds the owner. It is modeless, so this
            // method returns as soon as the dialog is shown.
            JDialog dlg = new JDialog(SwingUtilities.getWindowAncestor(owner), getNLSResString("GUI_BUTTON_LABEL_HELP"));
            dlg.getContentPane().add(new JScrollPane(pane));
            dlg.setSize(500, 400);
            dlg.setLocationRelativeTo(owner);
            dlg.setVisible(true);
        } catch (IOException e) {
            System.err.println("No help page " + page + ": " + e);
        }
    }
}
