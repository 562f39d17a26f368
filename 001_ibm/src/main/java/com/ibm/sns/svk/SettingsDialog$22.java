package com.ibm.sns.svk;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Delegates every action on the check box to the panel, which decides what the new setting means.
 */
class SettingsDialog$22 implements ActionListener {
   private final SettingsDialog.DevSettingsPanel panel;
   
   SettingsDialog$22(SettingsDialog.DevSettingsPanel panel) {
      this.panel = panel;
   }

   public void actionPerformed(ActionEvent event) {
      this.panel.checkPauseActionPerformed(event);
   }
}
