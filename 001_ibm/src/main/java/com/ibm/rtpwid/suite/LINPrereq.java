package com.ibm.rtpwid.suite;

/**
 * This is the abstract class used as the base for Linux prerequisite
 * handling. It holds protected data used for determining the proper
 * prerequisite actions for installing products. 
 * 
 */
public abstract class LINPrereq extends Prereq
{
  /**
   * The location of the temporary directory on the host system.
   */
  protected String sLinTemp = WIDtools.m_ostools.getTempDir();

}
