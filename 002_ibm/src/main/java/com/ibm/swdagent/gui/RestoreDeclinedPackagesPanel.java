package com.ibm.swdagent.gui;

import com.ibm.swdagent.beans.UpdateDetails;
import com.ibm.swdagent.beans.UpdateStatus;
import com.ibm.swdagent.gui.util.Resources;
import com.ibm.swdagent.gui.util.ScreenFocus;
import com.ibm.swdagent.gui.util.picklist.PickListManagerPanel;
import com.ibm.swdagent.nls.ResourceManager;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.Hashtable;

import javax.swing.Action;
import javax.swing.JPanel;

/**
 * Panel that display the options to restore declined packages
 */
public class RestoreDeclinedPackagesPanel extends JPanel implements ScreenFocus {


	//#############################################################
	//###   Constants and attributes related to translated texts
	//#############################################################
	/**
	 * Constant to access the "critical" text in the translations pool
	 */
	private static final String CRITICAL_TAB_KEY = "CRITICAL_TAB_TEXT"; //$NON-NLS-1$

	/**
	 * Constant to access the "recommended" text in the translations pool
	 */
	private static final String RECOMMENDED_TAB_KEY = "RECOMMENDED_TAB_TEXT"; //$NON-NLS-1$
	
	/**
	 * Constant to access the "all" text in the translations pool
	 */
	private static final String ALL_UPDATES_KEY = "ALL_UPDATES_TEXT"; //$NON-NLS-1$

	/**
	 * Hashtable that will store the application translations
	 */
	private static Hashtable translatedTexts = null;

	private PickListManagerPanel pickListManager = null;
	
	/**
	 * Set the action that will be executed when the cancel button is
	 * clicked
	 * 
	 * @param cancelAction Action instance to execute
	 */
	public void setCancelAction(Action cancelAction) {
		// pickListManager is built in the constructor through initialize, so these setters can be
		// called on any constructed panel.
		pickListManager.setCancelAction(cancelAction);
	}
	

	/**
	 * Set the action that will be executed when the restore button is
	 * clicked
	 * 
	 * @param restoreAction Action instance to execute
	 */
	public void setRestoreAction(Action restoreAction) {
		pickListManager.setRestoreAction(restoreAction);
	}

	
	/**
	 * Associate a set of actions to the rows of the pick list
	 * 
	 * @param updateActions Actions for each row
	 */
	public void setUpdateActions(UpdateActions updateActions) {
		pickListManager.setUpdateActions(updateActions);
	}
	

	/**
	 * Get the updates being shown on the pick list
	 * 
	 * @return An array with the updates shown
	 */
	public UpdateDetails[] getUpdates() {
		return pickListManager.getUpdates();
	}

	
	/**
	 * Set the updates on the pick list and select the default tab
	 * 
	 * @param updateDetails Array of updates to add to the pick list
	 */
	public void setUpdates(UpdateDetails[] updateDetails) {
		pickListManager.setUpdates(updateDetails);
		// Index 2 is the third tab added in configurePickList, the "all updates" filter, so new
		// contents open on the full list.
		pickListManager.setTabSelected(2);
	}
	

	/**
	 * Get the updates selected ("check" state in the pick list)
	 * 
	 * @return An array with the selected updates
	 */
	public UpdateDetails[] getSelectedUpdates() {
		return pickListManager.getSelectedUpdates();
	}

	
	/**
	 * Set the checkbox status for a set of updates
	 * 
	 * @param updates Array of updates to check
	 */
	public void setSelectedUpdates(UpdateDetails[] updates) {
		pickListManager.setSelectedUpdates(updates);
	}
	

