package com.ibm.sns.svk;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

/**
 * Reacts only when the field loses focus, so the panel handles the value once editing ends.
 */
class SettingsDialog$33 implements FocusListener {
   private final SettingsDialog.DevSettingsPanel panel;
   
   SettingsDialog$33(SettingsDialog.DevSettingsPanel panel) {
      this.panel = panel;
   }

   /**
    * Empty by design; gaining focus needs no action, only leaving the field does.
    */
   public void focusGained(FocusEvent event) {
   }

   public void focusLost(FocusEvent event) {
      this.panel.numberRepeatFocus(event);
   }
}
