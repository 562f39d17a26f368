// Stand-in for the legacy portal API's portlet base: the portal calls init once, then doView,
// doEdit or doHelp for the portlet's mode.
package org.apache.jetspeed.portlet;

import java.io.IOException;

public abstract class PortletAdapter {
	private PortletConfig config;

	public void init(PortletConfig config) throws UnavailableException {
		this.config = config;
	}

	public PortletConfig getPortletConfig() {
		return config;
	}

	public void doView(PortletRequest request, PortletResponse response) throws PortletException, IOException {
	}

	public void doEdit(PortletRequest request, PortletResponse response) throws PortletException, IOException {
	}

	public void doHelp(PortletRequest request, PortletResponse response) throws PortletException, IOException {
	}
}
