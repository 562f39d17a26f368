package com.ibm.gsk.ikeyman.awt;

import java.awt.Component;
import java.awt.Frame;

/**
 * AWT helpers of the key management dialogs.
 */
public class KMAWTUtil {

    /** @return the frame that holds the component (or owns its dialog), or null */
    public static Frame getFrame(Component c) {
        // For a window, getParent returns its owner. A component inside a dialog therefore reaches
        // the frame that owns the dialog.
        while (c != null && !(c instanceof Frame)) {
            c = c.getParent();
        }
        return (Frame) c;
    }
}
