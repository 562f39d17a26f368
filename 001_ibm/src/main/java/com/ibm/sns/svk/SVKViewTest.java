/*
 * Shows a modal dialog with two tabs: a tree of the component hierarchy and a text area holding
 * its analysis, both taken from an SVKTestPanel. A menu bar is built from the testtool resource
 * bundle, and each menu item is bound by name to one of the text area's editing actions. The Edit
 * menu is enabled only while the analysis tab is selected. A warning label is added when no
 * component has the focus. Because the constructor ends by showing the modal dialog, it returns
 * only after the dialog is closed.
 */
package com.ibm.sns.svk;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.net.URL;
import java.util.Hashtable;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.Action;
import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;
import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.border.BevelBorder;
import javax.swing.event.AncestorEvent;
import javax.swing.event.AncestorListener;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.text.TextAction;

/**
  *  <b>SVKViewTest</b> shows a dialog with a tree view of the
  *  component hierarchy and a text view of its analysis.
  *
  */

public class SVKViewTest
{

    /**
     * Loaded once for the class in the static block; if the bundle is missing, the JVM exits with
     * status 1.
     */
    private static ResourceBundle resources;
        static {
                try {
                        resources = ResourceBundle.getBundle("com.ibm.sns.svk.testtool",
                                                                                                Locale.getDefault());
                } catch (MissingResourceException mre) {
                        System.err.println("resources/testtool.properties not found");
                        System.exit(1);
                }
        }

        /**
         * suffix applied to image resource keys in menu items
         */
        public static final String imageSuffix = "Image";

        /**
         * suffix applied to strings denoting a menu item
         */
        public static final String labelSuffix = "Label";

        /**
         * suffix applied to strings denoting an Action name.
         */
        public static final String actionSuffix = "Action";

        /**
         * suffix used to denote a tooltip value
         */
        public static final String tipSuffix = "Tooltip";

        public static final String openAction = "open";
        public static final String newAction = "new";
        public static final String saveAction = "save";
        public static final String exitAction = "exit";


        /**
         * Without a no-argument constructor available outside the class, callers must supply both
         * engines through the public constructor.
         */
        private SVKViewTest()
        {
        }

    AccessEngine ae_ = null;
    AccessEngine newAe_ = null; 
    SVKTestPanel tP     = null;
    JDialog dialog      = null;
    JTextArea tA        = null;

    private AncestorListener ancestorListener = null;

    private JTabbedPane jTab = new JTabbedPane();
    private JLabel title = new JLabel("Tree View Analysis");

    private Hashtable menuItems;
    private JMenuBar menuBar = null;
    private JMenu editMenu = null;


    public SVKViewTest( AccessEngine ae, AccessEngine newAe )
    {
        ae_ = ae;
        newAe_ = newAe;

        tP = new SVKTestPanel(ae_, newAe_);
        JTree tree = tP.getTree();

        JScrollPane jsp;

        jsp = new JScrollPane();
        jsp.getViewport().add(tree);

        ChangeListener listener = new ChangeListener()
        {
            public void stateChanged( ChangeEvent e )
            {
                JTabbedPane tP2 = (JTabbedPane) e.getSource();
                {
                    // Adding the first tab fires this listener before createMenubar has run, so
                    // editMenu can still be null here. Index 1 is the View Analysis tab, added
                    // second below.
                    if(editMenu != null)
                    {
                        if(jTab.getSelectedIndex() == 1)
                        {
                            editMenu.setEnabled(true);
                        }
                        else
                        {
                            editMenu.setEnabled(false);
                        }
                    }
                }
            }
        };
        jTab.addChangeListener(listener);
        // Added after the listener is registered, so the selection change caused by the first tab
        // already reaches it.
        jTab.add("View Hierarchy", jsp);
        jTab.setSelectedIndex(0);

        // give the tabs the focus once the pane is shown
        ancestorListener = new AncestorListener()
        {
            public void ancestorAdded( AncestorEvent e )
            {
                jTab.requestFocus();
            }

            public void ancestorRemoved( AncestorEvent e )
            {
            }

            public void ancestorMoved( AncestorEvent e )
            {
            }
        }; // end of AncestorListener

        // The focus request waits until the scroll pane has a showing ancestor, because focus
        // cannot move to a component that is not yet displayed.
        jsp.addAncestorListener( ancestorListener );


        // tA must be set before getActions runs, since the action table is built from the text
        // area's actions.
        tA = tP.getText();

        // The table is keyed by each action's NAME value and must be filled before createMenubar,
        // because createMenuItem looks actions up here.
        commands = new Hashtable();
        Action[] actions = getActions();
        for (int i = 0; i < actions.length; i++) {
                Action a = actions[i];
                commands.put(a.getValue(Action.NAME), a);
        }


        // Created before the menu bar because createMenuItem records every item it makes in this
        // table.
        menuItems = new Hashtable();
        menuBar = createMenubar();

        {
            JScrollPane jsp2 = new JScrollPane() 
            {
                public Dimension getPreferredSize() 
                {
                    // Gives the analysis view a fixed preferred size of 300 by 100, whatever the
                    // length of the text.
                    return new Dimension(300, 100);
                }

                public float getAlignmentX() 
                {
                    return 0;
                }
            };
            jsp2.getViewport().add(tA);
            tA.setFont( new Font( "Dialog", Font.PLAIN, 12) );
            jTab.add("View Analysis", jsp2);
        }

        //Show the dialog and run it
        Container containd = new JPanel(new BorderLayout());

        containd.add("North", menuBar);
        containd.add("Center", jTab);


        // display a warning if no component has the focus
        Component currentFocus = SystemEvents.getComponentWithFocus();
        JComponent lwox = new JLabel("!! Application Missing focus !!");
        lwox.setForeground(new Color(200, 0, 100));
        lwox.setFont( new Font( "Dialog", Font.BOLD, 12) );
        lwox.setBorder( new BevelBorder( BevelBorder.RAISED ) );
        // The label is always created but is only added when no component holds the focus.
        if(currentFocus == null)
            containd.add("South", lwox);
        
        // The dialog is owned by the frame of the window that currently has the focus.
        Component c = SystemEvents.getTopLevelWindowWithFocus();
        showDialog(c, containd);
    }


