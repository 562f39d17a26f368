package com.ibm.swdagent.gur;

import com.ibm.swdagent.egather.Egather2Parser;
import com.ibm.swdagent.egather.EgatherManager;
import com.ibm.swdagent.log.Log;
import com.ibm.swdagent.sdk.SdkSettings;

import java.util.NoSuchElementException;
import java.util.StringTokenizer;
import java.util.logging.Level;
import java.util.logging.Logger;


/**
 * A utility class that provides easier access to the eGatherer functions.
 */
public class EgatherDetectionMethods {

    private static Logger logger = Log.getLogger("GUR_LOGGER");

	//Debug only
	private static String arrayToString(Object[] array){
		if (array == null){
			return "null";
		}
		
		// Debug formatting only. A null element in the array throws NullPointerException from
		// toString().
		StringBuffer sb = new StringBuffer();
		sb.append("{");
		
		for (int i=0; i<array.length;i++){
			sb.append("\"").append(array[i].toString()).append("\", \n");
		}
		sb.append("}");
		
		return sb.toString();
	}

    private Egather2Parser parser = null;

    /**
     * Constructor.
     *
     * @param parser the eGatherer 2 Parser.
     */
    public EgatherDetectionMethods(Egather2Parser parser) {
        this.parser = parser;
    }

    /**
     * Check if any of the provide product IDs is present in the eGather list of
     * Add/Remove programs.
     *
     * @param productIDs the product IDs to search.
     *
     * @return true if at least one of the product IDs was found in the
     *         Add/Remove product list. False otherwise.
     */
    public boolean evalAddRemovePrograms(String[] productIDs) {
        boolean value = false;

        // The installed product codes are read once, before the loop, and shared by every per-ID
        // check below.
        String[] productCodes = this.parser.getAddRemoveProgramsProductCodes();

        // The loop stops at the first ID that is found. An empty productIDs array leaves the
        // result false.
        for (int i = 0; i < productIDs.length; i++) {
            value = evalAddRemovePrograms(productIDs[i], productCodes);
            if (value == true) {
                break;
            }
        }

		logger.log(Level.INFO, "Product IDs to search: "+arrayToString(productIDs) + " Product codes: "+arrayToString(productCodes));
		logger.log(Level.INFO, "Result: "+value);

        return value;
    }

    /**
     * Check if product ID is within the member.
     *
     * @param productID the productID to evaluate.
     * @param productCodes a list of product IDs to search.
     *
     * @return true if the productID is included in the product ID list. False
     *         otherwise.
     */
    private boolean evalAddRemovePrograms(String productID, String[] productCodes) {
        boolean value = false;

        // The match is exact and case-sensitive (String.equals). An empty productCodes array
        // always gives false.
        for (int i = 0; i < productCodes.length; i++) {
            value = productID.equals(productCodes[i]);
            if (value == true) {
                break;
            }
        }

		logger.log(Level.INFO, "Product: "+productID + " partial result: "+value);

        return value;
    }

    /**
     * Evaluate BIOS levels.
     *
     * @param levelPatterns the level pattenrs to use.
     *
     * @return true if any of the patterns match the system's BIOS level.
     */
    public boolean evalBiosByLevel(String[] levelPatterns) {
        boolean value = false;

        for (int i = 0; i < levelPatterns.length; i++) {
            if (evalBiosByLevel(levelPatterns[i])) {
                value = true;
                break;
            }
        }
		logger.log(Level.INFO, "Result: "+value );

        return value;
    }

    /**
     * Evaluate BIOS versions.
     *
     * @param versionPatterns the version patterns to use.
     *
     * @return true if any of the patterns match the system's BIOS versions.
     */
    public boolean evalBiosByVersion(String[] versionPatterns) {
        boolean value = false;

        for (int i = 0; i < versionPatterns.length; i++) {
            if (evalBiosByVersion(versionPatterns[i])) {
                value = true;
                break;
            }
        }
		logger.log(Level.INFO, "Result: "+value );

        return value;
    }

