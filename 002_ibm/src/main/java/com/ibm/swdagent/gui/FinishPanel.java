/*
 * Builds the finish screen: a heading, a bordered results box with one line each for the
 * installed, failed, deferred and declined counts, and an OK button. The constructor lays out
 * every component through the lazy getters, so the count labels and the button exist before any
 * public setter runs. Callers then push counts through the setNumberOf setters. Each setter stores
 * the number, rebuilds its label from a localized string chosen by a singular or plural key, and
 * repaints. setOkAction binds the button to the caller's action.
 */
package com.ibm.swdagent.gui;

import com.ibm.swdagent.gui.util.Resources;
import com.ibm.swdagent.gui.util.ScreenFocus;
import com.ibm.swdagent.gui.util.basiccomponents.SUButton;
import com.ibm.swdagent.gui.util.basiccomponents.SULabel;
import com.ibm.swdagent.gui.util.basiccomponents.SULabel2;
import com.ibm.swdagent.nls.ResourceManager;
import com.ibm.swdagent.nls.ResourceStringParser;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

public class FinishPanel extends JPanel implements ScreenFocus {
	private Action successAction;
	private Action failedAction;
	private Action deferredAction;
	private Action declinedAction;
	private Action OkAction;

	/**
	 * Counts start at 0; the labels built during construction show these zeroes until a setter
	 * replaces them.
	 */
	private int numberOfSuccess;
	private int numberOfFailed;
	private int numberOfDeferred;
	private int numberOfDeclined;
	
	private SULabel NLS_Finish_Text = null;
	private JPanel ResultsPanel = null;
	private SULabel2 ResultLabel = null;
	private SULabel successLabel = null;
	private SULabel2 failedLabel = null;
	private SULabel2 deferredLabel = null;
	private SULabel2 declinedLabel = null;
	private SUButton okButton = null;
	/**
	 * Field initializers run before the constructor body, so the strings are ready when initialize
	 * calls the getters.
	 */
	private ResourceStringParser rsp = ResourceManager.getStrings();	
	
