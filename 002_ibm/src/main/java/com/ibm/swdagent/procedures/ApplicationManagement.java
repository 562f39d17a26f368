package com.ibm.swdagent.procedures;

import com.ibm.swdagent.log.Log;
import com.ibm.swdagent.sdk.SdkSettings;

import java.io.IOException;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Restarts the application by launching UCLauncher.exe from the application install directory.
 */
public class ApplicationManagement {
	/**
	 * Restart messages go to this logger at SEVERE level, so they are recorded even when lower
	 * levels are filtered out.
	 */
	static Logger logger = Log.getLogger("GUI_LOGGER");
	
    // Program to launch
    private static final String PROGRAM_TO_LAUNCH = "UCLauncher.exe";
    
    /**
     * Public method to restart the application
     */
    public static void restartApplication(){
    	logger.severe("Restarting the application");
    	try {
    		// The install directory is concatenated directly with the program name, so it must
    		// already end with a path separator.
    		String s = SdkSettings.getInstance().getInstallDirectoryApplication() + PROGRAM_TO_LAUNCH;    	
    		runCmd(s);
    	} catch (IOException e) {
			logger.log(Level.SEVERE,"Error restarting the application", e);
		}
    }
    
    /**
     * Runs the thread's body on the calling thread, so the command has started when this returns
     * (the callers exit right after); exec failures are only logged and never reach the caller.
     */
    private static void runCmd(final String cmd) throws IOException {
        logger.severe("Executing the command: " + cmd);
        Thread t = new Thread(){
            public void run() {
               try {
            	   logger.severe("Start the CMD");
                   Runtime rt = Runtime.getRuntime();
                   rt.exec(new String[] { cmd });
                   logger.severe("Done run the CMD");
               } catch (Exception e) {
            	   logger.log(Level.SEVERE,"Error executing the command line", e);
               }
             }
        };
        t.run();
     }
}
