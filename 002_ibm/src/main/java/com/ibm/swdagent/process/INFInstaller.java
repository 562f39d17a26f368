package com.ibm.swdagent.process;

import com.ibm.swdagent.egather.Egather2Parser;
import com.ibm.swdagent.jni.JNITools;
import com.ibm.swdagent.log.Log;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.StringTokenizer;
import java.util.logging.Logger;

public class INFInstaller
{
	private String 	INFFile;
	private String 	manufacturer;
	private String[]   deviceDescription;

	private String INFManufacturerSection		= "";
	private String INFManufacturerLine			= "";
	private String INFModelsSectionLine			= "";
	private String INFApplicableModelSection	= "";
	private String INFSectionContent 			= "";
	private String INFApplicableDeviceLines		= "";
	private String INFHardwareIDs				= "";

	private String HardwareID					= "";
	/**
	 * Built once per installer from the running system. An unknown architecture makes the
	 * constructor throw.
	 */
	private SectionModel system = new SectionModel();
	private Logger logger = Log.getLogger("TASK_LOGGER");

	public INFInstaller(String INFFile, String manufacturer, String[] deviceDescription) throws Exception {
		this.INFFile 		  = INFFile;
		this.manufacturer	  = manufacturer;
		this.deviceDescription = deviceDescription;

		/* Get the Manufacturer section content */
		INFManufacturerSection = getSection("[Manufacturer]");
		if ( INFManufacturerSection.equals("") ) {
			throw new Exception("Manufacturer section not found.");
		}else{
			System.out.println("Manufacturer section: "+INFManufacturerSection);
		}
		/* now get the manufacturer and its models */
		INFManufacturerLine = getManufacturerLine(INFManufacturerSection);
		if ( INFManufacturerLine.equals("") ) {
			throw new Exception("The manufacturer "+manufacturer+" was not found.");
		}else{
			System.out.println("Manufacturer line: "+INFManufacturerLine);
		}
		/* Get the corresponding section starting with the manufacturer */
		INFModelsSectionLine = getModelsForManufacturer();
		if (INFModelsSectionLine.equals("") ) {
			throw new Exception("There are not sections defined for manufacturer: "+manufacturer);
		}else{
			System.out.println("Models: "+INFModelsSectionLine);
		}
		/* apply the rules to choose the corresponding section from the target machine */
		INFApplicableModelSection = getApplicableSection();
		if (INFApplicableModelSection.equals("") ) {
			throw new Exception("No sections applicable for "+manufacturer+"were found.");
		}else{
			System.out.println("Applicable model section: "+INFApplicableModelSection);
		}
		INFSectionContent = getSection("["+INFApplicableModelSection+"]");
		if ( INFSectionContent.equals("") ) {
			throw new Exception("The models section is empty for this device: "+this.deviceDescription);
		}else{
			System.out.println("Section "+INFApplicableModelSection+" content: "+INFSectionContent);
		}
		/* Now send to a method the current section and extract
		   the lines beginning with deviceDescription */
		INFApplicableDeviceLines = getLinesStartingWith(INFSectionContent, getDeviceDescription());
		if ( INFApplicableDeviceLines.equals("") ) {
			throw new Exception("The corresponding install section for: "+this.deviceDescription+
								" does not contain entries for it.");
		}else{
			System.out.println("Device description lines: "+INFApplicableDeviceLines);
		}

		/* Get the hardware IDs */
		INFHardwareIDs = getHardwareIDList();
		// getHardwareIDList returns "" only when no device line has an ID after its first comma.
		if ( INFHardwareIDs.length()==0 ) {
				throw new Exception("No hardware IDs found for this device: "+this.deviceDescription);
		}
		if ( !INFHardwareIDs.equals("") ) {
			String[] hwdIDS = INFHardwareIDs.split(",");
			System.out.println("Hardware IDs: "+INFHardwareIDs);
			/* Search the hardware ID to use */

			/* use egather */
			Egather2Parser ep2 = new Egather2Parser(com.ibm.swdagent.util.Tools.getApplicationInstallDir() + "egather/sysreco.XML");
			String[] eGatherHardwareIDs = ep2.getPnPIDs();
			/* collect the matching hardware ids, without duplicates */
			int index = 0;
			// Each PnP ID from sysreco.xml is lowercased and compared with every INF ID. A match
			// is either an exact match (ignoring case) or one where the INF ID is a prefix of the
			// PnP ID. Every matching PnP ID is collected once.
			for ( int i = 0; i < eGatherHardwareIDs.length; i++ ) {
				String candidate = eGatherHardwareIDs[i].trim().toLowerCase();
				for ( int j = 0; j < hwdIDS.length; j++ ) {
					if ( hwdIDS[j].trim().equalsIgnoreCase(candidate) || candidate.startsWith(hwdIDS[j].trim().toLowerCase()) ) {
						/* check if there are duplicated hardware ids. */
						StringTokenizer st = new StringTokenizer(HardwareID,",");
						boolean already = false;
						while ( st.hasMoreTokens() ) {
							if ( st.nextToken().trim().equalsIgnoreCase(candidate) ) {
								already = true;
							}
						}
						if ( already == true ) {
							// This break leaves only the inner loop, so the next PnP ID is still
							// examined.
							break;
						}
						/* index counts nothing at the moment */
						if ( HardwareID.equals("") ) {
								HardwareID = candidate;
						}else{
								HardwareID = HardwareID+","+candidate;
						}
					}
				}
			}
            if ( !HardwareID.equals("")) {
                // A trailing comma is appended, so a non-empty HardwareID always ends with ",".
                // For example, "pci\\ven_8086,".
                HardwareID = HardwareID+",";
			}
			String[] splited = HardwareID.split(",");
			for ( int i =0; i < splited.length; i++ ) {
				System.out.println(i+": "+splited[i]);
			}
            if ( HardwareID.equals("") ) {
            	throw new Exception("No hardware id found in the target machine.");
            }

		}else{
			throw new Exception("Now hardware IDs defined for the current data.");
		}
	}

