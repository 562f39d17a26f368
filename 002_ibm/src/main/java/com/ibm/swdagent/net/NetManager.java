/*
 * Chooses and applies a working network route for three servers: QUEST, TequilaHello and
 * TequilaPackages. The singleton's constructor reads host addresses and the connection mode, then
 * builds an array of candidate Connection objects for each server, with equal candidates shared
 * through one table. Each configure method tests the candidate at its server's cursor, and on
 * failure advances the cursor and calls itself again. On success it copies the route into the
 * QUEST configuration or a TQfamilyList, and into JVM-wide proxy properties and the default
 * Authenticator. Cursors and statuses persist between calls, and when candidates run out or the
 * user cancels authentication, the last status becomes a checked exception.
 */
package com.ibm.swdagent.net;

import com.ibm.swdagent.beans.net.AuthenticationManager;
import com.ibm.swdagent.beans.net.Hosts;
import com.ibm.swdagent.helpcenter.FactoryHelpCenterQuery;
import com.ibm.swdagent.helpcenter.quest.QuestConfiguration;
import com.ibm.swdagent.log.Log;
import com.ibm.swdagent.settings.XmlPropertiesManager;
import com.ibm.swdagent.settings.ucsettings.UCSettingsManager;
import com.ibm.tequila.api.TQfamilyList;

import java.net.Authenticator;
import java.net.URL;
import java.util.Hashtable;
import java.util.Properties;
import java.util.logging.Level;
import java.util.logging.Logger;

public class NetManager
{
 
    /**
     * Built once by loadHosts; its URLs are both the targets each candidate is tested against and
     * the inputs used to look up auto-configuration candidates.
     */
    Hosts hosts = null;
    
    /* Instance of this elemento */
    private static NetManager instance = null;

    /** The Logger of the application. */
    private static Logger logger = Log.getLogger("GENERAL_LOGGER");
    
    /** The instance of the ConnectionSettings manager.  */
    private static ConnectionSettings connectionSettings = null;
    
    /** The reference of the UCSettingsManager. */
    private UCSettingsManager ucSettings;
    
    private AuthenticationManager authenticationManager;
    
    /** This variable is used to hold all the available connections that we can use,
     * in this variable is the connection to the QUEST, TequilaHello and 
     * the TequilaPackages.  
     */
    private Hashtable availableConnections = null;
    
    /** The Settings for connect to TequilaHello.   */
    private TQfamilyList tqHelloFamilyList = null;
    
    /** The Settings for connect to TequilaPackages.   */
    private TQfamilyList tqPackagesFamilyList = null;
    
    /** The Settings for connect to QUEST.   */
    private QuestConfiguration questConfiguration = null;
    
    /** The QUEST connection settings. */
    private Connection[] questSettings;
    
    /** The TequilaHello connection settings. */
    private Connection[] tequilaHelloSettings;
    
    /** The TequilaPackages connection settings. */
    private Connection[] tequilaPackagesSettings;
    
    /**
     * Index of the next QUEST candidate to test; it moves forward on each failure, goes back to 0
     * only when the list is exhausted, and stays on the working entry after success, so a later
     * call retests that entry first.
     */
    private int curQuestSettings = 0;
    
    private int curTequilaHelloSettings = 0;
    
    private int curTequilaPackagesSettings = 0;
    
    /**
     * Result of the last QUEST test: 1 means the connection worked, -1 to -4 are mapped to
     * exceptions by throwException, and -5 is forced when the auto-configuration script failed.
     */
    private int questStatus = 1;
    
    private int tequilaHelloStatus = 1;
    
    private int tequilaPackagesStatus = 1;

    /** The current connection mode. */
    private String connectionMode = "DIRECT"; 
    
    private boolean connectionSettingsError = false;
    
