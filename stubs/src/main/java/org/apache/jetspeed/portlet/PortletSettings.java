// Stand-in for the legacy portal API's portlet settings: the administrator's name/value settings
// of a portlet (read only to the portlet).
package org.apache.jetspeed.portlet;

import java.util.Map;

public class PortletSettings {
	private final Map<String, String> attributes;

	public PortletSettings(Map<String, String> attributes) {
		this.attributes = attributes;
	}

	public String getAttribute(String name) {
		return attributes.get(name);
	}
}
