/*
 * Builds one accessibility engine by layering configuration into a class-wide property set and
 * wiring a view manager, a Perkolator, an EventManager, an ItemColManager and a DeviceManager,
 * then starting an auto-watch timer thread whose posts with ID 1000 make the EventManager
 * re-evaluate. Most package methods forward to the DeviceManager for output, input and
 * notifications, or to the ItemColManager for item, accessibility, colour and table queries. route
 * and unRoute wrap a modal dialog: this engine is suspended while a second engine sharing its
 * device manager runs, then that engine is cleaned up and this one resumed. Mouse methods drive
 * one lazily built static Robot.
 */
package com.ibm.sns.svk;

import com.ibm.sns.svk.io.AEEventMonitor;
import com.ibm.sns.svk.io.AEInput;
import com.ibm.sns.svk.io.AEKey;
import com.ibm.sns.svk.io.AEKeyList;
import com.ibm.sns.svk.io.AEOutput;
import com.ibm.sns.svk.io.AESpeech;
import com.ibm.sns.svk.io.Indexing;
import com.ibm.sns.svk.io.SystemInput;

import java.awt.Color;
import java.awt.Component;
import java.awt.Point;
import java.awt.Robot;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.io.IOException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.Properties;

import javax.accessibility.Accessible;
import javax.accessibility.AccessibleAction;
import javax.accessibility.AccessibleHyperlink;
import javax.accessibility.AccessibleIcon;
import javax.accessibility.AccessibleRelationSet;
import javax.accessibility.AccessibleRole;
import javax.accessibility.AccessibleStateSet;
import javax.accessibility.AccessibleTable;
import javax.accessibility.AccessibleValue;
import javax.swing.JOptionPane;
import javax.swing.text.AttributeSet;

/**
 * Central object for the Access Engine. An Access Engine contains state, IO, registered tasks,
 * and event managers.
 */
public class AccessEngine implements Runnable
{
	/** the version of the Access Engine **/
    public static final double VERSION = 1.1020030917D;
    /**
     * Timer ID that Post reacts to; StartAutoWatchTimer passes the same number, 1000, as a
     * literal.
     */
    private static final int AutoWatchTimerID = 1000;
    /**
     * Delay given to the auto-watch timer; StartAutoWatchTimer passes the same value, 100, as a
     * literal.
     */
    private static final long AutoWatchDelay = 100L;
    /**
     * Set by kill and polled by run, whose loop ends on the next check after it becomes true.
     */
    private boolean die = false;
    /**
     * Becomes true only after every constructor step has succeeded; close sets it back to false
     * before tearing anything down.
     */
    private boolean started = false;
    /**
     * Reserved character for updating elements in a speech string with Strings of higher priority.
     */
    public static final char ICON_CHAR         = '\uF000';
    /**
     * Reserved character for creating String format placeholders. 
     */
    public static final char NULL_CHAR         = '\uF001';
    /**
     * Reserved character used for marking placement of change in values in displayed components. 
     */
    public static final char VALUE_CHANGER_CHAR= '\uF002';
    /**
     * Reserved character used to mark where in a table cell to put a marker
     */
    public static final char TABLE_CELL_CHAR   = '\uF003';
    /**
     * Reserved character used to mark the proxy object to associate with a task
     */
    public static final char PROXY_CHAR        = '\uF004';

    /**
     * Each reserved marker character followed by a single space, for use as a one-item piece
     * inside assembled speech strings.
     */
    static final String ICON_ITEM   	     = ICON_CHAR  +" ";
    static final String NULL_ITEM   	     = NULL_CHAR  +" ";
    static final String VALUE_CHANGER_ITEM 	 = VALUE_CHANGER_CHAR  +" ";
    static final String TABLE_CELL_ITEM      = TABLE_CELL_CHAR  +" ";
    static final String PROXY_ITEM           = PROXY_CHAR  +" ";
    /**
     * Static, so every engine in the JVM reads and replaces the same layered property set;
     * constructing a later engine changes what earlier engines see through getAEProperties.
     */
    private static Properties resources = null;
    /**
     * Static configuration shared by all engines; the ConfigValues constructor overwrites it, as
     * does setConfigValues.
     */
    private static ConfigValues _configValues = null;
    private static ConfigValuesPersister _configPersister = null;
    /**
     * Created on first use by the mouse methods and then reused by every engine; stays null if
     * creating the Robot fails, so the next call tries again.
     */
    protected static Robot robot_ = null;
    private Perkolator perkolator_ = null;
    private EventTimer AutoWatchTimer = null;
    private Thread AutoWatchThread = null;
    private Thread runThread;
    private EventManager EM;
    private AEViewManager VM;
    private ItemColManager IC;
    private DeviceManager DM = null;
    /**
     * Starts at 1 so isViewDirty reports true before any update arrives. notifyViewUpdate adds one
     * and resetViewUpdate takes one away without going below zero; for example, after two notifies
     * the count is 3, and three resets are needed before the view reads as clean.
     */
    private int viewUpdates = 1;
    /**
     * Class-wide copy counter. route increments it before building the routed engine and unRoute
     * decrements it, so the main engine copies 0 and a routed engine copies 1.
     */
    static int AECopy = 0;
    /**
     * Number captured from AECopy while this engine is being wired, used by getAECopy and
     * toString.
     */
    int MyAECopy = 0;

