/*
 * Reads values and rule elements from a parsed descriptor DOM using XPath. An instance wraps one
 * Document and finds its TargetApps, Dependencies, SeverityOverride and DetectInstall elements by
 * searching the whole document. Static helpers read child text values and attributes from any
 * element. Rule elements found this way can then be split by getDetectionMethods and
 * getBooleanOperators into ordinary child elements and And, Or, Not operator children. XPath
 * errors are logged and turned into empty or null results rather than thrown.
 */
package com.ibm.swdagent.gur;

import com.ibm.swdagent.beans.xmldescriptor.DescriptorParserManager;
import com.ibm.swdagent.log.Log;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.xml.transform.TransformerException;

import org.apache.xpath.XPathAPI;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/*******************************************************************************
 * This class parses an XML descriptor and returns its content.
 * Rule elements are split into detection methods and boolean operators
 * by helper methods.
 *
 */

public class XmlDescriptorParser {
		
	/**
	 * Set once by the constructor and never null afterwards; every instance lookup starts from its
	 * document element.
	 */
	private Document descriptorDocument=null;
	private static Logger logger = Log.getLogger("GUR_LOGGER");

	public XmlDescriptorParser(Document descriptorDocument){
		// Rejecting null here means the lookup methods never need their own null check.
		if (descriptorDocument == null ){
			throw new NullPointerException("Document is null");
		}
		this.descriptorDocument=descriptorDocument;
	}
	
	/**
	 * Evaluates subElementName as an XPath relative to contextElement and returns, for each match
	 * in order, the value of its first child node, or an empty string when the match has no
	 * children. For example, Name under <TargetApps><Name>A</Name><Name/></TargetApps> gives {"A",
	 * ""}. Only the first child is read, and a first child that is an element yields null, because
	 * DOM elements have no node value.
	 */
	public static String[] getMultipleElementValues(Element contextElement, String subElementName ){

		NodeList nodeList= null; 
		String xPath = subElementName; 
		
		// Try to execute the xPath expression
		try {
			nodeList = XPathAPI.selectNodeList( contextElement, xPath );
		}
		catch ( TransformerException e ) {
			logger.log(Level.SEVERE, "Error evaluationg xPath: " + xPath , e );
			// An invalid expression yields an empty array, the same result as no match.
			return new String[0];
		}

		String[] values = new String[ nodeList.getLength() ];
		for (int i = 0; i < values.length; i++ ) {
		  Node node = nodeList.item( i );
		  Node child = node.getFirstChild();
		  values[i] = child == null ? "" : child.getNodeValue();
		}
		return values;
		
	}
	
	public static String getSingleElementValue(Element contextElement, String subElementName){

		String[] values= getMultipleElementValues(contextElement,subElementName);
		// Null means either no match or an XPath error; callers cannot tell these apart.
		return values.length>0 ? values[0] : null;
		
	}

	public static String getAtributeValue(Element contextElement, String attributeName){
		
		String value=null;
			// Under DOM rules, an absent attribute comes back as an empty string, not null.
			value=contextElement.getAttribute(attributeName);

	    return value;
	}
	private static Node getNode( Node contextNode, String xPath ) {

		  Node node = null;

		  try {
		    // Gives the first matching node in document order, or null when nothing matches.
		    node = XPathAPI.selectSingleNode( contextNode, xPath );
		  }
		  catch ( TransformerException e ) {
				logger.log(Level.SEVERE, 
						"Error evaluating xPath expression: " + xPath , e );
		  }
		  return node;
		}
	
	/**
	 * Returns null for no match, for an XPath error, or when the first match is not an element,
	 * such as an attribute or text node.
	 */
	private Element getElement(String xPath){
	  Node node = getNode(this.descriptorDocument.getDocumentElement(), xPath);
	  if (node != null && !(node instanceof Element)){
	    node = null;
	  }
	  return (Element)node;
	}

	private static Element[] getElements(Element contextElement, String xPath ) {

		  NodeList nodeList= null;
		  
		  try {
		    nodeList = XPathAPI.selectNodeList( contextElement, xPath );
		  }
		  catch ( TransformerException e ) {
				logger.log(Level.SEVERE, "Error evaluationg xPath: " + xPath , e );
				return new Element[0];
		  }
		  
		  List elementList = new ArrayList();
		  
		  for (int i = 0; i < nodeList.getLength(); i++) {
		    Node node = nodeList.item(i);
		    // Keeps only element nodes, so text or attribute matches are dropped without any log
		    // entry.
		    if (node instanceof Element){
		      elementList.add(node);
		    }
		  }
		  
		  return (Element[])elementList.toArray(new Element[0]);
	}
	
