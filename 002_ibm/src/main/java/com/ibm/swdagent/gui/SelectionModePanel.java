/*
 * Builds a panel where the user picks one of two mutually exclusive update-selection options and
 * then starts a search with a button. The constructor runs its steps in a fixed order. initialize
 * lays out the labels and creates the radio buttons and search button through their lazy getters.
 * configureButtonGroup then links the two radio buttons and selects the critical one.
 * setNlsStrings then replaces the placeholder texts with localized strings. Callers read or preset
 * the choice with isAllUpdates and setAllUpdates, and supply the search behaviour through
 * setSearchAction.
 */
package com.ibm.swdagent.gui;

import com.ibm.swdagent.gui.util.Resources;
import com.ibm.swdagent.gui.util.ScreenFocus;
import com.ibm.swdagent.gui.util.basiccomponents.SUButton;
import com.ibm.swdagent.gui.util.basiccomponents.SULabel;
import com.ibm.swdagent.gui.util.basiccomponents.SURadioButton;
import com.ibm.swdagent.nls.ResourceManager;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.ButtonGroup;
import javax.swing.JFrame;
import javax.swing.JPanel;

public class SelectionModePanel 
        extends JPanel implements ScreenFocus {
    
    private SULabel panelDescriptionLabel = null;
    
    private SURadioButton criticalRadioButton = null;

    private SULabel criticalDescriptionLabel = null;
    
    private SURadioButton allRadioButton = null;

    private SULabel allDescription = null;

    private SUButton searchButton = null;
    
    private JPanel jPanel = null;

    /**
     * This method initializes criticalRadioButton	
     * 	
     * @return SURadioButton	
     */
    private SURadioButton getCriticalRadioButton() {
        // Created on first call only; the placeholder text set here is overwritten by
        // setNlsStrings during construction.
        if(criticalRadioButton == null) {
            criticalRadioButton = new SURadioButton();
            criticalRadioButton.setText("criticalRadioButton");
        }
        return criticalRadioButton;
    }

    /**
     * This method initializes allRadioButton	
     * 	
     * @return SURadioButton	
     */
    private SURadioButton getAllRadioButton() {
        if(allRadioButton == null) {
            allRadioButton = new SURadioButton();
            allRadioButton.setText("allRadioButton");
        }
        return allRadioButton;
    }
    
    private SUButton getSearchButton() {
        if(searchButton == null) {
            searchButton = new SUButton();
            searchButton.setText("searchButton");
        }
        return searchButton;
    }
    
    public SelectionModePanel() {
        // Order matters: initialize creates the buttons through their getters, while
        // configureButtonGroup and setNlsStrings use the fields directly, so running either of
        // them first would hit null fields.
        initialize();
        configureButtonGroup();
        setNlsStrings();
        setOpaque(false);
    }    
    
    /**
     * This method adds the correct components to the button group and sets 
     * the default selection to the critical radio button
     */
    private void configureButtonGroup() {
        // The group is a local variable, but it stays reachable because each button's model keeps
        // a reference to it; it lets at most one of the two buttons be selected at a time.
        ButtonGroup group = new ButtonGroup();
        group.add(criticalRadioButton);
        group.add(allRadioButton);
        // The default choice is the critical-only option, so isAllUpdates returns false until the
        // user or setAllUpdates changes it.
        criticalRadioButton.setSelected(true);
    }
    
    /**
     * This method initializes this
     */
    private void initialize() {
        panelDescriptionLabel = new SULabel();
        criticalDescriptionLabel = new SULabel();
        allDescription = new SULabel();
        // The components go into rows 0, 1, 3 and 5; the unused rows 2 and 4 hold nothing and
        // collapse to zero height, so the vertical spacing comes entirely from the insets.
        GridBagConstraints gridBagConstraints8 = new GridBagConstraints();
        GridBagConstraints gridBagConstraints5 = new GridBagConstraints();
        GridBagConstraints gridBagConstraints4 = new GridBagConstraints();
        GridBagConstraints gridBagConstraints2 = new GridBagConstraints();
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        this.setLayout(new GridBagLayout());
        this.setSize(300, 200);
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.weightx = 0;
        gridBagConstraints.weighty = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(20, 20, 0, 5);
        gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        // Placeholder only; setNlsStrings replaces it with the localized SELECTION_MODE_TEXT.
        panelDescriptionLabel.setText("panelDescriptionLabel");
        gridBagConstraints2.gridx = 0;
        gridBagConstraints2.gridy = 1;
        gridBagConstraints2.weightx = 0;
        gridBagConstraints2.weighty = 0;
        gridBagConstraints2.anchor = GridBagConstraints.WEST;
        gridBagConstraints2.insets = new Insets(40, 20, 0, 5);
        gridBagConstraints2.gridwidth = GridBagConstraints.REMAINDER;
        gridBagConstraints2.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints4.gridx = 0;
        gridBagConstraints4.gridy = 3;
        gridBagConstraints4.weightx = 0;
        gridBagConstraints4.weighty = 0;
        gridBagConstraints4.anchor = GridBagConstraints.WEST;
        gridBagConstraints4.insets = new Insets(20, 20, 0, 5);
        gridBagConstraints4.gridwidth = GridBagConstraints.REMAINDER;
        gridBagConstraints4.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints5.gridx = 0;
        gridBagConstraints5.gridy = 5;
        // This is the only constraint with nonzero weights, so its cell absorbs all extra width
        // and height, and the SOUTHEAST anchor pushes the button into the bottom-right corner.
        gridBagConstraints5.weightx = 1;
        gridBagConstraints5.weighty = 1;
        gridBagConstraints5.anchor = GridBagConstraints.SOUTHEAST;
        // The bottom inset is the full gap and the right inset is half of it by integer division,
        // for example a gap of 11 gives 11 and 5.
        gridBagConstraints5.insets = new Insets(0, 0, Resources.getGapSize(), Resources.getGapSize()/2);
        this.add(panelDescriptionLabel, gridBagConstraints);
        this.add(getCriticalRadioButton(), gridBagConstraints2);
        this.add(getAllRadioButton(), gridBagConstraints4);
        this.add(getSearchButton(), gridBagConstraints5);
        this.setOpaque(false);
    }

    private void setNlsStrings() {
        panelDescriptionLabel.setText(ResourceManager.getStrings().getString("SELECTION_MODE_TEXT"));
        criticalRadioButton.setText(ResourceManager.getStrings().getString("CRITICAL_AND_RECOMMENDED_TEXT"));
        allRadioButton.setText(ResourceManager.getStrings().getString("CRITICAL_RECOMMENDED_OPTIONAL_TEXT"));
        searchButton.setText(ResourceManager.getStrings().getString("SEARCH_TEXT"));
    }
    
    /**
     * Reports the choice as a boolean: true means the option that also includes optional updates,
     * and false means critical and recommended only.
     */
    public boolean isAllUpdates() {
        return allRadioButton.isSelected();
    }
    
    /**
     * Selecting one button of the group deselects the other, so true selects the all-updates
     * option and false selects the critical option.
     */
    public void setAllUpdates(boolean allUpdates) {
        allRadioButton.setSelected(allUpdates);
        criticalRadioButton.setSelected(!allUpdates);
    }
    
    /**
     * setAction also configures button properties, such as its text, from the given action, and a
     * click then invokes that action.
     */
    public void setSearchAction(Action searchAction) {
        searchButton.setAction(searchAction);
    }

	public void setScreenFocus() {
		// Gives the search button keyboard focus when the panel is shown.
		getSearchButton().requestFocus();		
	}
    
    /** Test Code */
    public static void main(String[] args) {
        // Manual harness: it shows the panel in a frame with the all-updates option preselected
        // and a search action that only prints a line.
        JFrame frame = new JFrame();
        SelectionModePanel selectionModePanel = new SelectionModePanel();
        selectionModePanel.setSearchAction(new AbstractAction() {
            public void actionPerformed(ActionEvent e) {
                System.out.println("Search button pressed");
            }            
        });
        frame.getContentPane().add(selectionModePanel);
        selectionModePanel.setAllUpdates(true);
        frame.pack();
        frame.show();
    }
}
