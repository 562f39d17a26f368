/*
 * Looks up a browser executable path on Windows and falls back to fixed install paths.
 * browserCommand reads the registry value for .html and uses it to build the key of that class's
 * open command. It then matches one of five executable names in the command and cuts off the
 * arguments and quotes. A path that contains spaces is converted to its short form before the name
 * is added back. A candidate is returned only if the file exists. If no candidate exists, or on a
 * non-Windows system, it throws NullPointerException, and main prints either the result of the
 * inherited getBrowserCommand or that exception.
 */
package com.ibm.rtpwid.util;

import java.awt.Frame;
import java.io.File;

/**
 *  Locates the default web browser on Windows
 */
public class WinBrowser
     extends Browser
{
   	private static final String copyright = "\n\n(C) Copyright IBM Corp. 2001.\n(C) Copyright Tivoli Systems Inc., an IBM Company 2001." +
	                                "\n\n";
/**
 *  Constructor for the WinBrowser object
 *
 *@param  parent  Parent Frame
 */
public WinBrowser(Frame parent)
{
   super(parent);
}


/**
 *  Constructor for the WinBrowser object
 */
public WinBrowser()
{
}


	/**
	 *  Get the default windows web browser
	 *
	 *@return    Browser commands
	 *@exception  NullPointerException  If no browser can be found
	 */
	public String browserCommand() throws NullPointerException
	{
		NativeWin32API win32 = new NativeWin32API();
		int hKey = 1;
		String fs = System.getProperty("file.separator");
		// Starts out empty and only holds a value once a registry branch matches.
		String browserPathname = new String();

		// On any other operating system the method goes straight to the final throw.
		if ( System.getProperty("os.name").indexOf("Windows") != -1 )
		{
			//
			// search the registry for the browser to use...
			//
			String subRegKey1 = "SOFTWARE\\Classes\\.html";
			String regValue1 = win32.jGetRegistryStringValue(hKey, subRegKey1, "");

			// If the first lookup fails, the method stops here, before it builds the second key.
			if( regValue1 == null )
			{
				throw new NullPointerException("Error finding default internet browser!!");
			}

			// For example, a value of "htmlfile" gives the key
			// SOFTWARE\Classes\htmlfile\shell\open\command.
			String subRegKey_2 = new StringBuffer("SOFTWARE\\Classes\\").append(regValue1).append("\\shell\\open\\command").toString();
			String regValue2 = win32.jGetRegistryStringValue(hKey, subRegKey_2, "");

			try
			{
				// The branches are tried in order and the first match wins. indexOf is
				// case-sensitive, so a mixed-case name such as "IExplore.exe" matches no branch
				// and falls through to the fixed paths.
				if ((regValue2.indexOf("iexplore.exe") != -1))
				{
					// The name is 12 characters long, so adding 13 keeps one more character,
					// usually a closing quote. Math.min caps the end at the string length. For
					// "\"C:\\My Apps\\iexplore.exe\" -nohome" this yields the quoted path, and the
					// quote checks below then strip it.
					browserPathname = (regValue2.substring(0, Math.min(regValue2.indexOf("iexplore.exe") + 13, regValue2.length()))).trim();

					if (browserPathname.startsWith("\""))
						browserPathname = browserPathname.substring(1);
					if (browserPathname.endsWith("\""))
						browserPathname = browserPathname.substring(0, browserPathname.length() - 1);

					// A path with a space is rebuilt from the short form of its directory so that
					// it holds no spaces.
					if (browserPathname.indexOf(" ") != -1)
					{
						// Subtracting 1 also drops the separator just before the executable name,
						// which leaves the bare directory.
						browserPathname = browserPathname.substring(0, browserPathname.indexOf("iexplore.exe") - 1);
						browserPathname = win32.jGetShortPathFromLongPath(browserPathname);
						browserPathname = new StringBuffer(String.valueOf(browserPathname)).append(fs).
							                 append("iexplore.exe").toString();
					}

					// If the file is missing, control skips the remaining else-if branches and
					// goes on to the fixed fallback paths.
					if ( fileExists( browserPathname ) )
					{
					   return browserPathname;
					}
				}
				else if ((regValue2.indexOf("IEXPLORE.EXE") != -1))
				{
					// Works the same way as the lowercase branch, for the uppercase name.
					browserPathname = (regValue2.substring(0, regValue2.indexOf("IEXPLORE.EXE") + 13)).trim();

					if (browserPathname.startsWith("\""))
						browserPathname = browserPathname.substring(1);
					if (browserPathname.endsWith("\""))
						browserPathname = browserPathname.substring(0, browserPathname.length() - 1);

					if (browserPathname.indexOf(" ") != -1)
					{
						browserPathname = browserPathname.substring(0, browserPathname.indexOf("IEXPLORE.EXE") - 1);
						browserPathname = win32.jGetShortPathFromLongPath(browserPathname);
						browserPathname = new StringBuffer(String.valueOf(browserPathname)).append(fs).
							                  append("IEXPLORE.EXE").toString();
					}

					if ( fileExists( browserPathname ) )
					{
					   return browserPathname;
					}
				}
				else if ((regValue2.indexOf("netscape.exe") != -1))
				{
					// The 12-character name plus 13 keeps one trailing character, as in the
					// branches above.
					browserPathname = (regValue2.substring(0, regValue2.indexOf("netscape.exe") + 13)).trim();

					if (browserPathname.startsWith("\""))
						browserPathname = browserPathname.substring(1);
					if (browserPathname.endsWith("\""))
						browserPathname = browserPathname.substring(0, browserPathname.length() - 1);

					if (browserPathname.indexOf(" ") != -1)
					{
						browserPathname = browserPathname.substring(0, browserPathname.indexOf("netscape.exe") - 1);
						browserPathname = win32.jGetShortPathFromLongPath(browserPathname);
						browserPathname = new StringBuffer(String.valueOf(browserPathname)).append(fs).
							                  append("netscape.exe").toString();
					}

					if ( fileExists( browserPathname ) )
					{
					   return browserPathname;
					}
				}
				else if ((regValue2.indexOf("NETSCAPE.EXE") != -1))
				{
					browserPathname = (regValue2.substring(0, regValue2.indexOf("NETSCAPE.EXE") + 13)).trim();

					if (browserPathname.startsWith("\""))
						browserPathname = browserPathname.substring(1);
					if (browserPathname.endsWith("\""))
						browserPathname = browserPathname.substring(0, browserPathname.length() - 1);

					if (browserPathname.indexOf(" ") != -1)
					{
						browserPathname = browserPathname.substring(0, browserPathname.indexOf("NETSCAPE.EXE") - 1);
						browserPathname = win32.jGetShortPathFromLongPath(browserPathname);
						browserPathname = new StringBuffer(String.valueOf(browserPathname)).append(fs).
							                  append("NETSCAPE.EXE").toString();
					}

					if ( fileExists( browserPathname ) )
					{
					   return browserPathname;
					}
				}
				else if ((regValue2.indexOf("NETSCP6.EXE") != -1))
				{
					// This name is 11 characters long, so adding 12 keeps the one character after
					// it.
					browserPathname = (regValue2.substring(0, regValue2.indexOf("NETSCP6.EXE") + 12)).trim();

					if (browserPathname.startsWith("\""))
						browserPathname = browserPathname.substring(1);
					if (browserPathname.endsWith("\""))
						browserPathname = browserPathname.substring(0, browserPathname.length() - 1);

					if (browserPathname.indexOf(" ") != -1)
					{
						browserPathname = browserPathname.substring(0, browserPathname.indexOf("NETSCP6.EXE") - 1);
						browserPathname = win32.jGetShortPathFromLongPath(browserPathname);
						browserPathname = new StringBuffer(String.valueOf(browserPathname)).append(fs).
							                  append("NETSCP6.EXE").toString();
					}

					if ( fileExists( browserPathname ) )
					{
					   return browserPathname;
					}
				}
			}
			catch (Exception e)
			{
				// Any exception while parsing, including a null regValue2 on which indexOf is
				// called, comes out as the same NullPointerException message.
				e.printStackTrace();
				throw new NullPointerException("Error finding default internet browser!!");
			}

			//
			// if can't find web browser from looking in registry, use following common
			//  ones listed below:
			//

			//
			// netscape communications browser
			String CM = new StringBuffer("c:").append(fs).append("program files").append(fs).
					            append("netscape").append(fs).append("communicator").append(fs).
							    append("program").append(fs).append("netscape.exe").toString();

			// The fallback paths are tried in the order built here, and the first one that exists
			// is returned.
			if ( fileExists( CM ) )
			{
			   return CM;
			}
			//
			// netscape web browser
			//
			String NS = new String(  new StringBuffer("c:").append(fs).append("program files").append(fs).
					            append("netscape").append(fs).append("navigator").append(fs).
							    append("program").append(fs).append("netscape.exe").toString() );
			if ( fileExists( NS ) )
			{
			   return NS;
			}

			//
			// microsoft internet explorer browser
			//
			String IE = new StringBuffer("c:").append(fs).append("program files").append(fs).
					            append("internet explorer").append(fs).append("iexplore.exe").toString();
			if ( fileExists( IE ) )
			{
			   return IE;
			}

		}

		// Reached on a non-Windows system, or when no registry or fallback candidate exists.
		throw new NullPointerException("Error finding default internet browser!!");
	}

   /**
    * File.exists is also true for a directory, so a directory at the path would pass.
    */
   private boolean fileExists( String path )
   {
   	File file = new File( path );
   	return file.exists();
   }

   /**
    *  The main program for the WinBrowser class
    *
    *@param  arg  The command line arguments
    */
   public static void main(String[] arg)
   {
      // Uses the constructor with no parent frame.
      Browser browser = new WinBrowser();

      // Stays empty when the lookup throws, so the line printed afterwards shows an empty command.
      String command = new String();

      try
      {
         command = browser.getBrowserCommand();
      }
      catch (NullPointerException e)
      {
         System.out.println(e);
      }

      System.out.println( new StringBuffer("Browser command = ").append(command).toString() );

      System.exit(0);
   }
}
