/*
 * Provides JRadioButtons drawn with the bold font and no opaque background, whose text is wrapped
 * in html tags so Swing renders it as markup. Each constructor calls the JRadioButton constructor
 * with the same arguments and then initialize.
 */
package com.ibm.swdagent.gui.util.basiccomponents;

import com.ibm.swdagent.gui.util.Resources;

import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.JRadioButton;

public class SURadioButton extends JRadioButton {
    /**
     * Declared before the constructors but only run from them, each time after the superclass has
     * built the button.
     */
    private void initialize() {
        setOpaque(false); 
        setFont(Resources.getBoldFont());
    }

    public SURadioButton() {
        super();
        initialize();
    }

    public SURadioButton(Icon icon) {
        super(icon);
        initialize();
    }

    public SURadioButton(Action a) {
        super(a);
        initialize();
    }

    public SURadioButton(Icon icon, boolean selected) {
        super(icon, selected);
        initialize();
    }

    public SURadioButton(String text) {
        super(text);
        initialize();
    }

    public SURadioButton(String text, boolean selected) {
        super(text, selected);
        initialize();
    }

    public SURadioButton(String text, Icon icon) {
        super(text, icon);
        initialize();
    }

    public SURadioButton(String text, Icon icon, boolean selected) {
        super(text, icon, selected);
        initialize();
    }
    
    /**
     * Wrapping in html tags lets long option text break across lines; a null argument is
     * concatenated as the word null.
     */
    public void setText(String s) {
        super.setText("<html>" + s + "</html>");
    }
}
