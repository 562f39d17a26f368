package unnamed;

import java.awt.Frame;

/**
 * An OkCancel dialog with button labels of the caller's choice, e.g. Retry/Continue.
 */
public class TwoButtonDialog extends OkCancel {

   public TwoButtonDialog(Frame parent, String sButton1, String sButton2, boolean modal) {
      // Results stay "OK" for the first button and "Cancel" for the second, whatever the labels.
      super(parent, sButton1, sButton2, modal);
   }
}
