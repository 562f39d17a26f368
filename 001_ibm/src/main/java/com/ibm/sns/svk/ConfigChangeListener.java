package com.ibm.sns.svk;

/**
 * The listener interface for receiving notifications if configuration values are modified.
 */
public interface ConfigChangeListener
{

  /**
   * Invoked when a configuration value is changed.
   * 
   * @param event  The event.
   */
  public void valueChanged (ConfigChangeEvent event);

}