	/**
	 * Returns the lowercased first INF ID that is a prefix of the earliest matching PnP ID, or ""
	 * when none matches.
	 */
	private static String getBestSubstring(String[] eGatherHardwareIDs, String[] hwdIDS){
		String bestSubstring = "";
		boolean found = false;
		for ( int i = 0; i < eGatherHardwareIDs.length && !found ; i++ ) {
			String candidate = eGatherHardwareIDs[i].trim().toLowerCase();
			for ( int j = 0; j < hwdIDS.length; j++ ) {
				if ( candidate.startsWith(hwdIDS[j].toLowerCase()) ) {
						System.out.println("The candidate was: "+candidate+", and the best substring is: "+hwdIDS[j]);
						bestSubstring = hwdIDS[j].toLowerCase();
						found = true;		// just getting the first one
						break;
				}
			}
		}
		return bestSubstring;
	}

	public String getHardwareID() {		return HardwareID;		}

	public String getINFFile() {		return INFFile;			}

	public String getManufacturer(){	return manufacturer;		}

	public String[] getDeviceDescription(){	return deviceDescription;	}

	/**
	 * Each returned line is trimmed and ends with "\n". The prefix test is case-sensitive.
	 */
	private String getLinesStartingWith(String content, String[] substring) {
		StringBuffer sb = new StringBuffer("");
		StringTokenizer st = new StringTokenizer(content,"\n");
		String temp = "";
		while ( st.hasMoreTokens() ) {
			temp = st.nextToken().trim();
			if ( startsWithInArrayElement(temp,substring)) {
				sb.append(temp+"\n");
			}
		}
		return sb.toString();
	}


	/**
	 * Brief description: this method verifies if the string starts with any
	 *					  of the elements of the array.
	 *
	 * @param cad		: the string to check.
	 * @param array		: the prefixes to look for.
	 * [@return] <code>true</code> if found, <code>false</code> otherwise.
	 */
	private boolean startsWithInArrayElement( String cad, String[] array ) {
		boolean isThere = false;
		for ( int i = 0; i < array.length; i++ ) {
			if ( cad.startsWith(array[i]) ) {
				isThere = true;
				break;
			}
		}
		return isThere;
	}


