package com.ibm.sns.svk;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

/**
 * Selects the whole text on entry so typing replaces it, and hands the value over when focus
 * leaves.
 */
class SettingsDialog$35 implements FocusListener {
   private final SettingsDialog.DevSettingsPanel panel;
   
   SettingsDialog$35(SettingsDialog.DevSettingsPanel panel) {
      this.panel = panel;
   }

   /**
    * Selecting everything lets the user overwrite the old string instead of editing around it.
    */
   public void focusGained(FocusEvent event) {
      this.panel.textIgnoreString.selectAll();
   }

   public void focusLost(FocusEvent event) {
      this.panel.textIgnoreStringFocus(event);
   }
}
