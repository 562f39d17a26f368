/*
 * Static logging front end that writes trace records and catalog-keyed messages to two log files
 * in the temp directory, and can also show messages in an info panel or a modal dialog. Settings
 * come from a properties file, which copyPropertiesFile reads and saves as a copy in the temp
 * directory. NewLogFiles moves any existing logs into four numbered backups, and an init method
 * then builds the loggers and opens a file handler for each log. All state is static, so every
 * instance and caller shares one configuration, and the constructors only trigger loading and
 * rotation. The LogData overloads fall back to initDefault on first use. LogTraceData,
 * LogMessageData and the dialog methods instead refuse to run until an init method has set
 * MessageTraceInitialized.
 */
package com.ibm.rtpwid.util;

import com.ibm.logging.IRecordType;
import com.ibm.logging.MessageCatalog;
import com.ibm.rtpwid.suite.WIDtools;

import java.awt.Frame;
import java.io.File;
import java.net.InetAddress;
import java.text.SimpleDateFormat;
import java.util.Date;

import unnamed.MessageBox;
import unnamed.YesNo;

/**
 * Implements IRecordType only to share the record-type contract of the logging library; the class
 * declares its own type constants below and passes them as the long type of each record.
 */
public class MessageTrace2 implements IRecordType {

/**
 * Built by each init method from MSG_FILE; LogMessageData and the dialog methods resolve message
 * ids to display text through it.
 */
private static MessageCatalog msgCatalog = null;
/**
 * Set by setDebugOutput; TYPE_DEBUG records reach the logs and dialogs only while this is true.
 */
private static boolean debugoutput = false;
/**
 * Target of AppendInfoWindow; it stays null until setWindow is called, and while null, info-window
 * output is dropped.
 */
private static com.ibm.rtpwid.util.InfoPanel infopanel = null;

   static final String copyright =
            "\n\n(C) Copyright Example Corp. 2001.\n(C) Copyright Example Systems Inc., an Example Company 2001.\n\n";

   /**
    * Used to join a path and a file name in the three-argument createPropertiesFile.
    */
   private static String fs= System.getProperty("file.separator");
   private static String ls= System.getProperty("line.separator");

   /**
    * Catalog name used until the properties file or an init call supplies another.
    */
   private static final String defaultMsgs = "dftMsgs";  // Default Message file
   private static final String defaultMessage = "dftMsg.log";
   private static final String defaultTrace = "dftTrace.log";

   /**
    * The Message File variable will default to the file specified above.  It can be overwritten when the user
    * calls the public init method with a message file name.
    */

   private static String sTempDir = WIDtools.m_ostools.getTempDir();
   /**
    * Holds the catalog name. getInstanceProperties, init(String, String, String) and initDefault
    * each replace it before a MessageCatalog is built.
    */
   private static String MSG_FILE = defaultMsgs;  // Default message file name, can be overwritten

   private static final String methodName= "MessageTrace";

   /**
    * Log names are appended to sTempDir with no separator between them, so the temp dir string
    * must end in a separator for the logs to land inside it.
    */
   private static String MessageLogName = defaultMessage;
   private static String TraceLogName = defaultTrace;
   private static String TraceString = "";

   /**
    * Passed as the boolean MsgIdIncluded argument. Together with a String id, it selects the
    * message-catalog overloads of LogData instead of the plain-text ones.
    */
   public static final boolean MSGID = true;

   /**
    * Set true only at the end of a successful init, init(String, String, String) or initDefault.
    * Until then, LogData calls initDefault, and the other log methods print a notice and return.
    */
   private static boolean MessageTraceInitialized = false;

   /**
    * Set by checkType for each record; while true, the plain-text issueTraceLog writes nothing.
    */
   private static boolean bDebugType = false;

   /* defines the logging types to go to each log file.*/

   private static boolean bTraceOn   = false;

   /**
    * These six flags start with the values shown and are replaced by getInstanceProperties with
    * substring matches against the TRACE_LOG_TYPES and MESSAGE_LOG_TYPES properties.
    */
   private static boolean bTrace_Log_INFO  = true;
   private static boolean bTrace_Log_WARN  = true;
   private static boolean bTrace_Log_ERROR = true;
   private static boolean bMessage_Log_INFO  = false;
   private static boolean bMessage_Log_WARN  = true;
   private static boolean bMessage_Log_ERROR = true;

   /**
    * Routing flags consulted by the plain-text issueTraceLog: a text record is written when either
    * bToTrace_Log or bToMessage_Log is true.
    */
   private static boolean bToMessage_Log = false;
   private static boolean bToTrace_Log = true;
   private static boolean bToConsole = false;

   /**
    * Record types passed by callers. TYPE_ENTRY and TYPE_EXIT are turned into TYPE_INFO with a
    * prefix by LogData, and TYPE_DEBUG is gated by debugoutput in the later methods.
    */
   public static final long TYPE_INFO= 1;
   public static final long TYPE_WARN= 2;
   public static final long TYPE_ERR= 4;
   public static final long TYPE_ENTRY= 5;
   public static final long TYPE_EXIT= 6;
   public static final long TYPE_DEBUG = 13;

   /**
    * TYPE_EXC and TYPE_EXCEPTION both equal TYPE_ERR (4), so a comparison against any of the three
    * matches the same records.
    */
   public static final long TYPE_EXC=4;

   public static final long TYPE_EXCEPTION=4; //error
   public static final long TYPE_INFORMATION = TYPE_INFO;
   public static final long TYPE_WARNING = TYPE_WARN;

   /**
    * Substrings searched for in the *_LOG_TYPES property values by isLogTypes.
    */
   private static final String KEY_INFORMATION = "INFORMATION";
   private static final String KEY_WARNING = "WARNING";
   private static final String KEY_ERROR = "ERROR";

   private static final String KEY_ORGANIZATION = "ORGANIZATION";
   private static final String KEY_PRODUCT = "PRODUCT";
   private static final String KEY_COMPONENT = "COMPONENT";
   private static final String KEY_CLIENT = "CLIENT";

   /*
   * Defaults for the trace string parts; replaced by the properties file values
   * and the local host name.
   */

   private static String Organization_Name = "ORGANIZATION";

   /**
    * Together with Organization_Name and Client_Name, these fields form the default trace string
    * built by setTraceString.
    */
   private static String Product_Name = "PRODUCT";

   private static String Component_Name = "COMPONENT";

   private static String Client_Name = "CLIENT";

   /**
    * Property keys read by getInstanceProperties from the loaded properties file.
    */
   private static final String KEY_MSG_FILE = "MSG_FILE";

   private static final String KEY_TRACE_LOG_FILENAME = "TRACE_LOG_FILENAME";

