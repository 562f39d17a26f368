package com.ibm.swdagent.gui;

import com.ibm.swdagent.beans.SchedulerSettings;
import com.ibm.swdagent.gui.util.Resources;
import com.ibm.swdagent.gui.util.ScreenFocus;
import com.ibm.swdagent.gui.util.basiccomponents.SUButton;
import com.ibm.swdagent.gui.util.basiccomponents.SUCheckBox;
import com.ibm.swdagent.gui.util.basiccomponents.SUComboBox;
import com.ibm.swdagent.gui.util.basiccomponents.SULabel;
import com.ibm.swdagent.gui.util.basiccomponents.SULabel2;
import com.ibm.swdagent.gui.util.basiccomponents.SURadioButton;
import com.ibm.swdagent.nls.ResourceManager;
import com.ibm.swdagent.settings.ElementNamesAndValues;

import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.LinkedList;

import javax.swing.Action;
import javax.swing.ButtonGroup;
import javax.swing.JFrame;
import javax.swing.JPanel;

/**
 * Panel used to view and change the scheduler settings.
 */
public class ChangeSettingsPanel extends JPanel implements ScreenFocus {

	// Form components
	private SULabel heading = null;

	private SUCheckBox enablecheckbox = null;

	private SULabel typeofpackages = null;

	private SUComboBox typescombobox = null;

	// Panel containing the frequency, run every and run on labels
	private JPanel labelspanel = null;

	// Panel containing the frequency, run every and run on combo boxes
	private JPanel combospanel = null;

	// Contains the week(s) or month(s) label
	private JPanel weekmonthpanel = null;

	private SULabel2 frequencylabel = null;

	private SULabel2 runeverylabel = null;

	private SULabel2 runonlabel = null;

	private SUComboBox frequencycombo = null;

	private SUComboBox runeverycomboweekly = null;

	private SUComboBox runeverycombomonthly = null;

	private SUComboBox runoncomboweekly = null;

	private SUComboBox runoncombomonthly = null;

	private SULabel2 weekmonthlabel = null;

	private SULabel notificationlabel = null;

	private SURadioButton radiooption1 = null;

	private SURadioButton radiooption2 = null;

	private SURadioButton radiooption3 = null;

	private JPanel buttonspanel = null;

	private SUButton save = null;

	private SUButton cancel = null;

	/**
	 * Last notification option the user picked: 1 = download and install, 2 = notify, 3 = download
	 * only. It starts at 2 to match radiooption2, which is selected by default. The radio
	 * listeners compare against it so they only edit the type combo and enable Save on a real
	 * change; askForLicense reads it.
	 */
	private int radioselected = 2;

	/**
	 * This is the default constructor
	 */
	public ChangeSettingsPanel() {
		super();
		// All components are created by the getters called from initialize. Methods such as
		// enableCommands, getSettings and setSettings use the fields directly, so they must not
		// run before this.
		initialize();
	}

