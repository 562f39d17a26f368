/*
 * Tests HATSZSeriesPortlet through init, edit actions and view using portlet objects built in
 * memory. portlet() gives it a config whose include callback records the JSP name and the
 * ConfigBean the view puts on the request; send() posts an edit form as an editProperties action
 * and view() renders, both over the same settings map and PortletData, so what an action stores
 * reaches the next view.
 */
package example.portlet;

import static org.junit.jupiter.api.Assertions.*;

import com.ibm.hats.portlet.ConfigBean;
import com.ibm.hats.portlet.HATSZSeriesPortlet;

import java.util.HashMap;
import java.util.Map;

import org.apache.jetspeed.portlet.PortletConfig;
import org.apache.jetspeed.portlet.PortletData;
import org.apache.jetspeed.portlet.PortletRequest;
import org.apache.jetspeed.portlet.PortletResponse;
import org.apache.jetspeed.portlet.PortletSettings;
import org.apache.jetspeed.portlet.event.ActionEvent;
import org.junit.jupiter.api.Test;

/**
 * The portlet as the portal runs it: the edit form's action stores the user's settings, and the
 * view hands them to its page.
 */
class PortletTest {
	/**
	 * Shared by every request, so edited values persist from send to view.
	 */
	final PortletData data = new PortletData();
	/**
	 * A mutable copy, so a test can add URLUserOverride before building the portlet.
	 */
	final Map<String, String> settings = new HashMap<>(Map.of("HATSApplicationURL", "http://127.0.0.1:9081/hats/"));
	String page;
	ConfigBean shown;

	HATSZSeriesPortlet portlet() throws Exception {
		HATSZSeriesPortlet p = new HATSZSeriesPortlet();
		p.init(new PortletConfig((jsp, request, response) -> {
			page = jsp;
			shown = (ConfigBean) request.getAttribute(HATSZSeriesPortlet.CONFIG_BEAN);
		}));
		return p;
	}

	void send(HATSZSeriesPortlet p, Map<String, String> form) throws Exception {
		p.actionPerformed(new ActionEvent(new PortletRequest(form, new PortletSettings(settings), data), "editProperties"));
	}

	void view(HATSZSeriesPortlet p) throws Exception {
		p.doView(new PortletRequest(Map.of(), new PortletSettings(settings), data), new PortletResponse());
	}

	@Test
	void editedSizeAndUrlAreStoredAndShownInView() throws Exception {
		// With the override on, a typed URL wins, an empty one falls back to the settings URL, and
		// widthChoice auto shows 100% whatever width was typed.
		settings.put("URLUserOverride", "true");
		HATSZSeriesPortlet p = portlet();
		view(p);
		assertEquals("PortletView.jsp http://127.0.0.1:9081/hats/ 100% 400",
				page + " " + shown.getApplicationURL() + " " + shown.getWidth() + " " + shown.getHeight());
		send(p, Map.of("widthChoice", "fixed", "width", "640", "height", "300", "applicationURL", "http://127.0.0.1:9082/x/"));
		view(p);
		assertEquals("http://127.0.0.1:9082/x/ 640 300", shown.getApplicationURL() + " " + shown.getWidth() + " " + shown.getHeight());
		send(p, Map.of("widthChoice", "auto", "width", "640", "height", "200", "applicationURL", ""));
		view(p);
		assertEquals("http://127.0.0.1:9081/hats/ 100% 200", shown.getApplicationURL() + " " + shown.getWidth() + " " + shown.getHeight());
	}

	@Test
	void withoutUserOverrideTheViewKeepsTheSettingsUrl() throws Exception {
		HATSZSeriesPortlet p = portlet();
		// Without URLUserOverride the typed URL is dropped, while the view still reports overrides
		// as not allowed.
		send(p, Map.of("widthChoice", "auto", "height", "300", "applicationURL", "http://127.0.0.1:9082/x/"));
		view(p);
		assertEquals("http://127.0.0.1:9081/hats/", shown.getApplicationURL());
		assertFalse(shown.isUserOverridesAllowed());
	}
}