   private static final String KEY_MESSAGE_LOG_FILENAME = "MESSAGE_LOG_FILENAME";

   private static final String KEY_TRACE_STRING = "TRACE_STRING";

   private static final String KEY_TRACE_LOG_TYPES = "TRACE_LOG_TYPES";

   private static final String KEY_MESSAGE_LOG_TYPES = "MESSAGE_LOG_TYPES";

   /**
   * Place either relative drive point or absolute file name and path here when this
   * object is instantiated. Without it defaults to primary drive. Value to as fully
   * fleshed out as possible.
   */

   private static  String MessageTraceConfig_Properties = "instmt.prp";

   /**
   * Issue logging routines to the MSG catalog.
   */

   private static final boolean SendToMessageLog = true;

   /**
    * Last loaded or copied properties file. It is shared by the load helpers and replaced on each
    * call to copyPropertiesFile, getPropertiesFile or init.
    */
   protected static PropertiesFileWID propFile;
   /**
    * msgLogger carries catalog-keyed messages to msgLog, and trcLogger carries text and exception
    * records to trcLog. conLog is opened but not attached to either logger.
    */
   private static com.ibm.logging.MessageLogger msgLogger;
   private static com.ibm.logging.Logger trcLogger;
   private static com.ibm.logging.FileHandler msgLog;
   private static com.ibm.logging.FileHandler trcLog;
   private static com.ibm.logging.ConsoleHandler conLog;

   /**
    * Runs the demo in the order the private init needs: the constructor and loadPropertiesFile
    * write the temp copy, startNewLogFiles rotates old logs, and init then reads that copy and
    * opens handlers on the fresh names.
    */
   public static void main(String args[]) {
     MessageTrace2 sample = new MessageTrace2();
     loadPropertiesFile();
     startNewLogFiles();
     init();
     sample.testit(sample);
   }

   /**
   * Parameterless constructor. Default Properties file will be automatically
   * loaded from the calling class location. LogFiles will not be automatically
   * created.
   *
   * @see
   * PropertiesFileWID
   *
   */

   public MessageTrace2() {

      // Reads settings and refreshes the temp copy, but opens no loggers. The first LogData call
      // falls back to initDefault, whose fixed file names differ from the ones loaded here.
      loadPropertiesFile();

   }

   /**
   * Parameterless - startNewLogFiles constructor. Default Properties file will
   * be automatically loaded. Message Log files will automatically be created.
   *
   * @see
   * PropertiesFileWID
   *
   */

   public MessageTrace2(boolean start) {

     loadPropertiesFile();

     // Rotation only moves old logs aside; the handlers are opened later by an init method.
     if (start == true) {
         startNewLogFiles();
     }

   }

   /**
   * Input file passed in as parameter, but no Output file - StartNewLogFiles
   * call.
   *
   * @param InputFile
   *   The trace log file name passed on to startNewLogFiles.
   *
   */

   public MessageTrace2(String InputFile) {

      loadPropertiesFile();

      // Rotates with the given trace name and the message name just read from the properties.
      startNewLogFiles(InputFile);

   }

   /**
   * Input file and Output File - StartNewLogFiles
   *
   * @param InputFile
   *   Specify the output trace log file name. That
   *   filename (trace) will be used instead of any value in the given properties file.
   * @param OutputFile
   *   Is used to specify the message log filename which will be used instead of the
   *   default or message log filename in the properties file.
   */

   public MessageTrace2(String InputFile, String OutputFile) {

      loadPropertiesFile();

      // Both names must be set before rotation, because NewLogFiles builds its paths from the
      // current fields.
      startNewLogFiles(InputFile, OutputFile);

   }

   /**
    * Demo that exercises each LogData overload once, printing a console banner before each call so
    * the log records can be matched to the cases.
    */
   private void testit(MessageTrace2 sampleTest) {
     String MsgText = "(MessageTrace sampleTest)";
     System.out.println(" ");
     System.out.println("...... issue method Entry.");
     // TYPE_ENTRY reaches the log as TYPE_INFO with an "Entry --> " prefix.
     LogData(TYPE_ENTRY, this, methodName, MsgText, false);
     MsgText = "Issue Text Message testing.";
     boolean InfoTypeToMessageLog = true;
     System.out.println(" ");
     System.out.println("...... issue sample Text message.");
     LogData(TYPE_INFO, this, methodName, MsgText, InfoTypeToMessageLog);
     System.out.println(" ");
     System.out.println("...... Note: All MSGID (includes a message key) will include:");
     System.out.println("......       Date/Time Stamp, class name, method name,");
     System.out.println("......       Organization, Product, Component, ' ', Client name,");
     System.out.println("......       ' ' - No Server known.");
     // The boolean MSGID plus a String id select the catalog overload, so SEARCH_STRING is logged
     // as a message key through msgLogger.
     LogData(TYPE_INFO, this, methodName, MSGID, "SEARCH_STRING", false);
     System.out.println(" ");
     System.out.println("...... issue an Exception Message which issues a message and the exception.");
     // The exception overload accepts only TYPE_ERR and logs the message id followed by the
     // exception record.
     LogData(TYPE_ERR, this, "LogData_1", "INS1003E", new IllegalArgumentException("Exception demo."));
     System.out.println(" ");
     System.out.println("...... issue an Error Message with the string description of an exception.");
     // Two String inserts after MSGID select the parm1/parm2 overload, which passes both to
     // msgLogger.message for the catalog text.
     LogData(TYPE_ERR, this, "LogData_2", MSGID, "INS1002E", "Exception:","IllegalArgumentException('Exception demo 2.')", true);
     SimpleDateFormat sf = new SimpleDateFormat("EEEEE");
     Date date = new Date();
     String day = sf.format(date);
     String outstring = "Today is " + day + ". My favorite number=";
     Integer temp = new Integer( 44);
     System.out.println(" ");
     System.out.println("...... issue Generic Warning message which appends a String and an integer.");
     // outstring and the Integer 44 become the two inserts for the INS0002W message.
     LogData(TYPE_WARN, this, "LogData_3", MSGID, "INS0002W", outstring, temp, false);

     Object [] inserts = new Object[2];
     inserts[0] = "Integer =";
     inserts[1] = new Integer(101);
     System.out.println(" ");
     System.out.println("...... issue Generic Warning message which appends an array of objects[].");
     LogData(TYPE_WARN, this, "LogData_4", MSGID, "INS0002W", inserts, false);
     System.out.println(" ");
     System.out.println("...... issue DEBUG message - To console only.");
     System.out.println("       can be text or a MSGID.");
     inserts[0] = "TraceLogName=" + TraceLogName;
     inserts[1] = "MessageLogName=" + MessageLogName;
     // checkType marks this record as debug, but this message-id path still sends it to
     // msgLogger.message; bDebugType only affects the plain-text path.
     LogData(TYPE_DEBUG, this, "LogData_4", MSGID, "INS0002W", inserts, false);
     System.out.println(" ");
     System.out.println("...... issue Text only message.");
     LogData(TYPE_INFO, this, "LogData_5", "This method has no additional parameters.", false);
     System.out.println(" ");
     System.out.println("...... issue Text only message which appends an integer and a string.");
     // With no MSGID, this is the text overload, which appends " p1=51, p2=StringParm 2" to the
     // text.
     LogData(TYPE_WARN, this, methodName, "This adds two additional parameters", new Integer(51), "StringParm 2", false);

     inserts[0] = TraceLogName;
     inserts[1] = methodName;
     System.out.println(" ");
     System.out.println("...... issue Text only message which appends an Object[].");
     // The text overload appends the array as " p[0]=... p[1]=..." via convertArrayToString.
     LogData(TYPE_INFO, this, methodName, "This method adds two additional parameters TraceLogName and methodName.", inserts, false);
     String Parm1 = "StringParm1";
     int int1 = 44;
     int int2 = -1;
     System.out.println(" ");
     System.out.println("...... issue Error message with an appends string and an integer");
     System.out.println("......       and uses a string for the method name.");
     LogData(TYPE_ERR, this, "LogData_6", MSGID, "INS0003E", "LogData("+Parm1+", "+int1+")", new Integer(int2), true);
     System.out.println(" ");
     System.out.println("...... issue Error message which inserts a string and uses methodName.");
     LogData( TYPE_ERR, this, methodName, MSGID, "INS0004E", "Example Product", true);
     System.out.println(" ");
     System.out.println("...... issue Generic Warning message which appends an array of objects[]");
     System.out.println("......       and uses a string for the method name.");
     LogData(TYPE_ERR, this, "LogData_7", MSGID, "INS0005E", new Integer(44), true);
     MsgText = "Return "+ int2;
     System.out.println(" ");
     System.out.println("...... issue method Exit with SendToMessageLog.");
     // TYPE_EXIT reaches the log as TYPE_INFO with an "Exit <-- " prefix.
     LogData( TYPE_EXIT, this, methodName, MsgText, InfoTypeToMessageLog);
   }

