package com.ibm.sns.svk;

import java.util.Iterator;

/**
 * Defines an extensible set of configuration values.
 */
public interface ConfigValues
{

  /**
   * Clears all groups and values.
   */
  public void clear ();

  /**
   * Tests whether configuration values for a group name are defined or not.
   *
   * @param  group  The group name.
   * @return        <code>true</code> if configuration values for the group are defined, otherwise false.
   */
  public boolean isDefined (String group);

  /**
   * Tests whether a configuration value for a group name and a key are defined or not.
   *
   * @param  group  The group name.
   * @param  key    The key.
   */
  public boolean isDefined (String group, String key);

  /**
   * Removes a configuration value for a group name and a key.
   *
   * @param  group  The group name.
   * @param  key    The key.
   */
  public void remove (String group, String key);

  /**
   * Removes configuration values for a group name.
   *
   * @param  group  The group name.
   */
  public void remove (String group);

  /**
   * Returns an Object configuration value for a group name and a key.
   *
   * @param   group                  The group name.
   * @param   key                    The key.
   * @return                         The Object configuration value.
   * @throws  IllegalStateException  If a configuration value for the group name and the key isn't defined.
   */
  public Object getObject (String group, String key);

  /**
   * Returns a String configuration value for a group name and a key.
   *
   * @param   group                     The group name.
   * @param   key                       The key.
   * @return                            The String configuration value.
   * @throws  IllegalStateException     If the configuration value isn't a String object.
   * @throws  ConfigValueException      If a configuration value for the group name and the key isn't defined.
   */
  public String getString (String group, String key) throws ConfigValueException;

  /**
   * Returns a char configuration value for a group name and a key.
   *
   * @param   group                     The group name.
   * @param   key                       The key.
   * @return                            The char configuration value.
   * @throws  IllegalStateException     If the configuration value isn't a Character object.
   * @throws  ConfigValueException      If a configuration value for the group name and the key isn't defined.
   */
  public char getChar (String group, String key) throws ConfigValueException;

  /**
   * Returns an integer configuration value for a group name and a key.
   *
   * @param   group                     The group name.
   * @param   key                       The key.
   * @return                            The integer configuration value.
   * @throws  IllegalStateException     If the configuration value isn't a Integer object.
   * @throws  ConfigValueException      If a configuration value for the group name and the key isn't defined.
   */
  public int getInt (String group, String key) throws ConfigValueException;

  /**
   * Returns a long configuration value for a group name and a key.
   *
   * @param   group                     The group name.
   * @param   key                       The key.
   * @return                            The long configuration value.
   * @throws  IllegalStateException     If the configuration value isn't a Long object.
   * @throws  ConfigValueException      If a configuration value for the group name and the key isn't defined.
   */
  public long getLong (String group, String key) throws ConfigValueException;

  /**
   * Returns a double configuration value for a group name and a key.
   *
   * @param   group                     The group name.
   * @param   key                       The key.
   * @return                            The double configuration value.
   * @throws  IllegalStateException     If the configuration value isn't a Double object.
   * @throws  ConfigValueException      If a configuration value for the group name and the key isn't defined.
   */
  public double getDouble (String group, String key) throws ConfigValueException;

  /**
   * Returns a boolean configuration value for a group name and a key.
   *
   * @param   group                     The group name.
   * @param   key                       The key.
   * @return                            The boolean configuration value.
   * @throws  IllegalStateException     If the configuration value isn't a Boolean object.
   * @throws  ConfigValueException      If a configuration value for the group name and the key isn't defined.
   */
  public boolean getBoolean (String group, String key) throws ConfigValueException;

  /**
   * Returns an Object configuration value for a group name and a key or the specified default
   * value, if a configuration value for the group name and the key isn't defined.
   *
   * @param   group         The group name.
   * @param   key           The key.
   * @param   defaultValue  The default value.
   * @return                The Object configuration value or the default value.
   */
  public Object getObject (String group, String key, Object defaultValue);

