package com.ibm.rtpwid.suite;

import java.awt.Frame;

import javax.swing.JDialog;
import javax.swing.JOptionPane;

/**
 * An error message with one or two buttons (for example Retry and Quit).
 */
public class SwingErrorDialog {

  private Frame m_parent;
  private String m_sTitle;
  private String m_sMsg;
  private String[] m_asButtons;
  private boolean m_bModal;

  public SwingErrorDialog(Frame parent, String sTitle, String sMsg, String sButton1, String sButton2,
                          boolean bModal) {
    this(parent, sTitle, sMsg, new String[] { sButton1, sButton2 }, bModal);
  }

  public SwingErrorDialog(Frame parent, String sTitle, String sMsg, String sButton1, boolean bModal) {
    this(parent, sTitle, sMsg, new String[] { sButton1 }, bModal);
  }

  private SwingErrorDialog(Frame parent, String sTitle, String sMsg, String[] asButtons, boolean bModal) {
    m_parent = parent;
    m_sTitle = sTitle;
    m_sMsg = sMsg;
    m_asButtons = asButtons;
    m_bModal = bModal;
  }

  /**
   * Shows the dialog with its upper left corner at x, y and waits for a button.
   * @return the index of the button pressed (0 is the first), -1 when the dialog was closed
   */
  public int showDialog(int x, int y) {
    JOptionPane pane = new JOptionPane(m_sMsg, JOptionPane.ERROR_MESSAGE, JOptionPane.DEFAULT_OPTION,
                                       null, m_asButtons, m_asButtons[0]);
    JDialog dlg = pane.createDialog(m_parent, m_sTitle);
    // With a modal dialog, setVisible blocks until a button is pressed or the dialog is closed.
    dlg.setModal(m_bModal);
    dlg.setLocation(x, y);
    dlg.setVisible(true);
    // The value is the pressed button's string. Closing the dialog gives null, which matches no
    // button and returns -1.
    Object value = pane.getValue();
    dlg.dispose();
    for (int i = 0; i < m_asButtons.length; i++) {
      // Strings are compared with equals, so of two buttons with the same text, the first one's
      // index is returned.
      if (m_asButtons[i].equals(value)) {
        return i;
      }
    }
    return -1;
  }
}