   /**
   * Copies the configured properties file to the temp directory and reads its settings.
   */

   public static void loadPropertiesFile() {
      // The configured name is used as given for reading and appended to sTempDir for the copy.
      // For example, "instmt.prp" is read relative to the working directory and saved as sTempDir
      // + "instmt.prp".
      String InputFile = MessageTraceConfig_Properties;
      String OutputFile = sTempDir + MessageTraceConfig_Properties;

      createPropertiesFile(InputFile, OutputFile);
   }

  public static void setPropertiesFile(String InputFile, String OutputFile) {
     File OutputFile1 = new File(OutputFile);
     // When a temp copy already exists, it is only loaded into propFile. In that case,
     // getInstanceProperties is not run, so the static settings keep their current values.
     if(!(OutputFile1.exists()) ) {
        copyPropertiesFile(InputFile, OutputFile);
     } else {
        propFile = getPropertiesFile(OutputFile);
     }
  }

  /**
   * Copies the properties file from the given path and name to the given name in the
   * temp directory. Empty names fall back to the default properties file name.
   *
   * @param OutputFileName
   *    The file name of the Properties file within the temp directory.
   */

   public static void createPropertiesFile(String InputFile_Path, String InputFileName, String OutputFileName) {
      String InputFile ="";
      if (InputFile_Path == "") {
        InputFile = MessageTraceConfig_Properties;
      } else  {
        // A path and a name are joined with the platform separator, for example "conf" and
        // "instmt.prp" give "conf" + fs + "instmt.prp".
        InputFile = InputFile_Path + fs + InputFileName;
      }

      if (OutputFileName == "") {
        OutputFileName = sTempDir + MessageTraceConfig_Properties;
      } else {
        // A supplied output name is always placed in the temp directory, even if it already
        // contains a path.
        OutputFileName = sTempDir + OutputFileName;
      }

      copyPropertiesFile(InputFile, OutputFileName);
   }

  public static void createPropertiesFile(String InputFileName, String OutputFileName) {

     if (InputFileName == "") {
        InputFileName = MessageTraceConfig_Properties;
     }
     if (OutputFileName == "") {
        OutputFileName = sTempDir + MessageTraceConfig_Properties;
     }

     // Unlike the three-argument form, a non-empty output name is used as given and is not
     // prefixed with sTempDir.
     copyPropertiesFile(InputFileName, OutputFileName);
  }

  public static void createPropertiesFile() {
     String InputFile = MessageTraceConfig_Properties;
     String OutputFile = sTempDir + MessageTraceConfig_Properties;

     // Always copies the configured file into the temp directory, whether or not a copy already
     // exists there.
     copyPropertiesFile(InputFile, OutputFile);
  }

  public static PropertiesFileWID getPropertiesFile(String InputFile) {
    // Replaces the shared propFile even when loading fails. In that case, the caller gets an
    // instance that failed to load, and the failure is only printed.
    propFile = new PropertiesFileWID();
    try
    {
        propFile.load(InputFile);
    } catch (java.io.IOException e) {
        System.out.println("IOException_1! " + e.toString());
    }
    return propFile;
  }

   public static String getClientName() {

   String client = "localhost";

   try {
     // Asks the JVM for the local host's name; if the lookup throws UnknownHostException, the
     // "localhost" default is returned.
     client = InetAddress.getLocalHost().getHostName();
   } catch ( java.net.UnknownHostException e) {
   }

   return client;

  }

   /**
    * Copies every setting from the loaded properties into the static fields, so it must run before
    * an init method builds loggers from MSG_FILE and the log names.
    */
   private static void getInstanceProperties(PropertiesFileWID propFile) {

      MSG_FILE = propFile.getProperty(KEY_MSG_FILE);

      MessageLogName = propFile.getProperty(KEY_MESSAGE_LOG_FILENAME);

      TraceLogName = propFile.getProperty(KEY_TRACE_LOG_FILENAME);

      // Each flag is true when the type word appears anywhere in the property value; for example,
      // TRACE_LOG_TYPES "INFORMATION,ERROR" turns on info and error tracing but leaves warnings
      // off.
      bTrace_Log_INFO = isLogTypes(propFile, "INFORMATION", KEY_TRACE_LOG_TYPES);

      bTrace_Log_WARN = isLogTypes(propFile, "WARNING", KEY_TRACE_LOG_TYPES);

      bTrace_Log_ERROR = isLogTypes(propFile, KEY_ERROR, KEY_TRACE_LOG_TYPES);

      bMessage_Log_INFO = isLogTypes(propFile, KEY_INFORMATION, KEY_MESSAGE_LOG_TYPES);

      bMessage_Log_WARN = isLogTypes(propFile, KEY_WARNING, KEY_MESSAGE_LOG_TYPES);

      bMessage_Log_ERROR = isLogTypes(propFile, KEY_ERROR, KEY_MESSAGE_LOG_TYPES);

      Organization_Name = propFile.getProperty(KEY_ORGANIZATION);

      Product_Name = propFile.getProperty(KEY_PRODUCT);

      Component_Name = propFile.getProperty(KEY_COMPONENT);

      // The client part of the trace string is always the live host name and is never read from
      // the properties file.
      Client_Name = getClientName();

      TraceString = propFile.getProperty(KEY_TRACE_STRING);

      if ("" == TraceString) {
        setTraceString(propFile);
      }

   }

