package com.ibm.swdagent.gur;

import com.ibm.swdagent.jni.JNITools;
import com.ibm.swdagent.jni.RegistryOpenKeyException;
import com.ibm.swdagent.jni.RegistryQueryValueException;
import com.ibm.swdagent.log.Log;

import java.util.Hashtable;
import java.util.Map;
import java.util.StringTokenizer;
import java.util.logging.Level;
import java.util.logging.Logger;

public class RegistryDetectionMethods 
{
	/* Data Types: */
	/**
	 * Defines a null-terminated Unicode string. Typically text for example 0x03
	 */
	public static final int REG_SZ = 0x00;
	/**
	 * Defines binary data in any form. Example: 0x01 0x02 0xff 0x13 0xe1
	 */
	public static final int REG_BINARY = 0x01;
	/**
	 * Defines the 32 bit representation of a number. Example: 4
	 */
	public static final int REG_DWORD = 0x02;
	/**
	 * Defines an Unicode string with expandable environment variables
	 * like %SystemRoot%. Example: 0x03 0x6a 0x12 0xe1 0xb3
	 */
	public static final int REG_EXPAND_SZ = 0x03;


	private Map hexval = new Hashtable();

	private static Logger logger = Log.getLogger( "GUR_LOGGER" );


	/**
	 * Evaluates a list of registry keys to determine if one of their values exist.
	 * At first found returns, evaluates all otherwise
	 * @param registryKeys
	 * @return True if one of the keys exist
	 */
	public boolean evalRegistryKey( String[] registryKeys )
	{
		boolean validate = false;
		String openKey = "";
		String keyLocation = "";
		int val = 0;

		String array = "";

		for( int i=0; i< registryKeys.length; i++ )
		{
			openKey = registryKeys[i];
			// The location has to be taken from the full path before openKey is cut down to its
			// first segment below.
			keyLocation = getKeyLocation( openKey );
			openKey = getOpenKey( openKey );

			array = array +" \n"+ registryKeys[i]; 
			try
			{
				// Every outcome of this call sets validate to true; only a
				// RegistryOpenKeyException moves on to the next key. The value name passed is a
				// placeholder, so a missing value still counts as the key existing.
				if( JNITools.getReg_SZ( openKey, keyLocation, "XXXXXX" ).equals( "" ) )
				{
					//whatever happens here ( empty string is returned or keyName is there but no value. Return true
					validate = true;
					// Setting i to the array length ends the loop after this pass, so the first
					// key that opens decides the result.
					i = registryKeys.length;
				}
				else
				{
					//well nothing more
					validate = true;
					i = registryKeys.length;//get out
				}
			}
			catch(RegistryOpenKeyException roke)
			{
				logger.log( Level.INFO, "RegistryOpenKeyException" );
			}
			catch(RegistryQueryValueException rove)
			{
				//keyname doesn't exist but the key yes, so it really exists.
				validate = true;
				i = registryKeys.length;//get out
				logger.log( Level.INFO, "RegistryQueryValueException" );
			}
		}
		// substring(1) drops the leading space added before each key. With an empty registryKeys
		// array, array stays "" and substring(1, 0) throws StringIndexOutOfBoundsException.
		logger.log( Level.INFO,"Keys to Verify: "+ array.substring( 1, array.length() ) +
                                "\nResult: "+ validate );
		return validate;
	}


