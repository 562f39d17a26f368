package com.ibm.swdagent.beans.net;

/**
 * The login and password used to authenticate against a proxy or socks server.
 */
public class AuthenticationInfo {

	private String login;

	private String password;

	/**
	 * Constructor
	 * @param login the username
	 * @param password the password
	 */
	public AuthenticationInfo(String login, String password) {
		// Both values are stored as given; null or empty values are not checked.
		this.login = login;
		this.password = password;
	}

	public String getLogin() {
		return login;
	}

	public String getPassword() {
		return password;
	}

}
