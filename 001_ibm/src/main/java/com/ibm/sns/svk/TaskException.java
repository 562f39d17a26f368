/*
 * Unchecked exception whose message and string form both come from the wrapped TaskX.
 */
package com.ibm.sns.svk;

public
class TaskException extends RuntimeException
{
  private TaskX taskX;

  public TaskException(TaskX t)
  {
    super(t.toString());
    taskX = t;
  }

  public
  String toString()
  {
    return taskX.toString();
  }
}
