/*
 * A Swing panel that shows one update's manufacturer, severity, status and size in a two-column
 * grid, with a row of four links below it: readme, license, install later and decline. The
 * constructor builds the components lazily through their getters, loads the localized texts, then
 * styles the links. setUpdateDetails must be called before any link or selection handling, because
 * those paths read updateDetails and iniStatus. Link clicks come back through actionPerformed and
 * go to UpdateActions and PickListActions. Selection changes arrive through setSelected, which
 * moves the status between PICK_LIST and DEFERRED and enables or disables the install-later and
 * decline links.
 */
package com.ibm.swdagent.gui.util.picklist;

import com.ibm.swdagent.beans.UpdateDetails;
import com.ibm.swdagent.beans.UpdateStatus;
import com.ibm.swdagent.gui.UpdateActions;
import com.ibm.swdagent.gui.util.DottedBorder;
import com.ibm.swdagent.gui.util.Resources;
import com.ibm.swdagent.gui.util.basiccomponents.SULabel;
import com.ibm.swdagent.gui.util.basiccomponents.SULink;
import com.ibm.swdagent.nls.ResourceManager;

import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.util.HashMap;
import java.util.Hashtable;

import javax.swing.BorderFactory;
import javax.swing.JPanel;

/**
 * Panel that presents update details information
 */
public class UpdateDetailsPanel extends JPanel implements ActionListener, FocusListener
{
	
	
	  
//	 A dotted border marks the focused SULink.
	    public void focusGained(FocusEvent e)
	    {
	        ((SULink) e.getSource()).setBorder(new DottedBorder(Resources.getForeground()));
	    }
	    /**
	     * Restores the zero-width matte border that setFormatToLinks gives every link, removing
	     * the dotted focus marker; the casts hold because only the four SULink getters register
	     * this listener.
	     */
	    public void focusLost(FocusEvent e)
	    {
	        ((SULink) e.getSource()).setBorder(BorderFactory.createMatteBorder(0, 0, 0, 0, Resources.getBackground()));

	    }

	
	/**
	 * Resource keys for the status captions, paired by position with UpdateStatus values in
	 * loadStatusTexts.
	 */
	private static String APPLICABLE_KEY = "APPLICABLE_TEXT";
	private static String DECLINED_KEY   = "DECLINED_STATUS_TEXT";
	private static String DEFERRED_KEY   = "DEFERRED_TEXT";
	private static String EXPIRED_KEY    = "EXPIRED_TEXT";
	private static String FAILED_KEY     = "FAILED_STATUS_TEXT";
	private static String NOT_SUPPORTED_KEY = "NOT_SUPPORTED_TEXT";

	/**
	 * Keys for the field captions and link texts; loadTranslatedTexts loads them all into
	 * translatedTexts.
	 */
	private static final String MANUFACTURER_KEY 	= "MANUFACTURER_TEXT";
	private static final String SEVERITY_KEY 		= "SEVERITY_TEXT";
	private static final String SUPPORT_KEY 		= "SUPPORT_TEXT";
	private static final String STATUS_KEY 			= "STATUS_TEXT";
	private static final String SIZE_KEY 			= "SIZE_TEXT";
	private static final String VIEW_README_KEY 	= "VIEW_README_TEXT";
	private static final String VIEW_LICENSE_KEY 	= "VIEW_LICENSE_TEXT";
	private static final String INSTALL_LATER_KEY 	= "INSTALL_LATER_TEXT";
	private static final String DECLINE_UPDATE_KEY 	= "DO_NOT_SHOW_TEXT";
	
	/**
	 * Size unit patterns; getFormatedInfo passes each one to ResourceManager together with the
	 * formatted number.
	 */
	private static final String BYTES_KEY 		 = "BYTES_TEXT";
	private static final String GIGABYTES_KEY 	 = "GIGABYTES_TEXT";
	private static final String MEGABYTES_KEY 	 = "MEGABYTES_TEXT";
	private static final String KILOBYTES_KEY 	 = "KILOBYTES_TEXT";
	
	/**
	 * Per-panel map from UpdateStatus.toString() to localized text; a status outside the six
	 * loaded ones gets null from get, and StringBuffer.append prints that as "null".
	 */
	private HashMap statusTexts;
	/**
	 * Static, so every panel shares one table; it is filled by the first panel constructed and
	 * only read afterwards.
	 */
	private static Hashtable translatedTexts = null;

