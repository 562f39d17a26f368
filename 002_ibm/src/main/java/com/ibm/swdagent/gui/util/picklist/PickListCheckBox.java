/*
 * Builds one row of an update pick list: a checkbox and a small expand button on the left, a bold
 * description beside them, and an update details panel beneath that can be shown or hidden. The
 * constructor loads the shared icons, lays out the row and starts it collapsed; setUpdateDetails,
 * setUpdateActions and setPickListActions are then called to fill it in. A user click on the
 * checkbox goes through actionPerformed, while code uses setSelected. Both paths report to the
 * pick list actions and keep the box unselected while a license is available, not accepted and
 * askForLicense is true. setBlocked locks the box in a fixed state.
 */
package com.ibm.swdagent.gui.util.picklist;

import com.ibm.swdagent.beans.UpdateDetails;
import com.ibm.swdagent.beans.UpdateStatus;
import com.ibm.swdagent.gui.UpdateActions;
import com.ibm.swdagent.gui.util.DottedBorder;
import com.ibm.swdagent.gui.util.Resources;
import com.ibm.swdagent.gui.util.TVButton;
import com.ibm.swdagent.gui.util.basiccomponents.SUButton;
import com.ibm.swdagent.gui.util.basiccomponents.SUCheckBox;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JPanel;

