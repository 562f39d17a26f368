// Stand-in for the logging library's file handler (com.ibm.logging, not obtainable):
// appends each record as a line to the file set by setFileName.
package com.ibm.logging;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.nio.charset.StandardCharsets;

public class FileHandler extends Handler
{
  private String fileName;

  public FileHandler(String name, String description)
  {
    super(name, description);
  }

  public void setFileName(String fileName)
  {
    this.fileName = fileName;
  }

  public void openDevice() throws IOException
  {
    if (fileName == null)
      throw new IOException(name + ": no file name set");
    out = new OutputStreamWriter(new FileOutputStream(fileName, true), StandardCharsets.UTF_8);
  }
}
