package com.ibm.swdagent.gui.util.picklist;

import com.ibm.swdagent.beans.UpdateDetails;
import com.ibm.swdagent.beans.UpdateStatus;
import com.ibm.swdagent.gui.UpdateActions;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.JPanel;

/**
 * The list of updates shown by PickListManagerPanel: one PickListCheckBox per update, one under
 * the other. Only the updates of the current severity filter that were not declined are visible.
 */
public class PickList extends JPanel {
	/**
	 * Filter codes given to showUpdatesBySeverity by the tabs of the list screens
	 */
	private static final int CRITICAL_FILTER = 1;
	/**
	 * Any code other than 1, 3 or 4 hides every entry, since isInFilter then returns false.
	 */
	private static final int ALL_FILTER = 3;
	private static final int RECOMMENDED_FILTER = 4;
	/**
	 * Severities of the updates: 1 critical, 2 recommended
	 */
	private static final int CRITICAL_SEVERITY = 1;
	/**
	 * Updates of any other severity show only under the all filter.
	 */
	private static final int RECOMMENDED_SEVERITY = 2;
	private boolean askForLicense = true;
	private boolean preselectCritical = false;
	private boolean updateActionsEnabled = true;
	private int currentFilter = ALL_FILTER;
	private UpdateDetails[] updates = new UpdateDetails[0];
	private UpdateActions updateActions = null;
	private PickListActions pickListActions = null;
	/**
	 * After setUpdates, entry i stands for updates[i], and it sits in grid row i.
	 */
	private Vector checkBoxes = new Vector();
	/**
	 * Ids, not objects, so another object for the same update counts as declined. Cleared by each
	 * setUpdates.
	 */
	private HashSet declinedIds = new HashSet();
	/**
	 * Status text to the blocked selection. It outlives setUpdates, so later lists are blocked the
	 * same way.
	 */
	private Hashtable blockedStatus = new Hashtable();
	private JPanel jplFill = null;

	/**
	 * Method setUpdates. Builds one entry per update, in the given order, and shows the ones of the
	 * current filter. The declined updates of the previous list are forgotten.
	 * 
	 * @param updates
	 */
	public void setUpdates(UpdateDetails[] updates) {
		// updates is set first, because getLength is read by the pick list actions while the
		// entries report their preselection.
		this.updates = updates;
		declinedIds.clear();
		checkBoxes.clear();
		// Drops the old entries and the filler; the filler is added again under the new last
		// entry.
		removeAll();

		for (int i = 0; i < updates.length; i++) {
			PickListCheckBox plcb = new PickListCheckBox();
			GridBagConstraints gbcEntry = new GridBagConstraints();

			// Each entry keeps its own width at the left; stretched, a collapsed entry would be
			// centred, since its only column that takes extra width is hidden.
			gbcEntry.gridx = 0;
			gbcEntry.gridy = i;
			gbcEntry.weightx = 1.0;
			gbcEntry.anchor = GridBagConstraints.NORTHWEST;

			checkBoxes.add(plcb);
			add(plcb, gbcEntry);

			// Order matters: the settings are read by setUpdateDetails, and setPickListActions
			// reports an entry preselected by setUpdateDetails.
			plcb.setPreselectCritical(preselectCritical);
			plcb.setAskForLicense(askForLicense);
			plcb.setUpdateDetails(updates[i]);
			plcb.setUpdateActions(updateActions);
			// While no pick list actions are given, the entries are built without any.
			if (pickListActions != null)
				plcb.setPickListActions(pickListActions);
			plcb.enableUpdateActions(updateActionsEnabled);

			// Blocked last, so a blocked selected entry is reported to the pick list actions too.
			Boolean selected = (Boolean) blockedStatus.get(updates[i].getStatus().toString());
			if (selected != null)
				plcb.setBlocked(selected.booleanValue());
		}

		// With no updates the filler sits alone in row 0.
		add(getJplFill(), getFillConstraints(updates.length));
		// The previous filter is kept; declined ids were just cleared, so only severity decides
		// visibility here.
		showUpdatesBySeverity(currentFilter);
	}

	/**
	 * Method getUpdates.
	 * 
	 * @return UpdateDetails[] the updates given to setUpdates
	 */
	public UpdateDetails[] getUpdates() {
		// The very array given to setUpdates, declined updates included.
		return updates;
	}

	/**
	 * Method getSelectedUpdates.
	 * 
	 * @return UpdateDetails[] the selected updates of every severity that were not declined
	 */
	public UpdateDetails[] getSelectedUpdates() {
		// Hidden entries count too, so a selection survives a change of filter.
		Vector selected = new Vector();

		for (int i = 0; i < checkBoxes.size(); i++) {
			PickListCheckBox plcb = getCheckBox(i);

			if (plcb.isSelected() && !isDeclinedUpdate(plcb.getUpdateDetails()))
				selected.add(plcb.getUpdateDetails());
		}

		return (UpdateDetails[]) selected.toArray(new UpdateDetails[selected.size()]);
	}

