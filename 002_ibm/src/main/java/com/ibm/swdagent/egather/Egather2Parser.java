/*
 * Loads one egather XML report into a DOM at construction and answers every later lookup from that
 * in-memory tree. A lookup addresses a value cell by the ID attributes of its SECTION, TABLE and
 * ROW ancestors plus the cell element name (ASC, HEX, DEC or STR), which are turned into an XPath
 * evaluated from the document element. Single-value and multi-value helpers do the XPath work,
 * typed getters pick the element name, and the named accessors supply fixed IDs, log any
 * SAXException and return null. Driver and PnP ID results are built on their first call and then
 * kept in fields.
 */
package com.ibm.swdagent.egather;

import com.ibm.swdagent.log.Log;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.TransformerException;

import org.apache.xpath.XPathAPI;
import org.apache.xpath.objects.XObject;
import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

public class Egather2Parser {

	private static Logger logger = Log.getLogger("GUR_LOGGER");

	/**
	 * Element names of the value cells; they are inserted into the XPath and are also the only
	 * types validateArguments accepts.
	 */
	private static String ASC = "ASC";
	private static String HEX = "HEX";
	private static String DEC = "DEC";
	private static String STR = "STR";

	/**
	 * Set once by the constructor; every lookup evaluates XPath against its root element, so a
	 * SECTION must be a direct child of that root to be found.
	 */
	private Document egatherDocument = null;

	/**
	 * Cache for getPnPIDs; null means not built yet.
	 */
	private String[] pnpIds = null;

    /**
     * Cache for getDriverInfo; it stays null after a failed lookup, so the next call tries again.
     */
    private DriverInfo[] driverInfo = null;

	// PUBLIC Methods
	public Egather2Parser(String egatherFile) throws IOException, SAXException {

		DocumentBuilder builder = null;

		// Turning off external general and parameter entities keeps the parser from loading entity
		// content that the report references.
		try {
			// Get DOM parser;
			DocumentBuilderFactory factory = DocumentBuilderFactory
					.newInstance();
			// Do not resolve external entities.
			factory.setFeature(
					"http://xml.org/sax/features/external-general-entities",
					false);
			factory.setFeature(
					"http://xml.org/sax/features/external-parameter-entities",
					false);
			builder = factory.newDocumentBuilder();
		} catch (ParserConfigurationException e) {
			// Wrapping the configuration error keeps the constructor's declared failures to
			// IOException and SAXException.
			throw new SAXException(e);
		}

			// Parse XML file from egather.
			egatherDocument = builder.parse(egatherFile);


	}

	/* Low level NODE interface */

	private String getSingleValue(String section, String table, String row,
			String id, String type) throws SAXException {
		// Null arguments raise NullPointerException and an unknown type raises
		// IllegalArgumentException; both are unchecked, so accessors that catch only SAXException
		// let them through.
		validateArguments(section, table, row, id, type);

		// Example: ("SYSTEM SUMMARY", "System Summary", "", "System Vendor", ASC) gives
		// SECTION[@ID='SYSTEM SUMMARY']/TABLE[@ID='System Summary']/ROW[@ID='']/ASC[@ID='System
		// Vendor']/. where ROW[@ID=''] matches only rows whose ID attribute is present and empty.
		// Arguments go in verbatim between single quotes, so none may contain an apostrophe.
		String xPath = new StringBuffer().append("SECTION[@ID='")
				.append(section).append("']").append("/TABLE[@ID='")
				.append(table).append("']").append("/ROW[@ID='").append(row)
				.append("']").append("/").append(type).append("[@ID='").append(
						id).append("']/.").toString();

		XObject object = null;
		try {
			object = XPathAPI.eval(egatherDocument.getDocumentElement(), xPath);
		} catch (TransformerException e) {
			throw new SAXException(e);
		}

		// str() gives the XPath string value: the text of the first matching node in document
		// order, or "" when nothing matches, so a missing value looks the same as an empty one.
		return object.str();

	}

