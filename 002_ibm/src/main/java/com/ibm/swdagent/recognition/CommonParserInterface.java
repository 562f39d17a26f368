package com.ibm.swdagent.recognition;

import java.util.logging.Logger;

/**
 * This interface gives us an idea of what
 * does a XML parser handler.
 * In other words we are going to enforce the child classes
 * of this one to implement the specified methods in this one.
 */
public interface CommonParserInterface {
	/**
	 * This property will let the parser log anything if requested
	 * **/
	public void setLogger(Logger newParam);
	/**
	 *  Loads an xml file into the structure
	 * of the current parser.
	 * **/
	public void loadXmlFile(String xmlFileName) throws XMLParserException;
}
