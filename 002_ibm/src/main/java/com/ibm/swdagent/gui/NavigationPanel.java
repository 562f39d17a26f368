package com.ibm.swdagent.gui;

import com.ibm.swdagent.gui.util.Resources;
import com.ibm.swdagent.gui.util.TVButton;
import com.ibm.swdagent.gui.util.basiccomponents.SULabel;
import com.ibm.swdagent.log.Log;
import com.ibm.swdagent.nls.ResourceManager;
import com.ibm.swdagent.settings.XmlPropertiesManager;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.Action;
import javax.swing.ImageIcon;

/**
 * The navigation panel shows the options that the user can choose to start.
 */
public class NavigationPanel extends javax.swing.JPanel {

	private TVButton restoredeclined = null;
	private TVButton viewhistory = null;
	private SULabel advanced = null;
	private TVButton changesettings = null;
	private TVButton deferredupdates = null;

	private TVButton searchupdates = null;
	private boolean schedulerlocked = false;
	private Logger logger = null;

	/**
	 * This is the constructor for the class
	 */
	public NavigationPanel() {
		super();		
		initialize();
	}

	/**
	 * This method initializes this
	 */
	private void initialize() {
		
		logger = Log.getLogger("GUI_LOGGER");
		
		try {
			// Any failure reading the lock setting is logged and treated as unlocked, so the
			// Settings entry is shown rather than hidden.
			schedulerlocked = XmlPropertiesManager.getUserSettingsManager().isSchedulerLock();
		} catch (Exception e) {
			logger.log(Level.SEVERE, "Error reading <SchedulerLock> property", e);
			schedulerlocked = false;
		}
		
		// Store reference so that it can be enabled/disabled easily by the Actions enum
		Actions.setNavigationPanel(this);
		
		GridBagLayout 		gridbag = new GridBagLayout();
		GridBagConstraints 	c = new GridBagConstraints();
		int gridy = 0;
		
		// Set layout and proper size
		this.setLayout(gridbag);
		this.setBackground(Resources.getBackground());
		this.setPreferredSize(new java.awt.Dimension(205, 305));

		// Add label to "Search for updates..." button
		c.gridx = 0;
		c.gridy = gridy++;
		c.insets = new java.awt.Insets(16, 5, 0, 5);
		c.anchor = GridBagConstraints.WEST;
		c.fill = GridBagConstraints.HORIZONTAL;
		gridbag.setConstraints(this.getSearchupdates(), c);
		this.add(this.getSearchupdates());

		// Add label to "Installation history" button
		c.gridy = gridy++;
		c.insets = new java.awt.Insets(10, 5, 0, 5);
		gridbag.setConstraints(this.getViewhistory(), c);
		this.add(this.getViewhistory());

		// Add label to "Advanced" label
		c.gridy = gridy++;
		// The wider left inset (10 instead of 5) and larger top gap set the "Advanced" heading
		// apart; the rows below use 20 so they read as indented under it.
		c.insets = new java.awt.Insets(30, 10, 0, 5);
		gridbag.setConstraints(this.getAdvanced(), c);
		this.add(this.getAdvanced());

		// Add label to "Change settings..." button
		c.insets = new java.awt.Insets(10, 20, 0, 5);
		// The row counter only advances when the Settings button is added, so with the scheduler
		// lock the deferred and restore rows move up one row and leave no empty gap.
		if (!schedulerlocked) {
			c.gridy = gridy++;
			gridbag.setConstraints(this.getChangesettings(), c);
			this.add(this.getChangesettings());
		}
		else {
			// The Settings button is never created or added here, so the shared action is switched
			// off directly; otherwise a menu or shortcut bound to it could still open the settings
			// screen.
			Actions.NAVIGATION_CHANGE_SETTINGS.setEnabled(false);
		}

		// Add label to "Install deferred..." button
		c.gridy = gridy++;
		gridbag.setConstraints(this.getDeferredupdates(), c);
		this.add(this.getDeferredupdates());

		// Add label to "Restore previously declined..." button
		c.gridy = gridy++;
		// Only the last row takes the spare space in both directions, and its NORTHWEST anchor
		// keeps every row packed at the top-left of the 205x305 area.
		c.weightx = 1;
		c.weighty = 1;
		c.anchor = GridBagConstraints.NORTHWEST;
		gridbag.setConstraints(this.getRestoredeclined(), c);
		this.add(this.getRestoredeclined());
		
	}
	

