package com.ibm.swdagent.helpcenter.quest;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLSession;

/**
 * Hostname verifier called when a secure connection has been established
 * to provide a final verification on the hostname. Returning false
 * indicates that the hostname is not valid.
 */
class SuHostnameVerifier implements HostnameVerifier {

	/**
	 * Accepts the hostname only if it is a valid domain in the Quest
	 * configuration. Returning false drops the connection.
	 * 
	 * @param hostname - the hostname
	 * @param session - the SSL session used on the connection
	 * @return <code>true</code> if the hostname is acceptable,
	 * <code>false</code> otherwise
	 */
	public boolean verify(String hostname, SSLSession session) {
		// The decision rests only on isValidDomain for the hostname. The SSL session is not
		// examined, so certificate details play no part in this check.
		if (QuestConfiguration.getInstance().isValidDomain(hostname)){
			return true;
		}else{
			return false;
		}
	}
}
