package com.ibm.swdagent.gur;

import com.ibm.swdagent.beans.CoreqID;
import com.ibm.swdagent.jni.JNITools;
import com.ibm.swdagent.log.Log;

import java.io.File;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.StringTokenizer;
import java.util.TimeZone;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Static rule checks run directly against the local machine. Each one expands path variables
 * first, logs its outcome and returns false when the check does not hold.
 */
public class NoEgatherDetectionMethods {

    private static Logger logger = Log.getLogger("GUR_LOGGER");
    
    /**
     * Specific Execute Program Rule 
     * @param exeFile String name of the execute program 
     * @param expectedReturnCode int expected return code
     * @return boolean if the return code is equals to the 
     * expected return code.
     */
    public static boolean evalExternalDetection(String exeFile, int expectedReturnCode) { 
        
    	exeFile = PathExpander.getExpandedPath(exeFile);

    	// If exec or waitFor throws, this stays 0 and validate stays false, so the log shows 0
    	// even though the program never ran.
    	int realReturnCode = 0;
        boolean validate = false;
        try {
        	// waitFor blocks until the program exits. The command is split on whitespace, as
        	// Runtime.exec(String) does, so a path containing spaces becomes a program plus arguments.
        	StringTokenizer cmdTokens = new StringTokenizer(exeFile);
        	String[] cmd = new String[cmdTokens.countTokens()];
        	for (int i = 0; i < cmd.length; i++) {
        		cmd[i] = cmdTokens.nextToken();
        	}
        	// The program output is discarded, so it cannot fill a pipe and block the program.
        	realReturnCode = new ProcessBuilder(cmd).redirectErrorStream(true)
        			.redirectOutput(ProcessBuilder.Redirect.DISCARD).start().waitFor();
            validate = (realReturnCode == expectedReturnCode);
        } catch (Exception e) {
            logger.log(Level.SEVERE, "Problem executing external detection file", e);
        }
        
        // log 
        logger.log(Level.INFO, "ReturnCode: " + realReturnCode + " ExpectedReturnCodes: " + expectedReturnCode + " Result: " + validate);
        
        return validate;
    }
    
    /** Validates a file date.
     * 
     * @param filePath  filename.
     * @param date      Date to be validated in the YYYY-MM-DD format.
     * @param timeZone  Time zone to be taken into account.
     * @return boolean true if the file's modification date matches the given date, else false.
     */
    public static boolean evalFileDate(String filePath, String date, int timeZone){
    	File file = new File(PathExpander.getExpandedPath(filePath));
    	// Parses the date by splitting on "-", so "2005-03-17" gives year 2005, month 3 and day
    	// 17. Each pass reads three tokens: fewer tokens throw NoSuchElementException, and
    	// non-numeric parts throw NumberFormatException. Neither exception is caught here.
    	StringTokenizer token = new StringTokenizer(date,"-");
    	int year = 0;
        int month = 0;
        int day = 0;
    	boolean validate = false;
    	while(token.hasMoreTokens()){
            year = (new Integer(token.nextToken().toString())).intValue();
            month = (new Integer(token.nextToken().toString())).intValue();
            day = (new Integer(token.nextToken().toString())).intValue();
    	}
        GregorianCalendar dateFile = new GregorianCalendar();
        // The zone ID is "GMT" followed by the offset, so -6 gives "GMT-6".
        dateFile.setTimeZone(TimeZone.getTimeZone("GMT" + (timeZone >= 0 ? "+" : "") + (new Integer(timeZone).toString())));        
        // lastModified returns 0 for a missing file, so a missing file is compared as the epoch in
        // the chosen zone. In GMT-6 that is 1969-12-31.
        dateFile.setTimeInMillis(file.lastModified());
        // Calendar.MONTH is zero-based, so one is added before comparing with the parsed month.
        validate = (dateFile.get(Calendar.YEAR) == year &&
                	dateFile.get(Calendar.MONTH) + 1 == month &&	
              		dateFile.get(Calendar.DAY_OF_MONTH) == day );
        logger.log(Level.INFO, "\n" + 
        		"File Date:     " + dateFile.get(Calendar.YEAR) + "-" + (dateFile.get(Calendar.MONTH)+1) + "-" + (dateFile.get(Calendar.DAY_OF_MONTH)) + ", " + dateFile.getTimeZone() +
        		"\n" +
        		"Validate Date: " + date + ", " + timeZone +
        		"\n" +  
        		"Result: " + validate);
        return validate;
    }
        
