package example.suite;

import com.ibm.rtpwid.suite.IMSuite;
import com.ibm.rtpwid.suite.InstallScheduler;
import com.ibm.rtpwid.suite.LineItem;
import com.ibm.rtpwid.suite.ManagerInterface;
import com.ibm.rtpwid.util.MessageTrace2;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Vector;

import unnamed.InstallProperties;

/**
 * Example host of the install-suite framework: a suite of two demo products (Docs and Tools,
 * classes DocsLINProduct and ToolsLINProduct on Linux) in one line item "Base" that needs Java.
 * The install medium is the current directory (volume 1, key file DISK1.ID); the products copy
 * their folders from it into the directory named by the install property InstallDir.
 *
 * Usage: DemoSuite <install dir> [gui]   (gui: not silent, with the status windows)
 */
public class DemoSuite extends IMSuite {

  public DemoSuite(InstallProperties ip) {
    super("DEMO", "example.suite", ip, null, INSTALL);
    addProduct("Docs", "1.0", 1, "Demo documents", true, false);
    addProduct("Tools", "1.0", 1, "Demo tools", false, false);
    LineItem base = new LineItem("Base", "Demo base");
    // getProduct looks up by the key given to addProduct, so both products must be added before
    // this.
    base.addProduct(getProduct("Docs"));
    base.addProduct(getProduct("Tools"));
    base.addPrereq(new JavaPrereq());
    addLineItem(base);
  }

  /** The suite's own step after all products: writes suite.properties into the install dir. */
  public void configure(ManagerInterface manager) {
    // InstallDir must be set; main always sets it to an absolute path.
    File dir = new File(m_installp.getProperty("InstallDir"));
    try (OutputStream out = new FileOutputStream(new File(dir, "suite.properties"))) {
      InstallProperties done = new InstallProperties();
      done.put("SuiteKey", m_installp.getProperty("SuiteKey"));
      done.put("installOnly", String.valueOf(manager.getInstallOnly()));
      // One entry per product: its key mapped to the "<key>Install" property. String.valueOf turns
      // a missing property into the text "null".
      for (int i = 0; i < getProducts().size(); i++) {
        String key = ((com.ibm.rtpwid.suite.Product) getProducts().elementAt(i)).getsKey();
        done.put(key, String.valueOf(m_installp.getProperty(key + "Install")));
      }
      done.store(out, "Demo suite");
    } catch (IOException e) {
      // The error is logged, not rethrown, so the run goes on without suite.properties.
      MessageTrace2.LogTraceData(4L, this, "configure", e);
    }
  }

  public void unconfigure() {
    // The result of delete is ignored, so a missing file is not an error.
    new File(m_installp.getProperty("InstallDir"), "suite.properties").delete();
  }

  public Vector listKeyFiles(int volume) {
    Vector files = new Vector();
    // Volume n has the key file DISK<n>.ID; volume 1 gives DISK1.ID.
    files.addElement("DISK" + volume + ".ID");
    return files;
  }

  public static void main(String[] args) {
    if (args.length < 1) {
      System.err.println("usage: DemoSuite <install dir> [gui]");
      // Exit codes: 2 for a usage error, 1 for missing prerequisites or a failed install, 0 on
      // success.
      System.exit(2);
    }
    MessageTrace2.initDefault();
    InstallProperties ip = new InstallProperties();
    ip.put("InstallDir", new File(args[0]).getAbsolutePath());
    DemoSuite suite = new DemoSuite(ip);
    // Silent unless the second argument is exactly "gui".
    suite.setInstallSilent(!(args.length > 1 && args[1].equals("gui")));
    suite.resetPrereqs();
    // null means every prerequisite is present.
    String missing = suite.checkPrereqs();
    if (missing != null) {
      System.out.println("Missing prereqs: " + missing);
      System.exit(1);
    }
    boolean ok = new InstallScheduler(suite).startInstmgr();
    // Sorted so the property listing prints in a stable order.
    List<String> keys = new ArrayList<>(ip.stringPropertyNames());
    Collections.sort(keys);
    for (String key : keys) {
      System.out.println(key + "=" + ip.getProperty(key));
    }
    System.out.println("Missing after install: " + suite.verifyLineItem("Base"));
    System.exit(ok ? 0 : 1);
  }
}
