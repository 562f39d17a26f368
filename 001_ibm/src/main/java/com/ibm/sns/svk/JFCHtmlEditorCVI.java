/*
 * Component info for HTML editor panes that marks embedded images in returned text, describes
 * image characters from their HTML attributes, and rebuilds the view when a link is followed. Both
 * text methods decide whether a character is an image from its element name, walking resolve
 * parents only when the character's own attributes name nothing.
 */
package com.ibm.sns.svk;

import java.awt.Component;

import javax.accessibility.AccessibleText;
import javax.swing.JEditorPane;
import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;
import javax.swing.text.AttributeSet;
import javax.swing.text.StyleConstants;
import javax.swing.text.html.HTML;

class JFCHtmlEditorCVI extends AccessibleHypertextCVI
					   implements HyperlinkListener {

	/**
	 * Only a JEditorPane gets the hyperlink listener; other components are wrapped without link
	 * notifications.
	 */
	JFCHtmlEditorCVI(Component c, CVIManager cviManager) {
		super(c, cviManager);
		if (c instanceof JEditorPane) {
			((JEditorPane) c).addHyperlinkListener(this);
		}
	}

	/**
	 * Reads one character at a time from startPosition and stops early at the first null result. A
	 * single space whose own element, or first named resolve parent, is an IMG tag becomes the
	 * two-character marker string, so the result can be longer than length.
	 */
	protected String getAText(int startPosition, int length) {
		AccessibleText at = aC.getAccessibleText();
		String result = "";
		String singleSpace = " ";
		int index = 0;
		for (int i = startPosition; i < startPosition + length; i++) {
			String actualText = at.getAtIndex(AccessibleText.CHARACTER, i);
			if (actualText == null)
			{
				break;
			}
			
			if (actualText.equals(singleSpace)) {
				Object name = null;
				boolean isImage = false;
				AttributeSet attrSet = at.getCharacterAttribute(i);
				if (attrSet != null) {
					name = attrSet.getAttribute(StyleConstants.NameAttribute);
					if (name != null) {
						if (name == HTML.Tag.IMG) {
							isImage = true;
						}
					}
				}
				// This walks the resolve parents until a name is found.
				while (name == null && attrSet != null) {
					attrSet = (AttributeSet) attrSet.getAttribute(StyleConstants.ResolveAttribute);
					if (attrSet == null)
					{
						break;
					}
					name = attrSet.getAttribute(StyleConstants.NameAttribute);
					if (name != null) {
						if (name == HTML.Tag.IMG) {
							isImage = true;
							break;
						}
					}
				}
				if (isImage) {
					actualText = new String("\uF000" + " ");
				}
			}
			result = result + actualText;
		}
		return result;
	}

	/**
	 * Returns the ALT text of an IMG character, falling back to SRC, or null for non-image
	 * characters or images with neither attribute.
	 */
	String getIconDescription(int c, int r) {
		String iconDescription = null;
		AttributeSet attrSet = getCharacterAttributes(c, r);
		
		Object o = null;
		if (attrSet != null) {
			o = attrSet.getAttribute(StyleConstants.NameAttribute);
			if (o != null) {
				if (o == HTML.Tag.IMG){  // the character is an icon
					Object alt = attrSet.getAttribute(HTML.Attribute.ALT);
					if (alt != null) {
						iconDescription = alt.toString();
					} else {
						Object src = attrSet.getAttribute(HTML.Attribute.SRC);
						if (src != null) {
							iconDescription = src.toString();
						}
					}
				}
			}
		}
		// Only reached when the character's own attributes name nothing; stops at the first
		// resolve parent that names any element, image or not.
		while (o == null && attrSet != null) {
			attrSet = (AttributeSet) attrSet.getAttribute(StyleConstants.ResolveAttribute);
			if (attrSet == null)
			{
				break;
			}
			o = attrSet.getAttribute(StyleConstants.NameAttribute);
			if (o != null) {
				if (o == HTML.Tag.IMG){  // the character is an icon
					Object alt = attrSet.getAttribute(HTML.Attribute.ALT);
					if (alt != null) {
						iconDescription = alt.toString();
					} else {
						Object src = attrSet.getAttribute(HTML.Attribute.SRC);
						if (src != null) {
							iconDescription = src.toString();
						}
					}
				}
			}
			if (o != null) {
				break;
			}
		}
		return iconDescription;
	}
		
	/**
	 * Only ACTIVATED events act: the data model is marked changed before the view change is
	 * forced, and other event types are ignored.
	 */
	public void hyperlinkUpdate(HyperlinkEvent e) {
	    if (e.getEventType() == HyperlinkEvent.EventType.ACTIVATED) {
			dataModelChanged(this);
			viewChangeForced(this);
	    }
	}
}
