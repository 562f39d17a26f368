/*
 * Checked exception that records the name of an ini file and a line number, both set once in the
 * constructor and reported only through toString.
 */
package com.ibm.util.ini;

public class IniFileFormatException extends Exception {

    public static final String CLASS_NAME = "com.ibm.util.ini.IniFileFormatExcepton";
    public static final String VERSION = "Version=1.0 Fixlevel=00 Date=27/Aug/1997";
    public static final String COPYRIGHT = "Copyright IBM Corp. 1997";

    public String toString() {
        // Produces text such as IniFileFormatException[file: app.ini, line number: 12]; a null
        // file name is appended as the text null.
        return new StringBuffer().append("IniFileFormatException[file: ").append(iniFileName).append(", line number: ").append(lineNumber).append("]").toString();
    }

    private String iniFileName;

    private int lineNumber;

    public IniFileFormatException(String iniFileName, int lineNumber) {
        this.iniFileName = iniFileName;
        this.lineNumber = lineNumber;
    }
}
