/*
 * Builds the strip at the top of the window holding a single right-aligned help button. Pressing
 * the button shows a lazily built popup with help topics, contextual help and about items. Each
 * item is bound to an action from Actions and carries its own localized text.
 */
package com.ibm.swdagent.gui;

import com.ibm.swdagent.gui.util.Resources;
import com.ibm.swdagent.gui.util.TVButton;
import com.ibm.swdagent.nls.ResourceManager;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;

class HelpPanel extends JPanel {
	
	private TVButton help = null;
	
	private JPopupMenu popupmenu = null;
	
	JMenuItem helpitem = null;
	
	JMenuItem contexthelpitem = null;
	
	JMenuItem aboutitem = null;
	
	/**
	 * The action command must be "x,y", giving where the popup opens relative to the source
	 * component; for example "12,30" gives x 12 and y 30. Without a comma the substring call
	 * throws.
	 */
	private final Action HELP_ACTION = new AbstractAction(ResourceManager.getStrings().getString("HELP_TEXT")) {

	    public void actionPerformed(ActionEvent evt){
			int x = Integer.parseInt(evt.getActionCommand().substring(0,evt.getActionCommand().indexOf(",")));
			int y = Integer.parseInt(evt.getActionCommand().substring(evt.getActionCommand().indexOf(",")+1));			
	        getPopupmenu().show((Component)evt.getSource(),x,y); 
	    }
	};	
	
	public HelpPanel(){
		super();
		initialize();
	}

	public void initialize(){
		setLayout(new FlowLayout(FlowLayout.RIGHT,10,3));
		setBackground(Resources.getBackground());
		// Height follows the font: 13 pixels plus the font size, so a font size of 12 gives 25.
		setPreferredSize(new Dimension(600,13+Resources.getFontSize()));
		// One-pixel line on the bottom edge only, in the foreground color.
		setBorder(BorderFactory.createMatteBorder(0,0,1,0,Resources.getForeground()));
		add(getHelp());
		// Registers the three shared actions on the button as well as on the menu items.
		getHelp().addAccessibleAction(Actions.HELP_ACTION);
		getHelp().addAccessibleAction(Actions.CONTEXT_HELP_ACTION);
		getHelp().addAccessibleAction(Actions.ABOUT_ACTION);	
	}	
	
	private TVButton getHelp(){
		if (help == null){
			help = new TVButton();
			help.setText(ResourceManager.getStrings().getString("HELP_TEXT"));
			// The Resources class is loaded once and cached; the leading slash makes the icon path
			// absolute from the class path root.
			help.setIcon(new ImageIcon((resourcesClass == null ? resourcesClass = loadClass("com.ibm.swdagent.gui.util.Resources"): resourcesClass).getResource("/Help.jpg")));
			help.setAction(HELP_ACTION);
		}
		return help;
	}
	
	final JPopupMenu getPopupmenu(){
		if (popupmenu == null){
			// The JMenu only serves to build the popup; its popup menu is kept and the menu itself
			// is dropped.
			JMenu popup = new JMenu("Popup");
			popup.add(getHelpitem());			
			popup.add(getContexthelpitem());			
			popup.add(getAboutitem());			
			popupmenu = popup.getPopupMenu();
		}
		return popupmenu;
	}
	
	private JMenuItem getHelpitem(){
		if (helpitem == null){
			helpitem = new JMenuItem(Actions.HELP_ACTION);
			helpitem.setText(ResourceManager.getStrings().getString("HELP_TOPICS_TEXT"));
		}
		return helpitem;
	}
	
	private JMenuItem getContexthelpitem(){
		if (contexthelpitem == null){
			contexthelpitem = new JMenuItem(Actions.CONTEXT_HELP_ACTION);
			contexthelpitem.setText(ResourceManager.getStrings().getString("CONTEXT_HELP_TEXT"));
		}
		return contexthelpitem;
	}

	private JMenuItem getAboutitem(){
		if (aboutitem == null){
			aboutitem = new JMenuItem(Actions.ABOUT_ACTION);
			aboutitem.setText(ResourceManager.getStrings().getString("ABOUT_TEXT"));
		}
		return aboutitem;
	}
	
	/**
	 * Shows the panel alone in a 300 by 50 frame that ends the program on close.
	 */
	public static void main(String[] args) {
		javax.swing.JFrame frame = new javax.swing.JFrame("Hi there");
		frame.setContentPane(new HelpPanel());
		frame.setDefaultCloseOperation(javax.swing.JFrame.EXIT_ON_CLOSE);
		frame.setSize(300, 50);
		frame.show();
	}
	
	/**
	 * Cached Resources class, used to load the help icon.
	 */
	static Class resourcesClass;
	
	/**
	 * Loads a class by name, reporting a missing class as NoClassDefFoundError.
	 * @param className
	 * @return Class
	 */
	static Class loadClass(String className) {
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}
	
}
