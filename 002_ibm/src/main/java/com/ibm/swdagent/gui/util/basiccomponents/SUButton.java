/*
 * Supplies JButtons whose constructors each forward to the JButton constructor with the same
 * arguments and then apply the font from Resources.getPlainFont(), so buttons look alike however
 * they are built.
 */
package com.ibm.swdagent.gui.util.basiccomponents;

import com.ibm.swdagent.gui.util.Resources;

import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.JButton;

public class SUButton extends JButton {

    public SUButton() {
        initialize();
    }

    public SUButton(Icon icon) {
        super(icon);
        initialize();
    }

    public SUButton(String text) {
        super(text);
        initialize();
    }

    public SUButton(Action a) {
        super(a);
        initialize();
    }

    public SUButton(String text, Icon icon) {
        super(text, icon);
        initialize();
    }
    
    /**
     * Runs after the superclass constructor, so this font replaces the look-and-feel default;
     * SULink's own setup runs after it.
     */
    private void initialize() {
        setFont(Resources.getPlainFont());
    }
}
