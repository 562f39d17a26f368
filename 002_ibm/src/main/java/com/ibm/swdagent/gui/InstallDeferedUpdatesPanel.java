package com.ibm.swdagent.gui;

import com.ibm.swdagent.beans.UpdateDetails;
import com.ibm.swdagent.beans.UpdateStatus;
import com.ibm.swdagent.gui.util.Resources;
import com.ibm.swdagent.gui.util.ScreenFocus;
import com.ibm.swdagent.gui.util.picklist.PickListManagerPanel;
import com.ibm.swdagent.nls.ResourceManager;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.Hashtable;

import javax.swing.Action;
import javax.swing.JPanel;

/**
 * This is the panel for the Deferred Updates.
 */
public class InstallDeferedUpdatesPanel extends
		JPanel implements ScreenFocus{

	/**
	 * Resource keys for the filter tab titles.
	 */
	private static final String CRITICAL_TAB_KEY = "CRITICAL_TAB_TEXT";
	private static final String RECOMMENDED_TAB_KEY = "RECOMMENDED_TAB_TEXT";
	private static final String ALL_UPDATES_KEY = "ALL_UPDATES_TEXT";
	
	/**
	 * Holds translated texts for this panel.
	 */
	private static Hashtable translatedTexts = null;

	private PickListManagerPanel pickListManager = null;
	

	
	/**
	 * 
	 * @param cancelAction
	 * @see com.ibm.swdagent.gui.util.picklist.PickListManagerPanel#setCancelAction(Action)
	 */
	public void setCancelAction(Action cancelAction) {
		pickListManager.setCancelAction(cancelAction);
	}
	
	/**
	 * 
	 * @param installAction
	 * @see com.ibm.swdagent.gui.util.picklist.PickListManagerPanel#setInstallAction(Action)
	 */
	public void setInstallAction(Action installAction) {
		pickListManager.setInstallAction(installAction);
	}
	
	/**
	 * 
	 * @param updateActions
	 * @see com.ibm.swdagent.gui.util.picklist.PickListManagerPanel#setUpdateActions(UpdateActions)
	 */
	public void setUpdateActions(UpdateActions updateActions) {
		pickListManager.setUpdateActions(updateActions);
	}

	/**
	 * 
	 * @return updates
	 * @see com.ibm.swdagent.gui.util.picklist.PickListManagerPanel#getUpdates()
	 */
	public UpdateDetails[] getUpdates() {
		return pickListManager.getUpdates();
	}
	
	/**
	 * 
	 * @param updateDetails
	 * @see com.ibm.swdagent.gui.util.picklist.PickListManagerPanel#setUpdates(UpdateDetails[])
	 */
	public void setUpdates(UpdateDetails[] updateDetails) {
		pickListManager.setUpdates(updateDetails);
		// Index 2 is the third filter added in configurePickList, all updates; it is selected
		// again after each new list.
		pickListManager.setTabSelected(2);
	}
	
	/**
	 * 
	 * @return selectedUpdates
	 * @see com.ibm.swdagent.gui.util.picklist.PickListManagerPanel#getSelectedUpdates()
	 */
	public UpdateDetails[] getSelectedUpdates() {
		return pickListManager.getSelectedUpdates();
	}

	/**
	 * 
	 * @param updates
	 * @see com.ibm.swdagent.gui.util.picklist.PickListManagerPanel#setSelectedUpdates(UpdateDetails[])
	 */
	public void setSelectedUpdates(UpdateDetails[] updates) {
		pickListManager.setSelectedUpdates(updates);
	}
	
	public void setBlockCriticalUpdates() {
		// Severity 1 is the value the critical tab filters on.
		pickListManager.blockUpdatesBySeverity(1,true);
	}

	public void setBlockExpiredAndNotSupportedUpdates() {
		// The false flag differs from the critical block above; its meaning lies in
		// PickListManagerPanel.
		pickListManager.blockUpdatesByStatus(UpdateStatus.EXPIRED,false);
		pickListManager.blockUpdatesByStatus(UpdateStatus.NOT_SUPPORTED,false);
	}
	
	/**
	 * 
	 * @return deferredUpdates
	 * @see com.ibm.swdagent.gui.util.picklist.PickListManagerPanel#getDeferredUpdates()
	 */
	public UpdateDetails[] getDeferredUpdates() {
		return pickListManager.getDeferredUpdates();
	}

	/**
	 * This will set the focus to the install button.
	 */
	public void setScreenFocus() {
		getPickListManager().setInstallFocus();
	}
	
	
	//******************  Util   ******************
	
	/**
	 * Helper method to retrieve texts from <code>translatedTexts</code> Hashtable. 
	 * @param k - The key of the text <code>String</code>.
	 * @return Requested text <code>String</code>.
	 */
	private String getText (String k){
		// Throws if the key is absent, and the table is only ever created empty here.
		return translatedTexts.get(k).toString();
	}
	
	/**
	 * Creates the shared text table if it does not exist yet.
	 */
	private void loadTranslatedTexts () {
		
		if (translatedTexts == null) {
			translatedTexts = new Hashtable();			
		}		
	}
	
	private void configurePickList(){
		// The tab order matters: setTabSelected(2) relies on the third filter being all updates.
		pickListManager.addSeverityFilter(ResourceManager.getStrings().getString(CRITICAL_TAB_KEY),1);				
		pickListManager.addSeverityFilter(ResourceManager.getStrings().getString(RECOMMENDED_TAB_KEY),4);
		pickListManager.addSeverityFilter(ResourceManager.getStrings().getString(ALL_UPDATES_KEY),3);
		pickListManager.showSpaceInfo(true);
		// Per-update actions stay off here, and no license prompt is shown for deferred updates.
		pickListManager.enableUpdateActions(false);
		pickListManager.setAskForLicense(false);
		pickListManager.setTabSelected(2);
	}
	
	private PickListManagerPanel getPickListManager(){
		if (pickListManager == null)
			pickListManager = new PickListManagerPanel();
		return pickListManager;
	}

	/**
	 * This is the default constructor
	 */
	public InstallDeferedUpdatesPanel() {
		// initialize must run first, because it creates pickListManager, which configurePickList
		// and every delegating method use without a null check.
		super();
		initialize();
		configurePickList();
	}
		
	/**
	 * This method initializes this
	 */
	private void initialize() {
		GridBagConstraints gridBagConstraints = new GridBagConstraints();
		this.setLayout(new GridBagLayout());
		this.setSize(500, 300);
		this.setOpaque(false);
		gridBagConstraints.fill = GridBagConstraints.BOTH;
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.weighty = 1.0;
		// The right inset is half the gap size, e.g. a gap of 10 gives insets of 10,10,10,5.
		gridBagConstraints.insets = new Insets(10,10,Resources.getGapSize(),Resources.getGapSize()/2);
		this.add(getPickListManager(), gridBagConstraints);		
	}

	public static void main(String[] args){
		
	}
	
}