    /**
     * Set by loadSettingsForHost when the auto script cannot be evaluated; once true, each
     * configure method forces its status to -5 and throws AutoScriptEvaluationException without
     * testing any candidate.
     */
    private boolean autoScriptError = false;
    
    
    /**
     * Creates the instance on the first call, so that caller runs all the settings loading in the
     * constructor; later calls return the same object with its cursors and statuses.
     */
    public static NetManager getInstance(){
        if(instance == null)
            instance = new NetManager();
        
        return instance;
    }
    
    
    /**
     * Tries the QUEST connection settings one after another until one works.
     * 
     * @throws AutoScriptEvaluationException 
     */
    public void configureQuestConnection() throws AutoScriptEvaluationException, ProxyConnectionException, ProxyAuthenticationException, SocksConnectionException, SocksAuthenticationException{
        
        // setting the status when there was an error
        // connecting with the auto configuration URL
        if (autoScriptError)
            questStatus = -5;
        
        // Example with two candidates: the first returns -2, the cursor becomes 1 and the
        // recursion tests the second; if that returns -4, the cursor becomes 2, this test fails,
        // and the else branch throws ProxyAuthenticationException.
        if (curQuestSettings < questSettings.length && questStatus != -5) {
            Connection con = questSettings[curQuestSettings];
            logger.log(Level.INFO, "QUEST : testing connection :" + con);
            questStatus = con.testConnectionWith(hosts.getQuestURL());
            if (questStatus == 1)
                setupQuestSettings(con);
            else {
                logger.log(Level.INFO, "QUEST : connection failed :" + con);
                // A cancelled credential prompt stops the search at once without trying the
                // remaining candidates; the cursor is not reset, so a later call resumes at the
                // same candidate.
                if (!con.isAuthenticationCanceled()) {
                    curQuestSettings++;
                    configureQuestConnection();
                } else
                {
                	logger.log(Level.SEVERE, "QUEST : the user cancel the authentication");
                    throwException(questStatus, "QUEST");
                }
            }
        } else {
            // Resetting here lets the next call walk the whole list again from the first
            // candidate.
            curQuestSettings = 0; // if we make a new search then reset the
                                    // cursor
            logger.log(Level.SEVERE, "QUEST : there is no way to connect ");
            // throwException only throws for statuses -1 to -5; any other value makes it return,
            // and this method then returns normally.
            throwException(questStatus, "QUEST");
        }
    }
    
    
    
    /**
     * Tries the TequilaHello connection settings one after another until one works.
     * 
     * @param tqFamilyList
     * @throws AutoScriptEvaluationException 
     */
    public void configureTequilaHelloConnection(TQfamilyList tqFamilyList) throws AutoScriptEvaluationException, ProxyConnectionException, ProxyAuthenticationException, SocksConnectionException, SocksAuthenticationException{
        // Stored in a field so the recursive calls and setupTequilaSettings apply the chosen route
        // to the same list.
        tqHelloFamilyList = tqFamilyList;
        // setting the status when there was an error
        // connecting with the auto configuration URL
        if (autoScriptError)
            tequilaHelloStatus = -5;
        
        // Same cursor walk as the QUEST method, using the TequilaHello cursor and status, which
        // are independent of the other two servers.
        if (curTequilaHelloSettings < tequilaHelloSettings.length && tequilaHelloStatus != -5) {
            Connection con = tequilaHelloSettings[curTequilaHelloSettings];
            logger.log(Level.INFO, "TEQUILA HELLO : testing connection :" + con);
            tequilaHelloStatus = con.testConnectionWith(hosts.getTequilaHelloURL());
            if (tequilaHelloStatus == 1)
                setupTequilaSettings(tqHelloFamilyList, con, "TEQUILA HELLO");
            else {
                logger.log(Level.INFO, "TEQUILA HELLO : connection failed :" + con);
                if (!con.isAuthenticationCanceled()) {
                    curTequilaHelloSettings++;
                    configureTequilaHelloConnection(tqHelloFamilyList);
                } else
                {
                	logger.log(Level.SEVERE, "TEQUILA HELLO : the user cancel the authentication");
                    throwException(tequilaHelloStatus, "TEQUILA HELLO");
                }
            }
        } else {
            curTequilaHelloSettings = 0; // if we make a new search then reset the cursor
            logger.log(Level.SEVERE, "TEQUILA HELLO : there is no way to connect ");
            throwException(tequilaHelloStatus, "TEQUILA HELLO");
        }
    }
    
