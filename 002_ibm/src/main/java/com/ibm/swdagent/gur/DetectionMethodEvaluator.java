/*
 * Evaluates one detection-method element from an XML software descriptor and reports whether the
 * condition it describes holds. evalDetectionMethod chooses a private helper from the element's
 * tag name. Each helper reads child element texts and attributes through XmlDescriptorParser and
 * passes them to one of three checkers: an EgatherDetectionMethods built on the constructor's
 * parser, a RegistryDetectionMethods, or the static NoEgatherDetectionMethods. Many helpers choose
 * a level comparison or a version comparison depending on which child element is present. The
 * coreq array given at construction is read only for _Coreq elements.
 */
package com.ibm.swdagent.gur;

import com.ibm.swdagent.beans.CoreqID;
import com.ibm.swdagent.beans.xmldescriptor.DescriptorParserManager;
import com.ibm.swdagent.egather.Egather2Parser;
import com.ibm.swdagent.egather.EgatherManager;

import org.w3c.dom.Element;

public class DetectionMethodEvaluator {
	
	/**
	 * Held so the egather-backed checker below can be built from it; the evaluator does not read
	 * it directly afterwards.
	 */
	Egather2Parser parser;
	EgatherDetectionMethods egatherDetectionMethods;
	RegistryDetectionMethods registryDetectionMethods;
	/**
	 * Read only by evalCoreq, so an evaluator that never meets a _Coreq element can be built with
	 * null here, as main does.
	 */
	CoreqID[] coreqs;

	public DetectionMethodEvaluator(Egather2Parser parser, CoreqID[] coreqs){
		this.parser = parser;
		// The egather checker is created once per evaluator and shares this parser, so every
		// egather-based evaluation reads the same gathered data.
		this.egatherDetectionMethods		= new EgatherDetectionMethods(this.parser);
		this.registryDetectionMethods		= new RegistryDetectionMethods();
		this.coreqs 						= coreqs;
	}
	
	/**
	 * Tag names are matched exactly and case-sensitively, in sequence, and the first match returns
	 * at once. _DriverFileVersion goes to evalDriverFile, not evalFileVersion. For example, an
	 * element named _OS is passed to evalOS, which collects its OS children.
	 */
	public boolean evalDetectionMethod(Element detectionMethod){
		
			
			if(detectionMethod.getNodeName().equals("_AddRemovePrograms")){
				return evalAddRemovePrograms(detectionMethod);
			}
			else if(detectionMethod.getNodeName().equals("_Bios")){
				return evalBios(detectionMethod);
			}
			else if(detectionMethod.getNodeName().equals("_BiosDate")){
				return evalBiosDate(detectionMethod);
			}
			else if(detectionMethod.getNodeName().equals("_Coreq")){
				return evalCoreq(detectionMethod);
			}
			else if(detectionMethod.getNodeName().equals("_Driver")){
				return evalDriver(detectionMethod);
			}
			else if(detectionMethod.getNodeName().equals("_DriverFileVersion")){
				return evalDriverFile(detectionMethod);
			}
			else if(detectionMethod.getNodeName().equals("_EmbeddedControllerVersion")){
				return evalEmbeddedControllerVersion(detectionMethod);
			}
			else if(detectionMethod.getNodeName().equals("_ExternalDetection")){
				return evalExternalDetection(detectionMethod);
			}
			else if(detectionMethod.getNodeName().equals("_FileDate")){
				return evalFileDate(detectionMethod);
			}
			else if(detectionMethod.getNodeName().equals("_FileVersion")){
				return evalFileVersion(detectionMethod);
			}
			else if(detectionMethod.getNodeName().equals("_FileExists")){
				return evalFileExists(detectionMethod);
			}
			else if(detectionMethod.getNodeName().equals("_HDD")){
				return evalHDD(detectionMethod);
			}
			else if(detectionMethod.getNodeName().equals("_OS")){
				return evalOS(detectionMethod);
			}
			else if(detectionMethod.getNodeName().equals("_OSLang")){
				return evalOsLang(detectionMethod);
			}
			else if(detectionMethod.getNodeName().equals("_PnPID")){
				return evalPnpID(detectionMethod);
			}
			else if(detectionMethod.getNodeName().equals("_RegistryKey")){
				return evalRegistryKey(detectionMethod);
			}
			else if(detectionMethod.getNodeName().equals("_RegistryKeyValue")){
				return evalRegistryKeyValue(detectionMethod);
			}
			else if(detectionMethod.getNodeName().equals("_SupportedSystems")){
				return evalSupportedSystems(detectionMethod);
			}
			else if(detectionMethod.getNodeName().equals("_SystemVendor")){
				return evalSystemVendor(detectionMethod);
			}
			else{
				// Any tag outside the supported set, including a differently cased one such as
				// _os, ends the evaluation with this exception instead of returning false.
				throw new IllegalArgumentException("None of the detection methods passed has been inserted");
			}
		

	}
	