    int getAECopy()
    {
        return MyAECopy;
    }

    /**
     * Returns the String representation of this Access Engine
     */
    public String toString()
    {
        // For the main engine this gives "Access Engine[0] 1.1020030917".
        return "Access Engine[" + MyAECopy + "] " + VERSION;
    }
    /**
     * Returns the holder of resources for this Access Engine
     * @return the object storing the resources used by this Access Engine
     * @see #AccessEngine(Properties)
     */
    public Properties getAEProperties()
    {
        // Returns the static shared set, not the Properties passed to the constructor; caller keys
        // sit in a top layer whose defaults are the bundled values.
        return resources;
    }
    
    /**
     * Get the Access Engine configuration values held by this engine
     * @see ConfigValuesPersister
     */
    public static ConfigValues getConfigValues()
    {
      return _configValues;
    }
    
    /**
     * Set the Access Engine configuration values to be used by this engine
     * @see ConfigValuesPersister
     */
    public static void setConfigValues(final ConfigValues config)
    {
      _configValues = config;
    }
    
    /**
     * Get the Access Engine configuration persister shared by all engines
     * @see ConfigValuesPersister
     */
    public static ConfigValuesPersister getConfigPersister()
    {
        return _configPersister;
    }
    
    /**
     * Set the Access Engine configuration persister shared by all engines
     * @see ConfigValuesPersister
     */
    public static void setConfigPersister(final ConfigValuesPersister configPersister)
    {
        _configPersister = configPersister;
    }
    
    /**
     * Shutdown and cleanup this Access Engine
     * <p>
     */
    public void close()
    {
        // Cleared first so the engine no longer reports itself as running while the managers below
        // are being torn down.
        started = false;
        if (EM != null)
        {
            // The field is cleared before Cleanup runs, so the engine drops its reference even if
            // Cleanup throws; the device manager below is cleared only after its cleanup.
            EventManager _EM = EM;
            EM = null;
            _EM.Cleanup();
        }
        if (AutoWatchTimer != null)
        {
            EventTimer ae = AutoWatchTimer;
            AutoWatchTimer = null;
            // Posting is suspended before the timer stops, so no further auto-evaluate posts reach
            // an engine whose EventManager is already gone.
            ae.suspendPosting();
            ae.stopRunning();
        }
        if (DM != null)
        {
            DM.Cleanup();
            DM = null;
        }
        try
        {
            // VM is null when construction failed before the view manager was built; that
            // NullPointerException is caught and ignored so close can still reach
            // SystemEvents.close.
            AEView aeview = VM.getView();
            if (aeview != null)
            	aeview.close();
        }
        catch (NullPointerException nullpointerexception) { }
        // Runs whether or not any of the managers above existed.
        SystemEvents.close();
    }
    /**
     * Creates an Access Engine for the SVK, which will use the {@link java.util.Properties} specified for configuration.
     * @param resources holder of resources for this Access Engine.  All resources are expected to be Strings, otherwise
     * a {@link java.lang.ClassCastException} will be thrown when they are used.
     * @note {@link java.awt.Toolkit#getDefaultToolkit()} must return  valid Toolkit object before instantiating the Access Engine.
     */
    public AccessEngine(Properties resources)
    {
        // The bundled config.properties is loaded only by the first engine that finds no shared
        // set; later engines reuse whatever set is current.
        if (AccessEngine.resources == null)
        {
            try
            {
                AccessEngine.resources = new ResProperties(this);
                AccessEngine.resources.load(getClass().getClassLoader().getResourceAsStream("com/ibm/sns/svk/config.properties"));
            }
            catch (IOException ioexception)
            {
                System.out.println(ioexception.toString());
            }
        }
        try
        {
            // When the DevConfig system property is set, to any value, DevConfig.properties is
            // loaded into a new layer whose defaults are the current set, so its keys win over the
            // bundled ones. Each construction with the property set adds another such layer.
            String debugCmd = System.getProperty("DevConfig");
            if (debugCmd != null)
                try
                {
                	Properties oproperties = new ResProperties(this, AccessEngine.resources);
                	oproperties.load(getClass().getClassLoader().getResourceAsStream("com/ibm/sns/svk/DevConfig.properties"));
                	AccessEngine.resources = oproperties;
                }
                catch (IOException ioexception1)
                {
                    System.out.println(ioexception1.toString());
                }
        }
        catch (SecurityException securityexception)
        {
            System.out.println(securityexception.toString());
        }
        // Properties.size counts only the top layer's own keys, not keys inherited from defaults,
        // so this test looks only at the most recently loaded layer.
        if (AccessEngine.resources.size() <= 0)
            System.out.println("\tNo Output, Input, or UI will be available!");
        // Caller keys are copied into a fresh layer above the shared set so they override bundled
        // values. propertyNames also lists the caller's own default keys, so those are copied too.
        if (resources != null)
        {
            if (AccessEngine.resources != null)
            {
            	Properties p = new ResProperties(this, AccessEngine.resources);
                for (Enumeration enumeration = resources.propertyNames(); enumeration.hasMoreElements();)
                {
                    String s = (String)enumeration.nextElement();
                    p.setProperty(s, resources.getProperty(s));
                }
                AccessEngine.resources = p;
            } else
            {
                AccessEngine.resources = resources;
            }
        }
        // Wiring order matters: the EventManager needs the Perkolator and view manager, the
        // ItemColManager needs the EventManager, and the DeviceManager needs the EventManager.
        // setPerksReady runs only once all managers exist, and the timer starts last. A
        // NullPointerException anywhere is printed and leaves the engine half-built with started
        // false.
        if (!started)
        {
            try
            {
                SystemEvents.init();
                MyAECopy = AECopy;
                VM = new AEViewManager();
                perkolator_ = new Perkolator(this, AccessEngine.resources);
                EM = new EventManager(this, perkolator_, VM, false);
                IC = new ItemColManager(this, VM, EM);
                DM = new DeviceManager(EM, AccessEngine.resources);
                EM.setPerksReady();
                StartAutoWatchTimer();
                started = true;
            }
            catch (NullPointerException nullpointerexception)
            {
                nullpointerexception.printStackTrace();
            }
        }
    }
    /**
     * Creates an Access Engine for the SVK, allowing the use of default configuration values. <br>
     * @see #AccessEngine(java.util.Properties)
    **/
    public AccessEngine()
    {
        // Same layered loading as the Properties constructor, without a caller layer on top.
        if (resources == null)
        {
            try
            {
                resources = new ResProperties(this);
                resources.load(getClass().getClassLoader().getResourceAsStream("com/ibm/sns/svk/config.properties"));
            }
            catch (IOException ioexception)
            {
                System.out.println(ioexception.toString());
            }
        }
        try
        {
            String s = System.getProperty("DevConfig");
            if (s != null)
                try
                {
                    Properties properties = new ResProperties(this, resources);
                    properties.load(getClass().getClassLoader().getResourceAsStream("com/ibm/sns/svk/DevConfig.properties"));
                    resources = properties;
                }
                catch (IOException ioexception1)
                {
                    System.out.println(ioexception1.toString());
                }
        }
        catch (SecurityException securityexception)
        {
            System.out.println(securityexception.toString());
        }
        // As above, only the top layer's own keys are counted.
        if (resources.size() <= 0)
            System.out.println("\tNo Output, Input, or UI will be available!");
        // Same wiring order as the Properties constructor.
        if (!started)
        {
            try
            {
                SystemEvents.init();
                MyAECopy = AECopy;
                VM = new AEViewManager();
                perkolator_ = new Perkolator(this, resources);
                EM = new EventManager(this, perkolator_, VM, false);
                IC = new ItemColManager(this, VM, EM);
                DM = new DeviceManager(EM, resources);
                EM.setPerksReady();
                StartAutoWatchTimer();
                started = true;
            }
            catch (NullPointerException nullpointerexception)
            {
                nullpointerexception.printStackTrace();
            }
        }
    }

