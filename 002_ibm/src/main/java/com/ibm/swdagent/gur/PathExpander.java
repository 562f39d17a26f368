package com.ibm.swdagent.gur;

import com.ibm.swdagent.jni.JNITools;
import com.ibm.swdagent.log.Log;
import com.ibm.swdagent.util.Tools;

import java.io.File;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * This class is used to expand the symbolic paths such as "%ALLUSERS%\dir" by
 * substituting the symbols with the real path names in the "real path".
 */
public class PathExpander {

    // We will keep the base table in memory, so that after it has been
    // initialized once, it will not be necessary to build it again.
    private static Hashtable baseTable = null;

    private static Hashtable substitutionTable;

    private static Logger logger = Log.getLogger("GENERAL_LOGGER");

    // Constants

    private static final String DESKTOP = "%DESKTOP%";

    private static final String MYDOCUMENTS = "%MYDOCUMENTS%";

    private static final String PROGRAMS = "%PROGRAMS%";

    private static final String PROGRAM_FILES = "%PROGRAMFILES%";

    private static final String STARTUP = "%STARTUP%";

    private static final String TEMP = "%TEMP%";

    private static final String WINDOWS = "%WINDOWS%";

    private static final String SYSTEM = "%SYSTEM%";

    private static final String ALLUSERS = "%ALLUSERS%";

    private static final String IBMTOOLS = "%IBMTOOLS%";
    
    private static final String PACKAGEPATH = "%PACKAGEPATH%";
    
    private static final String SWDISTAPP = "%SWDISTAPP%";
    
    

    /**
     * Substitutes to the path all the special strings not only at the beginning but any were in the path.
     * 
     * @param path
     *            The "symbolic path".
     * 
     * @return The expanded version of the path with all the symbols replaced by
     *         the real names.
     */
    public static String getExpandedPath( String path) {
        path = path.trim();
        int index=0;
        StringTokenizer token = new StringTokenizer(path, "%");
        String[] newPath = new String[token.countTokens()];
        boolean verify = false;
        while (token.hasMoreTokens()) {
            newPath[index] = token.nextToken();
            index++;
        }// end while
        
        // The table is built lazily on first use and kept for the life of the class, so its values
        // are not refreshed after that.
        if (baseTable == null) createBasicTable();
        logger.log(Level.INFO, "Received: \"" + path + "\"");

        //
        // Expands every %SYMBOL% that appears in the path
        //
        int cout = 0;
        try {
            //we are checking how many special strings are in the strings
            //
            for ( int i = 0 ; i<path.length() ; i++){
            	if (path.charAt(i) == '%'){
            		cout ++;
            	}
            }
            
            //we save all the indexes where the "%" are placed
            //
            int index1[] = new int[cout];
            
            cout = 0;
            // This second pass fills index1 in ascending order; the pairing loop depends on that
            // order.
            for ( int i = 0 ; i<path.length() ; i++){
            	if (path.charAt(i) == '%'){
            		index1[cout] = i;
            		cout++;
            	}
            }
            //This variable will keep the real paths that are used
            String newString[] = new String[cout+1];
            // With no '%' at all the loop below never runs, and the later indexOf check also skips
            // rebuilding, so the trimmed input is returned unchanged.
            if (cout == 0 ){
               newString[0] = path;
             }
            //This validation defines if the String does not start with a %
            boolean cheking = true;
            
            //This is to keep the position of the Array
            //
            int k = 0;
            // Each pass consumes two '%' positions: i is bumped once inside the body and once by
            // the loop, so index1[i] and index1[i+1] bracket one symbol. An odd number of '%'
            // makes index1[1+i] run past the end; the exception is caught below and the trimmed
            // input is returned unexpanded.
            for ( int i = 0 ; i<index1.length ; i++){
            	//String Constants and Variables will be keep in the first entry of the array
            	//ValueConstantvariable => container
            	//constant(i++)/variable1(i++)/constant(i++)/variable2(i++)/constant(i++)/variable3(i++)
            	if (index1[0] > 0 && cheking){
            		 newString[0] = path.substring(0,index1[i]);
            		 System.out.println("newString0 = "+ newString[0]);
            		 k++;cheking = false;
            		
            		}
            		// The substring keeps both '%' characters, for example "%WINDOWS%", because
            		// substitute and the table keys expect the symbol in that form.
            		newString[k] = path.substring(index1[i],index1[1+i]+1);
            		System.out.println("newString1 = "+ newString[k]);
            		newString[k] = substitute(newString[k]);
            		// A symbol that resolves to the literal text "null" is dropped rather than
            		// written into the path.
            		if (newString[k].equalsIgnoreCase("null")) newString[k] = "";
            		System.out.println("newString2 = "+ newString[k]);
            		k++ ;i++;
            		// The text between this symbol's closing '%' and the next '%' becomes the next
            		// slot. After the last symbol, the rest of the path becomes the final slot.
            		if ( k < newString.length && (i+1) < index1.length){
		            	newString[k] = path.substring(index1[i]+1,index1[1+i]);
		            	System.out.println("newString3 = "+ newString[k]);
		            	k++;
            		}else{
            			newString[k] = path.substring(index1[i]+1);
            			System.out.println("newString3 = "+ newString[k]);
		            	k++;
            		}
            }

            if (path.indexOf("%") != -1) {
            	path = "";
            	int m = newString.length;
            	// newString holds one slot more than there are '%' characters. That spare slot is
            	// filled only when there is leading text. For "%WINDOWS%\\TAPI.DLL" there are 2
            	// '%', so 3 slots, but only slots 0 and 1 are used, and m becomes 2. For "A
            	// %WINDOWS%\\x", all 3 slots are used.
            	if (cheking ){
            		m = m-1;
            	}
            	for (int o =0 ; o<m ; o++){
            		path = path +newString[o];
            	}
            	//We replace the first "\\" with a single "\"
            	
            	if (path.indexOf("\\\\")!=-1){
            		
            		String temp = path.substring(path.indexOf("\\\\")+2);
            		String temp1 = path.substring(0,path.indexOf("\\\\"));
            		path = temp1 + "\\" +  temp;
            		
            	}
            }
            
        	System.out.println("Final Path: "+path);
        } catch (Exception e) {
            logger.log(Level.INFO,
                    "The path received is null, it can not be substituted.", e);
        }

        logger.log(Level.INFO, "Return: \"" + path + "\"");

        return path;
    }// getExpandedPath ends

