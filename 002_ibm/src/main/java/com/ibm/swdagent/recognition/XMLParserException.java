package com.ibm.swdagent.recognition;

/**
 * This is the exception thrown by the XMLParser whenever
 * it can not parse the xml file.
 */
public class XMLParserException extends Exception {
}
