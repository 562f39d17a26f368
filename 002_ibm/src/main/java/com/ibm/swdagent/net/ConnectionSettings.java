package com.ibm.swdagent.net;

import com.ibm.swdagent.log.Log;
import com.ibm.swdagent.util.Tools;

import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Reads the connection settings of the current user from the system.
 */
public class ConnectionSettings {
	/**
	 * Used for writing messages to the log file. 
	 */
	private Logger logger = Log.getLogger("GENERAL_LOGGER");
	
	/**
	 * The connection mode. It can be DIRECT, PROXY, SOCKS or AUTO.
	 * The default connection mode is DIRECT
	 */
	private String connectionMode=Connection.DIRECT;
	
	/**
	 * The host of the http proxy if the connection mode is PROXY, or empty
	 * in other case. 	  
	 */
	private String proxyHost="";
	 
	/**
	 * The host of the proxy of socks if the connection mode is SOCKS, or empty
	 * in other case. 	  
	 */
	private String socksHost="";
	
	/**
	 * The connection being used to connect with the internet.
	 */
	private Connection connection=null;
	
	/**
	 * The hosts that should be accessed without the proxy, or null if there
	 * are none.
	 */
	private String [] proxyOverride=null;  
	
	/**
	 * The port of the proxy of http, if the connection mode is PROXY. 
	 * It is 0 in other case.	  
	 */
	private int proxyPort=0;
	
	/**
	 * The port of the socks proxy, if the connection mode is SOCKS,  
	 * otherwise it is 0.	 
	 */
	private int socksPort=0;
	
	/**
	 * The URL of the autoscript file used for configuring the connection
	 * with the internet.
	 */
	private String autoConfigURL="";
	
	/**
	 * The port of the connection.	  
	 */
	private int port=0;
	
	/**
	 * Builds a new instance of this class and load the connection 
	 * settings using the windows registry. 
	 */
	public ConnectionSettings(){		
		// Settings are read once, in the constructor; later registry changes are not seen by this
		// instance.
		loadSettingsFromSystem();
	}
	
	/**
	 * Loads connection settings from the operating system.
	 */
	private void loadSettingsFromSystem(){
		logger.log(Level.INFO,"loading connection settings from the system");
		
 
		 
		autoConfigURL=Tools.getCurrentUserProperty("HKEY_CURRENT_USER\\Software\\Microsoft\\Windows\\CurrentVersion\\Internet Settings\\AutoConfigURL");
		String proxyEnable=Tools.getCurrentUserProperty("HKEY_CURRENT_USER\\Software\\Microsoft\\Windows\\CurrentVersion\\Internet Settings\\ProxyEnable");
		String proxyServer=Tools.getCurrentUserProperty("HKEY_CURRENT_USER\\Software\\Microsoft\\Windows\\CurrentVersion\\Internet Settings\\ProxyServer");
		String override=Tools.getCurrentUserProperty("HKEY_CURRENT_USER\\Software\\Microsoft\\Windows\\CurrentVersion\\Internet Settings\\ProxyOverride");
		if(override!=null&&override.length()>0) proxyOverride=override.split(";");
		// Precedence: an auto-config URL wins over a proxy, an HTTP proxy wins over SOCKS, and
		// DIRECT is kept otherwise.
		connectionMode=Connection.DIRECT; 
		// selects the connection mode from the registry values
		if(autoConfigURL!=null&&autoConfigURL.length()>0) {
			connectionMode=Connection.AUTO;
			logger.log(Level.INFO,"there is an auto-configuration script");
		} else if(proxyEnable!=null&&proxyEnable.length()>0&&!proxyEnable.equals("0")&&proxyServer!=null){			
			processProxyServerList(proxyServer);
			if(proxyHost.length()>0) {
				connectionMode=Connection.PROXY;
				logger.log(Level.INFO,"the use of http proxy is enable");
			}else if(socksHost.length()>0){
				connectionMode=Connection.SOCKS;
				logger.log(Level.INFO,"the use of socks proxy is enable");
			}
		}
		
	
	}
	
