/*
 * Creates JPasswordFields that use the bold font from Resources, where most sibling components use
 * the plain one; each constructor delegates to JPasswordField and then sets that font. The field
 * keeps its default opaque background.
 */
package com.ibm.swdagent.gui.util.basiccomponents;

import com.ibm.swdagent.gui.util.Resources;

import javax.swing.JPasswordField;
import javax.swing.text.Document;

public class SUPasswordField extends JPasswordField {
    public SUPasswordField() {
        initialize();
    }

    public SUPasswordField(String text) {
        super(text);
        initialize();
    }

    public SUPasswordField(int columns) {
        super(columns);
        initialize();
    }

    public SUPasswordField(String text, int columns) {
        super(text, columns);
        initialize();
    }

    public SUPasswordField(Document doc, String txt, int columns) {
        super(doc, txt, columns);
        initialize();
    }

    private void initialize() {
        setFont(Resources.getBoldFont());
    }
}
