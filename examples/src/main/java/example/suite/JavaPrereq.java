package example.suite;

import com.ibm.rtpwid.suite.LINPrereq;

import java.io.File;

/** The demo products need a Java runtime; nothing in the suite installs one. */
public class JavaPrereq extends LINPrereq {

  public JavaPrereq() {
    m_sKey = "JAVA";
  }

  public boolean isInstalled() {
    // Checks that the running JVM's own java binary under java.home is executable.
    return new File(System.getProperty("java.home"), "bin/java").canExecute();
  }

  public boolean isConfigured() {
    // Nothing separate to configure, so configured means installed.
    return isInstalled();
  }
}