   /**
    * Creates an Access Engine for the SVK, which will use the {@link ConfigValues} specified for configuration.
    * @param config the config values to be used by this Access Engine
    */
    AccessEngine(ConfigValues config)
    {
        // Same bundled and optional DevConfig loading as the public constructors.
        if (resources == null)
        {
            try
            {
                resources = new ResProperties(this);
                resources.load(getClass().getClassLoader().getResourceAsStream("com/ibm/sns/svk/config.properties"));
            }
            catch (IOException ioexception)
            {
                System.out.println(ioexception.toString());
            }
        }
        try
        {
            String s = System.getProperty("DevConfig");
            if (s != null)
                try
                {
                    Properties properties = new ResProperties(this, resources);
                    properties.load(getClass().getClassLoader().getResourceAsStream("com/ibm/sns/svk/DevConfig.properties"));
                    resources = properties;
                }
                catch (IOException ioexception1)
                {
                    System.out.println(ioexception1.toString());
                }
        }
        catch (SecurityException securityexception)
        {
            System.out.println(securityexception.toString());
        }
        if (resources.size() <= 0)
            System.out.println("\tNo Output, Input, or UI will be available!");
        // Replaces the class-wide configuration for every engine, not just this one.
        _configValues = config;
        // Unlike the public constructors, this path does not call SystemEvents.init.
        if (!started)
        {
            try
            {
                MyAECopy = AECopy;
                VM = new AEViewManager();
                perkolator_ = new Perkolator(this, resources);
                EM = new EventManager(this, perkolator_, VM, false);
                IC = new ItemColManager(this, VM, EM);
                DM = new DeviceManager(EM, resources);
                EM.setPerksReady();
                StartAutoWatchTimer();
                started = true;
            }
            catch (NullPointerException nullpointerexception)
            {
                nullpointerexception.printStackTrace();
            }
        }
    }

