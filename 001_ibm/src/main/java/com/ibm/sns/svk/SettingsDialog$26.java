package com.ibm.sns.svk;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Sends each check box action to the panel handler; nothing is checked or altered on the way.
 */
class SettingsDialog$26 implements ActionListener {
   private final SettingsDialog.DevSettingsPanel panel;
   
   SettingsDialog$26(SettingsDialog.DevSettingsPanel panel) {
      this.panel = panel;
   }

   public void actionPerformed(ActionEvent event) {
      this.panel.checkTrailingActionPerformed(event);
   }
}
