package com.ibm.swdagent.beans.net;

/**
 *
 * This class represents the authentication a password retrieved from the dialog windows
 * and the information that indicates if the password must be saved or not.
 *
 */
public class DialogAuthenticationInfo extends AuthenticationInfo{

	/**
	 * This field is fixed at construction and has no setter, so the choice cannot change
	 * afterwards.
	 */
	private boolean savePassword;

	/**
	 * Constructor
	 * @param login the username
	 * @param password the password
	 * @param savePassword a boolean to determine if the password should be saved. True if it must be saved.
	 */
	public DialogAuthenticationInfo(String login, String password, boolean savePassword) {
		// The login and password are passed unchanged to AuthenticationInfo, which stores them.
		super(login, password);
		this.savePassword = savePassword;
	}

	/**
	 * Returns true if the password retrieved should be saved in the configuration.
	 * @return true if the password must be saved
	 */
	public boolean isSavePassword() {
		return savePassword;
	}
	
}
