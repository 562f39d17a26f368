package com.ibm.sns.svk;

import com.sun.java.accessibility.util.EventQueueMonitor;
import com.sun.java.accessibility.util.GUIInitializedListener;

import java.awt.AWTEvent;
import java.awt.Component;
import java.awt.Container;
import java.awt.EventQueue;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.event.AWTEventListener;
import java.awt.event.ContainerEvent;
import java.awt.event.ContainerListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedList;

/**
 *  The SystemEvents class extends the base java.awt.EventQueue class to provide
 *  a mechanism of dynamically registering listeners for the various keyboard,
 *  focus, and container events.
 */
public
class SystemEvents extends EventQueue
{
  /**
   * The single active instance; every static accessor throws NullPointerException while it is
   * null, so init() has to run first.
   */
  private static SystemEvents m_currentEventSystem = null;

  private LinkedList m_keyListeners        = new LinkedList();
  private LinkedList m_focusListeners      = new LinkedList();
  private LinkedList m_containerListeners = new LinkedList();

  private boolean    m_bInstalled          = false;

  /**
   *  init() MUST be called before any other SystemEvents methods.
   *  It installs itself into the System, so there is only one instance
   *  active at aa given time.
   *  <p>
   *  It is sometimes important to force the JavaEventSystem to
   *  reinitialize itself.  When that is needed, use the init()
   *  method.  It will call close() if necessary.
   */
  public
  static void init()
  {
    // Pops and clears any previous instance before pushing a new one, so at most one SystemEvents
    // of this class is ever installed.
    if(m_currentEventSystem != null)
    {
      close();
      m_currentEventSystem = null;
    }

    m_currentEventSystem = new SystemEvents();

    // Pushing onto the system queue makes AWT route every event through dispatchEvent below.
    Toolkit.getDefaultToolkit().getSystemEventQueue().push(m_currentEventSystem);
    m_currentEventSystem.m_bInstalled = true;
  }

  /**
   *  close() MUST be called when a session is ending.  Be aware that close()
   *  removes all of the listeners.
   */
  public
  static void close()
  {
    if(m_currentEventSystem != null)
    {
      if(m_currentEventSystem.m_bInstalled)
      {
        m_currentEventSystem.m_bInstalled = false;
        // Pop comes before the lists are cleared, so no event is dispatched to a listener list
        // that is half cleared.
        m_currentEventSystem.pop();
        m_currentEventSystem.m_focusListeners.clear();
        m_currentEventSystem.m_containerListeners.clear();
        m_currentEventSystem.m_keyListeners.clear();
      }
      EventQueueMonitor.removeGUIInitializedListener(m_currentEventSystem.initL);
      m_currentEventSystem = null;
    }
  }

  private Component m_topLevelFocus = null;
  private Component m_currentFocus  = null;

  /**
   *  Returns the component that has the current focus.
   *  <p>
   *  <b>Only components within the registered top-level window will be reported.</b>
   */
  public
  static Component getComponentWithFocus()
  {
    if(m_currentEventSystem == null)
      throw new NullPointerException("SystemEvents.init() not called");
    return m_currentEventSystem.m_currentFocus;
  }

  /**
   *  Returns the top-level window that has the current focus.
   *  <p>
   *  <b>Only components within the registered top-level window will be reported.</b>
   */
  public
  static Window getTopLevelWindowWithFocus()
  {
    if(m_currentEventSystem == null)
      throw new NullPointerException("SystemEvents.init() not called");

    // A window closed since it gained the focus has handed it back to its owner.
    Component top = m_currentEventSystem.m_topLevelFocus;
    while(top instanceof Window && !top.isShowing() && ((Window)top).getOwner() != null)
      top = ((Window)top).getOwner();
    if(top instanceof Window)
      return (Window)top;
    return null;
  }

  /**
   * Attached to every descendant of the focused top-level window so that focus changes inside it
   * update m_currentFocus and are passed on.
   */
  private FocusListener m_childListener = new FocusListener()
  {
    public void focusGained(FocusEvent e)
    {
      m_currentFocus = e.getComponent();
      Iterator iter = new LinkedList(m_focusListeners).iterator();
      while(iter.hasNext())
      {
        // Entries may be FocusListener or AWTEventListener; an object of both types gets only the
        // FocusListener call.
        Object obj = iter.next();
        if(obj instanceof FocusListener)
          ((FocusListener)obj).focusGained(e);
        else if(obj instanceof AWTEventListener)
          ((AWTEventListener)obj).eventDispatched(e);
      }
    }

    public void focusLost(FocusEvent e)
    {
      m_currentFocus = null;
      Iterator iter = new LinkedList(m_focusListeners).iterator();
      while(iter.hasNext())
      {
        Object obj = iter.next();
        if(obj instanceof FocusListener)
          ((FocusListener)obj).focusLost(e);
        else if(obj instanceof AWTEventListener)
          ((AWTEventListener)obj).eventDispatched(e);
      }
    }
  };

