/*
 * Builds JLabels with the same plain font and transparent painting as SULabel but keeps JLabel's
 * own setText, so text is shown as given and is only treated as HTML when the caller supplies the
 * tags. Each constructor delegates to JLabel and then styles the label.
 */
package com.ibm.swdagent.gui.util.basiccomponents;

import com.ibm.swdagent.gui.util.Resources;

import javax.swing.Icon;
import javax.swing.JLabel;

public class SULabel2 extends JLabel {
    public SULabel2(String text, Icon icon, int horizontalAlignment) {
        super(text, icon, horizontalAlignment);
        initialize();
    }

    public SULabel2(String text, int horizontalAlignment) {
        super(text, horizontalAlignment);
        initialize();
    }

    public SULabel2(String text) {
        super(text);
        initialize();
    }

    public SULabel2(Icon icon, int horizontalAlignment) {
        super(icon, horizontalAlignment);
        initialize();
    }

    public SULabel2(Icon icon) {
        super(icon);
        initialize();
    }

    public SULabel2() {
        super();
        initialize();
    }
    
    private void initialize() {
        setFont(Resources.getPlainFont());
        setOpaque(false);
    }
}