	/**
	 * This method initializes restoredeclined	
	 * 	
	 * @return TVButton	
	 */    
	private TVButton getRestoredeclined() {
		if (restoredeclined == null) {
			restoredeclined = new TVButton();
			restoredeclined.setText(ResourceManager.getStrings().getString("RESTORE_DECLINED_HEADING_TEXT"));
			// The same icon is used for the disabled state so a disabled item keeps its icon
			// instead of the greyed default.
			restoredeclined.setIcon(new ImageIcon(loadClass("com.ibm.swdagent.gui.util.Resources").getResource("/Selection.gif")));
			restoredeclined.setDisabledIcon(new ImageIcon(loadClass("com.ibm.swdagent.gui.util.Resources").getResource("/Selection.gif")));
		}
		return restoredeclined;
	}	

	
	/**
	 * Set the action that will be executed when the restore declined packages button
	 * is clicked
	 * 
	 * @param action The action to be executed
	 */
	public void setRestoreAction(Action action) {
		this.getRestoredeclined().setAction(action);
	}
	
	/**
	 * This method initializes viewhistory	
	 * 	
	 * @return TVButton	
	 */    
	private TVButton getViewhistory() {
		if (viewhistory == null) {
			viewhistory = new TVButton();
			viewhistory.setText(ResourceManager.getStrings().getString("VIEW_HISTORY_TEXT"));
			viewhistory.setIcon(new ImageIcon(loadClass("com.ibm.swdagent.gui.util.Resources").getResource("/Selection.gif")));
			viewhistory.setDisabledIcon(new ImageIcon(loadClass("com.ibm.swdagent.gui.util.Resources").getResource("/Selection.gif")));
		}
		return viewhistory;
	}


	/**
	 * This method initializes advanced	
	 * 	
	 * @return SULabel	
	 */    
	private SULabel getAdvanced() {
		if (advanced == null) {
			advanced = new SULabel();
			advanced.setText(ResourceManager.getStrings().getString("ADVANCED_TEXT"));
			advanced.setFont(Resources.getPlainFont());
		}
		return advanced;
	}

	
	/**
	 * Set the action that will be executed when the view history button
	 * is clicked
	 * 
	 * @param action The action to be executed
	 */
	public void setHistoryAction(Action action) {
		this.getViewhistory().setAction(action);
	}
	

	/**
	 * This method initializes changesettings	
	 * 	
	 * @return TVButton	
	 */    
	private TVButton getChangesettings() {
		if (changesettings == null) {
			changesettings = new TVButton();
			changesettings.setText(ResourceManager.getStrings().getString("CHANGE_SETTINGS_TEXT"));
			changesettings.setIcon(new ImageIcon(loadClass("com.ibm.swdagent.gui.util.Resources").getResource("/Selection.gif")));
			changesettings.setDisabledIcon(new ImageIcon(loadClass("com.ibm.swdagent.gui.util.Resources").getResource("/Selection.gif")));
			// This branch only runs if the button is built while the lock is on; initialize never
			// calls this getter in that case, but setSettingsAction would.
			if (schedulerlocked) {
				changesettings.setEnabled(false);
				changesettings.setForeground(Resources.getDisabledColor());
				Actions.NAVIGATION_CHANGE_SETTINGS.setEnabled(false);
			}
		}
		return changesettings;
	}

	
	/**
	 * Set the action that will be executed when the change settings button
	 * is clicked
	 * 
	 * @param action The action to be executed
	 */
	public void setSettingsAction(Action action) {
		this.getChangesettings().setAction(action);
	}
	

	/**
	 * This method initializes deferredupdates	
	 * 	
	 * @return TVButton	
	 */    
	private TVButton getDeferredupdates() {
		if (deferredupdates == null) {
			deferredupdates = new TVButton();
			deferredupdates.setText(ResourceManager.getStrings().getString("INSTALL_DEFERRED_HEADING_TEXT"));
			deferredupdates.setIcon(new ImageIcon(loadClass("com.ibm.swdagent.gui.util.Resources").getResource("/Selection.gif")));
			deferredupdates.setDisabledIcon(new ImageIcon(loadClass("com.ibm.swdagent.gui.util.Resources").getResource("/Selection.gif")));
		}
		return deferredupdates;
	}

	
	/**
	 * Set the action that will be executed when the deferred updates button
	 * is clicked
	 * 	
	 * @param action The action to be executed
	 */
	public void setDeferredAction(Action action) {
		this.getDeferredupdates().setAction(action);
	}
	

