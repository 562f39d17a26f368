package com.ibm.swdagent.gui.util;

import com.ibm.swdagent.gui.util.basiccomponents.SULabel;
import com.ibm.swdagent.gui.util.basiccomponents.SULabel2;
import com.ibm.swdagent.nls.ResourceManager;
import com.ibm.swdagent.nls.ResourceStringParser;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JPanel;

/**
 * The StepsPanel object displays a set of steps that are in a table format.
 *
 */

public class StepsPanel extends JPanel
{

    /**
     * Step is the object used to display a row of steps in the steps panel a Step has a description and a status.
     */
    public static class Step
    {
        private String description;
        private String status;
        private boolean bold;

        /**
         * This constructor creates a step with a given description and a status.
         * @param description The step to be displayed.
         * @param status The status for the given step.
         */

        public Step(String description, String status, boolean bold)
        {
            setDescription(description);
            setStatus(status);
            setBold(bold);
        }

        /**
         * Get the description of this Step
         * @return The description of step to the caller.
         */
        public String getDescription()
        {
            return description;
        }

        /**
         * Set the description of this Step
         * @param description The description text of step to the caller.
         */

        public void setDescription(String description)
        {
            // Null becomes "", so callers can use the value without a null check.
            this.description = description == null ? "" : description;
        }

        /**
         * Get the status of this step.
         * @return the status of this step to the caller.
         */

        public String getStatus()
        {
            return status;
        }

        /**
         * Set a new status for this step.
         * @param status the new status for this step.
         */
        public void setStatus(String status)
        {
            // Null becomes "", so the equals call in sameSteps never runs on a null status.
            this.status = status == null ? "" : status;
        }

        public boolean isBold()
        {
         return bold;
        }

        public void setBold(boolean bold)
        {
         this.bold = bold;
        }

    }

    private int currentStep;
    private int currentbold;
    private String currentstatus;
    private Step[] steps;
    private SULabel NLS_Text = new SULabel();
    private ResourceStringParser rsp;
    private JComponent Image = null;
    private JPanel imagepanel = null;
    private JPanel StepsViewer = null;
    private SULabel2 description[], status[];


    private JPanel getImage()
    {
     if (imagepanel == null)
      {
      imagepanel = new JPanel();
      imagepanel.setBackground(Resources.getBackground());
      imagepanel.setLayout(new BorderLayout());
      imagepanel.add(Resources.getImageComponent(Resources.ANIMATION), BorderLayout.CENTER);
      }
     return imagepanel;
    }

    public void setAnimation(String imagetodisplay)
    {
       // The old image is removed first so that only one component sits in the CENTER slot.
       getImage().removeAll();
       getImage().add(Resources.getImageComponent(imagetodisplay), BorderLayout.CENTER);
       getImage().repaint();
    }

    private JPanel getStepsViewer()
    {
     if (StepsViewer == null)
      {
      StepsViewer = new JPanel();
      StepsViewer.setLayout(new GridBagLayout());
      StepsViewer.setBackground(Resources.getBackground());
      // The height grows with the font size. For example, a 13 pt font gives 130 pixels for the
      // step rows.
      StepsViewer.setPreferredSize(new java.awt.Dimension(440, Resources.getFontSize() * 10));
      }
     return StepsViewer;
    }

    /**
     * testing method
     */
    public static void main(String[] args)
    {
        ResourceStringParser rsp = ResourceManager.getStrings();
        StepsPanel s = new StepsPanel();
        Step[] steps;

        steps = new Step[3];
        steps[0] = new Step(rsp.getString("CONNECTING_TO_SERVER_STEP_TEXT"), "Done", false);
        steps[1] = new Step(rsp.getString("DOWNLOADING_INFORMATION_STEP_TEXT"), "Processing", true);
        steps[2] = new Step(rsp.getString("PROCESSING_INFORMATION_STEP_TEXT"), "Waiting", false);

        s.setSteps(steps);

        JFrame f = new JFrame("Test");
        f.getContentPane().add(s);
        f.pack();
        f.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        f.show();

        steps = new Step[2];
        steps[0] = new Step(rsp.getString("CONNECTING_TO_SERVER_STEP_TEXT"), "CHANGE", false);
        steps[1] = new Step(rsp.getString("DOWNLOADING_INFORMATION_STEP_TEXT"), "Processing!!!", true);

        s.setSteps(steps);

        steps = new Step[4];
        steps[0] = new Step(rsp.getString("CONNECTING_TO_SERVER_STEP_TEXT"), "CHANGE", false);
        steps[1] = new Step(rsp.getString("DOWNLOADING_INFORMATION_STEP_TEXT"), "Processing", true);
        steps[2] = new Step(rsp.getString("PROCESSING_INFORMATION_STEP_TEXT"), "Waiting", false);
        steps[3] = new Step(rsp.getString("PROCESSING_INFORMATION_STEP_TEXT"), "---------", false);


        s.setSteps(steps);

    }

