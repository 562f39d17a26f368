// Stand-in for the legacy portal API's action event: a form of the portlet was sent with an action.
package org.apache.jetspeed.portlet.event;

import org.apache.jetspeed.portlet.PortletRequest;

public class ActionEvent extends Event {
	private final String action;

	public ActionEvent(PortletRequest request, String action) {
		super(request);
		this.action = action;
	}

	public String getActionString() {
		return action;
	}
}
