package com.ibm.swdagent.beans.xmldescriptor;

import com.ibm.swdagent.log.Log;
import com.ibm.swdagent.util.ParseXML;
import com.ibm.swdagent.util.Tools;

import java.io.File;
import java.io.IOException;
import java.util.logging.Logger;

import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.xml.sax.SAXException;

/**
 * This class is used like a factory to create an instance of an DescriptorParser class. 
 * This dinamically creates an instance of a java class bean based in a given xml file. 
 */
public class DescriptorParserManager {

	/**
	 * Set on first use by either public method, since the static initialisers here do not set it.
	 */
	private static Logger logger;					// Logger for the log and trace module.   
	
	/** xml descriptor definition schema file name, used to desegment the xml file into beans. */
	public static final String XML_DESCRIPTOR_SCHEMA = Tools.getApplicationInstallDir() + "PCDSchema2_29.xsd";
	
	/**
	 * This method returns a parsed xml document as a set of java beans.
	 * 
	 * @param descriptorFile Absolute path to the descrip.xml file. 
	 * 
	 * @return An instance of a Package generated from the descrip.xml file, or null if it is not valid.
	 */
	public static Package getDescriptorParserPackage(String descriptorFile) {
		// The logger is fetched on every call here, but the document method only fetches it when
		// it is still null.
		logger = Log.getLogger("GENERAL_LOGGER");
		logger.info("An instance of the " + descriptorFile + " DescriptorParser will be created");
		
		Package iPackage = null;										// Holds a instance of a Pakage java class.
		File f = null;													// File object to check the xml file.
		File xmlSchemaFile;										// File object to get the xml Schema file.
		PackageFactory packageFactory = null;							// Utility to convert xml files into bean classes.
		
		try {
			// We need a File object to have the URL or the URI of the schema file.
			f = new File(descriptorFile);
			xmlSchemaFile = new File(XML_DESCRIPTOR_SCHEMA);
			packageFactory = new PackageFactory();			
									
			// Check if the .xml file specified is valid against the schema.
			validateContent(f.toURI().toString(), xmlSchemaFile.toURI().toString());	
			
			// The package name has to be set before loadDocument so that element names resolve to
			// the bean classes in this package.
			packageFactory.setPackageName("com.ibm.swdagent.beans.xmldescriptor");
            iPackage = packageFactory.loadDocument(descriptorFile);	
            // These settings are applied only after the document is loaded, so they affect later
            // use of the factory, not this load.
            packageFactory.setXSDFileName("");
            packageFactory.setEncoding("UTF8");
            packageFactory.setEncodingTag("UTF-8");
			
		} catch (Exception ioe) {
			// Any failure, whether a missing file, a schema error or a load error, ends up as a
			// null return, so callers must check for null.
			logger.severe("The " + descriptorFile + " is not valid or it does not exist: " + ioe.getMessage());
			return null;
		}

		return iPackage;
	}


	/**
	 * Validates the descriptor file against the descriptor schema and returns
	 * it as a parsed document.
	 * 
	 * @param descritorFile Absolute path to the descrip.xml file.
	 * @return A W3C Document parsed from the descrip.xml file, or null on error.
	 */
	public static Document getDescriptorParserDocument(String descritorFile) {		
		// This method can run before getDescriptorParserPackage, which would leave the shared
		// logger unset.
		if (logger == null) {
			logger = Log.getLogger("GENERAL_LOGGER");
		}
		try {
            // Unlike the Package path, plain paths are passed here and not file URIs.
            return validateContent(descritorFile, XML_DESCRIPTOR_SCHEMA);
        } catch (Exception e) {
            logger.severe("Error " + e.getMessage());
            return null;
        }
	}
	

	/**
	 * Validates the xml file content against a given schema
	 * 
	 * @param xmlFile path or URI of the xml file to be validated.
	 * @param xsdFile path or URI of the xml schema definition file.
	 * @return A W3C Document instance
	 */
    private static Document validateContent(String xmlFile, String xsdFile) throws Exception {
    	try {
    		ParseXML xmlParser = new ParseXML(xmlFile, xsdFile);
    		Document doc = xmlParser.getDocument();
    		return doc;
        } catch (SAXException e) {
        	// The SAX error is wrapped without logging; callers log its message.
        	throw new Exception(e.toString());
        } catch (ParserConfigurationException e) {
    		logger.severe("Error: " + e.getMessage());
    		throw e;
		} catch (IOException e) {
			logger.severe("Error: " + e.getMessage());
			throw e;
		}
    }
}
