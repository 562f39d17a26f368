/*
 * Binds a key sequence to the input device it comes from; isValid reports whether both are set.
 */
package com.ibm.sns.svk;

import com.ibm.sns.svk.io.AEInput;
import com.ibm.sns.svk.io.AEKeyList;

public class AECommand {
    private AEKeyList m_sequence = null;
    private AEInput m_device = null;

    public AECommand() {
    }

    public AECommand(AEInput device, AEKeyList keySequence) {
        setDeviceContext(device);
        setSequence(keySequence);
    }

    /**
     * Setting a device discards any stored sequence, so the constructor must set the device before
     * the sequence.
     */
    public void setDeviceContext(AEInput device) {
        m_sequence = null;
        m_device = device;
    }

    public AEInput getDeviceContext() {
        return m_device;
    }

    public void setSequence(AEKeyList keyseq) {
        m_sequence = keyseq;
    }

    public AEKeyList getSequence() {
        return m_sequence;
    }

    public boolean isValid() {
        return m_device != null && m_sequence != null;
    }
}
