package com.ibm.tequila.api;

import java.applet.Applet;

/*********************************************************************
 * Applet that registers itself with TQconnection when it is constructed,
 * so that TQconnection can be called from within the Applet.
 */
public class TQapplet extends Applet
{
  public TQapplet()
  {
    // The last TQapplet constructed replaces any earlier one, because theAU is a single static
    // field.
    TQconnection.theAU = this;
  }
}