	/**
	 * Selects the cell with the given ID from every ROW of the table, whatever the row's own ID,
	 * and returns the cell texts in document order.
	 */
	private String[] getMultipleValues(String section, String table, String id,
			String type) throws SAXException {
		validateArguments(section, table, id, type);

		String xPath = new StringBuffer().append("SECTION[@ID='").append(
				section).append("']").append("/TABLE[@ID='").append(table)
				.append("']").append("/ROW").append("/").append(type).append(
						"[@ID='").append(id).append("']/.").toString();

		NodeList nodeList;
		try {
			nodeList = XPathAPI.selectNodeList(egatherDocument
					.getDocumentElement(), xPath);
		} catch (TransformerException e) {
			throw new SAXException(e);
		}

		// Rows lacking the cell add nothing, so two arrays fetched with different IDs line up by
		// index only when every row holds both cells; an absent table gives an empty array, not
		// null.
		String[] values = new String[nodeList.getLength()];

		for (int i = 0; i < values.length; i++) {
			Node node = nodeList.item(i);
			Node child = node.getFirstChild();
			// Only the first child's value is taken; an empty element such as <STR ID='x'/> gives
			// "".
			values[i] = (child == null ? "" : child.getNodeValue());
		}

		return values;
	}

	private void validateArguments(String section, String table, String row,
			String id, String type) {

		boolean nullString = (section == null || table == null || row == null
				|| id == null || type == null);
		if (nullString) {
			throw new NullPointerException("Arguments cannot be null");
		}

		// The comparison is case-sensitive, so "asc" is rejected.
		boolean validType = (type.equals(ASC) || type.equals(HEX)
				|| type.equals(DEC) || type.equals(STR));
		if (!validType) {
			throw new IllegalArgumentException(new StringBuffer().append(
					"Invalid type: ").append(type).toString());
		}

	}

	private void validateArguments(String section, String table, String id,
			String type) {
		// The row check is passed "" because multi-value lookups match every row and have no row
		// ID to test.
		validateArguments(section, table, "", id, type);
	}

	/* High level NODE interface */

	public String getAsc(String section, String table, String row, String id)
			throws SAXException {
		return getSingleValue(section, table, row, id, ASC);
	}

	public String getStr(String section, String table, String row, String id)
			throws SAXException {
		return getSingleValue(section, table, row, id, STR);
	}

	public int getDec(String section, String table, String row, String id)
			throws SAXException {

		int returnValue = 0;

		// Example: a DEC cell holding "42" returns 42; a missing cell gives "", which, like "0x2A"
		// or a value beyond int range, makes Integer.valueOf throw, and that is rethrown as
		// SAXException.
		String strValue = getSingleValue(section, table, row, id, DEC);

		try {
			returnValue = Integer.valueOf(strValue).intValue();

		} catch (NumberFormatException e) {
			throw new SAXException(e);
		}

		return returnValue;

	}

	public String getHex(String section, String table, String row, String id)
			throws SAXException {
		// The text is returned as written, with no conversion to a number.
		return getSingleValue(section, table, row, id, HEX);
	}

	public String[] getAscs(String section, String table, String id)
			throws SAXException {
		return getMultipleValues(section, table, id, ASC);
	}

	public String[] getStrs(String section, String table, String id)
			throws SAXException {
		return getMultipleValues(section, table, id, STR);
	}

	public String[] getDecs(String section, String table, String id)
			throws SAXException {
		// Unlike getDec, the values are returned as unparsed strings.
		return getMultipleValues(section, table, id, DEC);
	}

	public String[] getHexs(String section, String table, String id)
			throws SAXException {
		return getMultipleValues(section, table, id, HEX);
	}

	// System Summary
	public String getSystemVendor() {

		String value = null;

		try {
			// Row "" selects the summary row whose ID is empty; a SAXException is logged and gives
			// null, while a value absent from the report gives "".
			value = getAsc("SYSTEM SUMMARY", "System Summary", "",
					"System Vendor");

		} catch (SAXException e) {
			logger.log(Level.SEVERE,
					new StringBuffer().append(
							"Unable to retrieve the system model from eghater output: ")
							.append(e).toString());
		}

		return value;
	}

	public String getSystemModel() {

		String value = null;

		try {
			value = getAsc("SYSTEM SUMMARY", "System Summary", "",
					"System Model");

		} catch (SAXException e) {
			logger.log(Level.SEVERE,
					new StringBuffer().append(
							"Unable to retrieve the system model from eghater output: ")
							.append(e).toString());
		}

		return value;
	}

	public String getOS() {
		String value = null;

		try {
			// Same section as the vendor lookup but the Operating System table; getOSName and
			// getOSServiceLevel read other cells of this same row.
			value = getAsc("SYSTEM SUMMARY", "Operating System", "", "OS");

		} catch (SAXException e) {
			logger.log(Level.SEVERE,
					new StringBuffer().append(
							"Unable to retrieve the OS from eghater output: ")
							.append(e).toString());
		}

		return value;

	}

