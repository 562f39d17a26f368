// Stand-in for the legacy portal API's per-user portlet data: an in-memory map that lives as long
// as the portal host; store() has nothing further to write.
package org.apache.jetspeed.portlet;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class PortletData {
	private final Map<String, Object> attributes = new HashMap<>();

	public Object getAttribute(String name) {
		return attributes.get(name);
	}

	public void setAttribute(String name, Object value) {
		attributes.put(name, value);
	}

	public void store() throws IOException {
	}
}