    /**
     * Substitutes the symbols "%" and "%" with the real path name of this the
     * symbol represents.
     * 
     * @param path
     *            The path with the symbols.
     * 
     * @return The path if it was a symbol, or the expanded symbol.
     */
    private static String substitute(String path) {
        Enumeration enumeration = baseTable.keys();
       
        boolean verify = false;
        
        // These two symbols are resolved on every call and are never cached in baseTable.
        if (path.equalsIgnoreCase(PACKAGEPATH)) {
        	return JNITools.getCurrentDirectory();
        } else if (path.equalsIgnoreCase(SWDISTAPP)){
            return Tools.getApplicationInstallDir();
        }else{
        // The keys are compared ignoring case, so "%windows%" also matches. On a match, i is
        // pushed to size() to leave the loop and verify is cleared.
        for (int i = 0; i < baseTable.size(); i++) {
            String strEnum = enumeration.nextElement().toString()
                    .toUpperCase();
            if (path.equalsIgnoreCase(strEnum)) {
                path = baseTable.get(strEnum).toString();
                i = baseTable.size();
                verify = false;
                
            } else {
                verify = true;
            }
        }
        
        // A symbol not in the table is looked up as an environment variable. If the result still
        // starts and ends with '%', the variable is treated as undefined and yields an empty
        // string.
        if (verify){
        	path = JNITools.getEnvVariable(path);
        
        	if (path.startsWith("%") && path.endsWith("%"))
                    path = "";
        }
        }
        // If baseTable is empty the loop never runs and verify stays false, so the symbol is
        // returned as given, '%' included.
        return path;
    }// substitute ends

