package com.ibm.swdagent.gui;

import com.ibm.swdagent.gui.util.Resources;
import com.ibm.swdagent.gui.util.ScreenFocus;
import com.ibm.swdagent.gui.util.basiccomponents.SULabel;
import com.ibm.swdagent.log.Log;
import com.ibm.swdagent.nls.ResourceManager;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.lang.reflect.Field;
import java.net.URL;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLayeredPane;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

/**
 * main panel. this panel contains all the application panels.<br>
 * all the panels passed to the delegate must be added here.<br>
 */
public class ActionPane extends JPanel implements PropertyChangeListener {

    /**
     * Base size of the content area; resize adds the main frame's growth beyond 720 by 500 to
     * these values.
     */
    private static final int DEFAULT_WIDTH     = 509;      // The default width of ActionPane
    private static final int DEFAULT_HEIGHT    = 412;      // The default height of ActionPane

    private static final int DEFAULT_X         = 0;        // The default x position of ActionPane
    private static final int DEFAULT_Y         = 0;        // The default y position of ActionPAne


    /* Log entry */
    private static Logger logger = Log.getLogger("GUI_LOGGER");

    /** Which panels should be displayed on to the panel */
    private Hashtable screensHashTable;

    /** The panel where the content panels are held */
    private JPanel contentPanel = null;

    /**
     * Three layers, lowest first: background image (1), colored panel (2), card panel with screens
     * (3).
     */
    private JLayeredPane layeredPane = null;

    /** Image background label component */
    private SULabel sulbBGImage = null;

    /** A panel used as a place holder that will have a colored background */
    private JPanel backgroundpanel = null;

     /** Store the value of the current screen */
    String currentScreen = null;

    /**
     * Order matters: initialize builds contentPanel through getLayeredPane, which createPanels
     * then fills.
     */
    public ActionPane() {
        screensHashTable = new Hashtable();
        initialize();
        createPanels();
        addPropertyChangeListener(this);
    }


    /**
     * Thie method initializes this class.
     */
    private void initialize() {
       setLayout(new BorderLayout());
       setBorder(BorderFactory.createMatteBorder(0,1,0,0, Resources.getForeground()));
       setBackground(Resources.getBackground());
       add(getLayeredPane(), BorderLayout.CENTER);
    }

    /**
     * Returns the panel
     *
     * @param screenName which panel to display
     * @return the panel
     */
    public JComponent getPanel(String screenName){
       // Keys are resource string keys, which setScreen also uses to look up the masthead title.
       JComponent component = (JComponent)screensHashTable.get(screenName);

       // An unknown name fails fast here instead of failing later at a cast.
       if ( component == null )
           throw new NullPointerException("There is no screen named: "+screenName);

       return component ;
    }

    /**
     * Displays the panel
     * @param screenName which panel should odisplay
     */
    public void setScreen(final String screenName){
       // Cards are registered under the same keys as screensHashTable, so an unknown name leaves
       // the current card shown by CardLayout.
       final CardLayout cardLayout = (CardLayout)contentPanel.getLayout();
       cardLayout.show(contentPanel,screenName);
       currentScreen = screenName;
       updateBackground();
       
       try {
           // A masthead failure is logged only, so the screen switch still completes.
           Actions.getMasthead().setMessage(ResourceManager.getStrings().getString(screenName));
       }
       catch(Exception e) {
           logger.log(Level.SEVERE, "Error setting Masthead screen: "+screenName, e);
       }


       // Focus is set on a later event so it applies after the card switch; the screen panel must
       // implement ScreenFocus or the cast fails.
       SwingUtilities.invokeLater(new Runnable() {
           public void run() {

             ((ScreenFocus)getPanel(screenName)).setScreenFocus();
           }
       });
    }




