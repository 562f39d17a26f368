/*
 * End-to-end proxy login: a loopback HTTP proxy that demands Basic credentials sits between the
 * agent and a local DownloadServer. The kit's user values file is patched so the agent finds that
 * proxy, a login is stored, and a package file is fetched through the proxy. Three kit files are
 * read at the start and written back in finally, so whatever the run changes in them is undone.
 */
package com.ibm.swdagent.net;

import static org.junit.jupiter.api.Assertions.*;

import com.ibm.swdagent.beans.FileToDownloadInfo;
import com.ibm.swdagent.beans.net.AuthenticationInfo;
import com.ibm.swdagent.filedownloader.FactoryFileDownloader;
import com.ibm.swdagent.filedownloader.FileDownloaderInterface;
import com.ibm.swdagent.filedownloader.tequila.TequilaFamilyLoader;
import com.ibm.swdagent.filedownloader.tequila.TequilaRequest;
import com.ibm.swdagent.helpcenter.FactoryHelpCenterQuery;
import com.ibm.swdagent.log.Log;
import com.ibm.swdagent.sdk.SdkSettings;
import com.ibm.swdagent.settings.ucsettings.UCSettingsManager;
import com.ibm.swdagent.util.Tools;
import com.ibm.tequila.serrano.TQmultiConnection;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URI;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardOpenOption;
import java.util.Set;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import standin.download.DownloadServer;

/**
 * The kit's user values name an HTTP proxy that asks for a login and the login is stored: the
 * hello connection answers the proxy's challenge, and the package download NetManager sets up
 * afterwards (when the JDK answers the challenge from its cache) still carries the login.
 */
class ProxyLoginTest {
    static final String LOGIN = "Proxy-Authorization: Basic dXNlcjpzZWNyZXQ="; // user:secret

    /** One request per connection: 407 without the login, else relayed to the host it names. */
    static void proxy(ServerSocket server) {
        // Serves one connection at a time until the test closes the socket; accept then throws,
        // the catch swallows it, and the loop sees the closed server and ends.
        while (!server.isClosed()) {
            try (Socket c = server.accept()) {
                InputStream in = c.getInputStream();
                ByteArrayOutputStream head = new ByteArrayOutputStream();
                // Reads byte by byte until the blank line that ends the head, or until end of
                // stream; any body stays in the stream for the relay.
                for (int b; !head.toString().endsWith("\r\n\r\n") && (b = in.read()) != -1; ) head.write(b);
                // Case-insensitive search for the exact login line; without it the client gets a
                // 407 Basic challenge, and the socket closes when the try ends.
                if (!head.toString().toLowerCase().contains(LOGIN.toLowerCase())) {
                    c.getOutputStream().write("HTTP/1.0 407 Login\r\nProxy-Authenticate: Basic realm=\"t\"\r\nContent-Length: 0\r\n\r\n".getBytes());
                    continue;
                }
                URI to = URI.create(head.toString().split(" ")[1]);
                try (Socket up = new Socket(to.getHost(), to.getPort())) {
                    // The head, login line included, is forwarded unchanged.
                    up.getOutputStream().write(head.toByteArray());
                    // Client-to-server bytes are copied on a separate thread while this thread
                    // copies the reply back.
                    new Thread(() -> { try { in.transferTo(up.getOutputStream()); } catch (Exception e) { } }).start();
                    up.getInputStream().transferTo(c.getOutputStream());
                }
            } catch (Exception e) {
            }
        }
    }

    @Test
    void packageDownloadThroughTheLoginProxy(@TempDir Path tmp) throws Exception {
        // The paths come from the install dir the agent itself uses, so the run edits the real kit
        // configuration.
        Path kit = Path.of(Tools.getApplicationInstallDir()), user = kit.resolve("conf/usersettings.xml"),
                uc = kit.resolve("conf/ucsettings.xml"), values = kit.resolve("CurrentUserInfo.PROPERTIES");
        byte[] userText = Files.readAllBytes(user), ucText = Files.readAllBytes(uc), valuesText = Files.readAllBytes(values);
        // Port 0 picks a free port on loopback.
        ServerSocket proxy = new ServerSocket(0, 50, InetAddress.getByName("127.0.0.1"));
        new Thread(() -> proxy(proxy)).start();
        DownloadServer downloads = null;
        try {
            // the user's proxy, as the kit's user values name it, before the agent reads them
            String key = "HKEY_CURRENT_USER\\\\Software\\\\Microsoft\\\\Windows\\\\CurrentVersion\\\\Internet\\ Settings\\\\";
            // Written in properties escaping, as CurrentUserProperties reads it: doubled
            // backslashes and an escaped space. The leading newline keeps the first key off the
            // file's last line. CurrentUserProperties caches the file on its first read, so this
            // must come before anything asks it.
            Files.writeString(values, "\n" + key + "ProxyEnable=1\n" + key + "ProxyServer=127.0.0.1:" + proxy.getLocalPort() + "\n",
                    StandardOpenOption.APPEND);
            Log.getLogger("ENGINE_LOGGER");
            UCSettingsManager settings = SdkSettings.getUcSettingsManagerInstance();
            // a.txt goes in a folder named after the package connection family, under the folder
            // given to DownloadServer.
            Path family = Files.createDirectories(tmp.resolve(settings.getTequilaPackageSettingsConnectionFamilyName()));
            Files.writeString(family.resolve("a.txt"), "through the proxy");
            // Port 0 again; the chosen port is read back for both the hello and the package
            // connection.
            downloads = new DownloadServer(0, tmp.toFile());
            new Thread(downloads).start();
            System.setProperty("http.nonProxyHosts", ""); // 127.0.0.1 through the proxy too
            settings.setTequilaHelloSettingsConnectionServerPort("" + downloads.getPort());
            settings.setTequilaPackageSettingsConnectionServerPort("" + downloads.getPort());
            SdkSettings.getUserSettingsManagerInstance().setRepositoryMode("SUPPORTCENTER");
            FactoryHelpCenterQuery.createInstance();
            // The stored login is the one the proxy accepts, set before any connection is
            // configured.
            NetAuthenticationManager.getInstance().setAuthenticationInfoInFileSettings(new AuthenticationInfo("user", "secret"), 1);

            // The hello connection is set up first, and the package connection only after the
            // downloader has its request, matching the order the class describes.
            NetManager.getInstance().configureTequilaHelloConnection(TequilaFamilyLoader.getFamilyList());
            TequilaRequest request = new TequilaRequest();
            // Work folder of the download; each file brings its own target path.
            request.setDefaultDirectoryToDownload(tmp.resolve("algo").toString());
            request.setFilesToDownload(Set.of(new FileToDownloadInfo("a.txt", tmp.resolve("got/a.txt").toString())));
            FileDownloaderInterface downloader = FactoryFileDownloader.getInstance().getPackageFileDownloader();
            downloader.setDownloadRequest(request);
            NetManager.getInstance().configureTequilaPackagesConnection(TequilaFamilyLoader.getFamilyList());
            downloader.startDownloadProcess();

            // The downloader behind the interface is a TQmultiConnection; the cast reads its
            // return code.
            assertEquals(100, ((TQmultiConnection) downloader).getRC());
            // The content arrived intact, so the relay carried both the request and the reply.
            assertEquals("through the proxy", Files.readString(tmp.resolve("got/a.txt")));
        } finally {
            // Closing the proxy socket ends its accept loop.
            proxy.close();
            if (downloads != null) downloads.close();
            // Restores the kit files byte for byte, even when an assertion failed.
            Files.write(user, userText);
            Files.write(uc, ucText);
            Files.write(values, valuesText);
        }
    }
}
