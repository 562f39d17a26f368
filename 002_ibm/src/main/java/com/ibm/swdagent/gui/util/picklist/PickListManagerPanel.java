/*
 * Builds a Swing panel that shows a list of updates with one tab per severity filter, and tracks
 * which updates are selected and how much disk space they need. A single pick-list panel (tools
 * row, scrolling PickList, space info and action buttons) is created once and moved into whichever
 * tab container is selected. The PickList reports check-box changes back through the
 * PickListActions methods here, which update the selection counters and space totals and then
 * re-run the button checks. Callers add severity tabs, attach the cancel, restore and install
 * actions, and pass in updates. Translated labels are cached in a static table shared by every
 * instance.
 */
package com.ibm.swdagent.gui.util.picklist;

import com.ibm.swdagent.beans.CoreqID;
import com.ibm.swdagent.beans.UpdateDetails;
import com.ibm.swdagent.beans.UpdateStatus;
import com.ibm.swdagent.gui.UpdateActions;
import com.ibm.swdagent.gui.util.Resources;
import com.ibm.swdagent.gui.util.TVButton;
import com.ibm.swdagent.gui.util.basiccomponents.SUButton;
import com.ibm.swdagent.gui.util.basiccomponents.SUCheckBox;
import com.ibm.swdagent.gui.util.basiccomponents.SULabel;
import com.ibm.swdagent.jni.JNITools;
import com.ibm.swdagent.log.Log;
import com.ibm.swdagent.nls.ResourceManager;
import com.ibm.swdagent.util.Tools;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Graphics;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Rectangle;
import java.awt.SystemColor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Vector;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.Action;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.border.AbstractBorder;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.plaf.TabbedPaneUI;

public class PickListManagerPanel extends JPanel implements ActionListener, ChangeListener, PickListActions, KeyListener {
	private static Logger logger = Log.getLogger("GENERAL_LOGGER");
	private static final String SELECT_ALL_KEY = "SELECT_ALL_TEXT";
	private static final String DESELECT_ALL_KEY = "DESELECT_ALL_TEXT";
	private static final String INSTALL_KEY = "CONTINUE_TEXT";
	private static final String BYTES_SELECTED_KEY = "BYTES_SELECTED_TEXT";
	private static final String BYTES_AVAILABLE_KEY = "BYTES_AVAILABLE_TEXT";
	private static final String CANCEL_TEXT_KEY = "CANCEL_TEXT";
	private static final String RESTORE_KEY = "RESTORE_TEXT";
	private static final String EXPAND_ALL_KEY = "EXPAND_ALL_TEXT";
	private static final String COLLAPSE_ALL_KEY = "COLLAPSE_ALL_TEXT";
	private static final String BYTES_KEY = "BYTES_TEXT";
	private static final String GIGABYTES_KEY = "GIGABYTES_TEXT";
	private static final String MEGABYTES_KEY = "MEGABYTES_TEXT";
	private static final String KILOBYTES_KEY = "KILOBYTES_TEXT";
	private final String STRING_TO_REPLACE = "{1}";
	/**
	 * Static cache of translated labels, filled once by loadTranslatedTexts and read by getText;
	 * getText dereferences it, so it must be loaded before any label is set.
	 */
	private static Hashtable translatedTexts = null;
	private boolean borderFixed = false;
	private String bytesText = "bytes";
	/**
	 * Selected updates in the list as this panel counts them; kept at or below
	 * pickList.getLength() and above zero on decrement, and compared with visible counts to drive
	 * the select-all box.
	 */
	private int visibleSelected = 0;
	/**
	 * Selection count that decides whether Install and Restore are enabled; resynchronised from
	 * the PickList whenever the tab changes.
	 */
	private int totalSelected = 0;
	boolean askForLicense = true;
	private int blockedSelectedCount = 0;
	private Action restoreAction;
	private Action cancelAction;
	private Action installAction;
	private UpdateDetails[] updates;
	private UpdateActions updateActions;
	private HashSet declinedIds;
	/**
	 * Severities in tab order, so index i here is the severity of tab i in jtpFilter.
	 */
	private Vector severityFilter;
	/**
	 * Severity value (not tab index) currently applied to the list; -1 means none has been chosen
	 * and fireFilter falls back to the first tab's severity.
	 */
	private int currentFilter = -1;
	/**
	 * Tab container that currently holds jplPickList; null until the first severity tab is added.
	 */
	private JPanel currentPanel = null;
	private JPanel jplPickList = null;
	private JPanel jplControls = null;
	private JTabbedPane jtpFilter = null;
	private JPanel jplSpaceInfo = null;
	private JScrollPane jScrollPane = null;
	PickList pickList = null;
	private JPanel jplSelectedSpace = null;
	private JPanel jplAvailableSpace = null;
	private SULabel sulbSelectedSPace = null;
	private SULabel sulbAvailableSpace = null;
	private JPanel jplSelection = null;
	private JPanel jplActions = null;
	private SUButton subtSelect = null;
	private SUButton subtDeselect = null;
	private SUButton subtCancel = null;
	private SUButton subtInstall = null;
	private SUButton subtRestore = null;
	private JPanel jplBottom = null;
	/**
	 * Running total of the sizes of counted selected updates, adjusted by updateSpaceInfo and
	 * reset to zero by setUpdates.
	 */
	private long selectedBytes = 0;
	private JPanel jplTopTools = null;
	private SUCheckBox sucbSelectAll = null;
	private JPanel jplBottomTools = null;
	private JPanel jplSpace = null;
	private SULabel sulbSelectedBytesText = null;
	private SULabel sulbAvailableSpaceText = null;
	private SULabel sulbSelectedBytes = null;
	private SULabel sulbAvailableSpace2 = null;
	TVButton subtExpand = null;
	TVButton subtCollapse = null;

