/*
 * A modal-style dialog shows the license notice with Accept and Decline buttons and a "do not show
 * again" checkbox, and reports the choice as an int. showLicenseAgreement resets the per-call
 * state, sets the directions text and the dialog size from the font size, centres the dialog, and
 * waits in dialog.show(). When show() returns, the answer flag and the checkbox are mapped to
 * AGREE, DONOTSHOW or DISAGREE. The widgets are built lazily by their getters, and the content
 * pane is assembled on first request from initialize.
 */
package com.ibm.swdagent.gui;

import com.ibm.swdagent.gui.util.Resources;
import com.ibm.swdagent.gui.util.basiccomponents.SUButton;
import com.ibm.swdagent.gui.util.basiccomponents.SUCheckBox;
import com.ibm.swdagent.gui.util.basiccomponents.SUDialog;
import com.ibm.swdagent.gui.util.basiccomponents.SULabel;
import com.ibm.swdagent.gui.util.basiccomponents.SUTextArea;
import com.ibm.swdagent.log.Log;
import com.ibm.swdagent.nls.ResourceManager;

import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.logging.Logger;

import javax.swing.JPanel;
import javax.swing.JScrollPane;

public class LicenseNotice {

	private MainFrame mainframe;
	private Logger logger;
	/**
	 * selectionmade is set by Accept, by Decline and by closing the window. answer becomes true
	 * only through Accept. gotfocus limits the initial focus request to the first componentShown
	 * after each reset.
	 */
	boolean selectionmade = false;
	private boolean answer = false;
	boolean gotfocus = false;
	private SUDialog dialog = null;
	
	private JPanel contentpane = null;
	private SULabel heading = null;
	private SULabel directions = null;
	private SULabel directions2 = null;
	private JPanel buttonspanel = null;
	private SUCheckBox donotshow = null;
	private SUButton accept = null;
	private SUButton decline = null;
	private SUTextArea licensenoticetext = null;
	
	/**
	 * Return codes of showLicenseAgreement. DISAGREE covers both Decline and closing the window.
	 */
	public static final int AGREE = 1;
	public static final int DISAGREE = 0;
	public static final int DONOTSHOW = 2;
	
	public LicenseNotice(MainFrame owner) {
		
		initialize(owner);
	}
	
	public void initialize(MainFrame owner) {
			
	    logger = Log.getLogger("GUI_LOGGER"); //$NON-NLS-1$
	    
	    mainframe = owner;
		
		// The third argument is true. showLicenseAgreement reads answer as soon as dialog.show()
		// returns, so its result is only meaningful once the dialog has been hidden by a button or
		// closed.
		dialog = new SUDialog(owner, ResourceManager.getStrings().getNoTraslatedString("PRODUCT_NAME_TEXT"), true); //$NON-NLS-1$
		dialog.setContentPane(getContentpane());	    
	    // This size is replaced on every call of showLicenseAgreement.
	    dialog.setSize(450, 500);
	    dialog.setResizable(false);
	    
	    // Closing the window sets selectionmade but not answer, so it counts as DISAGREE.
	    dialog.addWindowListener(new WindowAdapter() {	    	
		      public void windowClosing(WindowEvent evt) {
		        selectionmade = true;
		      }
		   });
	    
	    // Accept gets the keyboard focus the first time the dialog appears in each showing.
	    dialog.addComponentListener(new ComponentAdapter() {
	    	public void componentShown(ComponentEvent evt) {
	    		if(!gotfocus) {
		    		getAccept().requestFocus();
		    		gotfocus = true;
		    	}
		    }
		});
		
	}
	
