/*
 * Stand-in for the XML-schema bean runtime (com.ibm.etools.xmlschema.beans): loads an XML file
 * into a DOM, wraps its elements as the beans of a package, and saves the DOM back.
 */
package com.ibm.etools.xmlschema.beans;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class Factory {

  private String packageName;

  private Document document;

  private String fileName;

  private String xsdFileName;

  private String encoding = "UTF8";

  private String encodingTag = "UTF-8";

  public void setPackageName(String packageName) {
    this.packageName = packageName;
  }

  /** The schema name is only kept; validation is done by the callers with an explicit schema. */
  public void setXSDFileName(String xsdFileName) {
    this.xsdFileName = xsdFileName;
  }

  /** Java charset name used to write the file. */
  public void setEncoding(String encoding) {
    this.encoding = encoding;
  }

  /** Encoding name written in the XML declaration. */
  public void setEncodingTag(String encodingTag) {
    this.encodingTag = encodingTag;
  }

  /** Parses the file and wraps its root element as a bean of the given type. */
  public ComplexType loadDocument(String type, String file) {
    try {
      DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
      dbf.setNamespaceAware(true);
      document = dbf.newDocumentBuilder().parse(new File(file));
    } catch (Exception e) {
      throw new IllegalArgumentException("Cannot load " + file + ": " + e.getMessage(), e);
    }
    fileName = file;
    return (ComplexType) wrap(type, document.getDocumentElement());
  }

  /** Writes the loaded document back to the file it was loaded from. */
  public void save() {
    try {
      // the JDK's own transformer: with xalan on the classpath newInstance() would pick xalan's
      Transformer t = TransformerFactory.newDefaultInstance().newTransformer();
      t.setOutputProperty(OutputKeys.ENCODING, encodingTag);
      document.setXmlStandalone(true);
      try (Writer w = new OutputStreamWriter(new FileOutputStream(fileName), encoding)) {
        t.transform(new DOMSource(document), new StreamResult(w));
      }
    } catch (Exception e) {
      throw new IllegalStateException("Cannot save " + fileName + ": " + e.getMessage(), e);
    }
  }

  public ComplexType createRootDOMFromComplexType(String type, String rootName) {
    try {
      document = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
    } catch (Exception e) {
      throw new IllegalStateException(e);
    }
    Element root = document.createElement(rootName);
    document.appendChild(root);
    return (ComplexType) wrap(type, root);
  }

  public ComplexType createDOMElementFromComplexType(String type, String name) {
    return (ComplexType) wrap(type, ownerDocument().createElement(name));
  }

  public SimpleType createDOMElementFromSimpleType(String type, String name) {
    return (SimpleType) wrap(type, ownerDocument().createElement(name));
  }

  private Document ownerDocument() {
    if (document == null) {
      try {
        document = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
      } catch (Exception e) {
        throw new IllegalStateException(e);
      }
    }
    return document;
  }

  /** Builds a bean of class packageName.type (binary name for nested types) over the element. */
  XSDType wrap(String type, Element element) {
    try {
      XSDType bean = (XSDType) Class.forName(packageName + "." + type).getDeclaredConstructor().newInstance();
      bean.element = element;
      bean.factory = this;
      return bean;
    } catch (ReflectiveOperationException e) {
      throw new IllegalArgumentException("No bean class for type " + type, e);
    }
  }
}