    /**
     * Builds the temporary engine used by route. It shares the given device manager through a
     * RouterDeviceManager, and like the ConfigValues constructor it does not call
     * SystemEvents.init.
     */
    AccessEngine(AccessEngine aeengine, DeviceManager devicemanager)
    {
        if (resources == null)
        {
            try
            {
                resources = new ResProperties(this);
                resources.load(getClass().getClassLoader().getResourceAsStream("com/ibm/sns/svk/config.properties"));
            }
            catch (IOException ioexception)
            {
                System.out.println(ioexception.toString());
            }
        }
        try
        {
            String s = System.getProperty("DevConfig");
            if (s != null)
                try
                {
                    Properties properties = new ResProperties(this, resources);
                    properties.load(getClass().getClassLoader().getResourceAsStream("com/ibm/sns/svk/DevConfig.properties"));
                    resources = properties;
                }
                catch (IOException ioexception1)
                {
                    System.out.println(ioexception1.toString());
                }
        }
        catch (SecurityException securityexception)
        {
            System.out.println(securityexception.toString());
        }
        if (resources.size() <= 0)
            System.out.println("\tNo Output, Input, or UI will be available!");
        if (!started)
        {
            try
            {
                MyAECopy = AECopy;
                VM = new AEViewManager();
                perkolator_ = new Perkolator(this, resources);
                EM = new EventManager(this, perkolator_, VM, false);
                IC = new ItemColManager(this, VM, EM);
                DM = new RouterDeviceManager(EM, devicemanager);
                // getInputDevs may return null, so the loop condition tests the table before
                // touching the enumeration.
                Hashtable hashtable = DM.getInputDevs();
                Enumeration enumeration = hashtable == null ? null : hashtable.elements();
                while (hashtable != null && enumeration.hasMoreElements())
                {
                    AEInput aeinput = (AEInput)enumeration.nextElement();
                    // Only SystemInput devices are switched to FILTER_Handled; other input types
                    // keep their mode.
                    if (aeinput instanceof SystemInput)
                        ((SystemInput)aeinput).setFilterMode(SystemInput.FILTER_Handled);
                }
                EM.setPerksReady();
                StartAutoWatchTimer();
                started = true;
            }
            catch (NullPointerException nullpointerexception)
            {
                nullpointerexception.printStackTrace();
            }
        }
    }

    ItemColManager getICM()
    {
        return IC;
    }

    DeviceManager getDM()
    {
        return DM;
    }

    Perkolator getPerkolator()
    {
        return perkolator_;
    }

    AECaret getCaret()
    {
        return IC.getCaret();
    }

    /**
     * Suspends this engine's timer and event handling, advances the copy counter so the new engine
     * takes the next number, and builds and starts an engine sharing this DeviceManager. The 100
     * ms sleep gives its threads time to start before the caller shows any UI.
     */
    AccessEngine route()
    {
        suspend();
        AECopy++;
        AccessEngine aeengine = new AccessEngine(this, DM);
        aeengine.start();
        try
        {
            Thread.sleep(100L);
        }
        catch (InterruptedException interruptedexception) { }
        return aeengine;
    }

    /**
     * Reverses route: after a 200 ms pause it cleans up the routed engine, resumes this one,
     * restores the counter, ends the routed engine's thread and forces a view change with null. It
     * is synchronized on this engine, so two unRoute calls on it cannot overlap.
     */
    synchronized void unRoute(AccessEngine aeengine)
    {
        try
        {
            Thread.sleep(200L);
        }
        catch (InterruptedException interruptedexception) { }
        aeengine.Cleanup();
        resume();
        AECopy--;
        aeengine.stop();
        IC.viewChangeForced(null);
    }

    /**
     * The dialog is modal, so this call blocks while the routed engine handles events; the message
     * type -1 is JOptionPane.PLAIN_MESSAGE. A cancelled dialog gives null.
     */
    String read(String prompt, String title)
    {
        AccessEngine aeengine = route();
        String response = (String)JOptionPane.showInputDialog(SystemEvents.getTopLevelWindowWithFocus(), prompt, title, -1, null, null, null);
        unRoute(aeengine);
        return response;
    }

    /**
     * Returns the index of the chosen entry or -1. selectedIndex must index into choices and
     * prompt must be non-null. With null or empty choices no dialog is shown, but route and
     * unRoute still run and -1 is returned.
     */
    int readList(Object[] choices, int selectedIndex, Object prompt, String title)
    {
        int i = -1;
        AccessEngine aeengine = route();
        Object obj = null;
        if (choices != null && choices.length != 0)
        {
            obj = JOptionPane.showInputDialog(SystemEvents.getTopLevelWindowWithFocus(), prompt.toString(), title, -1, null, choices, choices[selectedIndex]);
            // The match is by identity. With choices {"a","b","c"} and "b" picked, the loop stops
            // at 1; on cancel the result is null, nothing matches, i reaches 3 and becomes -1.
            for (i = 0; i < choices.length && obj != choices[i]; i++);
            if (i == choices.length)
            	i = -1;
        } else
        {
            obj = null;
        }
        unRoute(aeengine);
        return i;
    }

    /**
     * The timer is stopped from posting before the EventManager is suspended, so no auto-evaluate
     * arrives at a suspended manager. Both must be non-null, which is no longer true after close.
     */
    public void suspend()
    {
        AutoWatchTimer.suspendPosting();
        EM.suspend();
    }

    /**
     * Steps run in reverse of suspend. Filtered key sequences on the current tier are reset first,
     * so the resumed manager starts from a clean sequence state, and timer posting comes back
     * last.
     */
    public void resume()
    {
        perkolator_.getCurrentTier().resetFilteredSequences();
        EM.resume();
        AutoWatchTimer.resumePosting();
    }

    /**
     * Starts the keep-alive thread at most once; a second call while runThread is set does
     * nothing.
     */
    void start()
    {
        if (runThread == null)
        {
            runThread = new Thread(this);
            runThread.start();
        }
    }

