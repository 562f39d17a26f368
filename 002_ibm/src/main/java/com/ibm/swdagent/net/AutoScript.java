package com.ibm.swdagent.net;

import com.ibm.swdagent.log.Log;

import java.util.Vector;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Evaluates a proxy auto-configuration script through the native "ipac"
 * library and turns its result into Connection objects.
 */
public class AutoScript {
	private static Logger logger = Log.getLogger("GENERAL_LOGGER");
	
	static {
		// Runs when the class is first used, so every native call below needs the "ipac" library
		// on the library path; a missing library fails class initialization.
		System.loadLibrary("ipac");
	}
	
	/**
	 * Evaluates the autoscript for the given url and returns its result.
	 * 
	 * @param url The url to be accessed.
	 * @param host The host of the url.
	 * @param pacLocation The location of the autoscript.
	 * @return The non-empty result of the script evaluation.
	 * @throws AutoScriptEvaluationException If the script returns an empty result.
	 */
	public static String runScript(String url, String host,String pacLocation) throws AutoScriptEvaluationException{
		String res=AutoScript.getURLProxy(url, host,pacLocation);
		logger.log(Level.SEVERE,"The autoscript returns "+res);		
		// A null or empty result is turned into an exception, so callers of runScript never get an
		// empty string back.
		if(res==null||res.length()==0)
			throw new AutoScriptEvaluationException("the evaluation of the script returns an empty string");
		return res;
	}
	
	/**
	 * Gets the result of applying the autoscript to a url. 
	 * 
	 * @param url The url to be accessed.
	 * @param host The host of the url.
	 * @param pacLocation The location of the autoscript.
	 * @return The result of the script evaluation.
	 */
	public native static String getURLProxy(String url, String host,String pacLocation);
	
	/**
	 * Splits the script result on ';' and builds one Connection per entry, in the same order.
	 * Entries with no non-blank text are dropped, so "PROXY a:8080; ;DIRECT" yields two
	 * connections. A null result throws a NullPointerException.
	 */
	public static Connection [] processResult(String result) {
		Vector listBuf = new Vector();
		Connection [] listCon = null;		
		String[] conOpt = result.split(";");
		
		for (int i = 0; i < conOpt.length; i++) {
			try {
				Connection con=createConnectionObject(conOpt[i]);
				if(con!=null) listBuf.add(con);
			} catch (ConnectionTypeException ex) {
				
			}			
		}
		
		listCon= new Connection[listBuf.size()];	
		for(int i=0;i<listBuf.size();i++) listCon[i]=(Connection)listBuf.get(i);
		return (listCon);
	}
	
	 /**
	  * Parses one entry as "MODE [host[:port]]". The mode is upper-cased; any text after the host
	  * is ignored. DIRECT never reads a host. A port that is not a number keeps the whole
	  * "host:port" text as host with port 0. Example: "proxy h:8080" gives PROXY, h, 8080. Returns
	  * null for a blank entry.
	  */
	 protected static Connection createConnectionObject(String conOpt) throws ConnectionTypeException {
			
			Pattern pattern = Pattern.compile("\\S+");
			Matcher matcher = pattern.matcher(conOpt);        
			if(matcher.find()) {			
				String mode=matcher.group();        			
				mode = mode.toUpperCase();
				// A non-DIRECT mode with no host, such as "PROXY" alone, falls through to the
				// one-argument constructor.
				if(!mode.equals(Connection.DIRECT) && matcher.find()) {				 
					String host=matcher.group();        			
					int port;
					if( host.indexOf(':')>-1) {
						try {
							port= Integer.parseInt(host.substring(host.indexOf(':')+1));        			
						} catch (NumberFormatException ex) {
							return new Connection(mode,host,0);
						}
						host=host.substring(0,host.indexOf(':'));
						return new Connection(mode,host,port);						
					} else return new Connection(mode,host,0);
				} else {
					return new Connection(mode);
				}        			        
			} else return null;      		
		}
	
}
