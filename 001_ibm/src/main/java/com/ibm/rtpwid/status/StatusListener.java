package com.ibm.rtpwid.status;

import java.util.EventListener;

/**
 * Told when a product task completes or fails.
 */
public interface StatusListener extends EventListener {

  /**
   * Product calls this on the thread that fires the event, once per registration.
   */
  void statusComplete(StatusEvent se);

  void statusFailed(StatusEvent se);
}
