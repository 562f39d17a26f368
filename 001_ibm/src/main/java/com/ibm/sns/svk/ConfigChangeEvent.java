package com.ibm.sns.svk;

import java.util.EventObject;

/**
 * Used to notifying observers if a configuration value is changed.
 */
public class ConfigChangeEvent extends EventObject
{

  /**
   * The group name.
   */
  protected String _group;

  /**
   * Returns the group name.
   *
   * @return Returns the group name.
   */
  public String getGroup ()
  {
    return _group;
  }

  /**
   * Sets the group name.
   *
   * @param  group  The group name.
   */
  public void setGroup (String group)
  {
    _group = group;
  }

  /**
   * The key.
   */
  protected String _key;

  /**
   * Returns the key.
   *
   * @return Returns the key.
   */
  public String getKey ()
  {
    return _key;
  }

  /**
   * Sets the key.
   *
   * @param  key  The key.
   */
  public void setKey (String key)
  {
    _key = key;
  }

  /**
   * The value.
   */
  protected Object _value;

  /**
   * Returns the value.
   *
   * @return Returns the value.
   */
  public Object getValue ()
  {
    return _value;
  }

  /**
   * Sets the value.
   *
   * @param  value  The value.
   */
  public void setValue (Object value)
  {
    _value = value;
  }

  /**
   * The old value.
   */
  protected Object _oldValue;

  /**
   * Returns the old value.
   *
   * @return Returns the old value.
   */
  public Object getOldValue ()
  {
    return _oldValue;
  }

  /**
   * Sets the old value.
   *
   * @param  oldValue  The old value.
   */
  public void setOldValue (Object oldValue)
  {
    _oldValue = oldValue;
  }

  /**
   * Creates an event for the given source reference.
   *
   * @param  source  The object on which the Event initially occurred.
   *
   * @exception java.lang.IllegalArgumentException if source is null.
   */
  public ConfigChangeEvent (Object source)
  {
    super (source);
  }

  /**
   * Creates an event for the given data.
   *
   * @param  source  The object on which the Event initially occurred.
   * @param  group   The group name.
   * @param  key     The key.
   * @param  value   The value.
   *
   * @exception java.lang.IllegalArgumentException if source is null.
   */
  public ConfigChangeEvent (Object source, String group, String key, Object value)
  {
    // The old value is left null.
    this (source, group, key, value, null);
  }

  /**
   * Creates an event for the given data.
   *
   * @param  source   The object on which the Event initially occurred.
   * @param  group    The group name.
   * @param  key      The key.
   * @param  value    The value.
   * @param  oldValue The old value.
   *
   * @exception java.lang.IllegalArgumentException if source is null.
   */
  public ConfigChangeEvent (Object source, String group, String key,
    Object value, Object oldValue)
  {
    // Runs first, so a null source throws before any field is set.
    this (source);
    setGroup (group);
    setKey (key);
    setValue (value);
    setOldValue (oldValue);
  }

  /**
   * Returns an info string for debugging purpose.
   *
   * @return  The info string.
   */
  public String toString ()
  {
    // Produces, for example: ConfigChangeEvent["grp", "key", 5, null].
    return new StringBuffer (getClass ().getName ())
      .append ("[\"")
      .append (_group)
      .append ("\", \"")
      .append (_key)
      .append ("\", ")
      .append (_value)
      .append (", ")
      .append (_oldValue)
      .append (']')
      .toString ();
  }

}