	/**
	 * Method setCancelAction.
	 * 
	 * @param cancelAction
	 */
	public void setCancelAction(Action cancelAction) {
		this.cancelAction = cancelAction;
		// setAction copies the action's properties, including its name, onto the button, so the
		// translated label is set afterwards to replace that name.
		subtCancel.setAction(cancelAction);
		subtCancel.setText(getText(CANCEL_TEXT_KEY));
		subtCancel.setVisible(true);
	}

	/**
	 * Method setRestoreAction.
	 * 
	 * @param restoreAction
	 */
	public void setRestoreAction(Action restoreAction) {
		this.restoreAction = restoreAction;
		subtRestore.setAction(restoreAction);
		subtRestore.setText(getText(RESTORE_KEY));
		subtRestore.setVisible(true);

		// Restore starts enabled only when the current filter shows at least one update;
		// changeButtonsStatus later re-evaluates it from the selection count.
		if (pickList.getLengthOfVisibleList() > 0) {
			subtRestore.setEnabled(true);
		} else {
			subtRestore.setEnabled(false);
		}
	}

	/**
	 * Method setInstallAction.
	 * 
	 * @param installAction
	 */
	public void setInstallAction(Action installAction) {
		this.installAction = installAction;
		subtInstall.setAction(installAction);
		subtInstall.setText(getText(INSTALL_KEY));
		subtInstall.setVisible(true);

		if (pickList.getLengthOfVisibleList() > 0) {
			subtInstall.setEnabled(true);
		} else {
			subtInstall.setEnabled(false);
		}
		
		// Registers this panel as a listener on the install button in addition to the action
		// itself.
		subtInstall.addActionListener(this);
	}

	
	public void setInstallFocus()
	{
		// Falls back to Cancel when Install is disabled.
		if (getSubtInstall().isEnabled())
			getSubtInstall().requestFocus();
		else
			getSubtCancel().requestFocus();
	}
	public void setRestoreFocus()
	{
		if (getSubtRestore().isEnabled())
			getSubtRestore().requestFocus();
		else
			getSubtCancel().requestFocus();
	}
	public void setTabSelected(int which)
	{
		// Selecting a different index fires stateChanged, which moves the list and applies that
		// tab's severity.
		getJtpFilter().setSelectedIndex(which);
			
	}
	
	/**
	 * Method setUpdateActions.
	 * 
	 * @param updateActions
	 */
	public void setUpdateActions(UpdateActions updateActions) {
		this.updateActions = updateActions;
		pickList.setUpdateActions(updateActions);
	}

	/**
	 * Method getUpdates.
	 * 
	 * @return UpdateDetails[]
	 */
	public UpdateDetails[] getUpdates() {
		return pickList.getUpdates();
	}

	/**
	 * Method setUpdates.
	 * 
	 * @param updates
	 */
	public void setUpdates(UpdateDetails[] updates) {
		this.updates = updates;

		// Initialize information about the spaces
		initializeSpaceInfo();
		selectedBytes = 0;
		declinedIds = null;

		// Initialize the set of declined updates
		declinedIds = null;

		// Initialize selected updates counters
		visibleSelected = 0;
		totalSelected = 0;

		// Send the updates to the picklist component
		pickList.setUpdates(updates);

		// Apply the filter of the current tab to show the updates
		// depending on its severity.
		fireFilter();

		// Apply some checks to enable/disable the buttons
		changeButtonsStatus();
	}

	/**
	 * Method getSelectedUpdates.
	 * 
	 * @return UpdateDetails[]
	 */
	public UpdateDetails[] getSelectedUpdates() {
		return pickList.getSelectedUpdates();
	}

	/**
	 * Method setSelectedUpdates.
	 * 
	 * @param updates
	 */
	public void setSelectedUpdates(UpdateDetails[] updates) {
		pickList.setSelectedUpdates(updates);
	}

	/**
	 * Method getDeferredUpdates.
	 * 
	 * @return UpdateDetails[]
	 */
	public UpdateDetails[] getDeferredUpdates() {
		return (pickList.getDeferredUpdates());
	}

	/**
	 * Method addSeverityFilter. Add a severity filter (Tab).
	 * 
	 * @param label
	 *       text label of the tab
	 * @param severity
	 */
	public void addSeverityFilter(String label, int severity) {
		// Each tab gets its own container with padded sides; only the first tab receives
		// jplPickList here, and later tabs get it when selected.
		JPanel jplContainer = createJplTabContainer();

		if (severityFilter == null)
			severityFilter = new Vector();

		// The severity is added before the tab because adding the first tab to a JTabbedPane
		// selects it and fires stateChanged, which looks up severityFilter by the selected index.
		severityFilter.add(new Integer(severity));
		jtpFilter.addTab(label, jplContainer);

		// During that first stateChanged currentPanel is still null, so the list is not moved
		// there; it is placed here instead.
		if (severityFilter.size() == 1) {
			jplContainer.add(jplPickList, BorderLayout.CENTER);
			currentPanel = jplContainer;
		}
	}

	/**
	 * Method fireFilter. Filter the updates depending on the severity of the current tab, the first one if none was
	 * chosen yet.
	 */
	public void fireFilter() {
		// With no tabs there is no severity to apply and the list is left as it is.
		if (severityFilter != null && severityFilter.size() > 0) {
			// Apply the filter of the first tab
			if (currentFilter == -1)
				currentFilter = ((Integer) severityFilter.firstElement()).intValue();

			showUpdatesBySeverity(currentFilter);
		}
	}

