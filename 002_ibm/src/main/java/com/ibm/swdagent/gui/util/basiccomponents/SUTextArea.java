/*
 * Configures JTextArea as a read-only, transparent block of text in the plain font that wraps at
 * word boundaries, suited to showing multi-line messages rather than taking input.
 */
package com.ibm.swdagent.gui.util.basiccomponents;

import com.ibm.swdagent.gui.util.Resources;

import javax.swing.JTextArea;
import javax.swing.text.Document;

public class SUTextArea extends JTextArea {
    public SUTextArea() {
        initialize();
    }

    public SUTextArea(String text) {
        super(text);
        initialize();
    }

    public SUTextArea(int rows, int columns) {
        super(rows, columns);
        initialize();
    }

    public SUTextArea(String text, int rows, int columns) {
        super(text, rows, columns);
        initialize();
    }

    public SUTextArea(Document doc) {
        super(doc);
        initialize();
    }

    public SUTextArea(Document doc, String text, int rows, int columns) {
        super(doc, text, rows, columns);
        initialize();
    }
    
    /**
     * Public, so callers can reapply this style; doing so also sets editable back to false after
     * it has been turned on.
     */
    public void initialize() {
        setFont(Resources.getPlainFont());
        setLineWrap(true);
        setWrapStyleWord(true);
        setEditable(false);
        setOpaque(false);
    }
}
