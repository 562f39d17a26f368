/*
 * Renders a portlet in view, edit and help modes, each by including a JSP. View and edit first
 * build a ConfigBean from portlet settings and per-user data and put it on the request under
 * CONFIG_BEAN. The URLUserOverride setting decides whether a per-user HATSApplicationURL is read
 * at all. actionPerformed handles the editProperties action by copying the submitted width, height
 * and URL into per-user data and storing it. Later view and edit requests then pick up those
 * values.
 */
package com.ibm.hats.portlet;

import java.io.IOException;

import org.apache.jetspeed.portlet.PortletAdapter;
import org.apache.jetspeed.portlet.PortletConfig;
import org.apache.jetspeed.portlet.PortletException;
import org.apache.jetspeed.portlet.PortletRequest;
import org.apache.jetspeed.portlet.PortletResponse;
import org.apache.jetspeed.portlet.UnavailableException;
import org.apache.jetspeed.portlet.event.ActionEvent;
import org.apache.jetspeed.portlet.event.ActionListener;
import org.apache.jetspeed.portlet.event.Event;

public class HATSZSeriesPortlet extends PortletAdapter implements ActionListener {

	public static final String VIEW_JSP = "PortletView.jsp";
	public static final String EDIT_JSP = "PortletEdit.jsp";
	public static final String HELP_JSP = "PortletHelp.jsp";
	/**
	 * Request attribute key under which the JSPs look up the ConfigBean.
	 */
	public static final String CONFIG_BEAN = "com.ibm.hats.portlet.ConfigBean";
	public static final String ACTION_EDIT_PROPERTIES = "editProperties";

	public HATSZSeriesPortlet() {
		super();
	}

	public void init(PortletConfig conf) throws UnavailableException {
		super.init(conf);
	}

	public void doView(PortletRequest request, PortletResponse response)
			throws PortletException, IOException {

		ConfigBean config = new ConfigBean();
		String applicationURL = null;
		String urlUserOverride = request.getPortletSettings().getAttribute(
				"URLUserOverride");
		boolean userOverrides = false;

		// If url user overrides is true, then check if an override exists
		if (urlUserOverride != null && urlUserOverride.equalsIgnoreCase("true")) {
			userOverrides = true;

			// The user URL is read only when the setting equals "true", ignoring case. When the
			// setting is absent or has any other value, the user URL is never consulted.
			applicationURL = (String) request.getData().getAttribute(
					"HATSApplicationURL");
		}

		// If no user override, then get the application URL from the portlet
		// properties
		if (applicationURL == null || applicationURL.trim().equals(""))
			applicationURL = request.getPortletSettings().getAttribute(
					"HATSApplicationURL");

		// Example: overrides enabled and the stored URL is "  ". It trims to empty, so the
		// settings URL is used instead, and that may itself be null.
		config.setApplicationURL(applicationURL);
		config.setUserOverridesAllowed(userOverrides);

		// set width and height
		String width = (String) request.getData().getAttribute("width");
		// Defaults apply only when nothing is stored. Stored values pass through unchecked.
		if (width == null)
			width = "100%";

		String height = (String) request.getData().getAttribute("height");
		if (height == null)
			height = "400";

		config.setWidth(width);
		config.setHeight(height);

		// Must be set before the include, because the JSP reads the bean from this attribute.
		request.setAttribute(CONFIG_BEAN, config);

		getPortletConfig().getContext().include(VIEW_JSP, request, response);
	}

	public void doEdit(PortletRequest request, PortletResponse response)
			throws PortletException, IOException {

		ConfigBean config = new ConfigBean();

		// Unlike doView, there is no fallback to the settings URL. The form shows only the user's
		// own override, or a blank.
		String applicationURL = "";
		String urlUserOverride = request.getPortletSettings().getAttribute(
				"URLUserOverride");
		boolean userOverrides = false;

		if (urlUserOverride != null && urlUserOverride.equalsIgnoreCase("true")) {
			userOverrides = true;

			applicationURL = (String) request.getData().getAttribute(
					"HATSApplicationURL");
			// A missing override becomes "" so the form field gets an empty value rather than
			// null.
			if (applicationURL == null)
				applicationURL = "";
		}

		config.setApplicationURL(applicationURL);
		config.setUserOverridesAllowed(userOverrides);

		// set width and height
		String width = (String) request.getData().getAttribute("width");
		if (width == null)
			width = "100%";

		String height = (String) request.getData().getAttribute("height");
		if (height == null)
			height = "400";

		config.setWidth(width);
		config.setHeight(height);

		request.setAttribute(CONFIG_BEAN, config);

		getPortletConfig().getContext().include(EDIT_JSP, request, response);
	}

	public void doHelp(PortletRequest request, PortletResponse response)
			throws PortletException, IOException {

		getPortletConfig().getContext().include(HELP_JSP, request, response);
	}

	public void actionPerformed(ActionEvent evt) throws PortletException {

		// Action strings other than editProperties are ignored.
		if (evt.getActionString().equals(ACTION_EDIT_PROPERTIES)) {

			// The cast to Event is needed to reach the request that carries the submitted form
			// parameters.
			PortletRequest portletRequest = ((Event) evt).getRequest();

			// Store the width
			if (portletRequest.getParameter("widthChoice").equals("auto"))
				portletRequest.getData().setAttribute("width", "100%");
			else
				portletRequest.getData().setAttribute("width",
						portletRequest.getParameter("width"));

			// Store the height
			portletRequest.getData().setAttribute("height",
					portletRequest.getParameter("height"));

			// Store the URL
			if (portletRequest.getParameter("applicationURL") != null)
				portletRequest.getData().setAttribute("HATSApplicationURL",
						portletRequest.getParameter("applicationURL"));

			// store persists the changed per-user data. An IOException is only printed, so the
			// action still completes and the new values may not be saved.
			try {
				portletRequest.getData().store();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}
}
