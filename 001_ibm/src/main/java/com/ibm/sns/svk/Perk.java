/*
 * Provides an abstract base for pluggable behaviours that bind input devices, key sequences,
 * tasks, shared variables and event listeners for a running engine. aeInit must run before
 * anything else: it stores the AccessEngine and Perkolator and starts the toolkit from the current
 * tier's state. Nearly every protected method forwards to the Perkolator with this instance as
 * owner, and registerInputDevice and registerOutputDevice first go through the AccessEngine. Most
 * wrappers drop null arguments by returning false or doing nothing instead of forwarding. The
 * nested Var classes hold values behind synchronized accessors so they can be shared by name
 * through the Perkolator.
 */
package com.ibm.sns.svk;

import com.ibm.sns.svk.io.AEInput;
import com.ibm.sns.svk.io.AEKey;
import com.ibm.sns.svk.io.AEKeyList;
import com.ibm.sns.svk.io.AEOutput;
import com.ibm.sns.svk.io.SystemInput;

public abstract class Perk extends TaskTools
{
   /**
    * Event-kind codes are distinct ints from 1 to 10 with no gaps.
    */
   public final static int KEYTYPED = 1;
   public final static int KEYPRESSED = 2;
   public final static int KEYRELEASED = 3;
   public final static int FOCUSGAINED = 4;
   public final static int FOCUSLOST = 5;
   public final static int MOUSECLICKED = 6;
   public final static int MOUSEPRESSED = 7;
   public final static int MOUSERELEASED = 8;
   public final static int MOUSEENTERED = 9;
   public final static int MOUSEEXITED = 10;
   
   public int depth = 0;
   private Perkolator pm;
   private AccessEngine ae;
   
   /**
    * Being final and package-private, this setup step cannot be overridden by subclasses, and
    * until it runs ae and pm are null, so every forwarding method would throw
    * NullPointerException.
    */
   final void aeInit(AccessEngine ae_param, Perkolator pm_param)
   {
        ae = ae_param;
	pm = pm_param;
	// pm has to be assigned first because the toolkit's state comes from pm's current tier.
	ToolkitInit(ae, pm.getCurrentTier().getStateInfo());
   }
   
   /**
    * Subclasses put their registrations here; it can fail with TaskException.
    */
   protected abstract void init() throws TaskException;
   
   protected AEInput registerInputDevice(String title)
   {
	   // A null device from the engine is returned unchanged but is not recorded with pm; only
	   // real devices are tied to this instance.
	   AEInput in = ae.registerInputDevice(title);
	   if (in != null)
	   {
		   pm.registerInputDevice(in, this);
	   }
	   return in;
   }

   protected AEOutput registerOutputDevice(String title)
   {
	   // Unlike input devices, output devices are not recorded with pm.
	   return ae.registerOutputDevice(title);
   }

   protected boolean registerFilterAllCommand(SystemInput dev, AEKeyList keys)
   {
       boolean returnval = false;
       if (dev != null && keys != null)
       {
           // The toggle task is created only when both arguments are present, and it is bound
           // through registerCommand, so it is unfiltered and enabled, under the fixed id shown.
           returnval = registerCommand(dev, keys, new _FilterAll_(dev), "*&%@!");
       }
       return returnval;
   }
   
   /**
    * A null command is replaced by the task registered under id, which is not registered again
    * (as in registerCommand). Otherwise the task must register under id first. The binding is
    * attempted only when both dev and keys are non-null.
    */
   protected boolean registerFilteredCommand(SystemInput dev, AEKeyList keys, Task command, String id,
                                              boolean enable)
   {
       if (command == null)
       {
           command = getRegisteredTask(id);
       }
       else if (!registerTask(command, id))
       {
           return false;
       }
       // If registerTask succeeded but dev or keys is null, the task stays registered under id
       // even though false is returned.
       if (dev != null && keys != null)
       {
	   // The true fifth argument marks the binding as filtered; this is the only difference from
	   // registerCommand, which passes false.
	   return pm.registerCommand(dev, keys , command, this, true, enable); 
       }
       else
       {
	   return false;
       }
   }