	/**
	 * Method setSelectedUpdates. Selects the entries of the given updates.
	 * 
	 * @param updates
	 */
	public void setSelectedUpdates(UpdateDetails[] updates) {
		// Matched by id; ids not in the list are ignored, and duplicates do no harm.
		HashSet ids = new HashSet();

		for (int i = 0; i < updates.length; i++)
			ids.add(updates[i].getId());

		for (int i = 0; i < checkBoxes.size(); i++)
			if (ids.contains(getCheckBox(i).getUpdateDetails().getId()))
				getCheckBox(i).setSelected(true);
	}

	/**
	 * Method getDeferredUpdates.
	 * 
	 * @return UpdateDetails[] the updates the user chose to install later
	 */
	public UpdateDetails[] getDeferredUpdates() {
		// Every entry is read, hidden ones included.
		Vector deferred = new Vector();

		for (int i = 0; i < checkBoxes.size(); i++)
			if (getCheckBox(i).isDeferred())
				deferred.add(getCheckBox(i).getUpdateDetails());

		return (UpdateDetails[]) deferred.toArray(new UpdateDetails[deferred.size()]);
	}

	/**
	 * Method addDeclinedUpdate. The entry of a declined update is deselected and hidden by the next
	 * filter.
	 * 
	 * @param update
	 */
	public void addDeclinedUpdate(UpdateDetails update) {
		for (int i = 0; i < checkBoxes.size(); i++)
			if (getCheckBox(i).getUpdateDetails().getId().equals(update.getId()))
				getCheckBox(i).setSelected(false);

		// An id not in the list is still recorded, until the next setUpdates.
		declinedIds.add(update.getId());
	}

	/**
	 * Method isDeclinedUpdate.
	 * 
	 * @param update
	 * @return boolean
	 */
	public boolean isDeclinedUpdate(UpdateDetails update) {
		return declinedIds.contains(update.getId());
	}

	/**
	 * Method showUpdatesBySeverity. Shows the entries of the filter that were not declined: 1
	 * critical updates, 4 recommended updates, 3 all of them.
	 * 
	 * @param severity
	 *       filter code of the tab
	 */
	public void showUpdatesBySeverity(int severity) {
		// Kept so setUpdates applies the same filter to a new list.
		currentFilter = severity;

		for (int i = 0; i < checkBoxes.size(); i++) {
			UpdateDetails update = getCheckBox(i).getUpdateDetails();

			getCheckBox(i).setVisible(!isDeclinedUpdate(update) && isInFilter(update));
		}

		// Visibility changes the layout, so it is redone and repainted.
		revalidate();
		repaint();
	}

	/**
	 * Method blockUpdatesByStatus. Locks the entries of the updates with the given status in the
	 * given selection, now and in every list set later.
	 * 
	 * @param status
	 * @param selected
	 */
	public void blockUpdatesByStatus(UpdateStatus status, boolean selected) {
		// Stored by status text for later lists; the current entries are matched with equals.
		blockedStatus.put(status.toString(), Boolean.valueOf(selected));

		for (int i = 0; i < checkBoxes.size(); i++)
			if (getCheckBox(i).getUpdateDetails().getStatus().equals(status))
				getCheckBox(i).setBlocked(selected);
	}

	/**
	 * Method selectAllVisibleUpdates.
	 */
	public void selectAllVisibleUpdates() {
		// Hidden entries, declined ones among them, keep their selection.
		for (int i = 0; i < checkBoxes.size(); i++)
			if (getCheckBox(i).isVisible())
				getCheckBox(i).setSelected(true);
	}

	/**
	 * Method deselectAllVisibleUpdates.
	 */
	public void deselectAllVisibleUpdates() {
		for (int i = 0; i < checkBoxes.size(); i++)
			if (getCheckBox(i).isVisible())
				getCheckBox(i).setSelected(false);
	}

	/**
	 * Method expandAll. Shows the details of every entry.
	 */
	public void expandAll() {
		for (int i = 0; i < checkBoxes.size(); i++)
			getCheckBox(i).expand(true);
	}

	/**
	 * Method collapseAll. Hides the details of every entry.
	 */
	public void collapseAll() {
		for (int i = 0; i < checkBoxes.size(); i++)
			getCheckBox(i).expand(false);
	}

	/**
	 * Method enableUpdateActions. Enables or disables install later and decline on every entry,
	 * now and in every list set later.
	 * 
	 * @param enabled
	 */
	public void enableUpdateActions(boolean enabled) {
		updateActionsEnabled = enabled;

		for (int i = 0; i < checkBoxes.size(); i++)
			getCheckBox(i).enableUpdateActions(enabled);
	}

	/**
	 * Method setAskForLicense.
	 * 
	 * @param askForLicense
	 */
	public void setAskForLicense(boolean askForLicense) {
		// Kept so the entries of a later list are built with the same setting.
		this.askForLicense = askForLicense;

		for (int i = 0; i < checkBoxes.size(); i++)
			getCheckBox(i).setAskForLicense(askForLicense);
	}

