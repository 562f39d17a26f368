/*
 * Builds the main window body in a BorderLayout: a north panel stacking the masthead above the
 * help panel, the navigation panel on the west, and the action pane in the centre. Each child is
 * created lazily by its getter and cached, so repeated getter calls return the same instance. The
 * action pane and masthead are also registered with the static Actions registry so other GUI code
 * can reach them.
 */
package com.ibm.swdagent.gui;

import com.ibm.swdagent.gui.util.ActionPaneButtons;

import java.awt.BorderLayout;

import javax.swing.JPanel;

public class ContentPane extends JPanel
{
  private JPanel northpanel = null;
  private NavigationPanel navigationPanel = null;
  private Masthead masthead = null;
  private HelpPanel helpPanel = null;

  private JPanel actionpanepanel = null;
  private JPanel southpanel = null;
  private JPanel southgappanel = null;

  private ActionPaneButtons actionPaneButtons = null;
  private ActionPane actionPane = null;

  public ContentPane()
  {
    super();
    initialize();
  }

  private void initialize()
  {
    setLayout(new BorderLayout());
    // A starting size only; the layout resizes the pane once it sits in a frame.
    setSize(300, 200);
    add(getNorthpanel(), BorderLayout.NORTH);
    add(getNavigationPanel(), BorderLayout.WEST);
    add(getActionPane(), BorderLayout.CENTER);
    // The getter returns the cached pane, so the instance registered here is the same one already
    // added to the centre.
    Actions.setActionPane(getActionPane());
  }

  private JPanel getNorthpanel()
  {
    if (northpanel == null)
    {
      northpanel = new JPanel();
      northpanel.setLayout(new BorderLayout());
      northpanel.add(getHelpPanel(), BorderLayout.CENTER);
      // The masthead sits at the top of the north panel, and the help panel fills the space
      // beneath it.
      northpanel.add(getMasthead(), BorderLayout.NORTH);
    }
    return northpanel;
  }

  private NavigationPanel getNavigationPanel()
  {
    if (navigationPanel == null)
    {
      navigationPanel = new NavigationPanel();
    }
    return navigationPanel;
  }

  public Masthead getMasthead()
  {
    if (masthead == null)
    {
      masthead = new Masthead();
      // Registration happens only on first creation, when the masthead is built.
      Actions.setMasthead(masthead);
    }
    return masthead;
  }

  private HelpPanel getHelpPanel()
  {
    if (helpPanel == null)
    {
      helpPanel = new HelpPanel();
    }
    return helpPanel;
  }

  public ActionPane getActionPane()
  {
    if (actionPane == null)
    {
      actionPane = new ActionPane();
    }
    return actionPane;
  }
}
