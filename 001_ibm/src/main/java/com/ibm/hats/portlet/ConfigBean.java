/*
 * Carries the values the portlet's pages render from: the application URL, the width and height as
 * strings, and whether per-user URL overrides are enabled.
 */
package com.ibm.hats.portlet;

public class ConfigBean {

	private String applicationURL;
	private String width;
	private String height;
	/**
	 * Set from the URLUserOverride portlet setting, so pages can tell whether to offer a URL
	 * field.
	 */
	private boolean userOverridesAllowed;

	public String getApplicationURL() {
		return applicationURL;
	}

	public String getHeight() {
		return height;
	}

	public String getWidth() {
		return width;
	}

	public void setApplicationURL(String applicationURL) {
		this.applicationURL = applicationURL;
	}

	public void setHeight(String height) {
		this.height = height;
	}

	public void setWidth(String width) {
		this.width = width;
	}

	public boolean isUserOverridesAllowed() {
		return userOverridesAllowed;
	}

	public void setUserOverridesAllowed(boolean userOverridesAllowed) {
		this.userOverridesAllowed = userOverridesAllowed;
	}
}
