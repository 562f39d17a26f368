/*
 * Builds and shows one shared help window with four tabs: control help, access info, key maps and
 * extra help. Each tab is a read-only, word-wrapping text area in a scroll pane. showHelp adds
 * suffixes to each help key to get bundle names, then fills the tabs from those bundles and shows
 * the window. The key-map combo box and m_keyMapStrings are parallel lists, and the combo's
 * listener copies the chosen body into the keys tab. appendText adds text to a tab afterwards.
 */
package com.ibm.sns.svk;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import javax.accessibility.AccessibleRelation;
import javax.swing.BoxLayout;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

public class HelpDialog extends JFrame
{

    /**
     * Holds the window title, tab titles and key-map label text, loaded once for the default
     * locale.
     */
    private static ResourceBundle res ;
    static {
	try {
               res = ResourceBundle.getBundle("com.ibm.sns.svk" + ".HelpDialogResources", Locale.getDefault()) ;
	} catch (MissingResourceException e) {
               System.out.println("HelpDialog \tMissing file: \"com.ibm.sns.svk" + ".HelpDialogResources\".") ;
	}
    }

    // tab indexes into m_panels and m_textAreas, also used when calling appendText()
    public static final int PANEL_ControlHelp  = 0 ;
    public static final int PANEL_AccessInfo   = 1 ;
    protected static final int PANEL_KeysHelp  = 2 ;
    public static final int PANEL_PerkHelp     = 3 ;
    protected static final int NUM_PANELS  = 4 ;

    protected JTabbedPane m_tabbedPane ;
    /**
     * One panel and one text area per tab, indexed by the PANEL_ constants; m_tabKeys gives the
     * resource key for each tab title in the same order.
     */
    protected JPanel[]  m_panels = new JPanel[NUM_PANELS] ;
    protected JTextArea[]  m_textAreas = new JTextArea[NUM_PANELS] ;
    protected String[]  m_tabKeys = {"TAB_ControlHelp",
				     "TAB_AccInfo",
				     "TAB_KeysHelp",
				     "TAB_PerkHelp"} ;
    /**
     * Holds the titles of the key maps that showHelp found; m_keyMapStrings holds the matching
     * bodies at the same indexes, so both must always change together.
     */
    protected JComboBox m_keyMaps ;
    protected List      m_keyMapStrings = new LinkedList();

    /**
     * This instance is created during class initialization, after the static block above, so res
     * is already loaded when the constructor runs.
     */
    public static HelpDialog _helpDialog = new HelpDialog() ;

    protected HelpDialog()
    {
        super(res.getString("WINDOW_Title")) ;
        initBase() ;
    }

    // for look and feel
    private static final  String windows    = "com.sun.java.swing.plaf.windows.WindowsLookAndFeel";

