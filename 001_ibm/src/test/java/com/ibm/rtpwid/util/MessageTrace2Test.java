/*
 * Checks that MessageTrace2 starts fresh trace and message logs on every init, moving the earlier
 * logs into numbered backups, and that a filtered debug record does not stop the next record from
 * being written. Each test builds file names in the temporary directory from a unique prefix and
 * calls the static init before any logging. It then logs through LogTraceData or LogData and reads
 * the files back. Afterwards it deletes every file whose name starts with that prefix, backups
 * included.
 */
package com.ibm.rtpwid.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ibm.rtpwid.suite.WIDtools;

import java.io.File;
import java.nio.file.Files;

import org.junit.jupiter.api.Test;

class MessageTrace2Test {

  @Test
  void eachInitStartsNewLogsAndKeepsFourBackups() throws Exception {
    // The nanoTime suffix keeps the prefix unique, so files left by other runs cannot change the
    // backup counts.
    String name = "mt2test" + System.nanoTime();
    File trace = new File(WIDtools.m_ostools.getTempDir() + name + ".trc");
    File msgs = new File(WIDtools.m_ostools.getTempDir() + name + ".msg");
    try {
      // After six inits, run 6 is in the live file and runs 5 down to 2 are in .bck.1 to .bck.4.
      // Run 1 would need a .bck.5, which must not exist, so only four backups are kept.
      for (int run = 1; run <= 6; run++) {
        MessageTrace2.init("instmgrmsgs", name + ".msg", name + ".trc");
        MessageTrace2.LogTraceData(MessageTrace2.TYPE_INFO, this, "run", "run " + run);
        MessageTrace2.LogData(MessageTrace2.TYPE_WARN, this, "run", MessageTrace2.MSGID, "INS0002W", "run", run, true);
      }
      assertTrue(Files.readString(trace.toPath()).contains("run 6"));
      assertTrue(Files.readString(msgs.toPath()).contains("INS0002W Warning: run 6"));
      assertTrue(Files.readString(new File(trace + ".bck.1").toPath()).contains("run 5"));
      assertTrue(Files.readString(new File(trace + ".bck.4").toPath()).contains("run 2"));
      assertFalse(new File(trace + ".bck.5").exists());
      // The message log is rotated the same way, so exactly four files with the .msg.bck. prefix
      // must exist.
      assertEquals(4, new File(trace.getParent()).list((d, n) -> n.startsWith(name + ".msg.bck.")).length);
    } finally {
      for (File f : trace.getParentFile().listFiles((d, n) -> n.startsWith(name))) {
        f.delete();
      }
    }
  }

  @Test
  void aTextRecordAfterADebugRecordIsStillLogged() throws Exception {
    String name = "mt2debug" + System.nanoTime();
    File trace = new File(WIDtools.m_ostools.getTempDir() + name + ".trc");
    try {
      MessageTrace2.init("instmgrmsgs", name + ".msg", name + ".trc");
      // The debug text must be left out of the trace, while the info record that follows still
      // appears.
      MessageTrace2.LogData(MessageTrace2.TYPE_DEBUG, this, "run", "debug text", false);
      MessageTrace2.LogData(MessageTrace2.TYPE_INFO, this, "run", "info text", false);
      String logged = Files.readString(trace.toPath());
      assertFalse(logged.contains("debug text"));
      assertTrue(logged.contains("info text"));
    } finally {
      for (File f : trace.getParentFile().listFiles((d, n) -> n.startsWith(name))) {
        f.delete();
      }
    }
  }
}
