package com.ibm.sns.svk;

import javax.accessibility.AccessibleRole;
import javax.accessibility.AccessibleStateSet;

/**
 *  The StateChangeTask class provides the mechanism
 *  for user defined state change extensions to perform
 *  processing upon the gain or loss of an accessibility state
 *  that it has registed interest for.  Specifically, the subclass
 *  must provide its own procedure for the abstract
 *  {@link #execute(AccessibleStateSet, AccessibleRole, ItemLocation)
 *      execute(AccessibleStateSet, AccessibleRole, ItemLocation)}
 *  method.
 *
 *  @see com.ibm.sns.svk.EventTask
 */
public abstract class StateChangeTask
extends EventTask
{
  /**
   *  Execute is not supposed to be overridden for
   *  this class and therefore not used.  Method
   *  {@link #execute(AccessibleStateSet, AccessibleRole, ItemLocation) execute}
   *  is the actual procedure that should be overridden.
   *  @see #execute(AccessibleStateSet, AccessibleRole, ItemLocation)
   */
  public boolean execute()
  {
    // Always lets processing continue; subclasses put their work in the three-argument execute.
    return(true);
  }

  /**
   *  This method should be overridden by extensions of this class
   *  and is called when the infrastructure processes this task as
   *  a result of an accessibility state change event.
   *  @return boolean value that represents one of two states: either
   *                  <code>false</code> to inhibit the processing of
   *                      any other subclassed
   *                      <code>StateChangeTask</code>
   *                      or global event callbacks based upon the effect
   *                      of this callback having performed some corrective task
   *                      changing the systems position,  or
   *                  <code>true</code> to allow processing of
   *                      subsequent registered
   *                      <code>StateChangeTask</code> objects
   *                      or global event callbacks.
   *  @throws TaskException
   */
  public abstract boolean execute(AccessibleStateSet ass,
      AccessibleRole ar, ItemLocation sl)
    throws TaskException;
}
