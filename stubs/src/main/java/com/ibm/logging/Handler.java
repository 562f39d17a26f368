// Stand-in for the logging library's output handler base (com.ibm.logging, not obtainable):
// a named device that records are written to, one line each.
package com.ibm.logging;

import java.io.IOException;
import java.io.Writer;

public abstract class Handler
{
  protected final String name;
  protected final String description;
  protected Writer out;

  protected Handler(String name, String description)
  {
    this.name = name;
    this.description = description;
  }

  /** Opens the output device; records written before that are dropped. */
  public abstract void openDevice() throws IOException;

  synchronized void write(String line)
  {
    if (out == null)
      return;
    try
    {
      out.write(line);
      out.write(System.lineSeparator());
      out.flush();
    }
    catch (IOException e)
    {
      System.err.println(name + ": " + e);
    }
  }
}