	/**
	 * This method initializes this
	 */
	private void initialize() {
		GridBagConstraints labelspanel_c = null;
		GridBagConstraints combospanel_c = null;
		GridBagConstraints weekmonthpanel_c = null;
		GridBagConstraints notificationlabel_c = null;
		GridBagConstraints radiooption1_c = null;
		GridBagConstraints radiooption2_c = null;
		GridBagConstraints radiooption3_c = null;
		GridBagConstraints buttonspanel_c = null;
		GridBagConstraints enablecheckbox_c = new GridBagConstraints();
		GridBagConstraints heading_c = new GridBagConstraints();
		GridBagConstraints typeofpackages_c = new GridBagConstraints();
		GridBagConstraints typescombobox_c = new GridBagConstraints();

		// Create the constraints
		labelspanel_c = new GridBagConstraints();
		combospanel_c = new GridBagConstraints();
		weekmonthpanel_c = new GridBagConstraints();
		notificationlabel_c = new GridBagConstraints();
		radiooption1_c = new GridBagConstraints();
		radiooption2_c = new GridBagConstraints();
		radiooption3_c = new GridBagConstraints();
		buttonspanel_c = new GridBagConstraints();

		// Not opaque, so the parent's background shows through.
		this.setOpaque(false);
		this.setLayout(new GridBagLayout()); // Create the panel
		this.setSize(443, 340);

		// Setup the constraints for the heading
		heading_c.gridx = 0;
		heading_c.gridy = 0;
		heading_c.anchor = GridBagConstraints.NORTHWEST;
		heading_c.fill = GridBagConstraints.HORIZONTAL;
		heading_c.gridwidth = GridBagConstraints.REMAINDER;
		heading_c.insets = new Insets(20, 20, 0, 5);
		heading_c.weightx = 0.1;
		heading_c.weighty = 0.1;

		// Setup the constraints for the enablecheckbox
		enablecheckbox_c.gridx = 0;
		enablecheckbox_c.gridy = 1;
		enablecheckbox_c.anchor = GridBagConstraints.WEST;
		enablecheckbox_c.gridwidth = GridBagConstraints.REMAINDER;
		enablecheckbox_c.fill = GridBagConstraints.HORIZONTAL;
		enablecheckbox_c.insets = new Insets(15, 20, 0, 5);
		enablecheckbox_c.weightx = 0.1;
		enablecheckbox_c.weighty = 0.1;

		// Setup the constraints for the Type of Packages
		typeofpackages_c.gridx = 0;
		typeofpackages_c.gridy = 2;
		typeofpackages_c.anchor = GridBagConstraints.WEST;
		typeofpackages_c.insets = new Insets(10, 30, 0, 5);
		typeofpackages_c.fill = GridBagConstraints.HORIZONTAL;
		typeofpackages_c.gridwidth = GridBagConstraints.REMAINDER;
		typeofpackages_c.weightx = 0.1;
		typeofpackages_c.weighty = 0.1;

		// Setup the constraints for the Type of packages combobox
		typescombobox_c.gridx = 0;
		typescombobox_c.gridy = 3;
		typescombobox_c.fill = GridBagConstraints.NONE;
		typescombobox_c.anchor = GridBagConstraints.WEST;
		typescombobox_c.gridwidth = GridBagConstraints.REMAINDER;
		typescombobox_c.insets = new Insets(10, 30, 0, 5);
		typescombobox_c.weightx = 0.1;
		typescombobox_c.weighty = 0.1;

		// Setup the constraints for the labelspanel
		labelspanel_c.gridx = 0;
		labelspanel_c.gridy = 4;
		labelspanel_c.anchor = GridBagConstraints.WEST;
		labelspanel_c.insets = new Insets(10, 30, 0, 5);
		labelspanel_c.weighty = 0.1;

		// Setup the constraints for the combospanel
		combospanel_c.gridx = 1;
		combospanel_c.gridy = 4;
		combospanel_c.anchor = GridBagConstraints.WEST;
		combospanel_c.insets = new Insets(10, 0, 0, 0);
		combospanel_c.weighty = 0.1;

		// Setup the constraints for the weekmonthpanel
		weekmonthpanel_c.gridx = 2;
		weekmonthpanel_c.gridy = 4;
		weekmonthpanel_c.gridwidth = GridBagConstraints.REMAINDER;
		weekmonthpanel_c.anchor = GridBagConstraints.WEST;
		weekmonthpanel_c.insets = new Insets(10, 5, 0, 5);
		weekmonthpanel_c.weighty = 0.1;

		// Setup the constraints for the notificationlabel
		notificationlabel_c.gridx = 0;
		notificationlabel_c.gridy = 5;
		notificationlabel_c.anchor = GridBagConstraints.WEST;
		notificationlabel_c.gridwidth = GridBagConstraints.REMAINDER;
		notificationlabel_c.fill = GridBagConstraints.HORIZONTAL;
		notificationlabel_c.insets = new Insets(15, 30, 0, 5);
		notificationlabel_c.weightx = 0.1;
		notificationlabel_c.weighty = 0.1;

		// Setup the constraints for the radiooption1
		radiooption1_c.gridx = 0;
		radiooption1_c.gridy = 6;
		radiooption1_c.anchor = GridBagConstraints.WEST;
		radiooption1_c.fill = GridBagConstraints.HORIZONTAL;
		radiooption1_c.gridwidth = GridBagConstraints.REMAINDER;
		radiooption1_c.insets = new Insets(10, 30, 0, 5);
		radiooption1_c.weightx = 0.1;
		radiooption1_c.weighty = 0.1;

		// Setup the constraints for the radiooption2
		radiooption2_c.gridx = 0;
		radiooption2_c.gridy = 7;
		radiooption2_c.anchor = GridBagConstraints.WEST;
		radiooption2_c.fill = GridBagConstraints.HORIZONTAL;
		radiooption2_c.gridwidth = GridBagConstraints.REMAINDER;
		radiooption2_c.insets = new Insets(5, 30, 0, 5);
		radiooption2_c.weightx = 0.1;
		radiooption2_c.weighty = 0.1;

		// Setup the constraints for the radiooption3
		radiooption3_c.gridx = 0;
		radiooption3_c.gridy = 8;
		radiooption3_c.anchor = GridBagConstraints.WEST;
		radiooption3_c.fill = GridBagConstraints.HORIZONTAL;
		// Unlike the other rows, this option spans a fixed 5 columns rather than REMAINDER.
		radiooption3_c.gridwidth = 5;
		radiooption3_c.insets = new Insets(5, 30, 0, 5);
		radiooption3_c.weightx = 0.1;
		radiooption3_c.weighty = 0.1;

		// Setup the constraints for the Save and Cancel buttons
		buttonspanel_c.gridx = 0;
		buttonspanel_c.gridy = 9;
		buttonspanel_c.anchor = GridBagConstraints.SOUTHEAST;
		// Full weights make this cell take all spare space, which pins the buttons to the
		// bottom-right corner.
		buttonspanel_c.weightx = 1.0;
		buttonspanel_c.weighty = 1.0;
		// The button margins follow the configured gap and font size. For example, a 12-point font
		// gives a right inset of 6.
		buttonspanel_c.insets = new Insets(0, 0, Resources.getGapSize(), Resources.getFontSize() / 2);
		buttonspanel_c.gridwidth = GridBagConstraints.REMAINDER;

		// Add the components to the panel
		this.add(getHeading(), heading_c);
		this.add(getEnablecheckbox(), enablecheckbox_c);
		this.add(getTypeofpackages(), typeofpackages_c);
		this.add(getTypescombobox(), typescombobox_c);
		this.add(getLabelspanel(), labelspanel_c);
		this.add(getCombospanel(), combospanel_c);
		this.add(getWeekmonthpanel(), weekmonthpanel_c);
		this.add(getNotificationlabel(), notificationlabel_c);
		this.add(getRadiooption1(), radiooption1_c);
		this.add(getRadiooption2(), radiooption2_c);
		this.add(getRadiooption3(), radiooption3_c);
		this.add(getButtonspanel(), buttonspanel_c);

		// Grouping makes the three notification options mutually exclusive, so exactly one stays
		// selected once one is set.
		ButtonGroup buttongroup = new ButtonGroup();
		buttongroup.add(getRadiooption1());
		buttongroup.add(getRadiooption2());
		buttongroup.add(getRadiooption3());
		
		//We are using a checkbox to 'enable' this wizard = so disable all comands
		//for now
		enableCommands(false);

	}

	/**
	 * This method initializes heading
	 * 
	 * @return com.ibm.swdagent.gui.util.basiccomponents.SULabel
	 */
	private SULabel getHeading() {
		if (heading == null) {
			heading = new SULabel();
			heading.setText("<html><p>" + ResourceManager.getStrings().getString("SCHEDULER_SETTINGS_TEXT") + "</p></html>");
		}
		return heading;
	}