	/**
	 * Brief description: this method gathers the lines corresponding to the
	 * 					  section, and received from the parameter.
	 *
	 * @param sectionName : the name of the section to get, including brackets.
	 * [@return] <code>String</code> representing the set of lines
	 *			  corresponding to the section. Empty string if no section found
	 *			  or the section is empty.
	 */
	private String getSection(String sectionName){

		StringBuffer content = new StringBuffer("");
		byte[] elems = null;
		String line = "";
		String[] encoding = {"UTF-8", "UTF-16"};
		for ( int i=0; i < encoding.length; i++ ) {
			try{
				BufferedReader reader = new BufferedReader(
                //Relative directory references are relative to the current working directory
				new InputStreamReader(new FileInputStream(getINFFile()), encoding[i]));
				elems = reader.readLine().getBytes();
				/* read the first line */
				line = removeComments(new String(elems).trim());
				// The end of the file is detected with ready(). The header test is
				// case-insensitive and applies to the line after trimming and after
				// removeComments, so "[manufacturer] ; x" matches "[Manufacturer]".
				while (reader.ready()) {
					if (line.equalsIgnoreCase(sectionName)) {
						/* begins with '[', process each of the lines until process the
						   next section or the end of file */
						if ( reader.ready() ) {
							elems = reader.readLine().getBytes();
							line = removeComments(new String(elems).trim());
						}else{
							break;
						}
						// Collection stops at the next line that starts with '['. Empty lines and
						// lines that start with ';' are skipped and never appended.
						while (!line.startsWith("[")) {
							if (!line.startsWith(";") && line.length()!=0) {
								/* add the section lines to the content */
								content.append(line+"\n");
							}else{
								if ( reader.ready() ) {
									elems = reader.readLine().getBytes();
									line = removeComments(new String(elems).trim());
								}else{
									break;
								}
								continue;
							}
							if ( reader.ready() ) {
								elems = reader.readLine().getBytes();
								line = removeComments(new String(elems).trim());
							}else{
								break;
							}
						}
					}else{
						elems = reader.readLine().getBytes();
						line = removeComments(new String(elems).trim());
						continue;
					}
				}
				reader.close();
				// Only a non-empty result ends the encoding loop. A section that is absent or
				// empty in every encoding returns "".
				if ( !content.toString().equals("") ) {
					break;
				}
			}catch (IOException excepIO) {
				logger.info("Cannot find file: "+getINFFile()+", or there was a problem using "+encoding[i]+" encoding.");
				System.err.println("E/S error.");
				excepIO.printStackTrace();
			}
		}
		return content.toString();
	}

	/**
	 * Brief description: removes the inline inf comments.
	 *
	 * @param s	: the string to be clean.
	 * [@return] the <code>String</code> containing the clean string.
	 */
	public static String removeComments(String s) {
		// Everything from the first ';' onward is cut, including a ';' inside quoted strings.
		int index;
		if ( (index = s.indexOf(";")) != -1 ) {
			s = s.substring(0,index);
		}
		return s.trim();
	}


	/**
	 * Brief description: this method takes the models sections listed after
	 *					  the '=' of the manufacturer line.
	 *
	 * [@return] the models part of the manufacturer line, or an empty string
	 *			  if the line has no '='.
	 */
	public String getModelsForManufacturer() {
		String models = "";
		try{
			models = INFManufacturerLine.substring(INFManufacturerLine.indexOf("=")+1);
		}catch(ArrayIndexOutOfBoundsException aioobe){
			return "";
		}
		// indexOf returns -1 when there is no '='. substring(0) then returns the whole line, and
		// that equality signals a line without '='.
		if ( models.equals(INFManufacturerLine) ) {
			/* = does not exists */
			return "";
		}else{
			int index = models.indexOf(";"); /* just to be sure, drop any inline comment */
			if ( index != -1 ) {
				models = models.substring(0,index);
			}
		}
		return models;
	}

	/**
	 * Each device line has the form "desc = install, id1, id2". The first comma-separated token is
	 * dropped, and every later token is trimmed, lowercased and followed by ",". For example, "d =
	 * s, PCI\\A, PCI\\B" gives "pci\\a,pci\\b,".
	 */
	private String getHardwareIDList() {
		StringBuffer 	 hardwareIDList = new StringBuffer("");
		StringTokenizer st = new StringTokenizer(INFApplicableDeviceLines,"\n");
		String line = "";
		while ( st.hasMoreTokens() ) {
			line = st.nextToken();
				/* remove the comment if exists, as an inline */
				int index = line.indexOf(";");
				if ( index != -1 ) {
					line = line.substring(0, index).trim();
				}
				StringTokenizer tokenizer = new StringTokenizer(line, ",");
				/* ensures that the following tokens will form the
				   hardware ID */
				if ( tokenizer.hasMoreTokens() ) {
					/* discard the first token, that contains the driver
					    description */
					tokenizer.nextToken();
				}
				while ( tokenizer.hasMoreTokens() ) {
					hardwareIDList.append(tokenizer.nextToken().trim().toLowerCase()+",");
				}
		}
		return hardwareIDList.toString();
	}

