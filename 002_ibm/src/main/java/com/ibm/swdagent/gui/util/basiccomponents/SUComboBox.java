/*
 * Provides JComboBoxes that use the plain font, paint transparently and report a minimum size a
 * little wider than Swing computes.
 */
package com.ibm.swdagent.gui.util.basiccomponents;

import com.ibm.swdagent.gui.util.Resources;

import java.awt.Dimension;
import java.util.Vector;

import javax.swing.ComboBoxModel;
import javax.swing.JComboBox;

public class SUComboBox extends JComboBox {
    public SUComboBox(ComboBoxModel model) {
        super(model);
        initialize();
    }

    public SUComboBox(Object[] items) {
        super(items);
        initialize();
    }

    public SUComboBox(Vector< ? > items) {
        super(items);
        initialize();
    }

    public SUComboBox() {
        super();
        initialize();
    }
    
    private void initialize() {
        setFont(Resources.getPlainFont());
        setOpaque(false);
    }
    
    /**
     * Adds 10 pixels to the computed minimum width and keeps the height, so a minimum of 80 by 22
     * becomes 90 by 22 in layouts that honour minimum size.
     */
    public Dimension getMinimumSize() {
        Dimension d = super.getMinimumSize();
        d.setSize(d.width + 10, d.height);
        return d;
    }
}
