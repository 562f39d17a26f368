package com.ibm.swdagent.recognition.udf.beans;

import com.ibm.etools.xmlschema.beans.ComplexType;

/**
 * Java bean for the File XML element.
 */
public class File extends ComplexType {
  /**
   * Sets the value of element SourcePath
   * @param SourcePath String value of String
   */
  public void setSourcePath(String SourcePath) {
    // Element names used here must match the tag names in the UDF XML; renaming one breaks reading
    // existing documents.
    setElementValue("SourcePath", SourcePath);
  }

  /**
   * Returns the value of element SourcePath
   */
  public String getSourcePath() {
    // Read by UDFParser as the server-side path to download.
    return getElementValue("SourcePath");
  }

  /**
   * Removes the value for SourcePath
   */
  public boolean removeSourcePath() {
    return removeElement("SourcePath");
  }

  /**
   * Sets the value of element Destination
   * @param Destination String value of String
   */
  public void setDestination(String Destination) {
    setElementValue("Destination", Destination);
  }

  /**
   * Returns the value of element Destination
   */
  public String getDestination() {
    // Read by UDFParser as a path relative to the install directory; the parser rejects it if it
    // resolves outside that directory.
    return getElementValue("Destination");
  }

  /**
   * Removes the value for Destination
   */
  public boolean removeDestination() {
    return removeElement("Destination");
  }

}
