/*
 * Builds a white button strip. The right-hand side holds OK, Cancel and Search buttons, in that
 * order, and the left-hand panel stays empty. OK and Cancel start hidden and Search starts
 * visible. The two public methods then switch which buttons show. Those methods read the button
 * fields directly, so they depend on the constructor having already built every button through the
 * lazy getters.
 */
package com.ibm.swdagent.gui.util;

import com.ibm.swdagent.nls.ResourceManager;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.ComponentOrientation;
import java.awt.Dimension;
import java.awt.FlowLayout;

import javax.swing.JButton;
import javax.swing.JPanel;

/**
 * Keeps references to the panels and buttons so the visibility methods can switch them after
 * construction.
 */
public class ActionPaneButtons extends JPanel {
	private JPanel eastPanel = null;
	private JPanel westPanel = null;
	private JButton search = null;
	private JButton cancel = null;
	private JButton ok = null;
	/**
	 * This is the default constructor
	 */
	public ActionPaneButtons() {
		super();
		// Builds both side panels, and through them all three buttons, so the fields are set
		// before any public method runs.
		initialize();
	}

	/**
	 * This method initializes this
	 */
	private void initialize() {
		this.setLayout(new BorderLayout());
		this.setPreferredSize(new Dimension(100,23));
		this.setSize(300, 200);
		this.setBackground(Color.white);
		this.setComponentOrientation(ComponentOrientation.UNKNOWN);
		// The buttons go in EAST and the empty panel in WEST, which pushes the buttons to the
		// right edge.
		this.add(getEastPanel(), BorderLayout.EAST);
		this.add(getWestPanel(), BorderLayout.WEST);
	}

	/**
	 * This method initializes eastPanel
	 *
	 * @return javax.swing.JPanel
	 */
	private JPanel getEastPanel() {
	       if(eastPanel == null) {
	            try {
	            	FlowLayout eastLayout = new FlowLayout();
	                eastPanel = new JPanel();
	                eastPanel.setLayout(eastLayout);
	                // A vertical gap of zero keeps the buttons flush with the top and bottom of
	                // the 23-pixel preferred height set for the strip.
	                eastLayout.setVgap(0);
	                eastLayout.setAlignment(FlowLayout.RIGHT);
	                eastPanel.setBackground(Color.white);
                    // The order of the add calls sets the left-to-right order: OK, then Cancel,
                    // then Search.
                    eastPanel.add(getOk(), null);
	                eastPanel.add(getCancel(), null);
                    eastPanel.add(getSearch(), null);
			} catch (java.lang.Throwable e) {
			}
	       }
	       return eastPanel;
	}

	/**
	 * This method initializes westPanel
	 *
	 * @return javax.swing.JPanel
	 */
	private JPanel getWestPanel() {
	       if(westPanel == null) {
	            try {
	            	FlowLayout westLayout = new FlowLayout();
	                // Nothing is ever added to this panel; it only fills the WEST slot of the
	                // layout.
	                westPanel = new JPanel();
                    westPanel.setLayout(westLayout);
	                westPanel.setBackground(Color.white);
                    westLayout.setAlignment(FlowLayout.LEFT);
                    westLayout.setVgap(0);
			} catch (java.lang.Throwable e) {
			}
	       }
	       return westPanel;
	}

	/**
	 * This method initializes search
	 *
	 * @return javax.swing.JButton
	 */
	private JButton getSearch() {
	       if(search == null) {
	            try {
	            	search = new JButton();
	                search.setText(ResourceManager.getStrings().getString("SEARCH_TEXT"));
	                search.setName("search");
			} catch (java.lang.Throwable e) {
			}
	       }
	       return search;
	}

	/**
	 * This method initializes cancel
	 *
	 * @return javax.swing.JButton
	 */
	private JButton getCancel() {
		   if (cancel==null){
			   try{
			   	cancel = new JButton();
				cancel.setText(ResourceManager.getStrings().getString("CANCEL_TEXT"));
				cancel.setName("cancel");
				// Hidden from the start; only showUserInformation makes it visible.
				this.cancel.setVisible(false);
			   } catch (java.lang.Throwable e){
			 }

		   }
			return cancel;
	}

	/**
	 * This method initializes ok
	 *
	 * @return javax.swing.JButton
	 */
	private JButton getOk() {
		   if (ok==null){
			   try{
			   	ok = new JButton();
				ok.setText(ResourceManager.getStrings().getString("OK_TEXT"));
				ok.setName("ok");
				// Hidden from the start, like Cancel, until showUserInformation runs.
				this.ok.setVisible(false);
			   } catch (java.lang.Throwable e){
			 }
		   }
			return ok;
	}

	/**
	 * Switches the strip to an OK/Cancel dialog by showing both buttons and hiding Search.
	 */
	public void showUserInformation(){
		this.ok.setVisible(true);
		this.cancel.setVisible(true);
		this.search.setVisible(false);
	}

	public void showSearchingForUpdatesProgress(){
		// Only hides OK; Cancel and Search keep whatever visibility they had before.
		this.ok.setVisible(false);
	}

}