        /**
         * Uses component itself when it is a JFrame, otherwise its nearest JFrame ancestor. If
         * there is none, the owner is null and Swing supplies a shared hidden frame. The modal
         * show blocks until the dialog closes, and the method always returns 0.
         */
        public int showDialog(Component component, Component c2) {
         //Find the parent frame
           
        JFrame frame = ( component instanceof JFrame )? (JFrame)component :
            (JFrame)SwingUtilities.getAncestorOfClass(
                        jFrameClass == null ? (jFrameClass = loadClass("javax.swing.JFrame")) : jFrameClass, component);

        String s = new String("View Hierarchy");
        dialog = new JDialog(frame, s, true);

        Container contentPane = dialog.getContentPane();

        contentPane.setLayout(new BorderLayout());
    
        contentPane.add(c2, BorderLayout.CENTER);
        dialog.pack();
        dialog.show();
            return 0;
        }


        /**
         * Fetch the list of actions supported by this
         * editor.  It returns the list of actions supported
         * by the embedded text area.
         */
        public Action[] getActions() 
        {
                // augmentList lets entries in the second list override same-named ones; with an
                // empty second list, the result is the text area's own actions.
                return TextAction.augmentList(tA.getActions(), new Action[0]);
        }


        protected Action getAction(String cmd) {
                // Returns null when no action has that name, which leaves the menu item disabled.
                return (Action) commands.get(cmd);
        }

        private Hashtable commands;

        /**
         * Create a menubar for the app.
         */
        protected JMenuBar createMenubar() 
        {
                JMenuBar mb = new JMenuBar();
                // The menubar key must be present; its value is a whitespace-separated list of
                // menu keys, and the menus are added in that order.
                String[] menuKeys = tokenize(getResourceString("menubar"));
                for (int i = 0; i < menuKeys.length; i++) {
                        JMenu m = createMenu(menuKeys[i]);
                        if (m != null) 
                        {
                                mb.add(m);
                        }
                }
                return mb;
        }

        /**
         * Create a menu for the app.  By default this pulls the
         * definition of the menu from the associated resource file.
         */
        protected JMenu createMenu(String key) 
        {
                // The key's value lists the item keys, where a lone dash makes a separator; the
                // label comes from key plus Label and must be non-empty because its first
                // character becomes the mnemonic.
                String[] itemKeys = tokenize(getResourceString(key));
                String menuName = getResourceString(key + labelSuffix);
                JMenu menu = new JMenu(menuName);

                // Only the menu whose label is exactly Edit is tracked; it starts disabled and the
                // tab listener toggles it.
                if(menuName.equals("Edit"))
                {
                    editMenu = menu;
                    editMenu.setEnabled(false);
                }

                menu.setMnemonic(menuName.charAt(0));
                for (int i = 0; i < itemKeys.length; i++) {
                        if (itemKeys[i].equals("-")) {
                                menu.addSeparator();
                        } else {
                                JMenuItem mi = createMenuItem(itemKeys[i]);
                                menu.add(mi);
                        }
                }
                return menu;
        }


