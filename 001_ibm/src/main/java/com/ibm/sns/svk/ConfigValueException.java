package com.ibm.sns.svk;

/**
 * Thrown to indicate a bad configuration value.
 */
public class ConfigValueException extends Exception
{

  /**
   * Constructs a <code>ConfigValueException</code>.
   */
  public ConfigValueException ()
  {
    // Without a detail message, getMessage returns null.
    super ();
  }

  /**
   * Constructs a <code>ConfigValueException</code> with the specified detail message.
   *
   * @param  s  the detail message.
   */
  public ConfigValueException (String s)
  {
    super (s);
  }

}
