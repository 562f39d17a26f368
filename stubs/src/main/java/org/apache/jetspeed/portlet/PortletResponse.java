// Stand-in for the legacy portal API's response of a portlet: the markup written to it.
package org.apache.jetspeed.portlet;

import java.io.PrintWriter;
import java.io.StringWriter;

public class PortletResponse {
	private final StringWriter markup = new StringWriter();

	public PrintWriter getWriter() {
		return new PrintWriter(markup, true);
	}

	public String getMarkup() {
		return markup.toString();
	}
}
