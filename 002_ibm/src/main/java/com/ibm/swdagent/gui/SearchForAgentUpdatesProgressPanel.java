/*
 * Builds a fixed-size Swing panel with a heading label, a list of step rows, a percent-complete
 * label, a progress bar and a cancel button, stacked in a GridBagLayout. The constructor calls
 * initialize, which creates each child, partly through lazy getters, so the public setters can use
 * the fields directly once the panel is built. Callers send step rows through setSteps and
 * progress through setProgress1, and attach cancel behaviour with setButtonAction. setScreenFocus
 * moves keyboard focus to the cancel button. The bar's total is 100, so progress values act as
 * percentages, and the percent label is rebuilt from a localized template on each update.
 */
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

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.Action;
import javax.swing.JFrame;
import javax.swing.JPanel;

/**
 * This class displays the steps for the progress bar panel.
 */
public class SearchForAgentUpdatesProgressPanel extends JPanel implements ScreenFocus {

	//the screen components
	private SULabel NLS_Text = null;
	/**
	 * Set at declaration, so it is ready before the constructor body runs initialize, which reads
	 * every label text from it.
	 */
	private ResourceStringParser rsp = ResourceManager.getStrings();
	/**
	 * This field has the same name as the class, so StepsPanel.setSteps resolves to this instance,
	 * while StepsPanel.Step in type positions still names the nested type.
	 */
	private StepsPanel StepsPanel = null;
	private SUButton CancelButton = null;
	private SULabel2 DownloadText = null;
	private ProgressBarPanel progressBarPanel1 = null;
	
    /**
     * This returns the CancelButton.
     * @return SUButton
     */
    private SUButton getCancelButton() {
        // Created on the first call. initialize makes that call, so later callers get the same
        // button.
        if (CancelButton == null) {
            CancelButton = new SUButton();
            CancelButton.setText(rsp.getString("CANCEL_TEXT"));
        }
        return CancelButton;
    }

    /**
     * Set the steps and repaint the panel.
     * @param args StepsPanel.Step[]
     */
    public void setSteps(StepsPanel.Step[] args) {
        StepsPanel.setSteps(args);
        // Repainting the whole panel makes the new step rows show at once.
        repaint();
    }

    /**
     * This method is to set the current animation that is displayed
     * in the canvas in the top right hand corner
     * @param imagetodisplay
     */ 
    public void setAnimation(String imagetodisplay) {
        StepsPanel.setAnimation(imagetodisplay);
    }

    /**
     * Method to set the progress
     * @param i Progress to set
     */
    public void setProgress1(int i) {
        // No range check is made here, and i goes to the bar unchanged. For example,
        // setProgress1(25) fills 25 of the 100 units and passes "25" into the label template.
        progressBarPanel1.setProgress(i);
        DownloadText.setText(rsp.getString("PERCENT_COMPLETE_TEXT", new Integer(i).toString()));
    }

    /**
     * This returns the DownloadText.
     * @return SULabel2
     */
    private SULabel2 getDownloadText() {
        if (DownloadText == null) {
            DownloadText = new SULabel2();
            // Starts with the same text that setProgress1(0) would produce.
            DownloadText.setText(rsp.getString("PERCENT_COMPLETE_TEXT", "0"));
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
                // A total of 100 is what lets setProgress1 treat its argument as a percentage.
                progressBarPanel1.setProgressTotalSize(100);
        }
        return progressBarPanel1;
    }
    
    /**
     * Add debugging code here if desired
     * @param args String[]
     */
    public static void main(String[] args) {
        // Stand-alone preview: it packs the panel into a frame, shows three sample steps with the
        // middle one bold, then sets 25% progress and sample upper and lower labels after the
        // frame is shown.
        SearchForAgentUpdatesProgressPanel searchForAgentUpdatesProgressPanel =
            new SearchForAgentUpdatesProgressPanel();
        ResourceStringParser rsp = ResourceManager.getStrings();
        JFrame frame = new JFrame("SearchForAgentUpdatesProgressPanel");
        frame.getContentPane().add(searchForAgentUpdatesProgressPanel);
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
        searchForAgentUpdatesProgressPanel.setSteps(steps);
        frame.show();
        searchForAgentUpdatesProgressPanel.setProgress1(25);
        searchForAgentUpdatesProgressPanel.setProgressBar1UpperString("Pat");
        searchForAgentUpdatesProgressPanel.setProgressBar1LowerString("Rifa");
    }
    
    /**
     * This is the default constructor
     */
    public SearchForAgentUpdatesProgressPanel() {
        super();
        // Must run here, because setSteps, setProgress1 and the label setters all dereference
        // fields that initialize fills.
        initialize();
    }

