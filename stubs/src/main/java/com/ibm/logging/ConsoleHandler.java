// Stand-in for the logging library's console handler (com.ibm.logging, not obtainable):
// writes each record as a line to standard output.
package com.ibm.logging;

import java.io.OutputStreamWriter;

public class ConsoleHandler extends Handler
{
  public ConsoleHandler(String name, String description)
  {
    super(name, description);
  }

  public void openDevice()
  {
    out = new OutputStreamWriter(System.out);
  }
}
