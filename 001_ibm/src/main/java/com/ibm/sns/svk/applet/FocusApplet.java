package com.ibm.sns.svk.applet;

import java.awt.Component;

import javax.swing.JApplet;

import netscape.javascript.JSException;
import netscape.javascript.JSObject;

/**
   Implements two new methods - focusFirst and focusLast. These
   give the caller the ability to focus a certain component and
   also to focus the enclosing frame. Without focusing the frame,
   keyboard events won't be received by the desired component.
*/
public class FocusApplet extends javax.swing.JApplet
{
	/**
	 * Both targets stay null until initFocus is called, so focusFirst and focusLast do nothing
	 * before then.
	 */
	private Component m_focusFirst = null;
	private Component m_focusLast = null;

	public void focusFirst()
	{
		if (m_focusFirst != null)
		{
			// The applet is focused first, then the component, so that keyboard events reach the
			// component inside the enclosing frame.
			requestFocus();
			m_focusFirst.requestFocus();
		}
	}

	public void focusLast()
	{
		if (m_focusLast != null)
		{
			requestFocus();
			m_focusLast.requestFocus();
		}
	}

	protected void initFocus(Component first, Component last)
	{
		m_focusFirst = first;
		m_focusLast = last;
	}

	/**
	 * Calls a global function of the page's window with no arguments; a JSException is passed to
	 * the caller.
	 */
	protected void callJSMethod(String method)
		throws JSException
	{
		JSObject win = JSWindow.getWindow(this);
		win.call(method);
	}
}