   protected boolean registerFilteredCommand(SystemInput dev, AEKeyList keys, Task command, String id)
   {
       return registerFilteredCommand(dev, keys, command, id, true);
   }

   protected boolean registerFilteredCommand(SystemInput dev, int keys[][], Task command, String id)
   {
       // The int[][] form is turned into an AEKeyList for dev; enable defaults to true.
       return registerFilteredCommand(dev, new AEKeyList(dev, keys), command, id);
   }

   protected boolean registerFilteredCommand(SystemInput dev, int keys[][], Task command, String id,
                                              boolean enable)
   {
       return registerFilteredCommand(dev, new AEKeyList(dev, keys), command, id, enable);
   }

   protected boolean registerModifierKey(SystemInput dev, int modifier, boolean enable)
   {
       // Modifier keys are recorded with pm against this instance, dev and the enable flag, with
       // no null checks here.
       return pm.registerModifierKey(this, dev, modifier, enable);
   }

   protected boolean registerModifierKey(SystemInput dev, int modifier)
   {
       return registerModifierKey(dev, modifier, true);
   }

   protected boolean registerCommand(AEInput dev, AEKeyList keys, Task command, String id)
   {
       return registerCommand(dev, keys, command, id, true);
   }

   protected boolean registerCommand(AEInput dev, int keys[][], Task command, String id)
   {
	return registerCommand(dev, new AEKeyList(dev, keys), command, id, true);
   }

   protected boolean registerCommand(AEInput dev, AEKeyList keys, Task command, String id,
                                     boolean enable)
   {
	boolean returnval = false;
	// For a null id the lookup yields null, and that null command is still passed on to pm if dev
	// and keys are present.
	if (command == null)
	{
	    command = getRegisteredTask(id);
	}
	else
	{
	    if (!registerTask(command, id))
	    {
		return false;
	    }
	}
	if (dev != null && keys != null)
	{
	    // false marks the binding as unfiltered.
	    returnval = pm.registerCommand(dev, keys, command, this, false, enable);
	}
	return returnval;
   }

   protected boolean registerCommand(AEInput dev, int keys[][], Task command, String id,
                                     boolean enable)
   {
        return registerCommand(dev, new AEKeyList(dev, keys), command, id, enable);
   }

   // Each character is a key of its own; characters inside parentheses form one chord.
   private AEKeyList keyListFromString(AEInput dev, String keys)
   {
       AEKeyList keylist = new AEKeyList();
       AEKey tempkey = new AEKey(dev);
       boolean in_parens = false;
       for (int i = 0; i < keys.length(); i++)
       {
	   // Parentheses do not nest: in "(a(b)c)" the first ')' ends the chord [a b], 'c' becomes its
	   // own key, and the last ')' adds an empty key.
	   if (keys.charAt(i) == '(')
	   {
	       in_parens = true;
	   }
	   else if (keys.charAt(i) == ')')
	   {
	       in_parens = false;
	       keylist.addKey(tempkey);
	       // A fresh AEKey after every add keeps later characters from changing a key already in
	       // the list.
	       tempkey = new AEKey(dev);
	   }
	   else
	   {
	       tempkey.addToChord(keys.charAt(i));
	       if (!in_parens)
	       {
	           keylist.addKey(tempkey);
		   tempkey = new AEKey(dev);
	       }
	   }
       }
       return keylist;
   }
   
   protected boolean registerCommand(AEInput dev, String keys, Task command, String id)
   {
	// This goes through the four-argument registerCommand, so the binding is enabled.
	return registerCommand(dev, keyListFromString(dev, keys), command, id);
   }

   protected boolean registerCommand(AEInput dev, String keys, Task command, String id,
                                     boolean enable)
   {
       return registerCommand(dev, keyListFromString(dev, keys), command, id, enable);
   }