	/**
	 * Evaluates the value of the key by data type
	 * @param key Full key path (i.e. HKEY_CURRENT_USERS\\Control Panel\\Settings\\Screen Saver, 
	 * the HKEY would be "HKEY_CURRENT_USERS" and the key "Control Panel\\Settings\\Screen Saver".
	 * @param keyName The key to be retrieved
	 * @param keyType The data type of the value
	 * @param keyValue The validation value
	 * @return True if the registry value matches the validation value
	 */
	public boolean evalRegistryKeyValueByValue( String key, String keyName, int keyType,
                                                String keyValue )
	{
		// Throws IllegalArgumentException for a type outside the four constants and
		// NullPointerException for a null argument, before any registry access.
		validateArguments( key, keyName, keyType, keyValue );
		
		boolean validate = false;
		String openKey = key;
		String keyLocation = getKeyLocation( openKey );
		openKey = getOpenKey( openKey );

		// validateArguments has already rejected every other type, so one of the cases always
		// runs.
		switch ( keyType )
		{
			case REG_SZ:
                validate = evalRegistry_REG_SZ( openKey, keyLocation, keyName, keyValue );
				break;
					
			case REG_BINARY:
				validate = evalRegistry_REG_BINARY( openKey, keyLocation, keyName, keyValue );
				break;
					
			case REG_DWORD:
				validate = evalRegistry_REG_DWORD( openKey, keyLocation, keyName, keyValue );
				break;
					
			case REG_EXPAND_SZ:
				validate = evalRegistry_REG_EXPAND_SZ( openKey, keyLocation, keyName, keyValue );
				break;
		}
		logger.log( Level.INFO, "Registry Key Value to Evaluate: "+ key + "\\"+ keyName +
                               ", Data Type: "+ keyType + ", Validation key: "+ keyValue +
                               ", Result: "+ validate );
		return validate;
	}

	
	public boolean evalRegistryValueByLevel( String key, String keyName, int keyType,
                                                String pattern )
	{
		// Same checks as evalRegistryKeyValueByValue. A REG_BINARY type passes here, but the
		// lookup gives null for it, so the result is false.
		validateArguments( key, keyName, keyType, pattern );
		
		boolean validate = false;
		String openKey = key;
		String keyLocation = getKeyLocation( openKey );
		openKey = getOpenKey( openKey );

		// Null here means the key or value could not be read, or the type is REG_BINARY; either
		// way the pattern is not tested.
		String level = getRegistryValueAsString( openKey, keyLocation, keyName, keyType );
		
		if (level != null)
		{
			validate = LevelVersionParser.parseLevel( pattern, level );
		}
		else
		{
			validate = false;
		}
		
		logger.log( Level.INFO, "Registry Key Value to Evaluate: "+ key + "\\"+ keyName +
		                       ", Data Type: "+ keyType + ", Validation key: "+ pattern +
		                       ", Result: "+ validate );
		
		return validate;
	}

	public boolean evalRegistryValueByVersion( String key, String keyName, int keyType,
								                String pattern )
	{
		validateArguments( key, keyName, keyType, pattern );
		
		boolean validate = false;
		String openKey = key;
		String keyLocation = getKeyLocation( openKey );
		openKey = getOpenKey( openKey );

		// DWORD values reach the version parser as decimal text, for example 4 becomes "4".
		String version = getRegistryValueAsString( openKey, keyLocation, keyName, keyType );
		
		if (version != null)
		{
			validate = LevelVersionParser.parseVersion( pattern, version );
		}
		else
		{
			validate = false;
		}
		
		logger.log( Level.INFO, "Registry Key Value to Evaluate: "+ key + "\\"+ keyName +
		                       ", Data Type: "+ keyType + ", Validation key: "+ pattern +
		                       ", Result: "+ validate );
		
		return validate;
	}

	private String getRegistryValueAsString(String key, String keyLocation,
                                            String keyName, int keyType) 
	{
		String value = null;
		
		try
		{
			// Both registry exceptions are logged and swallowed, so callers only see null.
			switch ( keyType )
			{
				case REG_SZ:
					value = JNITools.getReg_SZ( key, keyLocation, keyName );
					break;
						
				case REG_BINARY:
					// we don't handle binaries yet
					value = null;
					break;
						
				case REG_DWORD:
					value = REG_DWORD_asString( JNITools.getReg_DWORD( key, keyLocation, keyName ));
					break;
						
				case REG_EXPAND_SZ:
					value = JNITools.getReg_EXPAND_SZ( key, keyLocation, keyName );
					break;
			}
		}
		catch(RegistryOpenKeyException roke)
		{
			logger.log( Level.INFO, "", roke );
		}
		catch(RegistryQueryValueException rove)
		{
			logger.log( Level.INFO, "", rove );
		}
		
		return value;
	}

	private String REG_DWORD_asString(long value) 
	{
		return String.valueOf( value );
	}

	private void validateArguments(String key, String keyName, int keyType,
                                    String keyValue) 
	{
		boolean validKeyType = (keyType == REG_SZ || keyType == REG_BINARY ||
                                 keyType == REG_DWORD || 
                                 keyType == REG_EXPAND_SZ );
		if ( validKeyType )
		{
			// Null is checked only after the type is known to be valid, so a bad type is reported
			// first even when arguments are null.
			boolean isNull = key == null || keyName == null || keyValue == null;
			if ( isNull )
			{
				throw new NullPointerException( "Arguments cannot be null" );	
			}
		}
		else
		{
			throw new IllegalArgumentException( "Invalid key type: " + keyType );
		}
		
	}