    /**
     * Tries the TequilaPackages connection settings one after another until one
     * works. Nothing is done in local mode.
     * 
     * @param tqFamilyList
     * @throws AutoScriptEvaluationException 
     */
    public void configureTequilaPackagesConnection(TQfamilyList tqFamilyList) throws AutoScriptEvaluationException, ProxyConnectionException, ProxyAuthenticationException, SocksConnectionException, SocksAuthenticationException{
        tqPackagesFamilyList = tqFamilyList;

        // In local mode the status, cursor and autoScriptError check are all skipped, so no
        // exception can come from here.
        if (!FactoryHelpCenterQuery.getInstance().isLocalMode()) {
            // setting the status when there was an error
            // connecting with the auto configuration URL
            if (autoScriptError)
                tequilaPackagesStatus = -5;

            if (curTequilaPackagesSettings < tequilaPackagesSettings.length
                    && tequilaPackagesStatus != -5) {
    			Connection con = tequilaPackagesSettings[curTequilaPackagesSettings];
    			logger.log(Level.INFO, "TEQUILA PACKAGES : testing connection :" + con);
                tequilaPackagesStatus = con.testConnectionWith(hosts
                        .getTequilaPackagesURL());
                if (tequilaPackagesStatus == 1)
                    setupTequilaSettings(tqPackagesFamilyList, con,
                            "TEQUILA PACKAGES");
                else if (!con.isAuthenticationCanceled()) {
                    // Move to the next candidate and retry; the recursion ends when a test
                    // succeeds, the user cancels, or the cursor passes the end of the array.
                    curTequilaPackagesSettings++;
                    configureTequilaPackagesConnection(tqPackagesFamilyList);
                } else {
                	logger.log(Level.INFO, "TEQUILA PACKAGES : connection failed :" + con);
                    throwException(tequilaPackagesStatus, "TEQUILA PACKAGES");
                }
            } else {
                curTequilaPackagesSettings = 0; // if we make a new search then reset the cursor
                logger.log(Level.SEVERE, "TEQUILA PACKAGES : there is no way to connect ");
                throwException(tequilaPackagesStatus, "TEQUILA PACKAGES");
            }
        }
    }
    
    
    
    /**
     * The constructor of the NetManager.
     */
    private NetManager(){   
     // Assigned here but not read by any other code in this class.
     authenticationManager = NetAuthenticationManager.getInstance();
        
      // Must run first: the three loadSettingsForHost calls below read the URLs that this step
      // puts in hosts.
      loadHosts();
      //Load connection mode and Connection Settings from Browser settings
      connectionSettings = new ConnectionSettings();         
      // connectionMode and connectionSettings must both be set before loadSettingsForHost, which
      // branches on "AUTO" and reads its candidates from connectionSettings.
      connectionMode = connectionSettings.getConnectionMode();
      logger.log(Level.INFO," connection mode loaded from browser settings : " + connectionMode);
      
      // Purpose to check all the URL available for connection and evaluate 
      // connection in auto mode.
     
      questSettings = loadSettingsForHost(hosts.getQuestURL());
      tequilaHelloSettings = loadSettingsForHost(hosts.getTequilaHelloURL());
      tequilaPackagesSettings = loadSettingsForHost(hosts.getTequilaPackagesURL());
      
      // The cursors already start at 0; setting them here again makes each search begin at the
      // first candidate.
      curQuestSettings = 0;
      curTequilaHelloSettings = 0;
      curTequilaPackagesSettings = 0;        
    }
    
    
    /**
     * Reads server names and ports from the UC settings; QUEST gets port 0, and a non-numeric
     * TequilaHello or TequilaPackages port makes Integer.parseInt throw NumberFormatException out
     * of the constructor.
     */
    private void loadHosts() {
        ucSettings = XmlPropertiesManager.getUCSettingsManager();
        
        String questHost =ucSettings.getConnectionSelectionServer();
        String tqHelloHost = ucSettings.getTequilaHelloSettingsConnectionServerName();
        String tqHelloPort = ucSettings.getTequilaHelloSettingsConnectionServerPort();
        String tqPackagesHost = ucSettings.getTequilaPackageSettingsConnectionServerName();
        String tqPackagesPort = ucSettings.getTequilaPackageSettingsConnectionServerPort();
        
        hosts = new Hosts(questHost, 0,
        tqHelloHost, Integer.parseInt(tqHelloPort), 
        tqPackagesHost, Integer.parseInt(tqPackagesPort)); 
    }
    
