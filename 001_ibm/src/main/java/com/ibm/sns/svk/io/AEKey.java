package com.ibm.sns.svk.io;

/**
 * The AEKey class is a Java object that represents key sequences.
 */
public class AEKey {
	/**
	 * The capacity of m_keys is fixed by the device's maximum chord size. Only the first m_numKeys
	 * slots are valid, and m_sortedKeys caches the device sort until the next add or remove clears
	 * it.
	 */
	private AEInput m_device;
	private int[] m_keys;
	private int m_numKeys = 0;
	private int[] m_sortedKeys = null;

	/**
	 * Create a (empty) key.
	 * 
	 * @param device The input device that contains this key chord
	 */
	public AEKey( AEInput device ) {
        m_device = device;
        // A device reporting 0 gives a key that can hold nothing, so addToChord always returns
        // false.
        m_keys = new int[device.getMaxKeyChord()];
	}

	/**
	 * Create a key from a keycode.
	 * @param device The input device that contains this key chord 
     * @param keycodes The initial keycodes used to build the key.
	 */
	public AEKey( AEInput device, int[] keycodes ) {
		this( device, keycodes, keycodes.length );
	}

	/**
	 * Create a key from a defined range of keycodes.
     * @param device The input device that contains this key chord 
     * @param keycodes The keycodes to build the key from.
	 * @param c The first few keycodes will be used for the key.
	 */
	public AEKey( AEInput device, int[] keycodes, int c ) {
        this( device );
		// c is clamped to both the array length and the capacity. For example, c = 5 with 3
		// keycodes and a maximum chord of 2 gives 2 keys.
		m_numKeys = c <= keycodes.length ? c : keycodes.length;
        if( m_keys.length < m_numKeys )
            m_numKeys = m_keys.length;

        for( int i = 0; i < m_numKeys; i++ ) {
            m_keys[i] = keycodes[i];
        }
	}

	/**
	 * Create a key that's identical to another key
	 * @param rhs The key used to create the new key from.
	 */
	public AEKey( AEKey rhs ) {
        this( rhs.m_device );
        int[] c = rhs.getKeycodes();
        // The copy gets exactly rhs's valid keys. Both keys share one device, so the capacity
        // matches. The sorted cache is not copied and is rebuilt on demand.
        for( int i = 0; i < c.length; i++ ) {
            m_keys[i] = c[i];
        }
        m_numKeys = c.length;
	}

	/**
	 * Get the device associated with this key
	 */
	public AEInput getDevice() {
		return m_device;
	}

	/**
	 * Add a keycode to a key.
	 * @return True if this keycode was added, false if no more keys can be added.
	 */
	public boolean addToChord( int keycode ) {
        // Only add unique keys.
        // If we add a key we already have, we just shuffle
        // that key to the end.
        //
        // eg. if keycodes is 38 40 39 and we add 38, it would become 40 39 38.
        //
        // The shuffle only occurs if the key is not located at the end.  If it's at the end, the keys are not shuffled.
		int i;
		// Scanning from the end stops at the last occurrence, or at -1 if the code is absent.
		for( i = m_numKeys-1; i != -1 && m_keys[i] != keycode; i-- )
            ;
        // The index i is the last occurrence of the key in the list of keys
		if( i == -1 ) {
            // Key is not in the chord yet
			if( m_numKeys == m_keys.length )
                return false;
            // Append the new key
			m_sortedKeys = null;
			m_keys[m_numKeys++] = keycode;
            return true;
		}
        else
        {
            if(  i == m_numKeys-1 )
            {
                // The last key pressed is same as this key.
                // Don't rearrange.
                return false;
            }


            for( int j = i; j < m_numKeys-1; j++ )
            {
                m_keys[j] = m_keys[j+1];
            }
            m_keys[m_numKeys-1] = keycode;
        }
        // A reorder also returns false. true means only that the chord grew.
        return false;
	}

	/**
	 * Remove a key from the key chord.
	 * @param keycode
	 */
	public void removeFromChord( int keycode ) {
		int i;
		// Only the first match is removed. The constructors copy codes as given, so a key can hold
		// duplicates.
		for( i = 0; i != m_numKeys && m_keys[i] != keycode; i++ )
            ;
		if( i == m_numKeys )
            return;
		m_sortedKeys = null;
		m_numKeys--;
        // The slot past the new end keeps its old value. Reads that stop at m_numKeys never see
        // it.
        for( int j = i; j < m_numKeys; j++ ) {
            m_keys[j] = m_keys[j+1];
        }
	}

	/**
	 * Get the keycodes that make up this chord.
     * @return keycodes
	 */
	public int[] getKeycodes() {
		int[] k = new int[m_numKeys];
        for( int i = 0; i < m_numKeys; i++)
            k[i] = m_keys[i];
		return k;
	}

    /* Peek at the keycodes.
     * Package-private method for intra-package use only.
     * @return keycodes
     */
    int[] lookatKeycodes()
    {
        // This returns the full-capacity array, stale slots included. Only the first getNumKeys()
        // entries are valid, and writes through it change this key.
        return m_keys;  // This is not copied since we are inside the package.
    }

	/**
	 * Get the keycodes sorted by the device.
	 * @return keycodes
	 */
	public int[] getSortedKeycodes() {
        // The device sort is computed lazily, once per change.
        if( m_sortedKeys == null )
            m_sortedKeys = m_device.sortKey( this ).getKeycodes();
		// make a copy of this array so it can't be messed around with.
		int[] k = new int[m_sortedKeys.length];
        for( int i = 0; i < m_sortedKeys.length; i++ )
            k[i] = m_sortedKeys[i];
		return k;
	}

	/**
	 * Get number of keys in this keychord.
	 * @return The number of keys in this chord.
	 */
	public int getNumKeys() {
		return m_numKeys;
	}

	/**
	 * Test to see if the keys are uh, equal
	 * @param rhs
	 * @return True if the keys are equal
	 */
	public boolean equals( Object rhs ) {
		// Keys are compared by their device-sorted codes, so press order does not matter.
		if( getClass() != rhs.getClass() ) return false;
		AEKey hotkey = (AEKey) rhs;
		if( getNumKeys() != hotkey.getNumKeys() ) return false;
		int[] keys1 = getSortedKeycodes();
		int[] keys2 = hotkey.getSortedKeycodes();
		for ( int i = 0; i < keys1.length; i++ ) 
			if ( keys1[i] != keys2[i] ) return false;
		return true;
	}
    
    public int hashCode() {
        // XOR keeps the hash independent of the key order.
        int retcode = 0;
        for( int i = 0; i < m_numKeys; i++)
        {
            // For example, {38, 40} and {40, 38} both hash to 14, while the duplicate pair {38,
            // 38} hashes to 0.
            retcode ^= m_keys[i];
        }
        return retcode;
    }

	/**
	 * Get a string representation of this key.
	 * @return String representation of this key.
	 */
	public String toString() {
		return m_device.toString( this );
	}

}