    /**
     * Only flags the loop to end and forgets the thread; the thread is not interrupted, so it can
     * take up to one sleep of 2 seconds to finish.
     */
    void stop()
    {
        if (runThread != null)
        {
            kill();
            runThread = null;
        }
    }

    void kill()
    {
        die = true;
    }

    AEKey getNextKey(AEInput aeinput, int i)
    {
        return EM.getNextKey(aeinput, i);
    }

    AEOutput getDefaultOutput()
    {
        return DM.getDefaultOutput();
    }

    void setDefaultOutput(String name)
    {
        DM.setDefaultOutput(name);
    }

    void sendManageCaretChange(AECaret aecaret)
    {
        DM.sendManageCaretChange(aecaret);
    }

    void sendManageDescriptionChange(ItemLocation itemlocation, String s, AccessibleRole accessiblerole)
    {
        DM.sendManageDescriptionChange(itemlocation, s, accessiblerole);
    }

    void sendManageFocus(ItemLocation itemlocation, long id)
    {
        DM.sendManageFocus(itemlocation, id);
    }

    void sendManageKeyboard(KeyEvent e, long id)
    {
        DM.sendManageKeyboard(e, id);
    }

    void sendManageMouse(MouseEvent e, long id)
    {
        DM.sendManageMouse(e, id);
    }

    void sendManageNameChange(ItemLocation itemlocation, String s, AccessibleRole accessiblerole)
    {
        DM.sendManageNameChange(itemlocation, s, accessiblerole);
    }

    void sendManageSelectionChange(Selector selector)
    {
        DM.sendManageSelectionChange(selector);
    }

    void sendManageStateChange(ItemLocation itemlocation, AccessibleStateSet accessiblestateset, AccessibleRole accessiblerole)
    {
        DM.sendManageStateChange(itemlocation, accessiblestateset, accessiblerole);
    }

    void sendManageValueChange(ItemLocation itemlocation, AccessibleValue accessiblevalue, AccessibleRole accessiblerole)
    {
        DM.sendManageValueChange(itemlocation, accessiblevalue, accessiblerole);
    }

    void sendManageViewChange()
    {
        DM.sendManageViewChange();
    }

    void sendCallWordListener(Word word)
    {
        DM.sendCallWordListener(word);
    }

    void sendManageSpeechPos(ItemLocation itemlocation)
    {
        DM.sendManageSpeechPos(itemlocation);
    }

    void sendManageAEKeyListener(AEInput aeinput, AEKey key)
    {
        DM.sendCallAEKeyListener(aeinput, key);
    }

    void sendManageTask(Task task)
    {
        DM.sendManageTask(task);
    }

    void sendManageAutoTask(AutoTask autotask, Object obj)
    {
        DM.sendManageAutoTask(autotask, obj);
    }

    void sendManageEventTask(EventTask eventtask)
    {
        DM.sendManageEventTask(eventtask);
    }

    void sendManageEventTask(EventTask eventtask, AEEventMonitor.Parms parms, boolean flag)
    {
        DM.sendManageEventTask(eventtask, parms, flag);
    }

    AEOutput registerOutputDevice(String s)
    {
        return DM.registerOutputDevice(s);
    }

    AEInput getDefaultInput()
    {
        return DM.getDefaultInput();
    }

    AEInput registerInputDevice(String s)
    {
        return DM.registerInputDevice(s);
    }

    boolean registerFilteredSequence(SystemInput sysinput, AEKeyList aekeylist)
    {
        return DM.registerFilteredSequence(sysinput, aekeylist);
    }

    /**
     * Besides stopping output on the device, it drops any index markers that sendIndex saved for
     * that output.
     */
    void stopNow(AEOutput aeoutput)
    {
        DM.stopNow(aeoutput);
        perkolator_.clearMarkers(aeoutput);
    }

    void talkNow(AEOutput aeoutput)
    {
        DM.talkNow(aeoutput);
    }

    void sendCH(AEOutput aeoutput, char c)
    {
        DM.sendCH(aeoutput, c);
    }

    /**
     * Null text is ignored rather than passed to the device manager.
     */
    void sendString(AEOutput aeoutput, String s, boolean flag)
    {
        if (s != null)
            DM.sendString(aeoutput, s, flag);
    }

    void sendCmd(AEOutput aeoutput, int i, int j)
    {
        DM.sendCmd(aeoutput, i, j);
    }

    int getCmdLevel(AEOutput aeoutput, int i)
    {
        return DM.getCmdLevel(aeoutput, i);
    }

    int getCmdMax(AEOutput aeoutput, int i)
    {
        return DM.getCmdMax(aeoutput, i);
    }

    void saveContext(AESpeech aespeech)
    {
        DM.saveContext(aespeech);
    }

    void restoreContext(AESpeech aespeech)
    {
        DM.restoreContext(aespeech);
    }

    /**
     * The marker and its item location are saved in the Perkolator before the index goes to the
     * device, so the location is already on record when the device receives it.
     */
    void sendIndex(Indexing indexing, ItemLocation itemlocation)
    {
        perkolator_.saveMarker(indexing, itemlocation);
        DM.sendIndex(indexing);
    }

    boolean callWordListeners(Word word)
    {
        return perkolator_.callWordListeners(word);
    }

