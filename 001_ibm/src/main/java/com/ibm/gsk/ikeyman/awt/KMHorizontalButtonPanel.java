package com.ibm.gsk.ikeyman.awt;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;

import javax.swing.JPanel;

/**
 * A row of buttons at the right of a dialog.
 */
public class KMHorizontalButtonPanel extends JPanel {

    public KMHorizontalButtonPanel() {
        // Buttons are right-aligned, 8 pixels apart, with 6 pixels above and below.
        super(new FlowLayout(FlowLayout.RIGHT, 8, 6));
    }

    /** Gives every button the size of the largest one. */
    public void equalizeButtons() {
        // Width and height are maximised separately: buttons of 80x25 and 60x30 both become 80x30.
        // Call this after the last button is added, because later buttons keep their own size.
        Dimension max = new Dimension(0, 0);
        Component[] comps = getComponents();
        for (int i = 0; i < comps.length; i++) {
            Dimension d = comps[i].getPreferredSize();
            max.width = Math.max(max.width, d.width);
            max.height = Math.max(max.height, d.height);
        }
        for (int i = 0; i < comps.length; i++) {
            comps[i].setPreferredSize(max);
        }
    }
}
