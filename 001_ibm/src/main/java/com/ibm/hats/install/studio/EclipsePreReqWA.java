/*
 * Finds WebSphere Studio 5.x and 5.1x installs by reading two Windows registry extension keys,
 * then chooses a target product label and Eclipse path for later wizard steps. execute first
 * gathers every subkey under both keys into parallel unvalidated arrays, with the 5.x entries
 * first. In silent mode it instead matches the options-file install location against those entries
 * and returns early. Otherwise it keeps only supported product keys, notes ClearCase and WDSC for
 * iSeries keys separately, and sets whichEclipseProducts to "9", "5" or "0". Most results live in
 * static fields shared by all instances.
 */
package com.ibm.hats.install.studio;

import com.installshield.wizard.WizardAction;
import com.installshield.wizard.WizardBeanEvent;
import com.installshield.wizard.WizardBuilderSupport;
import com.installshield.wizard.platform.win32.Win32RegistryService;
import com.installshield.wizard.service.ServiceException;

public class EclipsePreReqWA extends WizardAction {
	private static final String copyright = "(C) Copyright IBM Corp. 2003. ";

	/**
	 * Registry paths read under the hive passed as 4 to the registry service; their subkeys name
	 * installed extensions, and entries from the second key are placed after those of the first in
	 * every array.
	 */
	private static String c_sBaseKey5x = "SOFTWARE\\IBM\\WebSphere Studio\\2.1\\extension\\";
	private static String baseKey5Onex = "SOFTWARE\\IBM\\WebSphere Studio\\2.1.2\\extension\\";

	/* Number of supported WSxD product keys */
	private static int numWSxDSupport = 4;

	/**
	 * Set by keyExists on each Windows run; elsewhere they keep their last value (false at first),
	 * which still steers the final product choice.
	 */
	private static boolean base5x = false;
	private static boolean base5Onex = false;

	private static boolean eclipseInstalled = false;

	//----------------------------------------------------------------------
	// BEAN PROPERTIES
	//----------------------------------------------------------------------
	private String sEclipseInstalled = null;
	/**
	 * whichProductPicked and whichPathPicked hold the chosen product label and Eclipse directory;
	 * whichEclipseProducts is "0", "5" or "9" for none, one or several products.
	 */
	private String whichProductPicked = "";
	private String whichPathPicked = "";
	private String whichEclipseProducts = "0";

	/**
	 * Raw subkey counts under each base key. After validation, number5x is reused for the number
	 * of accepted products (or 1 in silent mode), which the final selection tests.
	 */
	private static int number5x = 0;
	private static int number5Onex = 0;
	/**
	 * found is the next free slot in productList5x and productPath5x during validation; RCNum
	 * counts skipped ClearCase keys.
	 */
	private int found, RCNum;
	private static boolean rationalClearcaseExist = false;

	/**
	 * Parallel arrays of length number5x + number5Onex: index i holds a subkey name and its
	 * version, installdir and name values, with 5.1x entries starting at index number5x.
	 */
	private String[] version5xFound, version5OnexFound, unValidatedKey, unValidatedInstallDirStr, unValidatedNameStr,
			unValidatedVersionStr;

	/**
	 * Validated labels (name, a space, then version) and install paths, filled from slot 0 to
	 * found-1; the remaining slots stay empty strings.
	 */
	private static String[] productList5x = null;
	private static String[] productPath5x = null;

	/**
	 * In silent mode, siProductName keeps its earlier value (empty at first) when no registry
	 * entry matches the given path.
	 */
	private static String siDir = "";
	private static String siProductName = "";

	private String verkey = null;
	/**
	 * Keys are compared case-insensitively with subkey names. The ClearCase key is skipped, and
	 * the two WDSC keys only set the iSeries fields and never enter the product list.
	 */
	private String RCKey = "com.rational.clearcase";
	private String wSADKey = "com.ibm.wsad.prod.ga.win32";
	private String wSSDKey = "com.ibm.wssd.prod.win32";
	private String wSSDExpressKey = "com.ibm.wasexpress.prod.win32";
	private String wDSCKey = "com.ibm.wdsclient";
	private String wDSCAdvancedKey = "com.ibm.wdsclientadv";
	private String wSEDKey = "com.ibm.wsed.prod.win32";