   private static void setTraceString(PropertiesFileWID propFile) {

      // Joins the four parts with single spaces; for example, ORG, PROD, COMP and host1 give "ORG
      // PROD COMP host1".
      String Trace_String_default = Organization_Name + " " + Product_Name + " " + Component_Name + " " + Client_Name;

      if (""!=TraceString){
        propFile.deleteValue(KEY_TRACE_STRING, Trace_String_default, 0);
      }

      // Writes the built string under TRACE_STRING in the in-memory properties. When called from
      // copyPropertiesFile, this value then reaches the saved temp copy.
      propFile.addValue(KEY_TRACE_STRING, Trace_String_default, 1);
      TraceString = Trace_String_default;

   }


   /**
   * Loads the Input Properties file, reads the instance settings from it and saves it
   * to the Output Properties file.
   *
   * @param InputFile
   *    This contains and absolute or relative path including the Properties filename.
   * @param OutputFile
   *    The file name and absolute path of the Properties file data.
   */
   private static void copyPropertiesFile(String InputFile, String OutputFile) {

      propFile = new PropertiesFileWID();
      try
      {
          // A failed load returns before settings are read or a copy is saved, so the static
          // fields keep their previous values and no temp copy is written.
          propFile.load(InputFile);
      } catch (java.io.IOException e) {
          System.out.println("IOException_2! " + e.toString());
          return;
      }

      // Reading runs before save, so any trace string built by setTraceString is part of the saved
      // copy.
      getInstanceProperties(propFile);

      try {

          propFile.save(OutputFile);

      } catch (java.io.IOException e) {
          System.out.println("IOException_3! " + e.toString());
      }

   }

   /**
   * Sets the trace log name and starts new log files.
   *
   * @param InputTraceLogName
   *    Specify the output trace log file name. That filename (trace) will be used instead
   *    of any value in the given properties file.
   */

   public static void startNewLogFiles (String InputTraceLogName) {
    if (" " != InputTraceLogName) {
       setTraceLogName(InputTraceLogName);
    }
    // Rotation uses whatever names the fields hold now, so the name must be set before this call.
    NewLogFiles();
   }

   /**
    * Sets the trace and message log names and starts new log files.
    *
    * @param InputTraceLogName
    *   Specify the output trace log file name. That
    *   filename (trace) will be used instead of any value in the given properties file.
    * @param InputMessageLogName
    *   Is used to specify the message log filename which will be used instead of the
    *   default or message log filename in the properties file.
    */

   public static void startNewLogFiles (String InputTraceLogName, String InputMessageLogName) {

       System.out.println("InputTraceLogName 2 = > " + InputTraceLogName);
       if  ((" " != InputTraceLogName) && ("" != InputTraceLogName)) {
          setTraceLogName(InputTraceLogName);
       }
       System.out.println("TraceLogName 2 = > " + TraceLogName);

       System.out.println("InputMessageLogName 2 = > " + InputMessageLogName);
       if (" " != InputMessageLogName) {
          setMessageLogName(InputMessageLogName);
       }

       // The console lines above show the incoming names and the trace name actually in effect
       // before rotation.
       NewLogFiles();
   }

   /**
   * Creates new log files and backups the existing log file data.
   *
   */

   public static void startNewLogFiles () {
       // Rotates using the names currently held in the fields, which come from the properties file
       // or earlier setters.
       NewLogFiles ();
   }

   /**
    * Substring test on the property value: any occurrence of Type in the value counts, regardless
    * of separators.
    */
   private static boolean isLogTypes(PropertiesFileWID propFile, String Type, String Key) {
      String StringFound = propFile.getProperty(Key);
      if (-1 != StringFound.indexOf(Type)) {
          return true;
      }
      return false;
   }

   /**
    * Same substring test, but Key is itself the text that is searched rather than a property key.
    */
   private static boolean isLogTypes( String Type, String Key) {
      if (-1 != Key.indexOf(Type)) {
          return true;
      }
      return false;
   }

   /**
   * Sets the name of the configuration properties file.
   *
   * @param InputMessageTraceConfig
   *    The property file name and absolute or relative path to the property file.
   */


   public static void setMessageTraceConfig_Properties (String InputMessageTraceConfig) {
    // Affects only later loads and copies; settings already read are not refreshed.
    MessageTraceConfig_Properties = InputMessageTraceConfig;
   }

   /**
   * Sets the Trace log file name. Traces will be written to the Trace Log file.
   *
   * @param InputTraceLogName
   *    The trace log file name within the temp directory.
   */


   public static void setTraceLogName(String InputTraceLogName) {
     // Takes effect at the next rotation or handler setup, because the fields are read only then.
     TraceLogName = InputTraceLogName;
   }

   /**
   * Sets the Message log file name. Messages will be written to the Message Log file.
   *
   * @param InputMessageLogName
   *    The message log file name within the temp directory.
   */

   public static void setMessageLogName(String InputMessageLogName) {
    MessageLogName = InputMessageLogName;
   }

