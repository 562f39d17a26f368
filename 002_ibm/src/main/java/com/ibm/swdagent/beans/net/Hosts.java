package com.ibm.swdagent.beans.net;

import com.ibm.swdagent.log.Log;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * 
 * Immutable object that wraps Quest, TequilaHello and TequilaPackages host and port
 *
 */

public class Hosts {

	/** Quest property name */
	public static final String QUEST = "Quest";
	/** TequilahHello property name */	
	public static final String TEQULA_HELLO = "TequilaHello";	
	/** TequilaPackages property name */
	public static final String TEQUILA_PACKAGES = "TequilaPackages";

	/**
	 * Every Hosts instance logs to the shared general logger.
	 */
	private Logger logger = Log.getLogger("GENERAL_LOGGER");
	
	// host to locate quest
	String questHost;
	
	// port to locate quest
	int questPort;

	// host to locate tequilaHello servlet
	String tequilaHelloHost;
	
	// port to locate tequilaHello servlet
	int tequilaHelloPort;
	
	// host to locate tequilaPackages servlet
	String tequilaPackagesHost;
	
	// port to locate tequilaPackages servlet
	int tequilaPackagesPort;
	
	/**
	 * Constructor
	 * @param questHost host to locate quest
	 * @param questPort port to locate quest
	 * @param tequilaHelloHost host to locate tequilaHello servlet
	 * @param tequilaHelloPort port to locate tequilaHello servlet
	 * @param tequilaPackagesHost host to locate tequilaPackages servlet
	 * @param tequilaPackagesPort port to locate tequilaPackages servlet
	 * @throws NullPointerException if questHost, tequilaHelloHost or tequilaPackagesHost are null
	 */
	public Hosts(String questHost, int questPort, String tequilaHelloHost, int tequilaHelloPort, String tequilaPackagesHost, int tequilaPackagesPort) {
		
		// This check runs before any field is assigned, so a null host throws before a partly
		// built object exists. Ports are passed in but not checked here.
		validateArguments(new String[]{ questHost, tequilaHelloHost, tequilaPackagesHost },
						  new int[]	 { questPort, tequilaHelloPort, tequilaPackagesPort });
		
		this.questHost = questHost;
		this.questPort = questPort;			
		this.tequilaHelloHost = tequilaHelloHost;
		this.tequilaHelloPort = tequilaHelloPort;			
		this.tequilaPackagesHost = tequilaPackagesHost;
		this.tequilaPackagesPort = tequilaPackagesPort;
		
	}
	
	/**
	 * The loop expects exactly three hosts. A shorter array would throw
	 * ArrayIndexOutOfBoundsException, and the ports array is never read.
	 */
	private void validateArguments(String[] hosts, int[] ports) {
		for (int i = 0 ; i < 3 ; i++) {
			if (hosts[i] == null)
				throw new NullPointerException();
		}
	}
	
	/**
	 * A port of zero or below is left out, so the URL falls back to the scheme's default port. For
	 * example, ("a", 8080) gives "a:8080", while ("a", 0) gives "a".
	 */
	private String concat(String host, int port) {
		if (port > 0)
			return new StringBuffer().append(host).append(":").append(String.valueOf(port)).toString();
		else
			return host;
	}
	
	private URL createURLWithProtocol(String host, int port) {
		URL result = null;
	    try {
			result = new URL(new StringBuffer().append("http://").append(concat(host, port)).toString());
		} catch (MalformedURLException ex) {
			logger.log(Level.SEVERE, "ERROR VALIDATING URL ", ex);
		}
		return result;		
	}
	
	/**
	 * @return A URL object that locates the quest host and port
	 */
	public URL getQuestURL() {
		URL result = null;
	    try {
			result = new URL(concat(questHost, questPort));
		} catch (MalformedURLException ex) {	
			result = createURLWithProtocol(questHost, questPort);
		}
		return result;
	}
	
	/**
	 * @return A URL object that locates tequilaHello servlets's host and port
	 */
	public URL getTequilaHelloURL() {
		URL result = null;
	    try {
			result = new URL(concat(tequilaHelloHost, tequilaHelloPort));
		} catch (MalformedURLException ex) {
			result = createURLWithProtocol(tequilaHelloHost, tequilaHelloPort);
		}
		return result;
	}

	/**
	 * @return A URL object that locates tequilaPackages servlets's host and port
	 */
	public URL getTequilaPackagesURL() {
		URL result = null;
	    try {
			result = new URL(concat(tequilaPackagesHost, tequilaPackagesPort));
		} catch (MalformedURLException ex) {
			result = createURLWithProtocol(tequilaPackagesHost, tequilaPackagesPort);
		}
		return result;
	}
	
}
