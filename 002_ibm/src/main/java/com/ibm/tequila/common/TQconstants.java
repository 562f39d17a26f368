/*
 * Holds shared numeric codes, HTTP header prefixes and mutable run settings as static members,
 * together with a small logging facility. The codes are grouped by range: run states 110-119,
 * local errors 120-125, server run results 130-141 and server return codes 150-160. debug filters
 * each message against the static TQ_DEBUG_LEVEL, then sends it to the server-side printer when
 * runOnServer is set and to println otherwise. println writes to the file opened by setLogName, or
 * to standard output while no file is open.
 */
package com.ibm.tequila.common;

import com.ibm.tequila.ext.TQserverConstants;

import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Date;

/**
 * Constants and shared settings used by Tequila.
 */

public final class TQconstants {

    public static final String TQ_VERSION_STRING = "3.05";
    public static final String TQ_VERSION_DATE = "2005/05/25";

    // Return codes -----------------------------------------------------
    //
    public static final short TQ_OK = 100;

    //
    // Active states are in 11x range
    //
    public static final short TQ_RUN_STATE_VALIDATING = 110;
    public static final short TQ_RUN_STATE_CONNECTING = 111;
    public static final short TQ_RUN_STATE_SENDING = 112;
    public static final short TQ_RUN_STATE_RECEIVING = 113;
    public static final short TQ_RUN_STATE_FILE_START = 114;
    public static final short TQ_RUN_STATE_FILE_BYTES = 115;
    public static final short TQ_RUN_STATE_DONE = 116;
    public static final short TQ_RUN_STATE_RETRY_WAIT = 117;
    public static final short TQ_RUN_STATE_THREADS = 118;
    public static final short TQ_RUN_STATE_FILE_END = 119;

    //
    // Error codes (120-12x)
    //
    public static final short TQ_ERROR_NO_FAMILY_TAG = 120;
    public static final short TQ_ERROR_NO_SERVER_NAME = 121;
    public static final short TQ_ERROR_NO_FAMILY_PATH = 123;
    public static final short TQ_ERROR_CANT_SAVE_PROPERTIES = 124;
    public static final short TQ_ERROR_NO_FAMILY_FILE = 125;

    //
    // Server run returns (130-14x)
    //
    public static final short TQ_ERROR_CONNECTION_REFUSED = 130;
    public static final short TQ_ERROR_CONNECTION_LOST = 131;
    public static final short TQ_ERROR_CANT_CREATE_DIR = 132;
    public static final short TQ_ERROR_CANT_OPEN_FILE = 133;
    public static final short TQ_ERROR_CANT_READ = 134;
    public static final short TQ_ERROR_CANT_WRITE = 135;
    // same value as TQ_ERROR_BAD_HASH
    public static final short TQ_ERROR_BAD_CRC = 136;
    /**
     * Because both constants share 136, a switch over return codes cannot list them as separate
     * cases; Java rejects duplicate case labels.
     */
    public static final short TQ_ERROR_BAD_HASH = 136;
    public static final short TQ_ERROR_PROXY_REFUSED = 137;
    public static final short TQ_ERROR_SOCKS_REFUSED = 138;
    public static final short TQ_ERROR_PROXY_UNAUTHORIZED = 139;
    /**
     * 140 and 141 sit in the server-run range but report a ping and a user cancel rather than
     * failures.
     */
    public static final short TQ_PING_SERVER = 140;
    public static final short TQ_USER_CANCEL = 141;

    // Return codes (150-160)
    //
    public static final short TQ_ERROR_NO_FAMILY = 150;
    public static final short TQ_ERROR_BAD_VERSION = 151;
    public static final short TQ_ERROR_NO_FAMILY_ACCESS = 153;
    public static final short TQ_ERROR_SERVER_BUSY = 154;
    public static final short TQ_ERROR_BAD_DICT = 155;
    public static final short TQ_ERROR_CANT_UPLOAD = 156;
    public static final short TQ_ERROR_SE_NO_KEY_SUPPORT = 157;
    public static final short TQ_ERROR_SE_NO_RECIPIENT_KEY = 158;
    public static final short TQ_ERROR_SE_DUP_KEY = 159;
    public static final short TQ_ERROR_CANT_DELETE = 160;


    // Connect types ----------------------------------------------------
    //
    public static final short TQ_CONNECT_TYPE_DIRECT = 0;
    public static final short TQ_CONNECT_TYPE_PROXY = 1;
    public static final short TQ_CONNECT_TYPE_SOCKS = 2;

    // Actions --------------------------------------------------------
    //
    public static final short TQ_RUN_ACTION_REFRESH = 0;
    public static final short TQ_RUN_ACTION_DELETE = 1;
    public static final short TQ_RUN_ACTION_STATUS = 2;
    public static final short TQ_RUN_ACTION_UPDATE = 3;

    /**
     * The key actions use 11-14, kept apart from the plain actions 0-3.
     */
    public static final short TQ_RUN_ACTION_SE_REGISTER_KEY = 11;
    public static final short TQ_RUN_ACTION_SE_REMOVE_KEY = 12;
    public static final short TQ_RUN_ACTION_SE_LIST_KEYS = 13;
    public static final short TQ_RUN_ACTION_SE_REQUEST_KEY = 14;

