package unnamed;

import java.util.Properties;

/**
 * The shared state of an install run: the suite writes the package name and suite key, the
 * prereq checks write "<ProductKey>Install" = "true"/"false", and the managers write
 * "AbortInstall" and "InstallManager.success".
 */
public class InstallProperties extends Properties {

   /**
    * Starts empty; every key is written during the install run.
    */
   public InstallProperties() {
   }
}
