package com.ibm.swdagent.util;

import java.io.File;
import java.io.IOException;

import javax.xml.XMLConstants;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.stream.StreamSource;
import javax.xml.validation.Schema;
import javax.xml.validation.SchemaFactory;

import org.w3c.dom.Document;
import org.xml.sax.ErrorHandler;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;

/**
 * Parses an XML file and validates it against an XML schema. The constructor throws when the
 * file is not well formed or does not validate.
 */
public class ParseXML {

	private Document document;

	/**
	 * @param xmlFile path or file: URI of the xml file
	 * @param xsdFile path or file: URI of the schema
	 */
	public ParseXML(String xmlFile, String xsdFile) throws SAXException, ParserConfigurationException, IOException {
		// The schema is compiled first, so a bad schema fails before the XML is read.
		Schema schema = SchemaFactory.newInstance(XMLConstants.W3C_XML_SCHEMA_NS_URI).newSchema(new StreamSource(toURI(xsdFile)));
		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		// Schema validation in the parser needs namespace-aware parsing.
		factory.setNamespaceAware(true);
		factory.setSchema(schema);
		DocumentBuilder builder = factory.newDocumentBuilder();
		// the default handler only prints validation errors; every error must fail the parse
		builder.setErrorHandler(new ErrorHandler() {
			// Warnings are ignored; only errors and fatal errors end the parse.
			public void warning(SAXParseException e) {
			}
			public void error(SAXParseException e) throws SAXException {
				throw e;
			}
			public void fatalError(SAXParseException e) throws SAXException {
				throw e;
			}
		});
		document = builder.parse(toURI(xmlFile));
	}

	private static String toURI(String file) {
		// Only strings that start with "file:" pass through. Anything else is taken as a path and
		// resolved against the working directory when relative, e.g. "conf/a.xml".
		return file.startsWith("file:") ? file : new File(file).toURI().toString();
	}

	public Document getDocument() {
		return document;
	}
}
