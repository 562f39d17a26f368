package com.ibm.swdagent.gui;

import com.ibm.swdagent.gui.util.Resources;
import com.ibm.swdagent.gui.util.basiccomponents.SULabel;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JComponent;
import javax.swing.JPanel;

/**
 * The Masthead is a non interactive panel that shows a logo
 * and an informative message to the user.
 *
 */
public class Masthead extends JPanel{
	private SULabel message = null;


	/**
	 * Creates an instance of the Masthead Class
	 */
	public Masthead() {
		super();
		initialize();
	}
	
	/**
	 * Initializes the Masthead Class
	 */
	private void initialize() {
		// Fixes the strip at 39 pixels high. The layout decides the width.
		this.setPreferredSize(new java.awt.Dimension(39, 39));
		this.setLayout( new BorderLayout());
		this.setBackground(Color.black);
		
		/* We add the Logo */
		JComponent image = Resources.getImageComponent("/Masthead.gif");
		this.add(image, BorderLayout.EAST);
		
		/* Add the message Text */
		this.add( getMessagePanel(), BorderLayout.WEST );
	}
	
	/**
	 * Builds and returns the Message JPanel
	 */
	private JPanel getMessagePanel()
	{
		JPanel panel = new JPanel();
		GridBagLayout gridbag = new GridBagLayout();
		GridBagConstraints c = new GridBagConstraints();
		
		panel.setLayout( gridbag );  
		panel.setBackground( Color.BLACK );
		
        // Keeps the message at the bottom left, 22 pixels from the left edge and 4 above the
        // bottom.
        c.anchor = GridBagConstraints.SOUTHWEST;
        c.fill = GridBagConstraints.HORIZONTAL;
        c.insets = new Insets( 0, 22, 4, 0 );
        c.weightx = 1.0;
        c.weighty = 1.0;
        
        gridbag.setConstraints(getMessage(), c );	       
    	panel.add(getMessage());  
    	
    	return panel;
	}
	
	/**
	 * Returns the Message JLabel
	 */
	public SULabel getMessage() {
		if (message == null) {
			message = new SULabel();
		    message.setFont( Resources.getBoldFont() );
		    message.setText("");
		    message.setForeground(Color.WHITE);
		    message.setBackground(Color.BLACK);
		}
		return message;
	}
	
	/**
	 * Sets the message to the Masthead
	 *  
	 * @param text The text to be displayed on the Masthead 
	 */
	public void setMessage(String text) {	
		// Needs the label to exist already; initialize creates it through getMessagePanel.
		this.message.setText(text);
	}
}
