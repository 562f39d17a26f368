package com.ibm.sns.svk;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards each action event on the check box to the panel's own handler, adding no logic here.
 */
class SettingsDialog$17 implements ActionListener {
   private final SettingsDialog.DevSettingsPanel panel;
   
   SettingsDialog$17(SettingsDialog.DevSettingsPanel panel) {
      this.panel = panel;
   }

   public void actionPerformed(ActionEvent event) {
      this.panel.checkCapExpandActionPerformed(event);
   }
}
