// Stand-in for the legacy portal API's portlet event: carries the request it came with.
package org.apache.jetspeed.portlet.event;

import org.apache.jetspeed.portlet.PortletRequest;

public class Event {
	private final PortletRequest request;

	public Event(PortletRequest request) {
		this.request = request;
	}

	public PortletRequest getRequest() {
		return request;
	}
}
