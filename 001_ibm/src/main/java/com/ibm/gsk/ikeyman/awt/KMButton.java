package com.ibm.gsk.ikeyman.awt;

import java.awt.Component;

import javax.swing.JButton;

/**
 * A push button of the key management dialogs; it takes its owner's font.
 */
public class KMButton extends JButton {

    public KMButton(Component owner, String label) {
        super(label);
        // Without an owner, or when the owner has no font, the button keeps the look-and-feel's
        // font.
        if (owner != null && owner.getFont() != null) {
            setFont(owner.getFont());
        }
    }
}
