/*
 * Keeps the help-center service settings in one process-wide object. createInstance must run
 * exactly once before getInstance. loadConfiguration then copies the contact flag, the endpoint,
 * the unavailability state and the domain list from the UC settings manager into fields. Most
 * setters change only the fields, but redirectEndPointService, saveServiceUnavailableTime and
 * saveTequilaInformation also write values back to the settings manager, and
 * redirectEndPointService also rewrites the default ucsettings XML file. isValidDomain checks a
 * host name against the loaded domain list.
 */
package com.ibm.swdagent.helpcenter.quest;

import com.ibm.swdagent.settings.ucsettings.UCSettings;
import com.ibm.swdagent.settings.ucsettings.UCSettingsFactory;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * The information will be set in the File Settings using the ucSettings and the properties file
 */
public class QuestConfiguration
{
    private String endPointService;

    /**
     * Stays true until loadConfiguration replaces it with the stored setting.
     */
    private boolean contactQuestEnabled = true;

    /**
     * Set in memory by saveServiceUnavailableTime and cleared by restoreTemporarilyUnavailability;
     * loadConfiguration reloads it from settings.
     */
    private boolean questTemporalyDisabled = false;

    /**
     * Set by callers before saveServiceUnavailableTime, which persists it unchanged.
     */
    private long questRetryAfter = 0;

    private long questDisabledAtTime = 0;

    /**
     * Assigned only by createInstance and never reset, so the object lives for the rest of the
     * process.
     */
    private static QuestConfiguration instance;

    /**
     * The proxy fields are never filled by loadConfiguration; they hold only what their setters
     * receive.
     */
    private boolean useProxySettings;

    private String proxyServerUserName;

    private String proxyServerPassword;

    private String proxyServerHost;

    private int proxyServerPort;
    
    /**
     * Starts empty, so isValidDomain returns false for every host until a domain list has been
     * loaded.
     */
    private Set<String> validDomainNames =  new HashSet<String>();

    private Logger logger = com.ibm.swdagent.log.Log.getLogger("HELP_CENTER_LOGGER");

    private QuestConfiguration()
    {
        // constructor privado
    }

    /**
     * A second call throws IllegalArgumentException instead of replacing the existing object.
     */
    public static void createInstance()
    {
        if (instance != null)
            throw new IllegalArgumentException("The QuestConfiguration has already started.");
        instance = new QuestConfiguration();
    }

    /**
     * Throws NullPointerException if createInstance has not run yet.
     */
    public static QuestConfiguration getInstance()
    {
        if (instance == null)
            throw new NullPointerException("QuestConfiguration Instance not created");
        return instance;
    }

    public boolean isContactQuestEnabled()
    {
        return contactQuestEnabled;
    }

    public void setContactQuestEnabled(boolean contactQuest)
    {
        this.contactQuestEnabled = contactQuest;
    }

    public String getEndPointService()
    {
        return endPointService;
    }

    public void setEndPointService(String endPointService)
    {
        this.endPointService = endPointService;
    }

    public long getQuestDisabledAtTime()
    {
        return questDisabledAtTime;
    }

    public void setQuestDisabledAtTime(long questDisabledAtTime)
    {
        this.questDisabledAtTime = questDisabledAtTime;
    }

    public long getQuestRetryAfter()
    {
        return questRetryAfter;
    }

    public void setQuestRetryAfter(long questRetryAfter)
    {
        this.questRetryAfter = questRetryAfter;
    }

    public boolean isQuestTemporalyDisabled()
    {
        return questTemporalyDisabled;
    }

    public void setQuestTemporalyDisabled(boolean questTemporalyDisabled)
    {
        this.questTemporalyDisabled = questTemporalyDisabled;
    }