	/**
	 * This method initializes searchupdates	
	 * 	
	 * @return TVButton	
	 */    
	private TVButton getSearchupdates() {
		if (searchupdates == null) {
			searchupdates = new TVButton();
			searchupdates.setText(ResourceManager.getStrings().getString("SELECTION_MODE_HEADING_TEXT"));
			searchupdates.setIcon(new ImageIcon(loadClass("com.ibm.swdagent.gui.util.Resources").getResource("/Selection.gif")));
			searchupdates.setDisabledIcon(new ImageIcon(loadClass("com.ibm.swdagent.gui.util.Resources").getResource("/Selection.gif")));
		}
		return searchupdates;
	}

	
	/**
	 * Set the action that will be executed when the search for updates button
	 * is clicked
	 * 
	 * @param action The action to be executed
	 */
	public void setSearchAction(Action action) {
		this.getSearchupdates().setAction(action);
	}
	
	
	/**
	 * Enable every item and show it in the plain font
	 */
	private void resetNavigationItems() {
		
		searchupdates.setEnabled(true);
		searchupdates.setFont(Resources.getPlainFont());
		searchupdates.setForeground(Resources.getForeground());
		Actions.NAVIGATION_SEARCH_FOR_NEW_UPDATES.setEnabled(true);
		
		deferredupdates.setEnabled(true);
		deferredupdates.setFont(Resources.getPlainFont());
		deferredupdates.setForeground(Resources.getForeground());
		Actions.NAVIGATION_INSTALL_DEFERRED_UPDATES.setEnabled(true);
		
		// The Settings item is skipped under the lock so a reset never turns that action back on.
		if (!schedulerlocked) {
			changesettings.setEnabled(true);
			changesettings.setFont(Resources.getPlainFont());
			changesettings.setForeground(Resources.getForeground());
			Actions.NAVIGATION_CHANGE_SETTINGS.setEnabled(true);
		}
		
		viewhistory.setEnabled(true);
		viewhistory.setFont(Resources.getPlainFont());
		viewhistory.setForeground(Resources.getForeground());
		Actions.NAVIGATION_INSTALLATION_HISTORY.setEnabled(true);
		
		restoredeclined.setEnabled(true);
		restoredeclined.setFont(Resources.getPlainFont());
		restoredeclined.setForeground(Resources.getForeground());
		Actions.NAVIGATION_RESTORE_DECLINED_UPDATES.setEnabled(true);
		
	}

	
	/**
	 * Disable the navigation item and make the others look like
	 * buttons
	 * 
	 * @param whichitem Specifies which button to disable (no button
	 * 	is disabled if a wrong index is specified)
	 */
	public void disableNavigationItem(int whichitem) {
		// Every item is first put back to enabled and plain, so only the item chosen here ends up
		// disabled and bold; any index other than 1 to 5 leaves all items enabled.
		this.resetNavigationItems();
		
		// Disable 
		switch (whichitem) {
		case 1:
			searchupdates.setEnabled(false);
			searchupdates.setFont(Resources.getBoldFont());
			searchupdates.setForeground(Resources.getDisabledColor());
			Actions.NAVIGATION_SEARCH_FOR_NEW_UPDATES.setEnabled(false);
			break;

		case 2:
			deferredupdates.setEnabled(false);
			deferredupdates.setFont(Resources.getBoldFont());
			deferredupdates.setForeground(Resources.getDisabledColor());
			Actions.NAVIGATION_INSTALL_DEFERRED_UPDATES.setEnabled(false);
			break;
			
		case 3:
			// With the scheduler lock, changesettings stays null unless setSettingsAction has
			// built it, so this item is guarded while the others are not.
			if (changesettings != null) {
				changesettings.setEnabled(false);
				changesettings.setFont(Resources.getBoldFont());
				changesettings.setForeground(Resources.getDisabledColor());
				Actions.NAVIGATION_CHANGE_SETTINGS.setEnabled(false);
			}
			break;
			
		case 4:
			viewhistory.setEnabled(false);
			viewhistory.setFont(Resources.getBoldFont());
			viewhistory.setForeground(Resources.getDisabledColor());
			Actions.NAVIGATION_INSTALLATION_HISTORY.setEnabled(false);
			break;
			
		case 5:
			restoredeclined.setEnabled(false);
			restoredeclined.setFont(Resources.getBoldFont());
			restoredeclined.setForeground(Resources.getDisabledColor());
			Actions.NAVIGATION_RESTORE_DECLINED_UPDATES.setEnabled(false);
			break;
		}
	}
	

