package com.ibm.swdagent.gui;

/**
 * Constants naming the screens of the application.
 */
public class ScreenNames {

	/**
	 * Each value is a key into the translated strings, used as the screen's name; several match
	 * keys that the navigation buttons use for their labels.
	 */
	public final static String SELECTION_MODE = "SELECTION_MODE_HEADING_TEXT"; //$NON-NLS-1$

	public final static String HELLO_PROGRESS = "SEARCHING_AGENT_HEADING_TEXT"; //$NON-NLS-1$

	public final static String USER_INFORMATION = "USER_INFORMATION_HEADING_TEXT"; //$NON-NLS-1$

	public final static String SEARCHING_PROGRESS = "SEARCHING_FOR_UPDATES_HEADING_TEXT"; //$NON-NLS-1$
	
	public final static String PICK_LIST = "PICK_LIST_HEADING"; //$NON-NLS-1$
	
	public final static String INSTALLING_PROGRESS = "DOWNLOADING_AND_INSTALLING_HEADING_TEXT"; //$NON-NLS-1$
	
	public final static String FINISH = "FINISH_HEADING_TEXT"; //$NON-NLS-1$

	public final static String UP_TO_DATE = "UP_TO_DATE_HEADING_TEXT"; //$NON-NLS-1$
	
	public final static String INSTALL_DEFERRED = "INSTALL_DEFERRED_HEADING_TEXT"; //$NON-NLS-1$
	
	public final static String RESTORE_DECLINED = "RESTORE_DECLINED_HEADING_TEXT"; //$NON-NLS-1$
	
	public final static String CHANGE_SETTINGS = "CHANGE_SETTINGS_TEXT"; //$NON-NLS-1$
	
	public final static String VIEW_HISTORY = "HISTORY_HEADING_TEXT"; //$NON-NLS-1$
	
	/**
	 * Unlike the others, this value does not end in a TEXT or HEADING suffix.
	 */
	public final static String EMPTY = "EMPTY_SCREEN"; //$NON-NLS-1$

}