    /**
     * Displays the panel
     * @param screenName which panel should odisplay
     */
    public void setScreen(String screenName, String subtitle, String title){

       // Shows screenName but writes the subtitle to the EMPTY_SCREEN panel and uses the given
       // title for the masthead instead of a resource lookup.
       CardLayout cardLayout = (CardLayout) contentPanel.getLayout();
       cardLayout.show(contentPanel,screenName);
       currentScreen = screenName;
       
       ((EmptyPanel)getPanel("EMPTY_SCREEN")).setMessage(subtitle);
       // updateBackground reads currentScreen, so currentScreen must be set first.
       updateBackground();
       
       try {
           Actions.getMasthead().setMessage(title);
       }
       catch(Exception e) {
           logger.log(Level.SEVERE, "Error setting Masthead screen: "+title, e);
       }

    }

   
    /* create panels, add into jPanel and hashtable*/
    private void createPanels(){

        /* Selection Mode Panel */
        screensHashTable.put("SELECTION_MODE_HEADING_TEXT",new SelectionModePanel());

        /* Searching for Agent Updates Panel */
        screensHashTable.put("SEARCHING_AGENT_HEADING_TEXT",new SearchForAgentUpdatesProgressPanel());

        /* User information Panel */
        screensHashTable.put("USER_INFORMATION_HEADING_TEXT",new UserInformationPanel());

        /* Searching for Updates Panel */
        screensHashTable.put("SEARCHING_FOR_UPDATES_HEADING_TEXT",new SearchingForUpdatesProgressPanel());

        /* Updates For Your System Panel */
        UpdatesForYourSystemPanel updatesforyoursystempanel = new UpdatesForYourSystemPanel();
        // Each list panel gets both block settings before it is registered and added.
        updatesforyoursystempanel.setBlockCriticalUpdates();
        updatesforyoursystempanel.setBlockExpiredAndNotSupportedUpdates();
        screensHashTable.put("PICK_LIST_HEADING", updatesforyoursystempanel );

        /* Downloading and Installing Updates Panel */
        screensHashTable.put("DOWNLOADING_AND_INSTALLING_HEADING_TEXT",new DownloadingAndInstallingUpdatesProgressPanel());

        /* Finish Panel */
        screensHashTable.put("FINISH_HEADING_TEXT", new FinishPanel());

        /* Your System is Up to Date Panel */
        screensHashTable.put("UP_TO_DATE_HEADING_TEXT", new SystemUpToDatePanel());

        /* Updates that could not be installed */
        InstallDeferedUpdatesPanel installdeferredupdatespanel = new InstallDeferedUpdatesPanel();
        installdeferredupdatespanel.setBlockCriticalUpdates();
        installdeferredupdatespanel.setBlockExpiredAndNotSupportedUpdates();
        screensHashTable.put("INSTALL_DEFERRED_HEADING_TEXT", installdeferredupdatespanel);

        /* Restore Declined Packages Panel */
        RestoreDeclinedPackagesPanel restoredeclinedpackagespanel = new RestoreDeclinedPackagesPanel();
        restoredeclinedpackagespanel.setBlockCriticalUpdates();
        restoredeclinedpackagespanel.setBlockExpiredAndNotSupportedUpdates();
        screensHashTable.put("RESTORE_DECLINED_HEADING_TEXT", restoredeclinedpackagespanel);

        /* Change Settings Panel */
        screensHashTable.put("CHANGE_SETTINGS_TEXT",new ChangeSettingsPanel());

        /* Installation History Panel */
        screensHashTable.put("HISTORY_HEADING_TEXT",new InstallationHistoryPanel());

        /* Empty Panel */
        screensHashTable.put("EMPTY_SCREEN", new EmptyPanel());

        // Hashtable order is not the insertion order, but CardLayout looks cards up by name, so
        // the add order does not matter here.
        Iterator i = screensHashTable.keySet().iterator();
        while(i.hasNext()) {
            String key = (String)i.next();
            contentPanel.add((Component)screensHashTable.get(key),key);
        }

        // Set the panel that will be displayed by default
        setScreen("SELECTION_MODE_HEADING_TEXT");
    }



     /**
     * This method initializes contentPanel
     *
     * @return The content panel
     */
    private JPanel getContentPanel() {
         // Lazily built; getLayeredPane must run before createPanels uses the contentPanel field
         // directly.
         if(contentPanel == null){
             contentPanel = new JPanel();
             contentPanel.setLayout(new CardLayout());
             contentPanel.setBounds(DEFAULT_X, DEFAULT_Y, DEFAULT_WIDTH, 
                                    DEFAULT_HEIGHT );
             contentPanel.setOpaque(false);
         }
         return contentPanel;
    }

    private JLayeredPane getLayeredPane() {
        if( layeredPane == null ) {
            layeredPane = new JLayeredPane();
            layeredPane.setPreferredSize(new Dimension(DEFAULT_WIDTH, DEFAULT_HEIGHT));
            layeredPane.setOpaque(false);
            layeredPane.add(getSulbBGImage(), new Integer(1));
            layeredPane.add(getBackgroundPanel(), new Integer(2));
            layeredPane.add(getContentPanel(), new Integer(3));
        }

        return layeredPane;
    }

    /**
     * This method initializes the JPanel that
     * will have a colored background.
     */
    private JPanel getBackgroundPanel() {
        if(backgroundpanel == null){
            backgroundpanel = new JPanel();
            backgroundpanel.setBackground( Resources.getBackground() );
            // Opaque only for non-white backgrounds; with white it stays see-through so the image
            // layer below shows.
            backgroundpanel.setOpaque( !Resources.getBackground().equals(Color.WHITE) );
            backgroundpanel.setBounds(DEFAULT_X, DEFAULT_Y, DEFAULT_WIDTH, DEFAULT_HEIGHT );
        }
        return backgroundpanel;
    }