   private static void NewLogFiles() {
      // Takes the drive or root part of the temp path up to the first separator after index 0; for
      // example, "C:\Temp\" gives "C:\", and "/tmp/x/" gives "/tmp/".
      String sDrive = sTempDir.substring(0, (sTempDir.indexOf( fs, 1))+1);
      // The answer decides the backup naming scheme: long names append ".bck.N", while 8.3-style
      // names replace the extension with ".bkN".
      boolean bLongNames = WIDtools.m_ostools.areLongFilenamesSupported(sDrive);

      String LogFileName = sTempDir + MessageLogName;
      File fileA = new File(LogFileName);

      String LogFileName1 = "";
      String LogFileName2 = "";
      String LogFileName3 = "";
      String LogFileName4 = "";

      // Rotation runs only when a current log exists; with no log, nothing is renamed, and the
      // handlers later create the file.
      if (fileA.exists())
      {
         if (bLongNames == true) {
            LogFileName1 = LogFileName + ".bck.1";
            LogFileName2 = LogFileName + ".bck.2";
            LogFileName3 = LogFileName + ".bck.3";
            LogFileName4 = LogFileName + ".bck.4";
         } else {
            // Drops the extension before adding a backup suffix; for example, "dftMsg.log" gives
            // backups such as "dftMsg.bk1".
            LogFileName = LogFileName.substring(0, LogFileName.lastIndexOf("."));
            LogFileName1 = LogFileName + ".bk1";
            LogFileName2 = LogFileName + ".bk2";
            LogFileName3 = LogFileName + ".bk3";
            LogFileName4 = LogFileName + ".bk4";
         }

         File fileA1 = new File(LogFileName1);
         File fileA2 = new File(LogFileName2);
         File fileA3 = new File(LogFileName3);
         File fileA4 = new File(LogFileName4);

         // Renames run from the oldest backup to the newest so that no rename lands on an existing
         // file: 4 is deleted, then 3 goes to 4, 2 to 3 and 1 to 2. At most four backups are kept.
         if (fileA4.exists())
         {
           fileA4.delete();
           fileA4 = new File(LogFileName4);
         }
         if (fileA3.exists())
         {
           fileA3.renameTo(fileA4);
           fileA3 = new File(LogFileName3);
         }
         if (fileA2.exists())
         {
           fileA2.renameTo(fileA3);
           fileA2 = new File(LogFileName2);
         }
         if (fileA1.exists())
         {
             fileA1.renameTo(fileA2);
             fileA1 = new File(LogFileName1);
         }
         // Last, the live log becomes backup 1, leaving its name free for the handler that init
         // opens.
         fileA.renameTo(fileA1);
      }

      // The trace log is rotated with the same four-slot scheme as the message log.
      String LogFile2Name = sTempDir + TraceLogName;
      File fileB = new File(LogFile2Name);

      if (fileB.exists())
      {
         if (bLongNames == true) {
            LogFileName1 = LogFile2Name + ".bck.1";
            LogFileName2 = LogFile2Name + ".bck.2";
            LogFileName3 = LogFile2Name + ".bck.3";
            LogFileName4 = LogFile2Name + ".bck.4";
         } else {
            LogFile2Name = LogFile2Name.substring(0, LogFile2Name.lastIndexOf("."));
            LogFileName1 = LogFile2Name + ".bk1";
            LogFileName2 = LogFile2Name + ".bk2";
            LogFileName3 = LogFile2Name + ".bk3";
            LogFileName4 = LogFile2Name + ".bk4";
         }
         File fileB1 = new File(LogFileName1);
         File fileB2 = new File(LogFileName2);
         File fileB3 = new File(LogFileName3);
         File fileB4 = new File(LogFileName4);

         if (fileB4.exists())
         {
           fileB4.delete();
           fileB4 = new File(LogFileName4);
         }
         if (fileB3.exists())
         {
           fileB3.renameTo(fileB4);
           fileB3 = new File(LogFileName3);
         }
         if (fileB2.exists())
         {
           fileB2.renameTo(fileB3);
           fileB2 = new File(LogFileName2);
         }
         if (fileB1.exists())
         {
           fileB1.renameTo(fileB2);
           fileB1 = new File(LogFileName1);
         }
         fileB.renameTo(fileB1);
      }

      // In the short-name case, these lines print the path with its extension removed, not the
      // live log's full name.
      System.out.println("Message Log FileName => " + LogFileName);
      System.out.println("& Trace Log FileName => " + LogFile2Name);

   }


  /**
   * Registers the panel that AppendInfoWindow and LogMessageData write message text to.
   */
  public static  void setWindow(com.ibm.rtpwid.util.InfoPanel info) { infopanel = info; }

  public static  void setDebugOutput(boolean debug) { debugoutput = debug; }

  /**
   * Builds the loggers from the temp copy written by loadPropertiesFile, so that must run first.
   * This method does not rotate, which is why main calls startNewLogFiles before it.
   */
  private static void init() {

   propFile = new PropertiesFileWID();

   String InputFile = sTempDir + MessageTraceConfig_Properties;

   try {

       propFile.load(InputFile);

   } catch (java.io.IOException e) {
       System.out.println("IOException_4! " + e.toString());
       // When loading fails, the method returns with MessageTraceInitialized still false, so a
       // later LogData call falls back to initDefault.
       return;
   }

   // Reading the settings again from the temp copy makes MSG_FILE and the log names current before
   // they are used below.
   getInstanceProperties(propFile);

   msgCatalog = new MessageCatalog(MSG_FILE);
   msgLogger = new com.ibm.logging.MessageLogger("MsgLogger", "Message Logger");
   // Filters are removed from the trace logger so that it passes records of every type to its
   // handler.
   trcLogger = new com.ibm.logging.Logger("TrcLogger", "Trace Logger");
   ((com.ibm.logging.Gate)trcLogger).removeAllFilters();

   conLog = new com.ibm.logging.ConsoleHandler("Console", "Console Handler");
   // Each handler that fails to open is reported on the console, and setup continues with the
   // remaining handlers.
   try { conLog.openDevice(); }
   catch (Exception e) { System.out.println("DEBUG: couldn't open console handler device"); }

   msgLog = new com.ibm.logging.FileHandler("MsgLog", "Message Handler");
   String LogFileName = sTempDir + MessageLogName;
   msgLog.setFileName(LogFileName);
   try { msgLog.openDevice(); }
   catch (Exception e) { System.out.println("DEBUG: couldn't open mslLog device"); }

   trcLog = new com.ibm.logging.FileHandler("TrcLog", "Trace Handler");
   String LogFileName2 = sTempDir + TraceLogName;
   trcLog.setFileName(LogFileName2);
   try { trcLog.openDevice(); }
   catch (Exception e) { System.out.println("DEBUG: couldn't open trcLog device"); }

   ((com.ibm.logging.LoggerCfg)msgLogger).setSynchronous(true);
   ((com.ibm.logging.LoggerCfg)msgLogger).setMessageFile(MSG_FILE);
   ((com.ibm.logging.LoggerCfg)msgLogger).addHandler( msgLog );


   ((com.ibm.logging.LoggerCfg)trcLogger).addHandler( trcLog );

   // The flag is set only after both loggers have their handlers, which is what the gates in the
   // log methods depend on.
   MessageTraceInitialized = true;

}