    /** Validates a file version.
     * 
     * @param file      Filename
     * @param version   Version to be validated
     * @return boolean  true if the file exists and its version matches
     *                  the validate version, else false.
     */
    public static boolean evalFileVersionByVersion(String file, String version){

    	file = PathExpander.getExpandedPath(file);    	
        File filetocheck = new File(file);
        boolean validate = false;
        // A missing file returns false without calling the native version lookup.
        if(filetocheck.exists()){
            String fileVersion = JNITools.getFileVersion(file);
            validate = LevelVersionParser.parseVersion(version, fileVersion);        

	        // log 
	        logger.log(Level.INFO, "File Version: " + fileVersion + ", " + 
                        "Validate Version: " + version + 
                        "Result: " + validate);
        } else {
        	validate = false;
        	logger.log(Level.INFO, "evalFileVersionByVersion is false because the file doesn't exist!!!");
        }
        return validate;
    }
    
    /** Validates a file version by level.
     * 
     * @param file      Filename
     * @param version   Level to be validated
     * @return boolean  true if the file exists and its version matches
     *                  the validate level, else false.
     */
    public static boolean evalFileVersionByLevel(String file, String version){

    	file = PathExpander.getExpandedPath(file);    	
        File filetocheck = new File(file);
        boolean validate = false;
        if(filetocheck.exists()){
            String fileVersion = JNITools.getFileVersion(file);
	        // The expected level goes first and the file's version second. Level patterns in main
	        // use "*" wildcards, such as "*XP" and "Windows*".
	        validate = LevelVersionParser.parseLevel(version, fileVersion);        
	
	        // log 
	        logger.log(Level.INFO, "File Version: " + fileVersion + ", " + 
	                        "Validate Version: " + version + ", " +
	                        "Result: " + validate);
        } else {
        	validate = false;
        	logger.log(Level.INFO, "evalFileVersionByLevel is false because the file doesn't exist!!!");
        }
        return validate;
    }

    /** Validates a file existence.
     * 
     * @param files  an array of file names
     * @return boolean  true if one of filename's exists, else false.
     */
    public static boolean evalFileExists(String[] files){

    	// Substitute variables
    	for (int i=0; i<files.length; i++) {
    		// Expanded paths overwrite the caller's array elements in place.
    		files[i] = PathExpander.getExpandedPath(files[i]);
    	}
    	
        boolean validate = false;
        int validation = 0;
        // Returns true as soon as one file exists; setting i to files.length ends the loop at the
        // first hit. An empty array returns false.
        for(int i = 0; i < files.length; i++){
            File f = new File(files[i]);
            if(f.exists()){
                validation = validation + 1;
                validate = true;
                // log 
                logger.log(Level.INFO, "File Exist?: " + files[i] + ", " + 
                                "Result: " + validate);                
                // stop at the first existing file
                i = files.length;
            }
        }
        return validate;
    }
    
    /** Useful method to print arrays values.
     * 
     * @param array
     * @return String A String representation of this array.
     */
    private static String arrayToString(Object[] array) {
        if (array == null) {
            return "null";       
        }
        
        StringBuffer sb = new StringBuffer();
        sb.append("{");
        
        for (int i = 0; i < array.length; i++) {
            sb.append("\"" + array[i].toString() + "\", \n");
        }
        
        sb.append("}");
        
        return sb.toString();
    }
    
    /** Validates a Corequisite by version
     * 
     * @param coreqName
     * @param coreqVersion
     * @param availableCorreqs
     * @return boolean true if coreq is ok.
     */
    public static boolean evalCoreqByVersion(String coreqName, String coreqVersion, CoreqID[] availableCorreqs){
        boolean value = false;
        boolean coreqNameOk = false;
        boolean versionOk = false; 
        
        // The name and the version must both match on the same entry, and the first such entry
        // ends the search. An empty array gives false, and a null coreqName throws once an entry
        // is checked.
        for (int i = 0; i < availableCorreqs.length; i++){
            coreqNameOk = coreqName.equals(availableCorreqs[i].getPackageID());
            versionOk = LevelVersionParser.parseVersion(coreqVersion, availableCorreqs[i].getPackageVersion());
            if (coreqNameOk && versionOk) { 
                value = true;
                break; 
            }
        }
        
        // log 
        logger.log(Level.INFO, "Evaluating coreq (By version)." +
        		" coreqName: " + coreqName +
        		" coreqVersion " + coreqVersion + " " +
        		"\nAvailable coreqs: " + CoreqID.toString(availableCorreqs) +
        		"\n\n Coreq evaluation result: " + value);
        
        return value;
    }

