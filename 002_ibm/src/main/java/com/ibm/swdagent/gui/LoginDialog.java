/*
 * Builds a modal dialog that asks for a proxy user name and password and returns the answer as a
 * DialogAuthenticationInfo. The static getAuthenticationInfo creates the dialog, titles it for an
 * HTTP or SOCKS proxy, centres it and shows it. Because the dialog is modal, show() returns only
 * after a button, the Enter key or the window's close box has called hide(). The canceled flag,
 * written by those handlers, tells the caller whether to read the fields or return null.
 * Components are built lazily by the getter methods from initialize(), and their labels come from
 * a static table of translated strings filled on first use.
 */
package com.ibm.swdagent.gui;

import com.ibm.swdagent.beans.net.DialogAuthenticationInfo;
import com.ibm.swdagent.gui.util.Resources;
import com.ibm.swdagent.gui.util.basiccomponents.SUButton;
import com.ibm.swdagent.gui.util.basiccomponents.SUCheckBox;
import com.ibm.swdagent.gui.util.basiccomponents.SUDialog;
import com.ibm.swdagent.gui.util.basiccomponents.SULabel;
import com.ibm.swdagent.gui.util.basiccomponents.SUPasswordField;
import com.ibm.swdagent.gui.util.basiccomponents.SUTextArea;
import com.ibm.swdagent.gui.util.basiccomponents.SUTextField;
import com.ibm.swdagent.nls.ResourceManager;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.HeadlessException;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.Hashtable;

import javax.swing.JPanel;

public class LoginDialog extends SUDialog implements ActionListener, KeyListener{

	private static final String PROXY_LOGIN_KEY		= "PROXY_LOGIN_TEXT";
	private static final String SOCKS_LOGIN_KEY		= "SOCKS_LOGIN_TEXT";
	private static final String LOGIN_KEY			= "LOGIN_TEXT";
	private static final String USER_NAME_KEY		= "USER_NAME_TEXT";	
	private static final String PASSWORD_KEY		= "PASSWORD_TEXT";
	private static final String SAVE_PASSWORD_KEY	= "SAVE_PASSWORD_TEXT";
	private static final String OK_KEY				= "OK_TEXT";
	private static final String CANCEL_KEY			= "CANCEL_TEXT";
	
	/**
	 * Shared by every LoginDialog: filled once from ResourceManager the first time a dialog sets
	 * its texts, and only read after that.
	 */
	private static Hashtable	translatedTexts	= null;
	/**
	 * True when the user left by Cancel or the close box, false after OK; getAuthenticationInfo
	 * reads it only after show() returns.
	 */
	boolean		canceled 								= false;
	
	private JPanel		jContentPane 			= null;
	private JPanel		jplDataInput 			= null;
	private JPanel		jplControls 			= null;
	
	private SUTextArea	sutaTopMessage 		= null;	
	
	private SUCheckBox	sucbSave 				= null;
	private SUButton	subtAccept 			= null;
	private SUButton	subtCancel 			= null;
	
	private SULabel		sulbUserName 			= null;
	private SULabel		sulbPassword 			= null;
	
	private SUTextField		sutfUserName 		= null;
	private SUPasswordField	sutfPassword 		= null;
	
	/**
	 * Shows the login dialog and returns the entered credentials,
	 * or null if the dialog was canceled.
	 * @param type 1 for an HTTP proxy, 2 for a SOCKS proxy
	 */    
	public static DialogAuthenticationInfo getAuthenticationInfo(int type)
	{
		// Modal, so the show() call below blocks until one of the handlers hides the dialog.
		LoginDialog  ld = new LoginDialog(Actions.getMainFrame(),true);
		
		// Any type other than 1 or 2 leaves the title unset.
		if(type == 1)
		{
			ld.setTitle(ld.getText(ld.PROXY_LOGIN_KEY));
			
		}
		else if(type == 2)
		{
			ld.setTitle(ld.getText(ld.SOCKS_LOGIN_KEY));
		}
			
		ld.centreOnMainFrame();
		
		ld.sutfUserName.requestFocus();
		ld.show();
		
		// A canceled dialog yields null, and its field contents are never read.
		if(ld.isCanceled())
		{
			ld.dispose();
			return null;
		}
		
		// Built from the fields after show() returns, then the dialog is disposed; each request
		// creates a new dialog.
		DialogAuthenticationInfo dai = new DialogAuthenticationInfo(
											ld.getLogin(),
											ld.getPassword(),
											ld.isSave());
		
		ld.dispose();
		
		return dai;
	}
	
	
	/**
	 * Both buttons are registered here. Any SUButton source hides the dialog: the Cancel button
	 * marks it canceled, and any other button (OK) clears the flag. Hiding lets the blocked show()
	 * in getAuthenticationInfo return.
	 */
	public void actionPerformed(ActionEvent evt)
	{
		Object src = evt.getSource();
		
        if (src instanceof SUButton)
        {
           
            if (evt.getSource().equals(subtCancel))
                canceled = true;
            else
                canceled = false;
           
            hide();
        }
	}
	