   /**
    * Takes the catalog and log names directly, without reading a properties file, and rotates the
    * old logs before opening new ones under these names.
    */
   public static void init(String msg_file, String message_log_filename, String trace_log_filename) {

   MSG_FILE = msg_file;
   MessageLogName = message_log_filename;
   TraceLogName = trace_log_filename;

   msgCatalog = new MessageCatalog(MSG_FILE);

   // Rotation must run before the handlers open, or the rename would move the file that is about
   // to be written.
   NewLogFiles();
   msgLogger = new com.ibm.logging.MessageLogger("MsgLogger", "Message Logger");
   trcLogger = new com.ibm.logging.Logger("TrcLogger", "Trace Logger");
   ((com.ibm.logging.Gate)trcLogger).removeAllFilters();

   conLog = new com.ibm.logging.ConsoleHandler("Console", "Console Handler");
   try { conLog.openDevice(); }
   catch (Exception e) { System.out.println("DEBUG: couldn't open console handler device"); }

   msgLog = new com.ibm.logging.FileHandler("MsgLog", "Message Handler");
   String LogFileName = sTempDir + MessageLogName;
   msgLog.setFileName(LogFileName);
   try { msgLog.openDevice(); }
   catch (Exception e) { System.out.println("DEBUG: couldn't open mslLog device"); }

   trcLog = new com.ibm.logging.FileHandler("TrcLog", "Trace Handler");
   String LogFileName2 = sTempDir + TraceLogName;
   trcLog.setFileName(LogFileName2);
   try { trcLog.openDevice(); }
   catch (Exception e) { System.out.println("DEBUG: couldn't open trcLog device"); }

   ((com.ibm.logging.LoggerCfg)msgLogger).setSynchronous(true);
   ((com.ibm.logging.LoggerCfg)msgLogger).setMessageFile(MSG_FILE);

   ((com.ibm.logging.LoggerCfg)trcLogger).addHandler( trcLog );

   ((com.ibm.logging.LoggerCfg)msgLogger).addHandler( msgLog );

   MessageTraceInitialized = true;

}

 /**
  * Fallback setup used when a LogData call arrives before any init. It uses its own fixed catalog
  * and log names and ignores any names already set in the fields or the properties file.
  */
 public static void initDefault() {

    MSG_FILE = "instmgrmsgs";

    MessageLogName = "defaultMessage.log";
    TraceLogName = "defaultTrace.log";

    msgCatalog = new MessageCatalog(MSG_FILE);

    NewLogFiles();
    msgLogger = new com.ibm.logging.MessageLogger("MsgLogger", "Message Logger");
    trcLogger = new com.ibm.logging.Logger("TrcLogger", "Trace Logger");
    ((com.ibm.logging.Gate)trcLogger).removeAllFilters();

    conLog = new com.ibm.logging.ConsoleHandler("Console", "Console Handler");
    try { conLog.openDevice(); }
    catch (Exception e) { System.out.println("DEBUG: couldn't open console handler device"); }

    msgLog = new com.ibm.logging.FileHandler("MsgLog", "Message Handler");
    String LogFileName = sTempDir + MessageLogName;
    msgLog.setFileName(LogFileName);
    try { msgLog.openDevice(); }
    catch (Exception e) { System.out.println("DEBUG: couldn't open mslLog device"); }

    trcLog = new com.ibm.logging.FileHandler("TrcLog", "Trace Handler");
    String LogFileName2 = sTempDir + TraceLogName;
    trcLog.setFileName(LogFileName2);
    try { trcLog.openDevice(); }
    catch (Exception e) { System.out.println("DEBUG: couldn't open trcLog device"); }

    ((com.ibm.logging.LoggerCfg)msgLogger).setSynchronous(true);
    ((com.ibm.logging.LoggerCfg)msgLogger).setMessageFile(MSG_FILE);

    ((com.ibm.logging.LoggerCfg)msgLogger).addHandler( msgLog );

    ((com.ibm.logging.LoggerCfg)trcLogger).addHandler( trcLog );

   MessageTraceInitialized = true;

}

   /**
   * setToMessageLog for those things only going to the Message Log. So,
   * ensure only to message log if allowed for that type.
   */
   private static void issueMessageLog() {
    // Routes through setToMessageLog with the class constant SendToMessageLog (always true).
    setToMessageLog(SendToMessageLog);
   }

   /**
    * checkType sets up which logs to output the record and determines
    * the Logging Type for later checking.
    */

   private static void checkType( long type)
   {
      // Debug records only set bDebugType; other types clear it and then apply the routing flags
      // for that type.
      if (TYPE_DEBUG == type) {
	 bDebugType = true;
      }
      else {
         bDebugType = false;
         // Warnings and errors call issueMessageLog only when the message-log flag for their type
         // is on.
         if ( (((type== TYPE_WARN) & bMessage_Log_WARN) | ((type== TYPE_ERR) & bMessage_Log_ERROR) )) {
              issueMessageLog();
         }
         // Sets bToTrace_Log for INFO, WARN or ERR when the trace flag for that type is on;
         // nothing here sets it back to false.
         if ( ((type==TYPE_INFO) & bTrace_Log_INFO) | ((type==TYPE_WARN) & bTrace_Log_WARN) | ((type==TYPE_ERR) & bTrace_Log_ERROR) ) {
	   bToTrace_Log = true;
         } 
      }
   }

   private static void resetLoggingValues() {
   }

  private static void setLoggingValues() {
  }

  private static void setToMessageLog(boolean setter) {
  }

   /**
    * Text records are sent to the trace log, only when bDebugType is false and one of the log
    * targets is set.
    */
   private static void issueTraceLog(long type, Object obj, String methodName, String TextString) {
	bToConsole = false;
        setLoggingValues();
        // Writes nothing for debug records. Because bToTrace_Log starts true, other text records
        // are written unless that field has been changed.
        if (!bDebugType & (bToTrace_Log | bToMessage_Log) ) {
   	   trcLogger.text( type, obj, methodName, TextString );
        }
	resetLoggingValues();
   }

   private static void issueTraceLog(long type, Object obj, String methodName, boolean MsgIdIncluded, String MsgIdName) {
        setLoggingValues();
	((com.ibm.logging.Logger)msgLogger).message( type, obj, methodName, MsgIdName );
	resetLoggingValues();
   }

   private static void issueTraceLog(long type, Object obj, String methodName, String MsgIdName, Exception exc) {
        setLoggingValues();
	try {
	   ((com.ibm.logging.Logger)msgLogger).message( TYPE_INFO, obj, methodName, MsgIdName );
	   ((com.ibm.logging.Logger)msgLogger).exception( TYPE_ERR, obj, methodName, exc);
	} catch (Exception e) {
  	  System.out.println("MessageTrace.LogData(exception) exception caught.");
	}
	resetLoggingValues();
   }