	/**
	 * When false, setSelected does nothing, so selection no longer changes the status or the link
	 * states.
	 */
	private boolean deferredChangesEnabled = true;
	/**
	 * When false, installLater defers the update even if a license is available and not yet
	 * accepted.
	 */
	private boolean askForLicense = true;
	
	/**
	 * @param askForLicense set whether the license should be asked before change pick state.
	 */
	public void setAskForLicense(boolean askForLicense) {
		this.askForLicense = askForLicense;
	}


	
	private UpdateDetails updateDetails = null;
	private UpdateActions updateActions = null;
	private PickListActions pickListActions;

	/**
	 * Check box in the pick list for this update; installLater clears its selection after
	 * deferring.
	 */
	private PickListCheckBox updtParent = null;
	
	/**
	 * Status captured when the details are assigned, before any user change; it tells a new
	 * deferral apart from one that already existed.
	 */
	private UpdateStatus iniStatus;
	
	private JPanel jplActions = null;
	
	private SULabel sulbManufacturer = null;
	private SULabel sulbSeverity = null;
	private SULabel sulbStatus = null;
	private SULabel sulbSize = null;
	private SULink sulViewReadme = null;
	private SULink sulViewLicense = null;
	private SULink sulInstallLater = null;
	private SULink sulDecline = null;

	/**
	 * Three "|" labels placed between the four links.
	 */
	private SULabel[] sulSeparator = null;
	
	public UpdateDetails getUpdateDetails() {
		return updateDetails;
	}

	/**
	 * Order matters: the labels are filled from the new details, iniStatus records the starting
	 * status, and then disableButtons applies the status rules. A null update throws in
	 * setFieldsFromUpdateDetails.
	 */
	public void setUpdateDetails(UpdateDetails update) {
		updateDetails = update;
		setFieldsFromUpdateDetails();
		iniStatus = update.getStatus();
		disableButtons();		
	}

	public void setUpdateActions(UpdateActions updateActions) {
		this.updateActions = updateActions;
	}

	public UpdateActions getUpdateActions() {
		return updateActions;
	}

	public void setPickListActions(PickListActions pickListActions) {
		this.pickListActions = pickListActions;
	}
	/* (non-Javadoc)
	 * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
	 */
	public void actionPerformed(ActionEvent evt) {
		// With no UpdateActions set, every link click is ignored, including install later.
		if (updateActions != null) {
			if (evt.getSource().equals(sulViewReadme)) {
				updateActions.viewReadme( updateDetails);
			} else if (evt.getSource().equals(sulViewLicense)) {
				updateActions.viewPackageLicense(updateDetails);
			} else if (evt.getSource().equals(sulInstallLater)) {
				// installLater uses pickListActions, updateActions and updtParent without null
				// checks, so all three must be set before this link can be clicked.
				this.installLater();
			} else if (evt.getSource().equals(sulDecline)) {
				// The decline goes to UpdateActions first, then to the pick list actions if they
				// are set.
				updateActions.decline(updateDetails);
				if ( pickListActions != null )
					pickListActions.decline(updateDetails);
			}
		}
	}

	public void setUpdtParent(PickListCheckBox updtParent) {
		this.updtParent = updtParent;
	}

	/**
	 * The status is changed before the link states because changeButtonsEnabledByUpdateStatus
	 * reads the new status.
	 */
	public void setSelected(boolean selected) {
		if ( deferredChangesEnabled ) {
			changeUpdateStatusBySelection(selected);
			changeButtonsEnabledByUpdateStatus(selected);
		}
	}
	
	public boolean haveBeenDeferred() {
		// True only for a deferral made after assignment: for example, iniStatus PICK_LIST with a
		// current status of DEFERRED gives true, while an update that was already DEFERRED when
		// assigned gives false.
		return (updateDetails.getStatus().equals(UpdateStatus.DEFERRED) && !iniStatus.equals(UpdateStatus.DEFERRED));
	}
	
	/**
	 * Passing true does not re-enable the links; they come back only through a later selection
	 * change.
	 */
	public void setEnableDeferredUpdatesChanges(boolean enableDeferrred) {
		deferredChangesEnabled = enableDeferrred;
		if ( !enableDeferrred ) {
			this.sulInstallLater.setEnabled(false);
			this.sulDecline.setEnabled(false);
		}
	}