	/**
	 * Registered on the user name and password fields, so Enter in either field clicks OK, which
	 * then goes through actionPerformed. Enter is ignored while Cancel or the save box owns focus.
	 */
	public void keyPressed(KeyEvent e)
	{
		if( !( subtCancel.isFocusOwner()) && (!sucbSave.isFocusOwner()) ) 
		{
			if(e.getKeyCode() == KeyEvent.VK_ENTER)
			{
				subtAccept.doClick();
			}
		}
	}
	
	public void keyTyped(KeyEvent e){}
	public void keyReleased(KeyEvent e){}
	
	/**
	 * Puts the dialog's centre on the main frame's centre. With the frame at x=100 and width 720,
	 * and the dialog 250 wide, px = 100 + (720-250)/2 = 335. Without a main frame the dialog is
	 * centred on the screen. It relies on the size set by initialize().
	 */
	private void centreOnMainFrame()
	{
		MainFrame parent = Actions.getMainFrame();
		if(parent == null) { this.setLocationRelativeTo(null); return; }
		int px = parent.getX()+(parent.getWidth()-this.getWidth())/2;
		int py = parent.getY()+(parent.getHeight()-this.getHeight())/2;
		this.setLocation(px,py);
	}
	
	private boolean isCanceled()
	{
		return canceled;
	}
	private String getLogin()
	{
		return  sutfUserName.getText();
	}
	
	private String getPassword()
	{
		// Copies the password field's char array into a String.
		return String.valueOf(sutfPassword.getPassword());
	}
	private boolean isSave()
	{
		return sucbSave.isSelected();
	}
	
	/**
	 * Needs the components built first, since it dereferences each of them; initialize() calls it
	 * only after setting the content pane.
	 */
	private void setTextToComponents()
	{
		if(translatedTexts == null)
			loadTranslatedTexts();
		
        sulbUserName.setText(getText(USER_NAME_KEY));
        sulbPassword.setText(getText(PASSWORD_KEY));
        sucbSave.setText(getText(SAVE_PASSWORD_KEY));
        subtAccept.setText(getText(OK_KEY));
        subtCancel.setText(getText(CANCEL_KEY));
        sutaTopMessage.setText(getText(LOGIN_KEY));
	}
	
	/**
	 * Returns null for a key not in the table; setTextToComponents ensures the table is loaded
	 * during construction.
	 */
	private String getText(String key)
	{
		return (String) translatedTexts.get(key);
	}
	
	private void loadTranslatedTexts()
	{
		// Includes the two title keys so that getAuthenticationInfo can look them up through the
		// same table.
		String[] keys = {	PROXY_LOGIN_KEY,
							SOCKS_LOGIN_KEY,
							LOGIN_KEY, 
							USER_NAME_KEY,
							PASSWORD_KEY,
							SAVE_PASSWORD_KEY,
							OK_KEY,
							CANCEL_KEY};
		
		// The table is filled only while it is still null, so repeated calls do not rebuild it.
		if(translatedTexts == null)
		{
			translatedTexts = new Hashtable();
			for(int i=0; i<keys.length; i++)
				translatedTexts.put(keys[i],ResourceManager.getStrings().getString(keys[i]));
		}
	}
	
