package com.ibm.swdagent.gui.util.basiccomponents;

import com.ibm.swdagent.gui.util.Resources;

import javax.swing.JTextPane;

/**
 * Read-only text pane with the plain font and no background fill. Readme and license text is read
 * into its document.
 */
public class SUTextPane extends JTextPane {
    public SUTextPane() {
        initialize();
    }
    
    private void initialize() {
        setFont(Resources.getPlainFont());
        setEditable(false);
        // Not opaque, so the parent's background shows behind the text.
        setOpaque(false);
    }
}