    /**
     * Evaluates BIOS level.
     *
     * @param levelPattern the level pattern to evaluate.
     *
     * @return true if the pattern matches the system's level. False otherwise.
     */
    private boolean evalBiosByLevel(String levelPattern) {
        // The BIOS string is read from the parser again for each pattern. This keeps the pattern
        // matching in LevelVersionParser.
        String bios = this.parser.getBios();
        boolean value = LevelVersionParser.parseLevel(levelPattern, bios);
        logger.log(Level.INFO,"Level pattern: "+levelPattern + " Bios: " + bios + "Partial result: "+value);
        return value;
    }

    /**
     * Evaluates BIOS levels.
     *
     * @param versionPattern the version pattern to evaluate.
     *
     * @return true if the versionPattern matches the system's level. False
     *         otherwise.
     */
    private boolean evalBiosByVersion(String versionPattern) {
        String bios = this.parser.getBios();
        boolean value = LevelVersionParser.parseVersion(versionPattern, bios);
        logger.log(Level.INFO,"Version pattern: "+versionPattern + " Bios: " + bios + "Partial result: "+value);

        return value;
    }

    /**
     * Evaluate BIOS release date.
     *
     * @param dates an array of dates in the format yyyy-mm-dd
     *
     * @return true if any of the dates match the released date from the
     *         system's BIOS.
     * @throws IllegalArgumentException if the BIOS date format is not correct.
     */
    public boolean evalBiosDate(String[] dates) {
        // The BIOS date is converted once to yyyy-mm-dd so it can be compared as a plain string
        // against each entry. A bad BIOS date throws IllegalArgumentException before any
        // comparison is made.
        String biosDate = formatDate(this.parser.getBiosDate());
        boolean value = false;

        for (int i = 0; i < dates.length; i++) {
            // The comparison is exact. Entries in dates must be zero-padded yyyy-mm-dd, for
            // example "2008-03-07", or they never match.
            if (biosDate.equals(dates[i])) {
                value = true;
                break;
            }
        }
		logger.log(Level.INFO,"dates: "+arrayToString(dates) + " biosDate: "+biosDate+" Result: "+value);

        return value;
    }

    /**
     * Change the format of a date from mm/dd/yyyy format to yyyy-mm-dd.
     *
     * @param date the date to format.
     *
     * @return Returns the date in the format yyyy-mm-dd.
     * @throws IllegalArgumentException if the date does not match the expected
     *         format.
     */
    private static String formatDate(String date) {
        // Any input longer than 10 characters is rejected, because mm/dd/yyyy is at most 10.
        if (date.length() > 10) {
            throw new IllegalArgumentException("Invalid date format: " + date);
        }
        // Missing fields make nextToken throw NoSuchElementException, which is rethrown below as
        // IllegalArgumentException. Tokens after the third are ignored.
        StringTokenizer st = new StringTokenizer(date, "/");

        try {
            String month = st.nextToken();
            String day = st.nextToken();
            String year = st.nextToken();
            // Single-digit month and day are padded. For example, "3/7/2008" becomes "2008-03-07".
            // The year is used as given.
            month = month.length() == 1 ? "0" + month : month;
            day = day.length() == 1 ? "0" + day : day;

            String newFormat = year + "-" + month + "-" + day;

            return newFormat;
        } catch (NoSuchElementException e) {
            throw (IllegalArgumentException) new IllegalArgumentException("Invalid date format: " + date).initCause(e);
        }
    }