	public LoginDialog(java.awt.Frame owner, boolean modal) throws HeadlessException {
		super(owner, modal);
		initialize();
		
		// Closing from the window frame counts as cancel, so getAuthenticationInfo returns null.
		this.addWindowListener( new java.awt.event.WindowAdapter() {
	         public void windowClosing(java.awt.event.WindowEvent evt)
	         {
	             canceled = true;
	             hide();
	         }
	        }
	     );
	}

	/**
	 * This method initializes jplDataInput	
	 * @return javax.swing.JPanel	
	 */    
	private JPanel getJplDataInput() {
		// Two-row grid with labels in column 0 and fields in column 1. Column weights are 0.35 and
		// 1.0, so extra width goes to the field column roughly three times as fast as to the label
		// column, and only the fields stretch.
		if (jplDataInput == null) {
			GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
			sulbPassword            = new SULabel();
			sulbUserName            = new SULabel();
			GridBagConstraints gridBagConstraints6 = new GridBagConstraints();
			GridBagConstraints gridBagConstraints7 = new GridBagConstraints();
			GridBagConstraints gridBagConstraints8 = new GridBagConstraints();
			jplDataInput = new JPanel();
			jplDataInput.setOpaque(false);
			jplDataInput.setLayout(new GridBagLayout());
			// The real label text is set later by setTextToComponents.
			sulbUserName.setText("");
			sulbPassword.setText("");
			gridBagConstraints6.gridx = 1;
			gridBagConstraints6.gridy = 0;
			gridBagConstraints6.weightx = 1.0D;
			gridBagConstraints6.fill = java.awt.GridBagConstraints.HORIZONTAL;
			gridBagConstraints6.anchor = java.awt.GridBagConstraints.EAST;
			gridBagConstraints7.gridx = 0;
			gridBagConstraints7.gridy = 0;
			gridBagConstraints7.weightx = .35D;
			gridBagConstraints7.fill = java.awt.GridBagConstraints.NONE;
			gridBagConstraints8.gridx = 0;
			gridBagConstraints8.gridy = 1;
			gridBagConstraints8.weightx = 0.0D;
			gridBagConstraints8.fill = java.awt.GridBagConstraints.NONE;
			gridBagConstraints1.weightx = 1.0D;
			gridBagConstraints1.fill = java.awt.GridBagConstraints.HORIZONTAL;
			gridBagConstraints1.gridx = 1;
			gridBagConstraints1.gridy = 1;
			jplDataInput.add(sulbUserName, gridBagConstraints7);
			jplDataInput.add(getSutfUserName(), gridBagConstraints6);
			jplDataInput.add(sulbPassword, gridBagConstraints8);
			jplDataInput.add(getSutfPassword(), gridBagConstraints1);
		}
		return jplDataInput;
	}

	/**
	 * This method initializes jplControls	
	 * @return javax.swing.JPanel	
	 */
	private JPanel getJplControls() {
		// One row: the save check box in column 0, filling horizontally, then OK and Cancel at
		// their preferred sizes in columns 1 and 2.
		if (jplControls == null) {
			GridBagConstraints gridBagConstraints3 = new GridBagConstraints();
			GridBagConstraints gridBagConstraints2 = new GridBagConstraints();
			GridBagConstraints gridBagConstraints11 = new GridBagConstraints();
			jplControls = new JPanel();
			jplControls.setOpaque(false);
			jplControls.setLayout(new GridBagLayout());
			gridBagConstraints11.gridx = 0;
			gridBagConstraints11.gridy = 0;
			gridBagConstraints11.insets = new Insets(0, 0, 0, 0);
			gridBagConstraints11.fill = java.awt.GridBagConstraints.HORIZONTAL;
			gridBagConstraints11.anchor = java.awt.GridBagConstraints.SOUTH;
			gridBagConstraints2.gridx = 1;
			gridBagConstraints2.gridy = 0;
			gridBagConstraints2.insets = new Insets(0, 0, 0, 0);
			gridBagConstraints2.fill = java.awt.GridBagConstraints.NONE;
			gridBagConstraints2.anchor = java.awt.GridBagConstraints.SOUTH;
			gridBagConstraints3.gridx = 2;
			gridBagConstraints3.gridy = 0;
			gridBagConstraints3.insets = new Insets(0, 0, 0, 0);
			gridBagConstraints3.fill = java.awt.GridBagConstraints.NONE;
			gridBagConstraints3.anchor = java.awt.GridBagConstraints.SOUTH;
			jplControls.add(getSucbSave(), gridBagConstraints11);
			jplControls.add(getSubtAccept(), gridBagConstraints2);
			jplControls.add(getSubtCancel(), gridBagConstraints3);
		}
		return jplControls;
	}

