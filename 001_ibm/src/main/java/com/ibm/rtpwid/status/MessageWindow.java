package com.ibm.rtpwid.status;

import java.awt.Color;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridLayout;
import java.util.StringTokenizer;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JWindow;

/**
 * A borderless window with a message (one label per line), like com.ibm.rtpwid.util.SwingWaitMsg
 * without the icon. The caller places it (setLocation) and shows it, unless bShow asks for it at
 * once.
 */
public class MessageWindow extends JWindow {

  public MessageWindow(String sMsg, boolean bShow, Frame parent) {
    super(parent);
    // One column, with one row per message line.
    JPanel panel = new JPanel(new GridLayout(0, 1));
    panel.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createRaisedBevelBorder(),
                                                       BorderFactory.createEmptyBorder(12, 16, 12, 16)));
    // StringTokenizer drops empty tokens, so a blank line such as the one in "a\n\nb" gets no
    // label.
    StringTokenizer st = new StringTokenizer(sMsg, "\n");
    while (st.hasMoreTokens()) {
      JLabel line = new JLabel(st.nextToken());
      line.setFont(new Font("SansSerif", Font.BOLD, 14));
      line.setForeground(Color.blue.darker().darker());
      panel.add(line);
    }
    getContentPane().add(panel);
    // pack sizes the window to its labels, so a caller such as Manager.start can use getSize to
    // place it before showing it.
    pack();
    if (bShow) {
      setVisible(true);
    }
  }
}