	/**
	 * Method blockUpdatesByStatus. Blocks all the updates with the specified status.
	 * 
	 * @param status
	 *       status to block
	 * @param selected
	 */
	public void blockUpdatesByStatus(final UpdateStatus status, boolean selected) {
		pickList.blockUpdatesByStatus(status, selected);
	}

	public void blockUpdatesBySeverity(final int sev, boolean selected) {
	}

	/**
	 * Method stateChanged. When the selected tab changes, the visible updates are updated.
	 * 
	 * @param evt
	 *       change event
	 */
	public void stateChanged(ChangeEvent evt) {
		// A Swing component has a single parent, so the shared jplPickList is removed from the old
		// container before being added to the newly selected one.
		JPanel jplContainer = (JPanel) jtpFilter.getSelectedComponent();
		int filterIndex = jtpFilter.getSelectedIndex();

		if (jplContainer != null && currentPanel != null) {
			currentPanel.remove(jplPickList);
			currentPanel = jplContainer;
			currentPanel.setBackground(Color.white);
			currentPanel.add(jplPickList, BorderLayout.CENTER);
		}

		// getSelectedIndex is -1 when no tab is selected; the filter is then left unchanged.
		if (filterIndex >= 0) {
			int severity = ((Integer) severityFilter.get(filterIndex)).intValue();

			if (severity != currentFilter) {
				// Before setUpdates runs only currentFilter is recorded; the list is filtered
				// later by fireFilter.
				if (updates != null)
					showUpdatesBySeverity(severity);

				currentFilter = severity;
			}
		}

		// Counters are taken from the PickList after the filter change, since the set of visible
		// updates may differ between tabs.
		totalSelected = pickList.getTotalSelected();
		visibleSelected = pickList.getVisibleSelected();
		changeButtonsStatus();
	}

	/**
	 * Method showSpaceInfo. Enables or disables the visibility of the space information panel.
	 * 
	 * @param visible
	 *       true if you want to show the panel, false otherwise
	 */
	public void showSpaceInfo(boolean visible) {
		jplSpace.setVisible(visible);
	}

	/**
	 * Method actionPerformed.
	 * 
	 * @param evt
	 *       action event generated by the SU buttons
	 */
	public void actionPerformed(ActionEvent evt) {
		Object o = evt.getSource();

		// Only the select-all check box does work here; clicks on Cancel, Restore and Install with
		// an attached action fall through with no effect in this method.
		if (o.equals(subtCancel) && cancelAction != null) {

		} else if (o.equals(subtRestore) && restoreAction != null) {

		} else if (o.equals(subtInstall) && installAction != null) {

		} else if (o.equals(sucbSelectAll))
			if (sucbSelectAll.isSelected()) {
				pickList.selectAllVisibleUpdates();
				// Apply some checks to enable/disable the buttons
				changeButtonsStatus();
			} else {
				pickList.deselectAllVisibleUpdates();
				// Apply some checks to enable/disable the buttons
				changeButtonsStatus();
			}
	}

	/**
	 * Method askForLicense. Asks for the license agreement only if the update has a license that is not accepted yet
	 * and asking for licenses is enabled.
	 * 
	 * @param update
	 */
	public void askForLicense(UpdateDetails update) {
		// The else binds to the inner if, so the error is logged only when a license still needs
		// accepting and no UpdateActions has been set; the user's answer becomes the update's
		// accepted flag.
		if (update.isLicenseAvailable() && !update.isLicenseAccepted() && askForLicense)
			if (updateActions != null)
				update.setLicenseAccepted(updateActions.askForLicenseAgreement(update));
			else
				logger.log(Level.SEVERE, "updateActions can not be null");
	}

	/**
	 * Method decline.
	 * 
	 * @param update
	 */
	public void decline(UpdateDetails update) {
		// The PickList records the declined update; re-filtering refreshes the visible entries and
		// their check boxes.
		pickList.addDeclinedUpdate(update);

		// Refresh the PickList and check if the PickListCheckBoxes in it should
		// be enabled or not
		fireFilter();

		// Apply some checks to enable/disable the buttons
		changeSelecteAllStatus();

		// If all the updates have been declined, we need to close the pickList
		if (pickList.getLength() == 0) {
			subtInstall.setEnabled(true);
			subtInstall.doClick();
		}

	}

	/**
	 * Method installLater.
	 * 
	 * @param update
	 */
	public void installLater(UpdateDetails update) {
		// Asks for the license first so the check below sees the user's answer.
		askForLicense(update);

		// Installing later is accepted when no license exists, it was accepted, or asking is
		// turned off; the update's size is then added to the selected space.
		if (!update.isLicenseAvailable() || (update.isLicenseAvailable() && update.isLicenseAccepted()) || !askForLicense) {
			subtInstall.setEnabled(true);
			updateSpaceInfo(update, true);
		}
	}

