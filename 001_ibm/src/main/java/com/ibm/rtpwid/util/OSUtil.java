package com.ibm.rtpwid.util;

import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * OSUtil requires its own class, apart from
 * individual native OS classes, from which
 * to serve static utilities. (Examples:
 * name of the OS as a 3-character String;
 * loadResourceBundle to account for OS locale.)
 */

public class OSUtil {

  /**
   * getOS3LetterName, for those times when
   * it is more convenient (for one reason or
   * another) to have a three-letter String
   * refering to the platform we are on
   * rather than a class reference.
   */
  public static String getOS3LetterName()  {

  // Uses individual Character.toUpperCase() calls rather than
  // String.toUpperCase(); under a Turkish locale the name is
  // picked from a fixed list instead.

  String osName = System.getProperty( "os.name" );
  char[] ca = new char[ 3 ];
  int len = 0;
  String sSystem;

  // Under a Turkish locale the name is matched against a fixed list and the character loop below
  // is never reached; unmatched names give the five-letter "BADOS".
  if ( (Locale.getDefault().getLanguage()).equals("tr")) {
    if ( (System.getProperty( "os.name" )).indexOf("Windows") != -1 ) {
      sSystem = "WIN";
    }
    else if ( (System.getProperty( "os.name" )).indexOf("AIX") != -1 ) {
      sSystem = "AIX";
    }
    else if ( (System.getProperty( "os.name" )).indexOf("Solaris") != -1 ) {
      sSystem = "SOL";
    }
    else if ( (System.getProperty( "os.name" )).indexOf("Sun") != -1 ) {
      sSystem = "SOL";
    }
    else if ( (System.getProperty( "os.name" )).indexOf("Linux") != -1 ) {
      sSystem = "LIN";
    }
    else if ( (System.getProperty( "os.name" )).indexOf("OS/2") != -1 ) {
      sSystem = "OS2";
    }
    else {
      sSystem = "BADOS";
    }
    return (sSystem);
  }

  // Takes the first three letters or digits, skipping spaces and punctuation; "Windows NT" gives
  // "WIN", "OS/2" gives "OS2". A name with fewer than three gives a shorter string.
  for ( int i = 0; ( i < osName.length() ) && ( len < 3 ); i++ ) {

    char c = osName.charAt( i );					

    if ( Character.isLetterOrDigit( c ) ) {

      ca[ len++ ] =  Character.toUpperCase( c );

    }
  }

  String sOSName =  new String( ca, 0, len);

  // Sun names map to "SOL", the same result the Turkish branch gives.
  if (sOSName.equals("SUN")) {
    sOSName = "SOL";
  }

  return (sOSName);

}


  /**
   * loadResourceBundle, a means to
   * load a resource file, depending
   * on the locale.
   *
   * @param sName A String value identifying the name of
   * the resource bundle file to load
   */
  public static ResourceBundle loadResourceBundle( String sName )  {

    ResourceBundle resources = null;

    // Only for os.name exactly "Windows NT" with os.version "5.0"; this also loads the native
    // library on first use.
    if ( System.getProperty( "os.name" ).equals( "Windows NT" ) &&
         System.getProperty( "os.version" ).equals( "5.0" ) )  {

      // On Windows NT 5.0 with a Slovenian OS language,
      // switch the default locale to Slovenian.

      NativeWin32API nativeAPI = new NativeWin32API();

      // 22 is IBM_LANG_SLOVENIAN. Changing the default locale here affects the whole JVM, not just
      // this bundle.
      if ( nativeAPI.jGetOSLanguage() == 22 )  {

        Locale.setDefault( new Locale("sl", "SL") );

      }
    }

    try  {

      // A bundle is first looked up for the default locale, then the base bundle is tried; if both
      // are missing the method returns null.
      resources = ResourceBundle.getBundle( sName, Locale.getDefault() );

    } catch ( MissingResourceException mre1 )  {

      System.err.println( "Localized " + sName + ".properties not found; using default." );

      try  {

        resources = ResourceBundle.getBundle( sName );

      } catch ( MissingResourceException mre2 )  {

        System.err.println( "Default not found." );

      }
    }

    return ( resources );

  }


}