	/**
	 * Verifies if the given host should not be accessed through the proxy. 
	 * @param url  The remote host to bypass.
	 *  
	 * @return This method returns true if the host shouldnt not be accessed 
	 *  through the proxy.
	 */
	public boolean bypassProxyforHost(String url) {
		url = url.toLowerCase();
		if (proxyOverride != null) {
			for (int i = 0; i < proxyOverride.length; i++) {
				// Matches when an override entry starts with the given text, not the reverse.
				// Example: override "intranet.local" matches "intranet". A null argument throws.
				if (proxyOverride[i].toLowerCase().startsWith(url)) {
					return true;
				}
			}
		}
		return false;
	}
	
	
	
	/**
	 * Initializes the proxy host and port with the list of proxies gained 
	 * from the system settings. 
	 */ 
	private void processProxyServerList(String list){
		extractHttpProxy(list);
		extractSocksProxy(list);		
	}
	
	/**
	 * Retrieves the connection values of the HTTP proxy
	 * @param list string with all types of proxies.
	 */
	private void extractHttpProxy(String list){
		String [] data = null;		
		// Handles "http=h:p;..." and, when the list has no '=', a bare "h:p". Example:
		// "http=p1:8080;socks=s1:1080" gives p1 and 8080. With no port, proxyPort keeps its value,
		// 0 at first.
		int ini=list.indexOf("http=");
		// When ini is -1, indexOf starts from index 0, but the result is only used when ini is at
		// least 0.
		int end=list.indexOf(";",ini);
		end=(end==-1)?list.length():end;
		if(ini>-1) data = list.substring(ini +  5, end).split(":");
		else if(list.indexOf("=")==-1) data=list.split(":");
		if(data!=null) {				
			proxyHost = data[0];
			try {
				proxyPort = (data.length==2)?Integer.parseInt(data[1]):proxyPort;
			} catch(NumberFormatException ex){
				// A port that is not a number falls back to 80 here and 1080 for SOCKS below.
				proxyPort=80;
			}
		}
	}
		
	/**
	 * Retrieves the connection values of the SOCKS proxy
	 * @param list string with all types of proxies.
	 */
	private void extractSocksProxy(String list){
		String [] data = null;		
		int ini=list.indexOf("socks=");
		int end=list.indexOf(";",ini);
		end=(end==-1)?list.length():end;		
		if(ini>-1) {
			data = list.substring(ini +  6, end).split(":") ;
			socksHost = data[0];
			try {
				socksPort = (data.length==2)?Integer.parseInt(data[1]):socksPort;
			} catch(NumberFormatException ex){
				socksPort=1080;
			}
		}			
	}
	
	
	/**
	 * Gets and process the result of the autoscript evaluation.
	 * @param url The url which is going to be connected by the application.
	 * @param host The host of the url.
	 * @return An array of Connection objects with the connection information.
	 * @throws AutoScriptEvaluationException.
	 */
	public Connection [] getSettingsFromAutoScript(String url,String host) throws AutoScriptEvaluationException {
		Connection [] connections;
		String result;
		try {
			result= AutoScript.runScript(url,host,autoConfigURL);
			// processResult throws no checked exception; only the script run can reach the catch
			// below.
			connections=AutoScript.processResult(result);
		}catch(AutoScriptEvaluationException ex)			
		{
			logger.log(Level.SEVERE, "ERROR IN THE AUTOCONFIGURATION SCRIPT",ex);
			throw ex;
		}
		return connections;
	}
	
	/**
	 * Gets the connection mode.
	 * @return The connection mode.
	 */
	public String getConnectionMode(){
		return connectionMode;
	}
	
	/**
	 * Gets the connection used by the application.
	 * @return The connection to access the internet.
	 */
	protected Connection getConnection(){
		if(connection==null){
			// The connection is built once and cached; later mode changes on this object are not
			// reflected.
			if(connectionMode.equals(Connection.PROXY))
				connection=new Connection("PROXY",proxyHost,proxyPort);
			else if(connectionMode.equals(Connection.SOCKS))
				connection=new Connection("SOCKS",socksHost,socksPort);
			else connection=new Connection(connectionMode);
		}
		return connection;
	}
}