  private ContainerListener m_childContListener = new ContainerListener()
  {

    public void componentAdded(ContainerEvent e)
    {
      // Attaches the listeners to the added child and its descendants only.
      Component child = e.getChild();
      if(child != null)
      {
        if(child instanceof Container)
          ((Container)child).addContainerListener(m_childContListener);
        child.addFocusListener(m_childListener);
        addChildListeners(child);
      }

      Iterator iter = new LinkedList(m_containerListeners).iterator();
      while(iter.hasNext())
      {
        Object obj = iter.next();
        if(obj instanceof ContainerListener)
          ((ContainerListener)obj).componentAdded(e);
        else if(obj instanceof AWTEventListener)
          ((AWTEventListener)obj).eventDispatched(e);
      }
    }

    public void componentRemoved(ContainerEvent e)
    {
      Component child = e.getChild();
      if(child != null)
      {
        if(child instanceof Container)
          ((Container)child).removeContainerListener(m_childContListener);
        child.removeFocusListener(m_childListener);
        removeChildListeners(child);
      }

      Iterator iter = new LinkedList(m_containerListeners).iterator();
      while(iter.hasNext())
      {
        Object obj = iter.next();
        if(obj instanceof ContainerListener)
          ((ContainerListener)obj).componentRemoved(e);
        else if(obj instanceof AWTEventListener)
          ((AWTEventListener)obj).eventDispatched(e);
      }
    }

  };

  /**
   * Recursively attaches the container and focus listeners to every descendant of c, but not to c
   * itself.
   */
  private void addChildListeners(Component c)
  {
    if(c != null && c instanceof Container)
    {
      Component[] children = ((Container)c).getComponents();
      for(int i = 0; i < children.length; i++)
      {
        if(children[i] instanceof Container)
          ((Container)children[i]).addContainerListener(m_childContListener);
        children[i].addFocusListener(m_childListener);

        addChildListeners(children[i]);
      }
    }
  }

  /**
   * The exact reverse of addChildListeners, run over the same descendants, so that a removed
   * subtree stops reporting.
   */
  private void removeChildListeners(Component c)
  {
    if(c != null && c instanceof Container)
    {
      Component[] children = ((Container)c).getComponents();
      for(int i = 0; i < children.length; i++)
      {
        if(children[i] instanceof Container)
          ((Container)children[i]).removeContainerListener(m_childContListener);
        children[i].removeFocusListener(m_childListener);

        removeChildListeners(children[i]);
      }
    }
  }

  private LinkedList m_GUIListeners = new LinkedList();
  private boolean    m_bGUIInit = false;
  private GUIInitializedListener initL = new GUIInitializedListener()
  {
    public void guiInitialized()
    {
      Window top = EventQueueMonitor.getTopLevelWindowWithFocus();
      if(top != null)
      {
        addChildListeners(top);
        initGUI();
      }
    }
  };
  /**
   *  Returns true if the GUI has been initized.
   */
  public
  static boolean isGUIInitialized()
  {
    if(m_currentEventSystem == null)
      throw new NullPointerException("SystemEvents.init() not called");

    // Our class needs to determine whether the GUI is initialized.
    // Finding a top-level window is probably enough...
    if(!m_currentEventSystem.m_bGUIInit && EventQueueMonitor.isGUIInitialized())
    {
      Window top = EventQueueMonitor.getTopLevelWindowWithFocus();
      if(top != null)
      {
        m_currentEventSystem.addChildListeners(top);
        m_currentEventSystem.initGUI();
      }
    }

    // Registers once while the GUI is still uninitialized; an earlier registration is dropped first.
    if(!m_currentEventSystem.m_bGUIInit)
    {
      EventQueueMonitor.removeGUIInitializedListener(m_currentEventSystem.initL);
      EventQueueMonitor.addGUIInitializedListener(m_currentEventSystem.initL);
    }
    return m_currentEventSystem.m_bGUIInit;
  }

  /**
   *  Adds a listener to be notified when then GUI is initialized.
   */
  public
  static void addGUIInitializedListener(GUIInitializedListener l)
  {
    if(m_currentEventSystem == null)
      throw new NullPointerException("SystemEvents.init() not called");
    m_currentEventSystem.m_GUIListeners.add(l);
  }

