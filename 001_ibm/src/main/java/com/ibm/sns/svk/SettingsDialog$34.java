package com.ibm.sns.svk;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

/**
 * Handles only focus loss, so the panel reads the entered value once the user leaves the field.
 */
class SettingsDialog$34 implements FocusListener {
   private final SettingsDialog.DevSettingsPanel panel;
   
   SettingsDialog$34(SettingsDialog.DevSettingsPanel panel) {
      this.panel = panel;
   }

   /**
    * Empty by design: nothing is done when the field gains focus; only losing it matters.
    */
   public void focusGained(FocusEvent event) {
   }

   public void focusLost(FocusEvent event) {
      this.panel.numberSpacesFocus(event);
   }
}
