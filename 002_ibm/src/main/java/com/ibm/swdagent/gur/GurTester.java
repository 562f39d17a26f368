package com.ibm.swdagent.gur;

import com.ibm.swdagent.beans.CoreqID;
import com.ibm.swdagent.beans.Update;
import com.ibm.swdagent.jni.JNITools;

import java.io.File;

/**
 * Runs one update XML file through the detect-install, dependency and severity-override rules and
 * writes each result to a text dialog.
 */
public class GurTester {

    /**
     * Dialog to dump log info so we can see what's happening.
     */
    private TextDialog dialog = new TextDialog();
    
    public GurTester() {
        super();
    }
    
    /**
     * Only the first argument is read and extra ones are ignored; with no arguments the update
     * path stays null.
     */
    public void start(String[] args) {
        //
        // Take the update file from the arguments, if one was given.
        //
        String update = null;
        if (args.length >= 1) {
            update = args[0];
        }
        
        //
        // Process the update.
        //
        processUpdate(update);
    }

    /**
     * Read in the update XML file and evaluate its rules.
     * 
     * @param updatePath The XML file to process.
     */
    private void processUpdate(String updatePath) {
        // Display the dialog.
        dialog.show();
        dialog.setTitle(updatePath);
        
        log("Processing...");
        
        // The literal "NULL" is used for both the log line and createUpdate, so it is treated as a
        // file name.
        if (updatePath == null) {
            updatePath = "NULL";   
        }
        
        // log arguments
        log("Processing update: " + updatePath);
        
        //
        // Create the Update object.
        //   
        Update u = null;
        // A failure here is only logged, and processing goes on with u left as null.
        try {
            u = createUpdate(updatePath);
        }
        catch (Exception e) {
            log("Problem creating update: " + e.getMessage());
        }
        
        //
        // Create the GUR object.
        //
        GUR2 gur = null;
        // The GUR is built from the update with an empty coreq array, so no corequisites are
        // offered to it.
        try {
            gur = GUR2.createGur(u, null, new CoreqID[0]);
        }
        catch (Exception e) {
            log("Problem creating GUR: " + e.getMessage());
        }
        
        //
        // Evaluate the rules.
        //
        
        if (u == null) {
            log("No update to evaluate.");
            return;
        }
        
        // Move to the folder where the update is.
        String origDir = JNITools.getCurrentDirectory();
        // Rules run with the working directory set to the update's folder, so relative paths in
        // the rules resolve there. The finally block restores the old directory even if a step
        // throws.
        try {
            JNITools.setCurrentDirectory(u.getLocalContainerFolderName());
            
            // Now, evaluate each rule.
            evaluateDetectInstall(gur);
            evaluateDependencies(gur);
            evaluateSeverityOverride(gur);
        }
        finally {
            // Move back to the original dir.
            JNITools.setCurrentDirectory(origDir);
        }

        log("Done.");
    }

    private void evaluateDependencies(GUR2 gur) {
        String rule = "Dependencies";
        try {
            boolean thisWorked = gur.evaluateDependencies(false);            
            log(rule + " evaluated: " + thisWorked);
        }
        catch (Exception e) {
            log("Problem evaluating " + rule + ": " + e.getMessage());
        }
    }
    
    private void evaluateDetectInstall(GUR2 gur) {
        String rule = "Detect Install";
        try {
            boolean thisWorked = gur.evaluateDetectInstall();            
            log(rule + " evaluated: " + thisWorked);
        }
        catch (Exception e) {
            log("Problem evaluating " + rule + ": " + e.getMessage());
        }
    }
    
    private void evaluateSeverityOverride(GUR2 gur) {
        String rule = "Severity Override";
        try {
            boolean thisWorked = gur.evaluateSeverityOverride();            
            log(rule + " evaluated: " + thisWorked);
        }
        catch (Exception e) {
            log("Problem evaluating " + rule + ": " + e.getMessage());
        }
    }
    
    private void log(String s) {
        dialog.appendText(s + "\n");
    }
    
    /**
     * Splits the path into the canonical parent folder and the bare file name. For example,
     * "dir/upd.xml" gives the canonical path of "dir" and "upd.xml". A path with no folder part
     * is resolved against the current directory.
     */
    private Update createUpdate(String update) throws Exception {
        Update u = new Update();
    
        // set file name
        u.setLocalContainerFolderName(new File(update).getAbsoluteFile().getParentFile().getCanonicalPath());
        u.setXmlFileName(new File(update).getName());
        
        return u;
    }
    
    /**
     * Verify that the test's file exists.
     * 
     * @param testFile
     * @return true if the file exists.
     */
    private boolean validateFile(String testFile) {
        // Returns the result of exists() and logs a line only when the file is missing.
        boolean result = false;
        
        // check test file
        File f = new File(testFile);
        if (!f.exists()) {
            result = false;
            log("File does not exist.");
        }
        else {
            result = true;
        }
        
        return result;
    }
    

    /**
     * Bootstrap into the application, create an instance, then start it.
     * 
     * @param args
     */
    public static void main(String[] args) {
        GurTester tester = new GurTester();
        tester.start(args);
    }
}