	/**
	 * Method updateSelected. Update the status of the selected updates.
	 * 
	 * @param plcb
	 *       PickListCheckBox of the select update
	 * @param selected
	 *       select or deselect the update
	 */
	public void updateSelected(PickListCheckBox plcb, boolean selected) {
		// Called by the PickList when a check box changes; the selection counters and space totals
		// change only when the update can count toward the selection.
		UpdateDetails update = plcb.getUpdateDetails();

		// The license is asked only on selection, for an update that is not blocked or is blocked
		// but counted, and that has not been declined.
		if (selected && (!plcb.isBlocked() || (plcb.isBlocked() && plcb.isCounted())) && !pickList.isDeclinedUpdate(update))
			askForLicense(update);

		// Counters change when the box is not blocked, or blocked but not yet counted, and the
		// license allows it (no license, accepted, asking off for that box, or blocked).
		if ((!plcb.isBlocked() || (plcb.isBlocked() && !plcb.isCounted()))
				&& (!update.isLicenseAvailable() || (update.isLicenseAvailable() && update.isLicenseAccepted()) || !plcb
						.isAskForLicense() || plcb.isBlocked())) {
			// The cap at pickList.getLength() and the floor at zero keep repeated events from
			// driving the count out of range; blocked selections are also tallied separately.
			if (selected && visibleSelected < pickList.getLength()) {
				visibleSelected++;
				totalSelected++;

				if (plcb.isBlocked())
					blockedSelectedCount++;
			} else if (!selected && visibleSelected > 0) {
				visibleSelected--;
				totalSelected--;
			}

			// Deferred updates only give back space when deselected; selecting a deferred update
			// leaves the byte totals unchanged.
			if (!plcb.isDeferred() || (plcb.isDeferred() && !selected))
				updateSpaceInfo(update, selected);
		}

		// Apply some checks to enable/disable the buttons
		changeButtonsStatus();
	}

	/**
	 * Method enableUpdateActions. This method enables or disables the update actions for all the updates in the picklist
	 * 
	 * @param enabled
	 */
	public void enableUpdateActions(boolean enabled) {
		pickList.enableUpdateActions(enabled);
	}

	/**
	 * Method setAskForLicense.
	 * 
	 * @param askForLicense
	 */
	public void setAskForLicense(boolean askForLicense) {
		this.askForLicense = askForLicense;
		pickList.setAskForLicense(askForLicense);
	}

	/**
	 * Method setPreselectCritical.
	 * 
	 * @param select
	 */
	public void setPreselectCritical(boolean select) {
		pickList.setPreselectCritical(select);
	}

	/**
	 * Method keyPressed.
	 * 
	 * @param e
	 * @see java.awt.event.KeyListener#keyPressed(KeyEvent)
	 */
	public void keyPressed(KeyEvent e) {
		// Enter acts only on the component that holds focus: it clicks the select-all box (which
		// reaches actionPerformed) or collapses or expands the list directly.
		if (((Component) e.getSource()).isFocusOwner())
			if (e.getKeyCode() == KeyEvent.VK_ENTER) {
				if (e.getSource().equals(sucbSelectAll))
					sucbSelectAll.doClick();
				else if (e.getSource().equals(subtCollapse))
					pickList.collapseAll();
				else if (e.getSource().equals(subtExpand))
					pickList.expandAll();
			}
	}

	/**
	 * Method keyReleased.
	 * 
	 * @param e
	 * @see java.awt.event.KeyListener#keyReleased(KeyEvent)
	 */
	public void keyReleased(KeyEvent e) {
	}

	/**
	 * Method keyTyped.
	 * 
	 * @param e
	 * @see java.awt.event.KeyListener#keyTyped(KeyEvent)
	 */
	public void keyTyped(KeyEvent e) {
	}

	/**
	 * Method addDeclinedUpdate.
	 * 
	 * @param update
	 */
	private void addDeclinedUpdate(UpdateDetails update) {
		if (declinedIds == null)
			declinedIds = new HashSet();

		declinedIds.add(update.getId());
	}

	/**
	 * Method coreqDeclinedUpdates.
	 * 
	 * @param update
	 * @return boolean
	 */
	private boolean coreqDeclinedUpdates(UpdateDetails update) {
		// Returns true as soon as any co-requisite package ID is in the declined set; false when
		// there is no set or no co-requisites.
		CoreqID[] coreqId = update.getCoreqId();

		if (declinedIds != null && coreqId != null)
			for (int i = 0; i < coreqId.length; i++)
				if (declinedIds.contains(coreqId[i].getPackageID()))
					return true;

		return false;
	}

	/**
	 * Method updateSpaceInfo.
	 * 
	 * @param update
	 * @param selected
	 */
	private void updateSpaceInfo(UpdateDetails update, boolean selected) {
		// Free space is read from the drive on every call and the running selected total is
		// subtracted from it, so the label shows space left after installing the selection.
		long available = Long.parseLong(getAvailableSpace());
		long size = update.getSize();

		if (selected)
			selectedBytes += size;
		else
			selectedBytes -= size;

		available -= selectedBytes;

		// Clamped at zero: for example 500 MB free and 600 MB selected shows 0 bytes available.
		if (available < 0)
			available = 0;

		sulbSelectedBytes.setText(getFormatedInfo(selectedBytes));
		sulbAvailableSpace2.setText(getFormatedInfo(available));
	}

	/**
	 * Method getFormatedInfo.
	 * 
	 * @param bytes
	 * @return String
	 */
	private String getFormatedInfo(long bytes) {
		// Thresholds are strict, so exactly 1024 bytes is shown in bytes; 1610612736 bytes is 1.5
		// times 1073741824 and is shown through the gigabytes text with "1.5".
		if (bytes > 1073741824)
			return ResourceManager.getStrings().getString(GIGABYTES_KEY, getString((double) bytes / 1073741824, 2));
		else if (bytes > 1048576)
			return ResourceManager.getStrings().getString(MEGABYTES_KEY, getString((double) bytes / 1048576, 2));
		else if (bytes > 1024)
			return ResourceManager.getStrings().getString(KILOBYTES_KEY, getString((double) bytes / 1024, 2));
		else
			return ResourceManager.getStrings().getString(BYTES_KEY, String.valueOf(bytes));
	}

