/*
 * Exposes a set of Windows functions from a native library as Java methods, plus the int codes
 * those methods take and return. A static initializer picks and loads one of two libraries by
 * os.name before any method can run. Almost every member is a native instance method, so callers
 * create an instance, as OSUtil.loadResourceBundle does, and call it directly. Status results are
 * plain ints to compare with the success and error constants, and hives, startup types, trace
 * targets and language IDs travel as the small ints declared here. The one Java-bodied method
 * turns an AWT window into a handle through NativeWindowHandle and forwards it to its native
 * overload.
 */
package com.ibm.rtpwid.util;

import java.awt.Window;

/**
 * NativeWin32API provides a Java interface
 * to several Microsoft Windows utilities
 * that are compiled as a native library.
 */

public class NativeWin32API {

  // Known Windows versions
  //
  public static final int	Win95		=  0;
  /**
   * The 9x family occupies 0 to 2 and the NT family starts at 10, so a test of version >= 10
   * separates NT-based systems from 9x without listing each value.
   */
  public static final int	Win95OSR2	=  1;
  public static final int	Win98		=  2;
  public static final int	WinNT351	= 10;
  public static final int	WinNT40		= 11;
  public static final int	Win2K		= 12;  // Starting Windows 5.0

  // Service installation values
  //
  public static final int	SERVICE_BOOT_START		= 0;
  /**
   * The startup values run 0 to 4 with no gaps and serve as the int startup argument of
   * jInstallOneInfService and jSetStartupOfOneInfService.
   */
  public static final int	SERVICE_SYSTEM_START		= 1;
  public static final int	SERVICE_AUTO_START		= 2;
  public static final int	SERVICE_DEMAND_START		= 3;
  public static final int	SERVICE_DISABLED		= 4;

  // Service overwrite placeholders
  //
  public static final int HaltIfServiceExists   = 0;
  public static final int	ReplaceIfServiceExists	= 1;

  // Microsoft Windows Registry hives
  //
  public static final int	HKEY_LOCAL_MACHINE	= 1;
  /**
   * Hives are numbered 1 to 5 with no 0, and each registry method below takes one of these numbers
   * as its jHive int.
   */
  public static final int	HKEY_CLASSES_ROOT	= 2;
  public static final int	HKEY_USERS		= 3;
  public static final int	HKEY_CURRENT_USER	= 4;
  public static final int	HKEY_CURRENT_CONFIG	= 5;

  // Diagnostic trace options
  //
  public static final int	TRACE_SCREEN		= 0;
  /**
   * The two trace targets are a 0/1 choice matching the int that jSetTraceOutputType takes, while
   * jSetTraceLevel takes a separate level value.
   */
  public static final int	TRACE_FILE		= 1;

  // Success codes returned by some functions
  //
  public static final int WIN_API_SUCCESS        =  1;
  /**
   * Success is 1, general failure is 0 and each specific error below is negative, so the sign of a
   * result separates the three cases: above 0 success, 0 general failure, below 0 a specific
   * cause.
   */
  public static final int WIN_API_GENERAL_FAILURE=  0;

