package com.ibm.sns.svk;

import java.awt.Color;
import java.awt.Component;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.FocusEvent;
import java.beans.PropertyChangeEvent;
import java.util.Vector;

import javax.accessibility.Accessible;
import javax.accessibility.AccessibleAction;
import javax.accessibility.AccessibleContext;
import javax.accessibility.AccessibleRole;
import javax.accessibility.AccessibleStateSet;
import javax.accessibility.AccessibleText;
import javax.accessibility.AccessibleValue;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.text.AttributeSet;
import javax.swing.text.JTextComponent;
import javax.swing.text.StyleConstants;

/**
 * CVI for components exposing AccessibleText; each visible text line is an item.
 */
class AccessibleTextCVI extends AccessibleCVI {
	// begin indices in the source of each item text
	protected Vector beginIndices = new Vector();
	// end indices in the source of each item text
	protected Vector endIndices = new Vector();

	// num of lines in accessible text set by fillItemColumnEntries method
	protected int lineCount = 0;

	// num of characters in accessible text set by fillItemColumnEntries method
	protected int characterCount = 0;

	// caretRecalc, selRecalc are used for saving algorithm
	private boolean selRecalc = false;
	private boolean caretRecalc = false;

	// save calculation for selectors
	private Selectors lastSels = null;

	// save calculation for caret
	private AECaret lastCaret = null;

	// line separator appended to each item text
	private static final char EOL = '\u2028';


	/**
	 * Constructor. Calls the constructor of the base class.
	 * 
	 * @param comp
	 *            reference back to the Component that implements this
	 * @param v
	 *            the CVIManager this CVI belongs to
	 */
	public AccessibleTextCVI(Component comp, CVIManager v) {
		super(comp, v);
	}

	// fires selection and caret changes when the component gains focus
	public void focusGained(FocusEvent fe) {
		if (aC.getAccessibleText().getSelectionStart() != aC.getAccessibleText().getSelectionEnd()) {
			// fire out the selection change event
			selectionChanged(this);
		}

		caretChanged(this);
	}

	/**
	 * This method (re)fills the itemColEntries Vector with ItemColEntries by parsing the AccessibleText object for
	 * content and retrieving attributes
	 * 
	 * @param manager
	 *            CVIManager
	 * @return number of Lines in the Text
	 */
	int fillItemColEntries(CVIManager manager) 
	{
		// Any refill makes the cached caret and selection stale, so both are recomputed on their
		// next request.
		caretRecalc = true;		
		selRecalc = true;
		if (!beginIndices.isEmpty()) {
			beginIndices.removeAllElements();
			endIndices.removeAllElements();
			characterCount = 0;
		} // if

		AccessibleText aT = aC.getAccessibleText();
		String entry = "";
		int numLines = 0;
		characterCount = aT.getCharCount();

		if( characterCount != 0 ) 
		{
			// A text field is always treated as one line holding its whole text, and no begin/end
			// indices are recorded for it; the other methods check for JTextField before using the
			// index vectors.
			if( thisComponent instanceof JTextField ) 
			{
				aC.getAccessibleParent();

				numLines = 1;
				entry = getAText() + EOL;

				manager.addEntry(new ItemColEntry(entry, getAccessibleRole(0, 0), this));
			}
			else
			{
				// a JTextArea with line wrap is split into its visual lines
				if( (thisComponent instanceof JTextArea) &&
					( ((JTextArea) thisComponent).getLineWrap() ) ) 
				{
					numLines = fillItemColEntriesWrap(manager);
				} // if
	
				// This runs when there is no wrap or when the wrap pass found no line; it walks
				// the visible lines by hit-testing points across the visible rectangle.
				if( numLines == 0 ) 
				{
					Point point1, point2;
					Rectangle visibleRect = getVisibleRect(thisComponent);
					Rectangle bounds = thisComponent.getBounds();
			
					if( TaskTools.getTextClip() ) 
					{
						// start at the left of the visible clipping area
						point1 = new Point(visibleRect.x, visibleRect.y);
						// end at the right of the visible clipping area
						point2 = new Point(point1.x + visibleRect.width, point1.y);
					}
					else // clipping text is not forced
					{
						point1 = new Point(0, visibleRect.y);
						point2 = new Point(bounds.width, point1.y);
					} // else
			
					// Start and end come from the left and right edges of one horizontal scan line
					// at the top of the visible area.
					int startIndex = aT.getIndexAtPoint(point1);
					int endIndex = aT.getIndexAtPoint(point2);
			
					// If a line was in a blank area, index retrieved from both
					// points would be the same. If this occurs, we can get only
					// one line by using the y coordinate of the index retrieved.
					if (startIndex == endIndex) 
					{
						Rectangle bound = aT.getCharacterBounds(startIndex);
			
						if (bound!=null)
						{
							// Set the y coord to the middle of the index
							// in order to avoid the borders
							point1.y = bound.y+bound.height/2;							
							point2.y = point1.y;
			
							startIndex = aT.getIndexAtPoint(point1);
							endIndex = aT.getIndexAtPoint(point2);
						}
					} // if
			
					// Moves the scan line to the vertical middle of the first character so that
					// hit-testing does not land on a line border.
					Rectangle bound = aT.getCharacterBounds(startIndex);
					if( startIndex != -1 && bound != null ) 
					{
						// Set the y coord to the middle of the index
						// in order to avoid the borders
						point1.y = bound.y+bound.height/2;
						point2.y = point1.y;
			
						startIndex = aT.getIndexAtPoint(point1);
						endIndex = aT.getIndexAtPoint(point2);
			
						// one item per line until the visible rect is left
						while (point1.y < visibleRect.height+visibleRect.y) 
						{
							numLines ++;
			
							endIndex = aT.getIndexAtPoint(point2);
						
							// index at the right edge of the component, used to locate the next line
							int iLastPPosition = aT.getIndexAtPoint(new Point(bounds.width, point1.y) );
			
							entry = getAText(startIndex, endIndex-startIndex) + EOL;
							beginIndices.addElement(new Integer(startIndex));
							endIndices.addElement(new Integer(endIndex ));
							manager.addEntry(new ItemColEntry(entry,
														getAccessibleRole(numLines-1, 0), this));
			
							// save for detecting a line that does not advance
							Point point1a = new Point(point1);
			
							// the character after the line end lies on the next line
							Rectangle rect = aT.getCharacterBounds(iLastPPosition + 1);
			
							// A null or empty bound means there is no further character, so the
							// last line has been emitted.
							if (rect == null || rect.isEmpty())
								break;
			
							point1.y = rect.y + rect.height/2;
							point2.y = point1.y;
			
							// no further line, so cancel computation
							if (point1.equals(point1a))
								break;
			
							startIndex = aT.getIndexAtPoint(point1);			// get start of next sequence
						} // while
					} // if( startIndex != -1 && bound != null )
				} // if( numLines == 0 )
			} // if JTextArea/JTextField block
		} // if( characterCount != 0 )
		else 
		{
			// Empty text still produces exactly one item, so the line count is never zero; getItem
			// and getCaret return the same placeholder.
			manager.addEntry(new ItemColEntry("\uF001 " , // can't count on having text
									AccessibleRole.TEXT,
									this));
			numLines = 1;
		}

		lineCount = numLines;					// save the result

		return numLines;
	}

