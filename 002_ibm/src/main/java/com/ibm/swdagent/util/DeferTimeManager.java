package com.ibm.swdagent.util;

import com.ibm.swdagent.settings.XmlPropertiesManager;

import java.util.Calendar;

/**
 * Tells whether a deferred update has been deferred for longer than the valid time span of
 * the UC settings (DeferredPackages/Valid_TimeSpan, in days).
 */
public class DeferTimeManager {

	/**
	 * @param deferredDate when the update was deferred
	 * @return true when the valid time span has passed since that date
	 */
	public boolean isExpired(Calendar deferredDate) {
		// Cloned so that the update's own date is left as it was.
		Calendar expiry = (Calendar) deferredDate.clone();
		expiry.add(Calendar.DAY_OF_MONTH, XmlPropertiesManager.getUCSettingsManager().getValidTimeStamp());
		// Strictly after: with a 30-day span, an update deferred 31 days ago is expired and one
		// deferred 29 days ago is not.
		return Calendar.getInstance().after(expiry);
	}
}