	private String[] listWSKey = null;

	private String wsLabel = null;
	private String wsPath = null;
	/**
	 * Used as the pick when several products are kept; execute never assigns them, so they are
	 * null unless set through their setters.
	 */
	private String highestProduct5x = null;
	private String highestPath5x = null;

	/**
	 * Static but written through instance setters, so a "1" stays visible to every instance;
	 * execute resets it to "0" only when a base key exists.
	 */
	private static String wDSCInstalled = "";
	private static String iSeriesFeatureKey = "";
	/**
	 * Limits the WDSC update to once per pass, because the check sits inside the loop over all
	 * four supported keys.
	 */
	private static boolean doneDetectedForiSeries;

	/**
	 * Get WDSCInstalled
	 */
	public String getWDSCInstalled() {
		return wDSCInstalled;
	}

	/**
	 * Set WDSCInstalled
	 * @param wd
	 */
	public void setWDSCInstalled(String wd) {
		EclipsePreReqWA.wDSCInstalled = wd;
	}

	/**
	 * Get iSeriesFeatureKey
	 */
	public String getISeriesFeatureKey() {
		return iSeriesFeatureKey;
	}

	/**
	 * Set iSeriesFeatureKey
	 */
	public void setISeriesFeatureKey(String iSeriesFeatureKey) {
		EclipsePreReqWA.iSeriesFeatureKey = iSeriesFeatureKey;
	}

	public static boolean getRationalClearcaseExist() {
		return rationalClearcaseExist;
	}

	public static void setRationalClearcaseExist(boolean rationalClearcaseExist) {
		EclipsePreReqWA.rationalClearcaseExist = rationalClearcaseExist;
	}

	public static boolean getBase5xInstalled() {
		return base5x;
	}

	public static void setBase5xInstalled(boolean base5x) {
		EclipsePreReqWA.base5x = base5x;
	}

	public String getSEclipseInstalled() {
		return sEclipseInstalled;
	}

	public void setSEclipseInstalled(String val) {
		this.sEclipseInstalled = val;
	}

	public static String[] getProductList5x() {
		return productList5x;
	}

	public static void setProductList5x(String[] prodList5x) {
		EclipsePreReqWA.productList5x = prodList5x;
	}

	public static String[] getProductPath5x() {
		return productPath5x;
	}

	public static void setProductPath5x(String[] prodPath5x) {
		EclipsePreReqWA.productPath5x = prodPath5x;
	}

	public String getHighestProduct5x() {
		return highestProduct5x;
	}

	public void setHighestProduct5x(String highestProduct5x) {
		this.highestProduct5x = highestProduct5x;
	}

	public String getHighestPath5x() {
		return highestPath5x;
	}

	public void setHighestPath5x(String highestPath5x) {
		this.highestPath5x = highestPath5x;
	}

	public String getWhichProductPicked() {
		return whichProductPicked;
	}

	public void setWhichProductPicked(String val) {
		this.whichProductPicked = val;
	}

	public String getWhichPathPicked() {
		return whichPathPicked;
	}

	public void setWhichPathPicked(String val) {
		this.whichPathPicked = val;
	}

	public String getwhichEclipseProducts() {
		return whichEclipseProducts;
	}

	public void setwhichEclipseProducts(String val) {
		this.whichEclipseProducts = val;
	}

	public String[] getListWSKey() {
		return listWSKey;
	}

	public void setListWSKey(String[] listWSKey) {
		this.listWSKey = listWSKey;
	}

	public int getFound() {
		return found;
	}

	public void setFound(int cnt) {
		this.found = cnt;
	}

