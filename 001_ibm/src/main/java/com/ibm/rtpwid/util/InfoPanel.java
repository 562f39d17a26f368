/*
 * Non-modal, read-only dialog that works as a message log: addMessage appends each message as its
 * own line, and the constructor sizes the dialog to 800 by 250 and places it near the bottom of
 * its owner frame.
 */
package com.ibm.rtpwid.util;

public class InfoPanel extends java.awt.Dialog
{
  private java.awt.TextArea  info = new java.awt.TextArea(40, 140);

  public InfoPanel(final java.awt.Frame frame, final String header)
  {
    super(frame);
    this.info.setEditable(false);
    this.add(info);

    this.setSize(800, 250);
    // Centers horizontally on the parent and puts the bottom edge 40 pixels above the parent's
    // bottom; for a 1024 by 768 parent at the origin that gives x 112 and y 478.
    this.setLocation((getParent().getSize().width - getSize().width)/2 + getParent().getLocation().x,
                     getParent().getSize().height - getSize().height + getParent().getLocation().y - 40);
    this.setTitle(header);
    this.setModal(false);
  }

  /**
   * Write a message in the InfoPanel.
   * @param              message - String
   */
  public void addMessage(final String message)
  {
    try {
      this.info.append(message + "\n");
      if (isShowing()) {
        // Moving the caret to the end scrolls to the newest line; this is done only while the
        // dialog is on screen.
        this.info.setCaretPosition(this.info.getText().length());
      }
    } catch(Exception mwex) {
      System.out.println("Exception: " + mwex);
    }
  }
}
