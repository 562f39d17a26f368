// Stand-in for the legacy portal API's portlet configuration: gives the portlet its context.
package org.apache.jetspeed.portlet;

public class PortletConfig {
	private final PortletContext context;

	public PortletConfig(PortletContext context) {
		this.context = context;
	}

	public PortletContext getContext() {
		return context;
	}
}
