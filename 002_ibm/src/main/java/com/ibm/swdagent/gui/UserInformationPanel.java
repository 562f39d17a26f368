package com.ibm.swdagent.gui;

import com.ibm.swdagent.beans.SystemProperties;
import com.ibm.swdagent.gui.util.Resources;
import com.ibm.swdagent.gui.util.ScreenFocus;
import com.ibm.swdagent.gui.util.basiccomponents.SUButton;
import com.ibm.swdagent.gui.util.basiccomponents.SUCheckBox;
import com.ibm.swdagent.gui.util.basiccomponents.SULabel;
import com.ibm.swdagent.gui.util.basiccomponents.SULabel2;
import com.ibm.swdagent.nls.ResourceManager;

import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.JCheckBox;
import javax.swing.JPanel;

/**
 * Panel showing machine, OS and OS language values with a "do not ask again" checkbox and
 * OK/Cancel buttons, laid out as five stacked GridBag rows.
 */
public class UserInformationPanel extends JPanel implements ScreenFocus {
	private SULabel heading=null;
	private JPanel centerpanel=null;
	private SULabel2 mt=null;
	private SULabel2 mtinfo=null;
	private SULabel2 os=null;
	private SULabel2 osinfo=null;
	private SULabel2 oslang=null;
	private SULabel2 oslanginfo=null;
	private SUCheckBox checkbox=null;
	private SULabel directions=null;
	private JPanel panelbuttons=null;
	private SUButton ok=null;
	private SUButton cancel=null;

	public UserInformationPanel() {
		super();
		initialize();
	}



	/**
	 * All rows share one GridBagConstraints object, so a field set for an earlier row carries into
	 * later ones unless it is reset. For example, fill stays HORIZONTAL and gridwidth stays
	 * REMAINDER for every row.
	 */
	private void initialize() {
	    GridBagLayout gridbag=new GridBagLayout();
	    GridBagConstraints c=new GridBagConstraints();
	    this.setOpaque(false);
	    this.setLayout(gridbag);

	    //user Info screen heading
	    c.gridx=0;
	    c.gridy=0;
	    c.fill=GridBagConstraints.HORIZONTAL;
	    c.gridwidth=GridBagConstraints.REMAINDER;
	    // GridBagLayout copies the constraints when setConstraints is called, so reusing c for the
	    // next row does not change this row.
	    c.insets=new Insets(20,20,5,5);
	    c.anchor=GridBagConstraints.NORTHWEST;
	    c.weightx=0.1D;
	    c.weighty=0.1D;
	    gridbag.setConstraints(getHeading(),c);
	    // The getters build each child lazily, so layout order decides creation order and nothing
	    // must read a field before its getter has run.
	    add(getHeading());
	    //end user Info screen heading

	    //user Info & Check screen center panel
	    c.gridx=0;
	    c.gridy=1;
	    c.insets=new Insets(40,50,5,50);
	    c.anchor=GridBagConstraints.WEST;
	    c.weightx=0.2D;
	    c.weighty=0.2D;
	    gridbag.setConstraints(getCenterpanel(),c);
	    add(getCenterpanel());
	    //end user Info & Check  screen center panel

	    //user Info screen checkbox "do not ask again..."
	    c.gridx=0;
	    c.gridy=2;
	    c.insets=new Insets(10,20,5,5);
	    c.anchor=GridBagConstraints.SOUTHWEST;
	    c.weightx=0.1D;
	    c.weighty=0.1D;
	    gridbag.setConstraints(getCheckbox(),c);
	    add(getCheckbox());
	    //end user Info screen checkbox

	    //user Info screen directions
	    c.gridx=0;
	    c.gridy=3;
	    c.insets=new Insets(30,20,5,5);
	    c.anchor=GridBagConstraints.NORTHWEST;
	    c.weightx=0.1D;
	    c.weighty=0.1D;
	    gridbag.setConstraints(getDirections(),c);
	    add(getDirections());
	    //end user Info directions

        //  panel for ok and cancel buttons
	    c.gridx=0;
	    c.gridy=4;
	    c.weightx=0.5D;
	    c.weighty=0.5D;
        // The bottom inset is the shared gap size and the right inset is half of it minus 10. A
        // gap of 40 gives a right inset of 10, and a gap under 20 gives a negative inset.
        c.insets=new Insets(5,5,Resources.getGapSize(),Resources.getGapSize()/2-10);
	    c.anchor=GridBagConstraints.SOUTHEAST;
	    gridbag.setConstraints(getPanelbuttons(),c);
	    add(getPanelbuttons());
	  //end panel for ok and cancel buttons

	}



