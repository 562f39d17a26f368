package com.ibm.sns.svk;

import java.io.Serializable;

/**
 * This is a class for holding a tuple that defines a location in ItemColManager space
 */

public class ItemLocation implements Serializable 
{
	/**  an Item **/
	public int item;
	/**  a column **/
	public int column;

	private static final long serialVersionUID = -5276940640259749850L;
	
	/** Creates an ItemLocation with item 0, and column 0. **/
	public ItemLocation() {
		this(0, 0);
	}

	/** Creates an ItemLocation. **/
	public ItemLocation(ItemLocation l) {
		this(l.item, l.column);
	}

	/**
	 * Creates an ItemLocation with component item and column items.
	 * @param item the specified item. @param column the specified column
	 */
	public ItemLocation(int item, int column) {
		this.item = item; this.column = column;
	}

	/**
	 * Returns a copy of this location.
	 */
	public ItemLocation getLocation()
	{
		return new ItemLocation(this.item,this.column);		
	}
	
	public void setLocation(ItemLocation l)
	{
		setLocation(l.item, l.column);	
	}
	public void setLocation(int item, int column)
	{
			this.item = item; 
			this.column = column;
	}
		
	/**
	 * Translates this location by the specified offsets.
	 * @param a the item offset of the translation. @param b the column offset
	 of the translation.
	 */
	
	void translate(int a, int b) {
		// Only callers in this package can shift a location; the setters are public.
		item += a;;
		column += b;
	}


	/**
	 * Returns the hash code for this location.
	 * @return a hash code for this location.
	 */
	public int hashCode() {
		// Equal locations give equal hashes, as equals requires. Example: item 2, column 1 gives 2
		// ^ 31 = 29.
		return item ^ (column * 31);
	}

	/**
	 * Determines whether the specified object is equal to this item.
	 * The result is true iff the argument is not null and is an ItemLocation
	 * object that has the same item and column values as this object.
	 * @param obj	the object to compare this location with. @return true if the objects are equal; false otherwise.
	 */
	public boolean equals(Object obj) {
		if (obj instanceof ItemLocation) {
			ItemLocation other = (ItemLocation) obj;
			return ((item == other.item) && (column == other.column));
		}
		return false;
	}

	/**
	 * Returns a string representing the state of this item. This method 
	 * is intended to be used only for debugging purposes, and the content
	 * and format of the returned string may vary between implementations.
	 * The returned string may be empty but may not be <code>null</code>.
	 * 
	 * @return  a string representation of this location.
	 */
	public String toString() {
		return getClass().getName() +
			"[Item=" + item + 
			",column=" + column + "]";
	}
}
