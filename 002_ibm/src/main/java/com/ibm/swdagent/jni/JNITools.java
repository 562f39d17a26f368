/*
 * Gives static Java access to native functions from the JNITools library. These cover file
 * versions, drive space, environment variables, registry values, special folder paths, the current
 * directory, driver updates, restart, process launch and operating system details. The library is
 * loaded once, when the class is initialized, and if that fails the class cannot be used. Two
 * methods add Java logic around the native calls. One turns a binary registry value into an
 * uppercase hex string; the other checks a special folder id against a fixed list before the
 * native lookup.
 */
package com.ibm.swdagent.jni;

public class JNITools {
	private static final String LIBRARY_NAME = "JNITools";
	
	static {
		// The platform maps this bare name to its own library file name, such as JNITools.dll on
		// Windows.
		System.loadLibrary(LIBRARY_NAME);
	}
	
	public static native String getFileVersion(String fileName);
	public static native long remainingDriveSpace(String drive) throws JNIException;
	public static native String getEnvVariable(String key) throws JNIException;
	public static native String getRegData(String openKey, String keyLocation, String valueName) throws RegistryOpenKeyException, RegistryQueryValueException, JNIException;
	public static native String getReg_SZ(String openKey, String keyLocation, String valueName) throws RegistryOpenKeyException, RegistryQueryValueException, JNIException;
	public static native String getReg_EXPAND_SZ(String openKey, String keyLocation, String valueName) throws RegistryOpenKeyException, RegistryQueryValueException, JNIException;
	public static native byte[] getReg_BINARY(String openKey, String keyLocation, String valueName) throws RegistryOpenKeyException, RegistryQueryValueException, JNIException;
	
	public static String getReg_BINARY_asHexstring(
			String openKey, String keyLocation, String valueName )
	        throws RegistryOpenKeyException, RegistryQueryValueException, JNIException
	{
		// A null array from the native read comes back as null, and an empty array comes back as
		// an empty string.
		byte[] value = JNITools.getReg_BINARY(openKey, keyLocation, valueName );
		return JNITools.byteToHexString( value );		
	}
	
	private static String byteToHexString( byte[] bytes )
	{		
		if( bytes == null )
		{
			return null;
		}
		else if( bytes.length == 0 )
		{
			return "";
		}
		
		StringBuffer value = new StringBuffer();
		char HEX_DIGITS[] = {
				 '0','1','2','3','4','5','6','7','8','9','A','B','C','D','E','F'
		};
		
		for( int i = 0; i < bytes.length; i++ )
		{
			byte b = bytes[i];			
			// Masking with 0xf0 before the shift keeps the index in 0..15 even for negative bytes:
			// for b = -1, b & 0xf0 is 240 and 240 >>> 4 is 15, giving 'F'.
			char high = HEX_DIGITS[ ( b & 0xf0 ) >>> 4 ];
			// For the byte 0x3C the high index is 3 and the low index is 12, so the byte is
			// written as "3C"; each byte always adds exactly two characters.
			char low = HEX_DIGITS[ b & 0x0f ];

			value.append( high ).append( low );
		}

		return value.toString();
	}
	
	public static native long getReg_DWORD(String openKey, String keyLocation, String valueName) throws RegistryOpenKeyException, RegistryQueryValueException, JNIException;
	public static native String getUserName() throws JNIException;
	
	public static String getSpecialFolderPath(int folderId) {
		boolean validId = false;
		// Linear scan of SPECIAL_FOLDERS; the native lookup runs only for an id found in this
		// list, and any other id throws IllegalArgumentException.
		for(int i = 0; i < SpecialFolderNames.SPECIAL_FOLDERS.length; i++) {
			if (folderId == SpecialFolderNames.SPECIAL_FOLDERS[i]) {
	
					validId = true;
					break;
			}
		}
		
		if (!validId)
			throw new IllegalArgumentException(new StringBuffer().append("Invalid folder Id: ").append(folderId).toString());
		
		return getSpecialFolderPathImp(folderId);
	}
	
	private static native String getSpecialFolderPathImp(int folderId);
	
	public static native void setCurrentDirectory(String directory);
	public static native String getCurrentDirectory();
	
	public static native boolean updateDriverForPlugAndPlayDevices(String hardwareId, String infFilePath);
	public static native int getLastError();
	
	public static native boolean restartSystem();
	public static native int executeProcessAsLoggedUser(String commandLine);	
	public static native int getArchitecture();	
	public static native int getOSMajorVersion();
	public static native int getOSMinorVersion();	
	public static native int getOSProductType();	
	public static native int getOSSuiteMask();	
	
	public static class SpecialFolderNames {
		/**
		 * Folder ids accepted by getSpecialFolderPath; a new id must also be added to
		 * SPECIAL_FOLDERS or it will be rejected.
		 */
		public final static int DESKTOP = 0x10;
		public final static int MYDOCUMENTS = 5;
		public final static int PROGRAMS = 2;
		public final static int PROGRAM_FILES = 26 + 12; 
		public final static int STARTUP = 7;
		public final static int WINDOWS = 11 + 25;
		public final static int SYSTEM = 12 + 25;
		public final static int COMMON_APPDATA = 35;
		public final static int[] SPECIAL_FOLDERS = {DESKTOP, MYDOCUMENTS, PROGRAMS, PROGRAM_FILES, STARTUP, WINDOWS, SYSTEM, COMMON_APPDATA};
	}
	
	public static void main(String[] args) throws Exception {
		// Calls the native driver update with a fixed hardware id and INF path and prints the
		// boolean it returns.
		System.out.println( updateDriverForPlugAndPlayDevices("myhardware", "c:\\myjpinffile.inf"));
	}
}
