package com.ibm.sns.svk;

/**
 *  The SpeechPositionTask class provides the mechanism
 *  for user defined speech sub-task extensions to perform
 *  processing for those speech position events that it has
 *  registered interest for.  Specifically, the subclass
 *  must provide its own procedure for the abstract
 *  {@link #execute(ItemLocation) execute(ItemLocation)}
 *  method.
 *
 *  @see com.ibm.sns.svk.EventTask
 *  @see com.ibm.sns.svk.SpeechSelectorTask
 *  @see com.ibm.sns.svk.SpeechSynchTask
 */
public abstract class SpeechPositionTask
extends EventTask
{
  /**
   *  Execute is not supposed to be overridden for
   *  this class and therefore not used.  Method
   *  {@link #execute(ItemLocation) execute(ItemLocation)}
   *  is the actual procedure that should be overridden.
   *  @see #execute(ItemLocation)
   */
  public boolean execute()
  {
    // Always lets processing continue; subclasses put their work in execute(ItemLocation).
    return(true);
  }

  /**
   *  This method should be overridden by extensions of this class
   *  and is called when the infrastructure processes this task as
   *  a result of a speech position event.
   *  @param  si  the location of the speech position
   *  @return boolean value that represents one of two states: either
   *                  <code>false</code> to inhibit the processing of
   *                      any other subclassed
   *                      <code>SpeechPositionTask</code>
   *                      or global event callbacks based upon the effect
   *                      of this callback having performed some corrective task
   *                      changing the systems position,  or
   *                  <code>true</code> to allow processing of
   *                      subsequent registered
   *                      <code>SpeechPositionTask</code> objects
   *                      or global event callbacks.
   *  @throws TaskException
   */
  public abstract boolean execute(ItemLocation si)
    throws TaskException;
}