  // Decimal error codes
  //
  public static final int      WIN_API_FUNCTION_NOT_SUPPORTED  = -1;
  /**
   * The negative codes run without gaps from -1 to -36, so a new code belongs at -37 or below to
   * avoid colliding with a value the native code may already return.
   */
  public static final int      WIN_API_INSTALLNT_DLL_NOT_FOUND = -2;
  public static final int      WIN_API_INSTALL98_DLL_NOT_FOUND = -3;
  public static final int      WIN_API_INTERNAL_POINTER_ERROR  = -4;
  public static final int      WIN_API_CREATE_PROCESS_FAILED   = -5;
  public static final int      WIN_API_FILE_NOT_FOUND          = -6;
  public static final int      WIN_API_OPEN_FILE_ERROR         = -7;
  public static final int      WIN_API_MALLOC_FAILURE          = -8;
  public static final int      WIN_API_FILE_READ_ERROR         = -9;
  public static final int      WIN_API_FILE_WRITE_ERROR        = -10;
  public static final int      WIN_API_FILE_LINE_NOT_FOUND     = -11;
  public static final int      WIN_API_BAD_PARAMS_TO_FUNCTION  = -12;
  public static final int      WIN_API_WINDOWS_REGISTRY_FAILURE= -13;
  public static final int      WIN_API_QUERY_SERVICE_FAILED    = -14;
  public static final int      WIN_API_STOP_SERVICE_FAILED     = -15;
  public static final int      WIN_API_START_SERVICE_FAILED    = -16;
  public static final int      WIN_API_CHANGE_SERVICE_FAILED   = -17;
  public static final int      WIN_API_SERVICE_NOT_RUNNING     = -18;
  public static final int      WIN_API_OPEN_SERVICE_FAILED     = -19;
  public static final int      WIN_API_CREATE_SERVICE_FAILED   = -20;
  public static final int      WIN_API_SERVICE_EXISTS          = -21;
  public static final int      WIN_API_DELETE_SERVICE_FAILED   = -22;
  public static final int      WIN_API_NO_SECURITY             = -23;
  public static final int      WIN_API_GET_CURRENT_DIR_FAILED  = -24;
  public static final int      WIN_API_SET_CURRENT_DIR_FAILED  = -25;
  public static final int      WIN_API_CREATE_WORLD_SID_FAILED = -26;
  public static final int      WIN_API_FREE_MEM_FAILED         = -27;
  public static final int      WIN_API_INVALID_HIVE            = -28;
  public static final int      WIN_API_OPEN_KEY_FAILED         = -29;
  public static final int      WIN_API_MEM_ALLOC_FAILED        = -30;
  public static final int      WIN_API_CLOSE_KEY_FAILED        = -31;
  public static final int      WIN_API_NO_ADMIN_AUTHORITY      = -32;
  public static final int      WIN_API_SCM_CONNECT_FAILED      = -33;
  public static final int      WIN_API_SCM_LOCK_FAILED         = -34;
  public static final int      WIN_API_FILE_SYSTEM_QUERY_FAILED= -35;
  public static final int      WIN_API_SUBSTR_NOT_FOUND        = -36;

  // OS Language ID values, as returned by jGetOSLanguage()
  //

  public static final int IBM_LANG_US               =  1;
  /**
   * IDs run 1 to 22 with no gaps; OSUtil.loadResourceBundle compares the result with the literal
   * 22, which is IBM_LANG_SLOVENIAN, so renumbering this list would silently change that check.
   */
  public static final int IBM_LANG_CHINESE_TRAD     =  2;
  public static final int IBM_LANG_CHINESE_SIMP     =  3;
  public static final int IBM_LANG_SPANISH          =  4;
  public static final int IBM_LANG_FRENCH           =  5;
  public static final int IBM_LANG_GERMAN           =  6;
  public static final int IBM_LANG_ITALIAN          =  7;
  public static final int IBM_LANG_JAPANESE         =  8;
  public static final int IBM_LANG_KOREAN           =  9;
  public static final int IBM_LANG_PORTUGUESE       = 10;
  public static final int IBM_LANG_PORTUGUESE_BRAZILIAN = 11;
  public static final int IBM_LANG_DANISH           = 12;
  public static final int IBM_LANG_TURKISH          = 13;
  public static final int IBM_LANG_SWEDISH          = 14;
  public static final int IBM_LANG_RUSSIAN          = 15;
  public static final int IBM_LANG_POLISH           = 16;
  public static final int IBM_LANG_DUTCH            = 17;
  public static final int IBM_LANG_NORWEGIAN        = 18;
  public static final int IBM_LANG_HUNGARIAN        = 19;
  public static final int IBM_LANG_FINNISH          = 20;
  public static final int IBM_LANG_CZECH            = 21;
  public static final int IBM_LANG_SLOVENIAN       =  22;

  static {

    // os.name is read once, during class initialization, so the library choice is fixed for the
    // life of the JVM; a null property falls through to the else branch.
    String os = System.getProperty("os.name");

    // load the DLL to access its methods
    if (os != null && os.toLowerCase().indexOf("nt") != -1) {
      // The match is a case-insensitive substring test: "Windows NT" becomes "windows nt",
      // contains "nt" and loads IBMWin32u, while "Windows 98" has no "nt" and takes the other
      // branch.
      System.loadLibrary("IBMWin32u");
    }
    else {
      // System.loadLibrary throws UnsatisfiedLinkError when the library is not on
      // java.library.path, which fails class initialization, so no method here, native or not,
      // becomes usable.
      System.loadLibrary("IBMWin32");
    }

  }