    /**
     * This is the default constructor of the StepsPanel
     *
     */
    public StepsPanel()
    {
        super();
        initialize();
    }

    /**
     * This method initializes this
     *
     */
    private void initialize()
    {
        rsp = ResourceManager.getStrings();
        GridBagConstraints steps_c = new GridBagConstraints();
        GridBagConstraints imageConstraints = new GridBagConstraints();

        setLayout(new GridBagLayout());
        GridBagLayout layout = new GridBagLayout();

        // This is 90 pixels for the animation row plus the height of the steps viewer. For
        // example, a 13 pt font gives 90 + 130 = 220.
        setPreferredSize(new java.awt.Dimension(440, 90 + Resources.getFontSize()*10));
        setBackground(Resources.getBackground());

        setBorder(BorderFactory.createLineBorder(Resources.getForeground(), 1));
        imageConstraints.fill = GridBagConstraints.HORIZONTAL;
        imageConstraints.gridwidth = GridBagConstraints.REMAINDER;
        imageConstraints.gridx = 0;
        imageConstraints.gridy = 0;
        imageConstraints.insets = new java.awt.Insets(0, 0, 0, 0);
        imageConstraints.anchor = GridBagConstraints.CENTER;

        steps_c.fill = GridBagConstraints.BOTH;
        steps_c.gridx = 0;
        steps_c.gridy = 1;
        steps_c.weightx = 1.0;
        steps_c.weighty = 1.0;
        steps_c.gridwidth = GridBagConstraints.REMAINDER;
        // The image goes in row 0 and the steps viewer in row 1. Only the steps row has weights,
        // so it takes any extra space.
        add(getImage(), imageConstraints);
        steps_c.insets = new java.awt.Insets(0, 0, 0, 0);
        steps_c.anchor = GridBagConstraints.CENTER;
        add(getStepsViewer(), steps_c);
    }

    /**
     * Get the current step that we started with
     *
     * @return the current step that we started with
     */

    public int getCurrentStep()
    {
        return currentStep;
    }

    /**
     * Set the starting step value of the current operation
     *
     * @param currentStep starting step of the current operation
     */

    public void setCurrentStep(int currentStep)
    {
        this.currentStep = currentStep;
    }

    /**
     * getSteps gets the steps that are currently being displayed in the StepsPanel
     *
     * @return the currentSteps
     */
    public Step[] getSteps()
    {
        return steps;
    }

    /**
     * This method set the table on the panel as well as displaying it based on the given parameter.
     * If the same steps are used again, then nothing is done.
     * @param stepssent The set of steps that are going to be displayed on the panel.
     */

