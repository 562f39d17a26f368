package com.ibm.sns.svk;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Relays action events for the check box to the panel, so the setting logic lives in one place.
 */
class SettingsDialog$19 implements ActionListener {
   private final SettingsDialog.DevSettingsPanel panel;
   
   SettingsDialog$19(SettingsDialog.DevSettingsPanel panel) {
      this.panel = panel;
   }

   public void actionPerformed(ActionEvent event) {
      this.panel.checkForceSpellActionPerformed(event);
   }
}