    private SULabel getSulbBGImage(){
        if(sulbBGImage==null){
            sulbBGImage = new SULabel();
            ResizableImageIcon img = new ResizableImageIcon(this, Resources.class.getResource("/Background.jpg"));
            sulbBGImage.setOpaque(false);
            sulbBGImage.setBounds(DEFAULT_X, DEFAULT_Y, DEFAULT_WIDTH, DEFAULT_HEIGHT);
            sulbBGImage.setIcon(img);
        }

        return sulbBGImage;
    }


    /**
     * Maximized: each dimension grows by the frame's excess over 720 by 500, for example a 1280 by
     * 1024 frame gives 1069 by 936.
     */
    public void resize(boolean maximized) {

        MainFrame mf = Actions.getMainFrame();
        int w = 0;
        int h = 0;

        if( maximized ) {
            w = DEFAULT_WIDTH + (mf.getWidth()- 720);
            h = DEFAULT_HEIGHT + (mf.getHeight() - 500);
        }
        else
        {
            w = DEFAULT_WIDTH;
            h = DEFAULT_HEIGHT;
        }
        getLayeredPane().setPreferredSize(new Dimension(w, h));
        getContentPanel().setBounds(DEFAULT_X, DEFAULT_Y, w, h );
        getSulbBGImage().setBounds(DEFAULT_X, DEFAULT_Y, w, h);
        getBackgroundPanel().setBounds(DEFAULT_X, DEFAULT_Y, w, h );
        // updateUI makes the card panel and its children pick up the new bounds.
        getContentPanel().updateUI();
    }

    /**
     * A null path removes the image and shows the plain background color instead.
     */
    private void showImage(String which) {
         
        if( which != null ) {
            ResizableImageIcon img = new ResizableImageIcon(this, Resources.class.getResource(which));
            getSulbBGImage().setIcon(img);
        }
        else
        {
            if( getSulbBGImage().getIcon() != null ) {
                getSulbBGImage().setIcon(null);
                getSulbBGImage().setBackground(Resources.getBackground());
            }
        }    
    }

    /**
     * This method set one of the background images in the ActionPane
     */
    public void updateBackground() {

        // Only a white theme uses images: Background.jpg for the selection screen,
        // BackgroundWhite.jpg for all others; requires currentScreen to be set.
        if(Resources.getBackground().equals(Color.WHITE) || Resources.getBackground().equals(Color.white)) {
            if( currentScreen.equals("SELECTION_MODE_HEADING_TEXT") ) {
                showImage("/Background.jpg");
            }
            else
            {
                showImage("/BackgroundWhite.jpg");
            }
        }
        else
        {
            showImage(null);
        }    
    }


    /**
     * Ignores the icon's own size and stretches the image to the bounds of the component it paints
     * on.
     */
    private static class ResizableImageIcon extends ImageIcon {

        private final ActionPane actionPane;

        public ResizableImageIcon(ActionPane actionPane, URL resource) {
            super(resource);
            this.actionPane = actionPane;
        }

        /**
         * Paint the icon stretched over the whole component
         * @param c java.awt.Component the component we are painting on
         * @param g The graphic context
         * @param x,y unused; the component's own bounds are used instead
         */
        public void paintIcon(Component c, Graphics g, int x, int y) {

            // Without an observer set on the icon, the component itself is notified as the image
            // loads.
            if (getImageObserver() == null)
                g.drawImage(getImage(), c.getX(), c.getY(),
                    c.getWidth(), c.getHeight(), c);
            else
                g.drawImage(getImage(), c.getX(), c.getY(),
                    c.getWidth(), c.getHeight(), getImageObserver());
        }
    }

    /**
     * Any property change on this panel refreshes the background, since updateBackground depends
     * on the theme color.
     */
    public void propertyChange(PropertyChangeEvent evt) {
        updateBackground();
    }

    /**
     * @param args the command line arguments
     */
    public static void main (String[] args) {

        final JFrame frame = new JFrame();
        final ActionPane actionPane = new ActionPane();
        final Masthead masthead = new Masthead();
        frame.getContentPane().add(actionPane, BorderLayout.CENTER);
        frame.getContentPane().add(masthead, BorderLayout.NORTH);
        frame.setSize(500,500);
        frame.show();

        // Demo loop: every second, forever, switches through each public constant of ScreenNames;
        // errors are ignored.
        Field fields[] = ScreenNames.class.getFields();

        while(true) {
            for(int i=0; i < fields.length; i++) {
                try{
                    final String screen = fields[i].get(null).toString();


                    SwingUtilities.invokeAndWait(new Runnable() {
                        public void run() {
                            actionPane.setScreen(screen);
                        }
                    });

                    Thread.sleep(1000);
                }catch ( Exception e) {}
            }
        }
     }
    
    /**
     * Inner class to listen to all the property changes in the panels
     *
     */
    private class PanelPropertyChangeListener implements PropertyChangeListener {
        
        public void propertyChange(PropertyChangeEvent evt) {
            System.out.println("CHANGE HAPPENED! "+evt.getPropertyName());
        }
    }

}
