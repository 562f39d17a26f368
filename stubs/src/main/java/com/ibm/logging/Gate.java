// Stand-in for the logging library's filter gate of a logger (com.ibm.logging, not obtainable).
package com.ibm.logging;

public interface Gate
{
  void removeAllFilters();
}