	/**
	 * The match is a case-sensitive prefix test against the manufacturer name. When nothing
	 * matches, the last line of the section is returned instead of "". For an empty section, "" is
	 * returned.
	 */
	private String getManufacturerLine(String manufacturerSection) {
		StringTokenizer st = new StringTokenizer(manufacturerSection,"\n");
		String manufacturerLine = "";
		while ( st.hasMoreTokens() ) {
			manufacturerLine = st.nextToken();
			if ( manufacturerLine.startsWith(manufacturer) ) {
				return manufacturerLine;
			}
		}
		/* in case not found, return the last line as is, although it does not contain
		   the desired manufacturer section */
		return manufacturerLine;
	}

	/**
	 * The first model entry is the default section name. Later entries are decorations that are
	 * appended to it, so "Intel, NTx86.5.1" yields "Intel.NTx86.5.1". With a single entry, that
	 * entry is returned unchanged.
	 */
	private String getApplicableSection() throws Exception {
		String section = "";
		String models = INFModelsSectionLine;
		ArrayList modelsList = new ArrayList();
		StringTokenizer st = new StringTokenizer(models,",");
		while ( st.hasMoreTokens() ) {
			modelsList .add(st.nextToken().trim());
		}
		if ( modelsList.size() == 1 ) {
			return (String)modelsList.get(0);
		}
		if ( modelsList.size() == 0 ) {
			return "";
		}

		// On systems older than 5.1, only the default (first) entry is used.
		if ( system.getMajorVersion()<5 ) {
			/* because os's below 5 does not match with the .xxx syntax! */
			return (String)modelsList.get(0);
		}
		if ( system.getMajorVersion()==5 && system.getMinorVersion()==0 ) {
			/* because 5.0 does not match with the .xxx syntax! */
			return (String)modelsList.get(0);
		}

		/* now compare the value between them, to choose the best one.
			The policy to use is : always, the more restrictive model will be chosen */
		String currentPivot = (String)modelsList.get(0);
		String tempPivot = "";
		/* the first one is the default section, kept for the final name */
		StringBuffer defaultSection = new StringBuffer(currentPivot);
		int indexPivot = 0;
			boolean betterPivot = false;
			/* begin in the second position, to compare against the first one */
			for ( int i = 1; i < modelsList.size(); i++ ) {
				tempPivot = (String)modelsList.get(i);
				/* process the current one */
				if ( isPivot(tempPivot) ) {
					currentPivot = tempPivot;
					/*
						discard this because would be used to know if the
						default key is the better option
					*/
					modelsList.remove(indexPivot);	// the default one
					i--;
					indexPivot = i;
					betterPivot = true;
					break;	// break the for
				}else{
					modelsList.remove(i);
					i--;
				}
			}
			/* if no decorated section applies, return the default one */
			if ( betterPivot == false ) {
				return currentPivot;
			}
			if ( modelsList.size()==1 ) {
				/* there is only one left, so take it as the better one immediatelly */
				return defaultSection.toString()+"."+currentPivot;
			}

			// The remaining fitting decorations are compared with the current best. The list is
			// shrunk as it goes, so i-- keeps the walk aligned.
			for ( int i = 1; i < modelsList.size(); i++ ) {
				tempPivot = (String)modelsList.get(i);
				/* process the current one */
				if ( isPivot(tempPivot) ) {
					if ( comparePivots(tempPivot,currentPivot) ) {
						currentPivot = tempPivot;
						/* shrink the list if needed */
						i--;
						modelsList.remove(0);
					}else{
						/* discard the current one */
						modelsList.remove(i);
						i--;
					}
				}else{
					modelsList.remove(i);
					i--;
				}
			}
			return defaultSection.toString()+"."+currentPivot;
	}