    /**
     * Overwrites each field from the UC settings manager and logs the value that was read; the
     * proxy fields are left as they are. A null domain array from the manager keeps the current
     * domain set.
     */
    public void loadConfiguration()
    {
        logger.info("Loading the Help Center configuration");
        setContactQuestEnabled(com.ibm.swdagent.sdk.SdkSettings.getUcSettingsManagerInstance().contactQuest());
        logger.info(new StringBuffer().append("ContactQuest property value is: ").append(isContactQuestEnabled()).toString());
        setEndPointService(com.ibm.swdagent.sdk.SdkSettings.getUcSettingsManagerInstance().getConnectionSelectionServer());
        logger.info(new StringBuffer().append("End Point Service property value is: ").append(getEndPointService()).toString());
        setQuestTemporalyDisabled(com.ibm.swdagent.sdk.SdkSettings.getUcSettingsManagerInstance().isQuestTemporarilyUnavailable());
        logger.info(new StringBuffer().append("Temporaryly disabled property value is: ").append(isQuestTemporalyDisabled()).toString());
        setQuestDisabledAtTime(com.ibm.swdagent.sdk.SdkSettings.getUcSettingsManagerInstance().getQuestUnavailableStartTime());
        logger.info(new StringBuffer().append("Disabled at time (seconds) property value is: ").append(getQuestDisabledAtTime()).toString());
        setQuestRetryAfter(com.ibm.swdagent.sdk.SdkSettings.getUcSettingsManagerInstance().getQuestRetryAfter());
        logger.info(new StringBuffer().append("Retry After (seconds) property value is: ").append(getQuestRetryAfter()).toString());
        setValidDomainNames(com.ibm.swdagent.sdk.SdkSettings.getUcSettingsManagerInstance().getQuestDomains());
        logger.info(new StringBuffer().append("Valid domains: ").append(getValidDomainNames()).toString());
    }

    public void saveTequilaInformation(String tequilaServer, String tequilaPort, String tequilaFamily)
    {
        logger.info("Saving the Tequila properties");
        logger.info(new StringBuffer().append("Tequila server: ").append(tequilaServer).append(" Tequila Port : ").append(tequilaPort).append(" Tequila Fanily: ").append(
                tequilaFamily).toString());
        try
        {
            URL url = new URL(tequilaServer);
            tequilaServer = url.getHost();
            logger.info(new StringBuffer().append("The Tequila Server is : ").append(tequilaServer).toString());
        }
        catch (MalformedURLException e)
        {
            e.printStackTrace();
        }

        com.ibm.swdagent.sdk.SdkSettings.getUcSettingsManagerInstance().setTequilaPackageSettingsConnectionServerName(tequilaServer);
        com.ibm.swdagent.sdk.SdkSettings.getUcSettingsManagerInstance().setTequilaPackageSettingsConnectionServerPort(tequilaPort);
        com.ibm.swdagent.sdk.SdkSettings.getUcSettingsManagerInstance().setTequilaPackageSettingsConnectionFamilyName(tequilaFamily);
    }

    /**
     * A null value, or one that java.net.URL rejects, leaves the field, the settings manager and
     * the default file untouched. Otherwise all three are updated, in that order.
     */
    public void redirectEndPointService(String newEndPointService)
    {
        if (newEndPointService == null)
        {
            logger.severe("The new end porint service is null and will not be written to the properties");
            return;
        }
        try
        {
            new java.net.URL(newEndPointService);
        }
        catch (Exception e)
        {
            logger.severe("The new end porint service is not a valid URL and will not be written to the properties");
            return;
        }
        setEndPointService(newEndPointService);
        com.ibm.swdagent.sdk.SdkSettings.getUcSettingsManagerInstance().setConnectionSelectionServer(getEndPointService());
        updateUcsettingsDefaultFile(newEndPointService);
    }

    /**
     * Loads confdef/ucsettings.xml under the install directory, sets the schema file and the UTF-8
     * encoding, and saves once before the selection server changes, then saves again with the new
     * value. Any failure is logged and not rethrown, so callers cannot tell whether the file
     * changed.
     */
    public void updateUcsettingsDefaultFile(String newSelectionServer)
    {
        if (newSelectionServer == null)
        {
            logger.severe("Unable to update the default xml file with a null value");
            return;
        }
        String installDir = com.ibm.swdagent.sdk.SdkSettings.getInstance().getInstallDirectoryApplication();
        // The install directory ends with a separator, so the file name is appended with no extra
        // '/'.
        String file = "confdef/ucsettings";
        logger.severe(new StringBuffer().append("Updating the default ucsettings file: ").append(installDir).append(file).append(".xml").toString());
        try
        {
            // Get java.io.File objects for the xml and xsd file.
            File f1 = new File(new StringBuffer().append(installDir).append(file).append(".xml").toString());
            File f2 = new File(new StringBuffer().append(installDir).append(file).append(".xsd").toString());
            // Extract URI from java.io.File object.
            String xmlURI = f1.toURI().toString();
            String xsdURI = f2.toURI().toString();

            UCSettings iUCSettings = new UCSettings();
            UCSettingsFactory iUCSettingsFactory = new UCSettingsFactory();
            iUCSettingsFactory.setPackageName("com.ibm.swdagent.settings.ucsettings");

            iUCSettings = iUCSettingsFactory.loadDocument(new StringBuffer().append(installDir).append(file).append(".xml").toString());
            iUCSettingsFactory.setXSDFileName(new StringBuffer().append(installDir).append(file).append(".xsd").toString());
            iUCSettingsFactory.setEncoding("UTF8");
            iUCSettingsFactory.setEncodingTag("UTF-8");
            iUCSettingsFactory.save();

            logger.severe(new StringBuffer().append("updating the default file with the value: ").append(newSelectionServer).toString());
            iUCSettings.getConnection().setSelectionServer(newSelectionServer);
            iUCSettingsFactory.save();
            logger.severe("Done, the default file was successfully updated");

        }
        catch (Exception ex)
        {
            logger.log(Level.SEVERE, "Unable to update the xml default file due to: ", ex);
        }

    }

