/*
 * Base for key input devices. It keeps a list of listeners in which each listener appears once,
 * and fireKeyEvent passes every key to all of them in the order they were added. Subclasses supply
 * device setup, filter lists, modifier keys and the filter mode, which is held in m_mode and read
 * back by getFilterMode.
 */
package com.ibm.sns.svk.io;

import java.util.Iterator;
import java.util.Vector;

public abstract class SystemInput implements AEInput
{
	/**
	 * These are the filter mode values stored in m_mode, which starts at FILTER_None.
	 */
	public static int FILTER_None = 0;
	public static int FILTER_Handled = 1;
	public static int FILTER_All = 2;
	
	protected int m_mode = FILTER_None;
	
	private Vector m_listeners = new Vector();

	private static final boolean m_bDebug = false;
	private static final boolean m_bShowListenerEvents = false;

	public abstract int init();
	
	public abstract void close();
	
	public abstract boolean isReady();

	/**
	   Adds a listener to the object, which will be notified
	   whenever a key event is fired. A listener is added only once.
	*/
	public void addAEKeyListener(AEKeyListener l)
	{
		// contains compares with equals, so a listener equal to one already in the list is not
		// added a second time.
		if (!m_listeners.contains(l))
		{
			m_listeners.add(l);
		}
	}

	/**
	 * Removes listener.
	 */
	public void removeAEKeyListener(AEKeyListener l)
	{
		m_listeners.remove(l);
	}

	protected boolean listenersExist()
	{
		return (m_listeners.size() > 0);
	}
	
	protected void fireKeyEvent(AEKey key)
	{
		// Locking the Vector takes the same lock as its add and remove methods, so other threads
		// cannot change the list while a key is being delivered.
		synchronized(m_listeners)
		{
			Iterator i = m_listeners.iterator();
			while (i.hasNext())
			{
				AEKeyListener l = (AEKeyListener)i.next();
				l.receivedKey(this,key);
			}
		}
	}
	
	public int getFilterMode()
	{
		return m_mode;
	}
	
	public abstract boolean setFilterMode(int mode);

	public abstract boolean addFilter(AEKeyList list);

	public abstract void removeFilter(AEKeyList list);

	public abstract void clearFilters();
	
	public abstract String getName();

	public abstract void addKeyAsModifier(int modifier);

	public abstract void removeKeyAsModifier(int modifier);
	
	public abstract void clearModifierKeys();

	public abstract AEKey sortKey(AEKey key);

	
	public abstract int getMaxKeyChord();
	
	/**
	 * Returns the String representation of an keystroke.
	 */
	public abstract String toString(AEKey key);
}