	/**
	 * Compare the dates provided by the descriptor and the date in the eGather date time stamp
	 * @param date the date provided in the descriptor
	 * @param timeStampDate the date time stamp in the eGather file.
	 * @return true if the date (YYYY-MM-DD) matches.
	 */
	private boolean compareDate(String date, String timeStampDate){
		boolean value = false;

		// A null descriptor date means no date constraint, so every driver passes this check.
		if (date == null){
			value = true;
		} else {
			try {
				// Only the first 10 characters of the timestamp are used as the mm/dd/yyyy part. A
				// shorter timestamp throws, which is caught below and gives false.
				String date1 = formatDate(timeStampDate.substring(0,10));
				String date2 = date;
	
				value = date1.equals(date2);
 			} catch (Exception e) {
 				logger.log(Level.SEVERE,"Problem parsing date. Egather date: "+timeStampDate + " descriptor date: "+date + " Problem: ", e );
 			}
 		}
		return value;
	}

    /**
     * Evaluate the device driver version by service name.
     *
     * @param serviceName the service name to use.
     * @param versionPattern the version pattern to use.
     *
     * @return true if the driver is found and the version matches. False
     *         otherwise.
     */
    public boolean evalDriverByServiceNameByVersion(String serviceName, String versionPattern, String date) {
        Egather2Parser.DriverInfo[] driverInfo = this.parser.getDriverInfo();
        boolean value = false;

        // A driver entry must match the service name, the date and the version pattern. The first
        // entry that matches all three ends the search.
        for (int i = 0; i < driverInfo.length; i++) {
			
            if (serviceName.equals(driverInfo[i].getServiceName())) {
				if((compareDate(date, driverInfo[i].getServiceDate())) == true){
					if(LevelVersionParser.parseVersion(versionPattern, driverInfo[i].getServiceVersion()) == true){
						value = true;
						logger.log(Level.INFO, "(Service Name: " + serviceName + " version pattern: " + versionPattern + " date: " + date+ ")" + " match (Service Name: " + driverInfo[i].getServiceName() + " version: " + driverInfo[i].getServiceVersion() + " date: " + driverInfo[i].getServiceDate()+ ")" );
						break;
					}
				}
            }
        }
		logger.log(Level.INFO, " result: " + value);

        return value;
    }

    /**
     * Evaluate the device driver level by service name.
     *
     * @param serviceName the service name to use.
     * @param levelPattern the level pattern to use.
     *
     * @return true if the driver is found and the level matches. False
     *         otherwise.
     */
    public boolean evalDriverByServiceNameByLevel(String serviceName, String levelPattern, String date) {
        Egather2Parser.DriverInfo[] driverInfo = this.parser.getDriverInfo();
        boolean value = false;

        // This follows the same order as the version variant, but the driver version is compared
        // with a level pattern.
        for (int i = 0; i < driverInfo.length; i++) {
			
            if (serviceName.equals(driverInfo[i].getServiceName())) {
				if((compareDate(date, driverInfo[i].getServiceDate())) == true){
					if(LevelVersionParser.parseLevel(levelPattern, driverInfo[i].getServiceVersion()) == true){
						value = true;
						logger.log(Level.INFO, "(Service Name: " + serviceName + " version pattern: " + levelPattern + " date: " + date+ ")" + " match (Service Name: " + driverInfo[i].getServiceName() + " version: " + driverInfo[i].getServiceVersion() + " date: " + driverInfo[i].getServiceDate()+ ")" );
						break;
					}
				}
            }
        }
		logger.log(Level.INFO, " result: " + value);
        return value;
    }

