package com.ibm.rtpwid.suite;

import com.ibm.rtpwid.status.MessageWindow;
import com.ibm.rtpwid.status.StatusListener;
import com.ibm.rtpwid.status.StatusWindow;
import com.ibm.rtpwid.util.MessageTrace2;
import com.ibm.rtpwid.util.StringTools;

import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Toolkit;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.util.Stack;

import unnamed.InstallProperties;
import unnamed.TEXT;

/**
 * Base of the install and configure managers. It holds the state of a run (the task stack,
 * the flags the status callbacks set) and the windows of a run that is not silent: a background
 * frame, the status list of the products and the billboard.
 */
public abstract class Manager implements Runnable, ManagerInterface, StatusListener {

  /**
   * checkVolume builds text keys from this prefix. A subclass must set it before checkVolume runs,
   * or the keys start with "null".
   */
  protected String m_sResPrefix = null;
  protected String m_sOsName = null;
  /** Where the current volume (install medium) was found. */
  protected String m_sVolPath = null;
  protected IMSuite m_InstallSuite = null;
  protected InstallProperties m_installp = null;

  protected boolean m_bRunSilent = false;
  /**
   * These flags are volatile so that a value written by a status callback on one thread is seen by
   * a manager waiting on another.
   */
  protected volatile boolean m_bFinished = false;
  protected boolean m_bCallSilent = true;
  protected boolean m_bRetry = false;
  protected volatile boolean m_bCompleteSuccess = true;
  protected volatile boolean m_bUserCanceled = false;
  /** Result of the current product: 0 none yet, 1 go on with the next, -1 retry it. */
  protected volatile int m_yProductResult = 0;

  protected Stack m_stackTasks = null;
  protected MessageWindow m_windowPleaseWait = null;
  protected WindowListener m_bb = null;
  protected Frame m_backgroundFrame = null;
  protected StatusWindow m_statusIndicator = null;

  public Manager(Stack taskStack, String sBanner, String[] asDisplayList, IMSuite suite) {
    MessageTrace2.LogTraceData(5L, this, "Manager", sBanner);
    m_stackTasks = taskStack;
    m_InstallSuite = suite;
    m_installp = suite.getInstallProperties();
    m_bRunSilent = suite.getInstallSilent();
    m_sOsName = suite.getOSName();
    m_sVolPath = suite.m_sInstDir;
    // A silent run creates no windows. m_backgroundFrame stays null, which also turns start into a
    // no-op.
    if (!m_bRunSilent) {
      m_backgroundFrame = suite.getInstallFrame();
      // The new frame covers the middle three quarters of the screen: on 1024x768 it sits at
      // 128,96 with a size of 768x576.
      if (m_backgroundFrame == null) {
        m_backgroundFrame = new Frame(sBanner);
        Dimension screen = Toolkit.getDefaultToolkit().getScreenSize();
        m_backgroundFrame.setBounds(screen.width / 8, screen.height / 8, screen.width * 3 / 4, screen.height * 3 / 4);
        m_backgroundFrame.setVisible(true);
      }
      m_statusIndicator = new StatusWindow(sBanner, asDisplayList, m_backgroundFrame);
      m_statusIndicator.setLocation(m_backgroundFrame.getLocation().x + 20, m_backgroundFrame.getLocation().y + 40);
      m_statusIndicator.setVisible(true);
      // As a listener of the frame, the status list hides and reappears with it.
      m_backgroundFrame.addWindowListener(m_statusIndicator);
    }
  }

  public abstract boolean startTask();

  /** Runs the whole task (startTask) when the manager is started as a thread. */
  public void run() {
    // When the manager runs as a thread, the boolean result of startTask is dropped.
    startTask();
  }

  /** Shows the billboard (text Billboard.message1) on the background frame. */
  protected void start() {
    // At most one billboard exists at a time, and a silent run has none.
    if (m_bb != null || m_backgroundFrame == null) {
      return;
    }
    final MessageWindow board = new MessageWindow(TEXT.get("Billboard.message1"), false, m_backgroundFrame);
    // The board is centred horizontally, with its bottom edge 40 pixels above the frame's bottom.
    // For a frame at 0,0 of 800x600 and a board of 300x50, the board goes to 250,510.
    board.setLocation(m_backgroundFrame.getLocation().x + (m_backgroundFrame.getSize().width - board.getSize().width) / 2,
                      m_backgroundFrame.getLocation().y + m_backgroundFrame.getSize().height - board.getSize().height - 40);
    m_bb = new WindowAdapter() {
      public void windowIconified(WindowEvent e) { board.setVisible(false); }
      public void windowDeiconified(WindowEvent e) { board.setVisible(true); }
      public void windowClosed(WindowEvent e) { board.dispose(); }
    };
    m_backgroundFrame.addWindowListener(m_bb);
    board.setVisible(true);
  }

  /** Takes the billboard away. */
  protected void stop() {
    if (m_bb != null) {
      // The listener is removed first so that the frame no longer reaches the board. windowClosed
      // ignores its event, so null is enough to dispose the board.
      m_backgroundFrame.removeWindowListener(m_bb);
      m_bb.windowClosed(null);
      m_bb = null;
    }
  }

  public boolean getInstallOnly() {
    return m_InstallSuite.getInstallOnly();
  }

  public boolean getUserCanceled() {
    return m_bUserCanceled;
  }

  /**
   * Looks for the product's volume: at the last volume path, then (not silent) asks the user to
   * insert it and looks again until found or the user quits.
   * @return the volume path, or "volume_not_found"
   */
  protected String checkVolume(Product product) {
    int iVolume = product.getVolumeNumber();
    // Each Retry checks the same m_sVolPath again, so the medium has to appear at that path.
    while (!m_InstallSuite.isVolumeCorrect(m_sVolPath, iVolume)) {
      if (m_bRunSilent) {
        // A silent run logs INS0004E with the product's name and gives up without setting
        // m_bUserCanceled.
        MessageTrace2.LogData(4L, this, "checkVolume", true, "INS0004E", product.getsDisplayName(), false);
        return "volume_not_found";
      }
      SwingErrorDialog dlg = new SwingErrorDialog(m_backgroundFrame, TEXT.get(m_sResPrefix + ".Silent.windowTitle"),
          StringTools.format(TEXT.get(m_sResPrefix + ".Volume.message"), String.valueOf(iVolume)),
          TEXT.get("Retry"), TEXT.get("Quit"), true);
      // Any answer other than Retry (index 0), including closing the dialog (-1), counts as the
      // user cancelling.
      if (dlg.showDialog(m_backgroundFrame.getLocation().x + 100, m_backgroundFrame.getLocation().y + 100) != 0) {
        m_bUserCanceled = true;
        return "volume_not_found";
      }
    }
    return m_sVolPath;
  }

  /** Shows the dialog centred on the background frame. */
  protected void show(Dialog dlg) {
    // pack comes first so that centring uses the dialog's final size.
    dlg.pack();
    dlg.setLocationRelativeTo(m_backgroundFrame);
    dlg.setVisible(true);
  }
}
