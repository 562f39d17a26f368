/*
 * Static facade over one StringRepository, built when this class initializes; strings and license
 * notice come from it, the help file from a static lookup.
 */
package com.ibm.swdagent.nls;

import java.io.File;

public class ResourceManager 
{
	private static StringRepository stringRepository = new StringRepository();
	
	public static ResourceStringParser getStrings()
	{
		return stringRepository.getStrings();
	}
	
	public static String getLicenseNotice()
	{
		return stringRepository.getLicenseNoticeString();
	}
	
	public static File getHelpFile()
	{
		return StringRepository.getTranslatedHelpFile();
	}
	
}
