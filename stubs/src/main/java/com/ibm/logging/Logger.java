// Stand-in for the logging library's logger (com.ibm.logging, not obtainable): formats text,
// catalog messages and exceptions as one-line records (time, type, class.method, text) and
// writes them to every handler added. Records are always written at once (synchronously), and
// there are no filters: every record passes.
package com.ibm.logging;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class Logger implements Gate, LoggerCfg
{
  protected final String name;
  protected final String description;
  private final List<Handler> handlers = new ArrayList<>();
  private MessageCatalog catalog;

  public Logger(String name, String description)
  {
    this.name = name;
    this.description = description;
  }

  public void removeAllFilters()
  {
  }

  public void setSynchronous(boolean synchronous)
  {
  }

  public void setMessageFile(String messageFile)
  {
    catalog = new MessageCatalog(messageFile);
  }

  public void addHandler(Handler handler)
  {
    handlers.add(handler);
  }

  public void text(long type, Object obj, String methodName, String text)
  {
    write(type, obj, methodName, text);
  }

  public void message(long type, Object obj, String methodName, String msgId)
  {
    message(type, obj, methodName, msgId, new Object[0]);
  }

  public void message(long type, Object obj, String methodName, String msgId, Object insert1)
  {
    message(type, obj, methodName, msgId, new Object[] { insert1 });
  }

  public void message(long type, Object obj, String methodName, String msgId, Object insert1,
      Object insert2)
  {
    message(type, obj, methodName, msgId, new Object[] { insert1, insert2 });
  }

  public void message(long type, Object obj, String methodName, String msgId, Object[] inserts)
  {
    String text = catalog == null ? new MessageCatalog(msgId).getMessage(msgId, inserts)
        : catalog.getMessage(msgId, inserts);
    write(type, obj, methodName, msgId + " " + text);
  }

  public void exception(long type, Object obj, String methodName, Exception exc)
  {
    StringWriter sw = new StringWriter();
    exc.printStackTrace(new PrintWriter(sw));
    write(type, obj, methodName, sw.toString().trim());
  }

  private void write(long type, Object obj, String methodName, String text)
  {
    String source = obj == null ? "" : (obj instanceof Class ? ((Class<?>) obj).getName()
        : obj.getClass().getName());
    String line = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS").format(new Date()) + " "
        + typeName(type) + " " + source + "." + methodName + " " + text;
    for (Handler handler : handlers)
      handler.write(line);
  }

  private static String typeName(long type)
  {
    if (type == 1) return "INFO ";
    if (type == 2) return "WARN ";
    if (type == 4) return "ERROR";
    if (type == 5) return "ENTRY";
    if (type == 6) return "EXIT ";
    if (type == 13) return "DEBUG";
    return "T" + type;
  }
}
