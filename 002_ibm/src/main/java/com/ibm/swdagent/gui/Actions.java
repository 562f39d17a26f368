/*
 * Keeps process-wide static references to the GUI's shared pieces (controller, model, main frame,
 * dialogs, navigation panel) and exposes a set of static Swing Action objects whose handlers
 * forward to the controller. The Action constants are built when the class first loads, but their
 * handlers read the controller and model only when fired. setController and setGUIModel must
 * therefore run before any component using these actions is clicked. setMainFrame also builds the
 * license dialog, messages and license notice around the given frame. The navigation methods read
 * the current screen key from the model and tell the navigation panel which numbered item to
 * disable or bold.
 */
package com.ibm.swdagent.gui;

import com.ibm.swdagent.gui.util.Messages;
import com.ibm.swdagent.nls.ResourceManager;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;

public class Actions
{
  /**
   * Every field below is static and null until its setter runs, so each holds one shared instance
   * for the whole process.
   */
  private static GUIController controller;
  private static Masthead masthead;
  private static GUIModel model;
  private static ActionPane actionPane;
  private static Messages messages;
  private static LicenseNotice licensenotice;

  private static MainFrame mainframe;
  private static UpdateLicenseDialog licensedialog;
  private static About about;
  private static NavigationPanel navigationpanel;

  /**
   * The label is read from ResourceManager during class initialization, so the string resources
   * must be loadable the first time Actions is touched.
   */
  public static final Action HELP_ACTION = new AbstractAction(ResourceManager.getStrings().getString("HELP_TOPICS_TEXT"))
  {
    public void actionPerformed(ActionEvent e)
    {
      controller.performHelpTopics();
    };
  };

  public static final Action CONTEXT_HELP_ACTION = new AbstractAction(ResourceManager.getStrings().getString("CONTEXT_HELP_TEXT"))
  {
    public void actionPerformed(ActionEvent e)
    {
      controller.performContextHelp();
    };
  };

  public static final Action ABOUT_ACTION = new AbstractAction(ResourceManager.getStrings().getString("ABOUT_TEXT"))
  {
    public void actionPerformed(ActionEvent e)
    {
      controller.performAbout();
    };
  };

  public static final Action SEARCH_ACTION = new AbstractAction(ResourceManager.getStrings().getString("SEARCH_TEXT"))
  {
    public void actionPerformed(ActionEvent e)
    {
      controller.performSearch();
    }
  };

  public static final Action OK_ACTION = new AbstractAction(ResourceManager.getStrings().getString("OK_TEXT"))
  {
    public void actionPerformed(ActionEvent e)
    {
      controller.performOk();
    }
  };

  /**
   * Which screen Cancel leads to depends on the screen currently shown in the model.
   */
  public static final Action CANCEL_ACTION = new AbstractAction(ResourceManager.getStrings().getString("CANCEL_TEXT"))
  {
    public void actionPerformed(ActionEvent e)
    {
      // equals is called on the model's value, so the model must be set and its current screen key
      // non-null. Cancelling while downloading and installing goes to the finish screen; any other
      // screen returns to selection mode.
      if (model.getCurrentactionpanepanel().equals("DOWNLOADING_AND_INSTALLING_HEADING_TEXT"))
      {
        controller.performCancel("FINISH_HEADING_TEXT");
      }
      else
      {
        controller.performCancel("SELECTION_MODE_HEADING_TEXT");
      }
    }
  };

  public static final Action INSTALL_ACTION = new AbstractAction(ResourceManager.getStrings().getString("INSTALL_TEXT"))
  {
    public void actionPerformed(ActionEvent e)
    {
      controller.performInstall();
    }
  };

  public static final Action RESTORE_ACTION = new AbstractAction(ResourceManager.getStrings().getString("RESTORE_TEXT"))
  {
    public void actionPerformed(ActionEvent e)
    {
      controller.performRestore();
    }
  };

  public static final Action SCHEDULER_SAVE_ACTION = new AbstractAction(ResourceManager.getStrings().getString("SAVE_TEXT"))
  {
    public void actionPerformed(ActionEvent e)
    {
      controller.performSchedulerSave();
    }
  };

