/*
 * Opens the key database file dialog, picks the PKCS12 type, presses OK and checks the type code,
 * file name and directory the dialog hands back; find locates the widgets by walking the component
 * tree depth first.
 */
package com.ibm.gsk.ikeyman.awt;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assumptions.assumeFalse;

import java.awt.GraphicsEnvironment;
import java.io.File;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;

import org.junit.jupiter.api.Test;

class KeyDbFileDialogTest {

  @Test
  void choosingATypeGivesItsDefaultFileAndOkHandsItBack() throws Exception {
    // An assumption rather than an assertion, so on a machine without a display the test is
    // skipped instead of failing when the frame is built.
    assumeFalse(GraphicsEnvironment.isHeadless(), "needs a display (xvfb-run)");
    JFrame frame = new JFrame();
    KeyDbFileDialog dlg = new KeyDbFileDialog(frame, "Open", 0);
    JComboBox types = (JComboBox) find(dlg.getContentPane(), JComboBox.class, null);
    types.setSelectedItem("PKCS12");
    ((AbstractButton) find(dlg.getContentPane(), AbstractButton.class, "OK")).doClick();
    assertEquals(4, dlg.getSelectedKeyDbType());
    assertEquals("key.p12", dlg.getFileName());
    // The default directory is the working directory with a trailing separator.
    assertEquals(System.getProperty("user.dir") + File.separator, dlg.getDirName());
    frame.dispose();
  }

  private static java.awt.Component find(java.awt.Container c, Class<?> type, String text) {
    for (java.awt.Component child : c.getComponents()) {
      // The text is compared only when one is given, and the cast then needs a button, so pass a
      // text only together with a button type.
      if (type.isInstance(child) && (text == null || text.equals(((AbstractButton) child).getText()))) {
        return child;
      }
      if (child instanceof java.awt.Container) {
        java.awt.Component found = find((java.awt.Container) child, type, text);
        if (found != null) {
          return found;
        }
      }
    }
    return null;
  }
}
