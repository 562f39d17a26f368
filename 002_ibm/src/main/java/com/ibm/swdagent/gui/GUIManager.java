/*
 * Starts the client GUI. initialize creates the shared SDK settings and the Sdk, and start
 * launches the application through it. If another instance is already running, start shows a
 * warning and exits the process. Otherwise it takes one of two paths by start mode. The TVT path
 * builds the main frame, sets the application ID and starts the TVT flow. The manual path shows a
 * splash screen, builds and shows the main frame, then gives focus to the selection-mode screen.
 */
package com.ibm.swdagent.gui;

import com.ibm.swdagent.gui.util.Messages;
import com.ibm.swdagent.log.Log;
import com.ibm.swdagent.nls.ResourceManager;
import com.ibm.swdagent.sdk.Sdk;
import com.ibm.swdagent.sdk.SdkSettings;
import com.ibm.swdagent.settings.ElementNamesAndValues;
import com.ibm.swdagent.settings.XmlPropertiesManager;
import com.ibm.swdagent.util.AnotherInstanceRunningException;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.logging.Level;
import java.util.logging.Logger;

public class GUIManager {

	private Logger logger = null;
	static Sdk sdk = null;
	private Splash splash = null;
	private MainFrame mainframe = null;
	private GUISettings settings;
	
	
	public GUIManager(GUISettings settings) {
		super();
		initialize(settings);
	}
	
	
	public void initialize(GUISettings settings) {
		logger = Log.getLogger("GUI_LOGGER");
		// start later reads SdkSettings.getInstance, so the instance must be created here before
		// anything uses it.
		SdkSettings.createInstance();
		sdk = new Sdk();
		this.settings = settings;
	}
	
	
	public void start() {
		boolean failedtoload = false; 
		try {
			sdk.startApplication();
		} 
		catch (AnotherInstanceRunningException e) {
			logger.log(Level.INFO, "There is a System Update instance already running.");
			Actions.getMessages().showMessage(Messages.WARNING, 
					ResourceManager.getStrings().getNoTraslatedString("PRODUCT_NAME_TEXT"),
					ResourceManager.getStrings().getString("MSG_PREVIOUS_INSTANCE_RUNNING"));
			failedtoload = true; 
		}					
		
		if (failedtoload) {
			// Exits with status 0, since a second copy is an expected condition and not a crash.
			System.exit(0);	
		}
		else {
			if (settings.getStartMode() == GUISettings.TVT_MODE) {
				XmlPropertiesManager.getUCSettingsManager().setRunTimeInvokeStyle(ElementNamesAndValues.TVT);
				// In TVT mode the frame is built here but not shown by this method.
				mainframe = getMainFrame();
				SdkSettings.getInstance().setAppID(settings.getApplicationID());				
				GUIController controller = new GUIController(sdk);
				controller.startTVTFlow();					
			}

			else {
				XmlPropertiesManager.getUCSettingsManager().setRunTimeInvokeStyle(ElementNamesAndValues.MANUAL);
				splash = new Splash();
				splash.showSplashScreen();
				mainframe = getMainFrame();
				new GUIController(sdk);
				mainframe.show();
				// The splash is hidden only after the frame is shown, so the user never sees a
				// blank gap.
				splash.hideSplashScreen();
				((SelectionModePanel)Actions.getActionPane().getPanel("SELECTION_MODE_HEADING_TEXT")).setScreenFocus();
			}
		}
	}	
	
	/**
	 * Builds the frame once and attaches a listener that routes the window close button to the
	 * controller's performClose.
	 */
	private MainFrame getMainFrame() {
		if (mainframe == null) {
			mainframe = new MainFrame(); 
			mainframe.addWindowListener(new WindowAdapter() {
				public void windowClosing(WindowEvent evt) {
					Actions.getController().performClose();
				}
			});
		}
		return mainframe;
	}
	
}
