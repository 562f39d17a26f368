/*
 * Builds the panel shown when no updates are needed. The panel has three rows: a heading label, a
 * bordered results box holding a bold "Results" caption above an explanatory message, and an OK
 * button in the bottom-right corner. The rsp string source is set by its field initializer, which
 * runs before the constructor body, so initialize and the lazy getters can read localized strings
 * from it. The results box and the OK button are built once, by their getters. Callers attach
 * behaviour with setOkAction and move focus to the OK button with setScreenFocus.
 */
package com.ibm.swdagent.gui;

import com.ibm.swdagent.gui.util.Resources;
import com.ibm.swdagent.gui.util.ScreenFocus;
import com.ibm.swdagent.gui.util.basiccomponents.SUButton;
import com.ibm.swdagent.gui.util.basiccomponents.SULabel;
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

/**
 * Panel displayed after the system update analysis in interactive mode has
 * determined that there are no updates needed.
 */
public class SystemUpToDatePanel extends JPanel implements ScreenFocus {

    private JPanel ResultsPanel = null;

    private SUButton OkButton = null;

    private SULabel NLS_UP_TO_DATE_TEXT = null;

    private SULabel ResultsLabel = null;

    private SULabel ResultMessage = null;

    // TODO: Remove all NLS-specific variable names.
    private ResourceStringParser rsp = ResourceManager.getStrings();

    /**
     * Besides the panel, this also creates ResultsLabel and ResultMessage, so those two fields
     * stay null until the first call.
     */
    private JPanel getResultsPanel() {
        if (ResultsPanel == null) {
            ResultsPanel = new JPanel();
            ResultsLabel = new SULabel();
            ResultMessage = new SULabel();
            ResultMessage.setFocusable(false);

            GridBagConstraints consLabel2 = new GridBagConstraints();
            GridBagConstraints ResultMessageConstraints = new GridBagConstraints();

            // The message sits in row 1, below the caption, and spans both columns; its weights of
            // 1 give it all the spare space inside the results box.
            ResultMessageConstraints.gridx = 0;
            ResultMessageConstraints.gridy = 1;
            ResultMessageConstraints.gridwidth = 2;
            ResultMessageConstraints.fill = GridBagConstraints.HORIZONTAL;
            ResultMessageConstraints.anchor = GridBagConstraints.WEST;
            ResultMessageConstraints.insets = new Insets(5, 30, 5, 30);
            ResultMessageConstraints.weighty = 1;
            ResultMessageConstraints.weightx = 1;

            // The caption is added after the message but still appears above it, because
            // GridBagLayout places components by gridy, here 0, and not by the order in which they
            // are added.
            consLabel2.fill = GridBagConstraints.HORIZONTAL;
            consLabel2.anchor = GridBagConstraints.WEST;
            consLabel2.insets = new Insets(5, 20, 0, 5);
            consLabel2.gridwidth = 2;
            consLabel2.gridx = 0;
            consLabel2.gridy = 0;

            ResultMessage.setBackground(Resources.getBackground());
            ResultMessage.setText(rsp.getString("UP_TO_DATE_EXP_TEXT"));

            ResultsPanel.setBackground(Resources.getBackground());
            // Draws a one-pixel line in the foreground colour on all four sides.
            ResultsPanel.setBorder(BorderFactory.createMatteBorder(1, 1, 1, 1, Resources
                    .getForeground()));
            ResultsLabel.setHorizontalAlignment(SwingConstants.LEFT);
            ResultsLabel.setHorizontalTextPosition(SwingConstants.LEFT);
            ResultsLabel.setName("ResultsLabel");
            ResultsPanel.setLayout(new GridBagLayout());
            ResultsLabel.setText(rsp.getString("RESULTS_TEXT"));
            ResultsLabel.setFont(Resources.getBoldFont());
            ResultsPanel.add(ResultMessage, ResultMessageConstraints);
            ResultsPanel.add(ResultsLabel, consLabel2);
        }
        return ResultsPanel;
    }

    /**
     * This method initializes OkButton
     * 
     * @return SUButton
     */
    private SUButton getOkButton() {
        if (OkButton == null) {
            OkButton = new SUButton();
            OkButton.setText(rsp.getString("OK_TEXT"));
        }
        return OkButton;
    }

    /**
     * Test code
     */
    public static void main(String[] args) {
        // Manual harness: it shows the panel in a frame that exits the program when closed.
        SystemUpToDatePanel systemUpToDatePanel = new SystemUpToDatePanel();

        JFrame frame = new JFrame("Test");
        frame.getContentPane().add(systemUpToDatePanel);
        frame.pack();
        frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        frame.show();
    }

    /**
     * This is the default constructor
     */
    public SystemUpToDatePanel() {
        super();
        initialize();
    }

    /**
     * This method initializes this
     */
    private void initialize() {

        this.setOpaque(false);
        // Heading label for the first row; its text is set from UP_TO_DATE_TEXT further down.
        NLS_UP_TO_DATE_TEXT = new SULabel();
        this.setOpaque(false);
        this.setLayout(new GridBagLayout());
        GridBagConstraints gbc = new GridBagConstraints();
        GridBagConstraints con2 = new GridBagConstraints();
        GridBagConstraints consNLS = new GridBagConstraints();

        consNLS.gridx = 0;
        consNLS.gridy = 0;
        consNLS.insets = new Insets(20, 20, 20, 5);
        consNLS.gridwidth = GridBagConstraints.REMAINDER;
        consNLS.anchor = GridBagConstraints.WEST;
        consNLS.fill = GridBagConstraints.HORIZONTAL;

        // The preferred size is what frame.pack() in main uses; setSize gives an initial size for
        // use before any parent lays the panel out.
        this.setPreferredSize(new java.awt.Dimension(480, 380));
        this.setSize(480, 380);

        con2.gridx = 0;
        con2.gridy = 1;
        con2.insets = new java.awt.Insets(0, 15, 30, 15);
        // With weights of 1 this row takes all spare space in the panel; the horizontal fill
        // stretches the results box sideways, while extra height stays around it, centred.
        con2.weightx = 1.0;
        con2.weighty = 1.0;
        con2.ipady = 1;
        con2.gridwidth = GridBagConstraints.REMAINDER;
        con2.fill = GridBagConstraints.HORIZONTAL;
        con2.anchor = GridBagConstraints.CENTER;

        gbc.gridx = 0;
        gbc.gridy = 2;
        // The bottom inset is the full gap and the right inset is half of it, for example a gap of
        // 10 gives 10 and 5; the SOUTHEAST anchor keeps the button at the lower right of its cell.
        gbc.insets = new java.awt.Insets(20, 10, Resources.getGapSize(), Resources.getGapSize()/2);
        gbc.anchor = GridBagConstraints.SOUTHEAST;

        NLS_UP_TO_DATE_TEXT.setText(rsp.getString("UP_TO_DATE_TEXT"));
        this.add(NLS_UP_TO_DATE_TEXT, consNLS);
        this.add(getResultsPanel(), con2);
        this.add(getOkButton(), gbc);
    }

    public void setOkAction(Action okAction) {
        // The button's click then runs the given action, and setAction may also replace the
        // button's OK_TEXT label with properties taken from the action.
        getOkButton().setAction(okAction);
    }

	public void setScreenFocus() {
		// Gives the OK button keyboard focus when the panel is shown.
		getOkButton().requestFocus();		
	}
}