   private static void issueTraceLog(long type, Object obj, String methodName, String MsgIdName, Object parm1) {
        setLoggingValues();
	((com.ibm.logging.Logger)msgLogger).message( type, obj, methodName, MsgIdName, parm1 );
	resetLoggingValues();
   }

   private static void issueTraceLog(long type, Object obj, String methodName, String MsgIdName, Object parm1, Object parm2) {
        setLoggingValues();
	((com.ibm.logging.Logger)msgLogger).message( type, obj, methodName, MsgIdName, parm1, parm2 );
	resetLoggingValues();
   }

   private static void issueTraceLog(long type, Object obj, String methodName, String MsgIdName, Object[] parms) {
        setLoggingValues();
 	((com.ibm.logging.Logger)msgLogger).message( type, obj, methodName, MsgIdName, parms );
	resetLoggingValues();
   }

    /**
     * Plain-text entry point. ENTRY and EXIT become INFO with a direction prefix; for example,
     * Entry with "(x)" becomes INFO "Entry --> (x)".
     */
    public static void LogData(long type, Object obj, String methodName, String TextString, boolean SendToMessageLog) {
        if (!MessageTraceInitialized) {
	  initDefault();
        }

        // Error, exception and warning types end here, with no record written by this overload.
        if ((TYPE_ERR==type) | (TYPE_EXC==type) | (TYPE_WARN== type))  {
            return;
        }

        if (TYPE_ENTRY == type) {
            TextString = "Entry --> " + TextString;
            type = TYPE_INFO;
        } else if (TYPE_EXIT == type) {
            TextString = "Exit <-- " + TextString;
            type = TYPE_INFO;
        }

        // checkType must run before issueTraceLog, because it sets the bDebugType and routing
        // flags that the write reads.
        checkType(type);
        issueTraceLog( type, obj, methodName, TextString );

    }

  /**
   * Message-id entry point without inserts. It lazily initializes, applies routing for the type
   * and sends the id to msgLogger.
   */
  public static void LogData(long type, Object obj, String methodName, boolean MsgIdIncluded, String MsgIdName, boolean SendToMessageLog) {
        if (!MessageTraceInitialized) {
	  initDefault();
        }

        checkType(type);
        bToConsole = true;
        issueTraceLog(type, obj, methodName, MsgIdIncluded, MsgIdName);
  }

  /**
   * Accepts only TYPE_ERR; any other type returns after the lazy init without writing anything.
   */
  public static void LogData(long type, Object obj, String methodName, String MsgIdName, Exception exc) {
        if (!MessageTraceInitialized) {
	  initDefault();
        }

        if (!(TYPE_ERR == type))  {
            return;
        }
        // Applies the error routing flags directly instead of calling checkType, because only
        // TYPE_ERR reaches this point.
        if (bMessage_Log_ERROR) {
           issueMessageLog();
        }
	if (bTrace_Log_ERROR) {
	  bToTrace_Log = true;
	}

        bToConsole = true;
        issueTraceLog( type, obj, methodName, MsgIdName, exc );
  }

  public static void LogData(long type, Object obj, String methodName, boolean MsgIdIncluded, String MsgIdName, Object parm1, boolean SendToMessageLog) {
        if (!MessageTraceInitialized) {
	  initDefault();
        }

        // Message-id entry point with a single insert; the MsgIdIncluded and SendToMessageLog
        // arguments are not read here.
        checkType(type);
        bToConsole = true;
        issueTraceLog( type, obj, methodName, MsgIdName, parm1);
  }

   public static void LogData(long type, Object obj, String methodName, boolean MsgIdIncluded, String MsgIdName, Object parm1, Object parm2, boolean SendToMessageLog) {
        if (!MessageTraceInitialized) {
	  initDefault();
        }

        // Two-insert variant; for example, "Today is Monday. My favorite number=" and 44 fill the
        // two inserts of INS0002W.
        checkType(type);
        bToConsole = true;
        issueTraceLog( type, obj, methodName, MsgIdName, parm1, parm2 );

   }

   /**
    * Array-insert variant; each element of parms becomes one insert of the catalog message.
    */
   public static void LogData(long type, Object obj, String methodName, boolean MsgIdIncluded, String MsgIdName, Object[] parms, boolean SendToMessageLog) {
        if (!MessageTraceInitialized) {
	  initDefault();
        }

        checkType(type);
        bToConsole = true;
        issueTraceLog( type, obj, methodName, MsgIdName, parms);
  }

   /**
    * Text entry point with two trailing values. Its Entry/Exit prefixes have no space after the
    * arrow, unlike the single-text overload.
    */
   public static void LogData(long type, Object obj, String methodName, String TextString, Object parm1, Object parm2, boolean SendToMessageLog) {
        if (!MessageTraceInitialized) {
	  initDefault();
        }

        if (TYPE_ENTRY == type) {
            TextString = "Entry -->" + TextString;
            type = TYPE_INFO;
        } else if (TYPE_EXIT == type) {
            TextString = "Exit <--" + TextString;
            type = TYPE_INFO;
        }

        checkType(type);
        // The values are appended with String concatenation, so a null shows as "null"; for
        // example, 51 and "a" give " p1=51, p2=a".
        TextString = TextString + " p1=" + parm1 + ", p2=" + parm2;
        issueTraceLog( type, obj, methodName, TextString );

   }

   public static void LogData(long type, Object obj, String methodName, String TextString, Object[] parms, boolean SendToMessageLog) {
        if (!MessageTraceInitialized) {
	  initDefault();
        }

        // Unlike the single-text overload, this one lets error and warning types through.
        checkType(type);
        TextString = TextString + convertArrayToString(parms);
        issueTraceLog( type, obj, methodName, TextString );

   }

   /**
    * Builds " p[j]=value" for each non-null entry. Null entries are skipped but still use up their
    * index; for example, {null, "x"} gives " p[1]=x", and a null array gives "".
    */
   private static String convertArrayToString(Object[] parms) {

    String buildString = "";

    if (parms != null) {
        for (int j=0; j<parms.length; j++) {
           if (parms[j] != null) {
              buildString = buildString + " p[" + j +"]=" + parms[j].toString();
           }
        }
    } else {
         return buildString;
    }
    return buildString;
  }
 /**
  * LogTraceData(type, obj, method, string) - Trace Logging ONLY
  */
  public static void LogTraceData(long type, Object obj, String methodName, String TextString) {
        // Requires an init method to have run first and does not fall back to initDefault;
        // otherwise it prints a notice and drops the record.
        if (!MessageTraceInitialized) {
	  System.out.println("DEBUG: MessageTrace2.init() has not been called!");
	  return;
        }
    // Unlike LogData, ENTRY and EXIT keep their own type here and only gain a text prefix.
    if (type == TYPE_ENTRY)
      TextString = "Entry --> " + TextString;
    else if (type == TYPE_EXIT)
      TextString = "Exit <-- " + TextString;

    // Debug text is written only while debugoutput is on, prefixed "DEBUG: "; every other type is
    // always written to the trace logger.
    if (type == TYPE_DEBUG && debugoutput) {
      trcLogger.text( type, obj, methodName, "DEBUG: " + TextString);
    } else if (type != TYPE_DEBUG) {
      trcLogger.text( type, obj, methodName, TextString);
    }
  }

