// Stand-in for the remote Help Center query service ("Quest") that the agent asks for candidate updates in its
// SUPPORTCENTER repository mode (com.ibm.swdagent.helpcenter.quest.QuestInterface): a GET with the fields
// userAgent, modelNumber, operatingSystem, operatingSystemLanguage, answered by a properties text. The answer
// lists the update descriptors the download server beside it serves in its package family, every
// <root>/<family>/<update folder>/*.xml whose root element is Package, and names that server and family;
// resultCode 40 when there is none. Listens on 127.0.0.1 only.
package standin.download;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.io.StringWriter;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Properties;
import javax.xml.parsers.DocumentBuilderFactory;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class QueryServer {
    private final HttpServer server;
    private final File root;
    private final String family;
    private final int downloadPort;

    public QueryServer(int port, File root, String family, int downloadPort) throws IOException {
        this.root = root;
        this.family = family;
        this.downloadPort = downloadPort;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::serve);
        server.start();
    }

    public int getPort() { return server.getAddress().getPort(); }

    public void close() { server.stop(0); }

    private void serve(HttpExchange exchange) throws IOException {
        try (exchange) {
            if (!exchange.getRequestMethod().equals("GET")) {
                exchange.sendResponseHeaders(405, -1);
                return;
            }
            Properties answer = answer();
            System.out.println("query " + exchange.getRequestURI().getRawQuery() + ": resultCode="
                    + answer.getProperty("resultCode") + ", " + answer.getProperty("fileCount") + " files");
            StringWriter text = new StringWriter();
            answer.store(text, null);
            byte[] body = text.toString().getBytes(StandardCharsets.ISO_8859_1);
            exchange.getResponseHeaders().set("Content-Type", "text/plain; charset=ISO-8859-1");
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        }
    }

    /** The descriptors served now: one file.n entry for each, counted in fileCount. */
    private Properties answer() {
        Properties p = new Properties();
        File[] folders = new File(root, family).listFiles(File::isDirectory);
        int n = 0;
        if (folders != null) {
            Arrays.sort(folders);
            for (File folder : folders) {
                File[] xmls = folder.listFiles((d, name) -> name.toLowerCase().endsWith(".xml"));
                if (xmls == null) continue;
                Arrays.sort(xmls);
                for (File xml : xmls) {
                    Element pkg;
                    try {
                        pkg = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(xml).getDocumentElement();
                    } catch (Exception e) {
                        continue; // not a descriptor
                    }
                    if (!pkg.getTagName().equals("Package")) continue;
                    String f = "file." + n++ + ".";
                    p.setProperty(f + "fileName", xml.getName());
                    p.setProperty(f + "fileDescription", text(pkg, "Desc"));
                    p.setProperty(f + "releaseDate", text(pkg, "ReleaseDate"));
                    p.setProperty(f + "version", pkg.getAttribute("version"));
                    p.setProperty(f + "size", String.valueOf(xml.length()));
                    p.setProperty(f + "url", "http://127.0.0.1:" + downloadPort + "/" + family + "/" + folder.getName() + "/" + xml.getName());
                }
            }
        }
        p.setProperty("fileCount", String.valueOf(n));
        p.setProperty("resultCode", n == 0 ? "40" : "0");
        p.setProperty("resultDescription", n == 0 ? "No descriptors in " + family : n + " descriptors");
        p.setProperty("tequilaServer", "http://127.0.0.1:" + downloadPort);
        p.setProperty("tequilaPort", String.valueOf(downloadPort));
        p.setProperty("tequilaFamily", family);
        return p;
    }

    private static String text(Element e, String tag) {
        NodeList l = e.getElementsByTagName(tag);
        return l.getLength() == 0 ? "" : l.item(0).getTextContent().trim();
    }
}