	/**
	 * This method (re)fills the itemColEntries Vector with ItemColEntries by parsing the AccessibleText object for
	 * content and retrieving attributes of JTextArea where lineWrap=true
	 * 
	 * @param manager
	 *            CVIManager
	 * @return number of Lines in the Text
	 */
	int fillItemColEntriesWrap(CVIManager manager) {
		int numLines = 0;
		
		boolean bFlagEnd = false;
		// Get the visible rect
		Rectangle boundOfRect = getVisibleRect(thisComponent);
		
		thisComponent.getBounds();
		
		Point pointS = new Point(boundOfRect.x, boundOfRect.y);

		AccessibleText oTextInform = aC.getAccessibleText();
		int start, end;
		int StartLineIndex;
		
		start = oTextInform.getIndexAtPoint(pointS);
		Rectangle bound = oTextInform.getCharacterBounds(start);
		// If the top-left point hits no character, no lines are produced and the caller falls back
		// to the unwrapped scan.
		if (start!=-1 && bound!=null)
		{
			// Set the y coord to the middle of the index
			// in order to avoid the borders
			pointS.y = bound.y+bound.height/2;

			//first start index
			StartLineIndex = oTextInform.getIndexAtPoint(pointS);

			// get the line end index for every line in visible area
			while(pointS.y < (boundOfRect.height + boundOfRect.y))
			{
				numLines ++;
				Point tpPoint = new Point(pointS);
				bound = oTextInform.getCharacterBounds(StartLineIndex);
	
				if (bound == null || bound.isEmpty())
				{
					break;
				}

				// move below the current line
				pointS.y = (int) bound.y + bound.height;
	
				// Stops when the y position did not change, which guards against an endless loop
				// on zero-height bounds.
				if (pointS.equals(tpPoint) == true)
				{
					break;
				}
				
				// A hit exactly at the character count means the text ends on this line, so the
				// end index is the count itself and the loop ends after adding this line;
				// otherwise the line ends one before the next line's start.
				if (oTextInform.getIndexAtPoint(pointS) == characterCount){
					end = characterCount;
					bFlagEnd = true;
				}else
					end = oTextInform.getIndexAtPoint(pointS) -1;

				String sLineText = getAText(StartLineIndex, end - StartLineIndex);

				sLineText = sLineText + EOL;
	
				beginIndices.addElement(new Integer(StartLineIndex));
				endIndices.addElement(new Integer(end ));

				manager
						.addEntry(new ItemColEntry(sLineText,
								getAccessibleRole(numLines-1, 0), this));
	
				if (bFlagEnd == true)
					break;
	
				StartLineIndex = oTextInform.getIndexAtPoint(pointS);
			}
		}
		return numLines;
	}

	/**
	 * Gets the number of items in the object.
	 * 
	 * @return number of items in the object. In an accessible text object this is the number of text lines.
	 */
	int getItemCount() {
		return lineCount;
	}