	/**
	 * Disable all the navigation items. If the isdeferredprocess
	 * flag is true, the deferred item is changed to "boldfont". 
	 * 
	 * @param isdeferredprocess Specifies if the current process 
	 * 	is the one for deferred updates
	 */
	public void disableAllNavigationItems(boolean isdeferredprocess) {
		searchupdates.setEnabled(false);
		if (isdeferredprocess) {
			searchupdates.setFont(Resources.getPlainFont());
		} else {
			searchupdates.setFont(Resources.getBoldFont());
		}
		searchupdates.setForeground(Resources.getDisabledColor());
		Actions.NAVIGATION_SEARCH_FOR_NEW_UPDATES.setEnabled(false);

		deferredupdates.setEnabled(false);
		if (isdeferredprocess) {
			deferredupdates.setFont(Resources.getBoldFont());
		} else
			deferredupdates.setFont(Resources.getPlainFont());
		deferredupdates.setForeground(Resources.getDisabledColor());
		Actions.NAVIGATION_INSTALL_DEFERRED_UPDATES.setEnabled(false);

		// Under the scheduler lock changesettings may be null and its action is already off, so it
		// is left alone.
		if (!schedulerlocked) {
			changesettings.setEnabled(false);
			changesettings.setFont(Resources.getPlainFont());
			changesettings.setForeground(Resources.getDisabledColor());
			Actions.NAVIGATION_CHANGE_SETTINGS.setEnabled(false);
		}
		
		viewhistory.setEnabled(false);
		viewhistory.setFont(Resources.getPlainFont());
		viewhistory.setForeground(Resources.getDisabledColor());
		Actions.NAVIGATION_INSTALLATION_HISTORY.setEnabled(false);
		
		restoredeclined.setEnabled(false);
		restoredeclined.setFont(Resources.getPlainFont());
		restoredeclined.setForeground(Resources.getDisabledColor());
		Actions.NAVIGATION_RESTORE_DECLINED_UPDATES.setEnabled(false);
	}

	
	/**
	 * Re-enable all the navigation items. If the isdeferredprocess
	 * flag is true, the deferred item is changed to "boldfont". 
	 * 
	 * @param isdeferredprocess Specifies if the current process 
	 * 	is the one for deferred updates
	 */
	public void enableAllNavigationItems(boolean isdeferredprocess) {
		searchupdates.setEnabled(true);
		if (isdeferredprocess) {
			searchupdates.setFont(Resources.getPlainFont());
		} else {
			searchupdates.setFont(Resources.getBoldFont());
		}
		searchupdates.setForeground(Resources.getForeground());
		Actions.NAVIGATION_SEARCH_FOR_NEW_UPDATES.setEnabled(true);

		deferredupdates.setEnabled(true);
		if (isdeferredprocess) {
			deferredupdates.setFont(Resources.getBoldFont());
		} else
			deferredupdates.setFont(Resources.getPlainFont());
		deferredupdates.setForeground(Resources.getForeground());
		Actions.NAVIGATION_INSTALL_DEFERRED_UPDATES.setEnabled(true);

		if (!schedulerlocked) {
			changesettings.setEnabled(true);
			changesettings.setFont(Resources.getPlainFont());
			changesettings.setForeground(Resources.getForeground());
			Actions.NAVIGATION_CHANGE_SETTINGS.setEnabled(true);
		}

		viewhistory.setEnabled(true);
		viewhistory.setFont(Resources.getPlainFont());
		viewhistory.setForeground(Resources.getForeground());
		Actions.NAVIGATION_INSTALLATION_HISTORY.setEnabled(true);
		
		restoredeclined.setEnabled(true);
		restoredeclined.setFont(Resources.getPlainFont());
		restoredeclined.setForeground(Resources.getForeground());
		Actions.NAVIGATION_RESTORE_DECLINED_UPDATES.setEnabled(true);
	}
	
	
	/**
	 * Enable and make bold the specified item
	 * 
	 * @param whichitem Index of the item to emphasize (no item is emphasized 
	 * 	if a wrong index is specified)
	 */
	public void boldNavigationItem(int whichitem) {
		switch (whichitem) {
		case 1:
			searchupdates.setEnabled(true);
			searchupdates.setFont(Resources.getBoldFont());
			searchupdates.setForeground(Resources.getForeground());
			Actions.NAVIGATION_SEARCH_FOR_NEW_UPDATES.setEnabled(true);
			break;

		case 2:
			deferredupdates.setEnabled(true);
			deferredupdates.setFont(Resources.getBoldFont());
			deferredupdates.setForeground(Resources.getForeground());
			Actions.NAVIGATION_INSTALL_DEFERRED_UPDATES.setEnabled(true);
			break;
		}
	}
	
	
	//This method is used to load a class.
    static Class loadClass( String className ) {
        try{
            return Class.forName( className );
        }catch( ClassNotFoundException x ) {
            throw new NoClassDefFoundError( x.getMessage() );
        }
    }

}
