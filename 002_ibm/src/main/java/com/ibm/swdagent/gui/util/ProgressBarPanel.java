/*
 * Stacks a text label, a ProgressBalls indicator and a second label vertically with GridBagLayout
 * and passes progress calls to the indicator. setProgressTotalSize sets the indicator's maximum
 * and setProgress sets its current value, while setUpperLabel and setLowerLabel set the label
 * texts.
 */
package com.ibm.swdagent.gui.util;

import com.ibm.swdagent.gui.util.basiccomponents.SULabel2;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JFrame;
import javax.swing.JPanel;

public class ProgressBarPanel extends JPanel
{
	private ProgressBalls progressbar;
	
	private SULabel2 upperlabel = null;
	private SULabel2 lowerlabel = null;
	
	public ProgressBarPanel()
	{
		this.initialize();
	}
	
	
	/**
	 * One GridBagConstraints is reused, so gridx 0 and the WEST anchor set for the upper label
	 * still apply to the progress row.
	 */
	private void initialize()
	{
		
		this.setBackground(Resources.getBackground());
		this.setOpaque(false);
		
		GridBagLayout gridbag;
		GridBagConstraints c;
		
		gridbag = new GridBagLayout();
		c = new GridBagConstraints();
		
		this.setLayout(gridbag);
	
		//  Adding upperlabel
		c.gridx = 0;
		c.gridy = 0;
		c.anchor = GridBagConstraints.WEST;
		c.insets = new Insets(0,0,3,0);
		gridbag.setConstraints(getUpperLabel(), c);
		this.add(getUpperLabel());
		
		//  Adding progressbar
		c.gridy = 1;		
		c.fill = GridBagConstraints.HORIZONTAL;
		c.weightx = 0.0;
		c.insets = new Insets(0,0,0,0);
		// Only the progress row takes extra space, and it stretches horizontally.
		c.weightx = 1.0;
		c.weighty = 1.0;
		gridbag.setConstraints(getProgressbar(), c);
		this.add(getProgressbar());
		
		//  Adding lowerlabel
		c.gridy = 2;
		c.fill = GridBagConstraints.NONE;
		c.insets = new Insets(3,0,0,0);

		c.anchor = GridBagConstraints.NORTHWEST;
		c.weightx = 0.0;
		c.weighty = 0.0;
		gridbag.setConstraints(getLowerLabel(), c);
		this.add(getLowerLabel());
	}
	
	private SULabel2 getUpperLabel()
	{
		if(upperlabel == null)
		{
			upperlabel = new SULabel2();
			upperlabel.setText(" ");
		}
		return upperlabel;
	}	

	private ProgressBalls getProgressbar()
	{
		if(progressbar == null)
		{
			// The range is 0 to 1 until setProgressTotalSize changes the maximum; balls are 10
			// pixels across with 3-pixel gaps.
			progressbar = new ProgressBalls(0,1,10,3);					
			
		}		
		return progressbar;
	}
	
	private SULabel2 getLowerLabel()
	{
		if(lowerlabel == null)
		{
			lowerlabel = new SULabel2();
			// Starts hidden, and setLowerLabel only changes its text, not its visibility.
			lowerlabel.setVisible(false);
			
		}
		return lowerlabel;
	}
	
	/**
	 * Null becomes a single space; any other text gets one trailing space appended.
	 */
	public void setUpperLabel( String text)
	{
		if ( text == null )
		{
			this.upperlabel.setText(" ");
		}
		else
		{
			this.upperlabel.setText(text + " ");
		}		
	}
	
	public void setLowerLabel( String text)
	{
		if ( text == null )
		{
			this.lowerlabel.setText(" ");
		}
		else
		{
			this.lowerlabel.setText(text + " ");
		}		
	}
	
	public void setProgressTotalSize(int size)
	{
		this.progressbar.setMax(size);
	}
	
	public void setProgress(int size)
	{
		this.progressbar.setVal(size);
	}
	
	
	/**
	 * Shows the panel in a small frame that exits the program when closed.
	 */
	public  static void main(String args[])
    {
		JFrame frame = new JFrame("Dana");
		frame.getContentPane().add(new ProgressBarPanel());
		frame.setSize(500,60);
		frame.show();
		frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
    }
		
}