	/**
	 * Returns true when tempPivot is more specific than currentPivot. Fields are checked in this
	 * order: major version, minor version, product type, suite mask, architecture. A field that is
	 * set beats one that is -1 or "".
	 */
	private boolean comparePivots(String tempPivot, String currentPivot) throws Exception
	{
		SectionModel temp 	 = new SectionModel(tempPivot);
		SectionModel current = new SectionModel(currentPivot);
		if ( temp.getMajorVersion()==-1 && current.getMajorVersion()!=-1 ) {
			return false;
		}
		if ( temp.getMajorVersion() > current.getMajorVersion() ) {
			return true;
		}
		if ( temp.getMajorVersion() < current.getMajorVersion() ) {
			return false;
		}
		if ( temp.getMinorVersion()==-1 && current.getMinorVersion()!=-1 ) {
			return false;
		}
		if ( temp.getMinorVersion() > current.getMinorVersion() ) {
			return true;
		}
		if ( temp.getMinorVersion() < current.getMinorVersion() ) {
			return false;
		}
		if ( temp.getProductType()==-1  && current.getProductType()!=-1 ) {
			return false;
		}
		if ( temp.getProductType()!=-1 && current.getProductType()==-1 ) {
			return true;
		}
		/* if one is not -1 and the other is, to discard it */
		if ( temp.getSuiteMask()==-1 && current.getSuiteMask()!=-1 ) {
			return false;
		}
		if ( temp.getSuiteMask()!=-1 && current.getSuiteMask()==-1 ) {
			return true;
		}
		/* everything else is equal: a section that specifies an
			architecture is better than one that does not */
		if ( current.architecture.equals("") && !temp.architecture.equals("") ) {
			return true;
		}
		return false;
	}



	private boolean isPivot(String tempPivot) throws Exception
	{
		// -1 (or an empty architecture) means the decoration does not restrict that field. Each
		// field that is set must fit the running system: versions no higher than the system's, the
		// same product type, all mask bits present in the system mask, and the same architecture.
		// For example, a section mask of 0x3 on a system mask of 0x7 passes, because 0x3 & 0x7 ==
		// 0x3.
		SectionModel sm = new SectionModel(tempPivot);
		/* do not compare empty values. */
		if ( sm.getMajorVersion() != -1 && sm.getMajorVersion() > system.getMajorVersion() ) {
			return false;
		}
		if ( sm.getMinorVersion() != -1 && !(sm.getMajorVersion() != -1 && sm.getMajorVersion() < system.getMajorVersion())
				&& sm.getMinorVersion() > system.getMinorVersion() ) {
			return false;
		}
		if ( sm.getProductType() != -1  && sm.getProductType() != system.getProductType() ) {
			return false;
		}
		/* the section mask has to be contained in the operating system mask */
		if ( sm.getSuiteMask() != -1  &&
             (sm.getSuiteMask() & system.getSuiteMask()) != sm.getSuiteMask() ) {
			return false;
		}
		if ( !sm.getArchitecture().equals("") && !sm.getArchitecture().equalsIgnoreCase(system.getArchitecture()) ) {
			return false;
		}
		return true;
	}

	private class SectionModel
	{
		/* attributes */
		private String model;
		private int decorationIndex		= 0;
		private String architecture 	= "";
		private int majorVersion		= -1;
		private int minorVersion	    = -1;
		private int productType			= -1;
		private int suiteMask			= -1;


		/* constructors */
		SectionModel(String model) throws Exception
		{
			this.model = model;
			splitDecoration();
		}


		/* values of the current operating system */
		SectionModel() throws Exception {
			// These are the running system's values, against which decorations are checked. Only
			// architecture codes 0, 6 and 9 are accepted; any other code makes construction fail.
			minorVersion = JNITools.getOSMinorVersion();
			majorVersion = JNITools.getOSMajorVersion();
			suiteMask 	 = JNITools.getOSSuiteMask();
			productType  = JNITools.getOSProductType();
			int val 	 = JNITools.getArchitecture();
			switch ( val ) {
				case 0:	architecture = "x86";
						break;
				case 6:	architecture = "ia64";
						break;
				case 9:	architecture = "amd64";
						break;
				default: throw new Exception("Unknown architecture");
			}
		}

		/* methods */


