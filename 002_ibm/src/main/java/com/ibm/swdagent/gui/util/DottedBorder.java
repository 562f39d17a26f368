package com.ibm.swdagent.gui.util;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;

import javax.swing.border.AbstractBorder;

/**
 * Paints a one-pixel dotted rectangle around a component, lighting every second pixel along each
 * edge.
 */
public class DottedBorder extends AbstractBorder {
	Color color=null;
	
	public DottedBorder(Color col){
		this.color =(col==null)? Color.BLACK : col;
	}
	public void paintBorder(Component c, Graphics g, int x, int y, int w, int h){
		g.setColor(color);
		// The loop walks both axes at once and runs until both have passed the component's size.
		// For a width of 5, dots fall at offsets 0, 2 and 4 on the top and bottom edges.
		for (int xi=x, yi=y; xi<(x+c.getWidth())||yi<(y+c.getHeight()); xi=xi+2, yi=yi+2){
			if(xi<(x+c.getWidth())){
				g.drawLine(xi,y,xi,y);
				g.drawLine(xi,y+c.getHeight()-1,xi,y+c.getHeight()-1);
			}
			if (yi<(y+c.getHeight())){
				g.drawLine(x,yi,x,yi);
				g.drawLine(x+c.getWidth()-1,yi,x+c.getWidth()-1,yi);
				
			}
		}
		
	}

}