public class PickListCheckBox extends JPanel implements ActionListener, FocusListener,
		KeyListener {
	
	/**
	 * Plus icon for expand
	 */
	private static ImageIcon plusImg = null;
	/**
	 * Minus icon for collapse
	 */
	private static ImageIcon minusImg = null;

	/**
	 * When true, an update whose license is available but not yet accepted cannot end up selected.
	 * setAskForLicense also forwards the value to the details panel.
	 */
	private boolean askForLicense = true;
	
	private UpdateDetails updateDetails;
	private UpdateActions updateActions;
	
	private PickListActions pickListActions = null;
	
	/**
	 * Set only by setBlocked and never cleared here; once true, setSelected does nothing.
	 */
	private boolean blocked = false;
	
	private boolean counted = false;
	
	/**
	 * Read only in setUpdateDetails, so it must be set before the details are assigned to have any
	 * effect.
	 */
	private boolean preselectCritical = false;
	
	private JPanel jplControls = null;
	
	SUCheckBox sucbSelectUpdate = null;
	
	private SUButton subtShowHide = null;
	
	private TVButton subDescription = null;
	
	private JPanel jplEmpty = null;
	
	private UpdateDetailsPanel updateDetailsPanel = null;
	
	private JPanel jPanel = null;
	
	/**
	 * Needs a non-null update with a status. Deferred updates are marked as license accepted, so
	 * the license rule in setSelected and actionPerformed never holds them back.
	 */
	public void setUpdateDetails(UpdateDetails updateDetails) {
		this.updateDetails = updateDetails;
		if (updateDetails.getStatus().equals(UpdateStatus.DEFERRED))
			updateDetails.setLicenseAccepted(true);
		updateDetailsPanel.setUpdateDetails(updateDetails);
		setDescription(updateDetails.getDescription());
		
		// severity 1 marks a critical update
		if (updateDetails.getSeverity() == 1 && 
			!updateDetails.getStatus().equals(UpdateStatus.EXPIRED) && 
			!updateDetails.getStatus().equals(UpdateStatus.NOT_SUPPORTED) 
			&& preselectCritical)				
			sucbSelectUpdate.setSelected(true);		
	}
	
	public UpdateDetails getUpdateDetails() {
		return updateDetails;
	}
	
	public void setUpdateActions(UpdateActions updateActions) {		
		this.updateActions = updateActions;
		updateDetailsPanel.setUpdateActions(updateActions);
		
	}
	
	/**
	 * If the box is already selected, for example a critical update preselected in
	 * setUpdateDetails, its current state is passed on to the new actions object at once.
	 */
	public void setPickListActions(PickListActions pickListActions) {
		this.pickListActions = pickListActions;
		updateDetailsPanel.setPickListActions(pickListActions);
		if (isSelected())
			pickListActions.updateSelected(this, true);
	}
	
	public void setVisibleDetails(boolean visible) {
			jplEmpty.setVisible(visible);
			updateDetailsPanel.setVisible(visible);		
	}
	
	/**
	 * The actions object is told the requested state before the license check runs. For example,
	 * with a license available, not accepted and askForLicense true, setSelected(true) calls
	 * updateSelected(this, true), but the box stays unselected.
	 */
	public void setSelected(boolean select) {
		if (!blocked){
			if (isSelected() != select){
				if (pickListActions != null)
					pickListActions.updateSelected(this, select);
				// Reduces to: there is no license, or it has been accepted, or licenses are not
				// being asked for.
				if (!updateDetails.isLicenseAvailable() || 
					(updateDetails.isLicenseAvailable() && 
					updateDetails.isLicenseAccepted()) || 
					!askForLicense){
					sucbSelectUpdate.setSelected(select);
					// The details panel is given the box's actual state after the change, keeping
					// the two in step.
					updateDetailsPanel.setSelected(sucbSelectUpdate.isSelected());
				}
			}
		}
	}
	
	public boolean isSelected() {
		return sucbSelectUpdate.isSelected();
	}
		
	/**
	 * By the time this runs, Swing has already toggled the checkbox. Without pickListActions, the
	 * toggle stands and the details panel is not told about it.
	 */
	public void actionPerformed(ActionEvent evt) {
		Object o = evt.getSource();
		if (o.equals(subtShowHide)){
			// jplEmpty and the details panel are shown and hidden together, so jplEmpty's
			// visibility tells whether the row is expanded.
			expand(!jplEmpty.isVisible());
		}
		else if (o.equals(sucbSelectUpdate)){
			if (pickListActions != null){
				pickListActions.updateSelected(this, sucbSelectUpdate.isSelected());
				// A pending license undoes the click right away; the actions object has still been
				// told the clicked state.
				if (updateDetails.isLicenseAvailable() && 
					!updateDetails.isLicenseAccepted() && askForLicense)
					sucbSelectUpdate.setSelected(false);
				else
					updateDetailsPanel.setSelected(sucbSelectUpdate.isSelected());
			}
		}
	}
	
	/* Locks the checkbox in the given state and disables it; a selected update is reported to the pick list actions */
	public void setBlocked(boolean selected) {
		// Sets the box directly, skipping the blocked and license checks in setSelected.
		sucbSelectUpdate.setSelected(selected);
		blocked = true;		
		counted = true;			
		// isCounted() reads false only for the length of the updateSelected call, then returns to
		// true.
		if (pickListActions != null && selected){
			counted = false;				
			pickListActions.updateSelected(this, true);
			counted = true;				
		}
		// Disabled so the user can no longer change the locked state.
		sucbSelectUpdate.setEnabled(false);
	}
	
	public boolean isBlocked() {
		return blocked;
	}
	
	public boolean isDeferred() {
		return updateDetailsPanel.haveBeenDeferred();
	}
	
	public void enableUpdateActions(boolean enabled) {
		updateDetailsPanel.setEnableDeferredUpdatesChanges(enabled);
	}
	
	public void setAskForLicense(boolean askForLicense) {
		this.askForLicense = askForLicense;
		updateDetailsPanel.setAskForLicense(askForLicense);
	}
	
	public boolean isAskForLicense() {
		return askForLicense;
	}
	
	public void setCounted(boolean counted) {
		this.counted = counted;
	}
	
	public boolean isCounted() {		
		return counted;
	}
	
	public void expand(boolean expand) {
		setVisibleDetails(expand);
		changeShowHideIcon(expand);
	}
	/*	While the checkbox has focus a dotted border is displayed around the description */
	public void focusGained(FocusEvent e) {
		// The description takes no focus itself, so the checkbox's focus is shown by a dotted
		// border around the description text.
		if (e.getSource().equals(sucbSelectUpdate)){
			subDescription.setBorder(new DottedBorder(Resources.getForeground()));
		}
		else if (e.getSource().equals(subtShowHide))
			subtShowHide.setBorder(BorderFactory.createMatteBorder(1,1,1,1,Resources.getForeground()));
	}

	public void focusLost(FocusEvent e) {
		if (e.getSource().equals(sucbSelectUpdate)){
			subDescription.setBorder(
		            BorderFactory.createMatteBorder(0, 0, 0, 0, Color.BLACK));
		}
		else if (e.getSource().equals(subtShowHide))
			subtShowHide.setBorder(BorderFactory.createMatteBorder(0,0,0,0,Color.BLACK));			
	}

	public void setPreselectCritical(boolean select) {
		preselectCritical = select;
	}

	/* Don't do anything if the key event is not for sucbSelectUpdate*/
	public void keyPressed(KeyEvent e) {
		if (e.getSource().equals(sucbSelectUpdate)){
			// Enter on the focused box acts as a click, so it runs through actionPerformed just as
			// a mouse click does.
			if (sucbSelectUpdate.isFocusOwner() && e.getKeyCode() == KeyEvent.VK_ENTER)
				sucbSelectUpdate.doClick();
		}
	}

	public void keyReleased(KeyEvent e) {
		
	}

	public void keyTyped(KeyEvent e) {
		
	}
	
	/**
	 * The icons are static and loaded once for all rows. This must run before getSubtShowHide,
	 * which sets plusImg as its first icon.
	 */
	private void loadImageIcons(){
		if ((plusImg == null) || (minusImg == null)) {			
			plusImg = Resources.getImageIcon("/Plus.gif");
			minusImg = Resources.getImageIcon("/Minus.gif");			
		}
	}
	
	/**
	 * At construction jplEmpty still has the JPanel default of visible, so this call collapses the
	 * details and shows the plus icon.
	 */
	private void showOrHideDetails(){
		boolean visible = !jplEmpty.isVisible();
		setVisibleDetails(visible);
		changeShowHideIcon(visible);
	}
	
	private void changeShowHideIcon(boolean visible){
		// The icon is cleared and repainted before the new one is set. updateUI then reapplies the
		// look and feel to the button and the controls panel.
		subtShowHide.setIcon(null);
		subtShowHide.repaint();
		if (visible)
			subtShowHide.setIcon(minusImg);
		else
			subtShowHide.setIcon(plusImg);
		subtShowHide.repaint();
		subtShowHide.updateUI();
		jplControls.updateUI();
	}
	
	private void setDescription(String description) {
		subDescription.setText(description);
	}

	/**
	 * This method initializes jplControls	
	 * 	
	 * @return javax.swing.JPanel	
	 */
	private JPanel getJplControls() {
		if (jplControls == null) {
			jplControls = new JPanel();
			jplControls.setOpaque(false);
			jplControls.add(getSucbSelectUpdate(), null);
			jplControls.add(getSubtShowHide(), null);
		}
		return jplControls;
	}

	/**
	 * This method initializes sucbSelectUpdate	
	 * 	
	 * @return com.ibm.swdagent.gui.util.basiccomponents.SUCheckBox	
	 */
	private SUCheckBox getSucbSelectUpdate() {
		if (sucbSelectUpdate == null) {
			sucbSelectUpdate = new SUCheckBox();
			sucbSelectUpdate.setMargin(new Insets(0, 0, 0, 0));
			sucbSelectUpdate.addActionListener(this);
			sucbSelectUpdate.addFocusListener(this);
			sucbSelectUpdate.addKeyListener(this);
		}
		return sucbSelectUpdate;
	}
	
	/**
	 * This method initializes subtShowHide	
	 * 	
	 * @return com.ibm.swdagent.gui.util.basiccomponents.SUButton	
	 */
	private SUButton getSubtShowHide() {
		if (subtShowHide == null) {
			subtShowHide = new SUButton();
			subtShowHide.setMargin(new Insets(0, 0, 0, 0));
			subtShowHide.setOpaque(false);
			subtShowHide.setContentAreaFilled(false);
			subtShowHide.setPreferredSize(new Dimension(9, 9));
			subtShowHide.addActionListener(this);
			subtShowHide.setIcon(plusImg);		
			subtShowHide.setBorder(BorderFactory.createMatteBorder(0,0,0,0,Color.BLACK));
			subtShowHide.addFocusListener(this);
		}
		return subtShowHide;
	}
	
	/**
	 * Order matters: the icons must exist before initialize creates the expand button, and
	 * showOrHideDetails needs jplEmpty and the details panel already built.
	 */
	public PickListCheckBox() {
		loadImageIcons();
		initialize();
		showOrHideDetails();
	}
	
	/**
	 * Row 0 holds the controls, the description and an empty filler in column 2. Row 1 puts the
	 * empty jplEmpty under the controls as an indent and the details panel under the description,
	 * where the panel takes all extra width.
	 */
	private void initialize() {
		//initialize grid bag constraints:
		GridBagConstraints gbcPanel = new GridBagConstraints();
		GridBagConstraints gbcUpdate = new GridBagConstraints();
		GridBagConstraints gbcEmpty = new GridBagConstraints();
		GridBagConstraints gbcDesc = new GridBagConstraints();
		GridBagConstraints gbcControls = new GridBagConstraints();

		//setLayout layout
		setLayout(new GridBagLayout());
		setOpaque(false);
		
		//configure grid bag constraints
		gbcControls.gridx = 0;
		gbcControls.gridy = 0;
		gbcControls.anchor = GridBagConstraints.NORTHWEST;		
		
		gbcDesc.gridx = 1;
		gbcDesc.gridy = 0;
		gbcDesc.anchor = GridBagConstraints.WEST;
		
		gbcEmpty.gridx = 0;
		gbcEmpty.gridy = 1;
		gbcEmpty.anchor = GridBagConstraints.WEST;
		
		gbcUpdate.gridx = 1;
		gbcUpdate.gridy = 1;
		gbcUpdate.weightx = 1.0;
		gbcUpdate.anchor = GridBagConstraints.NORTHWEST;
		gbcUpdate.fill = GridBagConstraints.HORIZONTAL;
				
		gbcPanel.gridx = 2;
		gbcPanel.gridy = 0;
		gbcPanel.anchor = GridBagConstraints.WEST;
		
		add(getJplControls(), gbcControls);
		add(getSubDescription(), gbcDesc);
		add(getJplEmpty(), gbcEmpty);
		add(getUpdateDetailsPanel(), gbcUpdate);
		add(getJPanel(), gbcPanel);
	}
	
	/**
	 * This method initializes subDescription	
	 * 	
	 * @return com.ibm.swdagent.gui.util.TVButton	
	 */
	private TVButton getSubDescription() {
		if (subDescription == null) {
			subDescription = new TVButton();
			subDescription.setFont(Resources.getBoldFont());
			subDescription.setBorder(BorderFactory.createMatteBorder(0, 0, 0, 0, Color.BLACK));
			subDescription.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
			// Requires TVButton to come with at least one mouse listener; the first one is removed
			// so a click no longer gets that listener's behaviour.
			subDescription.removeMouseListener(subDescription.getMouseListeners()[0]);
			// Kept out of focus so focus stays on the checkbox, whose focus listener draws the
			// border around this label.
			subDescription.setFocusable(false);
			subDescription.addMouseListener(new MouseAdapter() {
				public void mouseClicked(MouseEvent evt){
					// A click on the description goes through the checkbox's full click path,
					// license check included, then moves focus to the box.
					sucbSelectUpdate.doClick();
					sucbSelectUpdate.requestFocus();  
				}
			});
		}
		return subDescription;
	}
	
	/**
	 * This method initializes jplEmpty	
	 * 	
	 * @return javax.swing.JPanel	
	 */
	private JPanel getJplEmpty() {
		if (jplEmpty == null) {
			jplEmpty = new JPanel();
			jplEmpty.setOpaque(false);
		}
		return jplEmpty;
	}
	
	/**
	 * This method initializes updateDetailsPanel	
	 * 	
	 * @return com.ibm.swdagent.gui.util.picklist.UpdateDetailsPanel	
	 */
	private UpdateDetailsPanel getUpdateDetailsPanel() {
		if (updateDetailsPanel == null) {
			updateDetailsPanel = new UpdateDetailsPanel();			
			// Only a top and a bottom black line separate the details from the rows around them.
			updateDetailsPanel.setBorder(BorderFactory.createMatteBorder(1, 0, 1, 0, Color.BLACK));
			// Gives the details panel a reference back to this row.
			updateDetailsPanel.setUpdtParent(this);
		}
		return updateDetailsPanel;
	}
	
	/**
	 * This method initializes jPanel	
	 * 	
	 * @return javax.swing.JPanel	
	 */
	private JPanel getJPanel() {
		if (jPanel == null) {
			jPanel = new JPanel();
			jPanel.setOpaque(false);
		}
		return jPanel;
	}
	
}