    /**
     * Turns a failing status code into its matching checked exception after logging it: -1 and -3
     * are SOCKS connection and credential errors, -2 and -4 are proxy ones, and -5 is an
     * auto-script error.
     */
    private void throwException(int status, String location) throws AutoScriptEvaluationException, ProxyConnectionException, ProxyAuthenticationException, SocksConnectionException, SocksAuthenticationException{
        switch(status) {
        
        
        case -2:
                logger.log(Level.SEVERE, "Unable to connect to the Proxy Server.");
                throw new ProxyConnectionException("MSG_ERR_CONNECT_PROXY");
                
        case -1:
            logger.log(Level.SEVERE, "Unable to connect to the SOCKS Server.");
            throw new SocksConnectionException("MSG_ERR_CONNECT_SOCKS");
            
        case -3:
            logger.log(Level.SEVERE, "Incorrect SOCKS user name or password.");
            throw new SocksAuthenticationException("MSG_ERR_CONNECT_SOCKS_PASSWORD");
            
        case -4:
            logger.log(Level.SEVERE, "Incorrect Proxy user name or password.");
            throw new ProxyAuthenticationException("MSG_ERR_CONNECT_PROXY_PASSWORD");
        
	    case -5:
	    	logger.log(Level.SEVERE, "There was an error evaluating the auto configuration script.");
            throw new AutoScriptEvaluationException("MSG_ERR_CONNECT_AUTOPROXY");
	    }
    }
    
    
    /**
     * Builds the candidate array for one server URL. Outside AUTO mode it holds the single
     * connection from connectionSettings. In AUTO mode the auto script is evaluated with the URL
     * and its host. Each non-null result is replaced by an earlier Connection with the same
     * toString key, so the three servers share objects and any credentials those objects hold.
     */
    private Connection[] loadSettingsForHost(URL url) {
        Connection[] connections = null;
        Connection con = null;
        
        // Using a shared of settings to protect the use of the credentials
        // across the multiples connections
        
        if (availableConnections == null)
            availableConnections = new Hashtable();
        
        if (!connectionMode.equals("AUTO")){
            con = connectionSettings.getConnection();
            // Registering the connection here lets AUTO-mode lookups for other hosts reuse it by
            // its toString key.
            availableConnections.put(con.toString(), con);
            connections = new Connection[1];
            connections[0] = connectionSettings.getConnection();
        } else {
            try {
                connections = connectionSettings.getSettingsFromAutoScript(url
                        .toString(), url.getHost());
            } catch (AutoScriptEvaluationException ex) {
                // Evaluation failure is recorded rather than thrown, so construction finishes and
                // the error surfaces later from the configure methods as status -5.
                autoScriptError = true;
                logger.log(Level.SEVERE, "", ex);
            }
            if (connections != null) {
                for (int i = 0; i < connections.length; i++) {
                    if (connections[i] != null) {
                        // trying to recover the connection if exists
                        con = (Connection) availableConnections
                                .get(connections[i].toString());
                        // if the connection already exists is going to use the
                        // same element if not add to the list to avoid the
                        // duplicity
                        if (con != null)
                            connections[i] = con;
                        else
                            availableConnections.put(connections[i].toString(),
                                    connections[i]);
                    }
                }
            }
        }
        
        // Ensures the array is never null or empty, so each configure method always has at least
        // one candidate to test before it gives up.
        if( connections == null || connections.length == 0){
            connections = new Connection[1];
            connections[0] = new Connection("");
        }
            
        return connections;
    }
    
    
    /**
     * @param con
     */
    private void setupQuestSettings(Connection con) {
        // The mode string chooses the branch below: "PROXY", "SOCKS", or any other value, which is
        // treated as a direct connection.
        String mode = con.getConnectionMode();
        // The QUEST configuration is fetched only on the first successful QUEST setup and then
        // reused.
        if (questConfiguration == null) {
            try {
                // instanciated the class
                questConfiguration = QuestConfiguration.getInstance();
            } catch (NullPointerException ex) {
                logger.log(Level.SEVERE,
                    "THERE IS NOT A INSTANCE OF QuestConfiguration", ex);
            }
        }
        logger.log(Level.INFO, "configuring QUEST connection settings");
        logger.log(Level.INFO, "the connection mode for QUEST is : " + con.getConnectionMode());
        // Proxy route: the JVM HTTP proxy properties are set with any SOCKS ones cleared, and the
        // same host and port are copied into QUEST's own proxy fields.
        if (mode.equals("PROXY")) {
        	logger.log(Level.INFO, "QUEST : HTTP proxy : " + con.getHost() + ":"
                + con.getPort());
            questConfiguration.setUseProxySettings(true);
            setupProxy(con.getHost(), con.getPort());
            questConfiguration.setProxyServerHost(con.getHost());
            questConfiguration.setProxyServerPort(con.getPort());
            // reset returns the authenticator to the not-authenticated state with 0 attempts,
            // dropping stored credentials if the last result was failure, before it becomes the
            // JVM-wide default.
            if (con.isAuthenticationNeeded()) {
                logger.log(Level.INFO, "QUEST : setting authentication for HTPP proxy");
                questConfiguration.setProxyServerUserName(con.getLogin());
                questConfiguration.setProxyServerPassword(con.getPassword());
                ((SUAuthenticator) con.getAuthenticator()).reset();
                Authenticator.setDefault(con.getAuthenticator());
            }
        } else if (mode.equals("SOCKS")) {
        	logger.log(Level.INFO, "QUEST : SOCKS proxy : " + con.getHost() + ":"
                + con.getPort());
            // For SOCKS, QUEST's own proxy fields are switched off and the route is set only
            // through the JVM socksProxy properties.
            questConfiguration.setUseProxySettings(false);
            setupSocks(con.getHost(), con.getPort());
            if (con.isAuthenticationNeeded()) {
            	logger.log(Level.INFO, "QUEST : setting authentication for SOCKS proxy");
                ((SUAuthenticator) con.getAuthenticator()).reset();
                Authenticator.setDefault(con.getAuthenticator());
            }
        } else {
            // The direct route changes no system properties, so proxy or SOCKS settings left by an
            // earlier configuration stay in effect.
            questConfiguration.setUseProxySettings(false);
        }
    }
    
    
    /**
     * 
     * @param tqFamilyList
     * @param con
     * @param name
     */
      
