// Stand-in for the logging library's message catalog (com.ibm.logging, not obtainable): a resource
// bundle of message texts by message id, with {0}, {1}... inserts (java.text.MessageFormat).
package com.ibm.logging;

import java.text.MessageFormat;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

public class MessageCatalog
{
  private ResourceBundle bundle;

  public MessageCatalog(String bundleName)
  {
    try
    {
      bundle = ResourceBundle.getBundle(bundleName);
    }
    catch (MissingResourceException e)
    {
      System.err.println("MessageCatalog: no bundle " + bundleName);
    }
  }

  /** The message text with its inserts; an unknown id gives the id followed by the inserts. */
  public String getMessage(String key, Object[] inserts)
  {
    if (bundle != null && key != null && bundle.containsKey(key))
      return MessageFormat.format(bundle.getString(key), inserts == null ? new Object[0] : inserts);
    StringBuilder sb = new StringBuilder(String.valueOf(key));
    if (inserts != null)
      for (Object insert : inserts)
        sb.append(' ').append(insert);
    return sb.toString();
  }
}
