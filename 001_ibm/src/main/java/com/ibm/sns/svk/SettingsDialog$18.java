package com.ibm.sns.svk;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Action listener bound to one panel; every event goes unchanged to the panel's check box handler.
 */
class SettingsDialog$18 implements ActionListener {
   private final SettingsDialog.DevSettingsPanel panel;
   
   SettingsDialog$18(SettingsDialog.DevSettingsPanel panel) {
      this.panel = panel;
   }

   public void actionPerformed(ActionEvent event) {
      this.panel.checkCapsActionPerformed(event);
   }
}
