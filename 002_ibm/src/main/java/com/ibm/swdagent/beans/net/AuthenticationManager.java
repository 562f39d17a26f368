package com.ibm.swdagent.beans.net;

/**
 * This interface stablish the methods needed by a class which will manage the prmopt window 
 * and the proxy/socks authentication info.
 *
 */
public interface AuthenticationManager {
	/** Constant for PROXY authentication **/
	public static final int PROXY = 1;
	/** Constant for SOCKS authentication **/
	public static final int SOCKS = 2;
	/** Constant for the maximum number of authentication attempts **/
	public static final int MAX_ATTEMPTS = 3;
	
	/**
	 * Method to get the authentication info for socks or proxy,
	 * 
	 * @param type SOCKS or PROXY
	 * @return AuthenticationInfo object if the info is found, null otherwise 
	 * or an error occurs
	 */
	public abstract AuthenticationInfo getAuthenticationInfoFromFileSettings( int type );
	
	/**
	 * Method to set the authentication info into the configuration. The type
	 * indicates if the info is for socks or proxy.
	 * 
	 * @param authenticationInfo the info to be stored
	 * @param type SOCKS or PROXY
	 */
	public abstract void setAuthenticationInfoInFileSettings(
			AuthenticationInfo authenticationInfo, int type);
	
	/**
	 * Method to get the credentials from the user, by showing a dialog frame.
	 * @param type SOCKS or PROXY
	 * @return a DialogAuthenticationInfo object filled with the credentials or null if the
	 * number of attempts is greater or equal than MAX_ATTEMPTS
	 */
	public abstract DialogAuthenticationInfo getAuthenticationInfoFromDialog(int type);
	
}
