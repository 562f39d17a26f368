/*
 * Shows the progress of downloading and installing: a heading label, a steps panel, a percent
 * label, two progress bars each sized to 100, and a Cancel button, stacked in GridBag rows 0 to 5.
 * Callers drive it through setSteps, setCurrentStep, setProgress1 and setProgress2, and the label
 * setters. Only setProgress1 also rewrites the percent text. The Cancel button's behaviour comes
 * from the Action passed to setButtonAction, and ScreenFocus is met by focusing that button. main
 * shows the panel alone in a frame with sample steps.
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

import java.awt.ComponentOrientation;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.Action;
import javax.swing.JFrame;
import javax.swing.JPanel;

public class DownloadingAndInstallingUpdatesProgressPanel extends JPanel implements ScreenFocus
{
  private SULabel NLS_Text = null;
  private ResourceStringParser rsp = ResourceManager.getStrings();
  /**
   * The field shares its type's simple name. In expressions the name refers to this field, while
   * type positions such as StepsPanel.Step still resolve to the class.
   */
  private StepsPanel StepsPanel = null;
  private SUButton CancelButton = null;
  private SULabel2 DownloadText = null;
  private ProgressBarPanel progressBarPanel1 = null;
  private ProgressBarPanel progressBarPanel2 = null;

  /**
   * Created lazily with the localized cancel text; initialize calls this, so the field is set
   * after construction.
   */
  private SUButton getCancelButton()
  {
    if (CancelButton == null)
    {
      CancelButton = new SUButton();
      CancelButton.setText(rsp.getString("CANCEL_TEXT"));
    }
    return CancelButton;
  }

  /**
   * These setters use the fields directly, and initialize fills them during construction.
   */
  public void setAnimation(String imagetodisplay)
  {
    StepsPanel.setAnimation(imagetodisplay);
  }

  public void showProgressLabel(boolean show)
  {
    getDownloadText().setVisible(show);
  }

  public void setSteps(StepsPanel.Step[] steps)
  {
    StepsPanel.setSteps(steps);
    repaint();
  }

  public void setCurrentStep(int currentstep)
  {
    StepsPanel.setCurrentStep(currentstep);
  }

  /**
   * With a total size of 100, for example, setProgress1(25) fills bar 1 to a quarter and formats
   * DOWNLOAD_PERCENT_COMPLETE_TEXT with "25".
   */
  public void setProgress1(int progress)
  {
    progressBarPanel1.setProgress(progress);
    DownloadText.setText(rsp.getString("DOWNLOAD_PERCENT_COMPLETE_TEXT" ,(new Integer(progress).toString())));
  }

  public void setProgress2(int progress)
  {
    // Only bar 2 moves; no text is updated for it.
    progressBarPanel2.setProgress(progress);
  }

  private SULabel2 getDownloadText()
  {
    if (DownloadText == null)
    {
      DownloadText = new SULabel2();
      // The label starts with the percent message formatted with "0", before any progress arrives.
      DownloadText.setText(rsp.getString("DOWNLOAD_PERCENT_COMPLETE_TEXT","0"));
    }
    return DownloadText;
  }

  private ProgressBarPanel getProgressBarPanel1()
  {
    if (progressBarPanel1 == null)
    {
      progressBarPanel1 = new ProgressBarPanel();
      // A total of 100 lets callers pass progress as a percentage.
      progressBarPanel1.setProgressTotalSize(100);
    }
    return progressBarPanel1;
  }

  private ProgressBarPanel getProgressBarPanel2()
  {
    if (progressBarPanel2 == null)
    {
      progressBarPanel2 = new ProgressBarPanel();
      progressBarPanel2.setProgressTotalSize(100);
    }
    return progressBarPanel2;
  }

  /**
   * Standalone harness: it packs the frame, sets three sample steps, shows the frame, then sets
   * bar 1 to 25 and bar 2 to 50.
   */
  public static void main(String[] args)
  {
    DownloadingAndInstallingUpdatesProgressPanel downloadingAndInstallingUpdatesProgressPanel = new DownloadingAndInstallingUpdatesProgressPanel();
    ResourceStringParser rsp = ResourceManager.getStrings();

    //Create a frame for testing the panel
    JFrame frame = new JFrame("DownloadingAndInstallingUpdatesProgressPanel");
    frame.getContentPane().add(downloadingAndInstallingUpdatesProgressPanel);
		frame.pack();
		frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);

    //Set Steps Information
    StepsPanel.Step[] steps = new StepsPanel.Step[3];
    steps[0] = new StepsPanel.Step(rsp.getString("CONNECTING_TO_SERVER_STEP_TEXT"), "Done", false);
    steps[1] = new StepsPanel.Step(rsp.getString("DOWNLOADING_INFORMATION_STEP_TEXT"), "Processing", true);
    steps[2] = new StepsPanel.Step(rsp.getString("PROCESSING_INFORMATION_STEP_TEXT"), "Waiting", false);
    downloadingAndInstallingUpdatesProgressPanel.setSteps(steps);

    frame.show();

    downloadingAndInstallingUpdatesProgressPanel.setProgress1(25);
    downloadingAndInstallingUpdatesProgressPanel.setProgress2(50);
  }

  public DownloadingAndInstallingUpdatesProgressPanel()
  {
    super();
    initialize();
  }

  private void initialize()
  {
    // Non-opaque, so the parent's background shows through.
    setOpaque(false);
    NLS_Text = new SULabel(); //NLS Text displayed in Label
    StepsPanel = new com.ibm.swdagent.gui.util.StepsPanel();
    setLayout(new GridBagLayout());

    GridBagConstraints NLS_TextConstraints = new GridBagConstraints();
    GridBagConstraints stepsPanelConstraints = new GridBagConstraints();
    GridBagConstraints downloadTextConstraints = new GridBagConstraints();
    GridBagConstraints progress1Constraints = new GridBagConstraints();
    GridBagConstraints cancelButtonConstraints = new GridBagConstraints();
    GridBagConstraints progressBarPanel2Constraints = new GridBagConstraints();

    NLS_Text.setText(rsp.getString("DOWNLOADING_AND_INSTALLING_TEXT"));
    NLS_Text.setComponentOrientation(ComponentOrientation.LEFT_TO_RIGHT);
    NLS_TextConstraints.gridx = 0;
    NLS_TextConstraints.gridy = 0;
    // Insets are ordered top, left, bottom, right; here that is 20 above the heading and 20 to its
    // left.
    NLS_TextConstraints.insets = new Insets(20, 20, 0, 5);
    NLS_TextConstraints.anchor = GridBagConstraints.WEST;
    NLS_TextConstraints.fill = GridBagConstraints.HORIZONTAL;
    // REMAINDER ends the row, so the heading alone spans the grid's width.
    NLS_TextConstraints.gridwidth = GridBagConstraints.REMAINDER;

    stepsPanelConstraints.gridx = 0;
    stepsPanelConstraints.gridy = 1;
    stepsPanelConstraints.insets = new Insets(0, 15, 0, 15);
    stepsPanelConstraints.weightx = .4;
    // Vertical weights of .4 here and .3 for each progress bar split extra height in that ratio.
    // For example, 100 spare pixels give 40 to the steps row and 30 to each bar row.
    stepsPanelConstraints.weighty = .4;
    stepsPanelConstraints.gridwidth = GridBagConstraints.REMAINDER;
    stepsPanelConstraints.fill = GridBagConstraints.HORIZONTAL;
    stepsPanelConstraints.anchor = GridBagConstraints.CENTER;

    downloadTextConstraints.gridx = 0;
    downloadTextConstraints.gridy = 2;
    // With no fill or gridwidth set, the percent label keeps its natural size at the top-left of
    // row 2.
    downloadTextConstraints.anchor = GridBagConstraints.NORTHWEST;
    downloadTextConstraints.insets = new Insets(0, 20, 0, 5);

    progress1Constraints.anchor = GridBagConstraints.WEST;
    progress1Constraints.gridwidth = GridBagConstraints.REMAINDER;
    progress1Constraints.gridx = 0;
    progress1Constraints.gridy = 3;
    progress1Constraints.insets = new Insets(0, 15, 5, 14);
    progress1Constraints.fill = GridBagConstraints.HORIZONTAL;
    progress1Constraints.weightx = .3;
    progress1Constraints.weighty = .3;

    progressBarPanel2Constraints.gridx = 0;
    progressBarPanel2Constraints.gridy = 4;
    progressBarPanel2Constraints.insets = new Insets(0, 15, 10, 14);
    progressBarPanel2Constraints.gridwidth = GridBagConstraints.REMAINDER;
    progressBarPanel2Constraints.fill = GridBagConstraints.HORIZONTAL;
    progressBarPanel2Constraints.anchor = GridBagConstraints.WEST;
    progressBarPanel2Constraints.weightx = .3;
    progressBarPanel2Constraints.weighty = .3;

    cancelButtonConstraints.anchor = GridBagConstraints.SOUTHEAST;
    // The gap sits below the button and half of it to the right, using integer division; a gap of
    // 11 gives 11 and 5. The SOUTHEAST anchor in a full-width row puts the button at the lower
    // right.
    cancelButtonConstraints.insets = new Insets(0, 0, Resources.getGapSize(), Resources.getGapSize()/2);
    cancelButtonConstraints.gridx = 0;
    cancelButtonConstraints.gridy = 5;
    cancelButtonConstraints.gridwidth = GridBagConstraints.REMAINDER;


    add(NLS_Text, NLS_TextConstraints);
    add(StepsPanel, stepsPanelConstraints);
    add(getDownloadText(), downloadTextConstraints);
    add(getProgressBarPanel1(), progress1Constraints);
    add(getProgressBarPanel2(), progressBarPanel2Constraints);
    add(getCancelButton(), cancelButtonConstraints);
  }

  public void setButtonAction(Action action)
  {
    // setAction also replaces the button text with the action's NAME, such as the CANCEL_TEXT
    // label.
    CancelButton.setAction(action);
  }

  public void setProgressBar1LowerString(String string)
  {
    progressBarPanel1.setLowerLabel(string);
  }

  public void setProgressBar1UpperString(String string)
  {
    progressBarPanel1.setUpperLabel(string);
  }

  public void setProgressBar2LowerString(String string)
  {
    progressBarPanel2.setLowerLabel(string);
  }

  public void setProgressBar2UpperString(String string)
  {
    progressBarPanel2.setUpperLabel(string);
  }

  public void setScreenFocus()
  {
    // Focus goes to the Cancel button whenever this screen is shown through ScreenFocus.
    getCancelButton().requestFocus();
  }
}