  /**
   * Returns a String configuration value for a group name and a key or the specified default
   * value, if a configuration value for the group name and the key isn't defined or the
   * defined value is not a String objext.
   *
   * @param   group         The group name.
   * @param   key           The key.
   * @param   defaultValue  The default value.
   * @return                The String configuration value or the default value.
   */
  public String getString (String group, String key, String defaultValue);

  /**
   * Returns a char configuration value for a group name and a key or the specified default
   * value, if a configuration value for the group name and the key isn't defined or the
   * defined value is not a Character objext.
   *
   * @param   group         The group name.
   * @param   key           The key.
   * @param   defaultValue  The default value.
   * @return                The char configuration value or the default value.
   */
  public char getChar (String group, String key, char defaultValue);

  /**
   * Returns an integer configuration value for a group name and a key or the specified default
   * value, if a configuration value for the group name and the key isn't defined or the
   * defined value is not a Integer objext.
   *
   * @param   group         The group name.
   * @param   key           The key.
   * @param   defaultValue  The default value.
   * @return                The integer configuration value or the default value.
   */
  public int getInt (String group, String key, int defaultValue);

  /**
   * Returns a long configuration value for a group name and a key or the specified default
   * value, if a configuration value for the group name and the key isn't defined or the
   * defined value is not a Long objext.
   *
   * @param   group         The group name.
   * @param   key           The key.
   * @param   defaultValue  The default value.
   * @return                The long configuration value or the default value.
   */
  public long getLong (String group, String key, long defaultValue);

  /**
   * Returns a double configuration value for a group name and a key or the specified default
   * value, if a configuration value for the group name and the key isn't defined or the
   * defined value is not a Double objext.
   *
   * @param   group         The group name.
   * @param   key           The key.
   * @param   defaultValue  The default value.
   * @return                The double configuration value or the default value.
   */
  public double getDouble (String group, String key, double defaultValue);

  /**
   * Returns a boolean configuration value for a group name and a key or the specified default
   * value, if a configuration value for the group name and the key isn't defined or the
   * defined value is not a Boolean objext.
   *
   * @param   group         The group name.
   * @param   key           The key.
   * @param   defaultValue  The default value.
   * @return                The boolean configuration value or the default value.
   */
  public boolean getBoolean (String group, String key, boolean defaultValue);

  /**
   * Sets a String configuration value for a group name and a key.
   *
   * @param  group  The group name.
   * @param  key    The key.
   * @param  value  The value.
   */
  public void setString (String group, String key, String value);

  /**
   * Sets a char configuration value for a group name and a key.
   *
   * @param  group  The group name.
   * @param  key    The key.
   * @param  value  The value.
   */
  public void setChar (String group, String key, char value);

  /**
   * Sets an integer configuration value for a group name and a key.
   *
   * @param  group  The group name.
   * @param  key    The key.
   * @param  value  The value.
   */
  public void setInt (String group, String key, int value);

  /**
   * Sets a long configuration value for a group name and a key.
   *
   * @param  group  The group name.
   * @param  key    The key.
   * @param  value  The value.
   */
  public void setLong (String group, String key, long value);

  /**
   * Sets a double configuration value for a group name and a key.
   *
   * @param  group  The group name.
   * @param  key    The key.
   * @param  value  The value.
   */
  public void setDouble (String group, String key, double value);

  /**
   * Sets a boolean configuration value for a group name and a key.
   *
   * @param  group  The group name.
   * @param  key    The key.
   * @param  value  The value.
   */
  public void setBoolean (String group, String key, boolean value);

  /**
   * Returns an unmodifiable Iterator for configuration value group names.
   *
   * @return  The Iterator.
   */
  public Iterator groupNames ();

  /**
   * Returns an unmodifiable Iterator for configuration value names for a group name.
   *
   * @param   group  The group name.
   * @return         The Iterator.
   */
  public Iterator valueNames (String group);

  /**
   * Adds a configuration value change listener.
   *
   * @param  listener  The listener to add.
   */
  public void addChangeListener (ConfigChangeListener listener);

  /**
   * Removes a configuration value change listener.
   *
   * @param  listener  The listener to remove.
   */
  public void remvoveChangeListener (ConfigChangeListener listener);

}