	/**
	 * Six rows stack from gridy 0 to 5. Only the license scroll area has weights of 1, so it takes
	 * whatever space the fixed-size dialog leaves.
	 */
	private JPanel getContentpane() {
	
		if(contentpane == null) {	
					
			GridBagConstraints license_c = new GridBagConstraints();
			GridBagConstraints buttons_c = new GridBagConstraints();
			GridBagConstraints directions_c = new GridBagConstraints();
			GridBagConstraints directions2_c = new GridBagConstraints();
			GridBagConstraints donotshow_c = new GridBagConstraints();
			GridBagConstraints heading_c = new GridBagConstraints();
			
			contentpane = new JPanel();
	    	contentpane.setBackground(Resources.getBackground());
			contentpane.setLayout(new GridBagLayout());
			
	    	heading_c.gridx = 0;
			heading_c.gridy = 0;
			heading_c.anchor = GridBagConstraints.WEST;
			heading_c.gridwidth = GridBagConstraints.REMAINDER;
			heading_c.insets = new Insets(20, 10, 0, 0);
			heading_c.fill = GridBagConstraints.HORIZONTAL;
						
			directions_c.gridx = 0;
			directions_c.gridy = 1;
			directions_c.fill = GridBagConstraints.HORIZONTAL;
			directions_c.anchor = GridBagConstraints.WEST;
			directions_c.insets = new Insets(10, 10, 0, 10);
			
			license_c.gridx = 0;
			license_c.gridy = 2;
			license_c.weightx = 1.0;
			license_c.weighty = 1.0;
			license_c.fill = GridBagConstraints.BOTH;
			license_c.gridwidth = GridBagConstraints.REMAINDER;
			license_c.insets = new Insets(10, 10, 10, 10);
			license_c.anchor = GridBagConstraints.WEST;
			
			directions2_c.gridx = 0;
			directions2_c.gridy = 3;
			directions2_c.fill = GridBagConstraints.HORIZONTAL;
			directions2_c.anchor = GridBagConstraints.WEST;
			directions2_c.insets = new Insets(10, 10, 0, 10);
			
			donotshow_c.gridx = 0;
			donotshow_c.gridy = 4;
			donotshow_c.fill = GridBagConstraints.HORIZONTAL;
			donotshow_c.anchor = GridBagConstraints.WEST;
			donotshow_c.insets = new Insets(10, 10, 0, 10);
					
			buttons_c.gridx = 0;
			buttons_c.gridy = 5;
			buttons_c.fill = GridBagConstraints.HORIZONTAL;
			buttons_c.anchor = GridBagConstraints.EAST;
			buttons_c.gridwidth = GridBagConstraints.REMAINDER;
			buttons_c.insets = new Insets(5, 0, 20, 0);
			
			contentpane.add(getHeading(), heading_c);
			contentpane.add(getDirections(), directions_c);
			JScrollPane scroll = new JScrollPane(getLicenseText());
			contentpane.add(scroll, license_c);
			contentpane.add(getDirections2(), directions2_c);
			contentpane.add(getDoNotShow(), donotshow_c);
			contentpane.add(getButtonspanel(), buttons_c);
			
		}
		
		return contentpane;
		
	}
	
	private SULabel getHeading() {
		
		if(heading == null) {
			heading = new SULabel();
			heading.setText(ResourceManager.getStrings().getString("LICENSE_NOTICE_HEADING_TEXT")); //$NON-NLS-1$				
		}
		return heading;
	}
	
	/**
	 * The text is left empty here; setDirectionsText fills it on each showing, depending on where
	 * the notice is shown.
	 */
	private SULabel getDirections() {
		
		if(directions == null) {
			directions = new SULabel();
			directions.setFocusable(false);
		}
		return directions;
	}
	
	private SULabel getDirections2() {
		
		if(directions2 == null) {
			directions2 = new SULabel();
			directions2.setText(ResourceManager.getStrings().getString("LICENSE_NOTICE_EXP_TEXT")); //$NON-NLS-1$
			directions2.setFocusable(false);
		}
		return directions2;
	}
	
	private SUCheckBox getDoNotShow() {
		
		if(donotshow == null) {
			donotshow = new SUCheckBox();
			donotshow.setText(ResourceManager.getStrings().getString("DO_NOT_SHOW_LICENSE_TEXT")); //$NON-NLS-1$
		}
		return donotshow;
	}
		