	public String getOSName() {
		String value = null;

		try {
			value = getAsc("SYSTEM SUMMARY", "Operating System", "", "Name");

		} catch (SAXException e) {
			logger.log(Level.SEVERE,
					new StringBuffer()
							.append(
									"Unable to retrieve the OSName from eghater output: ")
							.append(e).toString());
		}

		return value;

	}

	public String getOSServiceLevel() {
		String value = null;

		try {
			value = getAsc("SYSTEM SUMMARY", "Operating System", "",
					"Service Level");

		} catch (SAXException e) {
			logger
					.log(
							Level.SEVERE,
							new StringBuffer()
									.append(
											"Unable to retrieve the OSServiceLevel from eghater output: ")
									.append(e).toString());
		}

		return value;

	}

	public String getOSLanguage() {
		String value = null;

		try {
			// The only summary lookup with a named row: the cell is read from the "System Default"
			// row of the locale table.
			value = getAsc("REGIONAL SETTINGS", "Locale Info",
					"System Default", "Locale Language");

		} catch (SAXException e) {
			logger
					.log(
							Level.SEVERE,
							new StringBuffer()
									.append(
											"Unable to retrieve the OS Language from eghater output: ")
									.append(e).toString());
		}

		return value;

	}

	// BIOS
	public String getBios() {
		String value = null;

		try {
			value = getAsc("SMBIOS INFORMATION", "BIOS Information", "",
					"Version");

		} catch (SAXException e) {
			logger
					.log(
							Level.SEVERE,
							new StringBuffer()
									.append(
											"Unable to retrieve the bios version from eghater output: ")
									.append(e).toString());

		}

		return value;

	}

	public String getBiosDate() {
		String value = null;

		try {
			value = getAsc("SMBIOS INFORMATION", "BIOS Information", "",
					"Release Date");
		} catch (SAXException e) {
			logger
					.log(
							Level.SEVERE,
							new StringBuffer()
									.append(
											"Unable to retrieve the bios date from eghater output: ")
									.append(e).toString());

		}

		return value;

	}

	// FIRMWARE
	public String getEmbededControllerVersion() {
		String value = null;
		try {
			// Read as an STR cell from the row with ID "EC", unlike the ASC cells used for the
			// system summary and BIOS values.
			value = getStr("Firmware Information", "Firmware Information",
					"EC", "Version");

		} catch (SAXException e) {
			logger
					.log(
							Level.SEVERE,
							new StringBuffer()
									.append(
											"Unable to retrieve the EmbededControllerVersion from eghater output: ")
									.append(e).toString());
		}
		return value;

	}

	// SOFTWARE
	public String[] getAddRemoveProgramsProductCodes() {
		String[] value = null;
		try {
			// Multi-value lookup: one code for each Add/Remove Programs row that has a Product
			// Code cell, in report order; null only after a logged SAXException.
			value = getStrs("Installed Software",
					"Software shown by Add/Remove Programs", "Product Code");

		} catch (SAXException e) {
			logger
					.log(
							Level.SEVERE,
							new StringBuffer()
									.append(
											"Unable to retrieve the AddRemoveProgramsProductCodes from eghater output: ")
									.append(e).toString());
		}
		return value;

	}

	// Drivers
	public String[] getDriverTimeStamps() {
		String[] value = null;
		try {
			// Rows without a Timestamp are skipped, so these entries cannot be matched to driver
			// names by index; getDriverInfo reads each row instead.
			value = getStrs("DEVICE DRIVERS AND SERVICES", "Device Drivers",
					"Timestamp");

		} catch (SAXException e) {
			logger
					.log(
							Level.SEVERE,
							new StringBuffer()
									.append(
											"Unable to retrieve the DriverTimeStamps from eghater output: ")
									.append(e).toString());
		}
		return value;

	}

	/**
	 * Looks up the STR cell with this ID relative to the given row, so all values read through one
	 * row node come from that row; a missing cell and an empty one both give "".
	 */
	private String getRowStr(Node row, String id) throws TransformerException {
		Node node = XPathAPI.selectSingleNode(row, new StringBuffer().append(STR)
				.append("[@ID='").append(id).append("']").toString());
		Node child = (node == null ? null : node.getFirstChild());
		return (child == null ? "" : child.getNodeValue());
	}