	/**
	 * Gets the item at the given index
	 * 
	 * @param index
	 *            index of item to retrieve
	 * @return string consisting of the text of the item followed by the line separator
	 */
	Object getItem(int index) {
		String item = "";
		AccessibleText aT = aC.getAccessibleText();
		// Must agree with fillItemColEntries: a text field has one item holding the whole text,
		// empty text has one placeholder item, and any other component reads the recorded
		// begin/end indices, which throw if the index is out of range.
		if( aT.getCharCount() != 0 ) 
		{
			if( thisComponent instanceof JTextField ) 
			{
				item = getAText() + EOL;
			}
			else
			{
				int begin = ((Integer) ((Vector) beginIndices)
					.elementAt(index)).intValue();
				int end = ((Integer) ((Vector) endIndices)
					.elementAt(index)).intValue();

				item = getAText(begin, end - begin) + EOL;
			}
		}
		else // no text
		{
			item = "\uF001 ";
		}
		return item;
	}

	/**
	 * Gets the first selector of the current selection.
	 * 
	 * @return the first selector, or <strong>null</strong> if nothing is selected
	 */
	Selector getFocusedSelector()
	{
		Selectors selectors = getSelectors();
		Selector focusedSelector = null;
		if (selectors != null) 
		{
			focusedSelector = selectors.getSelector(0);
		}
		return focusedSelector;
	}

	/**
	 * Gets the Selectors, which are the currently selected items in the component. Only highlighted areas are included.
	 * The location of the caret is specifically not included.
	 * 
	 * @return selectors, null if no items are selected
	 */
	Selectors getSelectors() 
	{
		Selector selector = null;
		Selectors selectors = null;
		
		AccessibleText aT = aC.getAccessibleText();
		int begin = aT.getSelectionStart();
		int end = aT.getSelectionEnd();
		SelectorRangeItem selectorRangeItem;

		// Equal start and end mean there is only a caret with nothing highlighted, which is not
		// reported as a selection.
		if ((beginIndices != null) && (begin != end)) 
		{
			// Without focus the selection is never reported or cached, and the cached result is
			// cleared.
			if (!hasFocus()) 
			{
				// always recalculate when not focused, never saved
				selRecalc = true;
				lastSels = null;
				return null;
			}
			else if (!selRecalc) 
			{
				return lastSels;
			}

			int numElements = beginIndices.size();
			boolean bSingle = (thisComponent instanceof JTextField);
			if (bSingle)
				numElements = 1;
			if (numElements > 0)
			{
				// make the selection end inclusive
				end--;
				int beginNext;

				if( bSingle )
					beginNext = 0;
				else
					beginNext = ( (Integer) beginIndices.elementAt(0)).intValue();

				// The whole selection lies before the first visible line, so nothing is reported.
				if( end < beginNext )
				{
					selRecalc = false;
					lastSels = null;
					return null;
				} // if

				// A selection that starts before the first visible line is clipped to that line,
				// so the loop can find a starting item.
				begin = Math.max(begin, beginNext);
				for( int i = 0; i < numElements; i ++ )
				{
					int itemBegin = beginNext;
					String strRangeText = (String) getItem(i);

					// The last item has no following begin index, so its end is derived from the
					// item text length, which includes the appended EOL. For example, an item
					// starting at 40 with text "abc"+EOL gives 44.
					if( (i + 1) == numElements )
						beginNext = itemBegin + strRangeText.length();
					else
						beginNext = ( (Integer) beginIndices.elementAt(i + 1)).intValue();

					// the selection starts within this item
					if ((itemBegin <= begin) && (beginNext > begin))
					{
						if (selectors == null)
							selectors = new Selectors();

						// The range is clipped to this item: it runs from the selection start to
						// either the selection end or the item's last character, whichever comes
						// first, with both offsets relative to the item start. For example, an
						// item starting at 10 with text length 6 and a selection of 12..20
						// (inclusive) gives offsets 2..5.
						selectorRangeItem = buildSelectorRangeItem(i, begin - itemBegin,
								Math.min(end, itemBegin + strRangeText.length() - 1) - itemBegin, strRangeText);
						if( selector == null )
							selector = new Selector(selectorRangeItem, thisComponent);
						else
							selector.addRangeItem(selectorRangeItem);

						// Stops once the selection end falls inside this item; otherwise the next
						// item continues the range from its own start.
						if( end < beginNext )
							break;

						// continue the selection in the next item
						begin = beginNext;
					}
				}
			} // if( numElements > 0 )

			if ( selector != null )
			{
				selectors = new Selectors(selector);
			}
			selRecalc = false;
			lastSels = selectors;
			return selectors;
		}
		else
		{
			selRecalc = false;
			lastSels = null;
			return null;
		}
	}

	private SelectorRangeItem buildSelectorRangeItem(int itemCount, int anchor,
			int last, String text) {
		SelectorRangeItem selectorRangeItem;
		ItemLocation anchorPoint = new ItemLocation(itemCount, anchor);
		// The copied range includes both anchor and last. For example, anchor 2 and last 5 copy
		// four characters.
		char[] dest = new char[last - anchor + 1];
		text.getChars(anchor, last + 1, dest, 0);
		text = new String(dest);
		String value = text + EOL;
		selectorRangeItem = new SelectorRangeItem(value, anchorPoint);

		return selectorRangeItem;
	}
		
