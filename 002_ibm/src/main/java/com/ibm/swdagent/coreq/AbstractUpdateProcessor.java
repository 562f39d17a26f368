/*
 * Template for update filters: the final processUpdates rejects a null array with
 * NullPointerException, then hands the array to the subclass implementation.
 */
package com.ibm.swdagent.coreq;

import com.ibm.swdagent.beans.Update;

public abstract class AbstractUpdateProcessor {

  private void validateArguments(Update[] updates) {
    if(updates == null)
      throw new NullPointerException("Updates cannot be null");
  }

  protected abstract Update[] processUpdatesImplementation(Update[] updates);

  public final Update[] processUpdates(Update[] updates) {
    validateArguments(updates);
   return processUpdatesImplementation(updates);
  }
}