    /**
     * This method initializes this
     * @return void
     */
    private void initialize() {
        // Non-opaque, so the parent's background shows through.
        setOpaque(false);
        NLS_Text = new SULabel();
        StepsPanel = new StepsPanel();

        setLayout(new GridBagLayout());
        
        // Grid: row 0 holds the heading and row 1 the steps, each spanning two columns. Row 2
        // holds the percent label in column 0, row 3 the bar across both columns, and row 5 the
        // cancel button in column 1. Row 4 holds nothing, so GridBagLayout gives it no height.
        GridBagConstraints NLS_TextConstraints = new GridBagConstraints();
        GridBagConstraints stepsPanelConstraints = new GridBagConstraints();
        GridBagConstraints downloadTextConstraints = new GridBagConstraints();
        GridBagConstraints progress1Constraints = new GridBagConstraints();
        GridBagConstraints cancelButtonConstraints = new GridBagConstraints();
        
        NLS_Text.setText(rsp.getString("SEARCHING_FOR_UPDATES_TEXT"));
        NLS_TextConstraints.gridx = 0;
        NLS_TextConstraints.gridy = 0;
        NLS_TextConstraints.insets = new Insets(20, 20, 10, 5);
        NLS_TextConstraints.anchor = GridBagConstraints.NORTHWEST;
        NLS_TextConstraints.fill = GridBagConstraints.HORIZONTAL;
        NLS_TextConstraints.gridwidth = 2;
        NLS_TextConstraints.weightx = 0.1d;
        NLS_TextConstraints.weighty = 0.1d;

        stepsPanelConstraints.gridx = 0;
        stepsPanelConstraints.gridy = 1;
        stepsPanelConstraints.insets = new Insets(0, 15, 5, 15);
        // The row weights are 0.1, 0.6, 0.1, 0.1 and 0.1, a total of 1.0, so this row takes 60% of
        // any spare height.
        stepsPanelConstraints.weightx = 0.6d;
        stepsPanelConstraints.weighty = 0.6d;
        stepsPanelConstraints.ipady = 1;
        stepsPanelConstraints.gridwidth = 2;
        stepsPanelConstraints.fill = GridBagConstraints.HORIZONTAL;
        stepsPanelConstraints.anchor = GridBagConstraints.CENTER;

        downloadTextConstraints.gridx = 0;
        downloadTextConstraints.gridy = 2;
        downloadTextConstraints.anchor = GridBagConstraints.NORTHWEST;
        downloadTextConstraints.insets = new Insets(0, 15, 5, 5);
        downloadTextConstraints.weightx = 0.1d;
        downloadTextConstraints.weighty = 0.1d;

        progress1Constraints.anchor = GridBagConstraints.NORTH;
        progress1Constraints.gridwidth = 2;
        progress1Constraints.gridx = 0;
        progress1Constraints.gridy = 3;
        progress1Constraints.insets = new Insets(0, 15, 20, 14);
        progress1Constraints.fill = GridBagConstraints.HORIZONTAL;
        progress1Constraints.weightx = 0.1d;
        progress1Constraints.weighty = 0.1d;

        cancelButtonConstraints.anchor = GridBagConstraints.SOUTHEAST;
        // Bottom inset is the full gap and right inset is half of it, using integer division. A
        // gap of 10 gives 10 and 5, and a gap of 7 gives 7 and 3.
        cancelButtonConstraints.insets = new Insets(0, 0, Resources.getGapSize(), Resources.getGapSize() / 2);
        cancelButtonConstraints.gridx = 1;
        cancelButtonConstraints.gridy = 5;
        cancelButtonConstraints.anchor = GridBagConstraints.SOUTHEAST;
        cancelButtonConstraints.weightx = 0.1d;
        cancelButtonConstraints.weighty = 0.1d;

        this.setSize(480, 380);
        // Setting the preferred size as well means frame.pack in main sizes the window to 480 by
        // 380.
        this.setPreferredSize(new Dimension(480, 380));

        add(NLS_Text, NLS_TextConstraints);
        add(StepsPanel, stepsPanelConstraints);
        add(getDownloadText(), downloadTextConstraints);
        add(getProgressBarPanel1(), progress1Constraints);
        add(getCancelButton(), cancelButtonConstraints);
    }
    
    /**
     * Set the button action for the Cancel button
     * @param action Action object to attach to cancel button
     */
    public void setButtonAction(Action action) {
        // In Swing, setAction also takes the button's text and enabled state from the Action, so
        // the localized label set in getCancelButton can be replaced.
        CancelButton.setAction(action);        
    }

    /**
     * Set the lower label for the displayed progress 
     * @param string
     */
    public void setProgressBar1LowerString(String string) {
        // Uses the field directly, which the constructor has already set.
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
        // Goes through the getter, which returns the button built during initialize.
        getCancelButton().requestFocus();
    }
}
