package com.ibm.gsk.ikeyman.awt;

import com.ibm.gsk.ikeyman.Ikeyman;

import java.awt.Frame;

import javax.swing.JOptionPane;
import javax.swing.UIManager;

/**
 * The program's message boxes and look-and-feel settings, used by its dialogs.
 */
public class KMFrame {

    /** Whether file choosers hide hidden files. */
    public static boolean hideHiddenFiles = true;

    /**
     * Asks a question; optionType is a JOptionPane option type.
     * @return the JOptionPane answer (0 is Yes)
     */
    public static int showConfirmDialog(Frame frame, String msg, int optionType) {
        // With no frame the question has an empty title. Otherwise it takes the frame's title.
        return JOptionPane.showConfirmDialog(frame, msg, frame == null ? "" : frame.getTitle(),
                                             optionType, JOptionPane.QUESTION_MESSAGE);
    }

    public static void errorHandler(Frame frame, String msg) {
        // Every error box gets the same NLS title, whatever the frame.
        JOptionPane.showMessageDialog(frame, msg, Ikeyman.getNLSResString("GUI_DIALOG_TITLE_ERROR"),
                                      JOptionPane.ERROR_MESSAGE);
    }

    public static boolean isWindowLookAndFeel() {
        // True only when the current look-and-feel's ID is exactly "Windows".
        return "Windows".equals(UIManager.getLookAndFeel().getID());
    }
}
