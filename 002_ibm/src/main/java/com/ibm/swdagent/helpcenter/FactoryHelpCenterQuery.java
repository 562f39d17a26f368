package com.ibm.swdagent.helpcenter;

import com.ibm.swdagent.helpcenter.localrepository.RepositoryQuery;
import com.ibm.swdagent.helpcenter.quest.QuestConfiguration;
import com.ibm.swdagent.helpcenter.quest.QuestQuery;
import com.ibm.swdagent.log.Log;
import com.ibm.swdagent.sdk.SdkSettings;

import java.util.logging.Logger;

/**
 * This class is used to create the correct HelpCenterQuery instance,
 * depending on the repository mode in the user settings : 
 * LOCAL - RepositoryQuery; and; SUPPORTCENTER - QuestQuery.  
 *
 */

public class FactoryHelpCenterQuery {

    private static FactoryHelpCenterQuery instance;
    /**
     * Static so the backend chosen by the single instance is shared; it is set only in the
     * constructor.
     */
    private static HelpCenterQuery helpCenterQuery;
    private static Logger logger = Log.getLogger("HELP_CENTER_LOGGER");
    private boolean localMode = true;
    
    /**
     * Must be called exactly once before getInstance; a second call throws instead of replacing
     * the query backend.
     */
    public static void createInstance(){    	
        if (instance != null){
        	throw new IllegalArgumentException("The Help Center Factory has already started.");
        }
        instance = new FactoryHelpCenterQuery();   
    }
    
	/**
	 * Throws when createInstance has not been called yet.
	 */
	public static FactoryHelpCenterQuery getInstance(){
		if (instance == null){
			throw new NullPointerException("Instance not created");
		}
		return instance;
	}
	
	/*
	 * The class constructor is private.
	 */
	private FactoryHelpCenterQuery(){
    //Read the properties
    String repositoryMode = SdkSettings.getUserSettingsManagerInstance().getRepositoryMode();
    // Any mode other than LOCAL, ignoring case, selects the Support Center path; a null mode
    // throws here.
    boolean localMode = repositoryMode.equalsIgnoreCase("LOCAL");
    this.localMode = localMode;
    if (!isLocalMode()){
      logger.severe("repositoryMode = SUPPORTCENTER");

      /* 
       * If the user has chosen to retrieve information from the existing Support Center,
       * the Quest configuration needs to be instantiated.
       */
      QuestConfiguration.createInstance();
      helpCenterQuery = new QuestQuery();
    } else {
      String repositoryLocation = SdkSettings.getUserSettingsManagerInstance().getLocalRepositoryLocation();
      logger.severe("repositoryMode = LOCAL");
      logger.severe("repositoryLocation = " + repositoryLocation);
      helpCenterQuery = new RepositoryQuery(repositoryLocation);
    }
	}

	public HelpCenterQuery getHelpCenterQueryInterface() {
		return helpCenterQuery;
	}

	public boolean isLocalMode() {
		return localMode;
	}
	
}