	/**
	 * Gets the caret. The user_text is created from the text on the line containing the caret including any items in
	 * that line (images, combos, checkboxes, etc.)
	 * 
	 * @return The AECaret, which is the caret location and the user_text for the line on which the caret resides.
	 */
	AECaret getCaret() {
		AECaret aeCaret = null;
		// Without focus no caret is built; null is cached and returned.
		if (hasFocus()) {
			if (!caretRecalc) {
				return lastCaret;
			}

			AccessibleText aT = aC.getAccessibleText();
			String strItem = "";
			int caretPosition = aT.getCaretPosition();

			if (aC.getAccessibleText().getCharCount() != 0) {
				if (thisComponent instanceof JTextField) {
					strItem = getAText() + EOL;
					aeCaret = new AECaret(new ItemLocation(0, caretPosition),
							strItem, thisComponent);
				} else {
					// Rebuilds the line indices when they are empty, so the caret can be mapped to
					// a line.
					if (beginIndices.isEmpty()) {
						fillItemColEntries(myview);
					} // if

					// find the line containing the caret
					if (!beginIndices.isEmpty()) {
						int nIx, nStartA = 0, nEndA = 0;
						int nFoundI = -1;
						for (nIx = 0; nIx < beginIndices.size(); nIx++) {
							nStartA = ((Integer) ((Vector) beginIndices)
									.elementAt(nIx)).intValue();
							nEndA = ((Integer) ((Vector) endIndices)
									.elementAt(nIx)).intValue();
							// Both bounds are inclusive, so a caret exactly at a line end matches
							// that line before the next one is checked.
							if (caretPosition >= nStartA
									&& caretPosition <= nEndA) {
								nFoundI = nIx;
								break;
							}
						}
						// A caret outside every visible line gives a null caret.
						if (nFoundI != -1) {
							strItem = getAText(nStartA, nEndA - nStartA) + EOL;
							aeCaret = new AECaret(new ItemLocation(nFoundI,
									caretPosition - nStartA), strItem,
									thisComponent);
						}
					}
				}
			} else // no text
			{
				aeCaret = new AECaret(new ItemLocation(0, 0), "\uF001 ",
						thisComponent);
			}
		}
		lastCaret = aeCaret;
		caretRecalc = !hasFocus();
		return aeCaret;

	} // method

	/**
	 * Gets the attribute set corresponding to the formatting attributes for a character in the item.
	 * 
	 * @param itemIndex
	 *            the index of the item with the character
	 * @param offset
	 *            the index of the character from the beginning of the item
	 * 
	 * @return the AttributeSet corresponding to the formatting attributes for the character in the item. NOTE: It is
	 *         not guaranteed that a reference is returned to the attributes of the character itself in order to permit
	 *         more generic cases. That is the returned AttributeSet could represent a logical grouping of attributes
	 *         from the different styles.
	 */
	AttributeSet getCharacterAttributes(int itemIndex, int offset) {
		int start = 0;

		// With no recorded lines (text field or empty text) the offset is taken from index 0 of
		// the whole text; an item index past the recorded lines returns null.
		if (!beginIndices.isEmpty()) {
			if (itemIndex >= beginIndices.size())
				return null;

			start = ((Integer) ((Vector) beginIndices).elementAt(itemIndex))
					.intValue();
		}

		AccessibleText aT = aC.getAccessibleText();
		AttributeSet attSet = aT.getCharacterAttribute(start + offset);

		return attSet;
	}

	/**
	 * Gets the background color of the character in the item.
	 * 
	 * @param itemIndex
	 *            the index of the item with the character
	 * @param offset
	 *            the index of the character from the beginning of the item
	 * @return the background color of the character location in Accessible text.
	 */
	Color getBackgroundColor(int itemIndex, int offset) {
		AttributeSet attSet = getCharacterAttributes(itemIndex, offset);
		// Callers assume non-null attributes here, so an item index out of range, which returns
		// null above, throws.
		Color color = (Color) attSet.getAttribute(StyleConstants.Background);
		AttributeSet attSetRes = attSet;

		// Follows the resolve-parent chain until a style defines the background; if none does, the
		// component background is used.
		while (color == null) {
			attSetRes = (AttributeSet) attSetRes
					.getAttribute(StyleConstants.ResolveAttribute);
			if (attSetRes == null) {
				break; // end of the resolve chain
			}

			color = (Color) attSetRes.getAttribute(StyleConstants.Background);
			if (color != null) {
				break;
			}
		}

		if (color == null) {
			color = aC.getAccessibleComponent().getBackground();
		}

		return color;
	}

	/**
	 * Gets the foreground color of the character in the item.
	 * 
	 * @param itemIndex
	 *            the index of the item with the character
	 * @param offset
	 *            the index of the character from the beginning of the item
	 * 
	 * @return the foreground color of the character location in Accessible text.
	 */
	Color getForegroundColor(int itemIndex, int offset) {
		AttributeSet attSet = getCharacterAttributes(itemIndex, offset);
		Color color = (Color) attSet.getAttribute(StyleConstants.Foreground);
		AttributeSet attSetRes = attSet;

		while (color == null) {
			attSetRes = (AttributeSet) attSetRes
					.getAttribute(StyleConstants.ResolveAttribute);
			if (attSetRes == null) {
				break; // end of the resolve chain
			}

			color = (Color) attSetRes.getAttribute(StyleConstants.Foreground);
			if (color != null) {
				break;
			}
		}

		if (color == null) {
			color = aC.getAccessibleComponent().getForeground();
		}

		return color;
	}

