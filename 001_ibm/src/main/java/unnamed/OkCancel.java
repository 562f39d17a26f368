package unnamed;

import java.awt.Frame;

/**
 * A message with an accepting and a refusing button; getResult is "OK" for the first,
 * "Cancel" for the second (also when closed).
 */
public class OkCancel extends ButtonDialog {

   public OkCancel(Frame parent, String sButton1, String sButton2, boolean modal) {
      // The title is empty, and the result words stay "OK" and "Cancel" whatever the labels say.
      super(parent, "", modal, new String[] { sButton1, sButton2 }, new String[] { "OK", "Cancel" });
   }
}