	private SUTextArea getLicenseText() {
		
		if(licensenoticetext == null) {
			licensenoticetext = new SUTextArea(ResourceManager.getLicenseNotice());
			licensenoticetext.setBackground(Resources.getBackground());
			licensenoticetext.setOpaque(true);
		}
		return licensenoticetext;
	}
	
	private JPanel getButtonspanel() {
		
		if(buttonspanel == null) {
			
			FlowLayout flowlayout = new FlowLayout();
			
			buttonspanel = new JPanel();
			buttonspanel.setBackground(Resources.getBackground());
			buttonspanel.setLayout(flowlayout);
			flowlayout.setHgap(10);
			flowlayout.setVgap(0);
			flowlayout.setAlignment(FlowLayout.RIGHT);
			
			buttonspanel.add(getAccept(), null);
			buttonspanel.add(getDecline(), null);
		}
		
		return buttonspanel;
	}		
	
	/**
	 * Accept sets answer before hiding the dialog, so showLicenseAgreement sees it once show()
	 * returns.
	 */
	final SUButton getAccept() {
		
		if(accept == null) {
			accept = new SUButton();
			accept.setText(ResourceManager.getStrings().getString("ACCEPT_TEXT")); //$NON-NLS-1$
			accept.addActionListener(new ActionListener() { 
				public void actionPerformed(ActionEvent evt) {
					answer = true;
					selectionmade = true;
					dialog.hide();			
				}
			});
		}
		
		return accept;
	}
	
	private SUButton getDecline() {
		
		if(decline == null) {
			decline = new SUButton();
			decline.setText(ResourceManager.getStrings().getString("DECLINE_TEXT")); //$NON-NLS-1$
			decline.addActionListener(new ActionListener() { 
				public void actionPerformed(ActionEvent evt) {
					selectionmade = true;
					dialog.hide();					
				}
			});
		}
		
		return decline;
	}
	
	private void setDirectionsText(boolean showatpicklist) {		
		if(showatpicklist) {
			getDirections().setText(ResourceManager.getStrings().getString("LICENSE_NOTICE_PICK_LIST_TEXT")); //$NON-NLS-1$
		} else {
			getDirections().setText(ResourceManager.getStrings().getString("LICENSE_NOTICE_TEXT")); //$NON-NLS-1$
		}
	}
	
	/**
	 * All flags are reset so that a reused instance does not carry over an earlier choice. Moving
	 * the caret to 0 scrolls the license back to the top. The checkbox is cleared on each call,
	 * and DONOTSHOW is returned only when Accept is pressed with the box checked.
	 */
	public int showLicenseAgreement(boolean showatpicklist) {
		
		int userselection = DISAGREE;
		
		answer = false;
		selectionmade = false;
		gotfocus = false;
		
		setDirectionsText(showatpicklist);
		
		getLicenseText().setCaretPosition(0);
		
		int size = Resources.getFontSize();
		// Each font point above 12 adds 10 pixels of height and 20 of width. For example, font 14
		// gives size 20 and a 500x520 dialog; font 12 or less gives 460x500.
		if(size > 12) {
			size = size - 12;
			size = size * 10;
		} else {
			size = 0;
		}
		
		dialog.setSize(460 + (size*2), 500 + size);
		
		getDoNotShow().setSelected(false);
		
		centerOnScreen();
		
		dialog.show();
		
		if(answer) {
			if(getDoNotShow().isSelected()) {
				userselection = DONOTSHOW;
			} else {
				userselection = AGREE;
			}			
		}
				
		return userselection;		
		
	}
	
	private void centerOnScreen() {		
        //Center the window on the screen.
        Dimension screen = Toolkit.getDefaultToolkit().getScreenSize();
        Dimension size = dialog.getSize();
        // For example, a 1920x1080 screen and a 460x500 dialog place the dialog at (730, 290).
        dialog.setLocation((screen.width - size.width) / 2, (screen.height - size.height) / 2);
	}		
		
	public static void main(String[] args) {

	}

}