	/**
	 * This method is called before you add updates to the pick list,
	 * in order to show the critical updates in a different format
	 */
	public void setBlockCriticalUpdates() {
		// Severity 1 matches the value given to the critical tab in configurePickList.
		pickListManager.blockUpdatesBySeverity(1, true);
	}
	
	
	/**
	 * This method is called before you add updates to the pick list,
	 * in order to show the expired and not supported updates in a different format
	 */
	public void setBlockExpiredAndNotSupportedUpdates() {
		pickListManager.blockUpdatesByStatus(UpdateStatus.EXPIRED, false);
		pickListManager.blockUpdatesByStatus(UpdateStatus.NOT_SUPPORTED, false);
	}
	
	
	/**
	 * Return the deferred updates of the pick list
	 * 
	 * @return An array of the deferred updates
	 */
	public UpdateDetails[] getDeferredUpdates() {
		return pickListManager.getDeferredUpdates();
	}
	
	
	//#########################################################################
	//#       ScreenFocus implementation
	//#########################################################################		

	/**
	 * Set the keyboard focus on this panel.
	 */
	public void setScreenFocus() {
		// Set focus on pick list manager
		getPickListManager().setRestoreFocus();
	}

	
	//#########################################################################
	//#       Private methods
	//#########################################################################		

	/**
	 * Return the translated text for the specified key
	 * 
	 * @param key Resources key to get the translated text for 
	 * @return The translated text
	 */
	private String getText(String key) {
		// Throws NullPointerException for a key that has no entry; loadTranslatedTexts only
		// creates an empty table, so no key currently has one.
		return translatedTexts.get(key).toString();
	}

	
	/**
	 * Load the texts to show in this panel
	 */
	private void loadTranslatedTexts() {
		if (translatedTexts == null) {
			translatedTexts = new Hashtable();
		}
	}

	
	/** 
	 * Configure the pick list panel
	 */
	private void configurePickList(){
		
		// Tabs names
		pickListManager.addSeverityFilter(ResourceManager.getStrings().getString("CRITICAL_TAB_TEXT"), 1);
		// The second argument is the severity code each tab filters on: 1 for critical, 4 for
		// recommended, 3 for all updates.
		pickListManager.addSeverityFilter(ResourceManager.getStrings().getString("RECOMMENDED_TAB_TEXT"), 4);
		pickListManager.addSeverityFilter(ResourceManager.getStrings().getString("ALL_UPDATES_TEXT"), 3);
		
		// No size information is needed here
		pickListManager.showSpaceInfo(false);
		
		// Disable the option to add more actions
		pickListManager.enableUpdateActions(false);
		
		// Do not ask for license acceptance
		pickListManager.setAskForLicense(false);

		// Select the default tab
		pickListManager.setTabSelected(2);

	}
	
	
//	#########################################################################
//	#       Swing related code
//	#########################################################################		

	
	/**
	 * This is the default constructor
	 */
	public RestoreDeclinedPackagesPanel() {
		super();
		initialize();
		// Order matters: initialize builds pickListManager, and configurePickList would fail with
		// a NullPointerException if it ran first.
		loadTranslatedTexts();
		configurePickList();
	}


	/**
	 * This method initializes this
	 */
	private void initialize() {
		GridBagConstraints gridbagConstraints31 = new GridBagConstraints();
		this.setLayout(new GridBagLayout());
		this.setSize(580, 440);
		this.setOpaque(false);
		
		gridbagConstraints31.fill = GridBagConstraints.BOTH;
		gridbagConstraints31.gridx = 0;
		gridbagConstraints31.gridy = 0;
		// The right inset is half the gap size; for example a gap size of 10 gives insets of 10,
		// 10, 10 and 5.
		gridbagConstraints31.insets = new Insets(10, 10, Resources.getGapSize(), (Resources.getGapSize() / 2));
		gridbagConstraints31.weightx = 1.0;
		gridbagConstraints31.weighty = 1.0;
		this.add(getPickListManager(), gridbagConstraints31);
		
	}

	
	/**
	 * Return the inner pick list manager panel
	 * 
	 * @return The pick list manager panel
	 */
	private PickListManagerPanel getPickListManager() {
		if (pickListManager == null) {
			pickListManager = new PickListManagerPanel();
			pickListManager.setOpaque(false);
			pickListManager.setPreferredSize(new Dimension(520, 440));
		}
		return pickListManager;
	}

}