    /**
     * This function creates the basic substitution table, which will later be
     * used to do the translation.
     */
    private static void createBasicTable() {
        // The table is assigned before it is filled. If any lookup below throws, the remaining
        // entries are never added and the table is not rebuilt, because it is no longer null.
        baseTable = new Hashtable();
        // Hashtable rejects null values, so a lookup that returns null ends the filling at that
        // entry.
        try {
            baseTable.put(DESKTOP, Tools.getCurrentUserProperty("DESKTOP"));
            baseTable
                    .put(MYDOCUMENTS, Tools.getCurrentUserProperty("MYDOCUMENTS"));
            baseTable.put(PROGRAMS, Tools.getCurrentUserProperty("PROGRAMS"));
            // 38, 36 and 37 are the Windows special folder ids for
            // Program Files, Windows and System
            baseTable.put(PROGRAM_FILES, JNITools
                    .getSpecialFolderPath(38));
            baseTable.put(STARTUP, Tools.getCurrentUserProperty("STARTUP"));
            // TEMP is read once through the environment here and then cached, unlike symbols that
            // are not in the table.
            baseTable.put(TEMP, JNITools.getEnvVariable("%TEMP%"));
            baseTable.put(WINDOWS, JNITools
                    .getSpecialFolderPath(36));
            baseTable.put(SYSTEM, JNITools
                    .getSpecialFolderPath(37));

            // ALLUSERS is the canonical parent directory of COMMON_APPDATA, not COMMON_APPDATA
            // itself.
            baseTable.put(ALLUSERS, new File(Tools
                    .getCurrentUserProperty("COMMON_APPDATA")).getParentFile()
                    .getCanonicalPath());
            // This value is fixed and does not depend on the machine.
            baseTable.put(IBMTOOLS,"c:\\IBMTOOLS");

        } catch (Exception e) {
			logger.log(Level.SEVERE, "Problem creating table", e);
        }
    }// createBasicTable ends

