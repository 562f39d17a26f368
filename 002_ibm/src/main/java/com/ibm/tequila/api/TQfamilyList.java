package com.ibm.tequila.api;

import com.ibm.tequila.copyright;
import com.ibm.tequila.common.DictFile;
import com.ibm.tequila.common.DictItem;
import com.ibm.tequila.common.TQconstants;
import com.ibm.tequila.common.TQfile;
import com.ibm.tequila.common.TQfileList;

import java.util.Base64;

/*********************************************************************
 * Class for storing and manipulating the list of families.
 */
public class TQfamilyList extends DictFile
{
	/**
	 * These four fields are cached from the encoded "proxyAuth" prop and are reset on every load.
	 */
	private String proxyUID      = "";     //user ID for proxy authentication
	private String proxyPW       = "";     //password for proxy authentication
	private boolean proxyPWFlag  = false;  //true --> proxyPW is saved in the file
	private String proxyHeader   = null;   //full header for proxy authentication

  /**************************************************************************
   * Returns the family list copyright message.
   */
  static String copyright()
  {
    return copyright.IBM_COPYRIGHT_SHORT;
  }

  /**************************************************************************
   * Loads the family attributes from a file fully qualified by
   * directory and file name.
   */
	public boolean load()
	{
		proxyUID    = "";
		proxyPW     = "";
		proxyPWFlag = false;
		// Clearing the cached header forces getProxyHeader to rebuild it from the newly loaded
		// credentials.
		proxyHeader = null;

		boolean ok = super.load();

		if(ok)
		{
			try
			{
        Base64.Decoder base64 = Base64.getMimeDecoder();
				// "proxyAuth" holds base64 of "uid:pw:flag"; the password part is empty when the
				// flag is false.
				String proxyAuthVal = new String(base64.decode(getVal("proxyAuth")));
        String []info = DictItem.toList(proxyAuthVal, ':');

				// Any value that does not split into exactly three parts leaves the credentials
				// empty, so a uid or password containing ':' is not restored.
				if(info.length == 3)
				{
					proxyUID = info[0];
					proxyPW = info[1];
					proxyPWFlag = info[2].equals("true");
				}
			}
			catch(IllegalArgumentException e)
			{}  //if proxyAuth value was bad, just ignore it

			// Loading a family list also sets the global debug level and log file for the whole
			// process.
			TQconstants.TQ_DEBUG_LEVEL = (short)getIval("debug");

			if(!TQconstants.setLogName(getVal("debugLog")))
				TQconstants.debug((short)1, "Error1(TQfamilyList): Can't open log file "+getVal("debugLog"));
		}

		return ok;
	}
	
  /**************************************************************************
   * Returns a Family instance for the family by the specified tag.
   */
	public TQfamily getFamily(String tag)
	{
		// An empty tag yields a new unsaved family with empty props rather than a lookup.
		if(tag.length() == 0)
			return(new TQfamily(new DictItem("family", ""), this));
		else
			return(new TQfamily(getList("family").getItem(tag), this));
	}

  /**************************************************************************
   * Mark all non-existent files associated with the specified family
   * for removal from dictionary.  Then remove the family.
   */
	public void removeFamily(String familyTag)
	{
		TQfamily theFamily = getFamily(familyTag);
		TQfileList fileList = theFamily.getFileList();

		for(int i = 0; i < fileList.getItemCount(); i++)
		{
			TQfile fileItem = fileList.getFileItem(i);

			// Only files in state 2 are detached, by pointing them at the "!none!" path, before
			// the family entry itself is removed.
			if(fileItem.getState() == 2)
			{
				fileItem.setPath("!none!", true);
				fileItem.updateFileInfo("");
			}
		}

		this.getList("family").removeItem(familyTag);
	}

  /**************************************************************************
   * Returns a list with all the family tags contained in it.
   */
	public String[] getFamilyList()
	{
		DictItem families = this.getList("family");
		String[] tmpList = new String[families.getItemCount()];

		for(int i=0; i < tmpList.length; i++)
			tmpList[i] = families.getItem(i).getVal();

		return tmpList;
	}

  /**************************************************************************
   * Returns the default family directory for files of all families.
   */
	public String getDefaultFamilyDir()
	{
		return getVal("dir");
	}

  /**************************************************************************
   * Returns the default Server URL for all families.
   */
	public String getDefaultServerURL()
	{
		return getVal("srvURL");
	}

  /**************************************************************************
   * Returns 0 if no proxy is being used.
   * Returns 1 if using a proxy.
   */
	public int getConnectType()
	{
		return getIval("proxyType");
	}

