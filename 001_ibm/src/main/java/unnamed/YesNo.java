package unnamed;

import java.awt.Frame;

/**
 * A question with Yes and No buttons; getResult is "Yes" or "No" (also when closed).
 */
public class YesNo extends ButtonDialog {

   public YesNo(Frame parent, String title, boolean modal) {
      // Labels come from the bundle; closing the window gives "No".
      super(parent, title, modal, new String[] { TEXT.get("Yes"), TEXT.get("No") },
            new String[] { "Yes", "No" });
   }
}