	private boolean evalAddRemovePrograms(Element addRemove){
		String[] ids = XmlDescriptorParser.getMultipleElementValues(addRemove, "Id");
		return egatherDetectionMethods.evalAddRemovePrograms(ids);
	}
	
	private boolean evalBios(Element bios){
		String[] levels = XmlDescriptorParser.getMultipleElementValues(bios, "Level");
		return egatherDetectionMethods.evalBiosByLevel(levels);
	}
	
	private boolean evalBiosDate(Element biosDate){
		String[] dates = XmlDescriptorParser.getMultipleElementValues(biosDate, "Date");
		return egatherDetectionMethods.evalBiosDate(dates);
	}

	/**
	 * A Level child takes precedence: the Version child is read only when Level is null. The coreq
	 * name comes from the element's name attribute.
	 */
	private boolean evalCoreq(Element coreq){
		if(XmlDescriptorParser.getSingleElementValue(coreq, "Level") != null){
			return NoEgatherDetectionMethods.evalCoreqByLevel(XmlDescriptorParser.getAtributeValue(coreq, "name"), XmlDescriptorParser.getSingleElementValue(coreq, "Level"), coreqs);
		}
		else{
			return NoEgatherDetectionMethods.evalCoreqByVersion(XmlDescriptorParser.getAtributeValue(coreq, "name"), XmlDescriptorParser.getSingleElementValue(coreq, "Version"), coreqs);
		}
	}
	
	/**
	 * Two independent choices pick one of four egather calls. ServiceName wins over File, and
	 * Level wins over Version. For example, an element with both ServiceName and File plus Level
	 * and Version is checked by service name and level. The File and Version values are then
	 * ignored. The Date child is forwarded in every case, whether it is null or not.
	 */
	private boolean evalDriver(Element driver){
	    boolean value = false;
	    String date = XmlDescriptorParser.getSingleElementValue(driver, "Date");
	    String serviceName = XmlDescriptorParser.getSingleElementValue(driver, "ServiceName");
	    String file = XmlDescriptorParser.getSingleElementValue(driver, "File");
	    String level = XmlDescriptorParser.getSingleElementValue(driver, "Level");
	    String version = XmlDescriptorParser.getSingleElementValue(driver, "Version");

	    //if service name is available
	    if(serviceName != null){
	    	// if level is available
	    	if(level != null){
	    		value = egatherDetectionMethods.evalDriverByServiceNameByLevel(serviceName, level, date);
	    	}
	    	else{
	    		value = egatherDetectionMethods.evalDriverByServiceNameByVersion(serviceName, version, date);
	    	}
	    }
	    else{ // there is no service Name value
	    	if(level != null){
	    		value = egatherDetectionMethods.evalDriverByFileByLevel(file, level, date);
	    	}
	    	else{
	    		value = egatherDetectionMethods.evalDriverByFileByVersion(file, version, date);
	    	}
	    }

		return value;
	}
	
	/**
	 * Same level-over-version choice as evalDriver's file branch, but there is no service-name
	 * path: File is always the lookup key.
	 */
	private boolean evalDriverFile(Element driverFile){
		String date = XmlDescriptorParser.getSingleElementValue(driverFile, "Date");
		//if level was found in the element
		if(XmlDescriptorParser.getSingleElementValue(driverFile, "Level") != null){
			return egatherDetectionMethods.evalDriverByFileByLevel(XmlDescriptorParser.getSingleElementValue(driverFile, "File"), 
														XmlDescriptorParser.getSingleElementValue(driverFile, "Level"),
														date);
		}
		//If level was not present
		else return egatherDetectionMethods.evalDriverByFileByVersion(XmlDescriptorParser.getSingleElementValue(driverFile, "File"), 
												XmlDescriptorParser.getSingleElementValue(driverFile, "Version"),date);
	}
	
