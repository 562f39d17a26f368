package com.ibm.sns.svk;

/**
 *  The Task class is the base to all perks and callbacks that
 *  are managed by the infrastructure.  This class is abstract and must
 *  be sub-classed by extending objects to provide their own
 *  procedure method, {@link #execute execute()} .
 *  <p>
 *  The abstract class provides for the following:<p>
 *  <ul>
 *  <li> a simple mechanism to pick-up the input keystroke capture from system
 *       events. This occurs at the time the keystroke event is detected,
 *       before other event handling is performed.
 *  <li> the <b>speak</b> method which allows for the controlled speaking of
 *       text strings,
 *  <li> the UTF8 character encoding mechanism implemented through the crude
 *       {@link com.ibm.sns.svk.UTF8Char UTF8Char} class,
 *  <li> and accessibility utility support through the use of methods such as:<p>
 *       <ul>
 *       <li> {@link javax.accessibility.AccessibleText getAccessibleText()}
 *       <li> {@link #getCaret(AccessibleText) getCaret(AccessibleText)}
 *       <li> {@link #getCaretPosition(AccessibleText) getCaretPosition(AccessibleText)},
 *            etc.
 *       </ul>
 *  </ul>
 *
 */
public abstract class Task
extends TaskTools
{
  /**
   *  This method should be overridden by extensions of this class.
   *  It is here that the procedural tasks are to be implemented.
   *  @throws TaskException
   */
  public abstract void execute()
    throws TaskException;
}