	public String[] getApplicationIDs(){
		
		String[] value=null;
		String xPath="//TargetApps";
		// Only the first TargetApps element is read and its Name children become the IDs; a
		// missing element gives an empty array.
		Element targetAppsElement=getElement(xPath);
		if( targetAppsElement==null) {
			value=new String[]{};
		}else{
			value=getMultipleElementValues(targetAppsElement,"Name");
		}
		return value;
	}
	
	public Element getDependenciesElement(){	
		String xPath="//Dependencies";
		return getElement(xPath);
	}

	public Element getSeverityOverrideElement(){	
		String xPath="//SeverityOverride";
		return getElement(xPath);
	}

	public Element getDetectInstallElement(){	
		String xPath="//DetectInstall";
		return getElement(xPath);
	}

	public static Element[] getDetectionMethods(Element rule){
	  NodeList nodeList = rule.getChildNodes();
	  // The children are copied into a separate list so that iterator removal filters the list
	  // without touching the rule element's own children.
	  List elementList = new ArrayList();
	  for (int i = 0; i < nodeList.getLength(); i++){
	    elementList.add(nodeList.item(i));
	  }
	  
	  Iterator i = elementList.iterator();
	  while (i.hasNext()){
	    Node node = (Node)i.next();
	    String nodeName = node.getNodeName();
	    // Names are compared by value, so an operator element is never kept as a detection
	    // method.
	    boolean remove = "And".equals(nodeName) || "Or".equals(nodeName) || "Not".equals(nodeName);
      // Text, comment and other non-element children are dropped as well; for children [Registry,
      // #text, And], only Registry is kept.
      remove = remove || !(node instanceof Element);
	    if (remove){
	      i.remove();
	    }
	  }
	  return (Element[])elementList.toArray(new Element[0]);
	}
	
	public static Element[] getBooleanOperators(Element rule){
    NodeList nodeList = rule.getChildNodes();
    List elementList = new ArrayList();
    for (int i = 0; i < nodeList.getLength(); i++){
      elementList.add(nodeList.item(i));
    }
    
    Iterator i = elementList.iterator();
    while (i.hasNext()){
      Node node = (Node)i.next();
      String nodeName = node.getNodeName();
      // Same value comparison as in getDetectionMethods; any node whose name is not And, Or
      // or Not is removed.
      boolean remove = !"And".equals(nodeName) && !"Or".equals(nodeName) && !"Not".equals(nodeName);
      if (remove){
        i.remove();
      }
    }
    return (Element[])elementList.toArray(new Element[0]);
	}
	
	
	/**
	 * Loads a descriptor through DescriptorParserManager and prints the three rule elements, the
	 * TargetApps element and the application IDs; a null document makes the constructor throw.
	 */
	private static void testUpdate(String path){
		System.out.println("\n\nTesting update:  " + path);
		Document document=DescriptorParserManager.getDescriptorParserDocument(path);
		XmlDescriptorParser parser=new XmlDescriptorParser(document);
    Element dependencies = parser.getDependenciesElement();
    Element detectInstall = parser.getDetectInstallElement();
    Element severityOverride = parser.getSeverityOverrideElement();
    Element applicationId = parser.getElement("//TargetApps");
    System.out.println("-------- Dependencies rule: " + dependencies);
    System.out.println("-------- Detect install rule: " + detectInstall);
    System.out.println("-------- Severity override rule: " + severityOverride);
    System.out.println("-------- Application IDs: " + applicationId);
	
    String[] tmp = parser.getApplicationIDs();
    System.out.println("Application IDs:");
    for (int i = 0; i < tmp.length; i++){
      System.out.print(" '" + tmp[i] + "', ");
    }
	}
    
    
	/**
	 * Runs testUpdate on two fixed descriptor files in turn.
	 */
	public static void main(String[] args) {
		
		testUpdate("c:\\GUR_01_C.xml");
		testUpdate("c:\\TVT_02_A.xml");
	}


}
