package com.ibm.gsk.ikeyman.basic;

/**
 * Small helpers of the key management program.
 */
public class KMUtil {

    /** Debug output is on when the program runs with -Dikeyman.debug=true. */
    private static final boolean debug = Boolean.getBoolean("ikeyman.debug");

    public static void debugMsg(String msg) {
        if (debug) {
            // Debug output goes to stderr and is off unless the property is set at startup.
            System.err.println(msg);
        }
    }

    /**
     * @return the text without leading and trailing blanks, or null when nothing is left
     */
    public static String trimBlankSpace(String s) {
        if (s == null) {
            return null;
        }
        s = s.trim();
        // Both "" and "   " give null, so callers need to test only for null.
        return s.length() == 0 ? null : s;
    }
}
