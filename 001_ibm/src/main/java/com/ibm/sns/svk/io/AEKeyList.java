package com.ibm.sns.svk.io;

import java.util.Iterator;
import java.util.LinkedList;

/**
   Use this object for defining a list of filters (an "and"
   string, so to speak). Keys can be constructed with ints
   using the AEKey static methods. 
*/
public class AEKeyList 
{
	/**
	 * Keys are kept in the order they were added, and order counts in equals.
	 */
	private LinkedList m_sequence = new LinkedList(); 
	private AEInput m_device = null;
	
	public AEKeyList()
	{
	}

	/**
	   Builds the list from an array of key definitions, one
	   AEKey per entry.
	*/
	public AEKeyList(AEInput device, int[][] keys)
	{
		// Each row of keys becomes one AEKey, and a null keys array throws.
		for (int i = 0; i < keys.length; i++)
		{
			addKey(new AEKey(device, keys[i]));
		}
	}

	/**
	   Adds a key to the end of the sequence.
	*/
	public void addKey(AEKey key)
	{
		m_sequence.add(key);
	}
	
	/**
	 * Return the <code>index</code> element.  If index is out of bounds,
	 * an exception is thrown.  No verification is done.
	 */
	public AEKey keyAt(int index)
	{
		return (AEKey)m_sequence.get(index);
	}
	
	/**
	 * Returns the length ( number of keys ) in the key list
	 */
	public int length()
	{
		return m_sequence.size();
	}
	
	/**
	 * This is a deep comparison.  The structures must have the same 
	 * dimensions and exactly the same elements for this method to 
	 * return true.
	 */
	public boolean equals(Object object)
	{
		// Both objects must have exactly the same class, so a subclass never equals an AEKeyList.
		if ( object == null || this.getClass() != object.getClass() )
			return false;
		
	 	LinkedList otherSeq = ((AEKeyList)object).m_sequence;
	 	
	 	// make sure the length is the same before proceeding 
	 	int size = m_sequence.size();
	 	if ( size != otherSeq.size() )
	 		return false;
	 	
	 	Iterator i = m_sequence.iterator();
   	 	Iterator otherIt = otherSeq.iterator();

		// check every AEkey object in the sequence
   	 	while ( i.hasNext() )
	 	{
	 		// Sizes already match, so otherIt cannot run out while i still has elements.
	 		if ( !( i.next().equals(otherIt.next()) ) )
	 			return false;
	 	}
	
	 	return true;
	 }
	
	/**
	 * returns a hash code value for the object
	 */
	public int hashCode()
	{
		int code = 0;
		
		Iterator i = m_sequence.iterator();
		
		while ( i.hasNext() )
			code ^= i.next().hashCode();
		
		return code;
	}
	
	/**
	 * Returns the string representation of this object.
	 */
	public String toString()
	{
		String rep = "";
		
		for ( int i = 0; i < length(); i++ )
		{
			if ( i > 0 )
				rep += "][";
			
			rep += keyAt(i).toString();			
		}
		
		return rep;
	}
}