		/**
		 * Brief description: this method splits the decorator of a manufacturer entry
		 * 					  obtained and analyzed by the inf parser. This does not
		 *					  apply validations against real values e.g. is the S
		 *				      in the product type in lowercase?
		 *
		 * @throws Exception	: in case the format of the string is not valid.
		 */
		private void splitDecoration() throws Exception
		{
			/* process decoration strings */
			int index = 0;
			String ntString;
			/* look if it is like NT */
			ntString = model.substring(0,2);
			if (!ntString.equalsIgnoreCase("NT")) {
				throw new Exception("The string does not starts with NT: "+model);
			}
			String decoration = model.substring(2);
			System.out.println("Decoration: "+decoration);
			decorationIndex  = 0;
			if ( decoration.equals("") ) {
				return;
			}
			String temp = "";
			// The decoration has the form [arch][.major[.minor[.productType[.suiteMask]]]].
			// Delimiters are returned as tokens, so a dot on its own marks an empty field. For
			// example, "NTamd64.6.0" gives amd64, major 6 and minor 0, while "NT..5" gives no
			// architecture and major 5. Any field that is left out stays -1 or "".
			StringTokenizer st = new StringTokenizer(decoration,".",true);
			if ( st.hasMoreTokens() ) {
				temp = st.nextToken();
				if ( temp.equals(".") ) {
					architecture = "";
				}else{
					architecture = temp;
					if ( !( architecture.equalsIgnoreCase("x86") || 
							architecture.equalsIgnoreCase("ia64") ||
							architecture.equalsIgnoreCase("amd64")   ) ) {
						/* there is something wrong */
						throw new Exception("Invalid architecture value: "+architecture+", in :"+model);
					}
					/* read the dot after the architecture */
					if ( st.hasMoreTokens() ) {
						temp = st.nextToken();
					}else{
						return;
					}
				}
			}
			/* there are things left, start taking the values; a dot means an empty field */
			if ( st.hasMoreTokens() ) {
				temp = st.nextToken();
			}else{
				return;
			}
			if ( !temp.equals(".") ) {
				try{
					majorVersion = Integer.parseInt(temp);
				}catch(NumberFormatException nfe){
					throw new Exception("The major version is not a valid number in: "+model);
				}
				/* read the dot */
				if ( st.hasMoreTokens() ) {
					temp = st.nextToken();
				}else{
					return;
				}
			}
			if ( st.hasMoreTokens() ) {
				temp = st.nextToken();
			}else{
				return;
			}
			if ( !temp.equals(".") ) {
				try{
					minorVersion = Integer.parseInt(temp);
				}catch(NumberFormatException nfe){
					throw new Exception("The minor version is not a valid number in: "+model);
				}
				/* read the dot */
				if ( st.hasMoreTokens() ) {
					temp = st.nextToken();
				}else{
					return;
				}
			}
			if ( st.hasMoreTokens() ) {
				temp = st.nextToken();
			}else{
				return;
			}
			if ( !temp.equals(".") ) {
				try{
					// The first two characters of the token are dropped before the rest is parsed
					// as hex. For example, "0x1" gives 1. Token lengths under two throw
					// StringIndexOutOfBoundsException, not the wrapped Exception.
					productType  = Integer.parseInt(temp.substring(2),16);
				}catch(NumberFormatException nfe){
					throw new Exception("The product type is not a valid hex number in: "+model);
				}
				/* read the dot */
				if ( st.hasMoreTokens() ) {
					temp = st.nextToken();
				}else{
					return;
				}
			}
			if ( !temp.equals(".") ) {
				return;
			}
			/* after the dot the suite mask is required */
			if ( st.hasMoreTokens() ) {
				temp = st.nextToken();
				try{
					suiteMask  = Integer.parseInt(temp.substring(2), 16);
				 }catch(NumberFormatException nfe){
				 	throw new Exception("The suite mask is not a valid hex number in: "+model);
				}
			}else{
				throw new Exception("Exception, missing suite mask in: "+model);
			}
			if ( st.hasMoreTokens() ) {
				throw new Exception("Unknown elements in: "+model);
			}
		}

		public String getArchitecture() {	return architecture;	}

		public int getMajorVersion() {	return majorVersion;	}

		public int getMinorVersion() {	return minorVersion;	}

		public int getProductType() {	return productType;		}

		public int getSuiteMask() {		return suiteMask;		}

		public String toString() {
			return "Architecture: "+architecture+
					", Major version: "+majorVersion+
					", Minor version: "+minorVersion+
					", Product type: "+Integer.toHexString(productType)+
					", Suite mask: "+Integer.toHexString(suiteMask);
		}
	}


	public static void main(String[] args) {
		String[] array = new String[1];
		array[0] = "%PCIE100EMBLON.DeviceDesc%";
		try{
			// Sample run: the INF path, manufacturer key and device description key are used
			// exactly as the INF file spells them.
			INFInstaller inf = new INFInstaller("C:\\e100b325.inf","%V_INTEL%",array);
			System.out.println("Harware ID to use: "+inf.getHardwareID());
		}catch(Exception e){
			System.err.println("INF error");
			e.printStackTrace();
		}
	}
}
