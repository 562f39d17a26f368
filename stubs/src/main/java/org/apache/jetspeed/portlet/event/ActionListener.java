// Stand-in for the legacy portal API's action listener: the portal hands it the portlet's actions.
package org.apache.jetspeed.portlet.event;

import org.apache.jetspeed.portlet.PortletException;

public interface ActionListener {
	void actionPerformed(ActionEvent event) throws PortletException;
}