    /**
     * Does no work; it keeps a thread alive by sleeping 2 seconds at a time until kill sets die.
     * Interrupts are swallowed, so only die ends it.
     */
    public void run()
    {
        while (!die) 
            try
            {
                Thread.sleep(2000L);
            }
            catch (InterruptedException interruptedexception) { }
    }

    /**
     * Teardown used by unRoute on a routed engine. Unlike close, it leaves the fields set,
     * uninstalls the view rather than closing it, and leaves SystemEvents open.
     */
    private void Cleanup()
    {
        AutoWatchTimer.stopRunning();
        DM.Cleanup();
        EM.Cleanup();
        AEView aeview = VM.getView();
        if (aeview != null)
            aeview.deInstall();
    }

    /**
     * The timer gets 100 and 1000, the same values as AutoWatchDelay and AutoWatchTimerID, plus
     * this engine; Post is the method that tests for ID 1000. It runs on its own thread.
     */
    private void StartAutoWatchTimer()
    {
        AutoWatchTimer = new EventTimer(100L, 1000L, this);
        AutoWatchThread = new Thread(AutoWatchTimer);
        AutoWatchThread.start();
    }

    private void StopAutoWatchTimer()
    {
        AutoWatchTimer.stopRunning();
        AutoWatchThread = null;
        AutoWatchTimer = null;
    }

    /**
     * Any ID other than 1000 is ignored.
     */
    void Post(long l)
    {
        if (l == 1000L)
            EM.PostAutoEvaluate();
    }

    /**
     * Loads a perk by class name, first as given and then inside com.ibm.sns.svk.perks, so "Foo"
     * falls back to "com.ibm.sns.svk.perks.Foo". The perk is initialised before it is added, and
     * setPerksReady runs afterwards. Returns false when the class is missing or cannot be built; a
     * class that is not a Perk throws ClassCastException, which is not caught here.
     */
    boolean Push(String s)
    {
        boolean flag = false;
        try
        {
            Perk perk;
            try
            {
                perk = (Perk)Class.forName(s).newInstance();
            }
            catch (ClassNotFoundException cnfe)
            {
                perk = (Perk)Class.forName("com.ibm.sns.svk.perks." + s).newInstance();
            }
            perk.aeInit(this, perkolator_);
            perkolator_.addPerk(perk);
            EM.setPerksReady();
            flag = true;
        }
        catch (ClassNotFoundException e) { }
        catch (InstantiationException e) { }
        catch (IllegalAccessException e) { }
        catch (IllegalArgumentException e)
        {
            flag = false;
        }
        return flag;
    }

    boolean Pop()
    {
        return perkolator_.popPerk();
    }

    String[] getPerkNames()
    {
        return perkolator_.getPerkNames();
    }

    Perk[] getPerks()
    {
        return perkolator_.getPerks();
    }

    /**
     * The locale the engine's messages and word rules use.
     */
    static Locale getLocale()
    {
        // Reads the JVM default at each call, so a change to the default locale applies from the
        // next call.
        return Locale.getDefault();
    }

    public Task getRegisteredTask(String s)
    {
        return perkolator_.getRegisteredTask(s);
    }

    public EventTask getRegisteredEventTask(String s)
    {
        return perkolator_.getRegisteredEventTask(s);
    }

    int getItemCount()
    {
        return IC.getItemCount();
    }

    String getItem(int i)
    {
        return (String)IC.getItem(i);
    }

    Component getComponent(int i)
    {
        return IC.getComponent(i);
    }

    ItemLocation getLocation(ComponentViewInfo componentviewinfo)
    {
        return IC.getLocation(componentviewinfo);
    }

    ItemLocation Find(String s)
    {
        return null;
    }

    int getSelectorCount()
    {
        return IC.getSelectorCount();
    }

    ItemLocation getComponentLocation(Component component)
    {
        return IC.getComponentOffset(component);
    }

    Selector getSelector()
    {
        return IC.getSelector();
    }

    Selector getSelector(int i)
    {
        return IC.getSelector(i);
    }

    /**
     * A missing component yields the text "null" through String.valueOf rather than a null
     * reference.
     */
    String getClassName(int i)
    {
        Component component = getComponent(i);
        if (component == null)
            return String.valueOf(component);
        else
            return component.getClass().getName();
    }

    AttributeSet getCharacterAttributes(int i, int j)
    {
        return IC.getCharacterAttributes(i, j);
    }

    Color getBackgroundColor(int i, int j)
    {
        return IC.getBackgroundColor(i, j);
    }

    Color getForegroundColor(int i, int j)
    {
        return IC.getForegroundColor(i, j);
    }

    String getFontName(int i, int j)
    {
        return IC.getFontName(i, j);
    }

    AEFontStyle getFontStyle(int i, int j)
    {
        return IC.getFontStyle(i, j);
    }

    boolean setFocusAt(int i, int j)
    {
        return IC.setFocusAt(i, j);
    }

    /**
     * Starts from the pointer's location; only in mode 0 is it replaced by the Perkolator's focus
     * location, and every other mode keeps the pointer's.
     */
    ItemLocation getFocusLocation(SRState srstate)
    {
        ItemLocation itemlocation = srstate.Pointer.getLocation();
        if (srstate.Mode == 0)
            itemlocation = perkolator_.getFocusLocation();
        return itemlocation;
    }

