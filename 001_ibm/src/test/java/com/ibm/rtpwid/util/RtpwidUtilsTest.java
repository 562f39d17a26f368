/*
 * Checks that RtpwidUtils expands the placeholders of a command string and that copyDirectory
 * copies a whole tree.
 */
package com.ibm.rtpwid.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Locale;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class RtpwidUtilsTest {

  @Test
  void normalizeStringFillsInMediaRootAndLocale() {
    Locale saved = Locale.getDefault();
    // The default locale is set to Germany and restored in finally; the expected string shows %R
    // becoming the media root, %L2 becoming "de", %L4 becoming "de_DE" and %X left as it is.
    Locale.setDefault(Locale.GERMANY);
    try {
      assertEquals("cd " + RtpwidUtils.getCdRoot() + "de/de_DE %X",
                   RtpwidUtils.normalizeString("cd %R%L2/%L4 %X"));
    } finally {
      Locale.setDefault(saved);
    }
  }

  @Test
  void copyDirectoryCopiesTheWholeTree(@TempDir Path tmp) throws Exception {
    Files.createDirectories(tmp.resolve("src/a/b"));
    Files.writeString(tmp.resolve("src/top.txt"), "top");
    Files.writeString(tmp.resolve("src/a/b/deep.txt"), "deep");
    // The target directory does not exist beforehand, and a file two levels down must arrive as
    // well as the top one.
    assertTrue(new RtpwidUtils().copyDirectory(tmp.resolve("src").toString(), tmp.resolve("dst").toString()));
    assertEquals("top", Files.readString(tmp.resolve("dst/top.txt")));
    assertEquals("deep", Files.readString(tmp.resolve("dst/a/b/deep.txt")));
  }
}
