/*
 * Declares only public static final String constants, in groups split by blank lines: yes/no
 * flags, language codes, weekday names, log level names and other upper-case keywords.
 * getNlsMessage in XmlPropertiesManager compares a registry value against the language codes. Each
 * constant is built with new String, so it is a separate object from the equal literal. Compare
 * these values with equals, since == against a literal or another copy gives false.
 */
package com.ibm.swdagent.settings;

/**
 * <p>
 * ElementNamesAndValues class contains only constants.
 * </p>
 *
 */
public class ElementNamesAndValues {

    //FIELDS
    public static final String YES                    = new String("YES");
    /**
     * NO holds the same text as NORWEGIAN, so an equals test cannot tell which of the two
     * constants a value was meant to be.
     */
    public static final String NO                   = new String("NO");



    /**
     * Language codes are two upper-case letters, except the two Chinese codes, which have three.
     * getNlsMessage shortens a registry value to two letters unless it starts with "CH". That lets
     * "CHS" and "CHT" match whole, while "FRA" becomes "FR" and matches FRENCH.
     */
    public static final String ENGLISH              = new String("EN");
    public static final String FRENCH               = new String("FR");
    public static final String GERMAN               = new String("DE");
    public static final String ITALIAN              = new String("IT");
    public static final String SPANISH              = new String("ES");
    public static final String DANISH               = new String("DA");
    public static final String DUTCH                = new String("NL");
    public static final String FINISH               = new String("FI");
    public static final String NORWEGIAN            = new String("NO");
    public static final String SWEDISH              = new String("SV");
    public static final String PORTUGUESE           = new String("PT");
    public static final String JAPANESE             = new String("JP");
    public static final String KOREAN               = new String("KO");
    public static final String SIMPLIFIED_CHINESE   = new String("CHS");
    public static final String TRADITIONAL_CHINESE  = new String("CHT");

    /**
     * Weekday names are all upper case, and equals is case-sensitive, so "Monday" matches none of
     * them.
     */
    public static final String MONDAY               = new String("MONDAY");
    public static final String TUESDAY              = new String("TUESDAY");
    public static final String WEDNESDAY            = new String("WEDNESDAY");
    public static final String THURSDAY             = new String("THURSDAY");
    public static final String FRIDAY               = new String("FRIDAY");
    public static final String SATURDAY             = new String("SATURDAY");
    public static final String SUNDAY               = new String("SUNDAY");

    public static final String CRITICAL             = new String("CRITICAL");
    public static final String RECOMMENDED          = new String("RECOMMENDED");
    public static final String ALL                  = new String("ALL");

    /**
     * These three values are mixed case, unlike the groups around them, so any text compared to
     * them must keep exactly this case.
     */
    public static final String DOWNLOADANDINSTALL   = new String("DownloadAndInstall");
    public static final String DOWNLOAD             = new String("Download");
    public static final String NOTIFY               = new String("Notify");

    public static final String WEEKLY               = new String("WEEKLY");
    public static final String MONTHLY              = new String("MONTHLY");
    public static final String NEVER                = new String("NEVER");

    /**
     * These seven names are the standard level names of java.util.logging.Level, which Level.parse
     * accepts as written.
     */
    public static final String SEVERE               = new String("SEVERE");
    public static final String WARNING              = new String("WARNING");
    public static final String INFO                 = new String("INFO");
    public static final String CONFIG               = new String("CONFIG");
    public static final String FINE                 = new String("FINE");
    public static final String FINER                = new String("FINER");
    public static final String FINEST               = new String("FINEST");

    public static final String MANUAL               = new String("MANUAL");
    public static final String TVT                  = new String("TVT");
    public static final String SCHEDULER            = new String("SCHEDULER");

    public static final String DIRECT               = new String("DIRECT");
    public static final String SOCKS                = new String("SOCKS");
    public static final String PROXY                = new String("PROXY");


    public static final String FROMBROWSER          = new String("FROMBROWSER");

    public static final String AUTOPROXY            = new String("AUTOPROXY");

    public static final String LOCAL                = new String("LOCAL");

    public static final String SUPPORTCENTER        = new String("SUPPORTCENTER");


}
