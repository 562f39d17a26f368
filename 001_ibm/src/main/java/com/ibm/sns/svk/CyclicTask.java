package com.ibm.sns.svk;

import java.util.LinkedList;

/**
 * A <code>CyclicTask</code> does the following:
 * <ol>
 * <li>
 * Maintains a list of subtasks.
 * <li>
 * A call to its <code>execute</code> method executes the next subtask in the list.
 * <li>
 * Loops back to the first subtask in the list if the last was executed before.
 * </ol>
 */
public class CyclicTask extends Task
{

  /**
   * Remember last cyclic task executed in the class of all cyclic tasks.
   */
  private static CyclicTask m_lastCyclicTask = null;

  /**
   * To be called from a task such that it updates the class member
   * "last executed cyclic task" appropriately.
   *
   * @param  iTaskId  Task called by this task as a subtask.
   */
  public static void updateLastCyclicTask (Task iTaskId)
  {
    // Is the last task the same as this one ...
    if (iTaskId == m_lastCyclicTask)
    {
      // ... then keep the history ...
      return;
    }

    // ... otherwise, reset recorded history ...
    if (m_lastCyclicTask != null)
    {
      // Switching to a different task rewinds the previous cyclic task, so it starts again from
      // its first subtask. The record is static and shared by all cyclic tasks.
      m_lastCyclicTask.resetCyclicTask ();
    }

    // ... only non-null cyclic tasks can be last exec'ed cyclic task ...
    if (iTaskId instanceof CyclicTask)
    {
      // ... record the immediate history ...
      m_lastCyclicTask = (CyclicTask)iTaskId;
    }
    else
    {
      // no cyclic task, NULL pointer ...
      m_lastCyclicTask = null;
    }
  }

  /**
   * Reference to list of subtasks.
   */
  private LinkedList m_tasks;

  /**
   * Subtask to execute on next call of the method <code>execute</code>.
   */
  private int m_iNextExecute;

  /**
   * Constructs an initially empty task.
   * The <code>addTask</code> method may be called to add subtasks.
   */
  public CyclicTask ()
  {
    m_tasks = new LinkedList ();
    m_iNextExecute = 0;
  }

  /**
   * Constructs a task with specified subtasks.
   *
   * @param  tasks  The subtasks.
   */
  public CyclicTask (Task[] tasks)
  {
    m_tasks = new LinkedList ();
    for (int i = 0; i < tasks.length; i++)
    {
      // Null entries are skipped here, while addTask adds whatever it is given.
      if (tasks[i] != null)
      {
        m_tasks.add (tasks[i]);
      }
    }
    m_iNextExecute = 0;
  }

  /**
   * Adds a new subtask.
   *
   * @param  task  To be added as subtask.
   */
  public void addTask (Task task)
  {
    m_tasks.add (task);
  }

  /**
   * Removes a subtask.
   *
   * @param  task  To be removed.
   */
  public void removeTask (Task task)
  {
    m_tasks.remove (task);
  }

  /**
   * Resets cyclic task to first sub task.
   */
  public void resetCyclicTask ()
  {
    m_iNextExecute = 0;
  }

  /**
   * Executes the next subtask.
   */
  public void execute ()
    throws TaskException
  {
    // An empty task does nothing.
    if (m_tasks.size () == 0)
    {
      return;
    }
    // Wrapping here also covers removals that shrank the list below the stored index.
    if (m_iNextExecute >= m_tasks.size ())
    {
      m_iNextExecute = 0;
    }
    ((Task)m_tasks.get (m_iNextExecute)).execute ();
    // Advanced only after the subtask returns normally; if it throws, the same subtask runs again
    // on the next call.
    m_iNextExecute++;
  }

}