    private void setupTequilaSettings(TQfamilyList tqFamilyList,Connection con, String name) {
        // Applies the chosen route to one TQfamilyList; name only labels the log lines, so this
        // method serves both TequilaHello and TequilaPackages.
        String mode = con.getConnectionMode();
        logger.log(Level.INFO, "configuring " + name +" connection settings");
        logger.log(Level.INFO, "the connection mode for " + name + " is : " + con.getConnectionMode());
        if (mode.equals("PROXY")) {
        	logger.log(Level.INFO, name + " HTTP proxy : " + con.getHost() + ":"
                + con.getPort());
            // Connect type 1 is the PROXY branch; this branch fills only the list's own fields and
            // leaves the JVM HTTP proxy properties unchanged.
            tqFamilyList.setConnectType(1);
            tqFamilyList.setProxyName(con.getHost());
            tqFamilyList.setProxyPort(con.getPort());
            if (con.isAuthenticationNeeded()) {
                logger.log(Level.INFO, name + " : setting authentication for HTPP proxy ");
                // Null login or password values become empty strings before they are passed to the
                // list.
                tqFamilyList.setProxyAuthentication(
                        con.getLogin() == null ? "" : con.getLogin(),
                        con.getPassword() == null ? "" : con.getPassword(),
                        false);
            } else {
                // Clears credentials on the list so values from an earlier authenticated route do
                // not carry over.
                tqFamilyList.setProxyAuthentication("", "", false);
            }
        } else if (mode.equals("SOCKS")) {
        	logger.log(Level.INFO, name + " SOCKS proxy : " + con.getHost() + ":"
                + con.getPort());
            // Connect type 2 is the SOCKS branch.
            tqFamilyList.setConnectType(2);
            tqFamilyList.setSocksName(con.getHost());
            tqFamilyList.setSocksPort(con.getPort());
            // The JVM properties set here as well affect every connection in the process.
            setupSocks(con.getHost(), con.getPort());
            if (con.isAuthenticationNeeded()) {
            	logger.log(Level.INFO, name + " : setting authentication for SOCKS proxy ");
                ((SUAuthenticator) con.getAuthenticator()).reset();
                Authenticator.setDefault(con.getAuthenticator());
            }
        } else {
            // Connect type 0 is used for every mode other than PROXY and SOCKS.
            tqFamilyList.setConnectType(0);
        }
    }  

    
    /**
     * Removes the SOCKS properties first so that only the HTTP proxy applies; the properties are
     * JVM-wide and affect every later connection in the process.
     */
    protected static void setupProxy(String host, int port) {
        removeSocks();
        Properties props = System.getProperties();
        props.put("http.proxyHost", host);
        props.put("http.proxyPort", String.valueOf(port));
        System.setProperties(props);
    }


    /**
     * Mirror of setupProxy: the HTTP proxy properties are cleared before the SOCKS host and port
     * are set.
     */
    protected static void setupSocks(String host, int port) {
        removeProxy();
        Properties props = System.getProperties();
        props.put("socksProxyHost", host);
        props.put("socksProxyPort", String.valueOf(port));
        System.setProperties(props);
    }


    /**
     * Removes the HTTP proxy host and port from the system properties.
     */
    protected static void removeProxy() {
        Properties props = System.getProperties();
        props.remove("http.proxyHost");
        props.remove("http.proxyPort");
        System.setProperties(props);
    }
    
    
    /**
     * Removes the SOCKS proxy host and port from the system properties.
     */
    protected static void removeSocks() {
        Properties props = System.getProperties();        
        props.remove("socksProxyHost");
        props.remove("socksProxyPort");
        System.setProperties(props);
    }
   
}
