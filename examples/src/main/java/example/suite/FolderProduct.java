package example.suite;

import com.ibm.rtpwid.suite.IMSuite;
import com.ibm.rtpwid.suite.Product;
import com.ibm.rtpwid.util.RtpwidUtils;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

/**
 * A demo product that installs by copying the folder of its name from the volume into the
 * install dir, and configures by writing a product.cfg there (%R and %L4 filled in).
 */
public abstract class FolderProduct extends Product {

  private final String folder;

  protected FolderProduct(String folder) {
    this.folder = folder;
  }

  private File target() {
    return new File(m_suite.getInstallProperties().getProperty("InstallDir"), folder);
  }

  public void preInstall(boolean bSilent) {
    // Creates the InstallDir folder (the parent of the target), not the target itself. The result
    // of mkdirs is ignored.
    target().getParentFile().mkdirs();
  }

  public void install(boolean bSilent) {
    try {
      // A missing source folder becomes an IOException, so it is reported through the failure
      // status below.
      if (!new File(m_sVolumePath, folder).isDirectory()) {
        throw new IOException("no folder " + folder + " on the volume " + m_sVolumePath);
      }
      new RtpwidUtils().copyDirectory(new File(m_sVolumePath, folder).getPath(), target().getPath());
      // Outcome is reported as a status event keyed "<key>_install" rather than as an exception.
      fireStatusComplete(m_sKey + "_install", 1);
    } catch (IOException e) {
      System.out.println(m_sKey + ": install failed: " + e.getMessage());
      fireStatusFailed(m_sKey + "_install", 1);
    }
  }

  public void configure(boolean bSilent) {
    try (FileWriter w = new FileWriter(new File(target(), "product.cfg"))) {
      // The %R and %L4 placeholders are left in the text for normalizeString to fill in.
      w.write(RtpwidUtils.normalizeString("product=" + m_sDisplayName + " " + m_sVersion
                                          + "\nmedia=%R\nlocale=%L4\n"));
    } catch (IOException e) {
      // configure declares no checked exception, so a write failure is rethrown unchecked.
      throw new RuntimeException(e);
    }
    // In a configure-only run the manager waits for this; in an install run it called us.
    if (m_suite.getInstallType() == IMSuite.CONFIGURE) {
      fireStatusComplete(m_sKey + "_configure", 2);
    }
  }

  public boolean verifyInstall(boolean bSilent) {
    // Checks only that the target folder exists, not what it contains.
    return target().isDirectory();
  }

  public boolean verifyConfigure(boolean bSilent) {
    return new File(target(), "product.cfg").isFile();
  }
}
