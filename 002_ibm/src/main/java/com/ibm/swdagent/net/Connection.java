package com.ibm.swdagent.net;

import com.ibm.swdagent.log.Log;

import java.io.FileNotFoundException;
import java.net.Authenticator;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.URL;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * This class manages the authentication required to connect to the internet
 * through the firewall.
 */
public class Connection {

    /**
     * Used for setting the status of the connection in case of success.
     */
    public final static int OK=1;

    /**
     * Used for setting the status when the connection mode is unknown.
     */
    public final static int UNKNOWN=0;

    /** Used for setting the status in case of error in the authentication of 
        the SOCKS user */ 
    public final static int SOCKS_AUTHENTICATION_ERROR=-3;

    /**
     * Used for setting the status when the connection with the socks 
     * proxy fails. 
     */
    public final static int SOCKS_CONNECTION_ERROR=-1;

    /**
     *  Used for setting the status when the connection with the http proxy
     *  fails.
     */
    public final static int PROXY_CONNECTION_ERROR=-2;

    /**
     *  Used for setting the status when the user/ password of the http proxy
     *  fails.
     */
    public final static int PROXY_AUTHENTICATION_ERROR=-4;

    /**
     * Used for setting the status in case of error with the autoscript.
     */
    public final static int AUTOSCRIPT_ERROR=-5;

    
    /**
     * Used for setting the connection mode directly. 
     */
    public final static String DIRECT="DIRECT";

    /**
     * Used for setting the connection mode with a http proxy. 
     */
    public final static String PROXY="PROXY";

    /**
     * Used for setting the connection mode with a SOCKS proxy. 
     */
    public final static String SOCKS="SOCKS";

    /**
     * Used for setting the connection mode with an autoscript. 
     */
    public final static String AUTO="AUTO";

    /**
     * Used for writing messages to the log file. 
     */
    private Logger logger = Log.getLogger("GENERAL_LOGGER");

    /**
     * Stores the connection mode. 
     */
    private String connectionMode=DIRECT;

    /**
     * An object of the authenticator class used for managing the access of the
     * user to the internet.  
     */
    private SUAuthenticator authenticator;


    /**
     * The url used to determine if there is an active connection.
     * 
     */
    private URL url=null;

    /**
     * The host of the proxy, empty if the connection mode is DIRECT or AUTO. 
     */
    private String host="";

    /**
     * The port of the proxy, 80 if the mode is DIRECT or AUTO.
     */
    private int port=80;
   
    /**
     * The login used for accessing the internet. 
     */
    private String login="";

    /**
     * The paswword used for accessing the internet. 
     */
    private String password="";

    /**
     * True if the connection needs authentication. 
     */
    private boolean authenticationNeeded=false;

    /**
     * True if the user cancelled the authentication proccess. 
     */
    private boolean authenticationCanceled=false;

    /**
     * The status of the different connections with the internet. 
     */
    private int connectionStatus=UNKNOWN;

    /**
     * Builds a connection object with the corresponding connection mode. 
     * @param connectionMode The connection mode.
     */
    public Connection(String connectionMode){ 
        this.connectionMode=connectionMode;
         
        // Any mode other than DIRECT, PROXY or SOCKS, AUTO included, is marked AUTOSCRIPT_ERROR at
        // creation, and testConnectionWith then returns at once.
        if(!(connectionMode.equals(DIRECT)||connectionMode.equals(PROXY)||connectionMode.equals(SOCKS)))
            setConnectionStatus(AUTOSCRIPT_ERROR);
    }


    /**
     *	Initializes this object with the given parameters.
     *   
     * @param connectionMode The connection mode.
     * @param host The host of the connection.
     * @param port The port of the connection.
     */  
    public Connection(String connectionMode,String host,int port){	     	
        this(connectionMode);
        // Host and port are kept only for PROXY and SOCKS; other modes keep the defaults "" and
        // 80.
        if(connectionMode.equals(PROXY)||connectionMode.equals(SOCKS)) {
            this.host=host;
            this.port=port;
        }               
   
    }

    /**
     * Gets the login used for authentication.
     * @return The user for authentication.
     */
    public String getLogin(){
        // Reads the authenticator while authentication is needed, which authenticate only sets
        // after an authenticator exists.
        if(authenticationNeeded) return authenticator.getLogin();
        else return "";
    }