	/**
	 * Both lists are read before the branch. The choice depends on the size of the Level array,
	 * not on a null check, so at least one Level child means every Version child is ignored.
	 */
	private boolean evalEmbeddedControllerVersion(Element embedded){
		String[] levels = XmlDescriptorParser.getMultipleElementValues(embedded, "Level");
		String[] versions = XmlDescriptorParser.getMultipleElementValues(embedded, "Version");
		
		if(levels.length > 0){ // if at least there is one level
			return egatherDetectionMethods.evalEmbeddedControllerVersionByLevel(levels);
		}
		else{
			return egatherDetectionMethods.evalEmbeddedControllerVersionByVersion(versions);
		}
		
	}
	
	
	/**
	 * Expects the element's first child node to hold the file name directly as text. The rc
	 * attribute is parsed as a decimal int, so a non-numeric value throws NumberFormatException
	 * before any detection runs.
	 */
	private boolean evalExternalDetection(Element external){
		String file = external.getFirstChild().getNodeValue();
		return NoEgatherDetectionMethods.evalExternalDetection(file, Integer.parseInt(XmlDescriptorParser.getAtributeValue(external, "rc")));
	}
	
	private boolean evalFileDate(Element fileDate){
		String file = XmlDescriptorParser.getSingleElementValue(fileDate, "File");
		String date	= XmlDescriptorParser.getSingleElementValue(fileDate, "Date");
		// TimeZone is an attribute of the first Date child, not of the _FileDate element itself.
		String timeZone = XmlDescriptorParser.getAtributeValue((Element)fileDate.getElementsByTagName("Date").item(0),"TimeZone");
		
		System.out.println("File: "+file);
		System.out.println("date: "+date);
		System.out.println("timeZone: "+timeZone);
		
		// The time-zone text must parse as an int, so a non-numeric value throws
		// NumberFormatException here.
		return NoEgatherDetectionMethods.evalFileDate(file, date, Integer.parseInt(timeZone));
	}
	
	private boolean evalFileVersion(Element fileVersion){
		//if level was found in the element
		if(XmlDescriptorParser.getSingleElementValue(fileVersion, "Level") != null){
			return NoEgatherDetectionMethods.evalFileVersionByLevel(XmlDescriptorParser.getSingleElementValue(fileVersion, "File"), 
														XmlDescriptorParser.getSingleElementValue(fileVersion, "Level"));
		}
		//If level was not present
		else return NoEgatherDetectionMethods.evalFileVersionByVersion(XmlDescriptorParser.getSingleElementValue(fileVersion, "File"), 
												XmlDescriptorParser.getSingleElementValue(fileVersion, "Version"));
	}
	
	/**
	 * The single text child becomes a one-element array because the checker takes a list of files.
	 */
	private boolean evalFileExists(Element fileExist){
		String[] file = new String[1];
		file[0] = fileExist.getFirstChild().getNodeValue();
		return NoEgatherDetectionMethods.evalFileExists(file);
	}
	
	/**
	 * Model identifies the drive in both branches; Level takes precedence over Version.
	 */
	private boolean evalHDD(Element HDD){
		//If level is present
		if(XmlDescriptorParser.getSingleElementValue(HDD, "Level") != null){
			return egatherDetectionMethods.evalHDDByLevel(XmlDescriptorParser.getSingleElementValue(HDD, "Model"), XmlDescriptorParser.getSingleElementValue(HDD, "Level"));
		}
		//If level is not present
		else return egatherDetectionMethods.evalHDDByVersion(XmlDescriptorParser.getSingleElementValue(HDD, "Model"), XmlDescriptorParser.getSingleElementValue(HDD, "Version"));
	}
	
	private boolean evalOS(Element OS){
		return egatherDetectionMethods.evalOs(XmlDescriptorParser.getMultipleElementValues(OS,"OS"));
	}
	
	private boolean evalOsLang(Element osLang){
		return egatherDetectionMethods.evalOsLangs(XmlDescriptorParser.getMultipleElementValues(osLang,"Lang"));
	}
	
	/**
	 * Like evalFileExists, only the element's first text child is used, wrapped in a one-element
	 * array.
	 */
	private boolean evalPnpID(Element pnpId){
		String[] pnps = new String[1];
		pnps[0] = pnpId.getFirstChild().getNodeValue();
		return egatherDetectionMethods.evalPnPID(pnps);
	}
	
	private boolean evalRegistryKey(Element registryKey){	
		return registryDetectionMethods.evalRegistryKey(XmlDescriptorParser.getMultipleElementValues(registryKey,"Key"));
	}
	