    /**
     * Evaluate device driver version
     *
     * @param file the file to use.
     * @param versionPattern the version pattern to match.
     *
     * @return true if there is a driver file that matches the file name and the
     *         version. False otherwise.
     */
    public boolean evalDriverByFileByVersion(String file, String versionPattern, String date) {
		// The path is expanded before comparison. The comparison below is trimmed and
		// case-insensitive.
		file = PathExpander.getExpandedPath(file);
        Egather2Parser.DriverInfo[] driverInfo = this.parser.getDriverInfo();
        boolean value = false;

        for (int i = 0; i < driverInfo.length; i++) {
			    if (file.trim().equalsIgnoreCase(driverInfo[i].getDriverPath().trim())) {
					// In the file-based checks, the version pattern is tested before the date, so
					// compareDate runs only for entries whose path and version already match.
					if(LevelVersionParser.parseVersion(versionPattern, driverInfo[i].getServiceVersion()) == true){
						if((compareDate(date, driverInfo[i].getServiceDate()) == true)){
							value = true;
							logger.log(Level.INFO, "(File: " + file + " version pattern: " + versionPattern + " date: " + date+ ")" + " match (File: " + driverInfo[i].getDriverPath() + " version: " + driverInfo[i].getServiceVersion() + " date: " + driverInfo[i].getServiceDate()+ ")" );
							break;
						}
					}//if LevelVersionParser
				}//if file.equals...
		}//for i=0
		logger.log(Level.INFO, " result: " + value);
        return value;
    }

    /**
     * Evaluates device driver level.
     *
     * @param file the file to use.
     * @param levelPattern the level pattern to match.
     *
     * @return true if there is a driver file that matches the file name and the
     *         level. False otherwise.
     */
    public boolean evalDriverByFileByLevel(String file, String levelPattern, String date) {
		file = PathExpander.getExpandedPath(file);
        Egather2Parser.DriverInfo[] driverInfo = this.parser.getDriverInfo();
        boolean value = false;

        // This uses the same path, level and date sequence as evalDriverByFileByVersion.
        for (int i = 0; i < driverInfo.length; i++) {
			    if (file.trim().equalsIgnoreCase(driverInfo[i].getDriverPath().trim())) {
					if(LevelVersionParser.parseLevel(levelPattern, driverInfo[i].getServiceVersion()) == true){
						if((compareDate(date, driverInfo[i].getServiceDate()) == true)){
							value = true;
							logger.log(Level.INFO, "(File: " + file + " version pattern: " + levelPattern + " date: " + date+ ")" + " match (File: " + driverInfo[i].getDriverPath() + " version: " + driverInfo[i].getServiceVersion() + " date: " + driverInfo[i].getServiceDate()+ ")" );
							break;
						}
					}//if LevelVersionParser
				}//if file.equals
			}//for i=0
		logger.log(Level.INFO, " result: " + value);
        return value;
    }

    /**
     * Evaluate Embedded controller versions.
     *
     * @param versionPatterns the version patterns to use.
     *
     * @return true is any of the patterns match the embedded controller
     *         version. False otherwise.
     */
    public boolean evalEmbeddedControllerVersionByVersion(String[] versionPatterns) {
        boolean value = false;
        for (int i = 0; i < versionPatterns.length; i++) {
            value = evalEmbeddedControllerVersionByVersion(versionPatterns[i]);
            if (value == true) {
                break;
            }
        }
		logger.log(Level.INFO, "Patterns received: " + arrayToString(versionPatterns) +"Result: "+value);
        return value;
    }

    /**
     * Evaluate the embedded controller levels.
     *
     * @param levelPatterns the level pattern to match.
     *
     * @return true is any of the patterns match the embedded controller level.
     *         False otherwise.
     */
    public boolean evalEmbeddedControllerVersionByLevel(String[] levelPatterns) {
        boolean value = false;
        for (int i = 0; i < levelPatterns.length; i++) {
            value = evalEmbeddedControllerVersionByLevel(levelPatterns[i]);
            if (value == true) {
                break;
            }
        }
		logger.log(Level.INFO, "Patterns received: " + arrayToString(levelPatterns) + "Result: "+value);
        return value;
    }