	/**
	 * Method getString.
	 * 
	 * @param num
	 * @param dec
	 * @return String
	 */
	private String getString(double num, int dec) {
		// Truncates rather than rounds: for 1.23456 with dec 2, the dot is at 1, the length 7
		// gives 6 > 2, and substring(0, 4) yields "1.23"; "1.5" has length 3 and 3 - 1 = 2 is not
		// > 2, so it stays "1.5".
		String val = String.valueOf(num);
		int dot = val.indexOf(".");

		if (dot > -1 && ((val.length() - dot) > dec))
			val = val.substring(0, dot + dec + 1);

		return val;
	}

	/**
	 * Method getAvailableSpace.
	 * 
	 * @return String
	 */
	private String getAvailableSpace() {
		// Free space on the drive of the application's install directory, turned into a string
		// that callers parse back to a long.
		return String.valueOf(JNITools.remainingDriveSpace(Tools.getApplicationInstallDir()));
	}

	/**
	 * Method showUpdatesBySeverity.
	 * 
	 * @param severity
	 */
	private void showUpdatesBySeverity(int severity) {
		pickList.showUpdatesBySeverity(severity);
	}

	/**
	 * Method setTextToComponents.
	 */
	private void setTextToComponents() {
		// Loads the shared label cache on first construction; every later getText call depends on
		// it.
		if (translatedTexts == null)
			loadTranslatedTexts();

		subtCancel.setText(getText(CANCEL_TEXT_KEY));
		subtInstall.setText(getText(INSTALL_KEY));
		subtRestore.setText(getText(RESTORE_KEY));
		sucbSelectAll.setText(getText(SELECT_ALL_KEY));
		subtExpand.setText(getText(EXPAND_ALL_KEY));
		subtCollapse.setText(getText(COLLAPSE_ALL_KEY));

		// Space labels are filled here so they show the current free space as soon as the panel is
		// built.
		initializeSpaceInfo();
	}

	/**
	 * Method initializeSpaceInfo.
	 */
	private void initializeSpaceInfo() {
		// Keeps the part of the translated text after its first closing brace, that is the wording
		// that follows the placeholder.
		bytesText = getText(BYTES_SELECTED_KEY);
		bytesText = bytesText.substring(bytesText.indexOf("}") + 1);
		sulbSelectedBytesText.setText(getSpaceText(BYTES_SELECTED_KEY));
		sulbSelectedBytes.setText(ResourceManager.getStrings().getString(BYTES_KEY, "0"));

		sulbAvailableSpaceText.setText(getSpaceText(BYTES_AVAILABLE_KEY));
		sulbAvailableSpace2.setText(getFormatedInfo(Long.parseLong(getAvailableSpace())));
	}

	/**
	 * Method getSpaceText.
	 * 
	 * @param key
	 * @return String
	 */
	private String getSpaceText(String key) {
		// Returns the translated text up to its first opening brace; the text is expected to
		// contain one, since indexOf returns -1 otherwise and substring would throw.
		String text = getText(key);

		if (text != null)
			text = text.substring(0, text.indexOf("{"));

		return text;
	}

	/**
	 * Method changeButtonsStatus.
	 */
	private void changeButtonsStatus() {
		// Apply some checks in order to change the status of the
		// select/deselectAll button
		changeSelecteAllStatus();

		// ... and check that Install or Cancel button can be clicked.
		if (totalSelected > 0) {
			subtInstall.setEnabled(true);
			subtRestore.setEnabled(true);
		} else {
			subtInstall.setEnabled(false);
			subtRestore.setEnabled(false);
		}

		// Expand and Collapse are only useful while the current filter shows updates.
		if (pickList.getVisibleUpdates() > 0) {
			subtExpand.setEnabled(true);
			subtCollapse.setEnabled(true);
		} else {
			subtExpand.setEnabled(false);
			subtCollapse.setEnabled(false);
		}

		// Checked last so that pending deferred updates re-enable Install even when nothing is
		// selected.
		if (pickList.getDeferredUpdates().length > 0)
			subtInstall.setEnabled(true);
	}

	/**
	 * Method changeSelecteAllStatus.
	 */
	private void changeSelecteAllStatus() {
		// The box is checked when every visible selectable update is selected: 5 visible with 1
		// blocked and 4 selected gives 5 - 1 == 4, so it is checked; with 0 selected it stays
		// clear.
		if (pickList.getVisibleUpdates() > 0) {
			sucbSelectAll.setEnabled(true);

			if (((pickList.getVisibleUpdates() - pickList.getVisibleBlocked()) == visibleSelected) && visibleSelected > 0)
				sucbSelectAll.setSelected(true);
			else
				sucbSelectAll.setSelected(false);
		} else {
			sucbSelectAll.setSelected(false);
			sucbSelectAll.setEnabled(false);
		}
	}

	/**
	 * Method getText.
	 * 
	 * @param k
	 * @return String
	 */
	private String getText(String k) {
		return (String) translatedTexts.get(k);
	}

