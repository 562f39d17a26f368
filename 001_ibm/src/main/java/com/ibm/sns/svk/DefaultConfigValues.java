/*
 * Keeps configuration values in two levels of sorted maps, from group name to value name to a
 * boxed value, with typed getters and setters on top. Every setter goes through setValue, which
 * checks its arguments, creates the group on first use and tells registered ConfigChangeListener
 * objects when a stored value changes. The getters go through getValue: forms without a default
 * throw ConfigValueException when a value is missing, and forms with one return the default. The
 * listener list and persister are transient, so only the groups are serialized.
 */
package com.ibm.sns.svk;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class DefaultConfigValues implements ConfigValues, Serializable
{
    /**
     * Maps a group name to a TreeMap of value name to value; TreeMap ordering makes groupNames,
     * valueNames and toString list names in ascending string order.
     */
    protected Map _groups = new TreeMap();
    /**
     * Transient fields skip their initializer on deserialization, so this is null afterwards;
     * fireChangeEvent returns early in that case.
     */
    protected transient List _listeners = new ArrayList();
    protected transient ConfigValuesPersister _cvp;

    /**
     * Gets the value of cvp.
     */
    public ConfigValuesPersister getConfigValuesPersister()
    {
        return _cvp;
    }


    /**
     * Sets the value of cvp.
     * @param cvp The value to assign cvp.
     */
    public void setConfigValuesPersister( ConfigValuesPersister cvp )
    {
        _cvp = cvp;
    }


    /**
     * Constructor: DefaultConfigValues
     */
    public DefaultConfigValues()
    {
        super();
    }


    /**
     * Constructor: DefaultConfigValues
     */
    public DefaultConfigValues( ConfigValuesPersister persister )
    {
        setConfigValuesPersister( persister );
    }

    /* (non-Javadoc)
     * @see java.lang.Object#toString()
     */
    public String toString()
    {
        // Output looks like
        // com.ibm.sns.svk.DefaultConfigValues[{group1={b1=true,i1=0},group2={s1=hello}}]. The
        // counters i and j put a comma before every group or value except the first.
        StringBuffer buf = new StringBuffer();
        buf.append( getClass().getName() );
        buf.append( '[' );
        buf.append( '{' );
        int i = 0;
        Iterator iter_groups = groupNames();
        while ( iter_groups.hasNext() )
        {
            if ( i > 0 )
            {
                buf.append( ',' );
            }
            String r_groupName = (String) iter_groups.next();
            buf.append( r_groupName );
            buf.append( '=' );
            buf.append( '{' );
            int j = 0;
            // Never null here, since each name came from groupNames.
            Iterator iter_values = valueNames( r_groupName );
            while ( iter_values.hasNext() )
            {
                if ( j > 0 )
                {
                    buf.append( ',' );
                }
                String r_valueName = (String) iter_values.next();
                buf.append( r_valueName );
                buf.append( '=' );
                buf.append( getObject( r_groupName, r_valueName ) );
                j++;
            }
            buf.append( '}' );
            i++;
        }
        buf.append( '}' );
        buf.append( ']' );
        return buf.toString();
    }


    /**
     * Drops every group at once and fires no change events, so listeners are not told of the
     * removed values.
     */
    public void clear()
    {
        _groups.clear();

    }

    /**
     * Unlike getValue, a missing group here is an error rather than a null result.
     */
    protected Map getGroup( String groupName ) throws ConfigValueException
    {
        Map group = (Map) _groups.get( groupName );
        if ( group == null )
        {
            throw new ConfigValueException( "cannot find group " + groupName );
        }

        return group;
    }
    
    /**
     * Returns null both when the group is missing and when the value is missing; since setValue
     * never stores null, a null result means "not defined".
     */
    protected Object getValue( String groupName, String valueName )
    {
        Map group = (Map) _groups.get( groupName );
        Object value = group != null ? group.get( valueName ) : null;
        return  value;
    }

    
    protected Object getValueEx( String groupName, String valueName ) throws ConfigValueException
    {
        Object value = getValue( groupName, valueName );
        if ( value == null )
        {
            throw new ConfigValueException( "cannot find value " + valueName + " in group " + groupName );
        }

        return value;
    }

    
    /**
     * Rejects null or empty names and null values with IllegalArgumentException before touching
     * the map, which is what lets isDefined and the default getters treat a null lookup as absent.
     */
    protected void setValue( String groupName, String valueName, Object value )
    {
        if ( groupName == null || groupName.length() == 0 )
        {
            throw new IllegalArgumentException( "groupName must be supplied" );
        }

        if ( valueName == null || valueName.length() == 0 )
        {
            throw new IllegalArgumentException( "valueName must be supplied" );
        }

        if ( value == null )
        {
            throw new IllegalArgumentException( "value must be supplied" );
        }

        Map group = (Map) _groups.get( groupName );
        if ( group == null )
        {
            _groups.put( groupName, group = new TreeMap() );
        }

        // On a first write oldValue is null, and value.equals(null) is false, so a new value fires
        // an event.
        Object oldValue = group.get( valueName );

        group.put( valueName, value );

        // The event fires after the store, so a listener that reads back sees the new value. An
        // equal value is still stored but fires nothing; for example, setting group2/s3 to goodbye
        // twice fires one event.
        if ( !value.equals( oldValue ) )
        {
            fireChangeEvent( groupName, valueName, value, oldValue );
        }
    }

    /**
     * Stays true while the group exists, even after remove(group, value) has emptied it.
     */
    public boolean isDefined( String groupName )
    {
        return  _groups.get( groupName ) != null;
    }


    public boolean isDefined( String groupName, String valueName )
    {
        return  getObject( groupName, valueName ) != null;
    }


    public void remove( String groupName )
    {
        _groups.remove( groupName );
    }


    /**
     * Fires no change event and keeps the group even if it becomes empty; if the group is missing,
     * group is null and the next line throws NullPointerException.
     */
    public void remove( String groupName, String valueName )
    {
        Map group = (Map) _groups.get( groupName );
        group.remove( valueName );
    }


    public Object getObject( String groupName, String valueName )
    {
        return  getValue( groupName, valueName );
    }

    /**
     * Casts the stored object, so a value written by another setter fails with ClassCastException;
     * for example, getInt on a value written by setLong. A missing value throws
     * ConfigValueException before any cast.
     */
    public String getString( String groupName, String valueName ) throws ConfigValueException
    {
        return (String) getValueEx( groupName, valueName );
    }
    public char getChar( String groupName, String valueName ) throws ConfigValueException
    {
        return ( (Character) getValueEx( groupName, valueName ) ).charValue();
    }
    public int getInt( String groupName, String valueName ) throws ConfigValueException
    {
        return ( (Integer) getValueEx( groupName, valueName ) ).intValue();
    }
    public long getLong( String groupName, String valueName ) throws ConfigValueException
    {
        return ( (Long) getValueEx( groupName, valueName ) ).longValue();
    }
    public double getDouble( String groupName, String valueName ) throws ConfigValueException
    {
        return ( (Double) getValueEx( groupName, valueName ) ).doubleValue();
    }
    public boolean getBoolean( String groupName, String valueName ) throws ConfigValueException
    {
        return ( (Boolean) getValueEx( groupName, valueName ) ).booleanValue();
    }


    /**
     * The default applies only when the value is absent; in the typed forms below, a present value
     * of the wrong type still throws ClassCastException.
     */
    public Object getObject( String groupName, String valueName, Object defaultValue )
    {
        Object v = getValue( groupName, valueName );
        return  v != null ? v : defaultValue;
    }
    public String getString( String groupName, String valueName, String defaultValue )
    {
        Object v = getValue( groupName, valueName );
        return  v != null ? (String) v : defaultValue;
    }
    public char getChar( String groupName, String valueName, char defaultValue )
    {
        Object v = getValue( groupName, valueName );
        return  v != null ? ( (Character) v ).charValue() : defaultValue;
    }
    public int getInt( String groupName, String valueName, int defaultValue )
    {
        Object v = getValue( groupName, valueName );
        return  v != null ? ( (Integer) v ).intValue() : defaultValue;
    }
    public long getLong( String groupName, String valueName, long defaultValue )
    {
        Object v = getValue( groupName, valueName );
        return  v != null ? ( (Long) v ).longValue() : defaultValue;
    }
    public double getDouble( String groupName, String valueName, double defaultValue )
    {
        Object v = getValue( groupName, valueName );
        return  v != null ? ( (Double) v ).doubleValue() : defaultValue;
    }
    public boolean getBoolean( String groupName, String valueName, boolean defaultValue )
    {
        Object v = getValue( groupName, valueName );
        return  v != null ? ( (Boolean) v ).booleanValue() : defaultValue;
    }

    public void setString( String groupName, String valueName, String value )
    {
        setValue( groupName, valueName, value );
    }
    public void setChar( String groupName, String valueName, char value )
    {
        setValue( groupName, valueName, new Character( value ) );
    }
    public void setInt( String groupName, String valueName, int value )
    {
        setValue( groupName, valueName, new Integer( value ) );
    }
    public void setLong( String groupName, String valueName, long value )
    {
        setValue( groupName, valueName, new Long( value ) );
    }
    public void setDouble( String groupName, String valueName, double value )
    {
        setValue( groupName, valueName, new Double( value ) );
    }
    /**
     * Stores the shared Boolean constants instead of creating a new Boolean for each call.
     */
    public void setBoolean( String groupName, String valueName, boolean value )
    {
        setValue( groupName, valueName, value ? Boolean.TRUE : Boolean.FALSE );
    }

    /**
     * Iterates the live key set of the TreeMap in ascending order; changing the groups other than
     * through this iterator makes it throw ConcurrentModificationException.
     */
    public Iterator groupNames()
    {
        return  _groups.keySet().iterator();
    }


    /**
     * Returns null rather than an empty iterator when the group is missing, so callers must check
     * before calling hasNext.
     */
    public Iterator valueNames( String groupName )
    {
        Map group = (Map) _groups.get( groupName );
        return  group != null ? (Iterator) group.keySet().iterator() : null;
    }


    /**
     * A listener already in the list, compared with equals through List.contains, is not added
     * again, so each one hears a change once.
     */
    public synchronized void addChangeListener( ConfigChangeListener l )
    {
        if ( !_listeners.contains( l ) )
        {
            _listeners.add( l );
        }
    }


    public synchronized void remvoveChangeListener( ConfigChangeListener l )
    {
        _listeners.remove( l );
    }


    protected void fireChangeEvent( String groupName, String valueName, Object value )
    {
        fireChangeEvent( groupName, valueName, value, null );
    }


    /**
     * Listeners run one after another in registration order on the thread that made the change. An
     * exception from one skips the rest and leaves the setter, after the new value is already
     * stored.
     */
    protected void fireChangeEvent( String groupName, String valueName, Object value, Object oldValue )
    {
        if ( _listeners == null )
        {
            return;
        }
        ConfigChangeEvent evt = new ConfigChangeEvent( this, groupName, valueName, value, oldValue );
        Iterator iter = _listeners.iterator();
        while ( iter.hasNext() )
        {
            ConfigChangeListener l = (ConfigChangeListener) iter.next();
            l.valueChanged( evt );
        }
    }


    /**
     * Demo that takes one file path. It fills two groups, hands them to a
     * FileConfigValuesPersister to store, clears them, refreshes them through the persister and
     * prints each stage. It then tries the missing-value and null-value paths.
     */
    public static final void main( String[] args )
    {
        if ( args.length != 1 )
        {
            System.out.println( "Syntax: com.ibm.sns.svk.DefaultConfigValues file" );
        }
        else
        {
            try
            {
                ConfigValuesPersister persister = new FileConfigValuesPersister( args[0] );
                ConfigValues values = new DefaultConfigValues( persister );
                values.addChangeListener( new ConfigChangeListener()
                {
                    public void valueChanged( ConfigChangeEvent evt )
                    {
                        System.out.println( "Received value change: " + evt );
                    }
                } );

                values.setBoolean( "group1", "b1", true ); 
                values.setBoolean( "group1", "b2", false ); 
                values.setInt( "group1", "i1", 0 );
                values.setInt( "group1", "i2", 1 );
                values.setInt( "group1", "i3", -1 );
                values.setLong( "group1", "l1", (long) 0 );
                values.setLong( "group1", "l2", (long) 1 );
                values.setLong( "group1", "l3", (long) -1 );
                values.setString( "group1", "s1", "" );
                values.setString( "group1", "s2", "hello" );
                values.setString( "group1", "s3", "goodbye" );


                values.setString( "group2", "s1", "" );
                values.setString( "group2", "s2", "hello" );
                values.setString( "group2", "s3", "goodbye" );
                // Each of these three writes changes s3, so each fires an event carrying the
                // previous string as its old value.
                values.setString( "group2", "s3", "goodbye again" );
                values.setString( "group2", "s3", "now hello" );

                persister.store( values );
                System.out.println( "Save : " + values );

                values.clear();
                System.out.println( "Clear : " + values );

                persister.refresh( values );
                System.out.println( "Reload : " + values );

                Iterator iterGroups = values.groupNames();
                while ( iterGroups.hasNext() )
                {
                    String groupName = (String)iterGroups.next();
                    System.out.println( "Group : " + groupName );
                    Iterator iterValues = values.valueNames( groupName );
                    while ( iterValues.hasNext() )
                    {
                        String valueName = (String)iterValues.next();
                        System.out.println( "  value : " + valueName + "=" + values.getObject( groupName, valueName, "<none>" ) );
                    }
                }

                System.out.println( "Get undefined : " );
                // groupx was never set, so getString throws ConfigValueException, and control
                // passes to the catch block, which prints the stack trace.
                String s = values.getString( "groupx", "sx" );
                System.out.println( "Get undefined : " + s );
                
                values.getString( "group2", "sx" );
                System.out.println( "Get undefined : " + s );
                
                System.out.println( "set to null : " );
                // setValue rejects the null value with IllegalArgumentException.
                values.setString( "group2", "s10", null );
                
            }
            catch ( Exception exc )
            {
                exc.printStackTrace( System.out );
            }
        }
    } 


}