   protected boolean registerTask(Task tsk, String id)
   {
	boolean returnval = false;
	// Which pm.registerTask overload runs depends on the static type of tsk here, so a Task and an
	// EventTask end up in different Perkolator methods.
	if (tsk != null && id != null)
	{
	    returnval = pm.registerTask(tsk, id, this);
	}
	return returnval;
   }

   protected boolean registerTask(EventTask tsk, String id)
   {
	boolean returnval = false;
	if (tsk != null && id != null)
	{
	    returnval = pm.registerTask(tsk, id, this);
	}
	return returnval;
   }
   
   protected Task getRegisteredTask(String tskid)
   {
	Task tsk = null;
	if (tskid != null)
	{
	    tsk = pm.getRegisteredTask(tskid);
	}
	return tsk;
   }
   
   protected EventTask getRegisteredEventTask(String tskid)
   {
	EventTask tsk = null;
	if (tskid != null)
	{
	    tsk = pm.getRegisteredEventTask(tskid);
	}
	return tsk;
   }

   protected void registerPerkVar(String name, Var v)
   {
       registerPerkVar(name, v, false);
   }

   protected void registerPerkVar(String name, Var v, boolean changeTier)
   {
       // A null name is ignored without a result; a null Var is passed on as is.
       if (name != null)
	   pm.registerPerkVar(name, v, changeTier, this);
   }
   
   protected Var getPerkVar(String name)
   {
	Var v = null;
	// A null name gives null without asking pm.
	if (name != null)
	{
	    v = pm.getPerkVar(name);
	}
	return v;
   }
   
   protected void registerSelectionChange(EventTask tsk)
   {
	if (tsk != null)
	{
	    pm.registerSelectionChange(tsk, this);
	}
   }
   
   protected void registerCaretChange(CaretTask tsk)
   {
       if (tsk != null)
       {
	   pm.registerCaretChange(tsk, this);
       }
   }
   
   protected void registerFocusChange(FocusTask tsk)
   {
	if (tsk != null)
	{
	    pm.registerFocusChange(tsk, this);
	}
   }
   
   protected void registerViewChange(EventTask tsk)
   {
	if (tsk != null)
	{
	    pm.registerViewChange(tsk, this);
	}
   }
   
   protected void registerMouseListener(MouseTask tsk)
   {
	if (tsk != null)
	{
	    pm.registerMouseListener(tsk, this);
	}
   }
   
   protected void registerKeyboardListener(KeyboardTask tsk)
   {
	if (tsk != null)
	{
	    pm.registerKeyboardListener(tsk, this);
	}
   }
   
   protected void registerDescriptionChange(DescriptionChangeTask tsk)
   {
	if (tsk != null)
	{
	    pm.registerDescriptionChange(tsk, this);
	}
   }
   
   protected void registerNameChange(NameChangeTask tsk)
   {
	if (tsk != null)
	{
	    pm.registerNameChange(tsk, this);
	}
   }
   
   protected void registerStateChange(StateChangeTask tsk)
   {
	if (tsk != null)
	{
	    pm.registerStateChange(tsk, this);
	}
   }
   
   protected void registerValueChange(ValueChangeTask tsk)
   {
	if (tsk != null)
	{
	    pm.registerValueChange(tsk, this);
	}
   }
   
   protected boolean registerWordListener(WordListenerTask tsk)
   {
	// Only this listener registration and the key-task ones below report pm's result; the others
	// above return nothing.
	boolean returnval = false;
	if (tsk != null)
	{
	    returnval = pm.registerWordListener(tsk, this);
	}
	return returnval;
   }

   protected void registerSpeechPositionTask(SpeechPositionTask tsk)
   {
	if (tsk != null)
	{
	    pm.registerSpeechPositionTask(tsk, this);
	}
   }

   protected boolean registerKeyListenerTask(KeyListenerTask tsk, AEInput dev)
   {
	boolean returnval = false;
	// Key tasks are bound per device, so a null device refuses registration just like a null task.
	if (tsk != null && dev != null)
	{
	    returnval = pm.registerKeyListenerTask(tsk, dev, this);
	}
	return returnval;
   }
   