    protected void initBase()
    {

        // try to load windows l&f
        String osName = new String (System.getProperty("os.name")).toLowerCase () ;
        // Matches any os.name that contains win; if the look and feel cannot be set, the error is
        // printed and the current one is kept.
        if (osName.indexOf("win") != -1)
        {
            try {
                UIManager.setLookAndFeel (windows);
                SwingUtilities.updateComponentTreeUI (this);
            }
            catch (Exception e) {
                System.out.println ("Failed loading L&F: " + windows);
                System.out.println (e);
            }
        }

        Container c = getContentPane() ;
        m_tabbedPane = new JTabbedPane() ;
        c.add(m_tabbedPane, BorderLayout.CENTER) ;
        m_keyMaps = new JComboBox() ;

        // Each tab panel stacks vertically: a blank spacer label, then (for the keys tab only) a
        // label, the combo box and another spacer, then the scroll pane holding the text area.
        for (int i=0; i<m_panels.length; i++)
        {
            m_panels[i] = new JPanel() ;
            m_panels[i].setLayout(new BoxLayout (m_panels[i], BoxLayout.Y_AXIS));
            m_textAreas[i] = new JTextArea() ;
            m_textAreas[i].setColumns(60); m_textAreas[i].setRows(30);
            m_textAreas[i].setEditable(false) ;
            m_textAreas[i].setLineWrap(true) ;
            m_textAreas[i].setWrapStyleWord(true) ;
            m_panels[i].add (new JLabel (" "));

            JScrollPane jsptmp = new JScrollPane();
            jsptmp.setViewportView(m_textAreas[i]);

            if (i==PANEL_KeysHelp) {
                JLabel keylabel = new JLabel(res.getString("LABEL_KeyMap")) ;
                keylabel.setAlignmentX(Component.LEFT_ALIGNMENT);
                m_keyMaps.setAlignmentX(Component.LEFT_ALIGNMENT);
                // These lines link the label and the combo box for assistive tools, and mark the
                // combo box as controlling the keys text area and its panel.
                keylabel.getAccessibleContext().getAccessibleRelationSet()
                    .add(new AccessibleRelation (AccessibleRelation.LABEL_FOR, m_keyMaps)) ;
                m_keyMaps.getAccessibleContext().getAccessibleRelationSet()
                    .add(new AccessibleRelation (AccessibleRelation.LABELED_BY, keylabel)) ;
                m_keyMaps.getAccessibleContext().getAccessibleRelationSet()
                    .add(new AccessibleRelation ("controllerForProperty", m_textAreas[i])) ;
                m_panels[i].getAccessibleContext().getAccessibleRelationSet()
                    .add(new AccessibleRelation ("controlledByProperty", m_keyMaps)) ;
                m_panels[i].add (keylabel) ;
                m_panels[i].add (m_keyMaps, BorderLayout.CENTER) ;
                m_panels[i].add (new JLabel (" "));
           }
           jsptmp.setAlignmentX (Component.LEFT_ALIGNMENT);
           m_panels[i].add (jsptmp, BorderLayout.SOUTH) ;
        }

        // Tab titles come from resources in m_tabKeys order, so tab index i shows m_panels[i] and
        // matches the PANEL_ constants.
        for (int i=0; i<m_tabKeys.length; i++) {
            m_tabbedPane.addTab (res.getString(m_tabKeys[i]), m_panels[i]) ;
        }

        getContentPane().add(m_tabbedPane, BorderLayout.CENTER) ;

        pack() ;

        m_keyMaps.addActionListener(new ActionListener() {
                public void actionPerformed (ActionEvent e)
                {
                    // Shows the body for the chosen title; the range check skips index -1, when
                    // nothing is selected, and any index that has no body stored yet.
                    if ((e.getID() == ActionEvent.ACTION_PERFORMED) &&
                        (m_keyMaps.getSelectedIndex () < m_keyMapStrings.size () &&
                         (m_keyMaps.getSelectedIndex () >= 0)) ) {
                        m_textAreas[PANEL_KeysHelp].
                            setText ((String)(m_keyMapStrings.get (m_keyMaps.getSelectedIndex ()))) ;
                        m_textAreas[PANEL_KeysHelp].setCaretPosition(0) ;
                    }
                }
            }) ;
    }

