/*
 * Builds JLabels that take the plain font from Resources and paint transparently; every
 * constructor calls JLabel's matching one before applying that style.
 */
package com.ibm.swdagent.gui.util.basiccomponents;

import com.ibm.swdagent.gui.util.Resources;

import javax.swing.Icon;
import javax.swing.JLabel;

public class SULabel extends JLabel {
    public SULabel(String text, Icon icon, int horizontalAlignment) {
        super(text, icon, horizontalAlignment);
        initialize();
    }

    public SULabel(String text, int horizontalAlignment) {
        super(text, horizontalAlignment);
        initialize();
    }

    public SULabel(String text) {
        super(text);
        initialize();
    }

    public SULabel(Icon icon, int horizontalAlignment) {
        super(icon, horizontalAlignment);
        initialize();
    }

    public SULabel(Icon icon) {
        super(icon);
        initialize();
    }

    public SULabel() {
        super();
        initialize();
    }
    
    private void initialize() {
        setFont(Resources.getPlainFont());
        setOpaque(false);
    }
    
    /**
     * Prefixing the text with an html tag makes Swing render it as HTML, allowing markup and line
     * breaks inside the label; the string is concatenated, so null appears as the word null.
     */
    public void setText(String s) {
        super.setText("<html>" + s + "<html>");
    }
}
