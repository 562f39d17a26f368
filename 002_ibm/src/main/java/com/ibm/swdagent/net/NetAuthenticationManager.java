package com.ibm.swdagent.net;

import com.ibm.swdagent.beans.net.AuthenticationInfo;
import com.ibm.swdagent.beans.net.AuthenticationManager;
import com.ibm.swdagent.beans.net.DialogAuthenticationInfo;
import com.ibm.swdagent.gui.LoginDialog;
import com.ibm.swdagent.settings.XmlPropertiesManager;
import com.ibm.swdagent.settings.usersettings.UserSettingsManager;
import com.ibm.swdagent.util.Encryption;

/**
 * This  class is used for storing some authentication data for the application
 * intranet accesses. <br>
 * The class stores the user information for the proxy and socks proxy.
 */
public class NetAuthenticationManager implements AuthenticationManager {

	/**
	 * An instance of this class.
	 */
	private static NetAuthenticationManager authenticationManager=null;
	
	/**
	 * An instance of UserSettingsManager, used for storing user settings. 
	 */
	private static UserSettingsManager usrSettings=null;
	
	/**
	 * The user of the proxy authentication.
	 */
	private String proxyUser=null;
	
	/**
	 * The password of the proxy authentication.
	 */
	private String proxyPassword=null;
	
	/**
	 * The user of the socks proxy authentication.
	 */
	private String socksUser=null;
	
	/**
	 * The password of the socks proxy authentication.
	 */
	private String socksPassword=null;
	
	/**
	 * Gets the instance of this class.
	 * @return An instance of the authenticationManager.
	 */
	public static NetAuthenticationManager getInstance(){
		// Lazy creation with no synchronization, so two threads starting together may each build
		// an instance.
		if(authenticationManager == null)
			authenticationManager=new NetAuthenticationManager();
		return authenticationManager;
	}
	
	/**
	 * Loads the user settings.
	 */
	public NetAuthenticationManager(){
		// The settings manager is static, so it is shared by every instance and fetched only once.
		if(usrSettings==null){
			usrSettings=XmlPropertiesManager.getUserSettingsManager();
		}
		
		proxyUser=decode(usrSettings.getProxyUser());
		proxyPassword=decode(usrSettings.getProxyPassword());		
		socksUser=decode(usrSettings.getSocksUser());
		socksPassword=decode(usrSettings.getSocksPassword());
		// An empty stored user is treated as no user. Passwords are kept as they are.
		proxyUser=proxyUser!=null&&proxyUser.length() == 0? null: proxyUser; 
		socksUser=socksUser!=null&&socksUser.length() == 0? null: socksUser; 
	}
	
	/**
	 * Decodes the given string encrypted with the Encryption class. 
	 * @param value The encrypted string. 
	 * @return The decoded string.
	 */
	private String decode(String value) {
		if (value != null) return Encryption.decode(value);
		else return null;
	}

	/**
	 * Encodes the given string with the Encryption class. 
	 * @param value The string to encrypt. 
	 * @return The encoded string.
	 */
	private String encode(String value) {
		if (value != null) return Encryption.encode(value);
		else return null;
	}
	
	/**
	 * @param proxyType The type of the proxy (SOCKS or HTTP)
	 * @return The authentication data for intranet accesses.
	 */
	public AuthenticationInfo getAuthenticationInfoFromFileSettings(int proxyType) {
		// 1 selects the HTTP proxy credentials and 2 the SOCKS credentials; any other type gives
		// null login and password.
		if(proxyType==1) 
			return getProxyAuthenticationInfo();
		else if(proxyType==2)
			return getSocksAuthenticationInfo();
		else return new AuthenticationInfo(null,null);
	}
	
	/**
	 * Gets the user authentication data for accessing through the proxy.
	 * The user must specify this information.
	 * @param proxyType The type of the proxy (SOCKS or HTTP)
	 * @return The authentication data for the proxy.
	 */
	public DialogAuthenticationInfo getAuthenticationInfoFromDialog(int proxyType) {
		return LoginDialog.getAuthenticationInfo( proxyType);
	}
	
	/**
	 * Sets the authentication data in the system.
	 * @param info The authentication data in the system
	 * @param proxyType The type of the proxy (SOCKS or HTTP)
	 */
	public void setAuthenticationInfoInFileSettings( AuthenticationInfo info, int proxyType) {
		// A null info is ignored; unknown proxy types store nothing.
		if(info!=null){
			if(proxyType==1)
				setProxyAuthenticationInfo(info);
			else if(proxyType==2)
				setSocksAuthenticationInfo(info);
		}
		
	}

	/**
	 * Gets the authentication info related to the proxy.
	 * @return The authentication data for the proxy.
	 */
	private AuthenticationInfo getProxyAuthenticationInfo(){
		return new AuthenticationInfo(proxyUser,proxyPassword);
	}
	
	/**
	 * Gets the authentication info related to the socks proxy.
	 * @return The authentication data for socks proxy.
	 */
	private AuthenticationInfo getSocksAuthenticationInfo(){
		return new AuthenticationInfo(socksUser,socksPassword);
	}

	/**
	 * Sets the authentication info related to the proxy.
	 * @param info The authentication data for the proxy.
	 */
	private void setProxyAuthenticationInfo(AuthenticationInfo info){
		proxyUser=info.getLogin();
		proxyPassword=info.getPassword();
		// Writes the user name to standard output on each save.
		System.out.println("guardando proxyUser="+proxyUser);
		// Values are stored encoded and decoded again when the constructor loads them.
		usrSettings.setProxyUser(encode(proxyUser));
		usrSettings.setProxyPassword(encode(proxyPassword));
	}

	/**
	 * Sets the authentication info related to the socks proxy.
	 * @param info The authentication data for the socks proxy.
	 */
	private void setSocksAuthenticationInfo(AuthenticationInfo info){
		socksUser=info.getLogin();
		socksPassword=info.getPassword();
		System.out.println("guardando socksUser="+socksUser);
		usrSettings.setSocksUser(encode(socksUser));
		usrSettings.setSocksPassword(encode(socksPassword));
	}
}