	private void installLater() {
		
		// The pick list actions are told first, whatever the license outcome; the status change
		// below happens only when no license confirmation is pending.
		pickListActions.installLater(updateDetails);
		
		// Defers when there is no license, when the license is already accepted, or when license
		// prompting is off. For example, a license that is available but unaccepted, with
		// askForLicense true, leaves the status unchanged.
		if ( !updateDetails.isLicenseAvailable() ||
				(updateDetails.isLicenseAvailable() && updateDetails.isLicenseAccepted()) || 
				!askForLicense ) 
		{
		 updateDetails.setStatus(UpdateStatus.DEFERRED);
		 this.setStatus(UpdateStatus.DEFERRED);
		 this.sulInstallLater.setEnabled(false);
		 this.sulDecline.setEnabled(false);
		 updateActions.defer(updateDetails);
		 
		 //When an update is marked as install later (deferred status), its 
		 //entry (the PickListCheckBox) in the PickList should be deselected.
		 updtParent.setSelected(false);
		}
	}
	
	private void disableButtons() { 
		UpdateStatus status = updateDetails.getStatus();

		// EXPIRED and NOT_SUPPORTED disable all four links; DEFERRED disables only install later
		// and decline, so the readme and license can still be viewed.
		if (status.equals(UpdateStatus.EXPIRED) || 
			status.equals(UpdateStatus.NOT_SUPPORTED)) 
		{
			this.sulInstallLater.setEnabled(false);
			this.sulDecline.setEnabled(false);
			this.sulViewLicense.setEnabled(false);
			this.sulViewReadme.setEnabled(false);
		} else if ( status.equals(UpdateStatus.DEFERRED) ) {
			this.sulInstallLater.setEnabled(false);
			this.sulDecline.setEnabled(false);
		}
		
		// Checked after the status rules, so a missing license disables the license link whatever
		// the status.
		if (!updateDetails.isLicenseAvailable()) {
			sulViewLicense.setEnabled(false);
		}
	
	}
	
	/**
	 * Selecting always sets PICK_LIST. Deselecting restores DEFERRED only when the update started
	 * as DEFERRED and is now PICK_LIST; in every other case the status stays as it is.
	 */
	private void changeUpdateStatusBySelection(boolean selected) {
		if (  selected ) {
			updateDetails.setStatus(UpdateStatus.PICK_LIST);
			this.setStatus(updateDetails.getStatus());
		} else if ( updateDetails.getStatus().equals(UpdateStatus.PICK_LIST) && 
					iniStatus.equals(UpdateStatus.DEFERRED) ) 
		{	
			updateDetails.setStatus(UpdateStatus.DEFERRED);
			this.setStatus(UpdateStatus.DEFERRED);
		}
	}
	
	private void changeButtonsEnabledByUpdateStatus(boolean selected) {
		// The links are enabled for an update in the pick list that did not start deferred. For an
		// update that started DEFERRED and is now PICK_LIST, neither branch runs and the links
		// keep their current state.
		if (updateDetails.getStatus().equals(UpdateStatus.PICK_LIST) &&
				!iniStatus.equals(UpdateStatus.DEFERRED) ) 
		{
			this.sulInstallLater.setEnabled(true);
			this.sulDecline.setEnabled(true);
		} else if ( updateDetails.getStatus().equals(UpdateStatus.DEFERRED) ) {
			this.sulInstallLater.setEnabled(false);
			this.sulDecline.setEnabled(false);
		} 
	}

	
	private void loadStatusTexts() {
		if (statusTexts == null) {
			statusTexts = new HashMap();
			// Both arrays must keep the same length and order, because entry i of statusKeys gets
			// the text for nlsKeys[i]; PICK_LIST therefore shows the APPLICABLE_TEXT string.
			String[] statusKeys = {UpdateStatus.INSTALL_FAILED.toString(),
					   UpdateStatus.PICK_LIST.toString(),
					   UpdateStatus.DECLINED.toString(),
					   UpdateStatus.DEFERRED.toString(),
					   UpdateStatus.EXPIRED.toString(),
					   UpdateStatus.NOT_SUPPORTED.toString() };
			String[] nlsKeys =  {FAILED_KEY,
					 APPLICABLE_KEY,
					 DECLINED_KEY,
					 DEFERRED_KEY,
					 EXPIRED_KEY,
					 NOT_SUPPORTED_KEY};

			for (int i = 0 ; i < statusKeys.length; i++) {
				statusTexts.put(statusKeys[i], ResourceManager.getStrings().getString(nlsKeys[i]));
			}
		}
	}
	
	private void setFieldsFromUpdateDetails() {
		this.setManufacturer(updateDetails.getManufacturer());
		this.setStatus(updateDetails.getStatus());
		this.setSeverity(String.valueOf(updateDetails.getSeverity()));
		this.setSize(updateDetails.getSize());
	}
	