	/**
	 * Gets the font name of the character in the item.
	 * 
	 * @param itemIndex
	 *            the index of the item with the character
	 * @param offset
	 *            the index of the character from the beginning of the item
	 * 
	 * @return the font of the character location in Accessible text.
	 */
	String getFontName(int itemIndex, int offset) {
		AttributeSet attSet = getCharacterAttributes(itemIndex, offset);
		String strFontFamily = (String) attSet
				.getAttribute(StyleConstants.FontFamily);
		AttributeSet attSetRes = attSet;

		while (strFontFamily == null) {
			attSetRes = (AttributeSet) attSetRes
					.getAttribute(StyleConstants.ResolveAttribute);
			if (attSetRes == null) {
				break; // end of the resolve chain
			}

			strFontFamily = (String) attSetRes
					.getAttribute(StyleConstants.FontFamily);
			if (strFontFamily != null) {
				break;
			}
		}

		if (strFontFamily == null) {
			strFontFamily = aC.getAccessibleComponent().getFont().getFamily();
		}

		return strFontFamily;
	}

	/**
	 * Gets the font style of the character in the item.
	 * 
	 * @param itemIndex
	 *            the index of the item with the character
	 * @param offset
	 *            the index of the character from the beginning of the item.
	 * 
	 * @return the AEFontStyle of the character location in Accessible text.
	 */
	AEFontStyle getFontStyle(int itemIndex, int offset) {
		AttributeSet attSet = getCharacterAttributes(itemIndex, offset);
		Integer nFontSize = (Integer) attSet
				.getAttribute(StyleConstants.FontSize);
		Boolean bBold = (Boolean) attSet.getAttribute(StyleConstants.Bold);
		Boolean bItalic = (Boolean) attSet.getAttribute(StyleConstants.Italic);
		Boolean bUnderline = (Boolean) attSet
				.getAttribute(StyleConstants.Underline);
		// Strike-through is always reported as false.
		boolean bStrike = false; // strike-through is not reported
		int nSize;
		boolean bBoldVal;
		boolean bItalicVal;
		boolean bUnderlineVal;
		AttributeSet attSetRes = attSet;

		// Resolve Font Size
		while (nFontSize == null) {
			attSetRes = (AttributeSet) attSetRes
					.getAttribute(StyleConstants.ResolveAttribute);
			if (attSetRes == null) {
				break; // end of the resolve chain
			}

			nFontSize = (Integer) attSetRes
					.getAttribute(StyleConstants.FontSize);
			if (nFontSize != null) {
				break;
			}
		}

		if (nFontSize == null) {
			nSize = aC.getAccessibleComponent().getFont().getSize();
		} else {
			nSize = nFontSize.intValue();
		}

		// Resolve Bold
		attSetRes = attSet;
		while (bBold == null) {
			attSetRes = (AttributeSet) attSetRes
					.getAttribute(StyleConstants.ResolveAttribute);
			if (attSetRes == null) {
				break; // end of the resolve chain
			}

			bBold = (Boolean) attSetRes.getAttribute(StyleConstants.Bold);
			if (bBold != null) {
				break;
			}
		}

		if (bBold == null) {
			bBoldVal = aC.getAccessibleComponent().getFont().isBold();
		} else {
			bBoldVal = bBold.booleanValue();
		}

		// Resolve Italic
		attSetRes = attSet;
		while (bItalic == null) {
			attSetRes = (AttributeSet) attSetRes
					.getAttribute(StyleConstants.ResolveAttribute);
			if (attSetRes == null) {
				break; // end of the resolve chain
			}

			bItalic = (Boolean) attSetRes.getAttribute(StyleConstants.Italic);
			if (bItalic != null) {
				break;
			}
		}

		if (bItalic == null) {
			bItalicVal = aC.getAccessibleComponent().getFont().isItalic();
		} else {
			bItalicVal = bItalic.booleanValue();
		}

		// Resolve Underline
		attSetRes = attSet;
		while (bUnderline == null) {
			attSetRes = (AttributeSet) attSetRes
					.getAttribute(StyleConstants.ResolveAttribute);
			if (attSetRes == null) {
				break; // end of the resolve chain
			}

			bUnderline = (Boolean) attSetRes
					.getAttribute(StyleConstants.Underline);
			if (bUnderline != null) {
				break;
			}
		}

		// An underline defined nowhere in the chain defaults to false rather than to a font
		// property.
		if (bUnderline == null) {
			bUnderlineVal = false;
		} else {
			bUnderlineVal = bUnderline.booleanValue();
		}

		return new AEFontStyle(nSize, bBoldVal, bItalicVal, bStrike,
				bUnderlineVal);
	}

	/**
	 * Method overrides to support property changes for AET.
	 * 
	 * @param e
	 *            the indication of property changed
	 */
	public void propertyChange(PropertyChangeEvent e) {
		// update data model
		String field = e.getPropertyName();
		// Text changes rebuild the items; caret changes invalidate only the cached caret;
		// selection changes invalidate the cached selection and also rebuild the model so that
		// selection listeners are notified.
		if (field.equals(AccessibleContext.ACCESSIBLE_TEXT_PROPERTY)) {
			dataModelChanged(this);
		} else if (field.equals(AccessibleContext.ACCESSIBLE_CARET_PROPERTY)) {
			caretRecalc = true;
			caretChanged(this);
		} else if (field.equals(AccessibleContext.ACCESSIBLE_VALUE_PROPERTY)) {
			viewChangeForced(this);
		} else if (field
				.equals(AccessibleContext.ACCESSIBLE_DESCRIPTION_PROPERTY)) {
			myview.descriptionChanged(this);
		} else if (field.equals(AccessibleContext.ACCESSIBLE_STATE_PROPERTY)) {
			myview.stateChanged(this);
		} else if (field.equals(AccessibleContext.ACCESSIBLE_NAME_PROPERTY)) {
			myview.nameChanged(this);
		} else if (field.equals(AccessibleContext.ACCESSIBLE_SELECTION_PROPERTY)) {
			selRecalc = true;
			
			// needed to notify the filter SelectionListener of changed selection
			dataModelChanged(this);
		}

	}