  //
  // Native methods
  //
  public native void   jSetTraceLevel (int jTraceLevel);

  /**
   * Each native declaration binds by JNI naming to a symbol in the loaded library, so renaming a
   * method, changing its parameter types or moving the class to another package breaks the link at
   * the first call.
   */
  public native void   jSetTraceOutputType (int jTraceOutputType);

  public native int    jLaunchApplicationAndWait( String jCommandLine,
                                                  String jStartingDir );

  public native int    jIsVolumeNTFS( String jVolume );

  public native int    jGetWindowsVersion();

  public native int    jGetOSLanguage();

  public native String jGetRegisteredCompany();

  public native String jGetRegisteredOwner();

  public native int    jRebootWindows();

  public native int    jKillProcess( int jProcId, int jExitCode );

  public native int    jRemoveStrFromSysEnvVar( String jSubStr, String jSysVar );

  public native int    jMoveFileExMFC( String jExistingFileName,
                                       String jNewFileName );

  /**
   * There are three broadcast forms: this one takes only a timeout in seconds, and the other two
   * take a message number and wParam as ints, differing in whether lParam is an int or a String.
   */
  public native int    jSendApplicationBroadcastMessage( int jNumSecsTimeout );

  public native int    jBroadcastMessage( int jMessage,
                                          int jWParam,
                                          int jLParam );

  public native int    jBroadcastMessageString( int jMessage,
                                                int jWParam,
                                                String jLParam );

  public native int    jTerminateApplication( String jWindowTitle );

  public native String jGetShortPathFromLongPath( String jLongPath );

  public native String jGetCurrentUser();

  public native int    jCreateUserID( String jUserName, String jPassword );

  public native int    jAddUserIDToLocalGroup( String jUserName,
                                               String jGroupName );

  public native String jGetAdministratorsGroupString();

  public native int    jSetCurrentProcSysEnvVar( String jName, String jValue );

  public native String jGetCurrentProcSysEnvVar( String jName );

  /**
   * This overload takes the raw handle as an int; the Window overload below derives that int and
   * delegates here.
   */
  public native int    jDisableAutoPlay( int jWinHandle );

  /**
   * Disables AutoPlay handling for the given AWT window,
   * by passing its native window handle to the native call.
   *
   * @param awtWindow the AWT window this application is currently using
   */
  public int    jDisableAutoPlay( Window awtWindow )
  {
    // A new helper is made on each call, but its cache is a static table keyed by the Window, so
    // repeat calls for the same window reuse the stored value until that window is closed.
    NativeWindowHandle winHandle = new NativeWindowHandle();

    // getHwnd returns -1 when no handle can be had, and that -1 passes unchanged to the native
    // overload.
    return ( jDisableAutoPlay( winHandle.getHwnd(awtWindow) ) );

  }

  public native int    jEnableAutoPlay();

  public native int    jCaughtAutoPlayMessage();

  public native int    jGetSysPhysicalMemory();

  public native int    jGetNumSystemColors();

  public native int    jDoesProcessHaveAdminAuthority();

  public native int    jDoesCurrentUserHaveAdminAuthority();

  public native int    jDisablePrivilege( String jPrivilegeName );

  public native int    jEnablePrivilege( String jPrivilegeName );

  /**
   * jInheritSettings here, and in jAddAdminAce and jAddSystemAndAdminAce, is an int flag; the
   * DirTree variants take only a directory name and have no such argument.
   */
  public native int    jChangeEveryoneACEToRead( String jPath,
                                                 int jInheritSettings );

  public native int    jChangeEveryoneACEToReadInDirTree( String jDirName );

  public native int    jChangeEveryoneRegACEToRead( int jHive );

  /**
   * Unlike jChangeEveryoneRegACEToRead, which takes a hive number, this form carries the hive and
   * subkey in one String, followed by a separate subkey chain.
   */
  public native int    jChangeEveryoneRegACEToReadInHive( String jHiveAndSubkey,
                                                          String jSubkeyChain );

  public native int    jDeleteEveryoneAce( String jPath );

  public native int    jRemoveEveryoneAceFromDirTree( String jDirName );

  public native int    jAddAdminAce( String jPath, int jInheritSettings );