  /**
   * Same SAVE_TEXT label as SCHEDULER_SAVE_ACTION, but it calls the controller's dialog variant of
   * the save.
   */
  public static final Action DIALOG_SCHEDULER_SAVE_ACTION = new AbstractAction(ResourceManager.getStrings().getString("SAVE_TEXT"))
  {
    public void actionPerformed(ActionEvent e)
    {
      controller.performDialogSchedulerSave();
    }
  };

  public static final Action DIALOG_CANCEL_ACTION = new AbstractAction(ResourceManager.getStrings().getString("CANCEL_TEXT"))
  {
    public void actionPerformed(ActionEvent e)
    {
      controller.performDialogCancel();
    }
  };

  /**
   * Built with the no-argument AbstractAction constructor, so this action and the navigation
   * actions below carry no NAME value. A button bound to one through setAction therefore gets no
   * text from it.
   */
  public static final Action CLOSE_ACTION = new AbstractAction()
  {
    public void actionPerformed(ActionEvent e)
    {
      controller.performClose();
    }
  };

  //navigation panel actions
  public static final Action NAVIGATION_SEARCH_FOR_NEW_UPDATES= new AbstractAction()
  {
    public void actionPerformed(ActionEvent e)
    {
      controller.performNavigationSearchForNewUpdates();
    }
  };

  public static final Action NAVIGATION_INSTALL_DEFERRED_UPDATES = new AbstractAction()
  {
    public void actionPerformed(ActionEvent e)
    {
      controller.performNavigationInstallDeferredUpdates();
    }
  };

  public static final Action NAVIGATION_CHANGE_SETTINGS = new AbstractAction()
  {
    public void actionPerformed(ActionEvent e)
    {
      controller.performNavigationChangeSettings();
    }
  };

  public static final Action NAVIGATION_INSTALLATION_HISTORY = new AbstractAction()
  {
    public void actionPerformed(ActionEvent e)
    {
      controller.performNavigationViewInstallationHistory();
    }
  };

  public static final Action NAVIGATION_RESTORE_DECLINED_UPDATES = new AbstractAction()
  {
    public void actionPerformed(ActionEvent e)
    {
      controller.performNavigationRestoreDeclinedUpdates();
    }
  };

  //disables or bolds the navigation item that matches the current screen
  public static void enableDisableNavigation(boolean isdeferredprocess) //whether or not the downloading and installing panes should display the install deferred item as bold
  {
    // Dispatches on the model's current screen key, and throws NullPointerException if that key is
    // null. For example, on "CHANGE_SETTINGS_TEXT" item 3 is disabled. The heading keys listed in
    // the third branch leave the panel unchanged.
    String currentscreen = model.getCurrentactionpanepanel();
    if (currentscreen.equals("SELECTION_MODE_HEADING_TEXT"))
    {
      navigationpanel.disableNavigationItem(1);

    } else if (currentscreen.equals("SEARCHING_AGENT_HEADING_TEXT"))
    {
      // On the searching screen item 1 is bolded rather than disabled.
      navigationpanel.boldNavigationItem(1);

    } else if (currentscreen.equals("USER_INFORMATION_HEADING_TEXT") || currentscreen.equals("SEARCHING_FOR_UPDATES_HEADING_TEXT") ||
               currentscreen.equals("PICK_LIST_HEADING") || currentscreen.equals("UP_TO_DATE_HEADING_TEXT"))
    {
      //nothing to change on these screens

    } else if (currentscreen.equals("DOWNLOADING_AND_INSTALLING_HEADING_TEXT")) //bold when deferred
    {
      // While downloading and installing, item 2 is bolded only for a deferred process; otherwise
      // nothing changes.
      if (isdeferredprocess)
      {
        navigationpanel.boldNavigationItem(2);
      }

    } else if (currentscreen.equals("FINISH_HEADING_TEXT"))
    {
      //shouldn't do anything since handled in downloading
    } else if (currentscreen.equals("INSTALL_DEFERRED_HEADING_TEXT"))
    {
      navigationpanel.disableNavigationItem(2);

    } else if (currentscreen.equals("CHANGE_SETTINGS_TEXT"))
    {
      navigationpanel.disableNavigationItem(3);

    } else if (currentscreen.equals("HISTORY_HEADING_TEXT"))
    {
      navigationpanel.disableNavigationItem(4);

    } else //restore screen
    {
      // This final branch catches every key not matched above, including unexpected ones, and
      // always disables item 5.
      navigationpanel.disableNavigationItem(5);
    }
  }