    // File states ----------------------------------------------------
    //
    public static final short TQ_FILE_STATE_UNKNOWN = 0;
    public static final short TQ_FILE_STATE_MATCH = 1;
    public static final short TQ_FILE_STATE_PARTIAL = 2;
    public static final short TQ_FILE_STATE_MISMATCH = 3;
    public static final short TQ_FILE_STATE_SERVER_ONLY = 4;
    public static final short TQ_FILE_STATE_CLIENT_ONLY = 5;

    /**
     * The key states use 11-12, kept apart from the plain file states 0-5.
     */
    public static final short TQ_FILE_STATE_KEY_NOT_REG = 11;
    public static final short TQ_FILE_STATE_KEY_MISMATCH = 12;


    // HTTP messages --------------------------------------------------
    //
    public static final String HTTP_AGENT = "User-Agent: tequila " + TQ_VERSION_STRING + "\r\n";
    public static final String HTTP_CONTENT = "Content-Type: application/octet-stream\r\n";
    /**
     * Unlike the two lines above, these prefixes end in a space with no CRLF, so a value and a
     * line end must still be appended.
     */
    public static final String HTTP_FORWARD = "X-Forwarded-For: ";
    public static final String HTTP_AUTHORIZATION = "Authorization: ";
    /**
     * Under HTTP Basic authentication the value that follows is the Base64 form of the
     * credentials.
     */
    public static final String HTTP_PROXY_AUTH = "Proxy-Authorization: Basic ";
    public static final String HTTP_LENGTH = "Content-Length: ";

    /**
     * Starts as null and is not final, unlike the header prefixes, so it can be assigned at run
     * time.
     */
    public static String HTTP_USER_LINE = null;

    // Buffer and timer values ----------------------------------------
    //
    public static int TQ_FILE_MONITOR_INTERVAL = 500;
    public static int TQ_FILE_MULTI_MONITOR_INTERVAL = 500;
    public static int TQ_FILE_SAVE_INTERVAL = 5000;

    public static int TQ_FILE_BUFFER_SIZE = 2048;

    public static int TQ_SERVER_WRITE_DELAY = 0;

    public static int TQ_PING_SERVER_INTERVAL = 120;

    // Debug levels ---------------------------------------------------
    //  a message is issued when its level is not above TQ_DEBUG_LEVEL
    //
    public static final short TQ_DEBUG_0 = 0;
    public static final short TQ_DEBUG_1 = 1;
    public static final short TQ_DEBUG_2 = 2;
    public static final short TQ_DEBUG_3 = 3;
    public static final short TQ_DEBUG_4 = 4;

    /**
     * With the default 0 only TQ_DEBUG_0 messages pass; a level-2 message appears when this is 2,
     * 3 or 4 but not when it is 1.
     */
    public static short TQ_DEBUG_LEVEL = 0;

    /**
     * Shared by setLogName and println; null means output goes to standard output.
     */
    private static FileOutputStream logFile = null;

    /**
     * When true, debug output goes through the server printer and never reaches logFile.
     */
    public static boolean runOnServer = false;
    public static boolean useResumeFile = true;

    public static boolean useNetscapePriviledgeMgr = false;

    static final String copyright() {
        return "\r\n\r\n(C) Copyright IBM Corp. 1998 2005.\r\n\r\n";
    }

    /**
     * Issue debug message through the server or local println if the level is enabled.
     */
    public static final void debug(short level, String msg) {
        // For example, with TQ_DEBUG_LEVEL 3, debug(TQ_DEBUG_2, msg) prints because 3 >= 2, while
        // debug(TQ_DEBUG_4, msg) is dropped.
        if (TQ_DEBUG_LEVEL >= level) {
            if (runOnServer) {
                TQserverConstants.println(" > " + msg);
            } else {
                println(" > " + msg);
            }
        }
    }

    public static final boolean setLogName(String logName) {
        try {
            // The previous file is closed even when the new name is empty, which switches output
            // back to standard output.
            if (logFile != null) {
                logFile.close();
                logFile = null;
            }
        
            // A null or empty name opens nothing and still returns true.
            if (logName != null && logName.length() > 0) {
                // Append mode keeps whatever the file already holds.
                logFile = new FileOutputStream(logName, true);
                // Since logFile is already set, this start marker is written to the new file.
                println("\n>>> " + new Date().toString() + "  start logging...");
            }
            return true;
        } catch (IOException e) {
            // If opening fails after a successful close, logFile stays null and output falls back
            // to standard output.
            return false;
        }
    }

    /**
     * Issue line of text to a log file if it is open, otherwise to stdout.
     */
    public static final void println(String txt) {
        if (logFile == null)
            System.out.println(txt);
        else {
            try {
                // getBytes uses the platform default charset, and each line ends with a single
                // '\n' byte rather than CRLF.
                logFile.write(txt.getBytes());
                logFile.write('\n');
            } catch (IOException e) {
                // A failed write drops the line without reporting it, so println never throws.
                ;
            }
        }
    }

}
