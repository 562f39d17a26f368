/*
 * Compares a new file with an existing one through native Windows calls, using one shared
 * NativeWin32API instance. isFileVersionNewer compares the version strings of the two files
 * through NumericVersion. isFilePhysicallyNewer compares their creation dates. Both return false
 * unless the new file is strictly greater or later.
 */
package com.ibm.rtpwid.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class WinFileUtil {

	NativeWin32API	m_Win32 = new NativeWin32API();


	/**
	 * Executed to determine if a file is a higher version
	 */
	protected boolean isFileVersionNewer(String sNewFile, String sExistingFile)
	{
		boolean bReturn = false; 
		NumericVersion NewVersion = new NumericVersion();
		NumericVersion ExistingVersion = new NumericVersion();

		String sNewFileVersion = m_Win32.jGetFileVersion( sNewFile );
		String sExistingFileVersion = m_Win32.jGetFileVersion( sExistingFile );

		NewVersion.set( sNewFileVersion );
		ExistingVersion.set( sExistingFileVersion );

		// Returns true only when the new file's version is strictly greater than the existing
		// file's.
		if (NewVersion.compareTo( ExistingVersion ) > 0) bReturn = true;

		return bReturn;
	}

	protected boolean isFilePhysicallyNewer(String sNewFile, String sExistingFile)
	{
		boolean bReturn = false; 

		String sNewFileCreateDate = m_Win32.jGetFileCreationDateGMT( sNewFile);
		String sExistingFileCreateDate = m_Win32.jGetFileCreationDateGMT( sExistingFile);

		Date NewFileDate = null;
		Date ExistingFileDate = null;

		// The no-argument SimpleDateFormat uses the short default pattern of the default locale. A
		// creation-date string in any other format throws ParseException.
		SimpleDateFormat dFormat = new SimpleDateFormat();

   			try {
      			NewFileDate = dFormat.parse( sNewFileCreateDate );
      			ExistingFileDate = dFormat.parse( sExistingFileCreateDate );
   			}
   			catch (ParseException pe) {
      			// A failure on either string clears both dates, so one unreadable date makes the
      			// result false.
      			NewFileDate = null;
      			ExistingFileDate = null;
   			}

   		if (NewFileDate != null && ExistingFileDate != null )
   		{
			// Equal dates count as not newer.
			if ( NewFileDate.after( ExistingFileDate ) )
				bReturn = true;
   		}

		return bReturn;
	}

}
