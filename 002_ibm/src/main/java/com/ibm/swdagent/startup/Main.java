package com.ibm.swdagent.startup;

import com.ibm.sns.svk.AccessEngine;
import com.ibm.swdagent.gui.GUIManager;
import com.ibm.swdagent.gui.GUISettings;
import com.ibm.swdagent.gui.MessageMain;
import com.ibm.swdagent.gur.GurTester;
import com.ibm.swdagent.log.Log;
import com.ibm.swdagent.scheduler.Scheduler;
import com.ibm.swdagent.settings.XmlPropertiesManager;
import com.ibm.swdagent.tvtliveupdate.TvtLiveUpdate;
import com.ibm.swdagent.util.Tools;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.UIManager;

/**
 * This class is the entry point to the Software Delivery Agent
 * and should be responsible for:
 * 
 * - Create the GUI when the user does not specify parameters
 * - Launch one mode when the first parameter names it
 * 
 *
 * In order to run the application in GUI mode you should not
 * send parameters.
 *
 *
 * The first parameter is the mode to start, it must be one of:
 * 
 * TVT
 * SCHEDULER
 * MESSAGE
 * GUR
 * 
 * The remaining parameters are passed to the launched mode.
 * 
 */
public class Main {

	public final static String TVT="TVT";
	public final static String SCHEDULER="SCHEDULER";
	public final static String GUI="GUI";
	public final static String MESSAGE="MESSAGE";
	public final static String GUR="GUR";

	private void launchGUI(){
		System.err.println("launchGUI");
		GUISettings guiSettings=new GUISettings();
		guiSettings.setStartMode(1);
		GUIManager guimanager =new GUIManager(guiSettings);
		guimanager.start();
	}
	private void launchTVT(String[] arguments) {
		printArray("Launching TVT with parameters",arguments);
		TvtLiveUpdate tvtLiveUpdate = new TvtLiveUpdate();
		tvtLiveUpdate.start(arguments);
	}
	private void launchScheduler(String[] arguments) {
		printArray("Launching SCHEDULER with parameters",arguments);
		Scheduler scheduler=new Scheduler();
		scheduler.start(arguments);
	}
	private void launchMessage(String[] arguments) {
		printArray("Launching MESSAGE with parameters",arguments);
		MessageMain message=new MessageMain();
		message.start(arguments);
	}
	private void launchGurTester(String[] arguments) {
		new GurTester().start(arguments);
	}
	
	private void printArray(String title,String[] arrayPrint) {
		// Logging the arguments must not stop startup, so any Throwable here, including a null
		// array, is caught and only reported.
		try {
			StringBuffer sb=new StringBuffer(title);
			sb.append(" ");
			for (int i = 0; i < arrayPrint.length; i++) {
				sb.append(arrayPrint[i]);
				sb.append(" ");
			}
			System.err.println(sb.toString());
		} catch (Throwable t) {
			System.err.println("This error shoould not halt the application. "+t.getMessage());
		}
	}
	
	
	private void launchApplication(String[] args) {
		final Logger logger=Log.getLogger("GUI_LOGGER");
		try{
			// The SVDK engine is started before any mode is launched; any Throwable from the check
			// or the constructor is logged and startup goes on without it.
			if(XmlPropertiesManager.getUserSettingsManager().isSvkRunning()){
				logger.log(Level.INFO,"SVDK must run.");
				new AccessEngine();
			}
		}catch (Throwable e) {	
			logger.log(Level.SEVERE,"SVDK is not available on the system.");
		}
		if(args==null || args.length==0){
			System.err.println("The user did not send arguments");
			launchGUI();
		}else{
			printArray("User Parameters: ",args);
			
			//args[0] is the mode to start the UtsDk
			String startMode=args[0];
			
			// Arrays.asList gives a fixed-size list, so it is copied into an ArrayList before an
			// element is removed from it.
			List list = new ArrayList(Arrays.asList(args));
			// remove(Object) drops the first element equal to the mode, which is always args[0],
			// so the remaining parameters keep their order; a later parameter equal to the mode is
			// kept.
			list.remove(startMode);
			
			System.err.println("Launching the application in mode: "+startMode);
			
			String[] arguments;
			if(list.size()==0){
				System.err.println("Send zero parameters to the application");
				arguments=new String[0];
			}else{
				System.err.println("Send the following parameters to the application: "+list);
				arguments = (String []) list.toArray(new String [list.size()]);
			}
			
			//TODO refactor this part
			if(TVT.equals(startMode)){
				launchTVT(arguments);
			}else if(SCHEDULER.equals(startMode)){
				launchScheduler(arguments);
			} else if(MESSAGE.equalsIgnoreCase(startMode)){
				launchMessage(arguments);
			}else if(GUR.equalsIgnoreCase(startMode)){
				launchGurTester(arguments);
			}else{
				System.err.println("You should not see this message, invalid invocation style "+startMode);
			}
		}
	}

	/**
	 * Creates a Main Object and do the process
	 * 
	 * @param args
	 */
	public static void main(String[] args) {
		Tools.logProperties();
		// The look and feel is set before any mode is launched, so every window created afterwards
		// uses it.
		setLookAndFeel();
		Main main = new Main();
		main.launchApplication(args);
	}
	
	
	private static void setLookAndFeel() {
		String os = System.getProperty("os.name");
		// On XP, the "swing.noxp" property is set only when the Current appearance value read from
		// the user registry is non-empty; it has to be set before the look and feel is installed
		// below.
		if (os.indexOf("XP") > -1 || os.indexOf("xp") > -1) {
			final String current=Tools.getCurrentUserProperty("HKEY_CURRENT_USER\\Control Panel\\Appearance\\Current");
			if(current!=null && current.length()>0){
				System.setProperty("swing.noxp","true");
			}
		}
	    // A failure to install the system look and feel is ignored and Swing keeps its default
	    // one.
	    try {
	        UIManager.setLookAndFeel(
	            UIManager.getSystemLookAndFeelClassName());
	    } 
	    catch (Exception e) { }

	}
}