    /**
     * Gets the password used for authentication.
     * @return The password for authentication.
     */
    public String getPassword(){
        // Unlike getLogin, this returns the stored password field rather than "" when no
        // authentication is needed.
        if(authenticationNeeded) return authenticator.getPassword();
        else return password;
    }

    /**
     * Gets the authenticator used for authentication.
     * @return The authenticator of this connection.
     */
    public Authenticator getAuthenticator(){
        return authenticator;
    }

    /**
     * Gets if the connection needs authentication.
     * @return True if the connection needs authentication.
     */
    public boolean isAuthenticationNeeded(){
        return authenticationNeeded;
    }

    /**
     * Sets the property indicating if the connection needs authentication.
     * @param authenticationNeeded The new value of this property.
     */
    public void setAuthenticationNeeded(boolean authenticationNeeded){
        this.authenticationNeeded=authenticationNeeded;
    }

    /**
     * Gets the connection mode.
     * @return The connection mode.
     */
    public String getConnectionMode(){
        return connectionMode;
    }
     
    /**
     * Sets the connection mode.
     * @param connectionMode The new value this property.
     */
    public void setConnectionMode(String connectionMode){
        this.connectionMode=connectionMode;
    }

    /**
     * Gets the host where the connection goes.
     * @return The host name.
     */
    public String getHost(){
        return host;
    }


    /**
     * Gets the communication port .
     * @return The port.
     */
    public int getPort(){
        return port;
    }


    /**
     * Tries to access the given uri using the corresponding proxy.
     * @param url The url used for testing connectivity.
     * @return The resulting connection status: OK on success, or one of the
     * connection, authentication or autoscript error values.
     */
    public int testConnectionWith(URL url){
        this.url=url;
        // A bad mode stays an error on every later call, since nothing here clears
        // AUTOSCRIPT_ERROR.
        if(connectionStatus==AUTOSCRIPT_ERROR) return connectionStatus;
        if(connectionMode.equals(DIRECT)){ 
            connectionStatus=OK;
        } else {
            // A plain socket test to the proxy runs first, so an unreachable proxy is reported as
            // a connection error before any credentials are tried.
            if(canConnect()) {                           
                authenticate();
            } else setConnectionStatus(connectionMode.equals(PROXY)?PROXY_CONNECTION_ERROR:SOCKS_CONNECTION_ERROR);                   
        }
        return connectionStatus;       
    }


    /**
     *  Determines if two objects of this clas are equals.
     *  @param o The reference object with which to compare.
     *  @return This method return true if the two objects have the same
     *  connection mode, host and port. 
     */ 
    public boolean equals(Object o){
        // Casts without a type check, so comparing with a non-Connection throws
        // ClassCastException, and null throws NullPointerException. hashCode is not overridden to
        // match.
        Connection con=(Connection)o;
        if(connectionMode.equals(con.connectionMode))
            if(host.equals(con.getHost())&&port==con.getPort()) return true;
        return false;
    }

    /**
     * Returns a textual information  about the given instance of this class.
     * @return This method returns the connection mode. In case of PROXY or SOCKS
     * connections are returned also the host and the port.   
     */

    public String toString(){
        String res="Connection mode: "+connectionMode;
        if(!connectionMode.equals(DIRECT)){
            res += " Host : "+host;
            res+= " Port : "+port;
        }
        return res;
    }

    /**
     * Sets the status of the connection.
     * @param status The status of the connection.
     */
    private void setConnectionStatus(int status){
        connectionStatus=status;
    }

    /**
     * Determines if it
     * is possible to open a connection with the proxy host.
     * @return This method returns true, if it is possible to open 
     * a connection with the proxy host, otherwise  
     * returns false.
     */
    private boolean canConnect(){	
        logger.log(Level.INFO,"connecting to "+host+" : "+port);   
        // Clears the process-wide default authenticator before the socket test; authenticate
        // installs its own again afterwards.
        Authenticator.setDefault(null);
        try {
            InetSocketAddress address = new InetSocketAddress(host,port);                                
            Socket sock = new Socket();
            sock.connect(address);			
            // Only checks that a stream can be obtained; nothing is read from it.
            sock.getInputStream();
            sock.close();
            return true;		
        } catch (Exception ex) {
            logger.log(Level.INFO,"error connecting to "+host+":"+port,ex);         
        }
        return false;
    }



