package unnamed;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Vector;

/**
 * File copy helpers of the installer.
 */
public class zip {

   /**
    * Copies each file named in vFiles into sTargetDir under its own name, replacing what is
    * there. The first file that cannot be copied ends the copy with an IOException.
    */
   public static void copyThrowError(String sTargetDir, Vector vFiles) throws IOException {
      // Files copied before a failure stay in sTargetDir.
      for (int i = 0; i < vFiles.size(); i++) {
         File src = new File((String) vFiles.elementAt(i));
         // Only the file name is kept, so two sources with the same name overwrite each other and
         // the last one wins; the target directory must already exist.
         Files.copy(src.toPath(), new File(sTargetDir, src.getName()).toPath(),
                    StandardCopyOption.REPLACE_EXISTING, StandardCopyOption.COPY_ATTRIBUTES);
      }
   }
}