  public static void setNavigationActions()
  {
    // The navigation panel must be set first; each navigation action is bound to its matching slot
    // on the panel.
    navigationpanel.setSearchAction(NAVIGATION_SEARCH_FOR_NEW_UPDATES);
    navigationpanel.setDeferredAction(NAVIGATION_INSTALL_DEFERRED_UPDATES);
    navigationpanel.setSettingsAction(NAVIGATION_CHANGE_SETTINGS);
    navigationpanel.setHistoryAction(NAVIGATION_INSTALLATION_HISTORY);
    navigationpanel.setRestoreAction(NAVIGATION_RESTORE_DECLINED_UPDATES);
  }

  public static void disableAllNavigationItems()
  {
      // Forwards the model's deferred flag to the panel, so both the model and the navigation
      // panel must already be set.
      getNavigationPanel().disableAllNavigationItems(model.isDeferredProcess());
  }

  public static void enableAllNavigationItems()
  {
    getNavigationPanel().enableAllNavigationItems(model.isDeferredProcess());
  }

  public static GUIController getController()
  {
    return controller;
  }

  public static void setController(GUIController controller)
  {
    Actions.controller = controller;
  }

  public static Masthead getMasthead()
  {
    return masthead;
  }

  public static void setMasthead(Masthead masthead)
  {
    Actions.masthead = masthead;
  }

  public static GUIModel getGUIModel()
  {
    return model;
  }

  public static void setGUIModel(GUIModel model)
  {
    Actions.model = model;
  }

  public static ActionPane getActionPane()
  {
    return actionPane;
  }

  public static void setActionPane(ActionPane actionPane)
  {
    Actions.actionPane = actionPane;
  }

  /**
   * Replaces any earlier Messages instance with one owned by the given frame.
   */
  public static void setMessages(MainFrame mainframe)
  {
    messages = new Messages(mainframe);
  }

  public static Messages getMessages()
  {
    // If no frame has been registered yet, a Messages instance with a null owner is created
    // lazily. A later setMainFrame call replaces it.
    if (messages == null)
    {
      messages = new Messages(null);
    }

    return messages;
  }

  public static void setLicenseNotice(MainFrame mainframe)
  {
    licensenotice = new LicenseNotice(mainframe);
  }

  /**
   * Returns null until setMainFrame or setLicenseNotice has run.
   */
  public static LicenseNotice getLicenseNotice()
  {
    return licensenotice;
  }

  public static MainFrame getMainFrame()
  {
    return mainframe;
  }

  public static void setMainFrame(MainFrame mainframe)
  {
    // The frame is stored first, then the license dialog, messages and license notice are created
    // around it. Calling this again replaces all three.
    Actions.mainframe = mainframe;

    setLicenseDialog(new UpdateLicenseDialog(mainframe));
    setMessages(mainframe);
    setLicenseNotice(mainframe);
  }

  public static UpdateLicenseDialog getLicenseDialog()
  {
    return licensedialog;
  }

  public static void setLicenseDialog(UpdateLicenseDialog licensedialog)
  {
    Actions.licensedialog = licensedialog;
  }

  public static About getAbout()
  {
    return about;
  }

  public static void setAbout(About about)
  {
    Actions.about = about;
  }

  /**
   * Private, so outside code reaches the panel only through the navigation methods above.
   */
  private static NavigationPanel getNavigationPanel()
  {
    return navigationpanel;
  }

  public static void setNavigationPanel(NavigationPanel navigationpanel)
  {
    Actions.navigationpanel = navigationpanel;
  }
}
