package com.ibm.tequila.serrano;

import static org.junit.jupiter.api.Assertions.*;

import com.ibm.tequila.api.TQfamily;
import com.ibm.tequila.api.TQfamilyList;
import com.ibm.tequila.common.TQfile;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Random;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import standin.download.DownloadServer;

/** Downloads from the stand-in server on 127.0.0.1, set up as the agent's downloader does it. */
class DownloadTest {
    @TempDir Path tmp;
    DownloadServer server;

    /** The agent's downloader is such a subclass; this one only notes the final code. */
    static class Fetcher extends TQmultiConnection {
        long finalCode = -1;
        Fetcher(TQfamily f) { super(f); }
        public void multiMonitor(int action, long val) { if (action == 116) finalCode = val; }
        int blocksReceived() { return numBlocks; }
    }

    @BeforeEach
    void start() throws Exception {
        Path fam = Files.createDirectories(tmp.resolve("root/pkg/sub"));
        Random r = new Random(5);
        byte[] big = new byte[200000], small = new byte[1234];
        r.nextBytes(big);
        r.nextBytes(small);
        Files.write(fam.resolve("big.bin"), big);
        Files.write(fam.getParent().resolve("small.txt"), small);
        server = new DownloadServer(0, tmp.resolve("root").toFile());
        new Thread(server).start();
    }

    @AfterEach
    void stop() throws Exception { server.close(); }

    Fetcher fetch(int minBlock, int maxBlock, String... files) {
        TQfamilyList list = new TQfamilyList(tmp.resolve("testFam.pro").toString());
        list.save();
        TQfamily family = list.getFamily("pkg");
        Fetcher c = new Fetcher(family);
        c.setUserID("TVSUMAN");
        c.setBlockSize(minBlock, maxBlock, true);
        c.setThreadLimit(2, false);
        c.setUpdateOptions(0, 0, 20);
        family.setFamilyDir(tmp.resolve("dl").toString());
        family.setFileDatesFlag(true);
        family.setServerURL("http://127.0.0.1:" + server.getPort());
        for (String f : files) c.addDownloadFile(f);
        for (String f : files) {
            TQfile item = family.getFileList().getFileItem(f);
            File local = tmp.resolve("dl/got").resolve(f).toFile();
            item.setPath(local.getParent(), true);
            item.setName(local.getName());
        }
        assertEquals(100, c.run(3));
        assertEquals(100, c.finalCode);
        return c;
    }

    void assertSame(String f) throws Exception {
        assertArrayEquals(Files.readAllBytes(tmp.resolve("root/pkg").resolve(f)),
                Files.readAllBytes(tmp.resolve("dl/got").resolve(f)), f);
    }

    @Test
    void wholeFilesArriveByteForByte() throws Exception {
        Fetcher c = fetch(0, 0, "sub/big.bin", "small.txt");
        assertSame("sub/big.bin");
        assertSame("small.txt");
        assertEquals(2, c.blocksReceived());
    }

    @Test
    void blocksArriveByteForByte() throws Exception {
        Fetcher c = fetch(16384, 65536, "sub/big.bin");
        assertSame("sub/big.bin");
        assertEquals(4, c.blocksReceived());
    }

    @Test
    void fileTheServerLacksIsDroppedWithStateUnknown() throws Exception {
        Fetcher c = fetch(0, 0, "small.txt", "gone.txt");
        assertSame("small.txt");
        TQfile gone = c.getClientDownloadList().getFileItem("gone.txt");
        assertEquals(0, gone.getState());
        assertFalse(Files.exists(tmp.resolve("dl/got/gone.txt")));
    }
}
