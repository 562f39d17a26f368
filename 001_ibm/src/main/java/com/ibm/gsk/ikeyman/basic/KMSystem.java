package com.ibm.gsk.ikeyman.basic;

import com.ibm.gsk.ikeyman.Ikeyman;

import java.util.Hashtable;

/**
 * The program's working directories (one per key database type, the current directory until one
 * is chosen) and its error texts.
 */
public class KMSystem {

    /**
     * The key is the Integer type code. Hashtable rejects a null value, so
     * setCurrentWorkingDirName must not be given a null dir.
     */
    private static Hashtable workingDirs = new Hashtable();

    public static String getWorkingDirName() {
        return System.getProperty("user.dir");
    }

    public static String getWorkingDirName(int dbType) {
        String dir = (String) workingDirs.get(Integer.valueOf(dbType));
        // Until a directory has been set for the type, the process's current directory is
        // returned.
        return dir != null ? dir : getWorkingDirName();
    }

    public static void setCurrentWorkingDirName(String dir, int dbType) {
        workingDirs.put(Integer.valueOf(dbType), dir);
    }

    /** The error texts share the NLS strings (ikeyman.properties) with the GUI. */
    public static String getNLSErrString(String key) {
        return Ikeyman.getNLSResString(key);
    }
}