    /** Validates a Corequisite by Level
     * 
     * @param coreqName
     * @param coreqLevel
     * @param availableCorreqs
     * @return boolean true if coreq is ok.
     */
    public static boolean evalCoreqByLevel(String coreqName, String coreqLevel, CoreqID[] availableCorreqs){
        boolean value = false;
        boolean coreqNameOk = false;
        boolean versionOk = false; 
        
        // This follows the same rule as the version check: name and level must match on one entry,
        // the first match wins, and an empty array gives false.
        for (int i = 0; i < availableCorreqs.length; i++){
            coreqNameOk = coreqName.equals(availableCorreqs[i].getPackageID());
            versionOk = LevelVersionParser.parseLevel(coreqLevel, availableCorreqs[i].getPackageVersion());
            
            if (coreqNameOk && versionOk) { 
                value = true;
                break; 
            }
        }
        
        // log 
        logger.log(Level.INFO, "Evaluating coreq (By level)." +
        		" coreqName: " + coreqName +
        		" coreqVersion " + coreqLevel + " " +
        		"\nAvailable coreqs: " + CoreqID.toString(availableCorreqs) +
        		"\n\n Coreq evaluation result: " + value);
        
        return value;
    }
    
    /**
     * Manual check against fixed local files and sample coreq lists; the results are printed to
     * standard output.
     */
    public static void main(String[] args) {
        
        String file = "c:\\LOGFILE.txt";
        
        System.out.println(NoEgatherDetectionMethods.evalFileDate(file, "2005-03-17", -6));
        System.out.println(NoEgatherDetectionMethods.evalFileDate(file, "2005-04-17", -6));
        
        String[] files = new String[2];
        files[0] = "c:\\LOGFILE.txt";
        files[1] = "c:\\LOGFIL.txt";
        
        System.out.println(NoEgatherDetectionMethods.evalFileExists(files));
        files[0] = "c:\\freeee.tnt";
        files[1] = "c:\\foool.tnt";
        System.out.println(NoEgatherDetectionMethods.evalFileExists(files));
        
        CoreqID[] cid = new CoreqID[3];
        cid[0] = new CoreqID("PkgOne", "2.1.3.4");
        cid[1] = new CoreqID("PkgTwo", "3.2.2");
        cid[2] = new CoreqID("PkgThree", "1.2.3.4");
        
        System.out.println("1v.-" + NoEgatherDetectionMethods.evalCoreqByVersion("PkgOne", "2.1.3.4", cid));
        System.out.println("2v.-" + NoEgatherDetectionMethods.evalCoreqByVersion("PkgThree", "^2.1.3.4", cid));
        System.out.println("3v.-" + NoEgatherDetectionMethods.evalCoreqByVersion("PkgTwo", "3.2.3.4^", cid));
        System.out.println("4v.-" + NoEgatherDetectionMethods.evalCoreqByVersion("PkgOne", "1.0.3.4^2.1.3.4", cid));
        System.out.println("5v.-" + NoEgatherDetectionMethods.evalCoreqByVersion("PkgOne", "^1.1.3.4", cid));
        
        cid[0] = new CoreqID("PkgOne", "WindowsXP");
        cid[1] = new CoreqID("PkgTwo", "Mandrake Linux 10");
        cid[2] = new CoreqID("PkgThree", "Windows Me Service Pack 2");
        
        System.out.println("1L.-" + NoEgatherDetectionMethods.evalCoreqByLevel("PkgOne", "*XP", cid));
        System.out.println("2L.-" + NoEgatherDetectionMethods.evalCoreqByLevel("PkgTwo", "*Linux*", cid));
        System.out.println("3L.-" + NoEgatherDetectionMethods.evalCoreqByLevel("PkgThree", "Windows*", cid));
        System.out.println("4L.-" + NoEgatherDetectionMethods.evalCoreqByLevel("PkgOne", "*Windows", cid));
        System.out.println("5L.-" + NoEgatherDetectionMethods.evalCoreqByLevel("PkgOne", "XP*", cid));
        System.out.println("6L.-" + NoEgatherDetectionMethods.evalCoreqByLevel("PkgOne", "WindowsXP", cid));
        
       System.out.println("Per");
       
       String arch = "c:\\Windows\\_default.pif";
       
       System.out.println(NoEgatherDetectionMethods.evalFileDate(arch, "2002-08-29", -6));
       
    }
}