	/**
	 * Gets the AccessibleValue object for an object within an item at the indexed location.
	 * 
	 * @param itemIndex
	 *            the index of the item with the indexed accessible component
	 * @param offset
	 *            the index of the character from the beginning of the item
	 * @return if Accessible object parsed from the given character space index is a GUIObject, its value from
	 *         Accessible.getAccessibleContext().getAccessibleValue()
	 */
	AccessibleValue getAccessibleValue(int itemIndex, int offset) {
		AccessibleValue aw = null;
		Accessible accessible;
		accessible = getAccessibleIndexedComponent(itemIndex, offset);
		if (accessible != null) {
			aw = accessible.getAccessibleContext().getAccessibleValue();
		}
		return aw;
	}

	/**
	 * Gets the AccessibleRole of the component, not necessarily the same as AccessibleTextCVI, to which this instance
	 * is registered. Role could be GUIObject or Text.
	 * 
	 * @param itemIndex
	 *            the index of the item with the indexed accessible component
	 * @param offset
	 *            the index of the character from the beginning of the item
	 * @return the AccessibleRole of the Accesssible object defined by the character former space index
	 */
	AccessibleRole getAccessibleRole(int itemIndex, int offset) {
		Accessible accessible;
		accessible = getAccessibleIndexedComponent(itemIndex, offset);
		if (accessible != null) {
			return accessible.getAccessibleContext().getAccessibleRole();
		}

		return aC.getAccessibleRole();
	}

	/**
	 * Gets the AccessibleDescription of the Accessible object at the given character space index of the AccessibleText
	 * component for which this object is an AccessibleContext
	 * 
	 * @param itemIndex
	 *            the index of the item with the indexed accessible component
	 * @param offset
	 *            the index of the character from the beginning of the item
	 * @return a string indicating the AccessibleDescription of the object whose position is at the given character
	 *         space index, or if no component, this component's AccessibleDescription.
	 */
	String getAccessibleDescription(int itemIndex, int offset) {
		Accessible accessible;
		accessible = getAccessibleIndexedComponent(itemIndex, offset);
		if (accessible != null) {
			return accessible.getAccessibleContext().getAccessibleDescription();
		}

		return aC.getAccessibleDescription();
	}

	/**
	 * Gets the AccessibleName of the Accessible object at the given character space index of the AccessibleText
	 * component for which this object is an AccessibleContext
	 * 
	 * @param itemIndex
	 *            the index of the item with the indexed accessible component
	 * @param offset
	 *            the index of the character from the beginning of the item
	 * @return a string indicating the AccessibleName of the object whose position is at the given character space
	 *         index, or if no component, this component's AccessibleName.
	 */
	String getAccessibleName(int itemIndex, int offset) {
		Accessible accessible;
		accessible = getAccessibleIndexedComponent(itemIndex, offset);
		if (accessible != null) {
			return accessible.getAccessibleContext().getAccessibleName();
		}

		return aC.getAccessibleName();
	}

	/**
	 * Gets the AccessibleStateSet of the Accessible object at the given character space index of the AccessibleText
	 * component for which this object is an AccessibleContext
	 * 
	 * @param itemIndex
	 *            the index of the item with the indexed accessible component
	 * @param offset
	 *            the index of the character from the beginning of the item
	 * @return an AccessibleStateSet indicating the AccessibleStateSet of the object whose position is at the given
	 *         character space index, or if no component, this components AccessibleStateSet.
	 */
	AccessibleStateSet getAccessibleStateSet(int itemIndex, int offset) {
		Accessible accessible;
		accessible = getAccessibleIndexedComponent(itemIndex, offset);
		if (accessible != null) {
			return accessible.getAccessibleContext().getAccessibleStateSet();
		}

		return aC.getAccessibleStateSet();
	}

	/**
	 * Gets the Accessible object from an Embedded Component by looking at the embedded Component's attribute set.
	 * 
	 * @param itemIndex
	 *            the index of the item with the character
	 * @param offset
	 *            the index of the character from the beginning of the item
	 * 
	 * @return the embedded component at the character if it is Accessible, otherwise null
	 */
	Accessible getAccessibleIndexedComponent(int itemIndex, int offset) {
		AttributeSet attSet = getCharacterAttributes(itemIndex, offset);
		Accessible someaccessible = null;
		if (attSet != null) {
			Component c = (Component) attSet
					.getAttribute(StyleConstants.ComponentAttribute);
			AttributeSet attSetRes = attSet;

			while (c == null) {
				attSetRes = (AttributeSet) attSetRes
						.getAttribute(StyleConstants.ResolveAttribute);
				if (attSetRes == null) {
					break; // end of the resolve chain
				}

				c = (Component) attSetRes
						.getAttribute(StyleConstants.ComponentAttribute);
				if (c != null) {
					break;
				}
			}

			// Only an embedded component that implements Accessible is returned; other embedded
			// components give null.
			if ((c != null) && (c instanceof Accessible)) {
				someaccessible = (Accessible) c;

			}

		}
		return someaccessible;
	}

