package com.ibm.swdagent.net;

import com.ibm.swdagent.beans.net.AuthenticationInfo;
import com.ibm.swdagent.beans.net.AuthenticationManager;
import com.ibm.swdagent.beans.net.DialogAuthenticationInfo;

import java.net.Authenticator;
import java.net.PasswordAuthentication;

/**
 * The class that handlers the authentication of SU.
 * 
 */
public class SUAuthenticator extends Authenticator {

	/** The authentication status of CANCELED. */
	public final static int CANCELED_STATUS = 5;

	/** The authentication status of FAILED. */
	public final static int FAILED_STATUS = 2;

	/** The authentication status of UNDETERMINED. */
	public final static int UNDETERMINED_STATUS = 1;

	/** The authentication status of SUCCESS. */
	public final static int SUCCESS_STATUS = 4;

	/** The authentication status of NOT_AUTHENTICATION. */
	public final static int NOT_AUTHENTICATION_STATUS = 3;

	/**
	 * Used to read saved credentials, show the login dialog and store accepted credentials.
	 */
	private AuthenticationManager authenticationManager;
	// The Login for the connetion
	private String login = null;

	// The Password for the connection
	private String password = null;

	// Indicate if the password can be saved.
	private boolean save = false;
	
    // The name of the host for the connection
    private String host;

    // The status of the Authentication
	private int status;

    // The port of the host for the connection
    private int port;
    
    // The proxy type
    private int proxyType;

	// The number of attempts for the connection
	private int attempts = 0;

	public String getLogin() {
		return login;
	}

	public String getPassword() {
		return password;
	}

	/**
	 * The constructor of the SUAuthenticator.
	 * 
	 * @param aManager
	 */
	public SUAuthenticator(AuthenticationManager aManager, String aHost, 
	        int aliasHost, int aType) {
        host = aHost;
        // The aliasHost argument is the port compared with the requesting port.
        port = aliasHost;
		authenticationManager = aManager;
		status = NOT_AUTHENTICATION_STATUS;
		proxyType = aType;
		
		// Saved credentials are loaded first, so the dialog is shown only when none exist or they
		// failed.
		setAuthenticationInfo(aManager.getAuthenticationInfoFromFileSettings(proxyType));
		
		status = SUAuthenticator.NOT_AUTHENTICATION_STATUS;
	}



	/**
	 * Credentials are written to the settings file only when the user asked to save them in the
	 * dialog.
	 */
	public void setSuccess() {
		//If the password was Ok save the login and password
		if (login != null && save) {
			authenticationManager.setAuthenticationInfoInFileSettings(
                new AuthenticationInfo(login, password), 
                proxyType);	
		}
		status = SUAuthenticator.SUCCESS_STATUS;
	}

	public void setFailed() {
		status = SUAuthenticator.FAILED_STATUS;
	}

	public void setCancel() {
		status = SUAuthenticator.CANCELED_STATUS;
	}

	public int getAttempts() {
		return attempts;
	}

	/**
	 * Forgets the credentials only if they failed, so working ones are reused; the attempt count
	 * restarts at zero.
	 */
	public void reset() {
		if (status == FAILED_STATUS) {
			login = null;
			password = null;
		}
		status = NOT_AUTHENTICATION_STATUS;
		attempts = 0;
	}

	public int getStatus() {
		return status;
	}

	/**
	 * Indicate the that can be activated a dialog for authentication
	 */
	@Override
    protected PasswordAuthentication getPasswordAuthentication() {
		PasswordAuthentication authentication = null;
		DialogAuthenticationInfo info = null;
        String reqHost = getRequestingHost();
        int reqPort = getRequestingPort();
        
        // The status moves on every request; only a request from the expected host and port leads
        // to sending credentials.
        status = getNextStatus(reqHost, reqPort);

		if (status != CANCELED_STATUS && status != NOT_AUTHENTICATION_STATUS
				&& status != SUCCESS_STATUS) {
			// The dialog is shown after a failure or when nothing was loaded; otherwise stored
			// credentials are sent as is.
			if (status == FAILED_STATUS || login == null) {
				info = authenticationManager.getAuthenticationInfoFromDialog(proxyType);
				//if the user click cancel the dialog returned null
				if (info == null) {
					status = CANCELED_STATUS;
					// Returning null lets the request go on without credentials and marks the
					// status as cancelled.
					return null;
				}
				//Recovering the login, password and save flags 
				setAuthenticationInfo(info);
				save = info.isSavePassword();
			}
			attempts++;
			authentication = new PasswordAuthentication(login, password
					.toCharArray());
		}

		return authentication;
	}	
	
    /**
     * Computes the next authentication status for a request to the given host
     * and port.
     */
    private int getNextStatus(String reqHost, int reqPort) {
        
        
        // A request from any other host or port is treated as proof the proxy already accepted the
        // credentials.
        boolean expectedHost = host.equals(reqHost) && (port == reqPort);
        int nextStatus = status;

        switch (status) {
        	case UNDETERMINED_STATUS:
        	    if (expectedHost){
        	        nextStatus = FAILED_STATUS;
        	    } else {
        	        nextStatus = SUCCESS_STATUS;
        	    }
        	    break;
        	case FAILED_STATUS:
        	    if (expectedHost) {
        	        // After three failed attempts the status becomes cancelled and no more
        	        // credentials are given.
        	        if (attempts < 3){
        	            nextStatus = FAILED_STATUS;
        	        } else {
        	            nextStatus = CANCELED_STATUS;
        	        }                    
        	    } else {
        	        nextStatus = SUCCESS_STATUS;
        	    }
        	    break;
        	// The first request for the expected host only moves to undetermined; sending happens
        	// on the second step.
        	case NOT_AUTHENTICATION_STATUS:
        	    if (expectedHost) {
        	        nextStatus = UNDETERMINED_STATUS;
        	    } else {
        	        nextStatus = NOT_AUTHENTICATION_STATUS;
        	    }
        	    break;
        }
        
        return nextStatus;
    }
	
	
    private void setAuthenticationInfo(AuthenticationInfo info) {
        login = info.getLogin();
        password = info.getPassword();      
    }


}
