/*
 * Builds and loads the beans of this package through the inherited schema Factory. loadDocument
 * reads a file into a LevelDescriptor root, and each create method asks the base class for a new
 * DOM element of the named type and casts it to the matching bean class. Each cast assumes the
 * type name string matches the class it is cast to.
 */
package com.ibm.swdagent.recognition.udf.beans;

import com.ibm.etools.xmlschema.beans.Factory;

public class LevelDescriptorFactory extends Factory {
  /**
   * Creates the document root Java bean
   */
  public LevelDescriptor createRoot(String rootElementname) {
    // Starts a new empty document whose root element takes the given name, rather than reading one
    // from disk.
    return (LevelDescriptor)createRootDOMFromComplexType("LevelDescriptor", rootElementname);
  }

  /**
   * Creates the document root Java bean
   * @param filename The name and (optionally) the path, if not in the default directory
   */
  public LevelDescriptor loadDocument(String filename) {
    // UDFParser sets this bean package as the package name before calling here, then reads the
    // root's fields and its File and Property children.
    return (LevelDescriptor)loadDocument("LevelDescriptor", filename);
  }

  public CurrentVersion createCurrentVersion(String elementName) {
    return (CurrentVersion)createDOMElementFromSimpleType("CurrentVersion", elementName);
  }

  public Description createDescription(String elementName) {
    return (Description)createDOMElementFromSimpleType("Description", elementName);
  }

  public Destination createDestination(String elementName) {
    return (Destination)createDOMElementFromSimpleType("Destination", elementName);
  }

  /**
   * File extends ComplexType, so it uses the complex-type creator, while SimpleType beans use the
   * simple-type one.
   */
  public File createFile(String elementName) {
    return (File)createDOMElementFromComplexType("File", elementName);
  }

  public Id createId(String elementName) {
    return (Id)createDOMElementFromSimpleType("Id", elementName);
  }

  public LevelDescriptor createLevelDescriptor(String elementName) {
    return (LevelDescriptor)createDOMElementFromComplexType("LevelDescriptor", elementName);
  }

  public NewVersion createNewVersion(String elementName) {
    return (NewVersion)createDOMElementFromSimpleType("NewVersion", elementName);
  }

  public Properties createProperties(String elementName) {
    return (Properties)createDOMElementFromComplexType("Properties", elementName);
  }

  public Property createProperty(String elementName) {
    return (Property)createDOMElementFromComplexType("Property", elementName);
  }

  public Restart createRestart(String elementName) {
    return (Restart)createDOMElementFromSimpleType("Restart", elementName);
  }

  public SourcePath createSourcePath(String elementName) {
    return (SourcePath)createDOMElementFromSimpleType("SourcePath", elementName);
  }

  public Value createValue(String elementName) {
    return (Value)createDOMElementFromSimpleType("Value", elementName);
  }

}
