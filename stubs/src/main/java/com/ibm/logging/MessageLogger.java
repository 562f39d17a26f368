// Stand-in for the logging library's message logger (com.ibm.logging, not obtainable): a Logger
// whose records are the catalog messages of a product.
package com.ibm.logging;

public class MessageLogger extends Logger
{
  public MessageLogger(String name, String description)
  {
    super(name, description);
  }
}