    /**
     * Evaluate Embedded controller version
     *
     * @param versionPattern the pattern to use for evaluation.
     *
     * @return true is the patter matches the embedded controller version.
     */
    private boolean evalEmbeddedControllerVersionByVersion(String versionPattern) {
        // The embedded controller version is fetched from the parser for each pattern.
        String embeddedController = this.parser.getEmbededControllerVersion();
        boolean value = LevelVersionParser.parseVersion(versionPattern, embeddedController);
		logger.log(Level.INFO, "versionPattern: "+versionPattern +" embeddedController: "+embeddedController + " result: "+value);
        return value;
    }

    /**
     * Evaluate Embedded controller version
     *
     * @param levelPattern the pattern to use for evaluation.
     *
     * @return true is the patter matches the embedded controller version.
     */
    private boolean evalEmbeddedControllerVersionByLevel(String levelPattern) {
        String embeddedController = this.parser.getEmbededControllerVersion();
        boolean value = LevelVersionParser.parseLevel(levelPattern, embeddedController);
		logger.log(Level.INFO, "levelPattern: "+levelPattern +" embeddedController: "+embeddedController + " result: "+value);
        return value;
    }

    /**
     * Evaluate HDD version
     *
     * @param model the HDD model to evaluate.
     * @param versionPattern the version to evaluate.
     *
     * @return true if the model is present and the version matches the pattern.
     *         False otherwise.
     */
    public boolean evalHDDByVersion(String model, String versionPattern) {
        String[] hddFirmware = this.parser.getHDDFirmware();
        String[] hddModel = this.parser.getHDDModel();
        boolean value = false;

        // hddModel and hddFirmware are parallel arrays indexed together. If hddModel is shorter
        // than hddFirmware, this throws ArrayIndexOutOfBoundsException.
        for (int i = 0; i < hddFirmware.length; i++) {
            if (model.equals(hddModel[i])) {
                if(LevelVersionParser.parseVersion(versionPattern, hddFirmware[i]) == true){
                    value = true;
                    break;
                }
            }
        }
		logger.log(Level.INFO, "model: " + model + " versionPattern: " + versionPattern +" hddModel: "+arrayToString(hddModel) +" hddFirmware: "+arrayToString(hddFirmware) +" result: "+value);
        return value;
    }

    /**
     * Evaluate HDD level.
     *
     * @param model the HDD model to evaluate.
     * @param levelPattern the version to evaluate.
     *
     * @return true if the model is present and the level matches the pattern.
     *         False otherwise.
     */
    public boolean evalHDDByLevel(String model, String levelPattern) {
        String[] hddFirmware = this.parser.getHDDFirmware();
        String[] hddModel = this.parser.getHDDModel();
        boolean value = false;

        // This uses the same parallel-array rule as evalHDDByVersion.
        for (int i = 0; i < hddFirmware.length; i++) {
            if (model.equals(hddModel[i])) {
                if(LevelVersionParser.parseLevel(levelPattern, hddFirmware[i]) == true){
                    value = true;
                    break;
                }
            }
        }
		logger.log(Level.INFO, "model: " + model + " levelPattern: " + levelPattern +" hddModel: "+arrayToString(hddModel) +" hddFirmware: "+arrayToString(hddFirmware) +" result: "+value);
        return value;
    }

    /**
     * Evaluate the OS strings.
     *
     * @param oSs an array of the OSs to match.
     *
     * @return true if one of the OS strings matches the system's OS level.
     */
    public boolean evalOs(String[] oSs) {
        String os = this.parser.getOS();
        boolean value = false;

        for (int i = 0; i < oSs.length; i++) {
            // The OS string is matched with level semantics, not as an exact string.
            if (LevelVersionParser.parseLevel(oSs[i], os) == true) {
                value = true;
                break;
            }
        }
		logger.log(Level.INFO, " oSs: " + arrayToString(oSs) + " os: "+os+" result: "+value);
        return value;
    }