   protected boolean registerKeyInvalidTask(KeyInvalidTask tsk, AEInput dev)
   {
	boolean returnval = false;
	if (tsk != null && dev != null)
	{
	    returnval = pm.registerKeyInvalidTask(tsk, dev, this);
	}
	return returnval;
   }
   
   protected boolean registerKeyStopTask(KeyStopTask tsk, AEInput dev)
   {
	boolean returnval = false;
	if (tsk != null && dev != null)
	{
	    returnval = pm.registerKeyStopTask(tsk, dev, this);
	}
	return returnval;
   }
   
   protected boolean registerKeyTimeoutTask(KeyTimeoutTask tsk, AEInput dev)
   {
	boolean returnval = false;
	if (tsk != null && dev != null)
	{
	    returnval = pm.registerKeyTimeoutTask(tsk, dev, this);
	}
	return returnval;
   }
    
   protected boolean registerAutoTask(AutoTask tsk, int delay)
   {
	if (tsk != null)
	{
	    // The delay is set before registration, so the task keeps it even when pm refuses it.
	    tsk.setDelay(delay);
	    return pm.registerAutoTask(tsk, this);
	}
	else
	{
	    return false;
	}
   }

    protected boolean registerAutoTask(AutoTask tsk)
    {
	// Zero is the default delay.
	return registerAutoTask(tsk, 0);
    }

    /**
     * Var is an inner class, so each instance belongs to an enclosing Perk; get and set lock on
     * the Var itself.
     */
    public class Var
    {
	private Object my_object = null;

	public Var()
	{
	}

	public Var(Object obj)
	{
	    my_object = obj;
	}

	public synchronized void setValue(Object obj)
	{
	    my_object = obj;
	}

	public synchronized Object getValue()
	{
	    return my_object;
	}

	public String toString()
	{
	    // The runtime class name is used, so subclasses show their own names, and an empty Var
	    // prints its value as null.
	    return (getClass().getName() + "(\"" + String.valueOf(my_object) + "\")");
	}
    }

    public class BooleanVar extends Var
    {
	public BooleanVar(boolean b)
	{
	    super(new Boolean(b));
	}

	public void setValue(boolean b)
	{
	    super.setValue(new Boolean(b));
	}

	public boolean booleanValue()
	{
	    // The generic setValue(Object) is still public, so a non-Boolean stored through it makes
	    // this cast throw ClassCastException, and a null throws NullPointerException.
	    return ((Boolean)super.getValue()).booleanValue();
	}
    }
    
    public class IntVar extends Var
    {
	public IntVar(int i)
	{
	    super(new Integer(i));
	}

	public void setValue(int i)
	{
	    super.setValue(new Integer(i));
	}

	public int intValue()
	{
	   // As with BooleanVar, any value that is not an Integer breaks this cast.
	   return ((Integer)super.getValue()).intValue();
	}
    }

    public class StringVar extends Var
    {
	public StringVar(String s)
	{
	    // The value is a StringBuffer rather than the string, so a null s throws
	    // NullPointerException here.
	    super(new StringBuffer(s));
	}

	public void setValue(String s)
	{
	    // The same buffer is emptied and refilled in place, so anyone holding the object from
	    // getValue sees the new text; a null s appends the word null.
	    StringBuffer temp = (StringBuffer)super.getValue();
	    temp.setLength(0);
	    temp.append(s);
	    super.setValue(temp);
	}

	public String stringValue()
	{
	    return ((StringBuffer)super.getValue()).toString();
	}
    }

    /**
     * Each execution flips dev between FILTER_All and FILTER_Handled; any other starting mode
     * becomes FILTER_All.
     */
    class _FilterAll_ extends Task
    {
        SystemInput dev = null;

        _FilterAll_(SystemInput dev)
        {
            this.dev = dev;
        }

        public void execute()
        {
            if (dev.getFilterMode() == SystemInput.FILTER_All)
            {
                dev.setFilterMode(SystemInput.FILTER_Handled);
            }
            else
            {
                dev.setFilterMode(SystemInput.FILTER_All);
            }
        }
    }
}
