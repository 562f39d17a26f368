package com.ibm.swdagent.recognition.udf.beans;

import com.ibm.etools.xmlschema.beans.ComplexType;

/**
 * Java bean for the LevelDescriptor XML element.
 */
public class LevelDescriptor extends ComplexType {
  /**
   * Sets the value of element Description
   * @param Description String value of String
   */
  public void setDescription(String Description) {
    // Each accessor maps to a child element of the same name; the string must match the XML tag
    // exactly.
    setElementValue("Description", Description);
  }

  /**
   * Returns the value of element Description
   */
  public String getDescription() {
    return getElementValue("Description");
  }

  /**
   * Removes the value for Description
   */
  public boolean removeDescription() {
    return removeElement("Description");
  }

  /**
   * Sets the value of element CurrentVersion
   * @param CurrentVersion String value of String
   */
  public void setCurrentVersion(String CurrentVersion) {
    setElementValue("CurrentVersion", CurrentVersion);
  }

  /**
   * Returns the value of element CurrentVersion
   */
  public String getCurrentVersion() {
    return getElementValue("CurrentVersion");
  }

  /**
   * Removes the value for CurrentVersion
   */
  public boolean removeCurrentVersion() {
    return removeElement("CurrentVersion");
  }

  /**
   * Sets the value of element NewVersion
   * @param NewVersion String value of String
   */
  public void setNewVersion(String NewVersion) {
    setElementValue("NewVersion", NewVersion);
  }

  /**
   * Returns the value of element NewVersion
   */
  public String getNewVersion() {
    return getElementValue("NewVersion");
  }

  /**
   * Removes the value for NewVersion
   */
  public boolean removeNewVersion() {
    return removeElement("NewVersion");
  }

  /**
   * Sets the value of element File at the position (index)
   * @param index index in the element order, index starts at zero
   * @param File File value of File
   */
  public void setFile(int index, File File) {
    setElementValue(index, "File", File);
  }

  /**
   * Returns the value of element File at position (index)
   */
  public File getFile(int index) {
    // The first argument names the bean type to build and the second the element tag; both must
    // stay equal to "File" for the cast to hold.
    return (File)getElementValue("File", "File", index);
  }

  /**
   * Returns the number of File elements that exist in the XML document
   */
  public int getFileCount() {
    // Used as the loop bound when collecting files, so files are read by index from zero up to
    // this count minus one.
    return sizeOfElement("File");
  }

  /**
   * Removes the value of element File at position (index)
   * @param index
   */
  public boolean removeFile(int index) {
    return removeElement(index, "File");
  }

  /**
   * Sets the value of element Properties
   * @param Properties Properties value of Properties
   */
  public void setProperties(Properties Properties) {
    setElementValue("Properties", Properties);
  }

  /**
   * Returns the value of element Properties
   */
  public Properties getProperties() {
    // Returns a single Properties child; UDFParser calls it without a null check, so a document
    // without this element fails the load.
    return (Properties)getElementValue("Properties", "Properties");
  }

  /**
   * Removes the value for Properties
   */
  public boolean removeProperties() {
    return removeElement("Properties");
  }

  /**
   * Sets the value of element Restart
   * @param Restart String value of String
   */
  public void setRestart(String Restart) {
    setElementValue("Restart", Restart);
  }

  /**
   * Returns the value of element Restart
   */
  public String getRestart() {
    // The parser compares this text with "Yes", so it is returned as a raw string rather than a
    // boolean.
    return getElementValue("Restart");
  }

  /**
   * Removes the value for Restart
   */
  public boolean removeRestart() {
    return removeElement("Restart");
  }

}
