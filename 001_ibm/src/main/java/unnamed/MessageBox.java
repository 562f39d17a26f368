package unnamed;

import java.awt.Frame;

/**
 * A message with an OK button; getResult is "OK".
 */
public class MessageBox extends ButtonDialog {

   public MessageBox(Frame parent, String title, boolean modal) {
      // The label may be "" when the bundle has no text, but the result word is always "OK".
      super(parent, title, modal, new String[] { TEXT.get("OK") },
            new String[] { "OK" });
   }

   /** Shows the message and returns when it is closed. */
   public void doModal() {
      // Made modal before it is shown, so setVisible blocks until the box closes.
      setModal(true);
      setVisible(true);
   }
}