	/**
	 * Built once and cached. If the lookup fails, the failure is logged and null is returned.
	 * Each driver's values are read from its own row.
	 */
	public DriverInfo[] getDriverInfo() {
		if (driverInfo == null) {
			try {
				// One entry per row with a Service. Version, path and timestamp come from the same
				// row, and a missing one is left as "".
				NodeList rows = XPathAPI.selectNodeList(egatherDocument
						.getDocumentElement(),
						"SECTION[@ID='DEVICE DRIVERS AND SERVICES']/TABLE[@ID='Device Drivers']/ROW[STR[@ID='Service']]");
				// Rows without a Service cell are not selected, so with three driver rows of which
				// two name a service the array has length 2.
				DriverInfo[] value = new DriverInfo[rows.getLength()];
				for (int i = 0; i < value.length; i++) {
					Node row = rows.item(i);
					value[i] = new DriverInfo();
					value[i].setServiceName(getRowStr(row, "Service"));
					value[i].setServiceVersion(getRowStr(row, "Version"));
					value[i].setDriverPath(getRowStr(row, "Path"));
					value[i].setServiceDate(getRowStr(row, "Timestamp"));
				}
				// Assigned only after the loop finishes, so a TransformerException part-way
				// through leaves the cache null rather than partly filled.
				driverInfo = value;
			} catch (TransformerException e) {
				logger.log(Level.SEVERE, new StringBuffer().append(
						"Unable to retrieve the DriverInfo from eghater output: ")
						.append(e).toString());
			}

		}

        return driverInfo;

	}

	/**
	 * Plain holder filled by getDriverInfo, one per driver row; when built there, all four fields
	 * hold "" rather than null for missing cells.
	 */
	public static class DriverInfo {
		private String serviceName;
		private String serviceVersion;
		private String serviceDate;
		private String driverPath;

		/**
		 * Multi-line block used by main when printing drivers.
		 */
		public String toString() {
			StringBuffer sb = new StringBuffer();
			sb.append("{ ---------------------------------Driver Info: \n");
			sb.append("  Service Name:\t\t").append(serviceName).append("\n");
			sb.append("  Service Version:\t").append(serviceVersion).append(
					"\n");
			sb.append("  Service Date:\t\t").append(serviceDate).append("\n");
			sb.append("  Drive path:\t\t").append(driverPath).append("\n");
			sb.append("} ");
			return sb.toString();
		}

		public String getDriverPath() {
			return driverPath;
		}

		public void setDriverPath(String driverPath) {
			this.driverPath = driverPath;
		}

		public String getServiceDate() {
			return serviceDate;
		}

		public void setServiceDate(String serviceDate) {
			this.serviceDate = serviceDate;
		}

		public String getServiceName() {
			return serviceName;
		}

		public void setServiceName(String serviceName) {
			this.serviceName = serviceName;
		}

		public String getServiceVersion() {
			return serviceVersion;
		}

		public void setServiceVersion(String serviceVersion) {
			this.serviceVersion = serviceVersion;
		}

	}

	// HDD

	public String[] getHDDFirmware() {
		String[] value = null;
		try {
			// ASC cells from every row of the IDE SMART table; getHDDModel reads the same rows
			// with the Model ID.
			value = getAscs("IDE DEVICE INFORMATION", "IDE SMART Devices",
					"Firmware");

		} catch (SAXException e) {
			logger
					.log(
							Level.SEVERE,
							new StringBuffer()
									.append(
											"Unable to retrieve the HDDFirmware from eghater output: ")
									.append(e).toString());
		}
		return value;

	}

	public String[] getHDDModel() {
		String[] value = null;
		try {
			value = getAscs("IDE DEVICE INFORMATION", "IDE SMART Devices",
					"Model");

		} catch (SAXException e) {
			logger
					.log(
							Level.SEVERE,
							new StringBuffer()
									.append(
											"Unable to retrieve the HDDFirmware from eghater output: ")
									.append(e).toString());
		}
		return value;

	}

