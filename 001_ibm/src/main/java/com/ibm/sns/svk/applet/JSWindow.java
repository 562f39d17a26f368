package com.ibm.sns.svk.applet;

import java.applet.Applet;

import netscape.javascript.JSException;
import netscape.javascript.JSObject;

/**
 * Finds the page window of an applet. JSObject.getWindow is gone from the JDK, so it is looked
 * up at run time; without it there is no browser, which is reported as a JSException.
 */
class JSWindow
{
	static JSObject getWindow(Applet applet)
		throws JSException
	{
		try
		{
			// The method is looked up by name, so this class compiles without getWindow. Any
			// failure, including an exception thrown by getWindow itself, becomes the same
			// JSException.
			return (JSObject) JSObject.class.getMethod("getWindow", Applet.class).invoke(null, applet);
		}
		catch (Exception e)
		{
			throw new JSException("no browser");
		}
	}
}