  /**************************************************************************
   * Returns the name of the proxy server.
   */
	public String getProxyName()
	{
		return getVal("proxyName");
	}

  /**************************************************************************
   * Returns the port number of the proxy server.
   */
	public int getProxyPort()
	{
		int port = getIval("proxyPort");

		// Zero means the port was never set, so HTTP port 80 is used.
		if(port == 0)
			port = 80;

		return port;
	}

  /**************************************************************************
   * Returns the user name for the proxy authentication.
   */
	public String getProxyUID()
	{
		return proxyUID;
	}

  /**************************************************************************
   * Returns the password for the proxy authentication.
   */
	public String getProxyPW()
	{
		return proxyPW;
	}

  /**************************************************************************
   * Returns true if saving the password for proxy authentication, false otherwise.
   */
	public boolean getProxySavePW()
	{
		return proxyPWFlag;
	}

  /**************************************************************************
   * Returns the proxy user authentication header.
   */
	public String getProxyHeader()
	{
		// The header is built once and cached; every setter that changes credentials or connect
		// type resets it to null.
		if(proxyHeader == null)
		{
			String auth = proxyUID + ':' + proxyPW;

      // generate header if using proxy and authentication exists
			if(getConnectType() == 1 && auth.length() != 1)
			{
				Base64.Encoder base64 = Base64.getEncoder();
				auth = base64.encodeToString(auth.getBytes());
				// The value ends with CRLF so it can be spliced directly into the request header
				// block.
				proxyHeader = "Proxy-Authorization: Basic "+auth+"\r\n";
			}
			else
				proxyHeader = "";
		}

		return proxyHeader;
	}

  /**************************************************************************
   * Returns the proxy name for the Socks protocol.
   */
	public String getSocksName()
	{
		return getVal("socksName");
	}

  /**************************************************************************
   * Returns the port number used for the Socks protocol.
   */
	public int getSocksPort()
	{
		int port = getIval("socksPort");

		// Zero means unset; 1080 is the standard SOCKS port.
		if(port == 0)
			port = 1080;

		return port;
	}

  /**************************************************************************
   * Sets the default family directory for all of the families in the list.
   * If the value is not empty, it is validated to be sure it doesn't end with slash.
   */
	public void setDefaultFamilyDir(String value)
	{
		int len = value.length();

		if(len > 1 && value.replace('\\', '/').charAt(len-1) == '/')
			value = value.substring(0, len-1);
		setVal("dir", value);
	}

  /**************************************************************************
   * Sets the default Server URL for all families.
   */
	public void setDefaultServerURL(String value)
	{
		setVal("srvURL", value);
	}

  /**************************************************************************
   * Sets the connection type for family list.
   */
	public void setConnectType(int type)
	{
		proxyHeader = null;
		setVal("proxyType", type);
	}

	/**************************************************************************
	 * Sets the proxy name for connectType 1.
	 */
	public void setProxyName(String value)
	{
		setVal("proxyName", value);
	}

	/**************************************************************************
	 * Sets the port number for the proxy name.
	 */
	public void setProxyPort(int value)
	{
		setVal("proxyPort", value);
	}

  /**************************************************************************
   * Sets the user name and password for the proxy authentication.
   */
	public void setProxyAuthentication(String uid, String pw, boolean saveFlag)
	{
		proxyUID    = uid;
		proxyPW     = pw;
		proxyPWFlag = saveFlag;
		proxyHeader = null;

		// Clearing both values removes the stored prop entirely instead of saving an empty pair.
		if(uid.length() == 0 && pw.length() == 0)
			removeDict("proxyAuth");
		else
		{
			// The in-memory password is kept for this session, but the file copy omits it unless
			// saving was requested.
			if(!saveFlag)
				pw = "";

      // encode the proxy authentication for file save
			String info = uid + ':' + pw + ':' + saveFlag;
			Base64.Encoder base64 = Base64.getEncoder();
			setVal("proxyAuth", base64.encodeToString(info.getBytes()));
		}
	}

	/**************************************************************************
	 * Sets the proxy name for the Socks protocol.
	 */
	public void setSocksName(String value)
	{
		setVal("socksName", value);
	}

	/**************************************************************************
	 * Sets the port number for the socks name.
	 */
	public void setSocksPort(int value)
	{
		setVal("socksPort", value);
	}

  /**************************************************************************
   * Constructs the family list from a file fully qualified by directory
   * and file name.
   */
	public TQfamilyList(String fileName)
	{
		super(fileName);
	}
}