  /**
   *  Removes a previously added GUIInitializedListener.
   */
  public
  static void removeGUIInitializedListener(GUIInitializedListener l)
  {
    if(m_currentEventSystem == null)
      throw new NullPointerException("SystemEvents.init() not called");
    m_currentEventSystem.m_GUIListeners.remove(l);
  }

  /**
   * Runs once per instance; the flag is set before the listeners are called, so a listener that
   * calls back in does not run them twice.
   */
  private void initGUI()
  {
    if(m_bGUIInit)
      return;
    m_bGUIInit = true;

    Iterator iter = m_GUIListeners.iterator();
    while(iter.hasNext())
    {
      Object obj = iter.next();
      // Null entries are skipped; every other entry is cast without a check.
      if(obj != null)
        ((GUIInitializedListener)obj).guiInitialized();
    }
  }

  /**
   *  Adds an AWTEventListener for notification of Focus, Container, or Key Events.
   */
  public
  static void addAWTEventListener(AWTEventListener l)
  {
    if(m_currentEventSystem == null)
      throw new NullPointerException("SystemEvents.init() not called");
    // One listener is put on all three lists, so it receives key, focus, container and all other
    // events.
    m_currentEventSystem.m_focusListeners.add(l);
    m_currentEventSystem.m_keyListeners.add(l);
    m_currentEventSystem.m_containerListeners.add(l);
  }

  /**
   *  Removes an AWTEventListener previously added.
   */
  public
  static void removeAWTEventListener(AWTEventListener l)
  {
    if(m_currentEventSystem == null)
      throw new NullPointerException("SystemEvents.init() not called");
    m_currentEventSystem.m_focusListeners.remove(l);
    m_currentEventSystem.m_keyListeners.remove(l);
    m_currentEventSystem.m_containerListeners.remove(l);
  }

  /**
   *  Adds a FocusListener for notification of focus events.
   */
  public
  static void addFocusListener(FocusListener l)
  {
    if(m_currentEventSystem == null)
      throw new NullPointerException("SystemEvents.init() not called");
    m_currentEventSystem.m_focusListeners.add(l);
  }

  /**
   *  Remove a FocusListener previously added.
   */
  public
  static void removeFocusListener(FocusListener l)
  {
    if(m_currentEventSystem == null)
      throw new NullPointerException("SystemEvents.init() not called");
    m_currentEventSystem.m_focusListeners.remove(l);
  }

  /**
   *  Adds a KeyListener for notification of key events.
   */
  public
  static void addKeyListener(KeyListener l)
  {
    if(m_currentEventSystem == null)
      throw new NullPointerException("SystemEvents.init() not called");
    m_currentEventSystem.m_keyListeners.add(l);
  }

  /**
   *  Adds a KeyListener for notification of key events.
   *  This listener method is added to the first position, to catch
   *  events before they are otherwise captured.
   */
  public
  static void addKeyListenerFirst(KeyListener l)
  {
    if(m_currentEventSystem == null)
      throw new NullPointerException("SystemEvents.init() not called");
    // Puts the listener at the head of the list, so it can consume a key event before the rest see
    // it.
    m_currentEventSystem.m_keyListeners.addFirst(l);
  }

  /**
   *  Removes a KeyListerner previously added.
   */
  public
  static void removeKeyListener(KeyListener l)
  {
    if(m_currentEventSystem == null)
      throw new NullPointerException("SystemEvents.init() not called");
    m_currentEventSystem.m_keyListeners.remove(l);
  }

  /**
   *  Adds a ContainerListener for notification of Component added or removed events.
   */
  public
  static void addContainerListener(ContainerListener l)
  {
    if(m_currentEventSystem == null)
      throw new NullPointerException("SystemEvents.init() not called");
    m_currentEventSystem.m_containerListeners.add(l);
  }

  /**
   *  Removes a ContainerListener previously added.
   */
  public
  static void removeContainerListener(ContainerListener l)
  {
    if(m_currentEventSystem == null)
      throw new NullPointerException("SystemEvents.init() not called");
    m_currentEventSystem.m_containerListeners.remove(l);
  }

  /**
   *  Reposts the event to all listeners, and let the event
   *  reach the event queue for handling.
   *
   *  @param  e  the AWTEvent to repost.
   */
  public
  static void repostEvent(AWTEvent e)
  {
    if(m_currentEventSystem == null)
      throw new NullPointerException("SystemEvents.init() not called");
    // Goes through this instance's dispatching, so listeners see the event again before AWT
    // handles it.
    m_currentEventSystem.dispatchEvent(e);
  }

