/*
 * Writes a 200000-byte file and a 1234-byte random file under a folder named after the UC package
 * family, serves that root from a DownloadServer on a free port, and fetches the files through the
 * factory's package downloader. Before each test the UC package settings are pointed at that
 * server, with two threads, no dynamic threads and a retry limit of 0, and the repository mode is
 * set to SUPPORTCENTER. Afterwards every one of these values is put back. Each test reads the
 * return code, the block count and the file states from the TQmultiConnection.
 */
package com.ibm.tequila.serrano;

import static org.junit.jupiter.api.Assertions.*;

import com.ibm.swdagent.beans.FileToDownloadInfo;
import com.ibm.swdagent.filedownloader.FactoryFileDownloader;
import com.ibm.swdagent.filedownloader.FileDownloaderInterface;
import com.ibm.swdagent.filedownloader.tequila.TequilaRequest;
import com.ibm.swdagent.log.Log;
import com.ibm.swdagent.sdk.SdkSettings;
import com.ibm.swdagent.settings.ucsettings.UCSettingsManager;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.LinkedHashSet;
import java.util.Random;
import java.util.Set;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import standin.download.DownloadServer;

/**
 * Package files fetched as the engine does it (factory, request, startDownloadProcess) from the
 * stand-in download server on 127.0.0.1, named in the UC package settings. In this package to see
 * how many blocks the downloader received.
 */
class TequilaFileDownloaderTest {
    @TempDir Path tmp;
    Path family;
    DownloadServer server;
    UCSettingsManager uc;
    String port, mode;
    int min, max, threads, retries;
    boolean dynamic;

    @BeforeEach
    void start() throws Exception {
        Log.getLogger("ENGINE_LOGGER"); // the log first, as the agent's start (and the engine) does
        uc = SdkSettings.getUcSettingsManagerInstance();
        // The family name from the settings is the first folder under the served root, so the
        // names given in a request are relative to it.
        family = Files.createDirectories(tmp.resolve("root").resolve(uc.getTequilaPackageSettingsConnectionFamilyName()));
        // A fixed seed gives the same file contents on every run.
        Random r = new Random(5);
        byte[] big = new byte[200000], small = new byte[1234];
        r.nextBytes(big);
        r.nextBytes(small);
        Files.write(Files.createDirectories(family.resolve("sub")).resolve("big.bin"), big);
        Files.write(family.resolve("small.txt"), small);
        // Port 0 lets the server take a free port, which getPort reads back for the settings.
        server = new DownloadServer(0, tmp.resolve("root").toFile());
        new Thread(server).start();

        // The old values are saved before the setters below change them, so stop can restore them;
        // the settings object comes from a static getter, so other tests would otherwise see these
        // changes.
        port = uc.getTequilaPackageSettingsConnectionServerPort();
        min = uc.getTequilaPackageSettingsMinBlocksSize();
        max = uc.getTequilaPackageSettingsMaxBlocksSize();
        threads = uc.getTequilaPackageSettingsThreadLimit();
        dynamic = uc.getTequilaPackageSettingsDynamicThreads();
        retries = uc.getTequilaPackageSettingsRetryLimit();
        uc.setTequilaPackageSettingsConnectionServerPort("" + server.getPort());
        uc.setTequilaPackageSettingsThreadLimit(2);
        uc.setTequilaPackageSettingsDynamicThreads(false);
        uc.setTequilaPackageSettingsRetryLimit(0);
        // package files come through Tequila in the support-center mode (the kit's is LOCAL)
        mode = SdkSettings.getUserSettingsManagerInstance().getRepositoryMode();
        SdkSettings.getUserSettingsManagerInstance().setRepositoryMode("SUPPORTCENTER");
    }

    @AfterEach
    void stop() throws Exception {
        server.close();
        uc.setTequilaPackageSettingsConnectionServerPort(port);
        uc.setTequilaPackageSettingsMinBlocksSize(min);
        uc.setTequilaPackageSettingsMaxBlocksSize(max);
        uc.setTequilaPackageSettingsThreadLimit(threads);
        uc.setTequilaPackageSettingsDynamicThreads(dynamic);
        uc.setTequilaPackageSettingsRetryLimit(retries);
        SdkSettings.getUserSettingsManagerInstance().setRepositoryMode(mode);
    }

    /**
     * Sets the block size range and builds a request whose destinations sit under got/ with the
     * same relative names. After startDownloadProcess returns, it expects return code 100 and
     * hands back the connection.
     */
    TQmultiConnection download(int minBlock, int maxBlock, String... files) throws Exception {
        uc.setTequilaPackageSettingsMinBlocksSize(minBlock);
        uc.setTequilaPackageSettingsMaxBlocksSize(maxBlock);
        // A LinkedHashSet keeps the files in the order they were given.
        Set<FileToDownloadInfo> set = new LinkedHashSet<>();
        for (String f : files)
            set.add(new FileToDownloadInfo(f, tmp.resolve("got").resolve(f).toString()));
        TequilaRequest request = new TequilaRequest();
        request.setDefaultDirectoryToDownload(tmp.resolve("algo").toString());
        request.setFilesToDownload(set);
        FileDownloaderInterface downloader = FactoryFileDownloader.getInstance().getPackageFileDownloader();
        downloader.setDownloadRequest(request);
        downloader.startDownloadProcess();
        // The cast holds only while the factory returns a TQmultiConnection; the test lives in
        // that package so it can read numBlocks.
        TQmultiConnection c = (TQmultiConnection) downloader;
        assertEquals(100, c.getRC());
        return c;
    }

    void assertArrived(String f) throws Exception {
        assertArrayEquals(Files.readAllBytes(family.resolve(f)), Files.readAllBytes(tmp.resolve("got").resolve(f)), f);
    }

    @Test
    void wholeFilesArriveByteForByte() throws Exception {
        // With both block sizes set to 0, each file arrives as one block, so two files give two
        // blocks.
        TQmultiConnection c = download(0, 0, "sub/big.bin", "small.txt");
        assertArrived("sub/big.bin");
        assertArrived("small.txt");
        assertEquals(2, c.numBlocks);
    }

    @Test
    void blocksArriveByteForByte() throws Exception {
        // 200000 bytes in blocks of at most 65536 need at least 4 blocks, since 3 × 65536 = 196608
        // falls short; 4 is the count expected.
        TQmultiConnection c = download(16384, 65536, "sub/big.bin");
        assertArrived("sub/big.bin");
        assertEquals(4, c.numBlocks);
    }

    @Test
    void fileTheServerLacksEndsUnknownAndTheRunSucceeds() throws Exception {
        // A file the server lacks still leaves return code 100: its item ends in state 0 and no
        // file is written for it.
        TQmultiConnection c = download(0, 0, "small.txt", "gone.txt");
        assertArrived("small.txt");
        assertEquals(0, c.getClientDownloadList().getFileItem("gone.txt").getState());
        assertFalse(Files.exists(tmp.resolve("got/gone.txt")));
    }
}
