// Stand-in for the legacy portal API's portlet context. include(page, ...) renders a page of the
// portlet into the response; the portal host supplies the renderer of its pages.
package org.apache.jetspeed.portlet;

import java.io.IOException;

public interface PortletContext {
	void include(String page, PortletRequest request, PortletResponse response) throws PortletException, IOException;
}
