package com.ibm.sns.svk;

import java.awt.Component;

/**
 ************************************************************************
 ************************************************************************
 * Class to encapsulate logic related to processing caret related queries.
 * It "hides" the logic that allows some clients to cache the caret
 * from AccessibleText interface and at the same time reflect changes
 * to it due to AccessibleText queries.
 * <p>
 */

class CaretProcessor
{
	/**
	 * The cached caret, always held relative to 0,0. getCaret adds the offset to a copy obtained
	 * from currentCaret.getCaret().
	 */
	private AECaret currentCaret = null;
	private boolean caretDirty = false;
	// In order to reflect the position of the caret correctly in AccessibleTable 
	// components (e.g. JTable).  Text offset is the position in the model, the CaretProcessor
	// object caches caret with position relative to 0,0, so the relative position held here
	// is added to the caret getter.
	private ItemLocation offset = null;
	private Component component = null;

	// the text component containing the caret
	Component getComponent()
	{
		if (currentCaret != null)
			return currentCaret.getComponent();
		else 
			return null;
	}

	void setCaret(AECaret c)
	{
		setCaret(c,new ItemLocation(0,0));
		// Only this overload marks the caret dirty. It is set after the delegated call, because
		// that call resets the flag to false.
		caretDirty = true;
	}

	// sets the present caret object that is used to provide info 
   	// (x,y ofr height, indexAtPoint(x,y), etc[must be relative to 0,0])
   	void setCaret(AECaret c, ItemLocation loc)
   	{
		currentCaret = c;
		// offset must be non-null once a caret is set, or getCaret fails when it translates.
		offset = loc.getLocation();
		caretDirty = false;
	}

	void setOffset(ItemLocation loc)
	{
		offset = loc.getLocation();
		caretDirty = false;
	}

	// Removes the current caret, clears the offset and marks
	// the caret as not dirty
	void removeCaret()
	{
		currentCaret = null;
		caretDirty = false;
		offset = null;
	}

	// Determines if the caret is dirty
	boolean isDirty()
	{
		return caretDirty;
	}

	//  Returns the caret object with the current offset
	AECaret getCaret()
	{
		if (currentCaret != null) 
		{
			AECaret c = currentCaret.getCaret();
			// The offset's item is added to x and its column to y, shifting the 0,0-relative caret
			// into the table cell's position.
			c.translate(offset.item,offset.column); 
			return c;
		}
		else
			return null;
	}

}