    /**
     * i is the button mask given to Robot. If the Robot cannot be created (for example in a
     * headless environment) or the mask is rejected with IllegalArgumentException, the result is
     * false; otherwise it presses and then releases.
     */
    boolean clickMouseButton(int i)
    {
        if (robot_ == null)
        {
            try
            {
                robot_ = new Robot();
            }
            catch (Exception exception)
            {
                return false;
            }
        }
        try
        {
            robot_.mousePress(i);
            robot_.mouseRelease(i);
        }
        catch (IllegalArgumentException illegalargumentexception)
        {
            return false;
        }
        return true;
    }

    /**
     * Same lazy Robot handling as clickMouseButton, but it only presses, so a later
     * releaseMouseButton with the same mask is needed.
     */
    boolean pressMouseButton(int i)
    {
        if (robot_ == null)
        {
            try
            {
                robot_ = new Robot();
            }
            catch (Exception exception)
            {
                return false;
            }
        }
        try
        {
            robot_.mousePress(i);
        }
        catch (IllegalArgumentException illegalargumentexception)
        {
            return false;
        }
        return true;
    }

    /**
     * Same lazy Robot handling; it only releases.
     */
    boolean releaseMouseButton(int i)
    {
        if (robot_ == null)
        {
            try
            {
                robot_ = new Robot();
            }
            catch (Exception exception)
            {
                return false;
            }
        }
        try
        {
            robot_.mouseRelease(i);
        }
        catch (IllegalArgumentException illegalargumentexception)
        {
            return false;
        }
        return true;
    }

    /**
     * Moves the pointer to the screen point that the ItemColManager computes for item i, position
     * j; when no point can be found it returns false without moving.
     */
    boolean setMousePositionAt(int i, int j)
    {
        if (robot_ == null)
        {
            try
            {
                robot_ = new Robot();
            }
            catch (Exception exception)
            {
                return false;
            }
        }
        Point point = IC.getPoint(i, j);
        if (point == null)
            return false;
        robot_.mouseMove(point.x, point.y);
        // The comparison is between strings, character by character: "1.3.1" sorts below "1.4", so
        // on such runtimes the move is repeated six more times with 3 ms pauses, while "1.4.2"
        // moves only once.
        if (System.getProperty("java.version").compareTo(new String("1.4")) < 0)
        {
            for (int l = 0; l < 6; l++)
            {
                robot_.delay(3);
                robot_.mouseMove(point.x, point.y);
            }
        }
        return true;
    }

    /**
     * Same as the two-argument form, but passes a caller-supplied Point to the ItemColManager, or
     * a new Point when the caller passes null.
     */
    boolean setMousePositionAt(int i, int j, Point point)
    {
        if (robot_ == null)
        {
            try
            {
                robot_ = new Robot();
            }
            catch (Exception exception)
            {
                return false;
            }
        }
        if (point == null)
            point = new Point();
        Point point1 = IC.getPoint(i, j, point);
        if (point1 == null)
            return false;
        robot_.mouseMove(point1.x, point1.y);
        if (System.getProperty("java.version").compareTo(new String("1.4")) < 0)
        {
            for (int l = 0; l < 6; l++)
            {
                robot_.delay(3);
                robot_.mouseMove(point1.x, point1.y);
            }
        }
        return true;
    }

    /**
     * True while at least one update is outstanding, and from construction until the first reset.
     */
    boolean isViewDirty()
    {
        return viewUpdates > 0;
    }

    void notifyViewUpdate()
    {
        viewUpdates++;
    }

    void resetViewUpdate()
    {
        if (viewUpdates > 0)
            viewUpdates--;
    }

    AccessibleValue getAccessibleValue(int i, int j)
    {
        return IC.getAccessibleValue(i, j);
    }

    String getAccessibleDescription(int i, int j)
    {
        return IC.getAccessibleDescription(i, j);
    }

    String getToolTip(int i, int j)
    {
        return IC.getToolTip(i, j);
    }

    String getAccessibleName(int i, int j)
    {
        return IC.getAccessibleName(i, j);
    }

    AccessibleStateSet getAccessibleStateSet(int i, int j)
    {
        return IC.getAccessibleStateSet(i, j);
    }

    AccessibleRole getAccessibleRole(int i, int j)
    {
        return IC.getAccessibleRole(i, j);
    }

    String getIconDescription(int i, int j)
    {
        return IC.getIconDescription(i, j);
    }

    int getMnemonic(int i, int j)
    {
        return IC.getMnemonic(i, j);
    }

    ItemLocation getLabelLocation(int i, int j)
    {
        return IC.getLabelLocation(i, j);
    }

    String getLabeledBy(int i, int j)
    {
        return IC.getLabeledBy(i, j);
    }

    AETable getAETable(int i, int j)
    {
        return IC.getAETable(i, j);
    }

    AccessibleAction getAccessibleAction(int i, int j)
    {
        return IC.getAccessibleAction(i, j);
    }

    AccessibleRelationSet getAccessibleRelationSet(int i, int j)
    {
        return IC.getAccessibleRelationSet(i, j);
    }

    AccessibleIcon[] getAccessibleIcon(int i, int j)
    {
        return IC.getAccessibleIcon(i, j);
    }

    AccessibleTable getAccessibleTable(int i, int j)
    {
        return IC.getAccessibleTable(i, j);
    }

