/*
 * Turns an SUButton into a link-style control: after SUButton's constructor sets the plain font,
 * this class drops the filled background and border, shows a hand cursor and colours the text with
 * Resources.getLinkColor().
 */
package com.ibm.swdagent.gui.util.basiccomponents;

import com.ibm.swdagent.gui.util.Resources;

import java.awt.Cursor;

import javax.swing.Action;
import javax.swing.Icon;

public class SULink extends SUButton {
    public SULink() {
        initialize();
    }

    public SULink(Icon icon) {
        super(icon);
        initialize();
    }

    public SULink(String text) {
        super(text);
        initialize();
    }

    public SULink(Action a) {
        super(a);
        initialize();
    }

    public SULink(String text, Icon icon) {
        super(text, icon);
        initialize();
    }

    /**
     * Private, so it does not override SUButton's private initialize; both run, SUButton's first.
     */
    private void initialize() {
        setOpaque(false);
        setContentAreaFilled(false);
        setBorderPainted(false);
        setCursor(new Cursor(Cursor.HAND_CURSOR));
        setForeground(Resources.getLinkColor());
    }
}
