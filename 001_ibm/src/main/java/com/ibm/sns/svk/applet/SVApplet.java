package com.ibm.sns.svk.applet;

import com.ibm.sns.svk.AccessEngine;

import java.awt.Window;

import javax.swing.JFrame;

import netscape.javascript.JSException;
import netscape.javascript.JSObject;

/**
   Applet subclass needed for screen review applets. Adds
   starting and stopping the AccessEngine.
*/
public class SVApplet extends FocusApplet
{
	protected AccessEngine m_ae = null;
	protected String m_initErrorMsg;

	public SVApplet(String initErrorMsg)
	{
		m_initErrorMsg = initErrorMsg;
	}

	/**
	 * The access engine is closed on every stop and the field is cleared, so a later start
	 * creates a new engine.
	 */
	public void stop()
	{
		if(m_ae != null)
		{
			m_ae.close();
			m_ae = null;
		}

		super.stop();
	}

	public void start()
	{
		super.start();

		// see if we want to turn on the access engine
		if (wantsToSpeak())
		{
			boolean canMakeProps = true;

			// An engine is created when none is open; if creation throws, m_ae stays
			// null and the next start tries again.
			if (m_ae == null && canMakeProps)
			{
				try
				{
					AccessEngine ae = new AccessEngine();
					// show and dispose a hidden window
					Window w = new JFrame();
					w.show();
					w.hide();
					w.dispose();
					m_ae = ae;
				}
				catch (RuntimeException re)
				{
					try
					{
						JSObject win = JSWindow.getWindow(this);
						// The message is put inside single quotes without escaping, so a quote in
						// m_initErrorMsg ends the script string.
						String alertStr = "alert('" + m_initErrorMsg + "');";

						win.eval(alertStr);
					}
					catch (JSException jse)
					{
						// this really shouldn't happen
					}

					// The exception is thrown again after the alert, so start still fails.
					throw re;
				}
			}
		}
	}

	public boolean wantsToSpeak()
	{
		String speakParam = getParameter("startAccessEngine");

		if (speakParam == null)
			return false;

		// Case is ignored, so "true" and "True" both turn the engine on; any other value or a
		// missing parameter leaves it off.
		return (speakParam.toUpperCase().equals("TRUE"));
	}
}
