package com.ibm.swdagent.gui.util.picklist;

import com.ibm.swdagent.beans.UpdateDetails;

/**
 * Listener to know when an UpdateDetails entry is selected or not on PickListComponent
 */

public interface UpdateSelectionListener {
	
	/**
	 * This is called when an entry's selection changes. isSelected gives the new state.
	 */
	public void updateSelected(UpdateDetails update, boolean isSelected);

}