	/**
	 * Builds the results box once and caches it; the four count labels are created here through
	 * their own lazy getters, which is what makes them non-null for the setters.
	 */
	private JPanel getJPanel() {
		if (ResultsPanel == null) {
			GridBagConstraints ResultsPanelConstraints = new GridBagConstraints();
			ResultLabel = new SULabel2();
			GridBagConstraints ResultLabelConstraints = new GridBagConstraints();
			GridBagConstraints successLabelConstraints = new GridBagConstraints();
			GridBagConstraints failedLabelConstraints = new GridBagConstraints();
			GridBagConstraints deferredLabelConstraints = new GridBagConstraints();
			GridBagConstraints declinedLabelConstraints = new GridBagConstraints();

			ResultsPanel = new JPanel();
			ResultsPanel.setLayout(new GridBagLayout());
			ResultsPanel.setBackground(Resources.getBackground());
			ResultsPanel.setBorder(BorderFactory.createLineBorder(Resources.getForeground(), 1));
			// Height scales with the font, e.g. a font size of 12 gives 440 by 180 pixels.
			ResultsPanel.setPreferredSize(new Dimension(440,15 * Resources.getFontSize()));
			ResultLabel.setFont(Resources.getBoldFont());
			ResultLabel.setText(rsp.getString("RESULTS_TEXT"));
			ResultLabelConstraints.gridx = 0;
			ResultLabelConstraints.gridy = 0;
			ResultLabelConstraints.insets = new Insets(20,15,5,5);
			ResultLabelConstraints.anchor = GridBagConstraints.WEST;
			// REMAINDER lets the bold heading span the whole first row; the count lines sit in
			// rows 1 to 4 below it.
			ResultLabelConstraints.gridwidth = GridBagConstraints.REMAINDER;
			ResultLabelConstraints.fill = GridBagConstraints.HORIZONTAL;
			
			successLabelConstraints.gridx = 0;
			successLabelConstraints.gridy = 1;
			successLabelConstraints.insets = new Insets(4,20,4,25);
			successLabelConstraints.anchor = GridBagConstraints.WEST;
			successLabelConstraints.fill = GridBagConstraints.HORIZONTAL;
			successLabelConstraints.gridwidth = 2;
			failedLabelConstraints.gridx = 0;
			failedLabelConstraints.gridy = 2;
			failedLabelConstraints.anchor = GridBagConstraints.WEST;
			failedLabelConstraints.insets = new Insets(4,20,4,25);
			failedLabelConstraints.fill = GridBagConstraints.HORIZONTAL;
			failedLabelConstraints.gridwidth = GridBagConstraints.REMAINDER;
			
			deferredLabelConstraints.gridx = 0;
			deferredLabelConstraints.gridy = 3;
			deferredLabelConstraints.insets = new Insets(4,20,4,15);
			deferredLabelConstraints.anchor = GridBagConstraints.WEST;
			deferredLabelConstraints.fill = GridBagConstraints.HORIZONTAL;
			deferredLabelConstraints.gridwidth = GridBagConstraints.REMAINDER;
		
			declinedLabelConstraints.gridx = 0;
			declinedLabelConstraints.gridy = 4;
			declinedLabelConstraints.insets = new Insets(4,20,4,15);
			declinedLabelConstraints.anchor = GridBagConstraints.WEST;
			declinedLabelConstraints.fill = GridBagConstraints.HORIZONTAL;
			declinedLabelConstraints.gridwidth = GridBagConstraints.REMAINDER;			
		
			ResultsPanel.add(ResultLabel, ResultLabelConstraints);
			ResultsPanel.add(getSuccessLabel(), successLabelConstraints);
			ResultsPanel.add(getFailedLabel(), failedLabelConstraints);
			ResultsPanel.add(getDeferredLabel(), deferredLabelConstraints);
			ResultsPanel.add(getDeclinedLabel(), declinedLabelConstraints);
		}
		return ResultsPanel;
	}

	
	private SULabel getSuccessLabel() {
		if (successLabel == null) {
			// The override wraps every text in an html paragraph, including the later texts from
			// setNumberOfSuccess, so the success line always gets the same wrapping.
			successLabel = new SULabel() {
				public void setText(String text) {
					super.setText("<html><p>" + text + "</p></html>");
				}
			};
			successLabel.setHorizontalAlignment(SwingConstants.LEFT);
			// At construction the count is still 0, and it is shown with the singular key until
			// setNumberOfSuccess picks a key.
			successLabel.setText(rsp.getString("FINISH_INSTALLED_TEXT", 
						new Integer(getNumberOfSuccess()).toString()));
		}
		return successLabel;
	}

	
	private SULabel2 getFailedLabel() {
		if (failedLabel == null) {
			failedLabel = new SULabel2();
			failedLabel.setText(rsp.getString("FINISH_FAILED_TEXT", 
					new Integer(getNumberOfFailed()).toString()));
			failedLabel.setHorizontalAlignment(SwingConstants.LEFT);
		}
		return failedLabel;
	}

	
	private SULabel2 getDeferredLabel() {
		if (deferredLabel == null) {
			deferredLabel = new SULabel2();
			deferredLabel.setText(rsp.getString("FINISH_DEFERRED_TEXT", 
					new Integer(getNumberOfDeferred()).toString()));
			deferredLabel.setHorizontalAlignment(SwingConstants.LEFT);
		}
		return deferredLabel;
	}

	
	private SULabel2 getDeclinedLabel() {
		if (declinedLabel == null) {
			declinedLabel = new SULabel2();
			declinedLabel.setText(rsp.getString("FINISH_DECLINED_TEXT",
					new Integer(getNumberOfDeclined()).toString()));
			declinedLabel.setHorizontalAlignment(SwingConstants.LEFT);
		}
		return declinedLabel;
	}
	
	
	/**
	 * The OK text is only the initial label; setOkAction later installs an action on this same
	 * button.
	 */
	private SUButton getOkButton() {
		if (okButton == null) {
			okButton = new SUButton();
			okButton.setText(rsp.getString("OK_TEXT"));
		}
		return okButton;
	}	
	
	
	/**
	 * Standalone preview: with counts 5, 1, 1 and 2, success and deferred get plural keys and
	 * failed and declined get singular ones.
	 */
	public static void main(String[] args) {
		FinishPanel c = new FinishPanel();
		JFrame f = new JFrame("FinishPanel");
		c.setNumberOfSuccess(5);
		c.setNumberOfFailed(1);
		c.setNumberOfDeclined(1);
		c.setNumberOfDeferred(2);
		
		f.getContentPane().add(c);
		f.pack();
		f.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		f.show();
	}	
	
	
	/**
	 * setOpaque(false) lets the parent's background show around the results box, which paints its
	 * own background.
	 */
	public FinishPanel() {
		super();
		initialize();
		setOpaque(false);
	}

	
	/**
	 * Lays out three rows: the heading, the results box, and the OK button in the bottom-right
	 * corner.
	 */
	private void initialize() {
		this.setOpaque(false);
		GridBagConstraints Finish_Text = new java.awt.GridBagConstraints();	
		GridBagConstraints PResultsPanel_Constraints = new java.awt.GridBagConstraints();
		GridBagConstraints FinishOk_Constraints = new java.awt.GridBagConstraints();
	
		this.setLayout(new GridBagLayout());
		
		NLS_Finish_Text = new SULabel();
		NLS_Finish_Text.setText(rsp.getString("FINISH_TEXT"));
		Finish_Text.gridx = 0;
		Finish_Text.gridy = 0;
		Finish_Text.insets = new Insets(20,20,5,5);
		Finish_Text.fill = java.awt.GridBagConstraints.HORIZONTAL;
		Finish_Text.anchor = java.awt.GridBagConstraints.NORTHWEST;
		Finish_Text.gridwidth = GridBagConstraints.REMAINDER;
		
		PResultsPanel_Constraints.gridx = 0; 
		PResultsPanel_Constraints.gridy = 1; 
		PResultsPanel_Constraints.fill = GridBagConstraints.HORIZONTAL;
		PResultsPanel_Constraints.anchor = GridBagConstraints.WEST; 
		PResultsPanel_Constraints.insets = new Insets(20, 20, 20, 15); 
		PResultsPanel_Constraints.gridwidth = GridBagConstraints.REMAINDER;
		// Only the results box has weights, so it absorbs any extra width and height, and the
		// heading and button keep their preferred sizes.
		PResultsPanel_Constraints.weightx = 1.0;
		PResultsPanel_Constraints.weighty = 1.0;
		
		FinishOk_Constraints.anchor = java.awt.GridBagConstraints.SOUTHEAST;
		FinishOk_Constraints.gridx = 0;
		FinishOk_Constraints.gridy = 2;
		FinishOk_Constraints.gridwidth = java.awt.GridBagConstraints.REMAINDER;
		// The bottom inset is a full gap and the right inset half of one; a gap of 10 gives 10 and
		// 5 pixels.
		FinishOk_Constraints.insets = new java.awt.Insets(10, 10, Resources.getGapSize(), Resources.getGapSize()/2);
		
		add(NLS_Finish_Text, Finish_Text);
		add(getJPanel(), PResultsPanel_Constraints);	
		add(getOkButton(), FinishOk_Constraints);
		
	}

	
	public int getNumberOfDeclined() {
		return numberOfDeclined;
	}

	
	/**
	 * Relies on the constructor having created declinedLabel. Only a count of exactly 1 uses the
	 * singular key; 0, 2 or a negative value all take the plural key.
	 */
	public void setNumberOfDeclined(int numberOfDeclined) {
		this.numberOfDeclined = numberOfDeclined;
		if (numberOfDeclined == 1) {
			declinedLabel.setText(rsp.getString("FINISH_DECLINED_TEXT", 
					new Integer(getNumberOfDeclined()).toString()));
		}
		else {
			declinedLabel.setText(rsp.getString("FINISH_DECLINED_PLURAL_TEXT", 
					new Integer(getNumberOfDeclined()).toString()));
		}		
		// Asks for a repaint so the new text shows at once.
		this.repaint();
	}

	
	public int getNumberOfDeferred() {
		return numberOfDeferred;
	}

	
	/**
	 * Same key rule as the declined count: 1 is singular, anything else plural.
	 */
	public void setNumberOfDeferred(int numberOfDeferred) {
		this.numberOfDeferred = numberOfDeferred;
		if (numberOfDeferred == 1) {
			deferredLabel.setText(rsp.getString("FINISH_DEFERRED_TEXT", 
					new Integer(getNumberOfDeferred()).toString()));
		}
		else {
			deferredLabel.setText(rsp.getString("FINISH_DEFERRED_PLURAL_TEXT", 
					new Integer(getNumberOfDeferred()).toString()));
		}		
		this.repaint();
	}

	
	public int getNumberOfFailed() {
		return numberOfFailed;
	}

	
	/**
	 * Same singular and plural rule, applied to the failed line.
	 */
	public void setNumberOfFailed(int numberOfFailed) {
		this.numberOfFailed = numberOfFailed;
		if (numberOfFailed == 1) {
			failedLabel.setText(rsp.getString("FINISH_FAILED_TEXT", 
					new Integer(getNumberOfFailed()).toString()));
		}
		else {
			failedLabel.setText(rsp.getString("FINISH_FAILED_PLURAL_TEXT", 
					new Integer(getNumberOfFailed()).toString()));
		}		
		this.repaint();
	}

	
	public int getNumberOfSuccess() {
		return numberOfSuccess;
	}

	
	/**
	 * Text goes through the html-wrapping setText of successLabel, so the plural string is wrapped
	 * as well.
	 */
	public void setNumberOfSuccess(int numberOfSuccess) {
		this.numberOfSuccess = numberOfSuccess;
		if (numberOfSuccess == 1) {
			successLabel.setText(rsp.getString("FINISH_INSTALLED_TEXT", 
					new Integer(getNumberOfSuccess()).toString()));
		}
		else {
			successLabel.setText(rsp.getString("FINISH_INSTALLED_PLURAL_TEXT", 
					new Integer(getNumberOfSuccess()).toString()));
		}		
		this.repaint();
	}

	
	public void setDeclinedAction(Action action) {
		this.declinedAction = action;
	}

	
	public void setDeferredAction(Action action) {
		this.deferredAction = action;
	}

	
	public void setFailedAction(Action action) {
		this.failedAction = action;
	}
	
	
	/**
	 * okButton already exists from initialize. Swing's setAction reconfigures the button from the
	 * action's properties, which can replace the OK text.
	 */
	public void setOkAction(Action action) {
		OkAction = action;	
		okButton.setAction(OkAction);	
	}	
	
	
	public void setSuccessAction(Action action) {
		this.successAction = action;
	}
	
	/**
	 * Gives keyboard focus to the OK button, so the user can confirm right away.
	 */
	public void setScreenFocus() {
		getOkButton().requestFocus();
	}	

}
