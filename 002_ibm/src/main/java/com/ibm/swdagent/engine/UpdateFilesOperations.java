package com.ibm.swdagent.engine;

import com.ibm.swdagent.beans.FileToDownloadInfo;
import com.ibm.swdagent.beans.Update;

import java.io.File;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

/**
 * This class is used to manage all the files included within an Update.
 */
public class UpdateFilesOperations {
	
	public static Update loadUpdateFromXMLFile( File xmlFile )
	{
		// Always returns null; no XML is read.
		return null;		
	}
	
	/**
	 * Copies all the files of an update to the deferred session and delete them from active session
	 * @param update
	 */
	public static void copyUpdateToDeferredSession(Update update)
	{}
	
	/**
	 * Delete all the files of the update from the active sessions
	 * @param update
	 */
	public static void deleteUpdateFiles( Update update )
	{
		Set s = new HashSet();
		// All file groups are merged into one set, so a file listed in two groups is handled once.
		s.addAll(update.getDescriptorFiles());
		s.addAll(update.getReadMeFiles());
		s.addAll(update.getExternalDetectionFiles());
		s.addAll(update.getInstallationFiles());
		s.addAll(update.getLicenseFiles());
		
		//Delete the remaining files
		UpdateFilesOperations.deleteFiles(s);
	}
	
	/**
	 * The Set is composed by FileToDownloadInfo
	 * @param sFiles
	 */
	private static void deleteFiles( Set sFiles)
	{
		Iterator i = sFiles.iterator();
		while ( i .hasNext())
		{
			FileToDownloadInfo finfo = (FileToDownloadInfo)i.next();
			deleteFile ( finfo.getLocalPathtoDownload()  );
		}
	}
	
	/**
	 * Reports the file to delete; the file itself is left in place
	 * @param sfile
	 */
	private static void deleteFile( String sfile )
	{
		File f = new File(sfile);
		// Only the absolute path is printed to standard error; nothing is removed from disk.
		System.err.println(new StringBuffer().append("Deleting the file : ").append(f.getAbsolutePath()).toString());
	}
}
