/*
 * Builds a label that behaves as a push button, with a dotted border whose colour shows focus and
 * an accessibility context that can expose extra named actions. initialize installs the look and
 * three listeners: focus swaps the border colour, a mouse press takes focus while enabled, and a
 * click or key press fires the single Action stored by setAction. That Action must be set before
 * the user can click or press keys, since the listeners call it directly. The accessibility
 * context is built lazily on first request and keeps its own list of actions, filled by
 * addAccessibleAction and run by doAccessibleAction.
 */
package com.ibm.swdagent.gui.util;

import com.ibm.swdagent.gui.util.basiccomponents.SULabel;

import java.awt.event.ActionEvent;
import java.util.LinkedList;

import javax.swing.Action;

/*
 * TVButton is a label that acts as a focusable push button: it runs its
 * action on a mouse click, or on SPACE (without ALT) or ENTER.
 */
public class TVButton extends SULabel implements javax.accessibility.Accessible
{
 /**
  * Holds this button so the anonymous listeners and the accessibility context can reach it; it is
  * set in initialize, so the context must not be built before initialize runs.
  */
 TVButton thisbutton;
 Action action;
 public TVButton()
{
 initialize();
}

 public void initialize()
 {
  setFont(Resources.getPlainFont());
  setCursor(new java.awt.Cursor(java.awt.Cursor.HAND_CURSOR));

  setHorizontalAlignment(LEFT);

  setOpaque(false);
  // The border stays in place the whole time; only its colour changes, to the foreground colour
  // while focused and back to the background colour on focus loss.
  setBorder(new com.ibm.swdagent.gui.util.DottedBorder(Resources.getBackground()));
  setFocusable(true);
  thisbutton = this;

  addFocusListener(new java.awt.event.FocusAdapter() {
              public void focusGained(java.awt.event.FocusEvent evt){thisbutton.setBorder(new com.ibm.swdagent.gui.util.DottedBorder(Resources.getForeground()));};
              public void focusLost(java.awt.event.FocusEvent evt){thisbutton.setBorder(new com.ibm.swdagent.gui.util.DottedBorder(Resources.getBackground()));};
             });
  addMouseListener(new java.awt.event.MouseAdapter()
             {
               public void mousePressed(java.awt.event.MouseEvent evt){
               if(thisbutton.isEnabled())
                 thisbutton.requestFocus();
               };

               public void mouseClicked(java.awt.event.MouseEvent evt)
                 {
                   if(thisbutton.isEnabled())
                          action.actionPerformed(new ActionEvent(evt.getComponent(),evt.getID(),"0,0"));
                 };
             } );
  addKeyListener(new java.awt.event.KeyAdapter ()
             {
               public void keyPressed(java.awt.event.KeyEvent evt)
                 {
                   // && binds tighter than ||, so this fires on SPACE without ALT, or on ENTER
                   // whether or not ALT is down.
                   if ((evt.getKeyCode() == evt.VK_SPACE) && (!evt.isAltDown()) || (evt.getKeyCode() == evt.VK_ENTER))
                       action.actionPerformed(new ActionEvent(evt.getComponent(),evt.getID(),"0,0"));
                 };
             } );
 }

 public void setAction(final Action a)
   {
    action = a;
   }

 public javax.accessibility.AccessibleContext getAccessibleContext()
 {
  if (accessiblecontext == null)
   {
    accessiblecontext = new AccessibleTVButton(this);
   }
  return accessiblecontext;
 }
 public void addAccessibleAction(final Action a)
   {
    ((AccessibleTVButton)getAccessibleContext()).addAction(a);
   }
 private static class AccessibleTVButton extends javax.swing.JComponent.AccessibleJComponent  implements javax.accessibility.AccessibleAction
 {
  private int NUMBER_OF_ACTIONS;
  private LinkedList actionslist;
  private final TVButton button;


  public AccessibleTVButton(TVButton button)
   {
    // AccessibleJComponent is an inner class of JComponent, so this static nested class must name
    // the enclosing button explicitly in a qualified super call.
    button.super();
    this.button = button;
    NUMBER_OF_ACTIONS = 0;
    actionslist = null;
    // The accessible name is read from the text only once, here; a later setText does not update
    // it.
    setAccessibleName(getButtonName(button.thisbutton.getText()));
   }

   /* In case the text of the button is html (expected), obtain a real name */
   public String getButtonName(String text)
   {
    String answer = null;
    // This expects text of the form "<html>...</html>" and strips "<html>" and "</html>". For
    // example, "<html>Next</html>" gives "Next". An empty text is kept as it is.
    if (text.startsWith("<"))
     {
      answer = text.substring(6);
      answer = answer.substring(0, answer.length()-7);
     }
    else
     {
      answer = text;
     }
    return answer;
   }

  public javax.accessibility.AccessibleRole getAccessibleRole(){return javax.accessibility.AccessibleRole.PUSH_BUTTON;}
  public javax.accessibility.AccessibleAction getAccessibleAction()
  {
    // Assistive tools see no actions until at least one has been added.
    if (actionslist == null)
      return null;
    else return this;
  }
  public void addAction(Action a)
  {
    getActionsList().add(a);
    // Always grows by one with each add, so it matches the list size.
    NUMBER_OF_ACTIONS++;
  }
  private LinkedList getActionsList()
  {
    if (actionslist == null)
      actionslist = new LinkedList();
    return actionslist;
  }
  public int getAccessibleActionCount()
  {
    return NUMBER_OF_ACTIONS;
  }
  public String getAccessibleActionDescription(int which)
  {
    String answer = null;
    // With two actions, indexes 0 and 1 give a name and any other index gives null.
    if (which < actionslist.size() && which >= 0)
      answer = (String)((Action)actionslist.get(which)).getValue(Action.NAME);
    return answer;
  }
  public boolean doAccessibleAction(int which)
  {
    boolean answer = false;
    if (which < actionslist.size() && which >= 0){
      ((Action)actionslist.get(which)).actionPerformed(new ActionEvent(this,which,"AccessibleCommand"));
      answer = true;}
    return answer;
  }

 }
  AccessibleTVButton accessiblecontext = null;
 // Accessibility ends here
}
