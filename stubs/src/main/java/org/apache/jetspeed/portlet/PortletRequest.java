// Stand-in for the legacy portal API's request to a portlet: the form parameters, request
// attributes, the portlet's settings and the user's portlet data.
package org.apache.jetspeed.portlet;

import java.util.HashMap;
import java.util.Map;

public class PortletRequest {
	private final Map<String, String> parameters;
	private final Map<String, Object> attributes = new HashMap<>();
	private final PortletSettings settings;
	private final PortletData data;

	public PortletRequest(Map<String, String> parameters, PortletSettings settings, PortletData data) {
		this.parameters = parameters;
		this.settings = settings;
		this.data = data;
	}

	public String getParameter(String name) {
		return parameters.get(name);
	}

	public void setAttribute(String name, Object value) {
		attributes.put(name, value);
	}

	public Object getAttribute(String name) {
		return attributes.get(name);
	}

	public PortletSettings getPortletSettings() {
		return settings;
	}

	public PortletData getData() {
		return data;
	}
}