    /**
     * Evaluates the OS languages.
     *
     * @param osLangs an array of the languages to evaluate.
     *
     * @return true if the OS language is included in the models language list.
     */
    public boolean evalOsLangs(String[] osLangs) {
        // The OS language comes from SDK settings, not from the eGather data.
        String osLang = SdkSettings.getUcSettingsManagerInstance().getNLSOSLang();
        // A null language is replaced by the literal "null" so the pattern parser always receives
        // a string.
        if (osLang == null)
            osLang = "null";
        boolean value = false;
        for (int i = 0; i < osLangs.length; i++) {
            if (LevelVersionParser.parseOsLang(osLangs[i], osLang) == true) {
                value = true;
                break;
            }
        }
		logger.log(Level.INFO, "osLangs: " + arrayToString(osLangs) + " osLang: "+osLang+" result: "+value);
        return value;
    }

    /**
     * Evaluate the PnP IDs
     *
     * @param pnpIDs an of array of PnP IDs to match.
     *
     * @return true is at least one of the PnP IDs match. False otherwise.
     */
    public boolean evalPnPID(String[] pnpIDs) {
        boolean value = false;

        for (int i = 0; i < pnpIDs.length; i++) {
            if (evalPnPID(pnpIDs[i])) {
                value = true;
                break;
            }
        }
		logger.log(Level.INFO, " result: "+value);
        return value;

    }

    /**
     * Evaluate a pnpID value.
     *
     * @param pnpID the pnpID to evaluate.
     *
     * @return true if the provided PnP Id matches at least one of the pnpIDs in
     *         the pnpIDs list. False otherwise.
     */
    private boolean evalPnPID(String pnpID) {
        String[] pnpIDs = this.parser.getPnPIDs();
        // The check is a case-insensitive prefix match on trimmed values. A blank pattern, such as
        // "   ", trims to "" and matches any present PnP ID.
        String pnpIDTrim = pnpID.toLowerCase().trim();
        boolean value = false;

        for (int i = 0; i < pnpIDs.length; i++) {
			if (pnpIDs[i].toLowerCase().trim().startsWith(pnpIDTrim)) {
                value = true;
				logger.log(Level.INFO, "pnpID: "+pnpID+" match "+ pnpIDs[i]);
                break;
            }
        }
		logger.log(Level.INFO, "Result for " + pnpID +" = "+ value);
        return value;
    }

    /**
     * Evaluate the system models.
     *
     * @param systems an array of systems to match.
     *
     * @return true if the model of the system matches the specific system ID.
     */
    public boolean evalSupportedSystems(String[] systems) {
        String system = this.parser.getSystemModel();
        boolean value = false;
        for (int i = 0; i < systems.length; i++) {
            if (LevelVersionParser.parseSypportedSystems(systems[i], system) == true) {
                value = true;
                break;
            }
        }
		logger.log(Level.INFO, "systems: "+arrayToString(systems)+" system: "+system +" result: "+value);
        return value;
    }

    /**
     * Evaluate system vendor.
     *
     * @param vendors an array of vendors to evaluate.
     *
     * @return true if the system vendor matches any of the vendors in the array.
     */
    public boolean evalSystemVendor(String[] vendors) {
        String vendor = this.parser.getSystemVendor();
        boolean value = false;

        for (int i = 0; i < vendors.length; i++) {
            // The vendor is matched with level semantics, like the OS check.
            if (LevelVersionParser.parseLevel(vendors[i], vendor)) {
                value = true;
                break;
            }
        }
		logger.log(Level.INFO, "vendors: " + arrayToString(vendors) + " vendor: "+vendor+" result: "+value);
        return value;
    }

    public static void main(String[] args) throws Exception {
        Egather2Parser parser = EgatherManager.getEgather();
        EgatherDetectionMethods methods = new EgatherDetectionMethods(parser);
        // Manual test only. It runs the array check against live eGather data.
        boolean res = methods.evalPnPID(new String[] {"PCI\\VEN_8086&DEV_3584&REV_01","      a      ","  ab" });
        System.out.println("result=" + res);
    }
}
