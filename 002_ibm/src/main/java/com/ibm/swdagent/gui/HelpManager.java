/*
 * Launches the help viewer through a command line made of hh.exe and the localized help file path.
 * It opens either the whole help or a page tied to the screen currently shown. Both public entry
 * points set the shared path first, since the page table is built from it.
 */
package com.ibm.swdagent.gui;

import com.ibm.swdagent.jni.JNITools;
import com.ibm.swdagent.log.Log;
import com.ibm.swdagent.nls.ResourceManager;

import java.util.Hashtable;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

public class HelpManager {
	
	/**
	 * Maps screen keys to help page commands; refilled on every contextual request so the entries
	 * use the current path.
	 */
	private static Map helpStrings = new Hashtable();
	
	private static String path;
	
	private static Logger logger = Log.getLogger("GENERAL_LOGGER");
	
	public static int HELP_SERVER_PORT = 27015;
	
	private static void setHashTable(){
		logger.log(Level.INFO,"Setting HashTable");
		helpStrings.put("SELECTION_MODE_HEADING_TEXT",path + "::/SearchForNewUpdates.htm");
		helpStrings.put("CHANGE_SETTINGS_TEXT",path + "::/ChangeSettings.htm");
		helpStrings.put("FINISH_HEADING_TEXT",path + "::/YourSystemHasBeenUpdated.htm");
		helpStrings.put("SEARCHING_AGENT_HEADING_TEXT",path + "::/SearchForAgentUpdates.htm");
		helpStrings.put("INSTALL_DEFERRED_HEADING_TEXT",path + "::/InstallDeferredUpdates.htm");
		helpStrings.put("DOWNLOADING_AND_INSTALLING_HEADING_TEXT",path + "::/DownloadingAndInstalling.htm");
		helpStrings.put("PICK_LIST_HEADING",path + "::/UpdatesForYourSystem.htm");
		helpStrings.put("RESTORE_DECLINED_HEADING_TEXT",path + "::/RestoreDeclinedUpdates.htm");
		helpStrings.put("SEARCHING_FOR_UPDATES_HEADING_TEXT",path + "::/SearchingForUpdates.htm");
		helpStrings.put("UP_TO_DATE_HEADING_TEXT",path + "::/YourSystemIsUpToDate.htm");
		helpStrings.put("USER_INFORMATION_HEADING_TEXT",path + "::/UserInformation.htm");
		helpStrings.put("HISTORY_HEADING_TEXT",path + "::/InstallationHistory.htm");
	}
	
	public static void showHelp(){
		path = "hh.exe " + ResourceManager.getHelpFile().getPath();
		logger.log(Level.INFO,"Lunching Help path: " + path);
		launchHelp(path);
	}

	public static void showContextualHelp(){
		path = "hh.exe " + ResourceManager.getHelpFile().getPath();
		logger.log(Level.INFO,"Lunching Contextual Help path: " + path);
		// The current screen key from the GUI model must be one of the keys put in setHashTable,
		// or get returns null and toString throws.
		String currentString = Actions.getGUIModel().getCurrentactionpanepanel();
		logger.log(Level.INFO,"Getting Current Screen: " + currentString);
		showContextualHelp(currentString);
	}	

	private static void showContextualHelp(String currentScreen){
		setHashTable();
		launchHelp(helpStrings.get(currentScreen).toString());
	}
	
	private static void launchHelp(String URL){
		try{
			logger.log(Level.INFO,"Lunching Help path: " + URL);
			JNITools.executeProcessAsLoggedUser(URL);
		}catch(Throwable t){
			logger.log(Level.SEVERE,"Error launching the help,",t);
		}
	}
	
	public static void main(String[] args) {
		HelpManager.showHelp();
	}
	
}