	private void setStatus(UpdateStatus status) {
		// Builds "<status caption> <status text>" and is called again each time selection or
		// install later changes the status.
		sulbStatus.setText( new StringBuffer().append(translatedTexts.get(STATUS_KEY)).
				append(" ").append(statusTexts.get(status.toString())).toString() );
	}
	
	private void setManufacturer(String manufacturer) {
		sulbManufacturer.setText(new StringBuffer().append(translatedTexts.get(MANUFACTURER_KEY)).
										append(" ").append(manufacturer).toString() );
	}
	
	private void setSeverity(String severity) {
		sulbSeverity.setText(new StringBuffer().append(translatedTexts.get(SEVERITY_KEY)).
				                append(" ").append(getSeverityText(severity)).toString() );
	}
	
	private String getSeverityText(String severity) {
		// Severity arrives as the string form of getSeverity(); only "1", "2" and "3" map to
		// localized texts, and any other value shows the literal OUT_OF_RANGE.
		String severitytext = "OUT_OF_RANGE";
		if ( severity.equals("1") ) {
			severitytext = ResourceManager.getStrings().getString("CRITICAL_TEXT");
		} else if (severity.equals("2") ) {
			severitytext = ResourceManager.getStrings().getString("RECOMMENDED_TEXT");
		} else if (severity.equals("3") ) {
			severitytext = ResourceManager.getStrings().getString("OPTIONAL_TEXT");
		}
	    return severitytext;
	}
	
	private void setSize(long size) {		
		sulbSize.setText(new StringBuffer().append( translatedTexts.get(SIZE_KEY) ).
				       append(" ").append(getFormatedInfo(size)).toString());
	}
	
	/**
	 * These bare captions are replaced by setFieldsFromUpdateDetails once details are set; each
	 * link text is padded with one space on each side.
	 */
	private void setTextsToComponents() {
		if (translatedTexts == null) {
			loadTranslatedTexts();
		}
		sulbManufacturer.setText(getText(MANUFACTURER_KEY));
		sulbSeverity.setText(getText(SEVERITY_KEY));
		sulbStatus.setText(getText(STATUS_KEY));
		sulbSize.setText(getText(SIZE_KEY));
		sulViewReadme.setText(new StringBuffer().append(" ").append(getText(VIEW_README_KEY)).append(" ").toString());
		sulViewLicense.setText(new StringBuffer().append(" ").append(getText(VIEW_LICENSE_KEY)).append(" ").toString());
		sulInstallLater.setText(new StringBuffer().append(" ").append(getText(INSTALL_LATER_KEY)).append(" ").toString());
		sulDecline.setText(new StringBuffer().append(" ").append(getText(DECLINE_UPDATE_KEY)).append(" ").toString());
	}
	
	private String getText(String key) {
		// Throws NullPointerException for any key that loadTranslatedTexts does not load.
		return translatedTexts.get(key).toString();
	}

	
	/**
	 * The null guard means only the first call fills the shared table; later panels reuse it.
	 */
	private void loadTranslatedTexts() {
		String[] keys = {MANUFACTURER_KEY, SEVERITY_KEY, SUPPORT_KEY,
				STATUS_KEY, SIZE_KEY, VIEW_README_KEY, VIEW_LICENSE_KEY,
				INSTALL_LATER_KEY, DECLINE_UPDATE_KEY, BYTES_KEY,
				GIGABYTES_KEY, MEGABYTES_KEY, KILOBYTES_KEY };
		
		if (translatedTexts == null) {
			translatedTexts = new Hashtable();
			for (int i=0; i< keys.length; i++) {
				translatedTexts.put(keys[i], ResourceManager.getStrings().getString(keys[i]));
			}
		}
	}
	
	/**
	 * Each link gets a zero-width matte border in the background colour and zero margins; with
	 * border painting on, the border swaps made by the focus listeners become visible.
	 */
	private void setFormatToLinks() {
		Insets linksInsets = new Insets(0, 0, 0, 0);
		
		sulViewReadme.setBorderPainted(true);
		sulViewLicense.setBorderPainted(true);
		sulInstallLater.setBorderPainted(true);
		sulDecline.setBorderPainted(true);
		
		sulViewLicense.setBorder(BorderFactory.createMatteBorder(0, 0, 0, 0, Resources.getBackground()));
		sulViewReadme.setBorder(BorderFactory.createMatteBorder(0, 0, 0, 0, Resources.getBackground()));
		sulInstallLater.setBorder(BorderFactory.createMatteBorder(0, 0, 0, 0, Resources.getBackground()));
		sulDecline.setBorder(BorderFactory.createMatteBorder(0, 0, 0, 0, Resources.getBackground()));

		
		sulViewReadme.setMargin(linksInsets);
		sulViewLicense.setMargin(linksInsets);
		sulInstallLater.setMargin(linksInsets);
		sulDecline.setMargin(linksInsets);

	}
	