	/**
	 * Gets the String description of the icon (Embedded Component) from the character indexed at the offset within the
	 * item.
	 * 
	 * @param itemIndex
	 *            the index of the item with the character
	 * @param offset
	 *            the index of the character from the beginning of the item
	 * 
	 * @return the string description of the AccessibleIcon
	 */
	String getIconDescription(int itemIndex, int offset) {
		ImageIcon accessible = null;
		AttributeSet attSet;
		accessible = getAccessibleIndexedIcon(itemIndex, offset);
		if (accessible != null)
			return accessible.getDescription();

		attSet = getCharacterAttributes(itemIndex, offset);
		// When the character has no ImageIcon, the "icon" string attribute from the style chain is
		// used as the description.
		String strIconFile = (String) attSet.getAttribute("icon");
		AttributeSet attSetRes = attSet;

		while (strIconFile == null) {
			attSetRes = (AttributeSet) attSetRes
					.getAttribute(StyleConstants.ResolveAttribute);
			if (attSetRes == null) {
				break; // end of the resolve chain
			}

			strIconFile = (String) attSetRes.getAttribute("icon");
			if (strIconFile != null) {
				break;
			}
		}

		return strIconFile;
	}

	/**
	 * Gets an Icon at the given index from the text
	 * 
	 * @param itemIndex
	 *            the index of the item with the character
	 * @param offset
	 *            the index of the character from the beginning of the item
	 * 
	 * @return The Icon at the given index of the text, if any, or null if none at that index
	 */
	private ImageIcon getAccessibleIndexedIcon(int itemIndex, int offset) {
		Icon icon = null;
		ImageIcon imageIcon = null;
		AttributeSet attSet = getCharacterAttributes(itemIndex, offset);
		icon = (Icon) attSet.getAttribute(StyleConstants.IconAttribute);
		AttributeSet attSetRes = attSet;

		while (icon == null) {
			attSetRes = (AttributeSet) attSetRes
					.getAttribute(StyleConstants.ResolveAttribute);
			if (attSetRes == null) {
				break; // end of the resolve chain
			}

			icon = (Icon) attSetRes.getAttribute(StyleConstants.IconAttribute);
			if (icon != null) {
				break;
			}
		}

		if ((icon != null) && (icon instanceof ImageIcon)) {
			imageIcon = (ImageIcon) icon;
		}

		return imageIcon;
	}

	/**
	 * Internal method to get all the text from Java AccessibleText
	 * 
	 * @return the text from this component
	 */
	protected String getAText() {
		return getAText(0, aC.getAccessibleText().getCharCount());
	}

	/**
	 * Internal method to get only part of the text from Java AccessibleText, character by character
	 * 
	 * @param start
	 *            the index to start retrieving text
	 * @param len
	 *            number of characters to retrieve
	 * 
	 * @return the portion of display text from Java text in the given range
	 */
	protected String getAText(int start, int len) {
		String result = "";
		// a space may stand for an embedded icon
		String str = " ";
		AccessibleText accessibleText = aC.getAccessibleText();

		// Reads one character at a time so that each space can be checked for an embedded icon;
		// reading stops at the first index that returns null, so the result can be shorter than
		// len.
		for (int i = start; i < (start + len); ++i) {
			String currentChar = accessibleText.getAtIndex(AccessibleText.CHARACTER, i);
			if (currentChar == null) {
				// we've just gotten past the last character; break out of the loop
				break;
			}
			if (currentChar.equals(str)) { // we may have an icon at this position; check
				AttributeSet attrSet = accessibleText.getCharacterAttribute(i);
				if (attrSet != null) {
					Icon icon = (Icon) attrSet.getAttribute(StyleConstants.IconAttribute);
					// go through the possible resolve points looking for an icon attribute
					AttributeSet attrSetResolve = attrSet;
					while (icon == null) {
						attrSetResolve = (AttributeSet)
							attrSetResolve.getAttribute(StyleConstants.ResolveAttribute);
						if (attrSetResolve == null) {
							break;
						}
						icon = (Icon)
							attrSetResolve.getAttribute(StyleConstants.IconAttribute);
						if (icon != null) {
							break;
						}
					}
					// The replacement is two characters long, so items containing icons are longer
					// than their source index range.
					if (icon != null){
						// an icon is shown as the icon marker followed by a space
						currentChar = new String("\uF000 ");
					} // if there is an icon here
				} // if there are character attributes
			} // if we have a character that could contain an icon
			result += currentChar;
		} // for
		return result;
	}

	/**
	 * Gets the AccessibleAction of the Accessible object at the given character space index of the AccessibleText
	 * component for which this object is an AccessibleContext
	 * 
	 * @param itemIndex
	 *            the index of the item with the indexed accessible component
	 * @param offset
	 *            the index of the character from the beginning of the item
	 * @return AccessibleAction of the embedded object, or null if none
	 */
	AccessibleAction getAccessibleAction(int itemIndex, int offset) {
		Accessible accessible;
		accessible = getAccessibleIndexedComponent(itemIndex, offset);
		if (accessible != null) {
			return accessible.getAccessibleContext().getAccessibleAction();
		}
		return null;
	}