  public native int    jAddSystemAndAdminAce( String jPath,
                                              int jInheritSettings );

  public native int    jVerifyUserIDOnLocalSystem( String jUserID );

  public native int    jVerifyUserIDAndPassword( String jUserID,
                                                 String jPassword );

  public native int    jIsVolumeSecure( String jVolume );

  /**
   * The service calls come in two forms: the OneInf forms take an INF name ahead of the service
   * name, and the ByName forms take only the service name.
   */
  public native int    jStopOneInfService( String jInfName,
                                           String jServiceToStop );

  public native int    jStopServiceByName( String jServiceToStop );

  public native int    jStartOneInfService( String jInfName,
                                            String jServiceToStart );

  public native int    jStartServiceByName( String jServiceToStart );

  public native int    jQueryOneInfService( String jInfName,
                                            String jServiceToQuery );

  public native int    jQueryServiceByName( String jServiceToQuery );

  public native int    jSetStartupOfOneInfService( String jInfName,
                                                   String jServiceToSet,
                                                   int jStartupValue );

  public native int    jSetServiceAutostarted( String jServiceToSet,
                                               int jAutostartUponReboot );

  public native int    jRemoveServiceByName( String jServiceToRemove );

  public native int    jRemoveOneInfService( String jInfName,
                                             String jServiceToRemove );

  public native int    jInstallOneInfService( String jInfName,
                                              String jServiceToInstall,
                                              String jDebugString,
                                              int jStartup );

  /**
   * This is the only native call returning long, so results beyond Integer.MAX_VALUE fit without
   * truncation.
   */
  public native long   jGetDriveFreeSpace( String jDrive );

  public native int    jIsFixedDriveWriteable( String jDrive );

  public native String jGetWindowsTempDirectory();

  public native String jGetApplicationDirectory();

  public native int    jDeleteAllDirectoryFiles( String jDirName,
                                                 String jExtension );

  public native int    jDeleteSpecificFile( String jFullPathFilename );

  public native int    jDeleteDirectory( String jDirName );

  public native int    jRemoveDirectoryAfterReboot( String jDirName );

  public native String jGetFileVersion( String jFileFullPath );

  public native String jGetFileCreationDateGMT( String jFileFullPath );

  /**
   * This and jSetRegistryStringValueReg share one signature but bind to different native symbols,
   * so they cannot be merged into one Java method without changing the library.
   */
  public native int    jSetRegistryStringValue( int jHive,
                                                String jSubkeyName,
                                                String jValueName,
                                                String jValueToSet );

  public native int    jSetRegistryStringValueReg( int jHive,
                                                   String jSubkeyName,
                                                   String jValueName,
                                                   String jValueToSet );

  public native int    jSetRegistryIntValue( int jHive,
                                             String jSubkeyName,
                                             String jValueName,
                                             int jValueToSet );

  public native int    jDeleteRegistryValue( int jHive,
                                             String jSubkeyName,
                                             String jValueName );

  public native String jGetRegistryStringValue( int jHive,
                                                String jSubkeyName,
                                                String jValueName );

  public native int    jGetRegistryIntValue( int jHive,
                                             String jSubkeyName,
                                             String jValueName );

  /**
   * A count and a numbered name lookup on the same hive and subkey; used together, they let
   * callers walk a key's children by number.
   */
  public native int    jGetNumChildNodes( int jHive,
                                          String jSubkeyName );

  public native String jGetChildNodeName( int jHive,
                                          String jSubkeyName,
                                          int jNodeNumber );

  public native int    jDeleteRegistryKey( int jHive,
                                           String jSubkeyName );

  public native int    jDoesRegistryKeyExist( int jHive,
                                              String jSubkeyName );

  public native int    jCreateRegistryKey( int jHive,
                                           String jSubkeyName );

  public native int    jCreateVolatileRegistryKey( int jHive,
                                                  String jSubkeyName );

  /**
   * Save and restore take the same hive and subkey pair plus a full file path, so the file written
   * by one is the input expected by the other.
   */
  public native int    jSaveRegistryKey( int jHive,
                                         String jSubKeyToSave,
                                         String jFullPathOutputFile );

  public native int    jRestoreRegistryKey( int jHive,
                                            String jSubKeyToRestore,
                                            String jFullPathInputFile );
}
