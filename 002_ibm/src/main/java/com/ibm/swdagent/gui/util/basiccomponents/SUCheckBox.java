/*
 * Wraps JCheckBox so each constructor builds the box as JCheckBox would, then sets the plain font
 * from Resources and turns off opaque painting so the parent's background shows through. Text
 * given to setText is wrapped in HTML tags, which makes Swing render it as markup and lets long
 * text break over lines.
 */
package com.ibm.swdagent.gui.util.basiccomponents;

import com.ibm.swdagent.gui.util.Resources;

import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.JCheckBox;

public class SUCheckBox extends JCheckBox {
    public SUCheckBox() {
        initialize();
    }

    public SUCheckBox(Icon icon) {
        super(icon);
        initialize();
    }

    public SUCheckBox(Icon icon, boolean selected) {
        super(icon, selected);
        initialize();
    }

    public SUCheckBox(String text) {
        super(text);
        initialize();
    }

    public SUCheckBox(Action a) {
        super(a);
        initialize();
    }

    public SUCheckBox(String text, boolean selected) {
        super(text, selected);
        initialize();
    }

    public SUCheckBox(String text, Icon icon) {
        super(text, icon);
        initialize();
    }

    public SUCheckBox(String text, Icon icon, boolean selected) {
        super(text, icon, selected);
        initialize();
    }
    
    private void initialize() {
        setFont(Resources.getPlainFont());
        setOpaque(false);
    }
    
    /**
     * The text is joined by string concatenation, so setText(null) yields
     * "<html><p>null</p></html>" and shows the word null rather than an empty box label.
     */
    public void setText(String s) {
        super.setText("<html><p>" + s + "</p></html>");
    }
}