	/**
	 * Detects installed WebSphere Studio products and picks the target product and path.
	 */
	public void execute(WizardBeanEvent evt) {
		// log that we've entered the execute method
		logEvent(this, "dbg", "Enter execute method");

		boolean silentInstall = false;

		String commandLineInstallLocation = "";

		// The registry is read only when os.name contains Windows; on other systems the counts and
		// flags are not reset.
		if (System.getProperty("os.name").indexOf("Windows") != -1) {
			Win32RegistryService rs = null;
			try {

				number5x = 0;
				number5Onex = 0;

				// The array length must equal numWSxDSupport, which bounds the validation loop
				// over supported keys.
				listWSKey = new String[numWSxDSupport];
				/* listWSKey contains an array of supported versions */
				listWSKey[0] = wSADKey;
				listWSKey[1] = wSSDKey;
				listWSKey[2] = wSSDExpressKey;
				listWSKey[3] = wSEDKey;

				// The service is declared as required in build, so it can be fetched here.
				rs = (Win32RegistryService) getService("win32RegistryService");

				base5x = rs.keyExists(4, c_sBaseKey5x);
				base5Onex = rs.keyExists(4, baseKey5Onex);

				if (base5x || base5Onex) {
					RCNum = 0;

					eclipseInstalled = true;
					setSEclipseInstalled((new Boolean(eclipseInstalled)).toString());

					setBase5xInstalled(base5x);

					setWDSCInstalled("0");

					logEvent(this, "dbg", "WebSphere Studio v5.x base key has been located: " + (new Boolean(base5x)).toString() + " " + c_sBaseKey5x);
					logEvent(this, "dbg", "WebSphere Studio v5.1x base key has been located: " + (new Boolean(base5Onex)).toString() + " " + baseKey5Onex);

					logEvent(this, "dbg", "eclipseInstalled = true ");

					if (base5x) {
						number5x = rs.countSubKeys(4, c_sBaseKey5x);
						version5xFound = rs.getSubkeyNames(4, c_sBaseKey5x);
					}
					if (base5Onex) {
						number5Onex = rs.countSubKeys(4, baseKey5Onex);
						version5OnexFound = rs.getSubkeyNames(4, baseKey5Onex);
					}

					logEvent(this, "dbg", "number of subkeys, number5x=" + number5x + ", number5Onex=" + number5Onex + " not yet validated");

					// Arrays are created only when some subkey exists; with zero subkeys the fill
					// loops below do not run.
					if (number5x != 0 || number5Onex != 0) {
						productList5x = new String[number5x + number5Onex];
						productPath5x = new String[number5x + number5Onex];

						unValidatedKey = new String[number5x + number5Onex];
						unValidatedNameStr = new String[number5x + number5Onex];
						unValidatedInstallDirStr = new String[number5x + number5Onex];
						unValidatedVersionStr = new String[number5x + number5Onex];

						for (int i = 0; i < (number5x + number5Onex); i++) {
							productList5x[i] = "";
							productPath5x[i] = "";
							unValidatedKey[i] = "";
							unValidatedNameStr[i] = "";
							unValidatedInstallDirStr[i] = "";
							unValidatedVersionStr[i] = "";
						}
					}

					// Example: three 5.x subkeys and one 5.1x subkey give arrays of length 4, with
					// the 5.x entries at indices 0 to 2 and the 5.1x entry at index 3 through the
					// number5x offset.
					for (int i = 0; i < number5x; i++) {
						unValidatedKey[i] = version5xFound[i];
						unValidatedVersionStr[i] = rs
								.getStringValue(4, c_sBaseKey5x + unValidatedKey[i], "version", false);
						unValidatedInstallDirStr[i] = rs.getStringValue(4, c_sBaseKey5x
								+ unValidatedKey[i], "installdir", false);
						unValidatedNameStr[i] = rs.getStringValue(4, c_sBaseKey5x + unValidatedKey[i], "name",
								false);
					}

					for (int i = 0; i < number5Onex; i++) {
						unValidatedKey[i + number5x] = version5OnexFound[i];
						unValidatedVersionStr[i + number5x] = rs.getStringValue(4, baseKey5Onex
								+ unValidatedKey[i + number5x], "version", false);
						unValidatedInstallDirStr[i + number5x] = rs.getStringValue(4, baseKey5Onex
								+ unValidatedKey[i + number5x], "installdir", false);
						unValidatedNameStr[i + number5x] = rs.getStringValue(4, baseKey5Onex
								+ unValidatedKey[i + number5x], "name", false);
					}
				}

				// With neither base key, Eclipse is reported missing, and the final selection
				// clears the pick and sets "0".
				if (!(base5x || base5Onex)) {
					eclipseInstalled = false;
					setSEclipseInstalled((new Boolean(eclipseInstalled)).toString());
					logEvent(this, "dbg", "eclipseInstalled is equal to " + eclipseInstalled);
					logEvent(this, "dbg", "Required WebSphere Studio was not located on target system");
				}
			}

			catch (ServiceException se) {
				// A registry failure is only logged; whatever was gathered before it stays, and
				// execution continues into the mode checks.
				logEvent(this, "dbg", se.getMessage());
			}
		}

		/* Check for valid input when running in silent mode */
		if (evt.getUserInterface() == null) {
			// A null user interface means a silent run, which is accepted only if some trimmed
			// argument equals -options.
			String[] args = this.getWizard().getCommandLineArgs();

			if (args.length != 0) {
				String sLocation = "";

				for (int i = 0; i < args.length; i++) {
					if (args[i].trim().equals("-options")) {
						silentInstall = true;
					}
				}
			}
			else {
				logEvent(this, "dbg", "Silent Install: No setup command line parameters were passed");
			}

			/* Fetch the installLocation property */
			commandLineInstallLocation = resolveString("$P(productHatsStudio.installLocation)");

			// Both a location and -options are required; failing either ends the whole JVM with
			// status 0 instead of returning to the wizard.
			if (commandLineInstallLocation.equals("") || silentInstall == false) {
				logEvent(this, "dbg", "Install Location not set. Exiting silent install.");
				System.exit(0);
			}
		}

		logEvent(this, "dbg", "optionsDir =" + commandLineInstallLocation);

		// The location is assigned only in the silent block, so a non-empty value means silent
		// mode; interactive runs take the validation branch below.
		if (!commandLineInstallLocation.equals("")) {
			// If a path was already picked, neither this block nor the validation branch runs, so
			// number5x keeps the raw 5.x subkey count for the final selection.
			if (getWhichPathPicked().equals("")) {
				logEvent(this, "dbg", "setWhichPathPicked based on option");
				setwhichEclipseProducts("5");
				commandLineInstallLocation = commandLineInstallLocation.trim();
				String siVersionNum = "";
				// Scans every unvalidated entry, not only supported keys. A trimmed,
				// case-insensitive match of installdir to the location supplies the product label,
				// and any WDSC key sets the iSeries fields regardless of path.
				for (int i = 0; i < number5x + number5Onex; i++) {
					siDir = unValidatedInstallDirStr[i];

					logEvent(this, "dbg", "siDir= " + siDir);
					logEvent(this, "dbg", "optionsDir= " + commandLineInstallLocation);

					if (siDir.trim().equalsIgnoreCase(commandLineInstallLocation.trim())) {
						siVersionNum = unValidatedVersionStr[i];
						siProductName = unValidatedNameStr[i] + " " + siVersionNum;
						logEvent(this, "dbg", "siVersionNum= " + siVersionNum);
						logEvent(this, "dbg", "siProductName= " + siProductName);
					}

					if (!(siDir.trim().equalsIgnoreCase(commandLineInstallLocation.trim()))) {
						logEvent(this, "dbg", "path provided is not a valid install path");
						logEvent(this, "dbg", "siVersionNum= " + siVersionNum);
						logEvent(this, "dbg", "siProductName= " + siProductName);

					}

					if (wDSCKey.trim().equalsIgnoreCase(unValidatedKey[i])) {
						this.setWDSCInstalled("1");
						this.setISeriesFeatureKey(wDSCKey.trim());
						logEvent(this, "dbg", "silent intall, WDsC for iSeries detected");
					}

					if (wDSCAdvancedKey.trim().equalsIgnoreCase(unValidatedKey[i])) {
						this.setWDSCInstalled("1");
						this.setISeriesFeatureKey(wDSCAdvancedKey.trim());
						logEvent(this, "dbg", "silent intall, WDsC Advanced for iSeries detected");
					}
				}
				/* set number5x to 1 */
				number5x = 1;
				/* put the one install location into the 5x list */
				this.setFound(number5x);
				// Example: C:\WSAD becomes C:\WSAD\eclipse\ on Windows; a location already ending
				// in eclipse and the separator is kept.
				if (!commandLineInstallLocation.endsWith("eclipse" + java.io.File.separator)) {
					commandLineInstallLocation = commandLineInstallLocation + java.io.File.separator + "eclipse" + java.io.File.separator;
				}

				// set the WSxD product name based on install path provided
				this.setWhichProductPicked(siProductName);
				this.setWhichPathPicked(commandLineInstallLocation);
				logEvent(this, "dbg", "set WSxD product name based on install path provided " + this.getWhichProductPicked());
				logEvent(this, "dbg", "whichPathPicked based on option with appended path is " + this.getWhichPathPicked());

				logEvent(this, "dbg", "silent install detected");
				// With no Studio base key, the silent install stops here after the pick was set.
				if (evt.getUserInterface() == null && (!base5x && !base5Onex)) {
					logEvent(this, "dbg", "WebSphere Studio not found.  Exiting silent install");
					System.exit(0);

				}

				logEvent(this, "dbg", "Exit execute method");

				// Returning skips the final selection, so whichEclipseProducts stays "5" and the
				// path from the options is kept.
				return;
			}

		}
		else {
			if (number5x != 0 || number5Onex != 0) {
				setFound(0);
				// Reset each pass so that one WDSC key is recorded even if an earlier run had set
				// the flag.
				doneDetectedForiSeries = false;

				for (int i = 0; i < (number5x + number5Onex); i++) {
					verkey = unValidatedKey[i];
					logEvent(this, "dbg", "unValidatedKey" + i + " = " + verkey);

					// ClearCase entries are counted and flagged but never compared with the
					// supported keys.
					if (!(verkey.trim().equalsIgnoreCase(RCKey))) {
						for (int j = 0; j < numWSxDSupport; j++) { // numWSxDSupport is number of supported WSxD product keys
							// The four supported keys differ, so each entry matches at most one of
							// them and found stays within the array length.
							if (verkey.trim().equalsIgnoreCase(listWSKey[j])) {
								String validatedKey = "";
								String verValue = unValidatedVersionStr[i];
								String verkey2 = verkey + "_" + verValue;

								logEvent(this, "dbg", "verkey= " + verkey + " verkey2= " + verkey2);

								productList5x[found] = unValidatedNameStr[i] + " " + verValue;
								productPath5x[found] = unValidatedInstallDirStr[i];
								logEvent(this, "dbg", "Version Found = " + productList5x[found]);
								logEvent(this, "dbg", "Path Found = " + productPath5x[found]);
								logEvent(this, "dbg", "=============== ");

								found++;
								int productValid = 1;
							}
							else {
								// Each non-matching comparison reaches these checks, so a WDSC key
								// arrives four times; doneDetectedForiSeries keeps only the first.
								if (verkey.trim().equalsIgnoreCase(wDSCKey)) {
									if (!doneDetectedForiSeries) {
										logEvent(this, "dbg", "WDsC for iSeries detected");
										this.setWDSCInstalled("1");
										this.setISeriesFeatureKey(wDSCKey.trim());
										logEvent(this, "dbg", "verkey=" + verkey);
										doneDetectedForiSeries = true;
									}
								}
								if (verkey.trim().equalsIgnoreCase(wDSCAdvancedKey)) {
									if (!doneDetectedForiSeries) {
										logEvent(this, "dbg", "WDsC Advanced for iSeries detected");
										this.setWDSCInstalled("1");
										this.setISeriesFeatureKey(wDSCAdvancedKey.trim());
										logEvent(this, "dbg", "verkey=" + verkey);
										doneDetectedForiSeries = true;
									}
								}
							}
						}
					}
					else {
						logEvent(this, "dbg", "Rational Clearcase : ignore key " + verkey);
						RCNum++;
						this.setRationalClearcaseExist(true);
						logEvent(this, "dbg", "RCNum=" + RCNum + " === rationalClearcaseExist=" + this.getRationalClearcaseExist());
					}
				}
				logEvent(this, "dbg", "WDsC for iSeries is set to = " + this.getWDSCInstalled());
				// Example: the entries wsad, clearcase, wdsclient and wssd give found = 2 (wsad in
				// slot 0, wssd in slot 1), RCNum = 1 and WDSC "1", so the several-products branch
				// is taken below.
				number5x = found;
				logEvent(this, "dbg", "number5x=" + number5x + " || found=" + found);
				logEvent(this, "dbg", "rationalClearcaseExist=" + this.getRationalClearcaseExist());

				// check to see whether eclipse\ is part of the path
				String temp = null;
				// Only kept slots are adjusted: each path gets the eclipse folder and a trailing
				// separator unless it already ends that way.
				for (int i = 0; i < number5x; i++) {
					temp = productPath5x[i].trim();
					if (!temp.endsWith("eclipse" + java.io.File.separator)) {
						temp = temp + java.io.File.separator + "eclipse" + java.io.File.separator;
						productPath5x[i] = temp;
					}
					logEvent(this, "dbg", "appended path is " + productPath5x[i]);
				}

				logEvent(this, "dbg", "Now set the 5x list in the order it was found.");

				this.setProductList5x(productList5x);
				this.setProductPath5x(productPath5x);
			}// end if

		}
		// With more than one kept product, the pick comes from highestProduct5x and highestPath5x
		// and the mode becomes "9".
		if ((base5x || base5Onex) && number5x > 1) {
			this.setWhichProductPicked(this.getHighestProduct5x());
			this.setWhichPathPicked(this.getHighestPath5x());
			this.setwhichEclipseProducts("9");
			logEvent(this, "dbg", "set to 9");
			logEvent(this, "dbg", "setWhichProductPicked= " + this.whichProductPicked);
			logEvent(this, "dbg", "setWhichpathPicked=   " + this.whichPathPicked);

		}
		else {
			// With exactly one kept product, the first validated slot becomes the pick.
			if ((base5x || base5Onex) && number5x == 1) {
				this.setWhichProductPicked(productList5x[0]);
				this.setWhichPathPicked(productPath5x[0]);
				logEvent(this, "dbg", "productList5x[0] = " + productList5x[0]);
				this.setwhichEclipseProducts("5");
				logEvent(this, "dbg", "set to 5");
				logEvent(this, "dbg", "setWhichProductPicked= " + this.whichProductPicked);
				logEvent(this, "dbg", "setWhichpathPicked=   " + this.whichPathPicked);
			}
			else {
				// No base key clears the pick. A base key with zero kept products matches no
				// branch and leaves the previous pick and mode unchanged.
				if (!base5x && !base5Onex) {
					this.setWhichProductPicked("");
					this.setWhichPathPicked("");
					this.setwhichEclipseProducts("0");
					logEvent(this, "dbg", "set to 0");

				}
			}
		}
		logEvent(this, "dbg", "Exit execute method");

	}

	/**
	 * WizardBean method for defining panel behavior
	 * @param wbs WizardBuilderSupport
	 */
	public void build(WizardBuilderSupport wbs) {
		super.build(wbs);

		// The registry service declared here is the one execute fetches with getService.
		wbs.putRequiredService("win32RegistryService");
		wbs.putRequiredService("fileService");
		wbs.putRequiredService("logService");
		wbs.putRequiredService("systemUtilService");

	}
}