    public void setSteps(Step[] stepssent)
    {
        /** verify if we are really changing values here
         */

        if (!sameSteps(stepssent))
         {
          steps = stepssent;

          // getStepsViewer already ran in initialize, so the field is non-null here.
          StepsViewer.removeAll();

          if (steps != null)
           {
            GridBagConstraints description_c[] = new GridBagConstraints[steps.length]; ;
            GridBagConstraints status_c[] = new GridBagConstraints[steps.length]; ;
            description = new SULabel2[steps.length];
            status = new SULabel2[steps.length];


            for (int i = 0; i < steps.length; i++)
               {

                description[i] = new SULabel2();
                status[i] = new SULabel2();

                description_c[i] = new GridBagConstraints();
                status_c[i] = new GridBagConstraints();

                // A null element in the array throws here.
                if (steps[i].isBold())
                 {
                  description[i].setFont(Resources.getBoldFont());

                  status[i].setFont(Resources.getBoldFont());
                 }
                if (i == 0)
                   {
                    // Only the first row is wrapped in html, which lets a long first description
                    // wrap across lines.
                    description[i].setText("<html>" + steps[i].getDescription() + "</html>");
                    // The label has not been laid out yet, so its width is normally 0 and this
                    // usually picks 90.
                    description_c[i].ipadx = (description[0].getSize().width < 150?90:50);
                    status[i].setText(steps[i].getStatus());
                   }
                else
                   {
                    description[i].setText(steps[i].getDescription());
                    status[i].setText(steps[i].getStatus());
                   }

                description_c[i].gridx = 0;
                description_c[i].gridy = i;
                description_c[i].anchor = GridBagConstraints.WEST;
                // Descriptions take columns 0 to 3 and the status starts at column 4. The gridx of
                // the status must stay equal to this width.
                description_c[i].gridwidth = 4;
                description_c[i].fill = GridBagConstraints.HORIZONTAL;
                description_c[i].insets = new java.awt.Insets(0, 2, 5, 0);

                status_c[i].gridx = 4;
                status_c[i].gridy = i;
                status_c[i].anchor = GridBagConstraints.WEST;
                status_c[i].gridwidth = GridBagConstraints.REMAINDER;
                status_c[i].fill = GridBagConstraints.HORIZONTAL;
                status_c[i].insets = new java.awt.Insets(0, 10, 5, 2);

                StepsViewer.add(description[i], description_c[i]);
                StepsViewer.add(status[i], status_c[i]);

               }
           }
          // updateUI reinstalls the UI delegate and makes Swing revalidate the panel after its
          // children changed.
          StepsPanel.this.updateUI();
         }
    }


    private boolean sameSteps(Step[] steps1)
    {
     boolean answer = true;

     // The first call always rebuilds. It also records the status of row 0 as the current one, so
     // stepssent must hold at least one element here.
     if (steps == null)
      {
       answer = false;
       currentbold = 0;
       currentstatus = currentstatus = steps1[0].getStatus();
      }
     else
      {
       if (steps1 == null || steps.length != steps1.length)
        {
         answer = false;
         currentbold = -1;
         for (int i = 0; steps1 != null && i < steps1.length && currentbold == -1; i++)
            {
             if (steps1[i].isBold())
                {
                 currentbold = i;
                 currentstatus = steps1[i].getStatus();
                }
            }
        }
       else
        {
         // When the lengths match, only a bold row can mark a change. A change is either a new
         // bold index or a new status on the bold row. Changes to descriptions or to non-bold rows
         // are ignored.
         for (int i = 0; i < steps1.length && answer; i++)
            {
             if (steps1[i].isBold())
                {
                 if (i != currentbold)
                   {
                    answer = false;
                    // The tracked bold index and status are updated as a side effect. Stopping at
                    // the first difference leaves any later bold rows unchecked.
                    currentbold = i;
                    currentstatus = steps1[i].getStatus();
                   }
                 else if (!steps1[i].getStatus().equals(currentstatus))
                   {
                    answer = false;
                    currentstatus = steps1[i].getStatus();
                   }
                }
            }
        }
      }

     return answer;
    }
/**
 * This lays out the steps as a plain two-column grid with the statuses in bold. It needs steps to
 * be non-null.
 */
private JPanel getStepsGrid3()
   {
    description = new SULabel2[steps.length];
    status = new SULabel2[steps.length];

    JPanel panel = new JPanel();

    panel.setBackground(Resources.getBackground());
    panel.setLayout(new GridLayout(steps.length, 2));
    for (int x = 0; x < steps.length; x++)
     {

      description[x] = new SULabel2();
      status[x] = new SULabel2();

      if (x == 0)
       {
        description[x].setText("<html>" + steps[x].getDescription() + "</html>");
       }
      else
       {
        description[x].setText(steps[x].getDescription());
       }
      status[x].setText("<b>" + steps[x].getStatus() + "</b>");

      panel.add(description[x]);
      panel.add(status[x]);
     }

    return panel;
   }


}
