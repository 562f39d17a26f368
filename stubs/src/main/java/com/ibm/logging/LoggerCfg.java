// Stand-in for the logging library's logger configuration interface (com.ibm.logging, not obtainable).
package com.ibm.logging;

public interface LoggerCfg
{
  void setSynchronous(boolean synchronous);

  void setMessageFile(String messageFile);

  void addHandler(Handler handler);
}