	/**
	 * @return user Information heading
	 */
	private SULabel getHeading() {
		if (heading==null){
			heading =new SULabel();
			heading.setText(ResourceManager.getStrings().getString("USER_INFORMATION_TEXT"));
			heading.setFocusable(false);
		}
		return heading;
	}
	/**
	 * @return the panel for center section of user information dialog
	 */
	private JPanel getCenterpanel() {
	   if (centerpanel==null){
		   centerpanel=new JPanel();
		   centerpanel.setOpaque(false);
	       centerpanel.setBorder(BorderFactory.createLineBorder(Resources.getForeground(),1));
		   GridBagLayout gridbag=new GridBagLayout();
		   GridBagConstraints c=new GridBagConstraints();
		   centerpanel.setLayout(gridbag);
		   c.gridx=0;
		   c.gridy=0;
		   c.anchor=GridBagConstraints.WEST;
		   c.insets=new Insets(5,5,5,5);
		   c.fill=GridBagConstraints.NONE;
		   gridbag.setConstraints(getMt(),c);
		   centerpanel.add(getMt());

		   c.gridx=1;
		   c.insets=new Insets(5,10,5,5);
		   gridbag.setConstraints(getMtinfo(),c);
		   centerpanel.add(getMtinfo());

		   c.gridx=0;
		   c.gridy=1;
		   c.insets=new Insets(5,5,5,5);
		   gridbag.setConstraints(getOs(),c);
		   centerpanel.add(getOs());

		   c.gridx=1;
		   c.insets=new Insets(5,10,5,5);
		   gridbag.setConstraints(getOsinfo(),c);
		   centerpanel.add(getOsinfo());

		   c.gridx=0;
		   c.gridy=2;
		   c.insets=new Insets(5,5,5,5);
		   gridbag.setConstraints(getOslang(),c);
		   centerpanel.add(getOslang());

		   c.gridx=1;
		   c.insets=new Insets(5,10,5,5);
		   gridbag.setConstraints(getOslanginfo(),c);
		   centerpanel.add(getOslanginfo());
	   }
		return centerpanel;
	}
	/**
	 * @return machine description part of the center panel
	 */
	private SULabel2 getMt() {
		if(mt==null){
		mt=new SULabel2();
		mt.setText(ResourceManager.getStrings().getString("MTM_TEXT"));
		}
		return mt;
	}
	/**
	 * @return tha value part of machine description
	 */
	private SULabel2 getMtinfo() {
		if (mtinfo==null){
			mtinfo=new SULabel2();
		}
		return mtinfo;
	}
	/**
	 * @param sString the machine description value to show
	 */
	private void setMtinfo(String sString) {
		mtinfo.setText(sString);
	}
	/**
	 * @return the OS Name part in the center panel
	 */
	private SULabel2 getOs() {
		if (os==null){
			os=new SULabel2();
			os.setText(ResourceManager.getStrings().getString("OS_TEXT"));
		}
		return os;
	}
	/**
	 * @return the OS value part in center panel
	 */
	private SULabel2 getOsinfo() {
		if (osinfo==null){
			osinfo=new SULabel2();
		}
		return osinfo;
	}

	/**
	 * @param sString the OS name to show
	 */
	private void setOsinfo(String sString) {
		osinfo.setText(sString);
	}
	/**
	 * @return the os language part in center panel
	 */
	private SULabel2 getOslang() {
		if(oslang==null){
			oslang=new SULabel2();
			oslang.setText(ResourceManager.getStrings().getString("OS_LANGUAGE_TEXT"));
		}
		return oslang;
	}

	/**
	 * @return language value part in center panel
	 */
	private SULabel2 getOslanginfo() {
		if(oslanginfo==null){
			oslanginfo=new SULabel2();
		}
		return oslanginfo;
	}
	/**
	 * @param string the OS language to show
	 */
	private void setoslanginfo(String string) {
		oslanginfo.setText(string);

	}


	/**
	 * @return the 'do not ask again" checkbox
	 */
	private JCheckBox getCheckbox() {
		if (checkbox==null){
			checkbox=new SUCheckBox();
			checkbox.setText(ResourceManager.getStrings().getString("DO_NOT_ASK_AGAIN_TEXT"));
		}
		return checkbox;
	}
	/**
	 * @return the directions on whats to be entered in User Information Dialog
	 */
	private SULabel getDirections() {
		if (directions==null){
		  directions=new SULabel();
		  directions.setText(ResourceManager.getStrings().getString("USER_INFORMATION_DIR_TEXT"));
		  directions.setFocusable(false);
		}
		return directions;
	}
	/**
	 * @return panel for ok and cancel buttons
	 */
	private JPanel getPanelbuttons() {
		if (panelbuttons==null){
			panelbuttons=new JPanel();
			panelbuttons.setOpaque(false);
			panelbuttons.setLayout(new FlowLayout(FlowLayout.RIGHT,10,0));
			panelbuttons.add(getOk());
			panelbuttons.add(getCancel());
		}
		return panelbuttons;
	}
	/**
	 * @return ok button for User Information screen
	 */
	private SUButton getOk() {
		if (ok==null){
			ok=new SUButton();
		}
		return ok;
	}
	/**
	 * @return cancel button for user  information screen
	 */
	private SUButton getCancel() {
		if (cancel==null){
			cancel=new SUButton();
		}
		return cancel;
	}

	/**
	 * @param action: action taken when ok button is clicked
	 */
	public void setOkAction(Action action) {
		// ok is created during construction through getPanelbuttons, so it is non-null here.
		// Setting an Action also replaces the button's text, and the button has no text of its
		// own.
		ok.setAction(action);
	}
	/**
	 * @param action action taken when cancel is clicked
	 */
	public void setCancelAction(Action action) {
		cancel.setAction(action);
	}

	/**
	 * Copies all three values into the value labels. A null sysprop throws before any label
	 * changes.
	 */
	public void setSystemProperties(SystemProperties sysprop) {
		setMtinfo(sysprop.getModelNumber());
		setOsinfo(sysprop.getOperatingSystem());
		setoslanginfo(sysprop.getOperatingSystemLanguage());
	}





	/**
	 * @return true if 'do not ask again' checkbox is selected
	 */
	public boolean isCheckBoxSelected() {
		// Reads the field directly. It is always set because initialize calls getCheckbox.
		return checkbox.isSelected();
	}

	/* (non-Javadoc)
	 * @see com.ibm.swdagent.gui.util.ScreenFocus#setScreenFocus()
	 */
	public void setScreenFocus() {
		// Gives the initial keyboard focus to OK. The heading and directions labels are made
		// non-focusable so that focus traversal skips them.
		getOk().requestFocus();
	}


}  //  @jve:decl-index=0:visual-constraint="32,13"
