package com.ibm.swdagent.gui.util.picklist;

import com.ibm.swdagent.beans.UpdateDetails;

/**
 * Actions the entries of a PickList report to the panel that manages it
 */

public interface PickListActions {
	
	/**
	 * This is called when an entry is selected or deselected, before its license is checked.
	 */
	public void updateSelected(PickListCheckBox plcb, boolean selected);
	
	/**
	 * This is called when the user declines an update.
	 */
	public void decline(UpdateDetails update);
	
	/**
	 * This is called when the user asks to install an update later.
	 */
	public void installLater(UpdateDetails update);
	
	/**
	 * Asks for the license agreement of the update and stores the answer on it.
	 */
	public void askForLicense(UpdateDetails update);

}
