package com.ibm.sns.svk;

import java.io.IOException;

/**
 * Enables configuration values to be made persistent.
 */
public interface ConfigValuesPersister
{

  /**
   * Stores configuration values to a persistent store.
   * 
   * @param   config_values         The configuration values to store.
   * @throws  java.io.IOException   If an error occurs.
   */
  public void store (ConfigValues config_values) throws IOException;

  /**
   * Loads the former stored configuration values from a persistent store.
   * The empty configuration values, specified by the config_values parameter,
   * are filled with the former stored configuration values.
   * 
   * @param   config_values         The configuration values to fill with the former stored configuration values.
   * @throws  java.io.IOException   If load isn't possible.
   */
  public void load (ConfigValues config_values) throws IOException;

  /**
   * Removes the current configuration values from the configuration values
   * and loads the former stored configuration values from the persistent store.
   * The empty configuration values, specified by the config_values parameter,
   * are filled with the former stored configuration values.
   * 
   * @param   config_values         The configuration values to fill with the former stored configuration values.
   * @throws  java.io.IOException   If refresh isn't possible.
   */
  public void refresh (ConfigValues config_values) throws IOException;

}