  /**
   * Exception variant of trace logging. The record type is always TYPE_EXCEPTION, and the passed
   * type only decides whether a debug record is dropped or tagged.
   */
  public static void LogTraceData(long type, Object obj, String methodName, Exception e) {
        if (!MessageTraceInitialized) {
	  System.out.println("DEBUG: MessageTrace2.init() has not been called!");
	  return;
        }
    // Debug exceptions are tagged by prefixing "DEBUG:" to the method name instead of the text.
    if (type == TYPE_DEBUG && debugoutput)
         trcLogger.exception( TYPE_EXCEPTION, obj, "DEBUG:"+methodName, e);
   else if (type != TYPE_DEBUG)
         trcLogger.exception( TYPE_EXCEPTION, obj, methodName, e);

  }

  /**
   * append - buffer message onto the message text window
   */
  public static void AppendInfoWindow(String TextString) {
    // Drops the text when no panel has been registered through setWindow.
    if(infopanel!=null)
      infopanel.addMessage(TextString);
  }


  /**
   * LogMessageData( type, obj, method, String MessageName, Object[] params) - Message Logging, also
   * written to the info window and the trace log
   */
  public static void LogMessageData(long type, Object obj, String methodName, String MsgIdName, Object[] parms) {
        // Requires a prior init; otherwise it prints a notice and drops the message.
        if (!MessageTraceInitialized) {
	  System.out.println("DEBUG: MessageTrace2.init() has not been called!");
	  return;
        }
    String msg = "";
    // Resolves the id and inserts to display text once, so the info panel and the trace log get
    // the same string.
    msg = msgCatalog.getMessage( MsgIdName, parms );

    if (type == TYPE_DEBUG && debugoutput)
    {
      // A debug message is logged only while debugoutput is on, with "DEBUG" prefixed to the
      // method name; it is not shown in the info panel.
      msgLogger.message( type, obj, "DEBUG"+methodName, MsgIdName, parms);
      LogTraceData(type, obj, methodName, "DEBUG: " + msg);
    }
    else if (type != TYPE_DEBUG)
    {
      // A non-debug message goes three ways: to the message log by id, to the info panel as text,
      // and to the trace log as text.
      msgLogger.message( type, obj, methodName, MsgIdName, parms);
      AppendInfoWindow(msg);
      LogTraceData(type, obj, methodName, msg);
    }
  }

  /**
   * LogMessageDialog( type, method, String MessageName, Object[] params, Frame parent, String title, boolean bSilent) - returns string name of pressed button
   */
  public static String LogMessageDialogOK(long type, Object obj, String methodName, String MsgIdName, Object[] parms, Frame parent, String title, boolean bSilent) {
        // Shows the catalog message in a modal box unless bSilent is set, and returns the box's
        // result; it returns null when silent, when not initialized, or when a debug message
        // arrives with debugoutput off.
        if (!MessageTraceInitialized) {
	  System.out.println("DEBUG: MessageTrace2.init() has not been called!");
	  return null;
        }
    String msg = "";
    msg = msgCatalog.getMessage( MsgIdName, parms );

    MessageBox mb=null;

    if (type == TYPE_DEBUG && debugoutput)
    {
      if (!bSilent) {
	 // The box is shown before the message is logged, so the log records follow the dialog step.
	 mb = new MessageBox(parent, title, true);
         mb.setMessage(msg);
         mb.doModal();
      }
      LogMessageData(type, obj, methodName, MsgIdName, parms);
      // Reading the result is guarded by the same bSilent test, because mb stays null when the
      // dialog was skipped.
      if(!bSilent) {
         String result = mb.getResult();
	 LogTraceData(TYPE_INFO, obj, "DialogResult: ", "DEBUG:"+result);
         return result;
      }
    }
    else if (type != TYPE_DEBUG)
    {
      if (!bSilent) {
         mb = new MessageBox(parent, title, true);
         mb.setMessage(msg);
         mb.doModal();
      }
      LogMessageData(type, obj, methodName, MsgIdName, parms);
      if (!bSilent) {
	  String result = mb.getResult();
          // The pressed-button result is also traced as an INFO record under the method name
          // "DialogResult: ".
          LogTraceData(TYPE_INFO, obj, "DialogResult: ", result);
          return result;
      }
    }
    // Reached when the dialog was skipped or when a debug message arrived with debugoutput off.
    return null;
  }

  /**
   * LogMessageDialog( type, method, String MessageName, Object[] params, Frame parent, String title, boolean bSilent) - returns string name of pressed button
   */
  public static String LogMessageDialogYESNO(long type, Object obj, String methodName, String MsgIdName, Object[] parms, Frame parent, String title, boolean bSilent) {
        // Same flow as LogMessageDialogOK, but it uses a YesNo dialog, which is packed and made
        // visible instead of calling doModal.
        if (!MessageTraceInitialized) {
	  System.out.println("DEBUG: MessageTrace2.init() has not been called!");
	  return null;
        }
    String msg = "";
    msg = msgCatalog.getMessage( MsgIdName, parms );

    YesNo yesno=null;

    if (type == TYPE_DEBUG && debugoutput)
    {
      if (!bSilent) {
         yesno = new YesNo(parent, title, true);
         yesno.setMessage(msg);
         yesno.pack();
         yesno.setVisible(true);
      }
      LogMessageData(type, obj, methodName, MsgIdName, parms);

      if(!bSilent) {
          // Reading the result is guarded by bSilent, because yesno stays null when no dialog was
          // shown.
          String result = yesno.getResult();
          LogTraceData(TYPE_INFO, obj, "DialogResult: ", result);
          return result;
      }
    }
    else if (type != TYPE_DEBUG)
    {
      if (!bSilent) {
          yesno = new YesNo(parent, title, true);
          yesno.setMessage(msg);
          yesno.pack();
          yesno.setVisible(true);
      }
      LogMessageData(type, obj, methodName, MsgIdName, parms);
      if (!bSilent) {
	  String result = yesno.getResult();
	  LogTraceData(TYPE_INFO, obj, "DialogResult: ", result);
	  return  result;
      }
    }
      // Reached when the dialog was skipped or when a debug message arrived with debugoutput off.
      return null;
  }

}
