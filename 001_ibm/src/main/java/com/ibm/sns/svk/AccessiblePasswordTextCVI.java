package com.ibm.sns.svk;

import java.awt.Component;

import javax.swing.JPasswordField;

/**
 *  Class CVI for accessible JPasswordFields for viewer
 *  delegate class for TextCVI model
 */

class AccessiblePasswordTextCVI extends AccessibleTextCVI {
    /**
     * Class constructor to create a CVI for a delegate class for TextCVI model
     */
    public AccessiblePasswordTextCVI(Component c, CVIManager manager) {
        super(c, manager);
    }

    /**
     * getAText - get the text for offset in viewer model, masked with the
     * echo character when one is set.
     *
     *  @param begin zero based offset (real)
     *  @param end zero based end (real)
     */
    protected String getAText(int begin, int end) {
        // Masks only when an echo character is set; otherwise the text comes back unmasked.
        String value = super.getAText(begin, end);
        if (this.thisComponent instanceof JPasswordField) {
            JPasswordField passwordField = (JPasswordField) this.thisComponent;
            if (passwordField.echoCharIsSet()) {
                // replace every character with the echo character
                char echoChar = passwordField.getEchoChar();
                int length = value.length();
                StringBuffer buffer = new StringBuffer();
                for (int i = 0; i < length; i++) {
                    // The output keeps the original length, so offsets into the text still line
                    // up, for example 4 characters become "****".
                    buffer = buffer.append(echoChar);
                }
                return new String(buffer);
            }
        }
        return value;
    } // end getAText()
} // End AccessiblePasswordTextCVI class