	/**
	 * Method loadTranslatedTexts.
	 */
	private void loadTranslatedTexts() {
		String[] keys = { CANCEL_TEXT_KEY, INSTALL_KEY, RESTORE_KEY, SELECT_ALL_KEY, DESELECT_ALL_KEY, INSTALL_KEY,
				BYTES_AVAILABLE_KEY, BYTES_SELECTED_KEY, EXPAND_ALL_KEY, COLLAPSE_ALL_KEY, BYTES_KEY, GIGABYTES_KEY,
				MEGABYTES_KEY, KILOBYTES_KEY };

		// Filled only once per process; later instances reuse the same table.
		if (translatedTexts == null) {
			translatedTexts = new Hashtable();

			for (int i = 0; i < keys.length; i++)
				translatedTexts.put(keys[i], ResourceManager.getStrings().getString(keys[i]));
		}
	}

	/**
	 * Method createJplTabContainer.
	 * 
	 * @return JPanel
	 */
	private JPanel createJplTabContainer() {
		JPanel jplContainer = new JPanel(new BorderLayout());
		JPanel jplPaddingLeft = new JPanel();
		JPanel jplPaddingRight = new JPanel();

		jplPaddingLeft.setBackground(Resources.getBackground());
		jplPaddingRight.setBackground(Resources.getBackground());

		// Padding panels on the west and east sides give the list a margin in the background
		// colour inside each tab.
		jplContainer.add(jplPaddingLeft, BorderLayout.WEST);
		jplContainer.add(jplPaddingRight, BorderLayout.EAST);
		jplContainer.setBackground(Color.white);

		return (jplContainer);
	}

	/**
	 * Method getSubtExpand.
	 * 
	 * @return TVButton
	 */
	private TVButton getSubtExpand() {
		if (subtExpand == null) {
			subtExpand = new TVButton();
			subtExpand.setFont(Resources.getBoldFont());
			// Drops the first mouse and key listener that TVButton registers (at least one of each
			// must exist, or the index throws) and installs this panel's Enter handling plus a
			// click handler that takes focus and expands every entry.
			subtExpand.removeMouseListener(subtExpand.getMouseListeners()[0]);
			subtExpand.removeKeyListener(subtExpand.getKeyListeners()[0]);
			subtExpand.addKeyListener(this);
			subtExpand.setCursor(Cursor.getDefaultCursor());
			subtExpand.addMouseListener(new MouseAdapter() {
				public void mouseClicked(MouseEvent e) {
					subtExpand.requestFocus();
					pickList.expandAll();
				}
			});
			subtExpand.setIcon(Resources.getImageIcon("/" + "Expand.gif"));
		}

		return subtExpand;
	}

	/**
	 * Method getSubtCollapse.
	 * 
	 * @return TVButton
	 */
	private TVButton getSubtCollapse() {
		if (subtCollapse == null) {
			subtCollapse = new TVButton();
			// Same listener replacement as the expand button, with the click collapsing every
			// entry.
			subtCollapse.removeMouseListener(subtCollapse.getMouseListeners()[0]);
			subtCollapse.removeKeyListener(subtCollapse.getKeyListeners()[0]);
			subtCollapse.addKeyListener(this);
			subtCollapse.setCursor(Cursor.getDefaultCursor());
			subtCollapse.addMouseListener(new MouseAdapter() {
				public void mouseClicked(MouseEvent e) {
					subtCollapse.requestFocus();
					pickList.collapseAll();
				}
			});
			subtCollapse.setFont(Resources.getBoldFont());
			subtCollapse.setIcon(Resources.getImageIcon("/" + "Collapse.gif"));
		}

		return subtCollapse;
	}

	/**
	 * Method getSucbSelectAll.
	 * 
	 * @return SUCheckBox
	 */
	private SUCheckBox getSucbSelectAll() {
		if (sucbSelectAll == null) {
			sucbSelectAll = new SUCheckBox();
			// This panel handles both clicks (actionPerformed) and the Enter key (keyPressed) for
			// the box.
			sucbSelectAll.addActionListener(this);
			sucbSelectAll.setOpaque(false);
			sucbSelectAll.addKeyListener(this);
			sucbSelectAll.setFont(Resources.getBoldFont());
			sucbSelectAll.setForeground(Resources.getForeground());
		}

		return sucbSelectAll;
	}

	/**
	 * This method initializes jplSpace
	 * 
	 * @return JPanel
	 */
	private JPanel getJplSpace() {
		if (jplSpace == null) {
			jplSpace = new JPanel();
			JPanel jplEmpty = new JPanel();
			// Two rows of label pairs, text in column 0 and value in column 1, with an empty panel
			// in column 2 whose 0.7 weight takes most of the spare width.
			jplSpace.setLayout(new GridBagLayout());
			jplSpace.setOpaque(false);
			sulbSelectedBytesText = new SULabel();
			sulbSelectedBytes = new SULabel();
			sulbAvailableSpaceText = new SULabel();
			sulbAvailableSpace2 = new SULabel();

			GridBagConstraints gbcSelText = new GridBagConstraints();
			GridBagConstraints gbcSel = new GridBagConstraints();
			GridBagConstraints gbcAvaText = new GridBagConstraints();
			GridBagConstraints gbcAva = new GridBagConstraints();
			GridBagConstraints gbcEmpty = new GridBagConstraints();

			jplEmpty.setOpaque(false);
			sulbSelectedBytesText.setFont(Resources.getBoldFont());
			sulbAvailableSpaceText.setFont(Resources.getBoldFont());

			gbcSelText.gridx = 0;
			gbcSelText.gridy = 0;
			gbcSelText.anchor = GridBagConstraints.SOUTHWEST;

			gbcSel.gridx = 1;
			gbcSel.gridy = 0;
			gbcSel.anchor = GridBagConstraints.SOUTHEAST;
			gbcSel.weightx = 0.3;

			gbcAvaText.gridx = 0;
			gbcAvaText.gridy = 1;
			gbcAvaText.anchor = GridBagConstraints.SOUTHWEST;

			gbcAva.gridx = 1;
			gbcAva.gridy = 1;
			gbcAva.anchor = GridBagConstraints.SOUTHEAST;

			gbcEmpty.gridx = 2;
			gbcEmpty.gridy = 0;
			gbcEmpty.weightx = 0.7;

			jplSpace.add(sulbSelectedBytesText, gbcSelText);
			jplSpace.add(sulbSelectedBytes, gbcSel);
			jplSpace.add(sulbAvailableSpaceText, gbcAvaText);
			jplSpace.add(sulbAvailableSpace2, gbcAva);
			jplSpace.add(jplEmpty, gbcEmpty);
		}

		return jplSpace;
	}