	/************************************************************************************
	 * @param openkey The Open Key Value to be found
	 * @param keyLocation The keyLocation to navigate to
	 * @param keyName The the key to be found
	 * @param keyValue The value to be evaluated
	 * @return True if the string value found equals the value to be evaluated
	 ************************************************************************************/
	private static boolean evalRegistry_REG_SZ( String openkey, String keyLocation,
	                                            String keyName, String keyValue )
	{
		boolean validate = false;
		String val = "";
		try
		{
			val = JNITools.getReg_SZ( openkey, keyLocation, keyName );
			// An exact, case-sensitive match; the value is not trimmed or expanded.
			if( val.equals( keyValue ) )
			{
				validate = true;
			}
		}
		catch(RegistryOpenKeyException roke)
		{
			validate = false;
			logger.log( Level.INFO, "Registry Key Value to Evaluate: "+ openkey + "\\"+ 
			                       keyLocation + ", Validation key: "+ keyValue + 
			                       ", Result: "+ validate );
		}
		catch(RegistryQueryValueException rove)
		{
			validate = false;
			logger.log( Level.INFO, "Registry Key Value to Evaluate: "+ openkey + "\\"+
			                       keyLocation + ", Validation key: "+ keyValue +
			                       ", Result: "+ validate);
		}
		logger.log( Level.INFO,"Obtained Value: "+ val +", Validation key: "+
                                keyValue +", Result: "+ validate );
		return validate;
	}
	
	/************************************************************************************
	 * This is a special comparison because binary values in the registry are
	 * represented by hex strings (ex: 0xff), then, the binary value is read
	 * as an hex string and compared with the value to be evaluated.
	 *
	 * @param openkey The Open Key Value to be found
	 * @param keyLocation The keyLocation to navigate to
	 * @param keyName The the key to be found
	 * @param keyValue The value to be evaluated
	 * @return True if the hex string found equals the value to be evaluated
	 ************************************************************************************/
	private static boolean evalRegistry_REG_BINARY( String openkey, String keyLocation,
                                                    String keyName, String keyValue )
	{
		boolean validate = false;
		byte[] regVal = null;
		String regValString = "";
		try
		{
			regValString = JNITools.getReg_BINARY_asHexstring( openkey, keyLocation, keyName );
			logger.log( Level.INFO, "RegValString: "+ regValString );
		}
		catch( RegistryOpenKeyException roke )
		{
			validate = false;
			logger.log( Level.INFO,"RegistryOpenKeyException\nRegistry Key Value to Evaluate: "+
                                    openkey + "\\"+ keyLocation + ", Validation key: "+
                                    keyValue + ", Result: "+ validate, roke );
		}
		catch( RegistryQueryValueException rove )
		{
			validate = false;
			logger.log( Level.INFO,"RegistryQueryValueException\nRegistry Key Value to Evaluate: "+
                                    openkey + "\\"+ keyLocation + ", Validation key: "+ keyValue +
                                    ", Result: "+ validate, rove);
		}
		
		// This runs even after an exception; regValString then stays "", so an empty keyValue
		// would still match.
		if( regValString.equals( keyValue ) )
			validate = true;
		
		logger.log( Level.INFO,"Obtained Value: "+ regValString +", Validation key: "+
                                keyValue + ", Result: "+ validate );
		return validate;
	}

	/************************************************************************************
	 * @param openkey The Open Key Value to be found
	 * @param keyLocation The keyLocation to navigate to
	 * @param keyName The the key to be found
	 * @param keyValue The value to be evaluated
	 * @return True if the DWORD value found equals the value to be evaluated
	 ************************************************************************************/
	private static boolean evalRegistry_REG_DWORD( String openkey, String keyLocation,
                                                    String keyName,
                                                    String keyValue )
	{
		long regVal = 0;
		long regValLong = 0;//string to long
		boolean validate;

		try
		{
			// A keyValue that is not a decimal number throws NumberFormatException here; it is not
			// caught.
			regValLong = new Long( keyValue ).longValue();
			regVal = JNITools.getReg_DWORD( openkey, keyLocation, keyName );

			if( regVal == regValLong )
			{
				validate = true;
			}
			else
			{
				validate = false;
			}
		}
		catch( RegistryOpenKeyException roke )
		{
			validate = false;
		}
		catch( RegistryQueryValueException rove )
		{
			validate = false;
		}
		
		logger.log( Level.INFO,"Obtained Value: "+ new Long( regVal ).toString() + ", Validation key: "+ keyValue + ", Result: "+ validate );
		return validate;
	}
	
	/************************************************************************************
	 * @param openkey The Open Key Value to be found
	 * @param keyLocation The keyLocation to navigate to
	 * @param keyName The the key to be found
	 * @param keyValue The value to be evaluated
	 * @return True if the expandable string found equals the value to be evaluated
	 ************************************************************************************/
	private static boolean evalRegistry_REG_EXPAND_SZ( String openkey, String keyLocation,
								                        String keyName, String keyValue )
	{
		boolean validate = false;
		String val = "";
		try
		{
			val = JNITools.getReg_EXPAND_SZ( openkey, keyLocation, keyName );
			// The text returned by getReg_EXPAND_SZ is compared exactly as read.
			if( val.equals( keyValue ) )
				validate = true;
		}
		catch(RegistryOpenKeyException roke)
		{
			validate = false;
		}
		catch(RegistryQueryValueException rove)
		{
			validate = false;
		}
		logger.log( Level.INFO, "Obtained Value: "+ val +", Validation key: "+
                               keyValue +", Result: "+ validate );
		return validate;
	}
	
	
	private String getBinaryString ( String val )
	{
		// Needs setValues to have filled hexval first; a key that is not an upper-case hex digit
		// throws NullPointerException.
		return hexval.get( val ).toString();
	}
	