  protected void dispatchEvent(AWTEvent evt)
  {
    if(evt instanceof KeyEvent)
    {
      KeyEvent e = (KeyEvent)evt;
      // A consumed key event stops at once and never reaches super.dispatchEvent, so AWT does not
      // handle it either.
      if(e.isConsumed())
        return;

      // Iterates a copy, so listeners may be added or removed while the event is dispatched.
      Iterator iter = new LinkedList(m_keyListeners).iterator();
      while(iter.hasNext())
      {
        Object obj = iter.next();

        if(obj instanceof KeyListener)
        {
          switch(e.getID())
          {
            case KeyEvent.KEY_TYPED    :
              ((KeyListener)obj).keyTyped(e);
              break;
            case KeyEvent.KEY_PRESSED  :
              ((KeyListener)obj).keyPressed(e);
              break;
            case KeyEvent.KEY_RELEASED :
              ((KeyListener)obj).keyReleased(e);
              break;
            default : break;
          }
        }
        else if(obj instanceof AWTEventListener)
          ((AWTEventListener)obj).eventDispatched(e);

        // As soon as a listener consumes the event, the listeners after it are skipped and normal
        // dispatch is suppressed.
        if(e.isConsumed())
          return;
      }
    }
    else if(evt instanceof FocusEvent)
    {
      FocusEvent e = (FocusEvent)evt;
      // A focus event reaching the queue names the focused component; its window is the top-level
      // focus, and the listeners are attached to that window before the focus listeners are
      // notified.
      if(e.getID() == FocusEvent.FOCUS_GAINED)
      {
        m_currentFocus = e.getComponent();
        m_topLevelFocus = m_currentFocus instanceof Window ? m_currentFocus
                          : javax.swing.SwingUtilities.getWindowAncestor(m_currentFocus);
        if(m_topLevelFocus != null)
        {
          removeChildListeners(m_topLevelFocus);
          addChildListeners(m_topLevelFocus);

          if(!m_bGUIInit)
          {
            initGUI();
          }
        }
      }
      else if(e.getID() == FocusEvent.FOCUS_LOST)
      {
        // Listeners are taken off only when the window losing focus is the one recorded as having
        // it.
        if(m_topLevelFocus != null && m_topLevelFocus == e.getComponent())
          removeChildListeners(e.getComponent());
      }

      // A component that carries the child listener is passed on by it, so it is skipped here.
      boolean byChildListener = Arrays.asList(e.getComponent().getFocusListeners()).contains(m_childListener);
      Iterator iter = new LinkedList(m_focusListeners).iterator();
      while(iter.hasNext() && !byChildListener)
      {
        Object obj = iter.next();

        if(obj instanceof FocusListener)
        {
          switch(e.getID())
          {
            case FocusEvent.FOCUS_GAINED :
              ((FocusListener)obj).focusGained(e);
              break;
            case FocusEvent.FOCUS_LOST   :
              ((FocusListener)obj).focusLost(e);
              break;
            default : break;
          }
        }
        else if(obj instanceof AWTEventListener)
          ((AWTEventListener)obj).eventDispatched(e);
      }
    }
    else if(evt instanceof ContainerEvent)
    {
      ContainerEvent e = (ContainerEvent)evt;
      if(e.getID() == ContainerEvent.COMPONENT_ADDED)
      {
        if(e.getComponent() != null)
          addChildListeners(e.getComponent());
      }
      else if(e.getID() == ContainerEvent.COMPONENT_REMOVED)
      {
        if(e.getComponent() != null)
          removeChildListeners(e.getComponent());
      }

      Iterator iter = new LinkedList(m_containerListeners).iterator();
      while(iter.hasNext())
      {
        Object obj = iter.next();

        if(obj instanceof ContainerListener)
        {
          switch(e.getID())
          {
            case ContainerEvent.COMPONENT_ADDED :
              ((ContainerListener)obj).componentAdded(e);
              break;
            case ContainerEvent.COMPONENT_REMOVED   :
              ((ContainerListener)obj).componentRemoved(e);
              break;
            default : break;
          }
        }
        else if(obj instanceof AWTEventListener)
          ((AWTEventListener)obj).eventDispatched(e);
      }
    }
    else
    {
      // Every other event type goes only to the AWTEventListener entries in the key list, which
      // addAWTEventListener fills.
      Iterator iter = new LinkedList(m_keyListeners).iterator();
      while(iter.hasNext())
      {
        Object obj = iter.next();
        if(obj instanceof AWTEventListener)
          ((AWTEventListener)obj).eventDispatched(evt);
      }
    }

    super.dispatchEvent(evt);
  }
}