	public String[] getPnPIDs() {

		// Built once; the result is stored even when a SAXException cut the collection short, so
		// later calls return the partial list without running the lookup again.
		if (pnpIds == null) {
			String[] value = null;
			// first get the hw and compat ids
			String[] valueHIDs = null;
			String[] valueCompatible = null;
			// Need to create a Array List to have all of the array of array
			// data unpacked
			List temp = new ArrayList();
			try {
				// Get the HW IDs
				valueHIDs = getStrs("DEVICE MANAGER SETTINGS",
						"Device Manager Hardware IDs", "HardwareID");
				// Each HardwareID cell can hold several IDs separated by commas; StringTokenizer
				// drops empty pieces, so "A,,B" adds A and B, and no duplicates are removed.
				for (int i = 0; i < valueHIDs.length; i++) {
					StringTokenizer token = new StringTokenizer(
							valueHIDs[i], ",");
					while (token.hasMoreTokens()) {
						temp.add(token.nextToken());
					}
				}
				// Get the Compat IDs
				valueCompatible = getStrs("DEVICE MANAGER SETTINGS",
						"Device Manager Hardware IDs", "CompatibleIDs");
				// Compatible IDs are appended after all hardware IDs, so hardware IDs always come
				// first in the result.
				for (int i = 0; i < valueCompatible.length; i++) {
					StringTokenizer token = new StringTokenizer(
							valueCompatible[i], ",");
					while (token.hasMoreTokens()) {
						temp.add(token.nextToken());
					}

				}
			} catch (SAXException e) {
				logger
						.log(
								Level.SEVERE,
								new StringBuffer()
										.append(
												"Unable to retrieve the PnPIDs from eghater output: ")
										.append(e).toString());
			}
			Object[] tmp = null;

			// The raw List yields Object[], so each element is copied with toString into a
			// String[].
			tmp = temp.toArray();
			value = new String[tmp.length];

			for (int i = 0; i < tmp.length; i++) {

				value[i] = tmp[i].toString();
			}

			pnpIds = value;
		}
		return pnpIds;
	}

	/**
	 * Manual run against a fixed report path: each accessor is called once and its result printed.
	 */
	public static void main(String[] args) throws Exception {

		String eGatherXMLFile = "C:\\Program Files\\ThinkVantage\\SystemUpdate\\egather\\sysreco.XML";
		Egather2Parser parser = new Egather2Parser(eGatherXMLFile);
		System.out.println(new StringBuffer().append("System Vendor: ")
				.append(parser.getSystemVendor()).toString());
		System.out.println(new StringBuffer().append("System Model: ").append(
				parser.getSystemModel()).toString());
		System.out.println(new StringBuffer().append("OS: ").append(
				parser.getOS()).toString());
		System.out.println(new StringBuffer().append("OSName: ").append(
				parser.getOSName()).toString());
		System.out.println(new StringBuffer().append("OS Service Level: ")
				.append(parser.getOSServiceLevel()).toString());
		System.out.println(new StringBuffer().append("OS Language: ").append(
				parser.getOSLanguage()).toString());
		System.out.println(new StringBuffer().append("Bios: ").append(
				parser.getBios()).toString());
		System.out.println(new StringBuffer().append("Bios date: ").append(
				parser.getBiosDate()).toString());
		System.out.println(new StringBuffer().append(
				"Embeded controler version: ").append(
				parser.getEmbededControllerVersion()).toString());

		System.out.println("\nInstalled software: ");
		String[] productCodes = parser.getAddRemoveProgramsProductCodes();
		for (int i = 0; i < productCodes.length; i++) {
			System.out.println(new StringBuffer().append("\tProduct Code: ")
					.append(productCodes[i]).toString());

		}

		System.out.println("\nDriver Services: ");
		DriverInfo[] driverInfo = parser.getDriverInfo();
		for (int i = 0; i < driverInfo.length; i++) {
			System.out.println(driverInfo[i]);

		}

		System.out.println("\nHDD: ");
		String[] HDDFirmware = parser.getHDDFirmware();
		String[] HDDModel = parser.getHDDModel();
		// Models are printed by the index of the firmware array, pairing the two lists position by
		// position.
		for (int i = 0; i < HDDFirmware.length; i++) {
			System.out.println(new StringBuffer().append("\tModel: ").append(
					HDDModel[i]).toString());
			System.out.println(new StringBuffer().append("\tFirmware: ").append(
					HDDFirmware[i]).toString());

		}

		System.out.println("\nPnPIDs: ");
		String[] pnPIDs = parser.getPnPIDs();
		for (int i = 0; i < pnPIDs.length; i++) {
			System.out.println(new StringBuffer().append("\tHardware ID: ")
					.append(pnPIDs[i]).toString());

		}

	}

}