	private String getFormatedInfo (long bytes) {
		
		// The thresholds are strict, so exactly 1024 bytes shows in bytes and exactly 1048576
		// shows in kilobytes. For example, 1536 bytes gives 1536/1024.0 = 1.5, shown as "1.5" in
		// the KILOBYTES pattern.
		if ( bytes > 1073741824L ) {
			return ResourceManager.getStrings().getString(GIGABYTES_KEY, getString((bytes/1073741824.0), 2));
		} else if ( bytes > 1048576L ) {
			return ResourceManager.getStrings().getString(MEGABYTES_KEY, getString((bytes/1048576.0), 2));
		} else if ( bytes > 1024L ) {
			return ResourceManager.getStrings().getString(KILOBYTES_KEY, getString((bytes/1024.0), 2));			
		} else {
			return ResourceManager.getStrings().getString(BYTES_KEY, String.valueOf(bytes));
		}
	}
		
	/**
	 * Truncates to dec decimal places without rounding: "1.23456" with dec 2 has its dot at index
	 * 1 and is cut at index 4, giving "1.23". A shorter fraction such as "1.5" is kept, since its
	 * length minus dot is 2, which is not greater than 2.
	 */
	private String getString(double num, int dec) {
		String val = String.valueOf(num);
		int dot = val.indexOf(".");
		if ( dot > -1 ) {
			if ( (val.length() - dot) > dec ) {
				val = val.substring(0, (dot + dec + 1));
			}
		}
		return val;
	}
	
	
	/**
	 * This method initializes jplActions	
	 * 	
	 * @return javax.swing.JPanel	
	 */
	private JPanel getJplActions() {
		// Links and separators alternate, left-aligned with no gaps: readme | license | install
		// later | decline.
		if (jplActions == null) {
			FlowLayout flowLayout = new FlowLayout();
			jplActions = new JPanel();
			jplActions.setLayout(flowLayout);
			flowLayout.setAlignment(FlowLayout.LEFT);
			flowLayout.setHgap(0);
			flowLayout.setVgap(0);
			jplActions.setOpaque(false);
			jplActions.add(getsulViewReadme(), null);
			jplActions.add(getSulSeparator()[0],null);
			jplActions.add(getsulViewLicense(), null);
			jplActions.add(getSulSeparator()[1],null);
			jplActions.add(getsulInstallLater(), null);
			jplActions.add(getSulSeparator()[2],null);
			jplActions.add(getsulDecline(), null);
		}
		return jplActions;
	}

