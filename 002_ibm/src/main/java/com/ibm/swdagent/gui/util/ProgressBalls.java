/*
 * Draws a horizontal row of circles as a progress indicator and fills a share of them in
 * proportion to val between min and max. setVal stores the value, fires an accessibility change if
 * a context exists and repaints. paintComponent works out how many balls fit the current width and
 * colors each one. The inner accessible class reads and writes the same min, max and val fields.
 */
package com.ibm.swdagent.gui.util;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.RenderingHints;

import javax.accessibility.Accessible;
import javax.accessibility.AccessibleContext;
import javax.accessibility.AccessibleRole;
import javax.accessibility.AccessibleValue;
import javax.swing.JComponent;

public class ProgressBalls
	extends JComponent
	implements Accessible
{

	private class AccessibleProgressBalls
		extends JComponent.AccessibleJComponent
		implements AccessibleValue
	{

	
		public AccessibleRole getAccessibleRole()
		{
			return AccessibleRole.PROGRESS_BAR;
		}

		public Number getCurrentAccessibleValue()
		{
			return new Integer(val);
		}

		public AccessibleValue getAccessibleValue()
		{
			return this;
		}

		/**
		 * Accepts only Integer values and sets val directly, without a repaint or a property
		 * change event.
		 */
		public boolean setCurrentAccessibleValue(Number n)
		{
			if(n instanceof Integer)
			{
				val = n.intValue();
				return true;
			} else
			{
				return false;
			}
		}

		public Number getMinimumAccessibleValue()
		{
			return new Integer(min);
		}

		public Number getMaximumAccessibleValue()
		{
			return new Integer(max);
		}

		private AccessibleProgressBalls()
		{
			
		}

		
	}


	
	AccessibleContext accessiblecontext = null;

	
	static final int strokeWidth = 1;
	
	
	static final BasicStroke stroke = new BasicStroke(strokeWidth);
	int ballDia;
	int ballSpacing;
	int min;
	int max;
	int val;

		
	public ProgressBalls(int min, int max, int ballDia, int ballSpacing)
	{
		
		this.min = min;
		this.max = max;		
		this.ballDia = ballDia;
		this.ballSpacing = ballSpacing;			
		val = min;
	}

	public void setVal(int val)
	{
		// The event is fired only after getAccessibleContext has created the context.
		if(accessiblecontext != null)
			accessiblecontext.firePropertyChange("AccessibleValue", new Integer(this.val), new Integer(val));
		this.val = val;		
		repaint();
	}

	/**
	 * Does not repaint, so the new maximum takes effect on the next paint.
	 */
	public void setMax(int max)
	{		
		this.max = max;
	}

	public Dimension getPreferredSize()
	{
		Insets insets = getInsets();
		// Sized for ten balls and nine gaps. With ballDia 10, ballSpacing 3 and no insets this
		// gives 100 + 27 + 1 = 128 wide and 11 high.
		int width = (((insets.left + 10 * ballDia) + 9 * ballSpacing) + strokeWidth ) + insets.right;
		int height = (insets.top + ballDia + strokeWidth) + insets.bottom;
		return new Dimension(width, height);
	}

	public Dimension getMinimumSize()
	{
		Insets insets = getInsets();
		int width = (((insets.left + 10 * ballDia) + 9 * ballSpacing) + strokeWidth) + insets.right;
		int height = (insets.top + ballDia + strokeWidth) + insets.bottom;
		return new Dimension(width, height);
	}

	protected void paintComponent(Graphics g)
	{
		super.paintComponent(g);
		Graphics2D g2 = (Graphics2D)g;
		g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);	
		g2.setStroke(stroke);		
		int width = getWidth();
		Insets insets = getInsets();
		// Fits as many balls as the inner width allows; adding one spacing accounts for n balls
		// needing only n - 1 gaps. A 128-wide component with ballDia 10 and spacing 3 gives (128 +
		// 3) / 13 = 10 balls.
		int ballCnt = (width - insets.left - insets.right + ballSpacing) / (ballDia + ballSpacing);
		int progWidth = ballCnt * ballDia;
		if(ballCnt > 1)
			progWidth += (ballCnt - 1) * ballSpacing;
		// Centers the row. For 10 balls in 128 pixels, progWidth is 127 and xMin is 0.
		int xMin = (width - progWidth) / 2;
		int xMax = xMin + progWidth;
		int yBallsL1 = (getHeight() - ballDia) / 2;		
		// With min 0, max 20, val 7 and 10 balls, filledBallCnt = 70 / 20 = 3 and partial is true.
		// Balls 0 to 2 are gray, ball 3 is red and balls 4 to 9 are white.
		int filledBallCnt = ((val - min) * ballCnt) / (max - min);
		boolean partial = (val -min) % (max - min) != 0;
		for(int i = 0; i < ballCnt; i++)
		{	  
			if(i  < filledBallCnt )			
				g2.setColor(Color.GRAY);
			else
			if(i > filledBallCnt)
			{
				g2.setColor(Color.WHITE);
			} else
			{
				if(partial)
					g2.setColor(Color.RED);
				else
					g2.setColor(Color.GRAY);
			}
			// The fill is one stroke wider than the outline, and every ball then gets a gray
			// outline.
			g2.fillOval(i * (ballDia + ballSpacing) + xMin, yBallsL1, ballDia + strokeWidth, ballDia + strokeWidth);
			g2.setColor(Color.GRAY);
			g2.drawOval(i * (ballDia + ballSpacing) + xMin, yBallsL1, ballDia, ballDia);
		}

	}

	public AccessibleContext getAccessibleContext()
	{
		if(accessiblecontext == null)
			accessiblecontext = new AccessibleProgressBalls();
		return accessiblecontext;
	}

}
