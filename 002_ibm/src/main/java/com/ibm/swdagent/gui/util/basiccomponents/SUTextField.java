/*
 * Creates JTextFields with the plain font and the foreground colour from Resources, and turns off
 * opaque painting so the container's background shows behind the text; every constructor delegates
 * to JTextField and then applies this style.
 */
package com.ibm.swdagent.gui.util.basiccomponents;

import com.ibm.swdagent.gui.util.Resources;

import javax.swing.JTextField;
import javax.swing.text.Document;

public class SUTextField extends JTextField {
    public SUTextField() {
        initialize();
    }

    public SUTextField(String text) {
        super(text);
        initialize();
    }

    public SUTextField(int columns) {
        super(columns);
        initialize();
    }

    public SUTextField(String text, int columns) {
        super(text, columns);
        initialize();
    }

    public SUTextField(Document doc, String text, int columns) {
        super(doc, text, columns);
        initialize();
    }
    
    private void initialize() {
        setFont(Resources.getPlainFont());
        setForeground(Resources.getForeground());
        setOpaque(false);
    }
}