	private SULabel[] getSulSeparator() {
		if (sulSeparator == null) {
			sulSeparator = new SULabel[3];
			for( int i=0 ; i < sulSeparator.length; i++) {
				sulSeparator[i] = new SULabel("|");
			}
		}
		return sulSeparator;
	}	
	/**
	 * This method initializes sulbManufacturer	
	 * 	
	 * @return com.ibm.swdagent.gui.util.basiccomponents.SULabel	
	 */
	private SULabel getSulbManufacturer() {
		if (sulbManufacturer == null) {
			sulbManufacturer = new SULabel();
		}
		return sulbManufacturer;
	}
	/**
	 * This method initializes sulbSeverity	
	 * 	
	 * @return com.ibm.swdagent.gui.util.basiccomponents.SULabel	
	 */
	private SULabel getSulbSeverity() {
		if (sulbSeverity == null) {
			sulbSeverity = new SULabel();
		}
		return sulbSeverity;
	}
	/**
	 * This method initializes sulbStatus	
	 * 	
	 * @return com.ibm.swdagent.gui.util.basiccomponents.SULabel	
	 */
	private SULabel getSulbStatus() {
		if (sulbStatus == null) {
			sulbStatus = new SULabel();
		}
		return sulbStatus;
	}
	/**
	 * This method initializes sulbSize	
	 * 	
	 * @return com.ibm.swdagent.gui.util.basiccomponents.SULabel	
	 */
	private SULabel getSulbSize() {
		if (sulbSize == null) {
			sulbSize = new SULabel();
		}
		return sulbSize;
	}
	/**
	 * This method initializes sulViewReadme	
	 * 	
	 * @return com.ibm.swdagent.gui.util.basiccomponents.SULink	
	 */
	private SULink getsulViewReadme() {
		// Focus painting is off because the dotted border set in focusGained marks focus instead.
		if (sulViewReadme == null) {
			sulViewReadme = new SULink();
			sulViewReadme.addActionListener(this);
        	sulViewReadme.addFocusListener(this);

			sulViewReadme.setFocusPainted(false);
		}
		return sulViewReadme;
	}
	/**
	 * This method initializes sulViewLicense	
	 * 	
	 * @return com.ibm.swdagent.gui.util.basiccomponents.SULink	
	 */
	private SULink getsulViewLicense() {
		if (sulViewLicense == null) {
			sulViewLicense = new SULink();
			sulViewLicense.addActionListener(this);
        	sulViewLicense.addFocusListener(this);
			sulViewLicense.setFocusPainted(false);
		}
		return sulViewLicense;
	}
	/**
	 * This method initializes sulInstallLater	
	 * 	
	 * @return com.ibm.swdagent.gui.util.basiccomponents.SULink	
	 */
	private SULink getsulInstallLater() {
		if (sulInstallLater == null) {
			sulInstallLater = new SULink();
			sulInstallLater.addActionListener(this);
        	sulInstallLater.addFocusListener(this);
			sulInstallLater.setFocusPainted(false);
		}
		return sulInstallLater;
	}
	/**
	 * This method initializes sulDecline	
	 * 	
	 * @return com.ibm.swdagent.gui.util.basiccomponents.SULink	
	 */
	private SULink getsulDecline() {
		if (sulDecline == null) {
			sulDecline = new SULink();
			sulDecline.addActionListener(this);
			sulDecline.addFocusListener(this);
			sulDecline.setFocusPainted(false);
		}
		return sulDecline;
	}

	public static void main(String[] args) {
	}
	
	/**
	 * This is the default constructor
	 */
	public UpdateDetailsPanel() {
		// initialize must run first, because setTextsToComponents and setFormatToLinks use the
		// labels and links it creates; statusTexts must be loaded before setUpdateDetails calls
		// setStatus.
		super();	
		initialize();
		loadStatusTexts();
		setTextsToComponents();
		setFormatToLinks();
	}
	
	/**
	 * This method initializes this	
	 */
	private void initialize() {		
		GridBagConstraints gbcManufacturer = new GridBagConstraints();
		GridBagConstraints gbcSeverity = new GridBagConstraints();
		GridBagConstraints gbcStatus = new GridBagConstraints();
		GridBagConstraints gbcSize = new GridBagConstraints();
		GridBagConstraints gbcActions = new GridBagConstraints();

		this.setLayout(new GridBagLayout());
		
		this.setOpaque(false);

		// Row 0 holds manufacturer and severity, row 1 status and size, and row 2 the link row
		// spanning both columns. Severity carries all the extra weight, so column 1 takes the
		// spare space and everything stays anchored to the left.
		gbcManufacturer.gridx = 0;
		gbcManufacturer.gridy = 0;
		gbcManufacturer.insets = new Insets(0, 0, 0, 30);
		gbcManufacturer.anchor = GridBagConstraints.WEST;
		
		gbcSeverity.gridx = 1;
		gbcSeverity.gridy = 0;
		gbcSeverity.weightx = 1.0;
		gbcSeverity.weighty = 1.0;
		gbcSeverity.anchor = GridBagConstraints.WEST;

		gbcStatus.gridx = 0;
		gbcStatus.gridy = 1;
		gbcStatus.anchor = GridBagConstraints.WEST;

		
		gbcSize.gridx = 1;
		gbcSize.gridy = 1;
		gbcSize.anchor = GridBagConstraints.WEST;
		
		gbcActions.gridx = 0;
		gbcActions.gridy = 2;
		gbcActions.gridwidth = 2;
		gbcActions.insets = new Insets(0,0,0,30);
		gbcActions.anchor = GridBagConstraints.WEST;
		
		// GridBagLayout places each component by its constraints, so the order of these add calls
		// does not change the layout.
		this.add(getSulbSeverity(), gbcSeverity);
		this.add(getSulbSize(), gbcSize);
		this.add(getSulbManufacturer(), gbcManufacturer);
		this.add(getJplActions(), gbcActions);
		this.add(getSulbStatus(), gbcStatus);
		
	}

}