	/**
	 * The order of the checks sets precedence: KeyValue, then Level, then Version. For example, an
	 * element carrying both Level and Version is compared by level. When none of the three
	 * children is present, the result is false instead of an exception.
	 */
	private boolean evalRegistryKeyValue(Element registryKeyValues){
		
		// if the <keyValue> tag is present
		if(XmlDescriptorParser.getSingleElementValue(registryKeyValues, "KeyValue") != null){
			return evalRegistryKeyValueByValue(registryKeyValues);
		}
		// if the <level> tag is present
		if(XmlDescriptorParser.getSingleElementValue(registryKeyValues, "Level") != null){
			return evalRegistryKeyValueByLevel(registryKeyValues);
		}
		// if the <version> tag is present
		if(XmlDescriptorParser.getSingleElementValue(registryKeyValues, "Version") != null){
			return evalRegistryKeyValueByVersion(registryKeyValues);
		}
		
		return false;
	}
	
	/**
	 * The three registry evaluations share the Key, KeyName and type inputs; only the final
	 * comparison value and the checker method differ.
	 */
	private boolean evalRegistryKeyValueByValue(Element registryKeyValues){
		return registryDetectionMethods.evalRegistryKeyValueByValue(XmlDescriptorParser.getSingleElementValue(registryKeyValues,"Key"), 
											XmlDescriptorParser.getSingleElementValue(registryKeyValues,"KeyName"), 
											getKeyType(XmlDescriptorParser.getAtributeValue(registryKeyValues,"type")), 
											XmlDescriptorParser.getSingleElementValue(registryKeyValues,"KeyValue"));
	}
	
	private boolean evalRegistryKeyValueByLevel(Element registryKeyValues){
		return registryDetectionMethods.evalRegistryValueByLevel(XmlDescriptorParser.getSingleElementValue(registryKeyValues,"Key"), 
				XmlDescriptorParser.getSingleElementValue(registryKeyValues,"KeyName"), 
				getKeyType(XmlDescriptorParser.getAtributeValue(registryKeyValues,"type")), 
				XmlDescriptorParser.getSingleElementValue(registryKeyValues,"Level"));
	}
	
	private boolean evalRegistryKeyValueByVersion(Element registryKeyValues){
		return registryDetectionMethods.evalRegistryValueByVersion(XmlDescriptorParser.getSingleElementValue(registryKeyValues,"Key"), 
				XmlDescriptorParser.getSingleElementValue(registryKeyValues,"KeyName"), 
				getKeyType(XmlDescriptorParser.getAtributeValue(registryKeyValues,"type")), 
				XmlDescriptorParser.getSingleElementValue(registryKeyValues,"Version"));
	}

	/**
	 * For example, "REG_DWORD" gives 2 and "REG_MULTI_SZ" gives -1. The comparison is
	 * case-sensitive, so "reg_sz" also gives -1.
	 */
	private int getKeyType(String type){
		// maps the registry type name to its numeric code, -1 if unknown
		
		if(type.equals("REG_SZ")){
			return 0;
	    }
		else if(type.equals("REG_BINARY")){
			return 1;
	    }
		else if(type.equals("REG_DWORD")){
			return 2;
	    }
		else if(type.equals("REG_EXPAND_SZ")){
			return 3;
	    }
		
		return -1;
	}
	
	private boolean evalSupportedSystems(Element supportedSystems){
		return egatherDetectionMethods.evalSupportedSystems(XmlDescriptorParser.getMultipleElementValues(supportedSystems, "System"));
	}
	
	private boolean evalSystemVendor(Element systemVendor){
		return egatherDetectionMethods.evalSystemVendor(XmlDescriptorParser.getMultipleElementValues(systemVendor, "Name"));
	}
	
	/**
	 * Manual run: loads a descriptor from a relative session path, takes the _RegistryKey element
	 * of its install-detection section, and evaluates it against live egather data. The coreq
	 * array is null, which this element type never reads.
	 */
	public static void main(String[] args) throws Exception{
		
		com.ibm.swdagent.beans.xmldescriptor.Package p = 
			DescriptorParserManager.getDescriptorParserPackage("session\\1rth41us.xml");
		System.out.println(p.getName());
		
		Element e = p.getDetectInstall().get_RegistryKey().getXMLElement();

		DetectionMethodEvaluator bme = 
			new DetectionMethodEvaluator(EgatherManager.getEgather(), null);
		// Prints good when the registry keys are detected and bad otherwise.
		if(bme.evalDetectionMethod(e)){
			System.out.println("good");
		}
		else{
			System.out.println("bad");
		}
	}
}
