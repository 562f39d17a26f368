package com.ibm.swdagent.gui;

import com.ibm.swdagent.gui.util.ProgressBarPanel;
import com.ibm.swdagent.gui.util.Resources;
import com.ibm.swdagent.gui.util.ScreenFocus;
import com.ibm.swdagent.gui.util.StepsPanel;
import com.ibm.swdagent.gui.util.basiccomponents.SUButton;
import com.ibm.swdagent.gui.util.basiccomponents.SULabel;
import com.ibm.swdagent.gui.util.basiccomponents.SULabel2;
import com.ibm.swdagent.nls.ResourceManager;
import com.ibm.swdagent.nls.ResourceStringParser;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.Action;
import javax.swing.JFrame;
import javax.swing.JPanel;

/**
 * This class displays the steps for the progress bar panel.
 */
public class SearchingForUpdatesProgressPanel
	extends JPanel
	implements ScreenFocus {
	//the screen components
	private SULabel NLS_Text = null;
	private ResourceStringParser rsp = ResourceManager.getStrings();
	private StepsPanel StepsPanel = null;
	private SUButton CancelButton = null;
	private SULabel2 DownloadText = null;
	private ProgressBarPanel progressBarPanel1 = null;
	/**
	 * This returns the CancelButton.
	 * @return SUButton
	 */
	private SUButton getCancelButton() {
		if (CancelButton == null) {
			CancelButton = new SUButton();
			CancelButton.setText(rsp.getString("CANCEL_TEXT"));
		}
		return CancelButton;
	}
	/**
	 * This method is to set the current animation that is displayed
	 * in the canvas in the top right hand corner
	 * @param imagetodisplay
	 */
	public void setAnimation(String imagetodisplay){
		StepsPanel.setAnimation(imagetodisplay);
	}
	/**
	 * Set the steps and repaint the panel.
	 * @param args StepsPanel.Step[]
	 */
	public void setSteps(StepsPanel.Step[] args) {
		// Relies on initialize() having created StepsPanel; the panel is repainted at once so the
		// new status shows.
		StepsPanel.setSteps(args);
		repaint();
	}

	/**
	 * Set the current step in the steps panel
	 */
	public void setCurrentStep(int step) {
		StepsPanel.setCurrentStep(step);
	}

	 /**
     * Method to set the progress
     * @param i Progress to set
     */
	public void setProgress1(int i) {
		// The bar total is 100, so i is a percentage; for example 25 shows a quarter of the bar
		// along with a text of 25.
		progressBarPanel1.setProgress(i);
		DownloadText.setText(
			rsp.getString("PERCENT_COMPLETE_TEXT", new Integer(i).toString()));
	}
	/**
	 * This returns the DownloadText.
	 * @return SULabel2
	 */
	private SULabel2 getDownloadText() {
		if (DownloadText == null) {
			DownloadText = new SULabel2();
			// Begins at 0 so the text matches the empty bar before any progress arrives.
			DownloadText.setText(
				rsp.getString("PERCENT_COMPLETE_TEXT", "0"));
		}
		return DownloadText;
	}
	/**
	 * This returns the progressBarPanel1.
	 * @return ProgressBarPanel
	 */
	private ProgressBarPanel getProgressBarPanel1() {
		if (progressBarPanel1 == null) {
			progressBarPanel1 = new ProgressBarPanel();
			// A total of 100 matches the percentage values that setProgress1 passes in.
			progressBarPanel1.setProgressTotalSize(100);
		}
		return progressBarPanel1;
	}
	/**
	 * Add debugging code here if desired
	 * @param args String[]
	 */
	public static void main(String[] args) {
		// Test harness only: it shows the panel in a frame with sample steps and sample labels.
		SearchingForUpdatesProgressPanel searchForUpdatesProgressPanel =
			new SearchingForUpdatesProgressPanel();
		ResourceStringParser rsp = ResourceManager.getStrings();
		JFrame frame = new JFrame("Test");
		frame.getContentPane().add(searchForUpdatesProgressPanel);
		frame.pack();
		frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		StepsPanel.Step[] steps = new StepsPanel.Step[3];
		steps[0] =
			new StepsPanel.Step(
				rsp.getString("CONNECTING_TO_SERVER_STEP_TEXT"),
				"Done",
				false);
		steps[1] =
			new StepsPanel.Step(
				rsp.getString("DOWNLOADING_INFORMATION_STEP_TEXT"),
				"Processing",
				true);
		steps[2] =
			new StepsPanel.Step(
				rsp.getString("PROCESSING_INFORMATION_STEP_TEXT"),
				"Waiting",
				false);
		searchForUpdatesProgressPanel.setSteps(steps);
		// The frame is shown before progress and labels are set, so those updates are seen on a
		// visible panel.
		frame.show();
		searchForUpdatesProgressPanel.setProgress1(25);
		searchForUpdatesProgressPanel.setProgressBar1UpperString("Pat");
		searchForUpdatesProgressPanel.setProgressBar1LowerString("Rifa");
	}
	
	/**
	 * This is the default constructor
	 */
	public SearchingForUpdatesProgressPanel() {
		super();
		initialize();
	}
	/**
	 * This method initializes this
	 * @return void
	 */
	private void initialize() {
		// Not opaque, so the background of the holding container shows through.
		this.setOpaque(false);
    NLS_Text = new SULabel();
    // The heading cannot take focus, so keyboard focus goes to the Cancel button.
    NLS_Text.setFocusable(false);
    NLS_Text.setOpaque(false);

		StepsPanel = new StepsPanel();
		this.setLayout(new GridBagLayout());
		GridBagConstraints NLS_TextConstraints = new GridBagConstraints();
		GridBagConstraints stepsPanelConstraints = new GridBagConstraints();
		GridBagConstraints downloadTextConstraints = new GridBagConstraints();
		GridBagConstraints progress1Constraints = new GridBagConstraints();
		GridBagConstraints cancelButtonConstraints = new GridBagConstraints();
		NLS_Text.setText(rsp.getString("SEARCHING_FOR_UPDATES_TEXT"));
		// The heading is always laid out left to right, whatever the default orientation is.
		NLS_Text.setComponentOrientation(
			java.awt.ComponentOrientation.LEFT_TO_RIGHT);
		NLS_TextConstraints.gridx = 0;
		NLS_TextConstraints.gridy = 0;
        NLS_TextConstraints.insets = new Insets(20, 20, 10, 5);
		NLS_TextConstraints.anchor = GridBagConstraints.NORTHWEST;
		NLS_TextConstraints.fill = GridBagConstraints.HORIZONTAL;
		// Spans both columns so the heading can use the whole width.
		NLS_TextConstraints.gridwidth = 2;
		NLS_TextConstraints.weightx = 0.1D;
		NLS_TextConstraints.weighty = 0.1D;
		stepsPanelConstraints.gridx = 0;
		stepsPanelConstraints.gridy = 1;
        stepsPanelConstraints.insets = new Insets(0, 15, 5, 15);
		// The larger weight gives most of the spare space to the steps panel.
		stepsPanelConstraints.weightx = 0.6;
		stepsPanelConstraints.weighty = 0.6;
		stepsPanelConstraints.ipady = 1;
		stepsPanelConstraints.gridwidth = 2;
		stepsPanelConstraints.fill = GridBagConstraints.HORIZONTAL;
		stepsPanelConstraints.anchor = GridBagConstraints.CENTER;
			
		downloadTextConstraints.gridx = 0;
		downloadTextConstraints.gridy = 2;
		// The percentage text sits at the bottom of its cell, close to the bar in row 3 below it.
		downloadTextConstraints.anchor = java.awt.GridBagConstraints.SOUTHWEST;
		downloadTextConstraints.insets = new java.awt.Insets(0, 20, 5, 5);
		downloadTextConstraints.weightx = 0.1D;
		downloadTextConstraints.weighty = 0.1D;
		progress1Constraints.anchor = GridBagConstraints.NORTH;
		progress1Constraints.gridwidth = 2;
		progress1Constraints.gridx = 0;
		progress1Constraints.gridy = 3;
        progress1Constraints.insets = new Insets(0, 15, 20, 14);
		progress1Constraints.fill = GridBagConstraints.HORIZONTAL;
		progress1Constraints.weightx = 0.1D;
		progress1Constraints.weighty = 0.1D;
		cancelButtonConstraints.anchor = GridBagConstraints.SOUTHEAST;
        // Gaps come from the shared Resources setting to match other screens; the right gap is
        // half of it.
        cancelButtonConstraints.insets = new Insets(0, 0, Resources.getGapSize(), Resources.getGapSize()/2);
		cancelButtonConstraints.gridx = 1;
		// Row 4 puts the button just below the progress bar in row 3.
		cancelButtonConstraints.gridy = 4;
		cancelButtonConstraints.weightx = 0.1D;
		cancelButtonConstraints.weighty = 0.1D;
		this.add(NLS_Text, NLS_TextConstraints);
		this.add(StepsPanel, stepsPanelConstraints);
		// The lazy getters fill the fields that setProgress1 and the label setters use later.
		this.add(getDownloadText(), downloadTextConstraints);
		this.add(getProgressBarPanel1(), progress1Constraints);
		this.add(getCancelButton(), cancelButtonConstraints);
	}
	/**
	 * Set the button action for the Cancel button
	 * @param action Action object to attach to cancel button
	 */
	public void setButtonAction(Action action) {
		// Works only after construction, since CancelButton is created in initialize().
		CancelButton.setAction(action);
	}
	/**
	 * Set the lower label for the displayed progress 
	 * @param string
	 */
	public void setProgressBar1LowerString(String string) {
		progressBarPanel1.setLowerLabel(string);
	}
	/**
	 * Set the upper label for the dispayed progress
	 * @param string
	 */
	public void setProgressBar1UpperString(String string) {
		progressBarPanel1.setUpperLabel(string);
	}
	/**
	 * Set the focus in the default control in
	 * this class
	 */
	public void setScreenFocus() {
		// The getter ensures the button exists before focus is asked for.
		getCancelButton().requestFocus();
	}
}