    /**
     * Clears all four tabs, fills them from bundles named after helpKeys, and shows the window. If
     * sesameClassName can be loaded by the system class loader, it selects the control help text;
     * a null or unknown name leaves that tab empty. If helpKeys is null, only the access info tab
     * gets text.
     */
    public void showHelp (String accessInfo, String sesameClassName, String[] helpKeys)
    {
        // focus on first tab
        m_tabbedPane.setSelectedIndex(PANEL_ControlHelp) ;

        m_textAreas[PANEL_AccessInfo].setText (accessInfo);

        m_keyMaps.removeAllItems () ;
        m_keyMapStrings.clear () ;

        m_textAreas[PANEL_ControlHelp].setText ("");
        m_textAreas[PANEL_KeysHelp]   .setText ("");
        m_textAreas[PANEL_PerkHelp]   .setText ("");

        Class clazz = null ;
        if (sesameClassName != null) {
            try {
              clazz = Class.forName (sesameClassName, true, ClassLoader.getSystemClassLoader()) ;
            } catch (ClassNotFoundException e) {
                clazz = null ;
            }
        }

        if (helpKeys == null) {
            pack() ;
            show() ;
            return;
        }

        // Example: keys {A, B} and class C extends D. The loop tries bundle AControlHelp and looks
        // up key C, then D, up to Object. On a hit it appends the optional _header_, the text and
        // the optional _footer_, then sets i past the end so no later bundle is tried. If A has
        // neither key, B is tried.
        for (int i=0; clazz != null && i<helpKeys.length; i++) {
            // look up the hierarchy for the most derived class in resources list
            ResourceBundle bundle = null ;
            try {
                String name = (new StringBuffer()).append(helpKeys[i])
                    .append("ControlHelp").toString() ;

                bundle = ResourceBundle.getBundle (name, Locale.getDefault(),
                    ClassLoader.getSystemClassLoader());
            } catch (MissingResourceException e) {
                bundle = null ;
            }
            if (bundle != null)
            {
                Class tmp = clazz ;
                while (tmp != null) {
                    String any ;
                    try { any = bundle.getString(tmp.getName()) ; }
                    catch (Exception e) { any = null ; }
                    if (any != null) {
                        try { m_textAreas[PANEL_ControlHelp].append (bundle.getString("_header_"));}
                        catch (Exception e) {}
                        m_textAreas[PANEL_ControlHelp].append (any) ;
                        try { m_textAreas[PANEL_ControlHelp].append (bundle.getString("_footer_"));}
                        catch (Exception e) {}
                        tmp = null ;
                        i = helpKeys.length ;
                    } else {
                        tmp = tmp.getSuperclass() ;
                    }
                }
            }
        }

        // A key adds one map only if its KeysHelp bundle has both _title_ and _body_. If either
        // lookup fails, it throws before either list changes, so titles and bodies keep matching
        // indexes.
        for (int i=0; i<helpKeys.length; i++) {
            ResourceBundle bundle ;
            try {
                String name = (new StringBuffer())
                    .append(helpKeys[i]).append("KeysHelp").toString() ;
                bundle = ResourceBundle.getBundle (name, Locale.getDefault(),
                                                   ClassLoader.getSystemClassLoader());
                String title = bundle.getString("_title_") ;
                String body  = bundle.getString("_body_" ) ;

                m_keyMaps       .addItem (title) ;
                m_keyMapStrings .add     (body ) ;
            } catch (MissingResourceException e) {
            } catch (ClassCastException e) {
            }
        }

        {
            StringBuffer sb = new StringBuffer(64) ;

            // The bodies of all the Help bundles are joined, each followed by a blank line, and
            // added to the extra-help tab cleared above.
            for (int i=0; i<helpKeys.length; i++) {
                ResourceBundle bundle ;
                try {
                    String name = (new StringBuffer())
                        .append(helpKeys[i]).append("Help").toString() ;
                    bundle = ResourceBundle.getBundle (name, Locale.getDefault(),
                                                       ClassLoader.getSystemClassLoader());
                    String body  = bundle.getString("_body_") ;
                    sb.append (body) ;
                    sb.append ("\n\n") ;

                } catch (MissingResourceException e) {
                } catch (ClassCastException e) {
                }
            }

            m_textAreas [PANEL_PerkHelp] .append (sb.toString ()) ;
        }

        // Selects the first map and sets its body directly, so the keys tab is filled without
        // relying on the listener.
        if (m_keyMaps.getItemCount() > 0) {
            m_keyMaps.    setSelectedIndex (0) ;
            m_textAreas[PANEL_KeysHelp].setText ((String)(m_keyMapStrings.get(0))) ;
        }

        // Moves each caret to the start so every tab opens scrolled to the top.
        m_textAreas[PANEL_ControlHelp].setCaretPosition (0) ;
        m_textAreas[PANEL_AccessInfo ].setCaretPosition (0) ;
        m_textAreas[PANEL_KeysHelp   ].setCaretPosition (0) ;
        m_textAreas[PANEL_PerkHelp   ].setCaretPosition (0) ;

        m_tabbedPane.requestFocus() ;
        pack() ;
        show() ;
    }

    /**
     * tabindex must be a PANEL_ value from 0 to 3; any other value throws
     * ArrayIndexOutOfBoundsException. The text goes after whatever showHelp wrote.
     */
    public void appendText(int tabindex, String text) {
        m_textAreas[tabindex].append (text) ;
    }
}