	private void setValues()
	{
		// Maps each upper-case hex digit to its four bits, for example "A" to "1010".
		hexval.put("F", "1111");
		hexval.put("E", "1110");
		hexval.put("D", "1101");
		hexval.put("C", "1100");
		hexval.put("B", "1011");
		hexval.put("A", "1010");
		hexval.put("9", "1001");
		hexval.put("8", "1000");
		hexval.put("7", "0111");
		hexval.put("6", "0110");
		hexval.put("5", "0101");
		hexval.put("4", "0100");
		hexval.put("3", "0011");
		hexval.put("2", "0010");
		hexval.put("1", "0001");
		hexval.put("0", "0000");
	}
	
	private String getOpenKey( String openKey )
	{
		StringTokenizer token = new StringTokenizer( openKey, "\\" );
		// Keeps only the hive, the first segment before any backslash, for example
		// HKEY_LOCAL_MACHINE from HKEY_LOCAL_MACHINE\HARDWARE\DESCRIPTION\SYSTEM. An empty path
		// throws NoSuchElementException.
		openKey = token.nextToken().toString();//the first value should be RegOpenKey Value.
		return openKey;
	}
	
	private String getKeyLocation( String openKey )
	{
		StringTokenizer token = new StringTokenizer( openKey, "\\" );
		String keyLocation = "";
		openKey = token.nextToken().toString();//the first value should be RegOpenKey Value.
		int i = 0;
		while( token.hasMoreTokens() )
		{
			// Rejoins the remaining segments with a backslash after each, for example
			// "HARDWARE\DESCRIPTION\SYSTEM\". A path with only the hive leaves this empty, and the
			// substring that follows then throws.
			keyLocation = keyLocation + token.nextToken().toString()+"\\";
			i++;
		}
		// drop the trailing separator
		keyLocation = keyLocation.substring( 0, keyLocation.length()-1 );
		
		return keyLocation;
	}
	
	public static void main(String[] args)
	{
		RegistryDetectionMethods rdm = new RegistryDetectionMethods();

		// Some examples
		// get the value VideoBiosDate from the key 'HKEY_LOCAL_MACHINE\HARDWARE\DESCRIPTION\SYSTEM'
		
		System.out.println( "********************************************************" );
	    System.out.println( "Evaluate by level:" );	
		System.out.println( "evalRegistryValueByLevel : " + 
				rdm.evalRegistryValueByLevel( "HKEY_LOCAL_MACHINE\\HARDWARE\\DESCRIPTION\\SYSTEM", 
						"VideoBiosDate", REG_SZ, "*07/02*" ) );

		System.out.println( "evalRegistryValueByLevel capabilities: " + 
				rdm.evalRegistryValueByLevel( "HKEY_LOCAL_MACHINE\\HARDWARE\\DESCRIPTION\\SYSTEM", 
						"Capabilities", REG_DWORD, "173*" ) );

		System.out.println( "evalRegistryValueByLevel : " + 
				rdm.evalRegistryValueByLevel( "HKEY_CURRENT_USER\\Environment", 
						"PATH", REG_EXPAND_SZ, "C:\\Program Files\\*" ) );
		
		System.out.println( "********************************************************" );
	    System.out.println( "Evaluate by version:" );	
	    System.out.println( "evalRegistryValueByLevel valueStr: " + 
							rdm.evalRegistryValueByVersion( "HKEY_LOCAL_MACHINE\\HARDWARE\\DESCRIPTION\\SYSTEM", 
							"versionSZ", REG_SZ, "^2.01.644" ) );

	    System.out.println( "evalRegistryValueByLevel : " + 
				rdm.evalRegistryValueByVersion( "HKEY_LOCAL_MACHINE\\HARDWARE\\DESCRIPTION\\SYSTEM", 
						"versionDWORD", REG_DWORD, "1^20" ) );

	    System.out.println( "evalRegistryValueByLevel : " + 
				rdm.evalRegistryValueByVersion( "HKEY_LOCAL_MACHINE\\HARDWARE\\DESCRIPTION\\SYSTEM", 
						"versionESZ", REG_EXPAND_SZ, "^9.0.9" ) );
	}
}
