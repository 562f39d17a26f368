package com.ibm.rtpwid.status;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.util.Hashtable;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JWindow;

/**
 * The install status list: a banner and one line per product, marked as it is installed,
 * configured, done or failed. It follows its background frame (a WindowListener of that frame):
 * it hides when the frame is iconified and comes back with it.
 */
public class StatusWindow extends JWindow implements StatusListener, WindowListener {

  /**
   * Each line is keyed by display name and looked up by String.valueOf of the event source. If two
   * products share a name, only the last line added is marked.
   */
  private Hashtable m_htLines = new Hashtable();

  public StatusWindow(String sBanner, String[] asNames, Frame parent) {
    super(parent);
    JPanel panel = new JPanel(new BorderLayout(0, 8));
    panel.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createRaisedBevelBorder(),
                                                       BorderFactory.createEmptyBorder(10, 14, 10, 14)));
    panel.add(new JLabel(sBanner), BorderLayout.NORTH);
    JPanel list = new JPanel(new GridLayout(0, 1));
    for (int i = 0; i < asNames.length; i++) {
      // The four leading spaces stand for "no state yet". mark replaces them with a state word.
      JLabel line = new JLabel("    " + asNames[i]);
      m_htLines.put(asNames[i], line);
      list.add(line);
    }
    panel.add(list, BorderLayout.CENTER);
    getContentPane().add(panel);
    pack();
  }

  /**
   * This only takes effect while the window is a listener of the frame, which the Manager
   * constructor arranges.
   */
  public void windowIconified(WindowEvent e) { setVisible(false); }
  public void windowDeiconified(WindowEvent e) { setVisible(true); }
  public void windowOpened(WindowEvent e) { }
  public void windowClosing(WindowEvent e) { }
  public void windowClosed(WindowEvent e) { }
  public void windowActivated(WindowEvent e) { }
  public void windowDeactivated(WindowEvent e) { }

  /** The product's install is done and its configuration starts. */
  public void statusConfig(StatusEvent se) {
    mark(se, "configuring ");
  }

  public void statusComplete(StatusEvent se) {
    // A task name ending in "__config" means the configuration finished ("done"). Any other task
    // name means the install finished.
    mark(se, se.getTaskName().endsWith("__config") ? "done " : "installed ");
  }

  public void statusFailed(StatusEvent se) {
    mark(se, "FAILED ");
  }

  private void mark(StatusEvent se, String sState) {
    // Product.toString gives the display name. A source with no matching line is ignored.
    String sName = String.valueOf(se.getSource());
    JLabel line = (JLabel) m_htLines.get(sName);
    if (line != null) {
      line.setText(sState + sName);
    }
  }
}
