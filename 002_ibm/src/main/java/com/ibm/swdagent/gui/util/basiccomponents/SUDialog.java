/*
 * Gives a JDialog subclass whose constructors each pass their arguments straight to the JDialog
 * constructor of the same signature, adding no state or styling of its own. The owner may be a
 * Frame or a Dialog, with an optional title, modality flag and GraphicsConfiguration. As with
 * JDialog, a HeadlessException is thrown when no display is available, and it is unchecked whether
 * or not a signature declares it.
 */
package com.ibm.swdagent.gui.util.basiccomponents;

import java.awt.Dialog;
import java.awt.Frame;
import java.awt.GraphicsConfiguration;
import java.awt.HeadlessException;

import javax.swing.JDialog;

public class SUDialog extends JDialog {
    public SUDialog() throws HeadlessException {
        super();
    }

    public SUDialog(Frame owner) throws HeadlessException {
        super(owner);
    }

    public SUDialog(Frame owner, boolean modal) throws HeadlessException {
        super(owner, modal);
    }

    public SUDialog(Frame owner, String title) throws HeadlessException {
        super(owner, title);
    }

    public SUDialog(Frame owner, String title, boolean modal) throws HeadlessException {
        super(owner, title, modal);
    }

    public SUDialog(Frame owner, String title, boolean modal, GraphicsConfiguration gc) {
        super(owner, title, modal, gc);
    }

    public SUDialog(Dialog owner) throws HeadlessException {
        super(owner);
    }

    public SUDialog(Dialog owner, boolean modal) throws HeadlessException {
        super(owner, modal);
    }

    public SUDialog(Dialog owner, String title) throws HeadlessException {
        super(owner, title);
    }

    public SUDialog(Dialog owner, String title, boolean modal) throws HeadlessException {
        super(owner, title, modal);
    }

    public SUDialog(Dialog owner, String title, boolean modal, GraphicsConfiguration gc) throws HeadlessException {
        super(owner, title, modal, gc);
    }
}