	/**
	 * Method setPreselectCritical. Takes effect on the next list set.
	 * 
	 * @param select
	 */
	public void setPreselectCritical(boolean select) {
		preselectCritical = select;
	}

	/**
	 * Method setUpdateActions.
	 * 
	 * @param updateActions
	 */
	public void setUpdateActions(UpdateActions updateActions) {
		// Kept for the entries of a later list too.
		this.updateActions = updateActions;

		for (int i = 0; i < checkBoxes.size(); i++)
			getCheckBox(i).setUpdateActions(updateActions);
	}

	/**
	 * Method setPickListActions. Takes effect on the next list set.
	 * 
	 * @param pickListActions
	 */
	public void setPickListActions(PickListActions pickListActions) {
		this.pickListActions = pickListActions;
	}

	/**
	 * Method getLength.
	 * 
	 * @return int number of updates that were not declined
	 */
	public int getLength() {
		int length = 0;

		// Counts updates rather than entries, so the filter does not change it, e.g. 5 updates
		// with 2 declined give 3 under any filter. Since setUpdates sets updates first, the count
		// is right while entries are still being built.
		for (int i = 0; i < updates.length; i++)
			if (!isDeclinedUpdate(updates[i]))
				length++;

		return length;
	}

	/**
	 * Method getLengthOfVisibleList.
	 * 
	 * @return int number of entries shown
	 */
	public int getLengthOfVisibleList() {
		return getVisibleUpdates();
	}

	/**
	 * Method getVisibleUpdates.
	 * 
	 * @return int number of entries shown
	 */
	public int getVisibleUpdates() {
		int visible = 0;

		// isVisible reads the entry's own flag, so the count holds even while the list itself is
		// not showing.
		for (int i = 0; i < checkBoxes.size(); i++)
			if (getCheckBox(i).isVisible())
				visible++;

		return visible;
	}

	/**
	 * Method getVisibleBlocked.
	 * 
	 * @return int number of blocked entries shown
	 */
	public int getVisibleBlocked() {
		int blocked = 0;

		for (int i = 0; i < checkBoxes.size(); i++)
			if (getCheckBox(i).isVisible() && getCheckBox(i).isBlocked())
				blocked++;

		return blocked;
	}

	/**
	 * Method getVisibleSelected.
	 * 
	 * @return int number of selected entries shown
	 */
	public int getVisibleSelected() {
		int selected = 0;

		for (int i = 0; i < checkBoxes.size(); i++)
			if (getCheckBox(i).isVisible() && getCheckBox(i).isSelected())
				selected++;

		return selected;
	}

	/**
	 * Method getTotalSelected.
	 * 
	 * @return int number of selected updates of every severity that were not declined
	 */
	public int getTotalSelected() {
		// Unlike getVisibleSelected, hidden entries count too.
		return getSelectedUpdates().length;
	}

	/**
	 * Method isInFilter.
	 * 
	 * @param update
	 * @return boolean true if the current filter shows the update
	 */
	private boolean isInFilter(UpdateDetails update) {
		// Filter 1 shows severity 1 only, filter 4 severity 2 only, filter 3 every severity; any
		// other code shows nothing.
		if (currentFilter == CRITICAL_FILTER)
			return update.getSeverity() == CRITICAL_SEVERITY;
		else if (currentFilter == RECOMMENDED_FILTER)
			return update.getSeverity() == RECOMMENDED_SEVERITY;

		return currentFilter == ALL_FILTER;
	}

	/**
	 * Method getCheckBox.
	 * 
	 * @param i
	 * @return PickListCheckBox
	 */
	private PickListCheckBox getCheckBox(int i) {
		// Only setUpdates adds to the vector, always a PickListCheckBox, so the cast holds.
		return (PickListCheckBox) checkBoxes.get(i);
	}

	/**
	 * Method getFillConstraints. The filler under the last entry takes the spare height, which
	 * keeps the entries at the top.
	 * 
	 * @param row
	 * @return GridBagConstraints
	 */
	private GridBagConstraints getFillConstraints(int row) {
		GridBagConstraints gbcFill = new GridBagConstraints();

		gbcFill.gridx = 0;
		// row is the number of entries, the row just under the last one.
		gbcFill.gridy = row;
		gbcFill.weightx = 1.0;
		// Entries keep the default weighty of 0, so all spare height goes to the filler.
		gbcFill.weighty = 1.0;
		gbcFill.fill = GridBagConstraints.BOTH;

		return gbcFill;
	}

	/**
	 * This method initializes jplFill
	 * 
	 * @return JPanel
	 */
	private JPanel getJplFill() {
		// One filler serves the panel's whole life; each setUpdates adds it again after removeAll.
		if (jplFill == null) {
			jplFill = new JPanel();
			jplFill.setOpaque(false);
		}

		return jplFill;
	}

	/**
	 * This is the default constructor
	 */
	public PickList() {
		super();
		initialize();
	}

	/**
	 * This method initializes this
	 */
	private void initialize() {
		this.setLayout(new GridBagLayout());
	}
}