	/**
	 * This method initializes sutaTopMessage	
	 * @return com.ibm.swdagent.gui.util.basiccomponents.SUTextArea	
	 */
	private SUTextArea getSutaTopMessage() {
		if (sutaTopMessage == null) {
			sutaTopMessage = new SUTextArea();
			sutaTopMessage.setEditable(false);
		}
		return sutaTopMessage;
	}
	
	/**
	 * This method initializes sucbSave	
	 * @return com.ibm.swdagent.gui.util.basiccomponents.SUCheckBox	
	 */
	private SUCheckBox getSucbSave() {
		if (sucbSave == null) {
			sucbSave = new SUCheckBox();
			// Placeholder text, replaced by the translated SAVE_PASSWORD_TEXT during construction.
			sucbSave.setText("Save Password");
			sucbSave.setOpaque(false);
		}
		return sucbSave;
	}

	/**
	 * This method initializes subtAccept	
	 * @return com.ibm.swdagent.gui.util.basiccomponents.SUButton	
	 */
	private SUButton getSubtAccept() {
		if (subtAccept == null) {
			subtAccept = new SUButton();
			// This dialog handles the click in actionPerformed; the button text is set later from
			// the translated table.
			subtAccept.addActionListener(this);
		}
		return subtAccept;
	}

	/**
	 * This method initializes subtCancel	
	 * @return com.ibm.swdagent.gui.util.basiccomponents.SUButton	
	 */
	private SUButton getSubtCancel() {
		if (subtCancel == null) {
			subtCancel = new SUButton();
			subtCancel.addActionListener(this);
		}
		return subtCancel;
	}

	/**
	 * This method initializes sutfUserName	
	 * @return com.ibm.swdagent.gui.util.basiccomponents.SUTextField	
	 */	
	private SUTextField getSutfUserName() {
		if (sutfUserName == null) {
			sutfUserName = new SUTextField();
			// Ten columns set the field's preferred width.
			sutfUserName.setColumns(10);
			sutfUserName.addKeyListener(this);

		}
		return sutfUserName;
	}

	/**
	 * This method initializes sutfPassword	
	 * @return com.ibm.swdagent.gui.util.basiccomponents.SUPasswordField	
	 */    
	private SUPasswordField getSutfPassword() {
		if (sutfPassword == null) {
			sutfPassword = new SUPasswordField();
			sutfPassword.addKeyListener(this);
		}
		return sutfPassword;
	}

	/**
	 * This method initializes LoginDialog	
	 * 	
	 * @return void	
	 */
	private void initialize() {
		// Grows the dialog with the font. Sizes up to 12 keep it at 250 by 250, while size 14 adds
		// (14-12)*10 = 20, giving 270 by 270.
		int size = Resources.getFontSize();
		if(size > 12)
			size=(size-12)*10;
		else
			size=0;
		setSize(250+size,250+size);
		
		setBackground(Resources.getBackground());
		// The content pane must be built before setTextToComponents, which writes into the
		// components it creates.
		setContentPane(getJContentPane());
		setTextToComponents();
	}

	/**
	 * This method initializes jContentPane
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getJContentPane() {
		// Top message in the north, input grid in the centre, check box and buttons in the south.
		if (jContentPane == null) {
			jContentPane = new JPanel();
			jContentPane.setBackground(Resources.getBackground());
			jContentPane.setLayout(new BorderLayout());
			jContentPane.add(getJplDataInput(), BorderLayout.CENTER);
			jContentPane.add(getJplControls(), BorderLayout.SOUTH);
			jContentPane.add(getSutaTopMessage(), BorderLayout.NORTH);
		}
		return jContentPane;
	}
}