    /**
     * Establishes a connect only if the user and password required for
     * accessing to internet were given @see java.net.Authenticator
     */  
    private void authenticate(){
        HttpURLConnection con=null;
        // status values of the SUAuthenticator
        int authenticationStatus = 5;
        int extAttempts=0;        

        if(authenticator==null) createAuthenticator();
        if(authenticator!=null){
            authenticator.reset();
            // Sets the JVM-wide default, which affects every other connection in the process.
            Authenticator.setDefault(authenticator); 	// sets the Authenticator for the proxy             			
            logger.log(Level.INFO,"checking for authentication with "+host+":"+port);	                   
            setConnectionStatus(Connection.OK); 
            authenticationNeeded=true;
            do {                
                try {       
                    setupConnection();                            		            				            
                    con=(HttpURLConnection)url.openConnection();            
                    con.getInputStream();
                    // the url could be read, so the authentication succeeded
                    authenticator.setSuccess();                
                } catch (Exception ex) {
                    logger.log(Level.INFO,"possible error authenticating ",ex);
                    // Only statuses 1 and 2 are passed to processException; other statuses keep
                    // the authenticator's own state.
                    if(authenticator.getStatus()==1||authenticator.getStatus()==2)
                        processException(ex);
                }
                // con is still null when setupConnection or openConnection throws, and then this
                // line throws NullPointerException.
                con.disconnect();
                authenticationStatus=authenticator.getStatus();
                if(authenticationStatus==4) authenticator.setSuccess();
                else if(authenticationStatus==3) authenticationNeeded=authenticator.getLogin()!=null;
                extAttempts++;
            } while(authenticationStatus==2&&extAttempts<3);
        }
        if(authenticationStatus==2||authenticationStatus==5) {
            setConnectionStatus(connectionMode.equals(Connection.PROXY)?Connection.PROXY_AUTHENTICATION_ERROR:Connection.SOCKS_AUTHENTICATION_ERROR);            
        }  else setConnectionStatus(Connection.OK);

        // Status 5 with fewer than three attempts overrides the authentication error with a
        // connection error and records the process as canceled.
        if(authenticationStatus==5&&authenticator.getAttempts()<3){
            setConnectionStatus(connectionMode.equals(Connection.PROXY)?Connection.PROXY_CONNECTION_ERROR:Connection.SOCKS_CONNECTION_ERROR);
            authenticationCanceled=true;
        }
    }


    /**
     * Process the exception thrown when trying to access the given uri. 
     * @param ex The exception thrown for the web page.   
     */
    private void processException(Exception ex){		
        // From the third attempt on, the authenticator is canceled whatever the exception was.
        if(authenticator.getAttempts()<3) {
            // A FileNotFoundException means the server answered, so the proxy let the request
            // through; both it and the listed message count as success.
            if((ex instanceof FileNotFoundException)||isAnotherError(ex.getMessage())) authenticator.setSuccess();                
            else authenticator.setFailed();                            
        } else authenticator.setCancel();		
    }

    /**
     * Determines if the given exception is not related to an authentication error.
     * @param exMsg The string of the exception.
     * @return This method return true if the given exception is 
     * not related to an authentication error. 
     */
    private boolean isAnotherError(String exMsg){
        boolean res=false;
        // A null message is treated as empty so indexOf cannot fail.
        exMsg=(exMsg==null)?"":exMsg;
        String[] msgs={"address type not supported"};
        for(int i=0;i<msgs.length;i++)
            if(exMsg.indexOf(msgs[i])>-1){ 
                res=true;                           
                break;
            }                       
        return res;
    }

    /**
     * Creates the authenticator for the given connection.
     */    
    private void createAuthenticator(){
        // 1 means HTTP proxy and 2 means SOCKS, the same codes NetAuthenticationManager uses for
        // its proxyType.
        int proxyType=-1;
        if(connectionMode.equals(PROXY)) proxyType=1;
        else if(connectionMode.equals(SOCKS)) proxyType=2;
        if(proxyType!=-1)
            authenticator=new SUAuthenticator(NetAuthenticationManager.getInstance(),host,port,proxyType);
        else setConnectionStatus(AUTOSCRIPT_ERROR);
    }


    /**
     * setup the connection with a proxy.
     */    
    private void setupConnection(){
        if(connectionMode.equals(PROXY))
            NetManager.setupProxy(host,port);
        else if(connectionMode.equals(SOCKS))
            NetManager.setupSocks(host,port);        
    }

    /**
     * Gets if the process of authentication was canceled.
     * @return This method returns true if the process of authentication was canceled.
     */    
    public boolean isAuthenticationCanceled(){
        return authenticationCanceled;
    }
}