    public String getProxyServerPassword()
    {
        return proxyServerPassword;
    }

    public void setProxyServerPassword(String proxyServerPassword)
    {
        this.proxyServerPassword = proxyServerPassword;
    }

    public String getProxyServerUserName()
    {
        return proxyServerUserName;
    }

    public void setProxyServerUserName(String proxyServerUserName)
    {
        this.proxyServerUserName = proxyServerUserName;
    }

    public boolean isUseProxySettings()
    {
        return useProxySettings;
    }

    public void setUseProxySettings(boolean useProxySettings)
    {
        this.useProxySettings = useProxySettings;

    }

    /**
     * Expects the retry-after and disabled-at values to be set through their setters first. It
     * then marks the service as disabled and persists the flag and both values to the settings
     * manager.
     */
    public void saveServiceUnavailableTime()
    {
        logger.info("Saving the service unavailble information");
        logger.info(new StringBuffer().append("Set the unavailble to true, retry after ").append(getQuestRetryAfter()).append(" seconds, Disabled start time: ").append(new Date(getQuestDisabledAtTime())).toString());
        setQuestTemporalyDisabled(true);
        com.ibm.swdagent.sdk.SdkSettings.getUcSettingsManagerInstance().setQuestTemporarilyUnavailable(true);
        com.ibm.swdagent.sdk.SdkSettings.getUcSettingsManagerInstance().setQuestRetryAfter(getQuestRetryAfter());
        com.ibm.swdagent.sdk.SdkSettings.getUcSettingsManagerInstance().setQuestUnavailableStartTime(getQuestDisabledAtTime());
    }

    /**
     * Clears only the in-memory flag; the stored unavailable flag stays as
     * saveServiceUnavailableTime left it until a later load or save.
     */
    public void restoreTemporarilyUnavailability()
    {
        setQuestTemporalyDisabled(false);
    }

    public String getProxyServerHost()
    {
        return proxyServerHost;
    }

    public void setProxyServerHost(String proxyServerHost)
    {
        this.proxyServerHost = proxyServerHost;
    }

    public int getProxyServerPort()
    {
        return proxyServerPort;
    }

    public void setProxyServerPort(int proxyServerPort)
    {
        this.proxyServerPort = proxyServerPort;
    }

    public Set<String> getValidDomainNames()
    {
        return validDomainNames;
    }

    /**
     * Replaces the set reference without copying, so later changes to the given set show through
     * getValidDomainNames.
     */
    private void setValidDomainNames(Set validDomainNames)
    {
        this.validDomainNames = validDomainNames;
    }
    
    /**
     * Copies the array into a new HashSet, which drops duplicate names; a null array is ignored
     * and keeps the current set.
     */
    private void setValidDomainNames(String[] domains)
    {
        if(domains == null)
            return;
        Set<String> s = new HashSet<String>();
        for(int i = 0; i < domains.length; i++)
        {
            s.add(domains[i]);
        }
        setValidDomainNames(s);
    }
    
    public synchronized boolean isValidDomain(String domain)
    {
        logger.info(new StringBuffer().append("Verify the domain: ").append(domain).toString());
        if(domain == null)
            return false;
        try
        {
            for(Iterator i = getValidDomainNames().iterator();i.hasNext();)
            {
                String subDomain = (String)i.next();
                logger.info(new StringBuffer().append("Verify against this sub Domain: ").append(subDomain).toString());
                String domainLower = domain.toLowerCase();
                String subDomainLower = subDomain.toLowerCase();
                // match only the domain itself or a label-bounded suffix of it
                if (domainLower.equals(subDomainLower)
                        || domainLower.endsWith(subDomainLower.startsWith(".") ? subDomainLower : "." + subDomainLower))
                {
                    logger.info("the certificate is valid");
                    return true;
                }
                logger.info("the certificate is NOT valid, let's see the next certificate");
            }
        }
        catch (Exception e)
        {
            logger.log(Level.SEVERE, "Error while verifing the certificate", e);
        }
        return false;
    }    
}