    // Table queries for the cell at item i, column j. Without a table the counts and
    // positions are -1 and the texts null.
    int getTableRows(int i, int j)
    {
        AETable t = IC.getAETable(i, j);
        return t == null ? -1 : t.getAccessibleRowCount();
    }

    /**
     * The row is derived from the table's current cell index, so it reflects whichever cell the
     * table last pointed at.
     */
    int getTableRow(int i, int j)
    {
        AETable t = IC.getAETable(i, j);
        return t == null ? -1 : t.getAccessibleRowAtIndex(t.getTableIndex());
    }

    String getTableRowHeader(int i, int j)
    {
        AETable t = IC.getAETable(i, j);
        return t == null ? null : t.getRowHeader(t.getTableIndex());
    }

    int getTableColumns(int i, int j)
    {
        AETable t = IC.getAETable(i, j);
        return t == null ? -1 : t.getAccessibleColumnCount();
    }

    int getTableColumn(int i, int j)
    {
        AETable t = IC.getAETable(i, j);
        return t == null ? -1 : t.getAccessibleColumnAtIndex(t.getTableIndex());
    }

    String getTableColumnHeader(int i, int j)
    {
        AETable t = IC.getAETable(i, j);
        return t == null ? null : t.getColumnHeader(t.getTableIndex());
    }

    /**
     * Uses the item's own AccessibleTable, falling back to the enclosing table; the caption's
     * accessible name is the result.
     */
    String getTableCaption(int i, int j)
    {
        AccessibleTable t = getTableOf(i, j);
        return t == null ? null : nameOf(t.getAccessibleCaption());
    }

    String getTableSummary(int i, int j)
    {
        AccessibleTable t = getTableOf(i, j);
        return t == null ? null : nameOf(t.getAccessibleSummary());
    }

    /**
     * Goes through getTableColumn, so a missing table or a -1 column both yield null instead of a
     * lookup with a bad index.
     */
    String getTableColumnDescription(int i, int j)
    {
        AccessibleTable t = getTableOf(i, j);
        int column = getTableColumn(i, j);
        return (t == null || column < 0) ? null : nameOf(t.getAccessibleColumnDescription(column));
    }

    String getTableRowDescription(int i, int j)
    {
        AccessibleTable t = getTableOf(i, j);
        int row = getTableRow(i, j);
        return (t == null || row < 0) ? null : nameOf(t.getAccessibleRowDescription(row));
    }

    /**
     * The AccessibleTable of the item, or else the one of the table the cell belongs to.
     */
    private AccessibleTable getTableOf(int i, int j)
    {
        // Asks the ItemColManager for the item's own table first; only when that is null does it
        // use the aTable of the enclosing AETable, which may itself be null.
        AccessibleTable t = IC.getAccessibleTable(i, j);
        if (t == null)
        {
            AETable aeTable = IC.getAETable(i, j);
            if (aeTable != null)
                t = aeTable.aTable;
        }
        return t;
    }

    /**
     * A null object, or one without an accessible context, gives null instead of throwing.
     */
    private static String nameOf(Accessible a)
    {
        if (a == null || a.getAccessibleContext() == null)
            return null;
        return a.getAccessibleContext().getAccessibleName();
    }

    AccessibleHyperlink getAccessibleHyperlink(int i, int j)
    {
        return IC.getAccessibleHyperlink(i, j);
    }

    boolean isHyperlink(int i, int j)
    {
        return IC.isHyperlink(i, j);
    }

    AccessibleHyperlink[] getAccessibleHyperlinks(int i)
    {
        return IC.getAccessibleHyperlinks(i);
    }

    /**
     * The routed engine stays active only while the SVKViewTest constructor runs; unRoute follows
     * as soon as it returns.
     */
    void showViewTree()
    {
        AccessEngine aeengine = route();
        new SVKViewTest(this, aeengine);
        unRoute(aeengine);
    }

    /**
     * Blocking result that yields a String.
     */
    class waitStringResult extends BlockResult
    {

        /**
         * Waits on the inherited getResult and casts it, so a null result comes back as null,
         * while a non-String result throws ClassCastException.
         */
        waitStringResult()
        {
        }

        String waitForString()
        {
            Object str = super.getResult();
            return (String)str;
        }
    }

    /**
     * A property list that throws MissingResourceException when a property is missing.
     *
     */
    private static class ResProperties extends Properties
    {
    	private final AccessEngine engine;
    	
    	/**
    	 * Constructs an empty property list.
    	 */
        public ResProperties(AccessEngine engine)
        {
        	this.engine = engine;
        }

        /**
         * Creates an empty property list with the specified defaults.
         */
        public ResProperties(AccessEngine engine, Properties defaultProperties)
        {
            // Lookups that miss here fall through to defaultProperties, which is how the bundled,
            // development and caller layers stack.
            super(defaultProperties);
            this.engine = engine;
        }

        /**
         * Get value using a key.
         *
         * @param key the property key
         * @return the property value
         * @throws MissingResourceException if key is not found
         */
        public String getProperty(String key)
        {
            // Resolves through the defaults chain like Properties, but a key missing from every
            // layer throws MissingResourceException naming this class and the key, instead of
            // returning null.
            String obj = super.getProperty(key);
            if (obj==null)
				throw new MissingResourceException("", this.getClass().getName(), key);
            return obj;
        }
    }
}
