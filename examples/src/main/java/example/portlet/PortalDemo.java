package example.portlet;

import com.ibm.hats.portlet.ConfigBean;
import com.ibm.hats.portlet.HATSZSeriesPortlet;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import org.apache.jetspeed.portlet.PortletConfig;
import org.apache.jetspeed.portlet.PortletContext;
import org.apache.jetspeed.portlet.PortletData;
import org.apache.jetspeed.portlet.PortletRequest;
import org.apache.jetspeed.portlet.PortletResponse;
import org.apache.jetspeed.portlet.PortletSettings;
import org.apache.jetspeed.portlet.event.ActionEvent;

/**
 * Host example for the zSeries portlet: a one-user portal on 127.0.0.1 that runs the portlet
 * through the stand-in portal API. /view, /edit and /help call the portlet's modes; /action hands
 * a form's action to the portlet and goes back to /view. The portlet's pages (PortletView.jsp,
 * PortletEdit.jsp, PortletHelp.jsp) are not in the project; the portal renders the ConfigBean the
 * portlet leaves in the request in their place.
 *
 * Arguments: [port (8090)] [application URL (http://127.0.0.1:9081/hats/)].
 */
public class PortalDemo {

	public static void main(String[] args) throws Exception {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : 8090;
		Map<String, String> settings = new HashMap<>();
		settings.put("HATSApplicationURL", args.length > 1 ? args[1] : "http://127.0.0.1:9081/hats/");
		settings.put("URLUserOverride", "true");
		PortletSettings portletSettings = new PortletSettings(settings);
		PortletData data = new PortletData();
		HATSZSeriesPortlet portlet = new HATSZSeriesPortlet();
		// The portlet is given render as its page callback, so the pages it includes are produced
		// by render below.
		portlet.init(new PortletConfig(PortalDemo::render));

		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/", exchange -> {
			try {
				// A new request and response are made for each exchange, around the shared
				// settings and data.
				PortletRequest request = new PortletRequest(parameters(exchange), portletSettings, data);
				PortletResponse response = new PortletResponse();
				String path = exchange.getRequestURI().getPath();
				if (path.equals("/action")) {
					portlet.actionPerformed(new ActionEvent(request, request.getParameter("action")));
					exchange.getResponseHeaders().add("Location", "/view");
					// A 303 with no body (-1) makes the browser follow with a GET to /view, so
					// reloading that page does not repeat the action.
					exchange.sendResponseHeaders(303, -1);
					return;
				} else if (path.equals("/view")) {
					portlet.doView(request, response);
				} else if (path.equals("/edit")) {
					portlet.doEdit(request, response);
				} else if (path.equals("/help")) {
					portlet.doHelp(request, response);
				} else {
					exchange.sendResponseHeaders(404, -1);
					return;
				}
				// The text is encoded as UTF-8 bytes before the headers are sent, so the length
				// given to sendResponseHeaders matches the body.
				byte[] body = ("<html><body>" + response.getMarkup()
						+ "<p><a href=\"/view\">View</a> <a href=\"/edit\">Edit</a> <a href=\"/help\">Help</a></p></body></html>")
						.getBytes(StandardCharsets.UTF_8);
				exchange.getResponseHeaders().add("Content-Type", "text/html; charset=utf-8");
				exchange.sendResponseHeaders(200, body.length);
				try (OutputStream out = exchange.getResponseBody()) {
					out.write(body);
				}
			} catch (Exception e) {
				e.printStackTrace();
				exchange.sendResponseHeaders(500, -1);
			} finally {
				// Runs on every path, including the early returns for /action and 404.
				exchange.close();
			}
		});
		server.start();
		System.out.println("portal on http://127.0.0.1:" + port + "/view (also /edit, /help, /action)");
	}

	/** The query string and, for a POST, the form body. */
	static Map<String, String> parameters(HttpExchange exchange) throws IOException {
		String query = exchange.getRequestURI().getRawQuery();
		// The body is read for every method; for a GET it is empty and skipped below.
		String form = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
		Map<String, String> map = new HashMap<>();
		for (String text : new String[] { query, form }) {
			// A null raw query (no ? in the URI) or an empty body adds nothing.
			if (text == null || text.isEmpty()) {
				continue;
			}
			for (String pair : text.split("&")) {
				int eq = pair.indexOf('=');
				// A pair without '=' becomes a name with an empty value. Because the form is read
				// second, its values replace query values of the same name: ?a=1 with body a=2
				// gives a=2.
				String name = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
				map.put(name, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
			}
		}
		return map;
	}

	/** The portal's stand-in for the portlet's three pages. */
	static void render(String page, PortletRequest request, PortletResponse response) {
		// The portlet is expected to leave its ConfigBean under CONFIG_BEAN before it includes a
		// page.
		ConfigBean c = (ConfigBean) request.getAttribute(HATSZSeriesPortlet.CONFIG_BEAN);
		StringBuilder html = new StringBuilder();
		if (page.equals(HATSZSeriesPortlet.VIEW_JSP)) {
			html.append("<h3>Application</h3><iframe src=\"").append(esc(c.getApplicationURL())).append("\" width=\"")
					.append(esc(c.getWidth())).append("\" height=\"").append(esc(c.getHeight())).append("\"></iframe>");
		} else if (page.equals(HATSZSeriesPortlet.EDIT_JSP)) {
			// Only a width of exactly "100%" counts as automatic: the auto radio button is checked
			// and the width box is left empty. Any other width checks fixed and fills the box with
			// that width.
			boolean auto = "100%".equals(c.getWidth());
			html.append("<h3>Edit</h3><form method=\"post\" action=\"/action\">")
					.append("<input type=\"hidden\" name=\"action\" value=\"").append(HATSZSeriesPortlet.ACTION_EDIT_PROPERTIES).append("\">")
					.append("Width: <input type=\"radio\" name=\"widthChoice\" value=\"auto\"").append(auto ? " checked" : "")
					.append("> automatic <input type=\"radio\" name=\"widthChoice\" value=\"fixed\"").append(auto ? "" : " checked")
					.append("> <input name=\"width\" value=\"").append(auto ? "" : esc(c.getWidth())).append("\"><br>")
					.append("Height: <input name=\"height\" value=\"").append(esc(c.getHeight())).append("\"><br>");
			// The URL field is shown only when the bean allows user overrides.
			if (c.isUserOverridesAllowed()) {
				html.append("Application URL: <input name=\"applicationURL\" size=\"50\" value=\"")
						.append(esc(c.getApplicationURL())).append("\"><br>");
			}
			html.append("<input type=\"submit\" value=\"Save\"></form>");
		} else {
			html.append("<h3>Help</h3><p>The portlet shows the host application in a frame. Edit sets the frame's")
					.append(" width (automatic or fixed) and height and, when allowed, your own application URL.</p>");
		}
		response.getWriter().print(html);
	}

	/**
	 * Escapes &, < and the double quote, which covers the text and double-quoted attributes
	 * written here. & is replaced first so the entities added afterwards are not escaped again.
	 * null becomes an empty string.
	 */
	private static String esc(String s) {
		return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace("\"", "&quot;");
	}
}