	/**
	 * This method initializes enablecheckbox
	 * 
	 * @return com.ibm.swdagent.gui.util.basiccomponents.SUCheckBox
	 */
	private SUCheckBox getEnablecheckbox() {
		if (enablecheckbox == null) {
			enablecheckbox = new SUCheckBox();
			enablecheckbox.setText(ResourceManager.getStrings().getString("ENABLE_SCHEDULER_TEXT"));
			enablecheckbox.setFont(Resources.getBoldFont());

			enablecheckbox.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent evt) {
					// Any change to the form enables Save; askForCanceling treats an enabled Save
					// as unsaved changes.
					getSave().setEnabled(true); // Enable the save button

					if (enablecheckbox.isSelected()) { // The 'enable' checkbox is being selected
						// Turning the scheduler on restores the defaults (Critical, weekly, every
						// 1 week on Monday, Notify) before the controls become usable.
						resetDefaults();
						enableCommands(true);
					} else { // The 'enable' checkbox is being unselected
						enableCommands(false);
					}
				} // Close actionPerformed
			}); // Close addActionListener
		}
		return enablecheckbox;
	}

	/*
	 * Method to enable/disable the commands
	 */
	private void enableCommands(boolean enable) {
		// Needs every component field to exist already; initialize calls it only after all getters
		// have run.
		if (enable) {
			typeofpackages.setEnabled(true);
			typescombobox.setEnabled(true);
			frequencylabel.setEnabled(true);
			runeverylabel.setEnabled(true);
			runonlabel.setEnabled(true);
			frequencycombo.setEnabled(true);
			runeverycomboweekly.setEnabled(true);
			runeverycombomonthly.setEnabled(true);
			runoncomboweekly.setEnabled(true);
			runoncombomonthly.setEnabled(true);
			weekmonthlabel.setEnabled(true);
			notificationlabel.setEnabled(true);
			notificationlabel.setForeground(Resources.getForeground());
			radiooption1.setEnabled(true);
			radiooption1.setForeground(Resources.getForeground());
			radiooption2.setEnabled(true);
			radiooption2.setForeground(Resources.getForeground());
			radiooption3.setEnabled(true);
			radiooption3.setForeground(Resources.getForeground());

		} else {
			typeofpackages.setEnabled(false);
			typescombobox.setEnabled(false);
			frequencylabel.setEnabled(false);
			runeverylabel.setEnabled(false);
			runonlabel.setEnabled(false);
			frequencycombo.setEnabled(false);
			runeverycomboweekly.setEnabled(false);
			runeverycombomonthly.setEnabled(false);
			runoncomboweekly.setEnabled(false);
			runoncombomonthly.setEnabled(false);
			weekmonthlabel.setEnabled(false);
			notificationlabel.setEnabled(false);
			notificationlabel.setForeground(Resources.getDisabledColor());
			radiooption1.setEnabled(false);
			radiooption1.setForeground(Resources.getDisabledColor());
			radiooption2.setEnabled(false);
			radiooption2.setForeground(Resources.getDisabledColor());
			radiooption3.setEnabled(false);
			radiooption3.setForeground(Resources.getDisabledColor());
		}
	} // Close method
	
	/*
	 * Method to enable/disable the Download/Install radio button (Notifications)
	 */
	private void enableDownloadAndInstall(boolean enable){
		// Used when the update type changes, because "Download and install" is only allowed with
		// Critical updates.
		getRadiooption1().setEnabled(enable);
		
		if(enable)
			getRadiooption1().setForeground(Resources.getForeground());
		else {
			getRadiooption1().setForeground(Resources.getDisabledColor());
			
			// If the option being disabled was selected, the selection moves to Notify so that a
			// disabled option is never left chosen.
			if(getRadiooption1().isSelected()) {
				getRadiooption2().setSelected(true);
				radioselected = 2;
			}
		}
	}

	/**
	 * This method initializes typeofpackages
	 * 
	 * @return com.ibm.swdagent.gui.util.basiccomponents.SULabel
	 */
	private SULabel getTypeofpackages() {
		if (typeofpackages == null) {
			typeofpackages = new SULabel();
			typeofpackages.setText(ResourceManager.getStrings().getString("SCHEDULER_PACKAGES_TYPE_TEXT"));
		}
		return typeofpackages;
	}

	/**
	 * This method initializes typescombobox
	 * 
	 * @return com.ibm.swdagent.gui.util.basiccomponents.SUComboBox
	 */
	private SUComboBox getTypescombobox() {
		if (typescombobox == null) {
			typescombobox = new SUComboBox();
			
			typescombobox.addItem(ResourceManager.getStrings().getString("CRITICAL_UPDATES_TEXT"));
			typescombobox.addItem(ResourceManager.getStrings().getString("RECOMMENDED_UPDATES_TEXT"));
			
			typescombobox.setSelectedIndex(0); // The default is "Critical Packages

			typescombobox.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent evt) {
					getSave().setEnabled(true); // Enable the save button
					
					// Index 1 exists only while the combo holds both items, that is, when
					// "Download and install" is not the chosen option.
					if(typescombobox.getSelectedIndex() == 1) { //Recommended is selected, so no download and install
						enableDownloadAndInstall(false);
					} else {
						enableDownloadAndInstall(true);
					}

				} // Close actionPerformed
			}); // Close addActionListener
		}
		return typescombobox;
	}

	/**
	 * This method initializes labelspanel
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getLabelspanel() {
		if (labelspanel == null) {
			GridBagConstraints frequencylabel_c = new GridBagConstraints();
			GridBagConstraints runeverylabel_c = new GridBagConstraints();
			GridBagConstraints runonlabel_c = new GridBagConstraints();

			labelspanel = new JPanel();
			labelspanel.setOpaque(false);
			labelspanel.setLayout(new GridBagLayout());

			frequencylabel_c.gridx = 0;
			frequencylabel_c.gridy = 0;
			frequencylabel_c.insets = new Insets(0, 0, 0, 0);
			frequencylabel_c.anchor = GridBagConstraints.WEST;

			runeverylabel_c.gridx = 0;
			runeverylabel_c.gridy = 1;
			runeverylabel_c.anchor = GridBagConstraints.WEST;
			runeverylabel_c.insets = new Insets(15, 0, 15, 0);

			runonlabel_c.gridx = 0;
			runonlabel_c.gridy = 2;
			runonlabel_c.anchor = GridBagConstraints.WEST;
			runonlabel_c.insets = new Insets(0, 0, 0, 0);

			labelspanel.add(getFrequencylabel(), frequencylabel_c);
			labelspanel.add(getRuneverylabel(), runeverylabel_c);
			labelspanel.add(getRunonlabel(), runonlabel_c);
		}
		return labelspanel;
	}

	/**
	 * This method initializes frequencylabel
	 * 
	 * @return com.ibm.swdagent.gui.util.basiccomponents.SULabel2
	 */
	private SULabel2 getFrequencylabel() {
		if (frequencylabel == null) {
			frequencylabel = new SULabel2();
			frequencylabel.setText(ResourceManager.getStrings().getString("FREQUENCY_TEXT"));
		}
		return frequencylabel;
	}

	/**
	 * This method initializes runeverylabel
	 * 
	 * @return com.ibm.swdagent.gui.util.basiccomponents.SULabel2
	 */
	private SULabel2 getRuneverylabel() {
		if (runeverylabel == null) {
			runeverylabel = new SULabel2();
			runeverylabel.setText(ResourceManager.getStrings().getString("RUN_EVERY_TEXT"));
		}
		return runeverylabel;
	}

	/**
	 * This method initializes runonlabel
	 * 
	 * @return com.ibm.swdagent.gui.util.basiccomponents.SULabel2
	 */
	private SULabel2 getRunonlabel() {
		if (runonlabel == null) {
			runonlabel = new SULabel2();
			runonlabel.setText(ResourceManager.getStrings().getString("RUN_ON_TEXT"));
		}
		return runonlabel;
	}

	/**
	 * This method initializes combospanel
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getCombospanel() {
		if (combospanel == null) {
			GridBagConstraints frequencycombo_c = new GridBagConstraints();
			GridBagConstraints runoncomboweekly_c = new GridBagConstraints();
			GridBagConstraints runoncombomonthly_c = new GridBagConstraints();
			GridBagConstraints runeverycomboweekly_c = new GridBagConstraints();
			GridBagConstraints runeverycombomonthly_c = new GridBagConstraints();

			combospanel = new JPanel();
			combospanel.setOpaque(false);
			combospanel.setLayout(new GridBagLayout());

			frequencycombo_c.gridx = 0;
			frequencycombo_c.gridy = 0;
			frequencycombo_c.fill = GridBagConstraints.NONE;
			frequencycombo_c.insets = new Insets(0, 0, 0, 0);
			frequencycombo_c.anchor = GridBagConstraints.EAST;
			frequencycombo_c.gridwidth = GridBagConstraints.REMAINDER;

			runeverycomboweekly_c.gridx = 0;
			runeverycomboweekly_c.gridy = 1;
			runeverycomboweekly_c.fill = GridBagConstraints.NONE;
			runeverycomboweekly_c.insets = new Insets(5, 0, 5, 0);
			runeverycomboweekly_c.anchor = GridBagConstraints.EAST;

			runeverycombomonthly_c.gridx = 1;
			runeverycombomonthly_c.gridy = 1;
			runeverycombomonthly_c.fill = GridBagConstraints.NONE;
			runeverycombomonthly_c.insets = new Insets(5, 0, 5, 0);
			runeverycombomonthly_c.anchor = GridBagConstraints.EAST;

			runoncomboweekly_c.gridx = 0;
			runoncomboweekly_c.gridy = 2;
			runoncomboweekly_c.fill = GridBagConstraints.NONE;
			runoncomboweekly_c.insets = new Insets(0, 0, 0, 0);
			runoncomboweekly_c.anchor = GridBagConstraints.EAST;

			runoncombomonthly_c.gridx = 1;
			runoncombomonthly_c.gridy = 2;
			runoncombomonthly_c.fill = GridBagConstraints.NONE;
			runoncombomonthly_c.insets = new Insets(0, 0, 0, 0);
			runoncombomonthly_c.anchor = GridBagConstraints.EAST;

			combospanel.add(getFrequencycombo(), frequencycombo_c);
			combospanel.add(getRuneverycomboweekly(), runeverycomboweekly_c);
			combospanel.add(getRuneverycombomonthly(), runeverycombomonthly_c);
			combospanel.add(getRunoncomboweekly(), runoncomboweekly_c);
			combospanel.add(getRunoncombomonthly(), runoncombomonthly_c);
		}
		return combospanel;
	}

	/**
	 * This method initializes weekmonthpanel
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getWeekmonthpanel() {
		if (weekmonthpanel == null) {
			GridBagConstraints weekmonthlabel_c = new GridBagConstraints();
			weekmonthpanel = new JPanel();
			weekmonthpanel.setOpaque(false);
			weekmonthpanel.setLayout(new GridBagLayout());

			weekmonthlabel_c.gridx = 0;
			weekmonthlabel_c.gridy = 0;
			weekmonthlabel_c.anchor = GridBagConstraints.WEST;

			weekmonthpanel.add(getWeekmonthlabel(), weekmonthlabel_c);
		}
		return weekmonthpanel;
	}

	/**
	 * This method initializes weekmonthlabel
	 * 
	 * @return com.ibm.swdagent.gui.util.basiccomponents.SULabel2
	 */
	private SULabel2 getWeekmonthlabel() {
		if (weekmonthlabel == null) {
			weekmonthlabel = new SULabel2();
			weekmonthlabel.setText(ResourceManager.getStrings().getString("WEEK(S)_TEXT"));
		}
		return weekmonthlabel;
	}

	/**
	 * This method initializes frequencycombo
	 * 
	 * @return com.ibm.swdagent.gui.util.basiccomponents.SUComboBox
	 */
	private SUComboBox getFrequencycombo() {
		if (frequencycombo == null) {
			frequencycombo = new SUComboBox();
			frequencycombo.addItem(ResourceManager.getStrings().getString("WEEKLY_TEXT"));
			frequencycombo.addItem(ResourceManager.getStrings().getString("MONTHLY_TEXT"));

			frequencycombo.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent evt) {
					getSave().setEnabled(true); // Enable the save button

					if (frequencycombo.getSelectedIndex() == 0) { // If weekly was selected
						setRunItems(true);
					} else {
						setRunItems(false);
					}

				} // Close actionPerformed
			}); // Close addActionListener
		}
		return frequencycombo;
	}

	/*
	 * Method to set visibility of the runcombo and runeveryombo
	 * depending on whether the selected frequency is weekly or monthly
	 */
	private void setRunItems(boolean isweekly) {
		// Switching frequency discards the earlier run choices. Weekly resets to every 1 week on
		// Monday (index 1); monthly resets to every 1 month on day 1.
		if (isweekly) {
			runeverycomboweekly.setVisible(true);
			runoncomboweekly.setVisible(true);
			// This fires the combo's listener, which also sets the singular week label and enables
			// Save.
			runeverycomboweekly.setSelectedIndex(0); // Set item to 1
			runoncomboweekly.setSelectedIndex(1);
			runeverycombomonthly.setVisible(false);
			runoncombomonthly.setVisible(false);
			// Sets the label again so it is correct even if the selection above did not change.
			getWeekmonthlabel().setText(ResourceManager.getStrings().getString("WEEK(S)_TEXT"));
		} else {
			runeverycomboweekly.setVisible(false);
			runoncomboweekly.setVisible(false);
			runeverycombomonthly.setVisible(true);
			runoncombomonthly.setVisible(true);
			runeverycombomonthly.setSelectedIndex(0);
			runoncombomonthly.setSelectedIndex(0);
			getWeekmonthlabel().setText(ResourceManager.getStrings().getString("MONTH(S)_TEXT"));
		} // Close if-else
	} // Close method

	/**
	 * This method initializes runeverycomboweekly
	 * 
	 * @return com.ibm.swdagent.gui.util.basiccomponents.SUComboBox
	 */
	private SUComboBox getRuneverycomboweekly() {
		if (runeverycomboweekly == null) {
			runeverycomboweekly = new SUComboBox();
			// The three entries are 1-3; getSettings stores the selected index + 1.
			runeverycomboweekly.addItem(new String("1"));
			runeverycomboweekly.addItem(new String("2"));
			runeverycomboweekly.addItem(new String("3"));

			runeverycomboweekly.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent evt) {
					getSave().setEnabled(true); // Enable the save button
					
					// The label is singular only for 1, plural for 2 and 3.
					if(runeverycomboweekly.getSelectedIndex() == 0){ //If 1 is selected
						getWeekmonthlabel().setText(ResourceManager.getStrings().getString("WEEK(S)_TEXT"));
					} else { //If 2 or 3 were selected
						getWeekmonthlabel().setText(ResourceManager.getStrings().getString("WEEKS_TEXT"));
					}
				} // Close actionPerformed
			});

		}
		return runeverycomboweekly;
	}

	/**
	 * This method initializes runeverycombomonthly
	 * 
	 * @return com.ibm.swdagent.gui.util.basiccomponents.SUComboBox
	 */
	private SUComboBox getRuneverycombomonthly() {
		if (runeverycombomonthly == null) {
			runeverycombomonthly = new SUComboBox();

			// Adds the entries 1 to 12; index + 1 is the month count saved by getSettings.
			for (int i = 1; i < 13; i++)
				runeverycombomonthly.addItem(i+"");

			// Hidden at start because weekly is the initial frequency.
			runeverycombomonthly.setVisible(false);
			runeverycombomonthly.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent evt) {
					getSave().setEnabled(true); // Enable the save button
					
					if(runeverycombomonthly.getSelectedIndex() == 0){ //If 1 is selected
						getWeekmonthlabel().setText(ResourceManager.getStrings().getString("MONTH(S)_TEXT"));
					} else { //If 2 to 12 were selected
						getWeekmonthlabel().setText(ResourceManager.getStrings().getString("MONTHS_TEXT"));
					}
				} // Close actionPerformed
			});
		}
		return runeverycombomonthly;
	}

	/**
	 * This method initializes runoncomboweekly
	 * 
	 * @return com.ibm.swdagent.gui.util.basiccomponents.SUComboBox
	 */
	private SUComboBox getRunoncomboweekly() {
		if (runoncomboweekly == null) {
			runoncomboweekly = new SUComboBox();

			runoncomboweekly.addItem(ResourceManager.getStrings().getString("SUNDAY_TEXT"));
			runoncomboweekly.addItem(ResourceManager.getStrings().getString("MONDAY_TEXT"));
			runoncomboweekly.addItem(ResourceManager.getStrings().getString("TUESDAY_TEXT"));
			runoncomboweekly.addItem(ResourceManager.getStrings().getString("WEDNESDAY_TEXT"));
			runoncomboweekly.addItem(ResourceManager.getStrings().getString("THURSDAY_TEXT"));
			runoncomboweekly.addItem(ResourceManager.getStrings().getString("FRIDAY_TEXT"));
			runoncomboweekly.addItem(ResourceManager.getStrings().getString("SATURDAY_TEXT"));
			// Index 1 matches daysofweek order, where Sunday is 0.
			runoncomboweekly.setSelectedIndex(1); //Set to Monday

			runoncomboweekly.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent evt) {

					getSave().setEnabled(true); // Enable the save button
				} // Close actionPerformed
			}); // Close addActionListener
		}
		return runoncomboweekly;
	}

	/**
	 * This method initializes runoncombomonthly
	 * 
	 * @return com.ibm.swdagent.gui.util.basiccomponents.SUComboBox
	 */
	private SUComboBox getRunoncombomonthly() {
		if (runoncombomonthly == null) {
			runoncombomonthly = new SUComboBox();

			// Adds the entries 1 to 31, one for each day of the month; getSettings saves index + 1
			// as a string.
			for (int i = 1; i < 32; i++)
				runoncombomonthly.addItem(i + "");

			runoncombomonthly.setSelectedIndex(0);

			runoncombomonthly.setVisible(false);
			runoncombomonthly.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent evt) {

					getSave().setEnabled(true); // Enable the save button
				} // Close actionPerformed
			}); // Close addActionListener
		}
		return runoncombomonthly;
	}

	/**
	 * This method initializes notificationlabel
	 * 
	 * @return com.ibm.swdagent.gui.util.basiccomponents.SULabel
	 */
	private SULabel getNotificationlabel() {
		if (notificationlabel == null) {
			notificationlabel = new SULabel();
			notificationlabel.setText(ResourceManager.getStrings().getString("NOTIFICATION_TEXT"));
			notificationlabel.setFont(Resources.getBoldFont());
		}
		return notificationlabel;
	}

	/**
	 * This method initializes radiooption1
	 * 
	 * @return com.ibm.swdagent.gui.util.basiccomponents.SURadioButton
	 */
	private SURadioButton getRadiooption1() {
		if (radiooption1 == null) {
			radiooption1 = new SURadioButton();
			radiooption1.setText(ResourceManager.getStrings().getString("DOWNLOAD_AND_INSTALL_TEXT"));
			radiooption1.setFont(Resources.getPlainFont());

			radiooption1.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent evt) {
					// Runs only when the option actually changes, so repeated clicks do not enable
					// Save.
					if(radioselected != 1){
						//"Download and install" does not allow the Recommended option,
						//so we have to take it out from the combo box
						if(getTypescombobox().getItemCount() == 2)
							getTypescombobox().removeItemAt(1);
						
						getSave().setEnabled(true); // Enable the save button
					}
					
					radioselected = 1;
					
				} //Close actionPerformed
			});
		}
		return radiooption1;
	}

	/**
	 * This method initializes radiooption2
	 * 
	 * @return com.ibm.swdagent.gui.util.basiccomponents.SURadioButton
	 */
	private SURadioButton getRadiooption2() {
		if (radiooption2 == null) {
			radiooption2 = new SURadioButton();
			radiooption2.setSelected(true); // The default is "Notify me prior to download."
			radiooption2.setText(ResourceManager.getStrings().getString("NOTIFY_TEXT"));
			radiooption2.setFont(Resources.getPlainFont());

			radiooption2.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent evt) {
					// Restores Recommended only if it had been removed, so the combo never holds
					// it twice.
					if(radioselected != 2){
						//If the Recommended option was taken out of the combo box,
						//we have to add it back
						if(getTypescombobox().getItemCount() == 1)
							getTypescombobox().addItem(ResourceManager.getStrings().getString("RECOMMENDED_UPDATES_TEXT"));
						
						getSave().setEnabled(true); // Enable the save button
					}
					
					radioselected = 2;
					
				} //Close actionPerformed
			});

		}
		return radiooption2;
	}

	/**
	 * This method initializes radiooption3
	 * 
	 * @return com.ibm.swdagent.gui.util.basiccomponents.SURadioButton
	 */
	private SURadioButton getRadiooption3() {
		if (radiooption3 == null) {
			radiooption3 = new SURadioButton();
			radiooption3.setText(ResourceManager.getStrings().getString("DOWNLOAD_TEXT"));
			radiooption3.setFont(Resources.getPlainFont());

			radiooption3.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent evt) {
					// Same add-back rule as the Notify option.
					if(radioselected != 3){
						//If the Recommended option was taken out of the combo box,
						//we have to add it back
						if(getTypescombobox().getItemCount() == 1)
							getTypescombobox().addItem(ResourceManager.getStrings().getString("RECOMMENDED_UPDATES_TEXT"));
						
						getSave().setEnabled(true); // Enable the save button
					}
					radioselected = 3;
					
				} //Close actionPerformed
			});

		}
		return radiooption3;
	}

	/**
	 * This method initializes buttonspanel
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getButtonspanel() {
		if (buttonspanel == null) {
			buttonspanel = new JPanel();
			buttonspanel.setOpaque(false);
			FlowLayout flowlayout = new FlowLayout();
			flowlayout.setHgap(10);
			flowlayout.setVgap(0);
			buttonspanel.setLayout(flowlayout);
			buttonspanel.add(getSave(), null);
			buttonspanel.add(getCancel(), null);
		}
		return buttonspanel;
	}

	/**
	 * This method initializes save
	 * 
	 * @return com.ibm.swdagent.gui.util.basiccomponents.SUButton
	 */
	private SUButton getSave() {
		if (save == null) {
			save = new SUButton();
			save.setText(ResourceManager.getStrings().getString("SAVE_TEXT"));
		}
		return save;
	}

	/**
	 * This method initializes cancel
	 * 
	 * @return com.ibm.swdagent.gui.util.basiccomponents.SUButton
	 */
	private SUButton getCancel() {
		if (cancel == null) {
			cancel = new SUButton();
			cancel.setText(ResourceManager.getStrings().getString("CANCEL_TEXT"));
		}
		return cancel;
	}

	public void setSaveAction(Action action) {
		getSave().setAction(action);
	}

	public void setCancelAction(Action action) {
		getCancel().setAction(action);
	}

	/*
	 * The class that maps the combo box and radio button indices to the
	 * values defined in ElementNamesAndValues
	 */
	private class StringsMapping {
		/**
		 * Each list's order must match the item order of its combo box or radio group, because
		 * positions are used as the translation between UI indices and stored values.
		 */
		private LinkedList typeofupdates = null;

		private LinkedList interval = null;

		private LinkedList daysofweek = null;

		private LinkedList notifications = null;

		/*
		 * Default constructor
		 */
		public StringsMapping() {
			initialize();
		}

		/*
		 * Method that initializes all lists and populates them.
		 */
		private void initialize() {
			typeofupdates = new LinkedList();
			typeofupdates.add(ElementNamesAndValues.CRITICAL);
			typeofupdates.add(ElementNamesAndValues.RECOMMENDED);

			interval = new LinkedList();
			interval.add(ElementNamesAndValues.WEEKLY);
			interval.add(ElementNamesAndValues.MONTHLY);
			// NEVER has no matching frequencycombo entry; setSettings clamps a stored NEVER to
			// weekly.
			interval.add(ElementNamesAndValues.NEVER);

			daysofweek = new LinkedList();
			daysofweek.add(ElementNamesAndValues.SUNDAY);
			daysofweek.add(ElementNamesAndValues.MONDAY);
			daysofweek.add(ElementNamesAndValues.TUESDAY);
			daysofweek.add(ElementNamesAndValues.WEDNESDAY);
			daysofweek.add(ElementNamesAndValues.THURSDAY);
			daysofweek.add(ElementNamesAndValues.FRIDAY);
			daysofweek.add(ElementNamesAndValues.SATURDAY);
			
			notifications = new LinkedList();
			notifications.add(ElementNamesAndValues.DOWNLOADANDINSTALL);
			notifications.add(ElementNamesAndValues.NOTIFY);
			notifications.add(ElementNamesAndValues.DOWNLOAD);
		}

		/**
		 * Method that find the index of a given typeofupdates value.
		 * 
		 */
		public int getTypeOfUpdatesIndex(String value) {
			// Returns -1 when the value is not in the list; callers clamp that to a default.
			return typeofupdates.indexOf(value);
		}

		/**
		 * Method that get the string corresponding to the passed index.
		 * 
		 */
		public String getTypeOfUpdatesString(int index) {
			// A position outside the list, including -1 when a combo has no selection, throws
			// IndexOutOfBoundsException. The same holds for the other get...String methods.
			return (String) typeofupdates.get(index);
		}

		/**
		 * Method that find the index of a given interval value.
		 * 
		 */
		public int getIntervalIndex(String value) {
			return interval.indexOf(value);
		}

		/**
		 * Method that get the string corresponding to the passed index.
		 * 
		 */
		public String getIntervalString(int index) {
			return (String) interval.get(index);
		}

		/**
		 * Method that find the index of a given daysofweek value.
		 * 
		 */
		public int getDaysOfWeekIndex(String value) {
			return daysofweek.indexOf(value);
		}

		/**
		 * Method that get the string corresponding to the passed index.
		 * 
		 */
		public String getDaysOfWeekString(int index) {
			return (String) daysofweek.get(index);
		}

		/**
		 * Method that find the index of a given notifications value.
		 * 
		 */
		public int getNotificationsIndex(String value) {
			return notifications.indexOf(value);
		}

		/**
		 * Method that get the string corresponding to the passed index.
		 * 
		 */
		public String getNotificationsString(int index) {
			return (String) notifications.get(index);
		}
	} // Close StringsMapping inner class

	/**
	 * Builds a new settings object from the current control state. Positions are translated
	 * through StringsMapping.
	 */
	public SchedulerSettings getSettings() {
		StringsMapping stringsmapping = new StringsMapping();
		SchedulerSettings settings = new SchedulerSettings();
		
		settings.setEnableAutomaticUpdate(enablecheckbox.isSelected());
		settings.setSearchUpdateType(stringsmapping.getTypeOfUpdatesString(typescombobox.getSelectedIndex()));
		
		// Only index 0 is weekly; anything else reads the monthly combos.
		boolean weekly = (frequencycombo.getSelectedIndex() == 0) ? true : false;
		settings.setInterval(stringsmapping.getIntervalString(frequencycombo.getSelectedIndex()));
		
		if(weekly){
			// The index is 0-based and the value is 1-based. For example, index 2 saves a
			// frequency of 3.
			settings.setFrequency(runeverycomboweekly.getSelectedIndex() + 1); //Items 1-3
			settings.setRunAt( stringsmapping.getDaysOfWeekString(runoncomboweekly.getSelectedIndex()) );
		} else {
			settings.setFrequency(runeverycombomonthly.getSelectedIndex() + 1); //Items1-12
			// For example, index 14 is saved as run-at "15".
			settings.setRunAt((runoncombomonthly.getSelectedIndex() + 1)+""); //Items 1-31
		}
		
		// The ButtonGroup keeps only one of these selected, so the final branch means "Download
		// only".
		if(radiooption1.isSelected()) //Download and install
			settings.setNotifyOptions(stringsmapping.getNotificationsString(0));
		else if(radiooption2.isSelected()) //Notify me
			settings.setNotifyOptions(stringsmapping.getNotificationsString(1));
		else //Download only
			settings.setNotifyOptions(stringsmapping.getNotificationsString(2));
		
		return settings;
	}

	/**
	 * Loads stored settings into the form, clamping each index into its combo's range before
	 * applying it.
	 */
	public void setSettings(SchedulerSettings settings) {
		if (settings.getEnableAutomaticUpdate()) {
			StringsMapping stringsmapping = new StringsMapping();
			
			enableCommands(true);
			// setSelected does not fire the checkbox's action listener, so resetDefaults is not
			// run here and the loaded values below are kept.
			enablecheckbox.setSelected(true); 
			
			int updatetypeindex = stringsmapping.getTypeOfUpdatesIndex(settings.getSearchUpdateType());
			// An unknown or out-of-range type falls back to index 1 (Recommended). It may still be
			// forced to 0 below when the notify option is "Download and install".
			updatetypeindex = (updatetypeindex < 0 || updatetypeindex > 1) ? 1 : updatetypeindex;
			
			int intervalindex = stringsmapping.getIntervalIndex(settings.getInterval());
			// NEVER maps to index 2, which has no entry in frequencycombo, so it falls back to
			// weekly (0), as do unknown values.
			intervalindex = (intervalindex < 0 || intervalindex > 1) ?  0 : intervalindex;
			
			// The stored frequency is 1-based. For example, a frequency of 4 on a weekly interval
			// gives index 3, which is outside 0-2, so it becomes 0 (every 1 week).
			int runeveryindex = settings.getFrequency() - 1;
			//Find it the index obtained is withing the range of the interval
			if(intervalindex == 0) //Weekly - Range 0-2
				runeveryindex = (runeveryindex < 0 || runeveryindex > 2) ? 0 : runeveryindex; 
			else //Monthly - Range 0-11 
				runeveryindex = (runeveryindex < 0 || runeveryindex > 11) ? 0 : runeveryindex;
			
			int runonindex = 0;
			//The run on index is different for every case (week/month)
			if(intervalindex == 0){ //Weekly
				// The weekly run-at is a day name looked up in daysofweek; -1 for an unknown name
				// falls back to 0 (Sunday).
				runonindex = stringsmapping.getDaysOfWeekIndex(settings.getRunAt());
				runonindex = (runonindex < 0 || runonindex > 7) ? 0 : runonindex;
			} else { //Monthly -> Range that goes 1-31
				try{
					// Monthly run-at is a day-of-month string. For example, "15" becomes index 14,
					// and a non-numeric value falls to index 0 (day 1).
					runonindex = Integer.parseInt(settings.getRunAt()) - 1;
				} catch(NumberFormatException e){ //In case the value is not a number
					runonindex = 0;
				}
				runonindex = (runonindex < 0 || runonindex > 30) ? 0 : runonindex;
			}
			
			int notificationindex = stringsmapping.getNotificationsIndex(settings.getNotifyOptions());
			// An unknown notify option falls back to 1, matching the default "Notify" radio
			// button.
			notificationindex = (notificationindex < 0 || notificationindex > 2) ? 1 : notificationindex; 
			
			//If "Download and install" is selected and "Recommended" is described
			//as the type to search, we have to set "Critical" as the value
			if(notificationindex == 0 && updatetypeindex == 1)
				updatetypeindex = 0;
			
			this.setSettings(updatetypeindex, intervalindex, runeveryindex, runonindex, notificationindex);
		} else { //The 'enable' checkbox is Unselected - No automatic update
			// Keeps radioselected in step with the default Notify choice while the scheduler is
			// off.
			radioselected = 2; //Notify option is selected by default
			enablecheckbox.setSelected(false); 
			enableCommands(false);
		}
		
		// Setting the controls in code fires their listeners, which enable Save. Disabling it last
		// means that, right after loading, Save is enabled only by later user edits, which
		// askForCanceling relies on.
		this.getSave().setEnabled(false);
	} //Close setSettings

	/**
	 * Applies already-validated indices to the controls; each one must be in range for its combo
	 * box. The order matters. The radio choice comes first, because it decides whether the type
	 * combo holds one item or two before typescombobox is given an index. The frequency comes
	 * before the run combos, because changing frequencycombo's selection triggers its listener,
	 * which calls setRunItems and resets the run combos to their defaults.
	 */
	private void setSettings(int updatetype, int interval, int runevery, int runon, int notify){
		
		if(notify == 0){ //Download and install
			radiooption1.setSelected(true);
			//"Download and install" does not allow the Recommended option,
			//so we have to take it out from the combo box
			if(getTypescombobox().getItemCount() == 2)
				getTypescombobox().removeItemAt(1);
			
			radioselected = 1;
		} else { //Notify or download only
			//If the Recommended option was taken out of the combo box,
			//we have to add it back
			if(getTypescombobox().getItemCount() == 1)
				getTypescombobox().addItem(ResourceManager.getStrings().getString("RECOMMENDED_UPDATES_TEXT"));
			
			if(notify == 1){ //Notify prior to download
				radiooption2.setSelected(true);
				radioselected = 2;
			}else { //Download only
				radiooption3.setSelected(true);
				radioselected = 3;
			}
		}
	
		// With "Download and install" chosen, the type combo has only one item, so updatetype must
		// be 0 here; the public setSettings forces that.
		typescombobox.setSelectedIndex(updatetype);
		// A change here runs setRunItems through the listener, which also switches which run
		// combos are visible and relabels the week/month text. The run indices below are applied
		// after that reset.
		frequencycombo.setSelectedIndex(interval);
		
		if(interval == 0){ //Weekly
			runeverycomboweekly.setSelectedIndex(runevery);
			runoncomboweekly.setSelectedIndex(runon);
		}else { //Monthly
			runeverycombomonthly.setSelectedIndex(runevery);
			runoncombomonthly.setSelectedIndex(runon);
		}
	}
	
	/**
	 * Selects Critical before re-adding Recommended, so index 0 is valid whichever item count the
	 * combo has.
	 */
	private void resetDefaults(){
		typescombobox.setSelectedIndex(0); //Critical Packages
		
		if(typescombobox.getItemCount() == 1) //The Recommended option has been taken out
			typescombobox.addItem(ResourceManager.getStrings().getString("RECOMMENDED_UPDATES_TEXT"));
		
		//Weekly is the default, so invoke the set Run figures with the weekly value
		frequencycombo.setSelectedIndex(0); //Weekly
		// Called directly because setting index 0 does not run the listener when weekly is already
		// selected.
		setRunItems(true);
		radiooption2.setSelected(true);
	}
	
	/**
	 * A license question is needed only when the scheduler is enabled and the option downloads
	 * packages (option 1 or 3).
	 */
	public boolean askForLicense() {
		boolean answer = false;
		//If we are saving and enabling the scheduler
		if(enablecheckbox.isSelected())
			if(radioselected == 1 || radioselected == 3) 
				answer = true;
		
		return answer;
	}
	
	public boolean askForCanceling() {
		// Save is enabled only after a user edit since the last load, so this reports unsaved
		// changes.
		return getSave().isEnabled();
	}

	/**
	 * Standalone window for viewing the panel on its own.
	 */
	public static void main(String[] args) {
		JFrame frame = new JFrame("Test");
		frame.setContentPane(new ChangeSettingsPanel());
		frame.setSize(400, 400);
		frame.show();
		frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
	}

	/**
	 * Starts keyboard focus on the enable checkbox, the control that unlocks the rest of the form.
	 */
	public void setScreenFocus() {		
		getEnablecheckbox().requestFocus();		
	}

}