        /**
         * Fetch a nominal resource string.  If the string
         * can't be found, null is returned.
         */
        protected String getResourceString(String nm) {
                String str;
                try {
                        str = resources.getString(nm);
                } catch (MissingResourceException mre) {
                        // A missing key gives null instead of an exception, so callers must check
                        // for null.
                        str = null;
                }
                return str;
        }

        /**
         * Take the given string and chop it up into a series
         * of strings on whitespace boundries.  This is useful
         * for trying to get an array of strings out of the
         * resource file.
         */
        protected String[] tokenize(String input) {
                Vector v = new Vector();
                // The default delimiters are space, tab, newline, carriage return and form feed;
                // for example, "file  edit" yields {"file", "edit"}, and an empty string yields an
                // empty array.
                StringTokenizer t = new StringTokenizer(input);
                String cmd[];

                while (t.hasMoreTokens())
                        v.addElement(t.nextToken());
                cmd = new String[v.size()];
                for (int i = 0; i < cmd.length; i++)
                        cmd[i] = (String) v.elementAt(i);

                return cmd;
        }


        /**
         * Create a menu item for the app
         */
        protected JMenuItem createMenuItem(String cmd) {
                // For an item key such as cut, the label is read from cutLabel, the icon from
                // cutImage and the action name from cutAction. If cutAction is absent, the key
                // itself is used as the action name.
                String tstr = getResourceString(cmd + labelSuffix);
                JMenuItem mi = new JMenuItem(tstr);
        // The image key's value is resolved relative to this class, so the item gets an icon only
        // when both the key and the resource exist.
        java.net.URL url = getResource(cmd + imageSuffix);
        if (url != null) {
                mi.setHorizontalTextPosition(JMenuItem.RIGHT);
            mi.setIcon(new ImageIcon(url));
        }

                String astr = getResourceString(cmd + actionSuffix);
                if (astr == null) {
                        astr = cmd;
                }
                mi.setActionCommand(astr);
            Action a = getAction(astr);
                if (a != null) 
                {
            // Besides wiring the click, the item follows the action's later name and enabled
            // changes through the listener, and it starts with the action's current enabled state.
            mi.addActionListener(a);
            a.addPropertyChangeListener(createActionChangeListener(mi));
                    mi.setEnabled(a.isEnabled());
        } 
                else
                {
            mi.setEnabled(false);
        }
                menuItems.put(cmd, mi);
                return mi;
        }

        /**
         * Create a listener that keeps the text and enabled state
         * of the menu item in step with its Action.
         * The item created by this method is used by createMenuItem
         * above.
         */
        protected PropertyChangeListener createActionChangeListener(JMenuItem b) {
            // The returned listener stays registered on the action for as long as the action
            // lives.
            return new ActionChangedListener(b);
        }

    protected URL getResource(String key) {
        String name = getResourceString(key);
        if (name != null) {
            // Class.getResource resolves a relative name against this class's package and a name
            // starting with a slash against the class path root.
            URL url = this.getClass().getResource(name);
                if (url == null) {
                        return null;
                }
            return url;
        }
        return null;
    }


    /**
     * Mirrors two action properties onto one menu item: a NAME change replaces the item's text,
     * and an enabled change sets its enabled state; other properties are ignored.
     */
    private class ActionChangedListener implements PropertyChangeListener {
        JMenuItem menuItem;

        ActionChangedListener(JMenuItem mi) {
            super();
            this.menuItem = mi;
        }

        public void propertyChange(PropertyChangeEvent e) {
            String propertyName = e.getPropertyName();
            if (e.getPropertyName().equals(Action.NAME)) {
                String text = (String) e.getNewValue();
                menuItem.setText(text);
            } else if (propertyName.equals("enabled")) {
                Boolean enabledState = (Boolean) e.getNewValue();
                menuItem.setEnabled(enabledState.booleanValue());
            }
        }
    }


        /**
         * Loads a class by name.
         */
        private static Class loadClass(String className) {
          Class retValue = null;
          try {
            retValue = Class.forName(className);
          } catch(ClassNotFoundException cnfe) {
            // A missing class is reported as NoClassDefFoundError, an Error, so callers need no
            // checked-exception handling.
            throw new NoClassDefFoundError(cnfe.getMessage());
          }
          return retValue;
        }
        /**
         * Cache for the JFrame class, filled lazily by the first showDialog call and reused after
         * that.
         */
        private static Class jFrameClass = null;


}