	/**
	 * This method initializes jplTopTools
	 * 
	 * @return JPanel
	 */
	private JPanel getJplTopTools() {
		if (jplTopTools == null) {
			jplTopTools = new JPanel();

			jplTopTools.setOpaque(false);
			jplTopTools.setLayout(new GridBagLayout());

			GridBagConstraints gbcSel = new GridBagConstraints();
			GridBagConstraints gbcExp = new GridBagConstraints();
			GridBagConstraints gbcCol = new GridBagConstraints();

			gbcSel.gridx = 0;
			gbcSel.gridy = 0;
			gbcSel.ipadx = 10;
			gbcSel.anchor = GridBagConstraints.WEST;

			gbcExp.gridx = 1;
			gbcExp.gridy = 0;
			gbcExp.ipadx = 10;
			gbcExp.anchor = GridBagConstraints.WEST;

			gbcCol.gridx = 2;
			gbcCol.gridy = 0;
			gbcCol.ipadx = 10;
			// Only the last cell carries weight, so the extra space goes to its right and the
			// three controls stay packed to the left.
			gbcCol.weightx = 1;
			gbcCol.weighty = 1;
			gbcCol.anchor = GridBagConstraints.WEST;

			jplTopTools.add(getSucbSelectAll(), gbcSel);
			jplTopTools.add(getSubtExpand(), gbcExp);
			jplTopTools.add(getSubtCollapse(), gbcCol);
		}

		return jplTopTools;
	}

	/**
	 * This method initializes jplBottomTools
	 * 
	 * @return JPanel
	 */
	private JPanel getJplBottomTools() {
		if (jplBottomTools == null) {
			jplBottomTools = new JPanel();

			JPanel jplFill = new JPanel();
			jplBottomTools.setOpaque(false);
			jplBottomTools.setLayout(new GridBagLayout());

			GridBagConstraints gbcSpace = new GridBagConstraints();
			GridBagConstraints gbcActions = new GridBagConstraints();

			GridBagConstraints gbcFill = new GridBagConstraints();

			// The filler in row 0 takes all spare height and width, pushing the space info and
			// action buttons to the bottom row.
			jplFill.setPreferredSize(new Dimension(10, 10));
			jplFill.setOpaque(false);

			gbcFill.gridx = 0;
			gbcFill.gridy = 0;
			gbcFill.weightx = 1;
			gbcFill.weighty = 1;
			gbcFill.fill = GridBagConstraints.BOTH;

			gbcSpace.gridx = 0;
			gbcSpace.gridy = 1;
			gbcSpace.fill = GridBagConstraints.HORIZONTAL;
			gbcSpace.anchor = GridBagConstraints.WEST;

			gbcActions.gridx = 1;
			gbcActions.gridy = 1;
			gbcActions.anchor = GridBagConstraints.SOUTHEAST;

			jplBottomTools.add(jplFill, gbcFill);
			jplBottomTools.add(getJplSpace(), gbcSpace);
			jplBottomTools.add(getJplActions(), gbcActions);
		}

		return jplBottomTools;
	}

	/**
	 * This is the default constructor
	 */
	public PickListManagerPanel() {
		// initialize must come first because setTextToComponents sets text on buttons and labels
		// that initialize creates.
		super();
		initialize();
		setTextToComponents();
	}

	/**
	 * This method initializes this
	 * 
	 * @return void
	 */
	private void initialize() {
		this.setLayout(new BorderLayout());
		this.setSize(357, 318);
		this.setOpaque(false);
		// Only the tab pane is added to this panel; jplPickList is built here but shown once a
		// severity tab holds it.
		this.add(getJtpFilter(), BorderLayout.CENTER);
		this.getJplPickList();
	}

	/**
	 * This method initializes jPanel
	 * 
	 * @return JPanel
	 */
	private JPanel getJplPickList() {
		if (jplPickList == null) {
			jplPickList = new JPanel();

			BorderLayout bl = new BorderLayout();
			bl.setHgap(0);
			jplPickList.setLayout(bl);

			jplPickList.setBackground(Resources.getBackground());
			jplPickList.add(getJplTopTools(), BorderLayout.NORTH);
			jplPickList.add(getJScrollPane(), BorderLayout.CENTER);
			// Building these three parts creates the pick list, the tool buttons, the space labels
			// and the action buttons in turn.
			jplPickList.add(getJplBottomTools(), BorderLayout.SOUTH);
		}

		return jplPickList;
	}

	/**
	 * This method initializes jtpFilter
	 * 
	 * @return JTabbedPane
	 */
	private JTabbedPane getJtpFilter() {
		if (jtpFilter == null) {
			jtpFilter = new JTabbedPane();
			jtpFilter.addChangeListener(this);
			jtpFilter.setBackground(Resources.getBackground());
			jtpFilter.setFont(Resources.getPlainFont());
			// The custom border draws the tab outlines and the line under the tab row.
			jtpFilter.setBorder(new TabBorder(this));
		}

		return jtpFilter;
	}