    /**
     * Main to do testing.
     * 
     * @param args
     */
    public static void main(String[] args) {
        // The leading space in the first call checks that input is trimmed before '%' positions
        // are computed.
        System.out.println( getExpandedPath(" %WINDOWS%\\TAPI.DLL") + "\n"
                + getExpandedPath("%MYDOCUMENTS%\\desktop") + "\n"
                + getExpandedPath("%IBMTOOLS%\\DRIVERS\\UTILITY\\W98UTILS") + "\n"
                + getExpandedPath("%ALLUSERS%\\Just Do It!!!") + "\n"
                + getExpandedPath("%SYSTEM%\\It's Working =)") + "\n"
                + getExpandedPath("%TEMP%\\Si Jalo ;)")+ "\n"
                +  getExpandedPath("%PACKAGEPATH%\\Funciona!!! ;)"));
        System.out.println( "-o-o-o-o-o-o-o-New Changes Per1 Test-o-o-o-o-o-o-o-\n" 
        		+ getExpandedPath("Hola checando la Funcion -> %WINDOWS%\\TAPI.DLL") + "\n"
                + getExpandedPath("Hola checando la Funcion -> %MYDOCUMENTS%\\desktop") + "\n"
                + getExpandedPath("Hola checando la Funcion -> %IBMTOOLS%\\DRIVERS\\UTILITY\\W98UTILS") + "\n"
                + getExpandedPath("Hola checando la Funcion -> %ALLUSERS%\\Just Do It!!!") + "\n"
                + getExpandedPath("Hola checando la Funcion -> %SYSTEM%\\It's Working =)") + "\n"
                + getExpandedPath("Hola checando la Funcion -> %TEMP%\\Si Jalo ;)")+ "\n"
                +  getExpandedPath("Hola checando la Funcion -> %PACKAGEPATH%\\Funciona!!! ;)"));
        System.out.println( "-o-o-o-o-o-o-o-New Changes Per2 Test-o-o-o-o-o-o-o-\n"
        		+  getExpandedPath(" %WINDOWS%\\TAPI.DLL")       + "\n"
                + getExpandedPath("%MYDOCUMENTS%\\desktop")     + "\n"
                + getExpandedPath("%IBMTOOLS%\\DRIVERS\\UTILITY\\W98UTILS") + "\n"
                + getExpandedPath("%ALLUSERS%\\Just Do It!!!")      + "\n"
                + getExpandedPath("%SYSTEM%\\It's Working =)")+ "\n"
                + getExpandedPath("%TEMP%\\Si Jalo ;)")+ "\n"
                + getExpandedPath("%PACKAGEPATH%\\Funciona!!! ;)") + "\n"
                + getExpandedPath("Hola checando la Funcion -> %WINDOWS%\\TAPI.DLL") + "\n"
                + getExpandedPath("Hola checando la Funcion -> %MYDOCUMENTS%\\desktop") + "\n"
                + getExpandedPath("Hola checando la Funcion -> %IBMTOOLS%\\DRIVERS\\UTILITY\\W98UTILS") + "\n"
                + getExpandedPath("Hola checando la Funcion -> %ALLUSERS%\\Just Do It!!!") + "\n"
                + getExpandedPath("Hola checando la Funcion -> %SYSTEM%\\It's Working =)") + "\n"
                + getExpandedPath("Hola checando la Funcion -> %TEMP%\\Si Jalo ;)")+ "\n"
                +  getExpandedPath("Hola checando la Funcion -> %PACKAGEPATH%\\Funciona!!! ;)"));
       
        System.out.println("-o-o-o-o-o-o-o-New Changes Per2-o-o-o-o-o-o-o-");
        System.out.println(getExpandedPath(" %WINDOWS%\\TAPI.DLL  ->  %MYDOCUMENTS%\\desktop\n") + "\n"
                + getExpandedPath("%ALLUSERS%\\Just Do It!!! -> %MYDOCUMENTS%\\desktop")      + "\n"
                + getExpandedPath("%IBMTOOLS%\\DRIVERS\\UTILITY\\W98UTILS <-> %TEMP%\\Si Jalo ;)")+ "\n"
                + getExpandedPath("%IBMTOOLSx%\\DRIVERS\\UTILITY\\W98UTILS <-> %TEMP%\\Si Jalo ;)") + "\n"
                + getExpandedPath("%IBMTOOLS%\\DRIVERS\\UTILITY\\W98UTILS <-> %TEMPe%\\Si Jalo ;)")+ "\n"
                + getExpandedPath("%IBMTOOLS%\\DRIVERS\\UTILITY\\W98UTILS <-> %TEMPe%%TEMP%"));
        
        System.out.println("-o-o-o-o-o-o-o-New Changes Per3-o-o-o-o-o-o-o-");
        System.out.println( getExpandedPath(" %WINDOWS%\\TAPI.DLL  ->  %MYDOCUMENTS%\\desktop\n") + "\n"
                + getExpandedPath("%DC_HOME%\\Just Do It!!! -> %MYDOCUMENTS%\\desktop")      + "\n"
                + getExpandedPath("%IBMTOOLS%\\DRIVERS\\UTILITY\\W98UTILS <-> %TEMP%\\Si Jalo ;)")+ "\n"
                + getExpandedPath("%PATH%\\DRIVERS\\UTILITY\\W98UTILS <-> %TEMP%\\Si Jalo ;)")+ "\n"
                + getExpandedPath("%IBMTOOLS%\\DRIVERS\\UTILITY\\W98UTILS <-> %TEMPe%\\Si Jalo ;)")+ "\n"
                + getExpandedPath("%IBMTOOLS%\\DRIVERS\\UTILITY\\W98UTILS <-> %ComSpec%%TEMP%") + "\n"
                + getExpandedPath("%PACKAGEPATH% <=> %SWDISTAPP%") + "\n"
                + getExpandedPath("hola campeon -a %PACKAGEPATH%") + "\n"
                + getExpandedPath("no que no campeon -una")+ "\n"
                + getExpandedPath("1yf115us.exe -s -ex -f%PACKAGEPATH%")+ "\n"
                + getExpandedPath("chuy.exe -w -f -ex -s%PACKAGEPATH%"));
        
		
        System.out.println("-o-o-o-o-o-o-o-New Changes Per6-o-o-o-o-o-o-o-");
        System.out.println(getExpandedPath("%SWDISTAPP%\\si se quito???") + "\n"
        		  + getExpandedPath("%SWDISTAPP%\\sisisisi..."));

    }// main ends

}// PathExpander ends
