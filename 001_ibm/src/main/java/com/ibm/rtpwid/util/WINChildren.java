package com.ibm.rtpwid.util;

/**
 * This class allows applications to obtain information about the subkeys for
 * an indicated Windows registry entry.
 *
 */
public class WINChildren
{

	static final String copyright = "\n\n(C) Copyright IBM Corp. 2001.\n(C) Copyright Tivoli Systems Inc., an IBM Company 2001." +
	                                "\n\n";
	
	private String fs = System.getProperty("file.separator");

	/**
	 *  Get the first subkey for this product key
	 *
	 *@param  sKey  The key
	 *@return       The child
	 */
	public String getChild(String sKey)
	{
		boolean rc = false;
		NativeWin32API api = new NativeWin32API();
		int hKey = 1;
		String sChild = "none";

		// Returns "none" when the key is absent, so callers can tell a missing key from a real
		// child name.
		if (api.jDoesRegistryKeyExist(hKey, sKey) == 1)
			sChild = api.jGetChildNodeName(hKey, sKey, 0); // Exist

		return sChild;

	}
	/**
	 *  Get all subkeys for this product key
	 *
	 *@param  sKey  The key
	 *@return       The child
	 */
	public String[] getChildren(String sKey)
	{
		String[] sChildren;
		NativeWin32API api = new NativeWin32API();
		int hKey = 1;
		int iIndex = getNumberOfChildren(sKey);
		
		// must have selected product key with no children
		if(iIndex == 0)
		{
			sChildren = new String[ iIndex + 1 ];
		}
		else
		{
			sChildren = new String[iIndex];
		}
		// Set before the loop, so with one or more children this placeholder is overwritten by the
		// first real name.
		sChildren[0] = "none";

		for (int i = 0; i < iIndex; i++)
		{
			if (api.jDoesRegistryKeyExist(hKey, sKey) == 1)
			{
				sChildren[i] = api.jGetChildNodeName(hKey, sKey, i); // Exist
				}
		}

		return sChildren;

	}


	/**
	 *  Get number of children the product key has
	 *
	 *@param  sKey  The key
	 *@return       The number of children
	 */
	public int getNumberOfChildren(String sKey)
	{
		// Code to get number of children
		NativeWin32API api = new NativeWin32API();
		int hKey = 1;
		int iIndex = api.jGetNumChildNodes(hKey, sKey);

		return iIndex;
	}

	/**
	 *  Find the child with highest version
	 *
	 *@param  sProductKey  The key
	 *@return              The child's key with highest version
	 */
	public String getOldestChildKey(String sProductKey)
	{

		String[] Kids = getChildren(sProductKey);
		String sHighestVersion = "";
		String sCurrentVersion = "";

		// can return "none" if product key doesn't exist
		if (Kids.length > 0 && Kids[0] != "none")
		{
			int index = 0;
			for (; index < Kids.length; index++)
			{
				// find highest version number
				sCurrentVersion = Kids[index];

				// The first child seeds the maximum; later children replace it only when their
				// NumericVersion compares strictly greater.
				if(sHighestVersion.equals("") )
				{   sHighestVersion = sCurrentVersion; }
				else
				{
					NumericVersion curr = new NumericVersion( sCurrentVersion );
					NumericVersion high = new NumericVersion( sHighestVersion );

					int iCompare = curr.compareTo( high );

					if( iCompare > 0  ){
						sHighestVersion = sCurrentVersion ;
					}	
				}

			}
			index--;
		}

		return sHighestVersion;
	}
}
