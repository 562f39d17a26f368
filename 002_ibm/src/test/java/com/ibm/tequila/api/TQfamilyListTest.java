/*
 * Saves a family list with proxy authentication to a temporary file, loads it into a new object
 * and expects the same user and password back. It also expects a complete Proxy-Authorization
 * header line ending in CRLF.
 */
package com.ibm.tequila.api;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Path;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class TQfamilyListTest {
    /** Proxy credentials go to the family file in Base64 and come back into the proxy header. */
    @Test
    void proxyCredentialsSurviveSaveAndLoad(@TempDir Path tmp) {
        String name = tmp.resolve("testFam.pro").toString();
        TQfamilyList saved = new TQfamilyList(name);
        saved.setConnectType(1);
        saved.setProxyAuthentication("user", "secret", true);
        assertTrue(saved.save());

        // A second instance on the same file name only has what save wrote, so the values checked
        // below come from the file.
        TQfamilyList loaded = new TQfamilyList(name);
        assertTrue(loaded.load());
        assertEquals("user", loaded.getProxyUID());
        assertEquals("secret", loaded.getProxyPW());
        assertEquals("Proxy-Authorization: Basic dXNlcjpzZWNyZXQ=\r\n", loaded.getProxyHeader());
    }
}