	/**
	 * Returns a mnemonic associated with the given character space index of a text component.
	 * 
	 * @param itemIndex
	 *            the index of the item with the character
	 * @param offset
	 *            the index of the character from the beginning of the item.
	 * @return the mnemonic keycode or 0, if none
	 */
	int getMnemonic(int itemIndex, int offset) {
		int mKeyCode = 0;

		if (thisComponent instanceof JTextComponent) {
			mKeyCode = ((JTextComponent) thisComponent).getFocusAccelerator();
		}

		// The text component's focus accelerator takes precedence; the inherited mnemonic is used
		// only when none is set.
		if (mKeyCode == 0) {
			mKeyCode = super.getMnemonic(itemIndex, offset);
		}

		return mKeyCode;
	}

	/**
	 * Sets the keyboard focus to the Accessible child at the given character space index.
	 * 
	 * @param itemIndex
	 *            the index of the item with the indexed accessible component
	 * @param offset
	 *            the index of the character from the beginning of the item.
	 * @return true if succeeded, otherwise false
	 */
	boolean setFocusAt(int itemIndex, int offset) {
		int start = 0;

		// Ensure we are dealing with a valid beginindices
		// and set the correct start position for the item
		if (!beginIndices.isEmpty()) {
			// Single-line text starts at index 0; otherwise the item's recorded begin
			// index is used.
			if (beginIndices.size() > 1) {
				start = ((Integer) ((Vector) beginIndices)
					.elementAt(itemIndex)).intValue();
			}

			// move the caret to the character
			start = start + offset;
			if (thisComponent instanceof JTextComponent) {
				((JTextComponent) thisComponent).setCaretPosition(start);
			}
		}

		// Repaint and focus request are done even when no lines are recorded, and the method
		// always reports success.
		thisComponent.repaint();
		thisComponent.requestFocus();

		return true;
	}

	/**
	 * Gets the screen location of the character at the offset within an item.
	 * 
	 * @param itemIndex
	 *            the index of an item where to determine the orgin
	 * @param offset
	 *            the index of the character from the beginning of the item
	 * @return the location of the character, or null if it cannot be determined
	 */
	Point getPoint(int itemIndex, int offset) {
		try
		{
			Point location = thisComponent.getLocationOnScreen();
			Rectangle rect;

			int iStart = 0;

			// a single line starts at index 0
			if( beginIndices.size() > 1 )
				iStart = ( (Integer) beginIndices.elementAt(itemIndex)).intValue();

			rect = aC.getAccessibleText().getCharacterBounds(iStart + offset);

			// A position just past the last character has no bounds, so the previous character's
			// right edge, less 2 pixels, is used; failing that, a 0x2 rectangle at the component
			// origin is used.
			if( rect == null )
			{
				if( offset > 0 )
				{
					// use the right edge of the previous character
					rect = aC.getAccessibleText().getCharacterBounds(
						iStart + offset - 1);
					if( rect != null )
						rect.x += rect.width - 2;
					else
						rect = new Rectangle(0, 2);
				}
				else
					rect = new Rectangle(0, 2);
			} // if( rect==null )

			location.x += rect.x + 1;
			// Aims at the horizontal start plus 1 pixel and at the vertical middle of the
			// character.
			location.y += rect.y + rect.height / 2;

			return location;

		} catch( Exception e )
		{}

		return null;
	}

	Point getPoint(int itemIndex, int offset, Point prevPoint) {
		// the two cases would be 1) JTextField; 2) Text lines not
		// in the items collection (possible for JTextAreas). Note: They can be
		// the same case, if we encounter a case in which the text
		// has never been entered (e.g. new and clear).
		if ((thisComponent instanceof JTextField) || beginIndices.isEmpty()) {
			return super.getPoint(itemIndex, offset, prevPoint);
		}
		
		Rectangle rect, rect2, rectAll;
		int startPosition;
		int endPosition;
		Point location, temp;
		try {
			startPosition = ((Integer) beginIndices.elementAt(itemIndex))
					.intValue();
			endPosition = ((Integer) endIndices.elementAt(itemIndex)).intValue();

			AccessibleText aT = aC.getAccessibleText();
			rect = aT.getCharacterBounds(startPosition);
			rect2 = aT.getCharacterBounds(endPosition);
			// Spans from the left edge of the first character to the right edge of the last one,
			// using the height of the last character; a null bound from either lookup throws and
			// is caught below, returning null.
			rectAll = new Rectangle(rect.x, rect.y, rect2.x - rect.x
					+ rect2.width, rect2.height);
			location = thisComponent.getLocationOnScreen();
			rectAll.x += location.x;
			rectAll.y += location.y;
			
			location = super.getPoint(rectAll, offset);
			// translate the Point by the given point
			temp = location;
			// The point returned by the inherited calculation is shifted in place by prevPoint, so
			// the returned object is the shifted one.
			temp.translate(prevPoint.x, prevPoint.y);

			return location;
		} catch (Exception e) {
		}
		return null;
	}

	/**
	 * Internal method to retrieve the label referencing this component, falling back to the accessible name
	 * 
	 * @return the label, or the accessible name if no label is found
	 */
	String getLabeledBy(int itemIndex, int offset) {
		String label = super.getLabeledBy(itemIndex, offset);
		
		// Falls back to the component's accessible name when no label references it.
		if( label == null )
			label = aC.getAccessibleName();
		
		return label;
	}

}