	/**
	 * This method initializes jScrollPane
	 * 
	 * @return JScrollPane
	 */
	private JScrollPane getJScrollPane() {
		if (jScrollPane == null) {
			jScrollPane = new JScrollPane();
			jScrollPane.setBackground(Resources.getBackground());
			jScrollPane.setViewportView(getPickList());
		}

		return jScrollPane;
	}

	/**
	 * This method initializes pickList
	 * 
	 * @return PickList
	 */
	private PickList getPickList() {
		if (pickList == null) {
			pickList = new PickList();
			pickList.setBackground(Resources.getBackground());
			// Registers this panel as the list's PickListActions callback, so selection and
			// decline events come back here.
			pickList.setPickListActions(this);
		}

		return pickList;
	}

	/**
	 * This method initializes jplActions
	 * 
	 * @return JPanel
	 */
	private JPanel getJplActions() {
		if (jplActions == null) {
			FlowLayout flowLayout;

			jplActions = new JPanel();
			flowLayout = new FlowLayout();
			flowLayout.setVgap(1);
			flowLayout.setHgap(1);
			jplActions.setLayout(flowLayout);
			jplActions.setOpaque(false);
			flowLayout.setAlignment(FlowLayout.RIGHT);
			jplActions.add(getSubtInstall(), null);
			jplActions.add(getSubtRestore(), null);
			jplActions.add(getSubtCancel(), null);
		}

		return jplActions;
	}

	/**
	 * This method initializes subtSelect
	 * 
	 * @return SUButton
	 */
	private SUButton getSubtSelect() {
		if (subtSelect == null) {
			subtSelect = new SUButton();
			subtSelect.addActionListener(this);
		}

		return subtSelect;
	}

	/**
	 * This method initializes subtCancel
	 * 
	 * @return SUButton
	 */
	private SUButton getSubtCancel() {
		if (subtCancel == null) {
			subtCancel = new SUButton();
			// Cancel stays hidden until setCancelAction attaches an action.
			subtCancel.setVisible(false);
		}

		return subtCancel;
	}

	/**
	 * This method initializes subtInstall
	 * 
	 * @return SUButton
	 */
	private SUButton getSubtInstall() {
		if (subtInstall == null) {
			subtInstall = new SUButton();
			// Install and Restore start hidden and disabled; their setters make them visible and
			// enable them when the list has visible updates.
			subtInstall.setVisible(false);
			subtInstall.setEnabled(false);
		}

		return subtInstall;
	}

	/**
	 * This method initializes subtRestore
	 * 
	 * @return SUButton
	 */
	private SUButton getSubtRestore() {
		if (subtRestore == null) {
			subtRestore = new SUButton();
			subtRestore.setVisible(false);
			subtRestore.setEnabled(false);
		}

		return subtRestore;
	}
	
	/**
	 * Paints the tab pane's border from the tab bounds reported by its UI, holding a reference to
	 * the owning panel.
	 */
	private static class TabBorder extends AbstractBorder {
		private final PickListManagerPanel panel;

		private TabBorder(PickListManagerPanel panel) {
			this.panel = panel;
		}

		public void paintBorder(java.awt.Component c, java.awt.Graphics g, int x, int y, int w, int h) {
			JTabbedPane pane = (JTabbedPane) c;
			TabbedPaneUI ui = pane.getUI();

			Rectangle selectedTab = null;
			// Starts far below any real tab position so the first tab sets it; the loop then keeps
			// the largest y, the bottom row of tabs, with that tab's height.
			int yDiv = -1000;
			Rectangle tabRec;
			int hTab = 0;

			g.setColor(SystemColor.activeCaptionBorder);

			for (int i = 0; i < pane.getTabCount(); i++) {
				tabRec = ui.getTabBounds(pane, i);
				paintTabBorder(tabRec, g);

				if (i == pane.getSelectedIndex())
					selectedTab = tabRec;

				if ((int) tabRec.getY() > yDiv) {
					yDiv = (int) tabRec.getY();
					hTab = (int) tabRec.getHeight();
				}
			}

			// yDiv becomes the bottom edge of the lowest tab row; with no tabs it stays at -1000
			// plus zero height.
			yDiv += hTab;
			// The two segments skip the selected tab's width. They are drawn only when a tab is
			// selected: selectedTab is null when no tab is selected.
			if (selectedTab != null) {
				g.drawLine(x, yDiv, (int) (selectedTab.getX()), yDiv);
				g.drawLine((int) (selectedTab.getX() + selectedTab.getWidth()), yDiv, x + w, yDiv);
			}
			// Left edge of the content area, drawn from the line under the tabs down by the
			// border's height.
			g.drawLine(x, yDiv, x, yDiv + h);
		}

		private void paintTabBorder(Rectangle rec, Graphics g) {
			int x1 = (int) rec.getX();
			int y1 = (int) rec.getY();
			int x2 = x1 + (int) rec.getWidth();
			int y2 = y1 + (int) rec.getHeight();

			// The top edge starts 5 pixels in and the left edge 5 pixels down, leaving the
			// top-left corner of each tab undrawn; the top edge also stops 3 pixels short of the
			// right side.
			g.drawLine(x1 + 5, y1, x2 - 3, y1);
			g.drawLine(x1, y1 + 5, x1, y2);
		}
	}
}
