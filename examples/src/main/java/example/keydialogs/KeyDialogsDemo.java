package example.keydialogs;

import com.ibm.gsk.ikeyman.Ikeyman;
import com.ibm.gsk.ikeyman.awt.KeyDbFileDialog;
import com.ibm.gsk.ikeyman.awt.KeyFileDialog;

import java.awt.Component;
import java.awt.Container;
import java.io.File;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.SwingUtilities;
import javax.swing.Timer;

/**
 * Example host of the two key-file dialogs (the key management program's part): opens the
 * key database dialog (Open) and the key import/export dialog over a main frame, presses OK in
 * each after a delay with a Swing Timer, and prints what the dialogs hand back.
 *
 * Usage: KeyDialogsDemo [seconds before OK, default 2] [directory for the key file]
 */
public class KeyDialogsDemo {

  public static void main(String[] args) throws Exception {
    // Delay in milliseconds: seconds times 1000, so "3" gives 3000. A non-numeric first argument
    // throws NumberFormatException before any window opens.
    int delay = args.length > 0 ? Integer.parseInt(args[0]) * 1000 : 2000;
    String dir = new File(args.length > 1 ? args[1] : System.getProperty("user.dir")).getAbsolutePath();
    // All Swing work runs on the event dispatch thread. main blocks here until both dialogs have
    // closed and the frame is disposed.
    SwingUtilities.invokeAndWait(() -> {
      JFrame frame = new JFrame("Key management");
      frame.setSize(640, 420);
      frame.setLocation(40, 40);
      frame.setVisible(true);

      KeyDbFileDialog dbDialog = new KeyDbFileDialog(frame, Ikeyman.getNLSResString("GUI_DIALOG_TITLE_OPEN"), 0);
      // The timer is armed before setVisible, because for a modal dialog setVisible returns only
      // after the dialog closes.
      pressOkLater(dbDialog, delay);
      dbDialog.setVisible(true);
      System.out.println("KeyDbFileDialog: type=" + dbDialog.getSelectedKeyDbType()
          + " (" + KeyDbFileDialog.getKeyDbTypeNLSName(dbDialog.getSelectedKeyDbType()) + ")"
          + " file=" + dbDialog.getFileName() + " dir=" + dbDialog.getDirName());

      KeyFileDialog keyDialog = new KeyFileDialog(frame, "Export or import a key", null, true);
      keyDialog.setFileName("exported.kdb");
      keyDialog.setDirName(dir);
      pressOkLater(keyDialog, delay);
      keyDialog.setVisible(true);
      System.out.println("KeyFileDialog: transfer=" + (keyDialog.getTransferType() == KeyFileDialog.TRANSFER_KEY_EXPORT
          ? "export" : "import") + " fileType=" + keyDialog.getFileTypeSelected()
          + " file=" + keyDialog.getFileName() + " dir=" + keyDialog.getDirName());
      frame.dispose();
    });
    // Ends the JVM even if AWT or timer threads are still alive after the frame is disposed.
    System.exit(0);
  }

  /** Clicks the dialog's OK button once the delay has passed. */
  private static void pressOkLater(JDialog dialog, int delay) {
    Timer timer = new Timer(delay, e -> {
      // The button is matched by its localized label, so the search uses the same resource string
      // the dialogs use for OK.
      AbstractButton ok = findButton(dialog.getContentPane(), Ikeyman.getNLSResString("GUI_BUTTON_LABEL_OK"));
      System.out.println("pressing " + (ok == null ? "nothing (no OK button)" : "OK") + " in \"" + dialog.getTitle() + "\"");
      if (ok != null) {
        ok.doClick();
      }
    });
    // Fire once; a repeating timer would click again in a later dialog or after the dialog is
    // gone.
    timer.setRepeats(false);
    timer.start();
  }

  /**
   * Depth-first search through nested containers for the first button whose text equals the given
   * text; null when none matches.
   */
  private static AbstractButton findButton(Container c, String text) {
    for (Component child : c.getComponents()) {
      if (child instanceof AbstractButton && text.equals(((AbstractButton) child).getText())) {
        return (AbstractButton) child;
      }
      if (child instanceof Container) {
        AbstractButton b = findButton((Container) child, text);
        if (b != null) {
          return b;
        }
      }
    }
    return null;
  }
}
